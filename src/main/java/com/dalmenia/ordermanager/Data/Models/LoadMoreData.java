package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply to load_more_customers. It holds msg plus a customers list that starts empty and stays
 * empty when the key is absent.
 */
public class LoadMoreData {
    @SerializedName("msg")
    private String msg;
    @SerializedName("customers")
    private ArrayList<CustomerData> customerDataArrayList = new ArrayList<>();

    public String getMsg() {
        return msg;
    }

    public ArrayList<CustomerData> getCustomerDataArrayList() {
        return customerDataArrayList;
    }
}
