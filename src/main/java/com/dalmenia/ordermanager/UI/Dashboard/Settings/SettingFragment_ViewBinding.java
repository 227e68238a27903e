/*
 * Connects SettingFragment's three view fields to the views with matching ids in the inflated
 * layout, throwing an error that names the field if a view is missing or has another type, and
 * clears them again on unbind. The constructor must run before the fragment touches these fields.
 * unbind works only once, because clearing target makes a second call throw IllegalStateException.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Settings;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalmenia.ordermanager.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.log_out_button = Utils.findRequiredViewAsType(source, R.id.log_out_button, "field 'log_out_button'", CardView.class);
    target.logOutLoaderPb = Utils.findRequiredViewAsType(source, R.id.logOutLoaderPb, "field 'logOutLoaderPb'", SpinKitView.class);
    target.settings_RV = Utils.findRequiredViewAsType(source, R.id.settings_RV, "field 'settings_RV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.log_out_button = null;
    target.logOutLoaderPb = null;
    target.settings_RV = null;
  }
}
