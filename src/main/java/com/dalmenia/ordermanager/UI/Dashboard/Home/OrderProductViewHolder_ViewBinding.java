/*
 * Connects the annotated view fields of OrderProductViewHolder to views inside a product row
 * layout, and clears them on unbind. The constructor looks up each resource ID in the source view
 * and writes the result straight into the holder's package-private fields. unbind releases the
 * holder, and a second call throws.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class OrderProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OrderProductViewHolder target;

  /**
   * Each lookup throws if the ID is missing from the source view or the view is not of the stated
   * type. The quoted text names the field in that error.
   */
  public OrderProductViewHolder_ViewBinding(OrderProductViewHolder target, View source) {
    this.target = target;

    target.productQntyLabel = Utils.findRequiredViewAsType(source, R.id.productQntyLabel, "field 'productQntyLabel'", TextView.class);
    target.productLabelTV = Utils.findRequiredViewAsType(source, R.id.productLabelTV, "field 'productLabelTV'", TextView.class);
    target.productRupeesTV = Utils.findRequiredViewAsType(source, R.id.productRupeesTV, "field 'productRupeesTV'", TextView.class);
    // The two nested lists and both note containers are bound here alongside the text views, so
    // the layout must define all eleven IDs.
    target.productchildAddonsRV = Utils.findRequiredViewAsType(source, R.id.productchildAddonsRV, "field 'productchildAddonsRV'", RecyclerView.class);
    target.note_CL = Utils.findRequiredViewAsType(source, R.id.note_CL, "field 'note_CL'", ConstraintLayout.class);
    target.lebel = Utils.findRequiredViewAsType(source, R.id.lebel, "field 'lebel'", TextView.class);
    target.displayNote = Utils.findRequiredViewAsType(source, R.id.displayNote, "field 'displayNote'", TextView.class);
    target.deal_product_RV = Utils.findRequiredViewAsType(source, R.id.deal_product_RV, "field 'deal_product_RV'", RecyclerView.class);
    target.deal_note_CL = Utils.findRequiredViewAsType(source, R.id.deal_note_CL, "field 'deal_note_CL'", ConstraintLayout.class);
    target.lebel_deal_note = Utils.findRequiredViewAsType(source, R.id.lebel_deal_note, "field 'lebel_deal_note'", TextView.class);
    target.displayDealNote = Utils.findRequiredViewAsType(source, R.id.displayDealNote, "field 'displayDealNote'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the reference is dropped, so its fields can still be
    // cleared below.
    OrderProductViewHolder target = this.target;
    // Refuses to run twice, since this.target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // parentCL and parentProductCL are not touched here; the holder set them itself with
    // findViewById.
    target.productQntyLabel = null;
    target.productLabelTV = null;
    target.productRupeesTV = null;
    target.productchildAddonsRV = null;
    target.note_CL = null;
    target.lebel = null;
    target.displayNote = null;
    target.deal_product_RV = null;
    target.deal_note_CL = null;
    target.lebel_deal_note = null;
    target.displayDealNote = null;
  }
}
