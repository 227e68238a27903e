/*
 * Renders a vertical list of label/value rows for one address, each row inflated from
 * item_address_info and filled from an AddressInfo's key and value. The adapter keeps the list it
 * is given by reference, so changes to that list show only after a notify call.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.AddressInfo;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor argument; passing null makes getItemCount throw
     * NullPointerException.
     */
    private ArrayList<AddressInfo> addressInfoArrayList = new ArrayList<>();

    public AddressAdapter(Context context, ArrayList<AddressInfo> addressInfoArrayList) {
        this.context = context;
        this.addressInfoArrayList = addressInfoArrayList;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_info, parent, false);
        return new AddressViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressAdapter.AddressViewHolder holder, int position) {
        holder.bind(addressInfoArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return addressInfoArrayList.size();
    }

    /**
     * Looks up the two text views once per inflated row, so bind only has to set text.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView person_key;
        TextView person_Value;

        public AddressViewHolder(@NonNull View itemView, Context context) {
            super(itemView);

            person_key = itemView.findViewById(R.id.person_key);
            person_Value = itemView.findViewById(R.id.person_Value);
        }

        /**
         * Runs on every bind and overwrites both texts, so a recycled row shows no values from the
         * item it showed before.
         */
        public void bind(AddressInfo addressInfo) {

            person_key.setText(addressInfo.getKey());
            person_Value.setText(addressInfo.getValue());
        }
    }
}
