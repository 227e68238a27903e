/*
 * Gson fills status from the reply to user_logout; it stays null if absent.
 */
package com.dalmenia.ordermanager.Data;

import com.google.gson.annotations.SerializedName;

public class BaseModel {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
