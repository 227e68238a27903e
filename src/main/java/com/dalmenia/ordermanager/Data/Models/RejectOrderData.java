/*
 * Holds one rejection reason from JSON, with "id" stored in rejectOrder_id and "reason" in
 * rejectOrderName, plus an unannotated selection flag that starts false.
 */
package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RejectOrderData implements Serializable {
    @SerializedName("id")
    private String rejectOrder_id;
    @SerializedName("reason")
    private String rejectOrderName;
    /**
     * The flag is not transient, so Gson also writes it as "isSelected" when serializing this
     * object.
     */
    private boolean isSelected;


    public String getRejectOrder_id() {
        return rejectOrder_id;
    }

    public void setRejectOrder_id(String rejectOrder_id) {
        this.rejectOrder_id = rejectOrder_id;
    }

    public String getRejectOrderName() {
        return rejectOrderName;
    }

    public void setRejectOrderName(String rejectOrderName) {
        this.rejectOrderName = rejectOrderName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
