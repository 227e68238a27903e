/*
 * Holds one postal address read by Gson, and it is the element type of CustomerData's addresses
 * list. Each field takes the JSON key of the same spelling, and any key the reply omits leaves its
 * field null. The public setters let code edit an instance after parsing.
 */
package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

public class AddressData {
    @SerializedName("id")
    private String id;
    /**
     * Two separate street lines are kept. A caller that wants one line must join them itself.
     */
    @SerializedName("street_address_1")
    private String street_address_1;
    @SerializedName("street_address_2")
    private String street_address_2;
    /**
     * The zip code is a String, so leading zeros and letters are kept exactly as received.
     */
    @SerializedName("zip_code")
    private String zip_code;
    @SerializedName("country")
    private String country;
    @SerializedName("state")
    private String state;
    @SerializedName("city")
    private String city;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStreet_address_1() {
        return street_address_1;
    }

    public void setStreet_address_1(String street_address_1) {
        this.street_address_1 = street_address_1;
    }

    public String getStreet_address_2() {
        return street_address_2;
    }

    public void setStreet_address_2(String street_address_2) {
        this.street_address_2 = street_address_2;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
