package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Reward discount read by Gson. program_id uses the same JSON key as
 * Reward_ProgramsData.program_id.
 */
public class Reward_DiscountsData {
    @SerializedName("discount_id")
    private String discount_id;
    /**
     * Starts as an empty string, so an absent key gives "" instead of null. An explicit JSON null
     * still sets null.
     */
    @SerializedName("discount_name")
    private String discount_name = "";
    @SerializedName("program_id")
    private String program_id;
    /**
     * Untagged flag that starts false and is changed through setSelected.
     */
    private boolean isSelected;

    public String getDiscount_id() {
        return discount_id;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public String getProgram_id() {
        return program_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
