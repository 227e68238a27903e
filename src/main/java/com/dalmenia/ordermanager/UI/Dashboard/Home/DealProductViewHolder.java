/*
 * Draws one product of a deal: its name with backslashes removed and, when it has addons, a nested
 * vertical list of them. Each bind also adds the measured height of the name label to
 * Constants.ContentDeal, a shared running total.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OrderProductData;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.Constants;

import org.jetbrains.annotations.NotNull;

public class DealProductViewHolder extends RecyclerView.ViewHolder {

    TextView deal_product_label;
    Context context;
    RecyclerView dealAddonsRV;

    public DealProductViewHolder(@NonNull @NotNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        deal_product_label = itemView.findViewById(R.id.deal_product_label);
        dealAddonsRV = itemView.findViewById(R.id.dealAddonsRV);
    }

    public void bind(OrderProductData orderProductData, int position) {
        // The regex "\\\\" matches one backslash, so a name stored as Chef\'s is shown as Chef's.
        deal_product_label.setText(orderProductData.getProduct_Name().replaceAll("\\\\", ""));
        // accumulate the label height into the shared deal content height
        deal_product_label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The total only grows here. Every bind adds again, including a rebind of the same row, so
        // three binds of a 40 px label add 120. UNSPECIFIED measures the label without size
        // limits.
        Constants.ContentDeal += deal_product_label.getMeasuredHeight();

        // The flag must be exactly "YES"; any other value, including "yes", hides the addon list.
        if (orderProductData.getProduct_hasAddon().equals("YES")) {
            dealAddonsRV.setVisibility(View.VISIBLE);
            dealAddonsRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // A new layout manager and nested adapter are set on each bind, so a recycled row
            // never shows the previous product's addons.
            ProductChildAddonsAdapter productChildAddonsAdapter = new ProductChildAddonsAdapter(context, 0, orderProductData.getProductChoicesAddonDataArrayList());
            dealAddonsRV.setAdapter(productChildAddonsAdapter);
            productChildAddonsAdapter.notifyDataSetChanged();
        } else {
            dealAddonsRV.setVisibility(View.GONE);
        }
    }
}
