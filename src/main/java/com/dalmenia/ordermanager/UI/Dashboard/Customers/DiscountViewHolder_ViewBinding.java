/*
 * Connects a DiscountViewHolder to its row by finding the selection image and the name text by id.
 * unbind clears both again.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class DiscountViewHolder_ViewBinding implements Unbinder {
  private DiscountViewHolder target;

  public DiscountViewHolder_ViewBinding(DiscountViewHolder target, View source) {
    this.target = target;

    // Each view must exist in the row with the stated type.
    target.SelectedIV = Utils.findRequiredViewAsType(source, R.id.SelectedIV, "field 'SelectedIV'", ImageView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.programName, "field 'programName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SelectedIV = null;
    target.programName = null;
  }
}
