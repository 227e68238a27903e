package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to user_login. It has no setters, so only Gson's reflection fills these fields.
 */
public class LoginData {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    /**
     * The staff and restaurant ids are kept as Strings, ready to send unchanged in later form
     * fields.
     */
    @SerializedName("staff_id")
    private String staff_id;
    @SerializedName("restaurant_id")
    private String restaurant_id;
    @SerializedName("restaurant_name")
    private String restaurant_name;
    @SerializedName("restaurant_detail")
    private String restaurant_detail;
    /**
     * This is text, not a boolean, so any permission check has to compare strings.
     */
    @SerializedName("customer_modifications_rights")
    private String customer_modifications_rights;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public String getRestaurant_detail() {
        return restaurant_detail;
    }

    public String getCustomer_modifications_rights() {
        return customer_modifications_rights;
    }
}
