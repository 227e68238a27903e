package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Cashier record read by Gson from cashier_id, cashier_session and cashier_name, each left null
 * when absent. Implementing Serializable lets an instance go through Java serialization, and
 * isSelected is written along with the rest.
 */
public class CashierData implements Serializable {
    @SerializedName("cashier_id")
    private String cashier_id;
    @SerializedName("cashier_session")
    private String cashier_session;
    @SerializedName("cashier_name")
    private String cashier_name;
    private boolean isSelected;

    public String getCashier_id() {
        return cashier_id;
    }

    public void setCashier_id(String cashier_id) {
        this.cashier_id = cashier_id;
    }

    public String getCashier_session() {
        return cashier_session;
    }

    public void setCashier_session(String cashier_session) {
        this.cashier_session = cashier_session;
    }

    public String getCashier_name() {
        return cashier_name;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
