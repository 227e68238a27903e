package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to ringtone_status. manager_ringtone_status is the same key BranchModel reads, and it
 * stays null when absent.
 */
public class RingTone_Status {
    @SerializedName("msg")
    private String msg;
    @SerializedName("manager_ringtone_status")
    private String manager_ringtone_status;

    public String getMsg() {
        return msg;
    }

    public String getManager_ringtone_status() {
        return manager_ringtone_status;
    }
}
