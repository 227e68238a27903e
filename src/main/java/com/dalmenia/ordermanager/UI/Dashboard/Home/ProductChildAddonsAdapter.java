/*
 * Lists the choice groups of a product's add-ons. Each row shows a group's name as a header and,
 * below it, a nested three-column grid of that group's add-ons drawn by InnerItemsAdapter in the
 * same color. Binding a row also adds the header's measured height to the static
 * Constants.ContentTopping. In the code shown that total is only ever increased, so it grows with
 * every bind, including rebinds of recycled rows.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.ProductChoicesAddonData;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.Constants;

import java.util.ArrayList;

public class ProductChildAddonsAdapter extends RecyclerView.Adapter<ProductChildAddonsAdapter.ProductChildAddonsViewHolder> {

    /**
     * Replaced by the constructor's list, which getItemCount and onBindViewHolder read directly,
     * so a null list fails on first use.
     */
    private ArrayList<ProductChoicesAddonData> productChoicesAddonDataArrayList = new ArrayList<>();
    private Context context;
    /**
     * Handed unchanged to every row and on into each InnerItemsAdapter.
     */
    int color = 0;

    public ProductChildAddonsAdapter(Context context, int color, ArrayList<ProductChoicesAddonData> productChoicesAddonDataArrayList) {
        this.context = context;
        this.color = color;
        this.productChoicesAddonDataArrayList = productChoicesAddonDataArrayList;
    }

    @NonNull
    @Override
    public ProductChildAddonsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.items_products_addons_header, parent, false);
        return new ProductChildAddonsViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductChildAddonsViewHolder holder, int position) {
        ProductChoicesAddonData productChoicesAddonData = productChoicesAddonDataArrayList.get(position);
        holder.bind(context, color, productChoicesAddonData, position);
    }

    @Override
    public int getItemCount() {
        return productChoicesAddonDataArrayList.size();
    }

    class ProductChildAddonsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.toppingHeight)
        ConstraintLayout toppingHeight;

        @BindView(R.id.labelChildAddon)
        TextView labelChildAddon;

        @BindView(R.id.innerNotifyItemsRV)
        RecyclerView innerNotifyItemsRV;

        /**
         * The context argument is not kept here; bind receives the context again on each call.
         */
        public ProductChildAddonsViewHolder(Context context, @NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, int color, ProductChoicesAddonData productChoicesAddonData, int position) {

            String header = productChoicesAddonData.getChoices_Name();
            // The Java literal "\\\\" is the regex for one literal backslash, so every backslash
            // is removed: a name Extra\ Cheese is shown as Extra Cheese:.
            header = header.replaceAll("\\\\", "");
            labelChildAddon.setText(header + ":");

            // UNSPECIFIED specs measure the label at its natural size.
            labelChildAddon.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Each bind adds the label's measured height plus 16 to the shared
            // Constants.ContentTopping total: a 40 px label adds 56.
            Constants.ContentTopping = Constants.ContentTopping + labelChildAddon.getMeasuredHeight() + 16;

            // A group with add-ons gets a fresh layout manager and adapter on every bind,
            // replacing whatever a recycled row held. An empty group hides the grid with GONE so
            // it takes no space. getAddonModelArrayList must not return null here.
            if (productChoicesAddonData.getAddonModelArrayList().size() > 0) {
                innerNotifyItemsRV.setVisibility(View.VISIBLE);
                // Three columns: seven add-ons fill rows of 3, 3 and 1.
                innerNotifyItemsRV.setLayoutManager(new GridLayoutManager(context, 3));
                InnerItemsAdapter innerItemsAdapter = new InnerItemsAdapter(context, color, productChoicesAddonData.getAddonModelArrayList());
                innerNotifyItemsRV.setAdapter(innerItemsAdapter);
                innerItemsAdapter.notifyDataSetChanged();
            } else
                innerNotifyItemsRV.setVisibility(View.GONE);
        }
    }
}
