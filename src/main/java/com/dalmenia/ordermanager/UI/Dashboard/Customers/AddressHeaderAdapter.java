/*
 * Shows each of a customer's addresses as a numbered, underlined header above a nested list of
 * that address's fields. For every bound row it builds six AddressInfo label/value pairs and hands
 * them to a fresh AddressAdapter inside the row's own RecyclerView. The edit control is shown only
 * when UserHelper.getCustomerKey() returns "YES". A click on it reports the customer, the address,
 * the customer's row index and the address's position through AddressClick.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.AddressData;
import com.dalmenia.ordermanager.Data.Models.AddressInfo;
import com.dalmenia.ordermanager.Data.Models.CustomerData;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.UserHelper;

import java.util.ArrayList;

public class AddressHeaderAdapter extends RecyclerView.Adapter<AddressHeaderAdapter.AddressHeaderHolder> {

    private final Context context;
    private final ArrayList<AddressData> addressDataArrayList;
    private final CustomerData customerData;
    /**
     * Position of the owning customer in the outer customer list. It is passed unchanged to every
     * edit callback, so the receiver can locate both the customer row and the address.
     */
    private final int index;
    private final AddressClick listener;

    public AddressHeaderAdapter(Context context,
                                ArrayList<AddressData> addressDataArrayList,
                                CustomerData customerData,
                                int index,
                                AddressClick listener) {
        this.context = context;
        this.addressDataArrayList = addressDataArrayList;
        this.customerData = customerData;
        this.index = index;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AddressHeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_header, parent, false);
        return new AddressHeaderHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHeaderAdapter.AddressHeaderHolder holder, int position) {
        // The adapter position becomes both the address number shown in the header and the
        // addressIndex in the edit callback.
        holder.bind(addressDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return addressDataArrayList.size();
    }

    class AddressHeaderHolder extends RecyclerView.ViewHolder {

        TextView address_position;
        RecyclerView address_detailRV;
        ConstraintLayout edit_customerCV;

        public AddressHeaderHolder(@NonNull View itemView, Context context) {
            super(itemView);

            address_position = itemView.findViewById(R.id.address_position);
            address_detailRV = itemView.findViewById(R.id.address_detailRV);
            edit_customerCV = itemView.findViewById(R.id.edit_customerCV);
        }

        public void bind(AddressData addressData, int position) {

            // Numbering is one-based for display: position 0 shows "Address # 1" and position 2
            // shows "Address # 3".
            address_position.setText("Address # " + (position + 1));
            // OR-ing in the underline flag keeps any paint flags the layout already set.
            address_position.setPaintFlags(address_position.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if (UserHelper.getCustomerKey().equals("YES")) {
                edit_customerCV.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space of the edit control, so the header
                // keeps the same layout whether or not editing is allowed.
                edit_customerCV.setVisibility(View.INVISIBLE);
            }
            initAddressInfo(addressData);
            // The listener is reset on every bind, so a recycled row reports the address and
            // position it now shows, not the one it was created for.
            edit_customerCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onEditAddress(customerData, addressData, index, position);
                }
            });
        }

        /**
         * Fields are added in a fixed order: street 1, street 2, zip code, country, state, city.
         * The nested list therefore always has six rows, each showing whatever value the matching
         * getter returns.
         */
        private void initAddressInfo(AddressData addressData) {

            ArrayList<AddressInfo> addressInfoArrayList = new ArrayList<>();

            AddressInfo streetAddress1 = new AddressInfo();
            streetAddress1.setKey("Street Address 1:");
            streetAddress1.setValue(addressData.getStreet_address_1());
            addressInfoArrayList.add(streetAddress1);

            AddressInfo streetAddress2 = new AddressInfo();
            streetAddress2.setKey("Street Address 2:");
            streetAddress2.setValue(addressData.getStreet_address_2());
            addressInfoArrayList.add(streetAddress2);

            AddressInfo zip_code = new AddressInfo();
            zip_code.setKey("Zip Code:");
            zip_code.setValue(addressData.getZip_code());
            addressInfoArrayList.add(zip_code);

            AddressInfo country = new AddressInfo();
            country.setKey("Country:");
            country.setValue(addressData.getCountry());
            addressInfoArrayList.add(country);

            AddressInfo state = new AddressInfo();
            state.setKey("State:");
            state.setValue(addressData.getState());
            addressInfoArrayList.add(state);

            AddressInfo city = new AddressInfo();
            city.setKey("City:");
            city.setValue(addressData.getCity());
            addressInfoArrayList.add(city);

            // A new layout manager and adapter are created on each bind, replacing whatever a
            // recycled holder showed before.
            address_detailRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            AddressAdapter adapter = new AddressAdapter(context, addressInfoArrayList);
            address_detailRV.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives edit requests. index is the customer's row in the outer list, and addressIndex is
     * the address's position within that customer.
     */
    public interface AddressClick {
        void onEditAddress(CustomerData customerData, AddressData addressData, int index, int addressIndex);
    }
}
