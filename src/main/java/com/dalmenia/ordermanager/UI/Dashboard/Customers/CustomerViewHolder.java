/*
 * Binds one customer row: the customer id, two side-by-side columns of personal details, and, when
 * the customer has addresses, a bordered block that lists them through AddressHeaderAdapter.
 * ButterKnife.bind fills the annotated view fields from the row layout before bind runs. The edit
 * and add-address controls appear only when UserHelper.getCustomerKey() returns "YES". Their
 * clicks go to CustomerRowTab with the position captured at bind time.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.AddressData;
import com.dalmenia.ordermanager.Data.Models.CustomerData;
import com.dalmenia.ordermanager.Data.Models.CustomerPersonalDetails;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.UserHelper;

import java.util.ArrayList;

public class CustomerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.person_id)
    TextView person_id;
    @BindView(R.id.edit_customerCV)
    CardView edit_customerCV;

    @BindView(R.id.left_detailRV)
    RecyclerView left_detailRV;
    @BindView(R.id.right_detailRV)
    RecyclerView right_detailRV;
    @BindView(R.id.address_layout)
    LinearLayout address_layout;
    @BindView(R.id.address_rv)
    RecyclerView address_rv;
    @BindView(R.id.newAddressLayout)
    CardView newAddressLayout;

    /**
     * Used to build layout managers and nested adapters, and to read the colors and dimensions for
     * the address border.
     */
    private final Context context;
    private final CustomerAdapter.CustomerRowTab listener;
    private final AddressHeaderAdapter.AddressClick addressClick;


    public CustomerViewHolder(Context context,
                              @NonNull View itemView,
                              CustomerAdapter.CustomerRowTab listener,
                              AddressHeaderAdapter.AddressClick addressClick) {
        super(itemView);
        // Must run before any bind, so that the @BindView fields are set.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.listener = listener;
        this.addressClick = addressClick;
    }

    public void bind(CustomerData customerData, int position) {

        person_id.setText(customerData.getCustomer_id());

        if (UserHelper.getCustomerKey().equals("YES")) {
            edit_customerCV.setVisibility(View.VISIBLE);
            newAddressLayout.setVisibility(View.VISIBLE);
        } else {
            // The edit control is hidden with INVISIBLE and keeps its space, while the add-address
            // control uses GONE and is removed from the layout.
            edit_customerCV.setVisibility(View.INVISIBLE);
            newAddressLayout.setVisibility(View.GONE);
        }

        ArrayList<CustomerPersonalDetails> leftDetailsList = new ArrayList<>();
        ArrayList<CustomerPersonalDetails> rightDetailsList = new ArrayList<>();

        // Details whose person_type is exactly "left_detail" go to the left column, and all
        // others, whatever their type, go to the right. For types left_detail, right_detail and
        // other, the left list gets one entry and the right list gets two.
        for (CustomerPersonalDetails customerPersonalDetails : customerData.getCustomerPersonalDetailsArrayList()) {
            if (customerPersonalDetails.getPerson_type().equals("left_detail")) {
                leftDetailsList.add(customerPersonalDetails);
            } else {
                rightDetailsList.add(customerPersonalDetails);
            }
        }

        // Each column gets its own layout manager and adapter, since a layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        left_detailRV.setLayoutManager(leftLayoutManager);
        PersonDetailAdapter leftAdapter = new PersonDetailAdapter(context, leftDetailsList);
        left_detailRV.setAdapter(leftAdapter);
        leftAdapter.notifyDataSetChanged();

        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        right_detailRV.setLayoutManager(rightLayoutManager);
        PersonDetailAdapter rightAdapter = new PersonDetailAdapter(context, rightDetailsList);
        right_detailRV.setAdapter(rightAdapter);
        rightAdapter.notifyDataSetChanged();

        if (customerData.getAddressDataArrayList().size() > 0) {
            address_layout.setVisibility(View.VISIBLE);
            // Builds the block's background in code: a white fill, a _5sdp corner radius and a
            // 3-pixel darlTeal stroke.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._5sdp));
            shape.setStroke(3, context.getResources().getColor(R.color.darlTeal));
            address_layout.setBackground(shape);

            // Overwrites each address id with its index in the list, so three addresses get ids
            // "0", "1" and "2". This changes the model objects themselves, not copies.
            int count = 0;
            for (AddressData addressData : customerData.getAddressDataArrayList()) {
                addressData.setId(String.valueOf(count));
                count++;
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            address_rv.setLayoutManager(layoutManager);
            // position is passed as the customer index, so edit callbacks can find this row.
            AddressHeaderAdapter adapter = new AddressHeaderAdapter(context, customerData.getAddressDataArrayList(), customerData, position, addressClick);
            address_rv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            address_layout.setVisibility(View.GONE);
        }

        // Both listeners are reset on every bind, so a recycled holder reports the customer it now
        // shows.
        newAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddAddressClick(customerData, position);
            }
        });

        edit_customerCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCustomerClick(customerData, position);
            }
        });
    }
}
