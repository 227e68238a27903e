package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One element of BranchModel's countries list. Gson reads only country_name.
 */
public class Countries {
    @SerializedName("country_name")
    private String country_name;

    public String getCountry_name() {
        return country_name;
    }
}
