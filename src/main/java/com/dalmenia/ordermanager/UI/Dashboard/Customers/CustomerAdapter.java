/*
 * Feeds a RecyclerView with one row per customer, each inflated from items_customers and bound by
 * a CustomerViewHolder. Both click interfaces are passed into every holder. The holder forwards
 * row clicks through CustomerRowTab and address edits through AddressHeaderAdapter.AddressClick.
 * setData swaps in a new list, such as a filtered one, and redraws every row.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.CustomerData;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerViewHolder> {

    private final Context context;
    /**
     * Not final because setData replaces it; the list is held by reference, not copied.
     */
    private ArrayList<CustomerData> customerDataArrayList;
    private final CustomerRowTab listener;
    private final AddressHeaderAdapter.AddressClick addressClick;

    public CustomerAdapter(Context context,
                           ArrayList<CustomerData> customerDataArrayList,
                           CustomerRowTab listener,
                           AddressHeaderAdapter.AddressClick addressClick) {
        this.context = context;
        this.customerDataArrayList = customerDataArrayList;
        this.listener = listener;
        this.addressClick = addressClick;
    }

    public void setData(ArrayList<CustomerData> filterArray) {
        this.customerDataArrayList = filterArray;
        // A full refresh is used because the new list can differ in size and order from the old
        // one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_customers, parent, false);
        return new CustomerViewHolder(context, view, listener, addressClick);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        holder.bind(customerDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return customerDataArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so after setData reorders the list an id follows the
        // slot, not the customer.
        return position;
    }

    // Every row gets its own view type, so holders are not shared between positions.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface CustomerRowTab {
        void onCustomerClick(CustomerData customerData, int position);

        void onAddAddressClick(CustomerData customerData, int index);

    }
}
