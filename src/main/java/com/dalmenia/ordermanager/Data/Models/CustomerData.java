package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Customer record read by Gson from the customers and loadmore arrays. Its customer_* strings line
 * up by name with the form fields of getCustomerStatus, which takes them as separate arguments.
 * Every scalar has a setter, so a screen can edit a parsed customer before sending it back. The
 * list fields have getters only, and each getter returns the stored list itself, so changes go
 * through add and remove on that list.
 */
public class CustomerData {
    @SerializedName("customer_id")
    private String customer_id;
    @SerializedName("customer_name")
    private String customer_name;
    @SerializedName("customer_phone")
    private String customer_phone;
    @SerializedName("customer_email")
    private String customer_email;
    @SerializedName("customer_gender")
    private String customer_gender;
    @SerializedName("customer_address")
    private String customer_address;
    @SerializedName("customer_city")
    private String customer_city;
    @SerializedName("customer_state")
    private String customer_state;
    @SerializedName("customer_country")
    private String customer_country;
    @SerializedName("customer_loyalty_program")
    private String customer_loyalty_program;
    @SerializedName("customer_loyalty_program_id")
    private String customer_loyalty_program_id;
    @SerializedName("customer_loyalty_discount_id")
    private String customer_loyalty_discount_id;
    private String customer_operation;
    private String streetAddress;
    private String zipCode;
    private String address_id;
    /**
     * Starts empty and stays empty when the reply has no addresses key. A JSON null replaces it
     * with null.
     */
    @SerializedName("addresses")
    private ArrayList<AddressData> addressDataArrayList = new ArrayList<>();
    public ArrayList<CustomerPersonalDetails> customerPersonalDetailsArrayList = new ArrayList<>();
    public ArrayList<Reward_ProgramsData> reward_programsDataArrayList = new ArrayList<>();
    public ArrayList<Reward_DiscountsData> reward_discountsDataArrayList = new ArrayList<>();

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public String getCustomer_gender() {
        return customer_gender;
    }

    public void setCustomer_gender(String customer_gender) {
        this.customer_gender = customer_gender;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_city() {
        return customer_city;
    }

    public void setCustomer_city(String customer_city) {
        this.customer_city = customer_city;
    }

    public String getCustomer_state() {
        return customer_state;
    }

    public void setCustomer_state(String customer_state) {
        this.customer_state = customer_state;
    }

    public String getCustomer_country() {
        return customer_country;
    }

    public void setCustomer_country(String customer_country) {
        this.customer_country = customer_country;
    }

    public String getCustomer_loyalty_program() {
        return customer_loyalty_program;
    }

    public void setCustomer_loyalty_program(String customer_loyalty_program) {
        this.customer_loyalty_program = customer_loyalty_program;
    }

    public String getCustomer_loyalty_program_id() {
        return customer_loyalty_program_id;
    }

    public void setCustomer_loyalty_program_id(String customer_loyalty_program_id) {
        this.customer_loyalty_program_id = customer_loyalty_program_id;
    }

    public String getCustomer_loyalty_discount_id() {
        return customer_loyalty_discount_id;
    }

    public void setCustomer_loyalty_discount_id(String customer_loyalty_discount_id) {
        this.customer_loyalty_discount_id = customer_loyalty_discount_id;
    }

    public String getCustomer_operation() {
        return customer_operation;
    }

    public void setCustomer_operation(String customer_operation) {
        this.customer_operation = customer_operation;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public ArrayList<AddressData> getAddressDataArrayList() {
        return addressDataArrayList;
    }

    public ArrayList<CustomerPersonalDetails> getCustomerPersonalDetailsArrayList() {
        return customerPersonalDetailsArrayList;
    }

    public ArrayList<Reward_ProgramsData> getReward_programsDataArrayList() {
        return reward_programsDataArrayList;
    }

    public ArrayList<Reward_DiscountsData> getReward_discountsDataArrayList() {
        return reward_discountsDataArrayList;
    }
}
