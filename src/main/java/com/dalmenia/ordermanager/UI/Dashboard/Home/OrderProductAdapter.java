/*
 * Lists the products of a single order, one row per entry in its product data list. It keeps the
 * whole order rather than just the list, so each row's bind can also read the order's type and
 * status.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OnlineOrder_Information;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OrderProductData;
import com.dalmenia.ordermanager.R;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductViewHolder> {
    private final Context context;
    private final OnlineOrder_Information onlineOrder_information;

    public OrderProductAdapter(Context context, OnlineOrder_Information onlineOrderInformation) {
        this.context =context;
        this.onlineOrder_information =onlineOrderInformation;
    }


    @NonNull
    @Override
    public OrderProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates items_orders_products without attaching it, since RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.items_orders_products, parent, false);

        return new OrderProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderProductViewHolder holder, int position) {
        // The position indexes the order's product list directly, so it must stay in step with
        // getItemCount.
        OrderProductData orderProductData =onlineOrder_information.getProductDataArrayList().get(position);
        holder.bind(context, onlineOrder_information, orderProductData);
    }

    @Override
    public int getItemCount() {
        // Reads the list size on every call, so a changed list is reflected only after the adapter
        // is notified.
        return onlineOrder_information.getProductDataArrayList().size();
    }
}
