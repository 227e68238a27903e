/*
 * Binds a TimePlacedRVViewHolder to the five views of its row. Two cards, the time label and two
 * images are looked up by ID in the inflated row and stored in the holder's fields, and unbind
 * clears those fields again. Each name, spelling included, must match both the holder's field and
 * the ID in R.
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

public class TimePlacedRVAdapter$TimePlacedRVViewHolder_ViewBinding implements Unbinder {
  private TimePlacedRVAdapter.TimePlacedRVViewHolder target;

  @UiThread
  public TimePlacedRVAdapter$TimePlacedRVViewHolder_ViewBinding(
      TimePlacedRVAdapter.TimePlacedRVViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the row layout or the view found has another
    // class, so the layout and the holder must stay in step.
    target.slecetTimeCV = Utils.findRequiredViewAsType(source, R.id.slecetTimeCV, "field 'slecetTimeCV'", CardView.class);
    target.TimerCardViewCV = Utils.findRequiredViewAsType(source, R.id.TimerCardViewCV, "field 'TimerCardViewCV'", CardView.class);
    target.orderDisplayTime = Utils.findRequiredViewAsType(source, R.id.orderDisplayTime, "field 'orderDisplayTime'", TextView.class);
    target.clockIVImageView = Utils.findRequiredViewAsType(source, R.id.clockIVImageView, "field 'clockIVImageView'", ImageView.class);
    target.ImaageViewSelection = Utils.findRequiredViewAsType(source, R.id.ImaageViewSelection, "field 'ImaageViewSelection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePlacedRVAdapter.TimePlacedRVViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slecetTimeCV = null;
    target.TimerCardViewCV = null;
    target.orderDisplayTime = null;
    target.clockIVImageView = null;
    target.ImaageViewSelection = null;
  }
}
