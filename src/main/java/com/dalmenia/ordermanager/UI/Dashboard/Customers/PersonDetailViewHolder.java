/*
 * Fills one personal-detail row with the key followed by a colon and the value beside it.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.CustomerPersonalDetails;
import com.dalmenia.ordermanager.R;

public class PersonDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.person_key)
    TextView person_key;
    @BindView(R.id.person_Value)
    TextView person_Value;

    public PersonDetailViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        // Sets person_key and person_Value from the row view before any bind.
        ButterKnife.bind(this, itemView);
    }

    public void bind(CustomerPersonalDetails customerPersonalDetails, int position) {

        // The colon is added here, so a key "Phone" shows as "Phone:".
        person_key.setText(customerPersonalDetails.getPerson_key() + ":");
        person_Value.setText(customerPersonalDetails.getPerson_value());
    }
}
