package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the all_branches reply. It bundles branches, reject reasons, order times, the
 * three alert settings, customers and reward data, and EventClass passes it on as one object.
 */
public class BranchModel {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    /**
     * Every list starts as an empty ArrayList, because Gson runs the default field initializers
     * before reading. A key the reply omits leaves its list empty, while an explicit JSON null
     * replaces it with null.
     */
    @SerializedName("branches")
    private ArrayList<Branch_Data> branch_dataArrayList = new ArrayList<>();
    @SerializedName("reject_reasons")
    private ArrayList<RejectOrderData> rejectOrderDataArrayList = new ArrayList<>();
    @SerializedName("order_times")
    private ArrayList<TimePlacedOrderData> timePlacedOrderDataArrayList = new ArrayList<>();
    /**
     * The three alert settings are kept as Strings, the same keys that Notify_status,
     * RingTone_Status and BeepStatus read.
     */
    @SerializedName("manager_notify")
    private String manager_notify;
    @SerializedName("manager_ringtone_status")
    private String manager_ringtone_status;
    @SerializedName("manager_continue_beep_status")
    private String manager_continue_beep_status;
    @SerializedName("customers")
    private ArrayList<CustomerData> customerDataArrayList = new ArrayList<>();
    /**
     * Uses the same CustomerData element type as customers, but is filled from the separate
     * loadmore key.
     */
    @SerializedName("loadmore")
    private ArrayList<CustomerData> loadmore_ArrayList = new ArrayList<>();
    @SerializedName("reward_programs")
    private ArrayList<Reward_ProgramsData> reward_programsDataArrayList = new ArrayList<>();
    @SerializedName("reward_discounts")
    private ArrayList<Reward_DiscountsData> reward_discountsDataArrayList = new ArrayList<>();
    @SerializedName("countries")
    private ArrayList<Countries> countriesArrayList = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Each list getter returns the stored list itself, not a copy, so a caller's additions or
     * removals change this model.
     */
    public ArrayList<Branch_Data> getBranch_dataArrayList() {
        return branch_dataArrayList;
    }

    public ArrayList<RejectOrderData> getRejectOrderDataArrayList() {
        return rejectOrderDataArrayList;
    }

    public ArrayList<TimePlacedOrderData> getTimePlacedOrderDataArrayList() {
        return timePlacedOrderDataArrayList;
    }

    public String getManager_notify() {
        return manager_notify;
    }

    public String getManager_ringtone_status() {
        return manager_ringtone_status;
    }

    public String getManager_continue_beep_status() {
        return manager_continue_beep_status;
    }

    public ArrayList<CustomerData> getCustomerDataArrayList() {
        return customerDataArrayList;
    }

    public ArrayList<CustomerData> getLoadmore_ArrayList() {
        return loadmore_ArrayList;
    }

    public ArrayList<Reward_ProgramsData> getReward_programsDataArrayList() {
        return reward_programsDataArrayList;
    }

    public ArrayList<Reward_DiscountsData> getReward_discountsDataArrayList() {
        return reward_discountsDataArrayList;
    }

    public ArrayList<Countries> getCountriesArrayList() {
        return countriesArrayList;
    }
}
