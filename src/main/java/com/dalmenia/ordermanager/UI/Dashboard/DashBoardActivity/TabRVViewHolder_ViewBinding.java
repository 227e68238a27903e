/*
 * Looks up a TabRVViewHolder's six view fields by id in the cell view and nulls them on unbind, as
 * ButterKnife's Unbinder.
 */
package com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class TabRVViewHolder_ViewBinding implements Unbinder {
    private TabRVViewHolder target;

    /**
     * Each lookup throws, naming the field in its message, if the id is missing from the layout or
     * the view is not of the requested class. A layout change therefore surfaces as soon as the
     * holder is created.
     */
    public TabRVViewHolder_ViewBinding(TabRVViewHolder target, View source) {
        this.target = target;

        target.parentClick = Utils.findRequiredViewAsType(source, R.id.parentClick, "field 'parentClick'", ConstraintLayout.class);
        target.unselectedConstraintLayout = Utils.findRequiredViewAsType(source, R.id.unselectedConstraintLayout, "field 'unselectedConstraintLayout'", ConstraintLayout.class);
        target.unselectedIV = Utils.findRequiredViewAsType(source, R.id.unselectedIV, "field 'unselectedIV'", ImageView.class);
        target.tabSelectedCL = Utils.findRequiredViewAsType(source, R.id.tabSelectedCL, "field 'tabSelectedCL'", ConstraintLayout.class);
        target.tabSelectIV = Utils.findRequiredViewAsType(source, R.id.tabSelectIV, "field 'tabSelectIV'", ImageView.class);
        target.tabSelectTV = Utils.findRequiredViewAsType(source, R.id.tabSelectTV, "field 'tabSelectTV'", TextView.class);
    }

    @Override
    public void unbind() {
        TabRVViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentClick = null;
        target.unselectedConstraintLayout = null;
        target.unselectedIV = null;
        target.tabSelectedCL = null;
        target.tabSelectIV = null;
        target.tabSelectTV = null;
    }
}
