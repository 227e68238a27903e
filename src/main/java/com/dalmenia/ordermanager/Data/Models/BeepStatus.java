package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to beep_status. Gson fills msg and manager_continue_beep_status, the same status key
 * BranchModel carries, and leaves them null when absent.
 */
public class BeepStatus {
    @SerializedName("msg")
    private String msg;
    @SerializedName("manager_continue_beep_status")
    private String manager_continue_beep_status;

    public String getMsg() {
        return msg;
    }

    public String getManager_continue_beep_status() {
        return manager_continue_beep_status;
    }
}
