/*
 * Draws one tab cell with two alternative layouts: a selected one with an icon and the name, and
 * an unselected one with its own icon. Taps on the parentClick view go to the TabsClick listener.
 */
package com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.TabModel.TabModel;
import com.dalmenia.ordermanager.R;

public class TabRVViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.parentClick)
    ConstraintLayout parentClick;
    @BindView(R.id.unselectedIV)
    ImageView unselectedIV;
    @BindView(R.id.unselectedConstraintLayout)
    ConstraintLayout unselectedConstraintLayout;
    @BindView(R.id.tabSelectIV)
    ImageView tabSelectIV;
    @BindView(R.id.tabSelectTV)
    TextView tabSelectTV;
    @BindView(R.id.tabSelectedCL)
    ConstraintLayout tabSelectedCL;

    private Context context;
    private TabRVAdapter.TabsClick listener;

    public TabRVViewHolder(Context context, View itemView, TabRVAdapter.TabsClick listener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.context=context;
        this.listener=listener;
    }

    /**
     * Sets both icons and the name on every bind, because recycled holders would otherwise show a
     * previous tab's content.
     */
    public void bind(final TabModel tabModel, final int position) {
        unselectedIV.setImageResource(tabModel.getUnselectedDrawble());
        tabSelectIV.setImageResource(tabModel.getDrawable());
        tabSelectTV.setText(tabModel.getTab_Name());

        // Exactly one of the two layouts is visible. GONE is used rather than INVISIBLE so the
        // hidden layout takes no space.
        if (tabModel.isSelected()){
            tabSelectedCL.setVisibility(View.VISIBLE);
            unselectedConstraintLayout.setVisibility(View.GONE);
        }else{
            tabSelectedCL.setVisibility(View.GONE);
            unselectedConstraintLayout.setVisibility(View.VISIBLE);
        }

        // The listener is called without a null check and receives the position from bind time,
        // which TabActivity uses as the page index.
        parentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemTab(tabModel,position);
            }
        });
    }
}
