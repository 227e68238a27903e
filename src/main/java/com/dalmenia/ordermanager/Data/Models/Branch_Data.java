/*
 * Carries one branch record read from JSON by Gson. Each annotated string field takes the value of
 * the key named in its @SerializedName, and the unannotated cashier list and selection flag are
 * matched only under their own field names. Every value is kept as raw text, including the opening
 * and closing times and the auto-reject and auto-completion settings, so any caller needing a
 * number or a time must parse it. Getters return the stored reference and setters overwrite it,
 * with no checks or copies.
 */
package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also serializes cashierDataArrayList, so its elements must be
 * Serializable too for writing to succeed.
 */
public class Branch_Data implements Serializable {
    @SerializedName("branch_name")
    private String branch_name;
    @SerializedName("branch_number")
    private String branch_number;
    @SerializedName("branch_address")
    private String branch_address;
    @SerializedName("branch_opening_time")
    private String branch_opening_time;
    @SerializedName("branch_closing_time")
    private String branch_closing_time;
    @SerializedName("branch_city")
    private String branch_city;
    @SerializedName("branch_state")
    private String branch_state;
    @SerializedName("branch_country")
    private String branch_country;
    @SerializedName("branch_id")
    private String branch_id;

    /**
     * The auto-reject setting and its time are separate strings, and nothing here ties them
     * together, so either can be set without the other.
     */
    @SerializedName("order_auto_reject")
    private String order_auto_reject;

    @SerializedName("order_auto_reject_time")
    private String order_auto_reject_time;

    @SerializedName("order_auto_completion")
    private String order_auto_completion;

    @SerializedName("order_auto_completion_time")
    private String order_auto_completion_time;
    /**
     * Starts as an empty list rather than null, so a fresh object can be iterated or appended to
     * at once; it is public, so callers can also reach it without the getter.
     */
    public ArrayList<CashierData> cashierDataArrayList=new ArrayList<>();
    /**
     * Starts false; because it is neither transient nor annotated, Gson still reads and writes it
     * under the key "isSelected".
     */
    private boolean isSelected;

    public ArrayList<CashierData> getCashierDataArrayList() {
        return cashierDataArrayList;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes by the caller show up
     * here; passing null makes the getter return null.
     */
    public void setCashierDataArrayList(ArrayList<CashierData> cashierDataArrayList) {
        this.cashierDataArrayList = cashierDataArrayList;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getOrder_auto_completion() {
        return order_auto_completion;
    }

    public void setOrder_auto_completion(String order_auto_completion) {
        this.order_auto_completion = order_auto_completion;
    }

    public String getOrder_auto_completion_time() {
        return order_auto_completion_time;
    }

    public void setOrder_auto_completion_time(String order_auto_completion_time) {
        this.order_auto_completion_time = order_auto_completion_time;
    }
    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBranch_number() {
        return branch_number;
    }

    public void setBranch_number(String branch_number) {
        this.branch_number = branch_number;
    }

    public String getBranch_address() {
        return branch_address;
    }

    public void setBranch_address(String branch_address) {
        this.branch_address = branch_address;
    }

    public String getBranch_opening_time() {
        return branch_opening_time;
    }

    public void setBranch_opening_time(String branch_opening_time) {
        this.branch_opening_time = branch_opening_time;
    }

    public String getBranch_closing_time() {
        return branch_closing_time;
    }

    public void setBranch_closing_time(String branch_closing_time) {
        this.branch_closing_time = branch_closing_time;
    }

    public String getBranch_city() {
        return branch_city;
    }

    public void setBranch_city(String branch_city) {
        this.branch_city = branch_city;
    }

    public String getBranch_state() {
        return branch_state;
    }

    public void setBranch_state(String branch_state) {
        this.branch_state = branch_state;
    }

    public String getBranch_country() {
        return branch_country;
    }

    public void setBranch_country(String branch_country) {
        this.branch_country = branch_country;
    }

    public String getOrder_auto_reject() {
        return order_auto_reject;
    }

    public void setOrder_auto_reject(String order_auto_reject) {
        this.order_auto_reject = order_auto_reject;
    }

    public String getOrder_auto_reject_time() {
        return order_auto_reject_time;
    }

    public void setOrder_auto_reject_time(String order_auto_reject_time) {
        this.order_auto_reject_time = order_auto_reject_time;
    }


}
