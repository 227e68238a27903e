/*
 * Holds one reward-program row, made of the name text and an image showing whether the program is
 * selected, and reports a click anywhere on the row to the adapter's listener.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.Reward_ProgramsData;
import com.dalmenia.ordermanager.R;

public class RewardViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.SelectedIV)
    ImageView SelectedIV;
    @BindView(R.id.programName)
    TextView programName;

    private Context context;
    private RewardAdapter.RewardRowClick listener;

    public RewardViewHolder(Context context, View itemView, RewardAdapter.RewardRowClick listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context=context;
        this.listener=listener;
    }

    /**
     * Sets the image in both cases because holders are recycled and would otherwise keep a
     * previous item's image. The click passes the item and the position given at bind time, and
     * the listener must be non-null because it is called without a check.
     */
    public void bind(final Reward_ProgramsData reward_programsData, final int position) {
        programName.setText(reward_programsData.getProgram_name());
        if (reward_programsData.isSelected()){
            SelectedIV.setImageResource(R.drawable.table_row1);
        }else {
            SelectedIV.setImageResource(R.drawable.table_row0);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRewardRow(reward_programsData,position);
            }
        });
    }
}
