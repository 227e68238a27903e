/*
 * Connects a ProductChildAddonsViewHolder to the three views of its inflated row. The constructor
 * looks up each view by ID in the source view and writes it into the holder's package-private
 * fields, and unbind sets those fields back to null. ButterKnife.bind in the holder finds this
 * class by its name, so the name must match the holder class.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class ProductChildAddonsAdapter$ProductChildAddonsViewHolder_ViewBinding implements Unbinder {
  private ProductChildAddonsAdapter.ProductChildAddonsViewHolder target;

  @UiThread
  public ProductChildAddonsAdapter$ProductChildAddonsViewHolder_ViewBinding(
      ProductChildAddonsAdapter.ProductChildAddonsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the ID is absent from the row layout or
    // the view found is not of the given class.
    target.toppingHeight = Utils.findRequiredViewAsType(source, R.id.toppingHeight, "field 'toppingHeight'", ConstraintLayout.class);
    target.labelChildAddon = Utils.findRequiredViewAsType(source, R.id.labelChildAddon, "field 'labelChildAddon'", TextView.class);
    target.innerNotifyItemsRV = Utils.findRequiredViewAsType(source, R.id.innerNotifyItemsRV, "field 'innerNotifyItemsRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductChildAddonsAdapter.ProductChildAddonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toppingHeight = null;
    target.labelChildAddon = null;
    target.innerNotifyItemsRV = null;
  }
}
