package com.dalmenia.ordermanager.Data.Models.OnlineOrders;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wraps msg and an orders list of OnlineOrder_Information. The list starts empty, and its getter
 * returns the stored list itself.
 */
public class ParentOrder {
    @SerializedName("msg")
    private String msg;
    @SerializedName("orders")
    private ArrayList<OnlineOrder_Information> onlineOrder_informationArrayList = new ArrayList<>();

    public String getMsg() {
        return msg;
    }

    public ArrayList<OnlineOrder_Information> getOnlineOrder_informationArrayList() {
        return onlineOrder_informationArrayList;
    }
}
