package com.dalmenia.ordermanager.Data;

/**
 * One setting tab. Only tab_name can be read back; tab_id and isSelected have setters only and are
 * not readable from outside.
 */
public class SettingData {
    private String tab_name;
    private String tab_id;
    private boolean isSelected;

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
