/*
 * Shows a customer's personal details as rows inflated from items_person_details, one row per
 * CustomerPersonalDetails. CustomerViewHolder builds two of these adapters per customer, one per
 * column, each with its own list.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.CustomerPersonalDetails;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class PersonDetailAdapter extends RecyclerView.Adapter<PersonDetailViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor argument and held by reference, so changes to the caller's list
     * appear only after a notify call.
     */
    private ArrayList<CustomerPersonalDetails> customerPersonalDetailsArrayList = new ArrayList<>();

    public PersonDetailAdapter(Context context, ArrayList<CustomerPersonalDetails> customerPersonalDetailsArrayList) {
        this.context = context;
        this.customerPersonalDetailsArrayList = customerPersonalDetailsArrayList;
    }

    @NonNull
    @Override
    public PersonDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_person_details, parent, false);
        return new PersonDetailViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonDetailViewHolder holder, int position) {
        holder.bind(customerPersonalDetailsArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, leaving that column blank.
        return customerPersonalDetailsArrayList.size();
    }
}
