package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to notify_status. manager_notify is the same key BranchModel reads, and it stays null when
 * absent.
 */
public class Notify_status {
    @SerializedName("msg")
    private String msg;
    @SerializedName("manager_notify")
    private String manager_notify;

    public String getMsg() {
        return msg;
    }

    public String getManager_notify() {
        return manager_notify;
    }
}
