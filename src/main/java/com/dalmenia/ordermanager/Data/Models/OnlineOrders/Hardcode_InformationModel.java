/*
 * Pairs a key string with a value string; the constructor sets both together, each setter replaces
 * one of them, and no method checks for null or empty input.
 */
package com.dalmenia.ordermanager.Data.Models.OnlineOrders;

public class Hardcode_InformationModel {
    private String hardcode_Key;
    private String hardcode_value;

    public Hardcode_InformationModel(String hardcode_Key, String hardcode_value) {
        this.hardcode_Key = hardcode_Key;
        this.hardcode_value = hardcode_value;
    }

    public String getHardcode_Key() {
        return hardcode_Key;
    }

    public void setHardcode_Key(String hardcode_Key) {
        this.hardcode_Key = hardcode_Key;
    }

    public String getHardcode_value() {
        return hardcode_value;
    }

    public void setHardcode_value(String hardcode_value) {
        this.hardcode_value = hardcode_value;
    }
}
