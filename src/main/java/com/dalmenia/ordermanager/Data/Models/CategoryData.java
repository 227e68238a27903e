/*
 * Holds one category's name, id, status text and a selection flag; the flag is toggled
 * independently of the three strings, and no method validates or derives any value.
 */
package com.dalmenia.ordermanager.Data.Models;

/**
 * Plain holder with no Gson annotations, and not Serializable. All strings start null and
 * isSelected starts false.
 */
public class CategoryData {
    private String category_Name;
    private String category_ID;
    private String category_status;
    private boolean isSelected;



    /**
     * Status is free text; nothing here limits it to particular values.
     */
    public String getCategory_status() {
        return category_status;
    }

    public void setCategory_status(String category_status) {
        this.category_status = category_status;
    }

    public String getCategory_Name() {
        return category_Name;
    }

    public void setCategory_Name(String category_Name) {
        this.category_Name = category_Name;
    }

    public String getCategory_ID() {
        return category_ID;
    }

    public void setCategory_ID(String category_ID) {
        this.category_ID = category_ID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
