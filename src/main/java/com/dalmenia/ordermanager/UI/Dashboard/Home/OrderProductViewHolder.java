/*
 * Shows one product or deal line of an order: quantity, name with backslashes removed, price in
 * rupees with two decimals, and an optional note. It also shows nested lists of deal items and
 * add-ons. bind first picks a background from the order type, order status and kitchen flag, and
 * records a color code that it later passes to the add-on adapter. It adds the measured sizes of
 * the text views it fills to the static totals Constants.ContentHeight and Constants.ContentNote
 * on every bind, and nothing here resets them. bind also writes an empty string back into the
 * model when the product note is null.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OnlineOrder_Information;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OrderProductData;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.Constants;

public class OrderProductViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.productQntyLabel)
    TextView productQntyLabel;
    @BindView(R.id.productLabelTV)
    TextView productLabelTV;
    @BindView(R.id.productRupeesTV)
    TextView productRupeesTV;
    @BindView(R.id.productchildAddonsRV)
    RecyclerView productchildAddonsRV;
    @BindView(R.id.note_CL)
    ConstraintLayout note_CL;
    @BindView(R.id.lebel)
    TextView lebel;
    @BindView(R.id.displayNote)
    TextView displayNote;
    @BindView(R.id.deal_product_RV)
    RecyclerView deal_product_RV;
    @BindView(R.id.deal_note_CL)
    ConstraintLayout deal_note_CL;
    @BindView(R.id.lebel_deal_note)
    TextView lebel_deal_note;
    @BindView(R.id.displayDealNote)
    TextView displayDealNote;
    /**
     * 1 for a warm grey row and 0 otherwise; passed on to ProductChildAddonsAdapter.
     */
    int color=0;
    /**
     * Found with findViewById rather than injected, so neither is cleared by the binding's unbind.
     */
    ConstraintLayout parentCL,parentProductCL;
    public OrderProductViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        parentCL=itemView.findViewById(R.id.parentCL);
        parentProductCL=itemView.findViewById(R.id.parentProductCL);
    }

    /**
     * Order type, status, isDeal, hasAddon and the kitchen flag are compared with equals, so each
     * must be non-null.
     */
    public void bind(Context context, OnlineOrder_Information onlineOrder_information, OrderProductData orderProductData) {

    // For Dine In, kitchen flag "1" under Pending, Accepted or Dine In gives warm grey and color
    // 1, and any other flag gives light grey. Completed or Rejected always gives warm grey. Any
    // other order type gets the rounded grey cell on parentCL and color 0.
    if(onlineOrder_information.getOrder_Type().equals("Dine In")){
        if((onlineOrder_information.getOrder_status().equals("Pending")) || (onlineOrder_information.getOrder_status().equals("Accepted")) || (onlineOrder_information.getOrder_status().equals("Dine In"))){
            if(orderProductData.getKitchen().equals("1")){
                parentProductCL.setBackgroundColor(context.getResources().getColor(R.color.warm_grey));
                color=1;
            }else{
                parentProductCL.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
                color=0;
            }
        }else if((onlineOrder_information.getOrder_status().equals("Completed")) || (onlineOrder_information.getOrder_status().equals("Rejected"))){
            parentProductCL.setBackgroundColor(context.getResources().getColor(R.color.warm_grey));
            color=1;
        }
    }else{
        parentCL.setBackgroundResource(R.drawable.grey_rounded_cell);
        color=0;
    }


        // Deal lines show the deal's quantity, name and price; all other lines show the product's
        // own fields.
        if (orderProductData.getIsDeal().equals("YES")) {

            productQntyLabel.setText(orderProductData.getDeal_quantity());



            String dealName = orderProductData.getDeal_name();
            // The regex "\\\\" matches a single backslash, so every backslash is removed. For
            // example, Chef\'s Special becomes Chef's Special.
            dealName=dealName.replaceAll("\\\\","");
            productLabelTV.setText(dealName);

            // The price string must parse as a float, or NumberFormatException is thrown. For
            // example, "450" is shown as Rs. 450.00.
            float dealPrice = Float.parseFloat(orderProductData.getDeal_price());
            productRupeesTV.setText("Rs. " + String.format("%.2f", dealPrice));
        } else {

            productQntyLabel.setText(orderProductData.getProduct_Quantity());

            String productName= orderProductData.getProduct_Name();
            productName=productName.replaceAll("\\\\","");

            productLabelTV.setText(productName);

            float productPrice = Float.parseFloat(orderProductData.getProduct_Price());
            productRupeesTV.setText("Rs. " + String.format("%.2f", productPrice));
        }

        // UNSPECIFIED specs give unconstrained single-line sizes, not the laid-out heights.
        productQntyLabel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        productLabelTV.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        productRupeesTV.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Adds the three single-line heights plus the _40sdp dimension in pixels to a shared
        // static total. Binding the same row again adds its height again.
        Constants.ContentHeight+= (productRupeesTV.getMeasuredHeight()+productLabelTV.getMeasuredHeight()+productQntyLabel.getMeasuredHeight() +context.getResources().getDimensionPixelSize( R.dimen._40sdp));

        // Writes "" back into the model when the note is null, so the isEmpty check below and any
        // later bind of this product see an empty note.
        if(orderProductData.getProduct_note()==null){
            orderProductData.setProduct_note("");
        }
        if (!orderProductData.getProduct_note().isEmpty()) {
            String note=orderProductData.getProduct_note();
            note=note.replaceAll("\\\\","");
            // Both note views get the text; only the one matching the line type is made visible
            // below.
            displayNote.setText(note);
            displayDealNote.setText(note);

            lebel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            lebel_deal_note.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            displayDealNote.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            displayNote.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            if (orderProductData.getIsDeal().equals("YES")){
                deal_note_CL.setVisibility(View.VISIBLE);
                note_CL.setVisibility(View.GONE);
                // Adds the label height, the note height and a further 25 to
                // Constants.ContentNote. Only the visible note block is counted.
                int dealHeight_note=lebel_deal_note.getMeasuredHeight()+displayDealNote.getMeasuredHeight()+25;
                Constants.ContentNote+=dealHeight_note;

            }else{
                deal_note_CL.setVisibility(View.GONE);
                note_CL.setVisibility(View.VISIBLE);

                int productHeight_note=lebel.getMeasuredHeight()+displayNote.getMeasuredHeight()+25;
                Constants.ContentNote+=productHeight_note;

            }

        } else {
            // With no note, both note blocks are removed from the layout with GONE, so they take
            // up no space.
            note_CL.setVisibility(View.GONE);
            deal_note_CL.setVisibility(View.GONE);
        }

        if (orderProductData.getIsDeal().equals("YES")) {
            deal_product_RV.setVisibility(View.VISIBLE);
            deal_product_RV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Builds a new adapter on every bind from the deal's own product list.
            DealProductAdapter dealProductAdapter = new DealProductAdapter(context, orderProductData.getProductDataArrayList());
            deal_product_RV.setAdapter(dealProductAdapter);
            dealProductAdapter.notifyDataSetChanged();
        } else {
            deal_product_RV.setVisibility(View.GONE);
        }





        if (orderProductData.getProduct_hasAddon().equals("YES")) {
            productchildAddonsRV.setVisibility(View.VISIBLE);
            productchildAddonsRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Passes the color chosen above, so add-ons follow the row's background choice.
            ProductChildAddonsAdapter productChildAddonsAdapter = new ProductChildAddonsAdapter(context,color ,orderProductData.getProductChoicesAddonDataArrayList());
            productchildAddonsRV.setAdapter(productChildAddonsAdapter);
            productChildAddonsAdapter.notifyDataSetChanged();
        } else {
            productchildAddonsRV.setVisibility(View.GONE);
        }




    }
}
