/*
 * Looks up the row's four views by id in the item view and assigns them to the SettingViewHolder
 * fields, throwing if any view is missing or has another type; unbind sets them back to null.
 * ButterKnife.bind in the holder's constructor creates this binding, so the fields are set before
 * bind is ever called.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class SettingViewHolder_ViewBinding implements Unbinder {
  private SettingViewHolder target;

  @UiThread
  public SettingViewHolder_ViewBinding(SettingViewHolder target, View source) {
    this.target = target;

    target.setting_tab = Utils.findRequiredViewAsType(source, R.id.setting_tab, "field 'setting_tab'", ConstraintLayout.class);
    target.tab_name = Utils.findRequiredViewAsType(source, R.id.tab_name, "field 'tab_name'", TextView.class);
    target.arrow_IV = Utils.findRequiredViewAsType(source, R.id.arrow_IV, "field 'arrow_IV'", ImageView.class);
    target.switch_notiofication = Utils.findRequiredViewAsType(source, R.id.switch_notiofication, "field 'switch_notiofication'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind fails at the null check above
    // instead of running twice.
    this.target = null;

    target.setting_tab = null;
    target.tab_name = null;
    target.arrow_IV = null;
    target.switch_notiofication = null;
  }
}
