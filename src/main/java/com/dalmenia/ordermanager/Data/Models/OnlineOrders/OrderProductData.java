/*
 * Represents one product line of an order, including deal fields and the chosen add-ons, mapped by
 * Gson from mostly hyphenated JSON keys. Every string field starts as "", so an absent key reads
 * as empty text, and only an explicit JSON null yields null. An unannotated list of the same class
 * lets a product contain further products, which makes the type recursive.
 */
package com.dalmenia.ordermanager.Data.Models.OnlineOrders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization reaches both nested lists; the recursive list is covered by this class, while
 * the add-on list also needs ProductChoicesAddonData to be Serializable.
 */
public class OrderProductData implements Serializable {
    @SerializedName("product-id")
    private String product_ID="";
    @SerializedName("product-name")
    private String product_Name="";
    @SerializedName("product-price")
    private String product_Price="";
    @SerializedName("product-quantity")
    private String product_Quantity="";
    /**
     * This value is kept as a string rather than a boolean, so any check on it must compare text;
     * the same applies to isDeal.
     */
    @SerializedName("product-addons-available")
    private String product_hasAddon="";
    @SerializedName("price-unit")
    private String price_unit="";
    @SerializedName("product-note")
    private String product_note="";

    @SerializedName("kitchen")
    private String kitchen="";
    @SerializedName("isDeal")
    private String isDeal="";

    @SerializedName("deal-name")
    private String deal_name="";

    @SerializedName("deal-quantity")
    private String deal_quantity="";

    @SerializedName("deal-price")
    private String deal_price="";

    /**
     * Unlike the hyphenated product keys, this key uses underscores and must match "deal_sync_id"
     * exactly.
     */
    @SerializedName("deal_sync_id")
    private String deal_sync_id="";

    /**
     * Starts empty, so a product whose JSON lacks "product-addons" still has a usable empty list.
     */
    @SerializedName("product-addons")
    public ArrayList<ProductChoicesAddonData>productChoicesAddonDataArrayList=new ArrayList<>();

    public ArrayList<OrderProductData>productDataArrayList=new ArrayList<>();


    public String getDeal_sync_id() {
        return deal_sync_id;
    }

    public void setDeal_sync_id(String deal_sync_id) {
        this.deal_sync_id = deal_sync_id;
    }

    public String getProduct_ID() {
        return product_ID;
    }

    public void setProduct_ID(String product_ID) {
        this.product_ID = product_ID;
    }

    public String getProduct_Name() {
        return product_Name;
    }

    public void setProduct_Name(String product_Name) {
        this.product_Name = product_Name;
    }

    public String getProduct_Price() {
        return product_Price;
    }

    public void setProduct_Price(String product_Price) {
        this.product_Price = product_Price;
    }

    public String getProduct_Quantity() {
        return product_Quantity;
    }

    public void setProduct_Quantity(String product_Quantity) {
        this.product_Quantity = product_Quantity;
    }

    public String getProduct_hasAddon() {
        return product_hasAddon;
    }

    public void setProduct_hasAddon(String product_hasAddon) {
        this.product_hasAddon = product_hasAddon;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getProduct_note() {
        return product_note;
    }

    public void setProduct_note(String product_note) {
        this.product_note = product_note;
    }

    public String getKitchen() {
        return kitchen;
    }

    public void setKitchen(String kitchen) {
        this.kitchen = kitchen;
    }

    public ArrayList<ProductChoicesAddonData> getProductChoicesAddonDataArrayList() {
        return productChoicesAddonDataArrayList;
    }

    public void setProductChoicesAddonDataArrayList(ArrayList<ProductChoicesAddonData> productChoicesAddonDataArrayList) {
        this.productChoicesAddonDataArrayList = productChoicesAddonDataArrayList;
    }

    public String getIsDeal() {
        return isDeal;
    }

    public void setIsDeal(String isDeal) {
        this.isDeal = isDeal;
    }

    public String getDeal_name() {
        return deal_name;
    }

    public void setDeal_name(String deal_name) {
        this.deal_name = deal_name;
    }

    public String getDeal_quantity() {
        return deal_quantity;
    }

    public void setDeal_quantity(String deal_quantity) {
        this.deal_quantity = deal_quantity;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public void setDeal_price(String deal_price) {
        this.deal_price = deal_price;
    }

    public ArrayList<OrderProductData> getProductDataArrayList() {
        return productDataArrayList;
    }

    /**
     * Stores the given list itself, so the caller and this product share it; the add-on setter
     * behaves the same way.
     */
    public void setProductDataArrayList(ArrayList<OrderProductData> productDataArrayList) {
        this.productDataArrayList = productDataArrayList;
    }
}
