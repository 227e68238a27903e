/*
 * Fills one row of a list of online orders from an OnlineOrder_Information model, showing the
 * status header, type icon, ready time, ID, total price and summed item quantity. bind sets every
 * view from the order's status and type strings, fills a horizontal header list, and calls
 * initInfo to split the contact entries into two vertical lists. The constructor must run
 * ButterKnife.bind before bind is called, since bind writes to the injected view fields. Taps on
 * the open tab or the detail text both go to the listener with the order and the position given to
 * bind.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.ContactInfo;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OnlineOrder_Information;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OrderProductData;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class OnlineOrdersViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.open_tabCL)
    TextView open_tabCL;
    @BindView(R.id.other_status_cell)
    ConstraintLayout other_status_cell;
    @BindView(R.id.other_headerCL)
    ConstraintLayout other_headerCL;
    @BindView(R.id.type_other_orderIV)
    ImageView type_other_orderIV;
    @BindView(R.id.preparation_label)
    TextView preparation_label;
    @BindView(R.id.order_Timer)
    TextView order_Timer;
    @BindView(R.id.detail_click_tv)
    TextView detail_click_tv;
    @BindView(R.id.label_O_ID)
    TextView label_O_ID;
    @BindView(R.id.order_total_price)
    TextView order_total_price;
    @BindView(R.id.display_round_Tv)
    TextView display_round_Tv;
    @BindView(R.id.hardcode_informationRV2)
    RecyclerView hardcode_informationRV2;
    @BindView(R.id.contact_info_RV2)
    RecyclerView contact_info_RV2;
    @BindView(R.id.others_RV2)
    RecyclerView others_RV2;
    /**
     * Held from the constructor and used by initInfo to build its layout managers and adapters;
     * bind's own context parameter hides it within bind.
     */
    private Context context;
    /**
     * Receives every tap from this row; both click handlers call onOrderProductsTapped on it.
     */
    private OnlineOrdersAdapter.OnlineOrderDetailTap listener;
    /**
     * Looked up with findViewById in the constructor rather than injected, so it has no entry in
     * the binding class's unbind.
     */
    public ConstraintLayout timerLayout;
    /**
     * Both lists are replaced with new ones on each initInfo call, so a recycled holder never
     * shows entries left over from an earlier order.
     */
    private ArrayList<ContactInfo> contactInfoArrayList=new ArrayList<>();
    private ArrayList<ContactInfo> othersAarryList=new ArrayList<>();
    long display_Time=0;
    public OnlineOrdersViewHolder(Context context, View itemView, OnlineOrdersAdapter.OnlineOrderDetailTap listener) {
        super(itemView);
        // Fills the @BindView fields from itemView; all of them are null until this call returns.
        ButterKnife.bind(this,itemView);
        this.context =context;
        this.listener =listener;
        timerLayout=itemView.findViewById(R.id.timerLayout);

    }
    /**
     * Sets every view from the order and rebuilds the nested lists. Status and type are compared
     * with equals, so both must be non-null, and each product quantity must parse as an int.
     */
    public void bind(Context context, OnlineOrder_Information orderInformation, int position) {

        // When the display time is null, the field keeps the value from the previous bind, which
        // is 0 on a holder's first bind.
        if(orderInformation.getOrder_displayTime()!=null){
             display_Time=Long.parseLong(orderInformation.getOrder_displayTime());
        }



    // Only the exact string "Rejected" gets the gradient header; every other status, including an
    // unknown one, gets the teal one.
    if(orderInformation.getOrder_status().equals("Rejected")){
        other_headerCL.setBackgroundResource(R.drawable.button_gradient);
    }else{
        other_headerCL.setBackgroundResource(R.drawable.round_teal_cl);
    }



        // The timer shows only for Accepted or Dispatch orders that are not Dine In. For example,
        // Dispatch with Delivery shows it, Accepted with Dine In hides it, and Pending hides it
        // whatever the type.
        if(orderInformation.getOrder_status().equals("Accepted") || orderInformation.getOrder_status().equals("Dispatch")){

            if(orderInformation.getOrder_Type().equals("Dine In")){
                timerLayout.setVisibility(View.INVISIBLE);
            }else {
                timerLayout.setVisibility(View.VISIBLE);
            }

        }else{
            timerLayout.setVisibility(View.INVISIBLE);
        }
        int quantity = 0;
        // A status that matches none of these branches leaves the tab, the detail text, the label
        // and the icon as the previous bind left them on this recycled view.
        if(orderInformation.getOrder_status().equals("Pending")){
            open_tabCL.setVisibility(View.VISIBLE);
            detail_click_tv.setVisibility(View.INVISIBLE);
            preparation_label.setText("Order Awaiting Confirmation");
            // A type other than these three leaves the icon unchanged for a Pending order.
            if(orderInformation.getOrder_Type().equals("Delivery")){
                type_other_orderIV.setImageResource(R.drawable.ic_skooter);
            }else if(orderInformation.getOrder_Type().equals("Take Away")){
                type_other_orderIV.setImageResource(R.drawable.ic_take_away);
            }else if(orderInformation.getOrder_Type().equals("Dine In")){
                type_other_orderIV.setImageResource(R.drawable.dine_in);
            }
        }else if(orderInformation.getOrder_status().equals("Accepted")){
            open_tabCL.setVisibility(View.INVISIBLE);
            detail_click_tv.setVisibility(View.VISIBLE);
            // An Accepted Dine In order shows its table ID; every other Accepted type shows the
            // generic preparation label and the accepted icon.
            if(orderInformation.getOrder_Type().equals("Dine In")){
                preparation_label.setText("Dine In - Table: "+orderInformation.getTable_id());
                type_other_orderIV.setImageResource(R.drawable.dine_in);
            }else{
                preparation_label.setText("Preparation:");
                type_other_orderIV.setImageResource(R.drawable.accepted_icon);
            }
        }else if(orderInformation.getOrder_status().equals("Dispatch")){
            open_tabCL.setVisibility(View.INVISIBLE);
            detail_click_tv.setVisibility(View.VISIBLE);
            preparation_label.setText("On the way:");
            type_other_orderIV.setImageResource(R.drawable.ic_skooter);
        }else if(orderInformation.getOrder_status().equals("Pick Up")){
            open_tabCL.setVisibility(View.INVISIBLE);
            detail_click_tv.setVisibility(View.VISIBLE);
            preparation_label.setText("Order is ready");
            type_other_orderIV.setImageResource(R.drawable.pick_icon);
        }else if(orderInformation.getOrder_status().equals("Dine In")){
            open_tabCL.setVisibility(View.INVISIBLE);
            detail_click_tv.setVisibility(View.VISIBLE);
            preparation_label.setText("Dine In - Table: "+orderInformation.getTable_id());
            type_other_orderIV.setImageResource(R.drawable.dine_in);
        }else if(orderInformation.getOrder_status().equals("Completed")){
            open_tabCL.setVisibility(View.INVISIBLE);
            detail_click_tv.setVisibility(View.VISIBLE);
            preparation_label.setText("Completed");
            type_other_orderIV.setImageResource(R.drawable.completed_icon);
        }else if(orderInformation.getOrder_status().equals("Rejected")){
            open_tabCL.setVisibility(View.INVISIBLE);
            detail_click_tv.setVisibility(View.VISIBLE);
            preparation_label.setText("Rejected");
            type_other_orderIV.setImageResource(R.drawable.rejected_icon);
        }

        // Adds up the item counts as integers. For example, products with quantities "2" and "3"
        // give 5 in the round badge. A quantity that is not numeric throws NumberFormatException.
        for (OrderProductData orderProductData : orderInformation.getProductDataArrayList()) {
            quantity += Integer.parseInt(orderProductData.getProduct_Quantity());
        }

        order_Timer.setText(orderInformation.getOrder_ready_time());
        label_O_ID.setText(orderInformation.getOrder_ID());
        display_round_Tv.setText(String.valueOf(quantity));
        order_total_price.setText(orderInformation.getOrder_total_price());

        // Builds a new horizontal layout manager and adapter on every bind from the order's header
        // array, using the context passed to bind.
        hardcode_informationRV2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        Hardcode_InformationADapter hardcodeInformationADapter = new Hardcode_InformationADapter(context, orderInformation.getOrder_headerArray());
        hardcode_informationRV2.setAdapter(hardcodeInformationADapter);
        hardcodeInformationADapter.notifyDataSetChanged();
       initInfo(orderInformation);
        // Both listeners capture the position passed to this bind, not the holder's current
        // adapter position.
        open_tabCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrderProductsTapped(orderInformation, position);
            }
        });
        detail_click_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrderProductsTapped(orderInformation, position);
            }
        });
    }

    /**
     * Splits the order's contact entries by info type. Entries whose type is exactly
     * "customer_detail" go to the contact list and all others go to the others list. Each list is
     * shown in its own vertical list with a separate ContactInfoAdapter.
     */
    private void initInfo(OnlineOrder_Information orderInformation) {
        contactInfoArrayList=new ArrayList<>();
        othersAarryList=new ArrayList<>();
        for (ContactInfo contactInfo : orderInformation.getContactInfoArrayList()) {
            // getInfo_type is compared with equals, so every entry must have a non-null type.
            if(contactInfo.getInfo_type().equals("customer_detail")){
                contactInfoArrayList.add(contactInfo);
            }else{
                othersAarryList.add(contactInfo);
            }
        }
        contact_info_RV2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ContactInfoAdapter contactInfoAdapter = new ContactInfoAdapter(context, contactInfoArrayList);
        contact_info_RV2.setAdapter(contactInfoAdapter);
        contactInfoAdapter.notifyDataSetChanged();

        others_RV2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ContactInfoAdapter othersAdapter = new ContactInfoAdapter(context, othersAarryList);
        others_RV2.setAdapter(othersAdapter);
        othersAdapter.notifyDataSetChanged();
    }
}
