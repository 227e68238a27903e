/*
 * Wires a RejectOrderViewHolder to its row. The constructor finds the name label, selection icon
 * and clickable card by ID in the row view and stores them in the holder, and unbind nulls those
 * fields again so the holder no longer refers to the views.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class RejectOrderAdapter$RejectOrderViewHolder_ViewBinding implements Unbinder {
  private RejectOrderAdapter.RejectOrderViewHolder target;

  @UiThread
  public RejectOrderAdapter$RejectOrderViewHolder_ViewBinding(
      RejectOrderAdapter.RejectOrderViewHolder target, View source) {
    this.target = target;

    target.rejectOrderName = Utils.findRequiredViewAsType(source, R.id.rejectOrderName, "field 'rejectOrderName'", TextView.class);
    target.rejectSelectionIV = Utils.findRequiredViewAsType(source, R.id.rejectSelectionIV, "field 'rejectSelectionIV'", ImageView.class);
    target.rejectOrderClickCV = Utils.findRequiredViewAsType(source, R.id.rejectOrderClickCV, "field 'rejectOrderClickCV'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RejectOrderAdapter.RejectOrderViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call before the holder's
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rejectOrderName = null;
    target.rejectSelectionIV = null;
    target.rejectOrderClickCV = null;
  }
}
