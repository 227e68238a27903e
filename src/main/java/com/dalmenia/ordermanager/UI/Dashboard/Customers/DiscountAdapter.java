/*
 * Lists reward discounts by name and keeps at most one of them selected. setSelected rewrites the
 * selection flag on every item and redraws, and DiscountViewHolder shows the flag as an image. Row
 * clicks go to DiscountRowClick, and getSelected reads the flags back from a list the caller
 * supplies.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.Reward_DiscountsData;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountViewHolder> {

    private final Context context;
    private ArrayList<Reward_DiscountsData> discountsDataArrayList = new ArrayList<>();
    private final DiscountRowClick listener;

    public DiscountAdapter(Context context,
                           ArrayList<Reward_DiscountsData> discountsDataArrayList,
                           DiscountRowClick listener) {
        this.context = context;
        this.discountsDataArrayList = discountsDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<Reward_DiscountsData> reward_discountsDataArrayList) {
        this.discountsDataArrayList = reward_discountsDataArrayList;
        notifyDataSetChanged();
    }

    /**
     * Only the item at position ends up selected. setSelected(2) on four items leaves only index 2
     * true, and a negative or too-large position clears all of them.
     */
    public void setSelected(int position) {
        for (int i = 0; i < discountsDataArrayList.size(); i++) {
            if (i == position) {
                discountsDataArrayList.get(i).setSelected(true);
            } else {
                discountsDataArrayList.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the argument, not the adapter's own list. Returns the first selected item, or null
     * when none is selected or the list is empty.
     */
    public Reward_DiscountsData getSelected(ArrayList<Reward_DiscountsData> reward_discountsDataArrayList) {
        for (int i = 0; i < reward_discountsDataArrayList.size(); i++) {
            if (reward_discountsDataArrayList.get(i).isSelected()) {
                return reward_discountsDataArrayList.get(i);
            }
        }
        return null;
    }

    @NonNull
    @Override
    public DiscountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_reward, parent, false);
        return new DiscountViewHolder(context, view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountViewHolder holder, int position) {
        holder.bind(discountsDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return discountsDataArrayList.size();
    }

    /**
     * Receives the tapped item and its position; the adapter does not change the selection on its
     * own when a row is tapped.
     */
    public interface DiscountRowClick {
        void onDiscountRow(Reward_DiscountsData discountsData, int position);
    }
}
