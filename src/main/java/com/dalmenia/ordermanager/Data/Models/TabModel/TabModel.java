package com.dalmenia.ordermanager.Data.Models.TabModel;

/**
 * Describes one tab: two drawable resource ids, a selection flag, an id and a name. The ints stay
 * 0 until set, which is not a valid resource id.
 */
public class TabModel {
    /**
     * Two separate ids are kept, one named for the unselected state and one plain.
     */
    private int unselectedDrawble;
    private int drawable;
    private boolean isSelected;
    private String tab_Id;
    private String tab_Name;

    public int getUnselectedDrawble() {
        return unselectedDrawble;
    }

    public void setUnselectedDrawble(int unselectedDrawble) {
        this.unselectedDrawble = unselectedDrawble;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * tab_Id has a setter but no getter, so it cannot be read outside this class.
     */
    public void setTab_Id(String tab_Id) {
        this.tab_Id = tab_Id;
    }

    public String getTab_Name() {
        return tab_Name;
    }

    public void setTab_Name(String tab_Name) {
        this.tab_Name = tab_Name;
    }
}
