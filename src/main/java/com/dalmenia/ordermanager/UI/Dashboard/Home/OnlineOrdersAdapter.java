/*
 * Lists OnlineOrder_Information entries and hands each holder its item, its position and a
 * context. Every holder gets the tap listener at creation, so it can report an order and its
 * position through OnlineOrderDetailTap. setData swaps in a new list and redraws all rows.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OnlineOrder_Information;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class OnlineOrdersAdapter extends RecyclerView.Adapter<OnlineOrdersViewHolder> {
    private Context context;

    private ArrayList<OnlineOrder_Information> onlineOrder_informationArrayList = new ArrayList<>();
    private OnlineOrderDetailTap listener;

    public OnlineOrdersAdapter(Context context, ArrayList<OnlineOrder_Information> onlineOrder_informationArrayList, OnlineOrderDetailTap listener) {
        this.context = context;
        this.onlineOrder_informationArrayList = onlineOrder_informationArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<OnlineOrder_Information> filterArray) {
        this.onlineOrder_informationArrayList = filterArray;
        // With no finer change known, notifyDataSetChanged rebinds every visible row.
        notifyDataSetChanged();
    }

    @Override
    public OnlineOrdersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.items_online_orders, parent, false);
        return new OnlineOrdersViewHolder(context, v, listener);
    }

    @Override
    public void onBindViewHolder(OnlineOrdersViewHolder holder, int position) {
        OnlineOrder_Information information = onlineOrder_informationArrayList.get(position);
        holder.bind(context, information, position);
    }

    @Override
    public int getItemCount() {
        return onlineOrder_informationArrayList.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row its own type. RecyclerView then
        // reuses a holder only for the same position, and onCreateViewHolder receives the position
        // as viewType.
        return position;
    }

    public interface OnlineOrderDetailTap {
        void onOrderProductsTapped(OnlineOrder_Information order_info, int selected_position);
    }


}
