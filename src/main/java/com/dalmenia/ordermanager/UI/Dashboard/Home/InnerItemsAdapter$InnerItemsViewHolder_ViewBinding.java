/*
 * Fills the two views of an InnerItemsViewHolder, the label and its card, from the item view by
 * id, and throws if either is missing or of the wrong type. unbind nulls both fields and throws if
 * it is called a second time.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class InnerItemsAdapter$InnerItemsViewHolder_ViewBinding implements Unbinder {
  private InnerItemsAdapter.InnerItemsViewHolder target;

  public InnerItemsAdapter$InnerItemsViewHolder_ViewBinding(InnerItemsAdapter.InnerItemsViewHolder target,
      View source) {
    this.target = target;

    target.inner_addon_type = Utils.findRequiredViewAsType(source, R.id.inner_addon_type, "field 'inner_addon_type'", TextView.class);
    target.addonCL = Utils.findRequiredViewAsType(source, R.id.addonCL, "field 'addonCL'", CardView.class);
  }

  @Override
  public void unbind() {
    InnerItemsAdapter.InnerItemsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inner_addon_type = null;
    target.addonCL = null;
  }
}
