/*
 * Connects a CustomerViewHolder to its row layout by finding seven views by id and storing them in
 * the holder's fields. unbind releases them again.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class CustomerViewHolder_ViewBinding implements Unbinder {
  private CustomerViewHolder target;

  public CustomerViewHolder_ViewBinding(CustomerViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name identifies
    // which field's lookup failed if it does not.
    target.person_id = Utils.findRequiredViewAsType(source, R.id.person_id, "field 'person_id'", TextView.class);
    target.edit_customerCV = Utils.findRequiredViewAsType(source, R.id.edit_customerCV, "field 'edit_customerCV'", CardView.class);
    target.left_detailRV = Utils.findRequiredViewAsType(source, R.id.left_detailRV, "field 'left_detailRV'", RecyclerView.class);
    target.right_detailRV = Utils.findRequiredViewAsType(source, R.id.right_detailRV, "field 'right_detailRV'", RecyclerView.class);
    target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'address_layout'", LinearLayout.class);
    target.address_rv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'address_rv'", RecyclerView.class);
    target.newAddressLayout = Utils.findRequiredViewAsType(source, R.id.newAddressLayout, "field 'newAddressLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerViewHolder target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views, so the views are not kept
    // alive through it.
    target.person_id = null;
    target.edit_customerCV = null;
    target.left_detailRV = null;
    target.right_detailRV = null;
    target.address_layout = null;
    target.address_rv = null;
    target.newAddressLayout = null;
  }
}
