/*
 * Holds one selectable order-time option from JSON: an id, a millisecond value and a time string,
 * each kept as text, plus a selection flag that starts false.
 */
package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimePlacedOrderData implements Serializable {
    private boolean isSelected;
    @SerializedName("order_time_id")
    private String orderTime_Id;

    /**
     * The key keeps the exact spelling "order_time_millieconds". The value stays a string, so
     * numeric use requires parsing, and a missing key leaves it null.
     */
    @SerializedName("order_time_millieconds")
    private String order_time_millieconds;

    @SerializedName("order_time")
    private String orderTime;

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrder_time_millieconds() {
        return order_time_millieconds;
    }

    public void setOrder_time_millieconds(String order_time_millieconds) {
        this.order_time_millieconds = order_time_millieconds;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getOrderTime_Id() {
        return orderTime_Id;
    }

    public void setOrderTime_Id(String orderTime_Id) {
        this.orderTime_Id = orderTime_Id;
    }
}
