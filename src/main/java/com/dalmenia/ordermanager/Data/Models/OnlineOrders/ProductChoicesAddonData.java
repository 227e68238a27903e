package com.dalmenia.ordermanager.Data.Models.OnlineOrders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One choice group of a product: its name plus an addons list. Despite the field name, the list
 * holds plain Strings that Gson reads one per array element.
 */
public class ProductChoicesAddonData implements Serializable {
    @SerializedName("choices_name")
    private String choices_Name;
    @SerializedName("addons")
    private ArrayList<String> addonModelArrayList = new ArrayList<>();

    public String getChoices_Name() {
        return choices_Name;
    }

    public ArrayList<String> getAddonModelArrayList() {
        return addonModelArrayList;
    }
}
