/*
 * Connects the annotated view fields of OnlineOrdersViewHolder to views inside a row layout, and
 * clears those fields again on unbind. The constructor resolves each resource ID against the
 * source view and assigns the result straight into the holder's package-private fields, which
 * works because both classes share a package. unbind may be called only once, since it drops its
 * reference to the holder.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class OnlineOrdersViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind call is detected.
   */
  private OnlineOrdersViewHolder target;

  /**
   * Each lookup requires the view to exist under the given ID and to have the given type, or it
   * throws. The quoted field text is used only in that exception's message.
   */
  public OnlineOrdersViewHolder_ViewBinding(OnlineOrdersViewHolder target, View source) {
    this.target = target;

    target.open_tabCL = Utils.findRequiredViewAsType(source, R.id.open_tabCL, "field 'open_tabCL'", TextView.class);
    // other_status_cell is assigned here but not read by the holder's shown code.
    target.other_status_cell = Utils.findRequiredViewAsType(source, R.id.other_status_cell, "field 'other_status_cell'", ConstraintLayout.class);
    target.other_headerCL = Utils.findRequiredViewAsType(source, R.id.other_headerCL, "field 'other_headerCL'", ConstraintLayout.class);
    target.type_other_orderIV = Utils.findRequiredViewAsType(source, R.id.type_other_orderIV, "field 'type_other_orderIV'", ImageView.class);
    target.preparation_label = Utils.findRequiredViewAsType(source, R.id.preparation_label, "field 'preparation_label'", TextView.class);
    target.order_Timer = Utils.findRequiredViewAsType(source, R.id.order_Timer, "field 'order_Timer'", TextView.class);
    target.detail_click_tv = Utils.findRequiredViewAsType(source, R.id.detail_click_tv, "field 'detail_click_tv'", TextView.class);
    target.label_O_ID = Utils.findRequiredViewAsType(source, R.id.label_O_ID, "field 'label_O_ID'", TextView.class);
    target.order_total_price = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'order_total_price'", TextView.class);
    target.display_round_Tv = Utils.findRequiredViewAsType(source, R.id.display_round_Tv, "field 'display_round_Tv'", TextView.class);
    target.hardcode_informationRV2 = Utils.findRequiredViewAsType(source, R.id.hardcode_informationRV2, "field 'hardcode_informationRV2'", RecyclerView.class);
    target.contact_info_RV2 = Utils.findRequiredViewAsType(source, R.id.contact_info_RV2, "field 'contact_info_RV2'", RecyclerView.class);
    target.others_RV2 = Utils.findRequiredViewAsType(source, R.id.others_RV2, "field 'others_RV2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can still be cleared after this.target
    // has been set to null.
    OnlineOrdersViewHolder target = this.target;
    // A second unbind call throws here instead of clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the fields this class set. timerLayout, context and listener in the holder are
    // left untouched.
    target.open_tabCL = null;
    target.other_status_cell = null;
    target.other_headerCL = null;
    target.type_other_orderIV = null;
    target.preparation_label = null;
    target.order_Timer = null;
    target.detail_click_tv = null;
    target.label_O_ID = null;
    target.order_total_price = null;
    target.display_round_Tv = null;
    target.hardcode_informationRV2 = null;
    target.contact_info_RV2 = null;
    target.others_RV2 = null;
  }
}
