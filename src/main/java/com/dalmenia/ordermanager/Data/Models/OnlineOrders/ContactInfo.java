package com.dalmenia.ordermanager.Data.Models.OnlineOrders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Three Gson-read strings, info_type, key_tab and value_tab, each with a setter. Implementing
 * Serializable lets an instance be written as one object through Java serialization.
 */
public class ContactInfo implements Serializable {
    @SerializedName("info_type")
    private String info_type;
    @SerializedName("key_tab")
    private String key_tab;
    @SerializedName("value_tab")
    private String value_tab;

    public String getInfo_type() {
        return info_type;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

    public String getKey_tab() {
        return key_tab;
    }

    public void setKey_tab(String key_tab) {
        this.key_tab = key_tab;
    }

    public String getValue_tab() {
        return value_tab;
    }

    public void setValue_tab(String value_tab) {
        this.value_tab = value_tab;
    }
}
