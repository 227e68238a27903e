/*
 * Deal line of an online order read by Gson. Most JSON keys contain hyphens, which cannot be Java
 * identifiers, so each field is bound through @SerializedName.
 */
package com.dalmenia.ordermanager.Data.Models.OnlineOrders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DealData implements Serializable {
    @SerializedName("deal_sync_id")
    private String deal_sync_id;
    @SerializedName("deal-name")
    private String deal_name;
    /**
     * Quantity and price arrive as Strings, so any arithmetic needs parsing first, and a malformed
     * value only fails at that point.
     */
    @SerializedName("deal-quantity")
    private String deal_quantity;
    @SerializedName("deal-price")
    private String deal_price;
    @SerializedName("deal-note")
    private String deal_note;
    /**
     * Serializing a DealData also serializes every OrderProductData in this list. Each of them
     * must be Serializable for that to succeed.
     */
    @SerializedName("deal-products")
    private ArrayList<OrderProductData> orderProductDataArrayList = new ArrayList<>();

    public String getDeal_sync_id() {
        return deal_sync_id;
    }

    public String getDeal_name() {
        return deal_name;
    }

    public String getDeal_quantity() {
        return deal_quantity;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public String getDeal_note() {
        return deal_note;
    }

    /**
     * deal_note is the only field with a setter, so the note can change after parsing while the
     * rest stay read-only.
     */
    public void setDeal_note(String deal_note) {
        this.deal_note = deal_note;
    }

    public ArrayList<OrderProductData> getOrderProductDataArrayList() {
        return orderProductDataArrayList;
    }
}
