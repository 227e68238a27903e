/*
 * Lists the products inside a deal order, one item_deal_products row each, and leaves the drawing
 * and the addon display to DealProductViewHolder. The list comes only from the constructor.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OrderProductData;
import com.dalmenia.ordermanager.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * Typed against the base ViewHolder, so onBindViewHolder has to cast.
 */
public class DealProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<OrderProductData> orderProductDataArrayList = new ArrayList<>();

    public DealProductAdapter(Context context, ArrayList<OrderProductData> orderProductDataArrayList) {
        this.context = context;
        this.orderProductDataArrayList = orderProductDataArrayList;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the stored context goes to the holder for its nested
        // list.
        View mview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_products, parent, false);
        return new DealProductViewHolder(mview, context);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns DealProductViewHolder.
        DealProductViewHolder viewHolder = (DealProductViewHolder) holder;
        OrderProductData orderProductData = orderProductDataArrayList.get(position);
        viewHolder.bind(orderProductData, position);
    }

    @Override
    public int getItemCount() {
        return orderProductDataArrayList.size();
    }
}
