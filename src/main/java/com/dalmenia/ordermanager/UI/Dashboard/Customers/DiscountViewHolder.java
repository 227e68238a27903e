/*
 * Shows one discount's name and a selected or unselected image, and reports taps to
 * DiscountRowClick with the discount and its position.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.Reward_DiscountsData;
import com.dalmenia.ordermanager.R;

public class DiscountViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.SelectedIV)
    ImageView SelectedIV;
    @BindView(R.id.programName)
    TextView programName;

    private Context context;
    private DiscountAdapter.DiscountRowClick listener;

    public DiscountViewHolder(Context context, @NonNull View itemView, DiscountAdapter.DiscountRowClick listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.listener = listener;
    }

    public void bind(Reward_DiscountsData discountsData, int position) {

        programName.setText(discountsData.getDiscount_name());

        // The image is chosen on every bind, so a recycled row never keeps the previous item's
        // state. The selection itself changes only through the model, for example via
        // DiscountAdapter.setSelected.
        if (discountsData.isSelected()) {
            SelectedIV.setImageResource(R.drawable.table_row1);
        } else {
            SelectedIV.setImageResource(R.drawable.table_row0);
        }

        // Set again on each bind, so the callback gets the item and position this row now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDiscountRow(discountsData, position);
            }
        });
    }
}
