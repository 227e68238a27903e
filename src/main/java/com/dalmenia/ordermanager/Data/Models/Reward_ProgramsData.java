package com.dalmenia.ordermanager.Data.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Reward program read by Gson. program_name defaults to "" when the key is absent, and the
 * untagged isSelected flag starts false.
 */
public class Reward_ProgramsData {
    @SerializedName("program_id")
    private String program_id;
    @SerializedName("program_name")
    private String program_name = "";
    private boolean isSelected;

    public String getProgram_id() {
        return program_id;
    }

    public String getProgram_name() {
        return program_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
