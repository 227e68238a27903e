/*
 * Shows a list of online orders in a RecyclerView, creating one OnlineOrdersViewHolder per row
 * from items_online_orders and handing it the order at its position. The order list is held by
 * reference and is replaced as a whole through setData, which redraws every row; the tap listener
 * given to the constructor is passed on to each holder.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OnlineOrder_Information;
import com.dalmenia.ordermanager.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class AllOrdersRvAdpater extends RecyclerView.Adapter<OnlineOrdersViewHolder> {

    /**
     * Replaced by the constructor and by setData; the adapter reads whichever list it last
     * received.
     */
    private ArrayList<OnlineOrder_Information> onlineOrder_informationArrayList = new ArrayList<>();
    private Context context;
    private OnlineOrdersAdapter.OnlineOrderDetailTap listener;

    public AllOrdersRvAdpater(Context context, ArrayList<OnlineOrder_Information> onlineOrder_informationArrayList, OnlineOrdersAdapter.OnlineOrderDetailTap listener) {
        this.context = context;
        this.onlineOrder_informationArrayList = onlineOrder_informationArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<OnlineOrder_Information> filterArray) {
        this.onlineOrder_informationArrayList = filterArray;
        // A full refresh is used because the new list may differ from the old one in size and
        // order.
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public OnlineOrdersViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_online_orders, parent, false);
        return new OnlineOrdersViewHolder(context, view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull OnlineOrdersViewHolder holder, int position) {
        OnlineOrder_Information onlineOrder_information = onlineOrder_informationArrayList.get(position);
        holder.bind(context, onlineOrder_information, position);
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
        return position;
    }
}
