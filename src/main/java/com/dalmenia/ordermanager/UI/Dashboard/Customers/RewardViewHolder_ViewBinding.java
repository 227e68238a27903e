/*
 * Fills a RewardViewHolder's two view fields by id from the row view and clears them again on
 * unbind, as ButterKnife's Unbinder.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class RewardViewHolder_ViewBinding implements Unbinder {
    private RewardViewHolder target;

    public RewardViewHolder_ViewBinding(RewardViewHolder target, View source) {
        this.target = target;

        // Throws an exception naming the field if the layout lacks this id or the view is of
        // another class.
        target.SelectedIV = Utils.findRequiredViewAsType(source, R.id.SelectedIV, "field 'SelectedIV'", ImageView.class);
        target.programName = Utils.findRequiredViewAsType(source, R.id.programName, "field 'programName'", TextView.class);
    }

    @Override
    public void unbind() {
        RewardViewHolder target = this.target;
        // A second unbind throws because the first one dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.SelectedIV = null;
        target.programName = null;
    }
}
