/*
 * Models one online order as received in JSON. Gson fills the annotated fields from hyphenated
 * keys that cannot be Java identifiers, and four annotated lists hold header lines, contact
 * details, products and deals. The unannotated fields, such as seconds, position and the display
 * and label strings, are matched by Gson only under their own field names and are otherwise set
 * through their setters. Every scalar from JSON, prices and times included, is a string, so
 * comparisons and arithmetic need parsing by the caller.
 */
package com.dalmenia.ordermanager.Data.Models.OnlineOrders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an order also writes every list element, so ContactInfo, OrderProductData and
 * DealData must all be Serializable for that to work.
 */
public class OnlineOrder_Information implements Serializable {

    @SerializedName("order-id")
    private String order_ID;

    /**
     * The JSON key "sync_id" is stored in call_id, so the wire name differs from the field name
     * and from getCall_id.
     */
    @SerializedName("sync_id")
    private String call_id;

    /**
     * "order-from" is stored as order_received_Type; order_Type is a separate field filled from
     * "order-type".
     */
    @SerializedName("order-from")
    private String order_received_Type;

    @SerializedName("order-status")
    private String order_status;

    @SerializedName("order-type")
    private String order_Type;

    /**
     * Defaults to the empty string, so the getter returns "" when the key is absent, while an
     * explicit JSON null still overwrites it with null.
     */
    @SerializedName("payment-id")
    private String payment_id="";

    /**
     * The accept time arrives both here, labelled in seconds, and as order_accept_time; the two
     * are independent fields and nothing keeps them consistent.
     */
    @SerializedName("order-accept-time-seconds")
    private String order_accept_time_seconds="";

    @SerializedName("order-accept-time")
    private String order_accept_time;

    @SerializedName("order-date-time")
    private String order_Time;

    @SerializedName("price-unit")
    private String price_unit;

    /**
     * order_ready_time and order_ready_time_final come from separate keys, and each is stored
     * exactly as received.
     */
    @SerializedName("order-ready-time")
    private String order_ready_time;

    @SerializedName("order-ready-time-final")
    private String order_ready_time_final;

    @SerializedName("table-id")
    private String table_id;

    @SerializedName("order-total-price")
    private String order_total_price;

    @SerializedName("branch-id")
    private String branch_id;

    @SerializedName("selected_branch")
    private String selected_branch;

    @SerializedName("cashier_id")
    private String cashier_id;

    @SerializedName("cashier_session")
    private String cashier_session;

    /**
     * Like payment_id, the coordinates default to "", so an order without a location reads as
     * empty strings rather than null.
     */
    @SerializedName("order-latitude")
    private String order_latitude="";

    @SerializedName("order-longitude")
    private String order_longitude="";

    /**
     * Each list starts empty, so an order whose JSON lacks that key still has an iterable list;
     * the fields are public and can be reached without the getters.
     */
    @SerializedName("order-header-array")
    public ArrayList<String> order_headerArray=new ArrayList<>();

    @SerializedName("order-details")
    public ArrayList<ContactInfo> contactInfoArrayList=new ArrayList<>();

    @SerializedName("products")
    public ArrayList<OrderProductData>productDataArrayList=new ArrayList<>();

    @SerializedName("deals")
    public ArrayList<DealData>dealDataArrayList=new ArrayList<>();
    /**
     * Unlike the JSON-backed fields, seconds is an int starting at 0, and position also defaults
     * to 0.
     */
    private int seconds=0;
    private int position;
    private String order_displayTime;
    private String order_payment_Type;
    private String order_Items;
    private String order_Delivered;
    private String order_TypeLabel;



    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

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

    public String getSelected_branch() {
        return selected_branch;
    }

    public void setSelected_branch(String selected_branch) {
        this.selected_branch = selected_branch;
    }

    public int getSeconds() {
        return seconds;
    }

    /**
     * A plain assignment with no range check, so any int, including a negative one, is stored as
     * given.
     */
    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getOrder_ID() {
        return order_ID;
    }

    public void setOrder_ID(String order_ID) {
        this.order_ID = order_ID;
    }

    public String getCall_id() {
        return call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public String getOrder_Items() {
        return order_Items;
    }

    public void setOrder_Items(String order_Items) {
        this.order_Items = order_Items;
    }



    public String getOrder_received_Type() {
        return order_received_Type;
    }

    public void setOrder_received_Type(String order_received_Type) {
        this.order_received_Type = order_received_Type;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getOrder_total_price() {
        return order_total_price;
    }

    public void setOrder_total_price(String order_total_price) {
        this.order_total_price = order_total_price;
    }

    public String getOrder_ready_time() {
        return order_ready_time;
    }

    public void setOrder_ready_time(String order_ready_time) {
        this.order_ready_time = order_ready_time;
    }

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getOrder_ready_time_final() {
        return order_ready_time_final;
    }

    public void setOrder_ready_time_final(String order_ready_time_final) {
        this.order_ready_time_final = order_ready_time_final;
    }

    public String getOrder_Type() {
        return order_Type;
    }

    public void setOrder_Type(String order_Type) {
        this.order_Type = order_Type;
    }

    public String getOrder_Time() {
        return order_Time;
    }

    public void setOrder_Time(String order_Time) {
        this.order_Time = order_Time;
    }




    public String getOrder_payment_Type() {
        return order_payment_Type;
    }

    public void setOrder_payment_Type(String order_payment_Type) {
        this.order_payment_Type = order_payment_Type;
    }

    public String getOrder_TypeLabel() {
        return order_TypeLabel;
    }

    public void setOrder_TypeLabel(String order_TypeLabel) {
        this.order_TypeLabel = order_TypeLabel;
    }

    public String getOrder_Delivered() {
        return order_Delivered;
    }

    public void setOrder_Delivered(String order_Delivered) {
        this.order_Delivered = order_Delivered;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public ArrayList<String> getOrder_headerArray() {
        return order_headerArray;
    }

    /**
     * Replaces the list reference rather than copying it, so the caller's list becomes this
     * order's list; the other list setters work the same way.
     */
    public void setOrder_headerArray(ArrayList<String> order_headerArray) {
        this.order_headerArray = order_headerArray;
    }

    public ArrayList<ContactInfo> getContactInfoArrayList() {
        return contactInfoArrayList;
    }

    public void setContactInfoArrayList(ArrayList<ContactInfo> contactInfoArrayList) {
        this.contactInfoArrayList = contactInfoArrayList;
    }

    public ArrayList<OrderProductData> getProductDataArrayList() {
        return productDataArrayList;
    }

    public void setProductDataArrayList(ArrayList<OrderProductData> productDataArrayList) {
        this.productDataArrayList = productDataArrayList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOrder_accept_time() {
        return order_accept_time;
    }

    public void setOrder_accept_time(String order_accept_time) {
        this.order_accept_time = order_accept_time;
    }

    /**
     * Returns "" for an order whose JSON lacked the key, so a caller parsing it as a number must
     * handle the empty case.
     */
    public String getOrder_accept_time_seconds() {
        return order_accept_time_seconds;
    }

    public void setOrder_accept_time_seconds(String order_accept_time_seconds) {
        this.order_accept_time_seconds = order_accept_time_seconds;
    }

    public String getOrder_displayTime() {
        return order_displayTime;
    }

    public void setOrder_displayTime(String order_displayTime) {
        this.order_displayTime = order_displayTime;
    }

    public String getOrder_latitude() {
        return order_latitude;
    }

    public void setOrder_latitude(String order_latitude) {
        this.order_latitude = order_latitude;
    }

    public String getOrder_longitude() {
        return order_longitude;
    }

    public void setOrder_longitude(String order_longitude) {
        this.order_longitude = order_longitude;
    }

    public ArrayList<DealData> getDealDataArrayList() {
        return dealDataArrayList;
    }

    public void setDealDataArrayList(ArrayList<DealData> dealDataArrayList) {
        this.dealDataArrayList = dealDataArrayList;
    }
}
