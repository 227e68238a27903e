/*
 * Binds TabActivity's tabsRecyclerView and viewPager fields to views found by id, and nulls them
 * again on unbind.
 */
package com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.views_customwidgets.CustomViewPager;

public class TabActivity_ViewBinding implements Unbinder {
  private TabActivity target;

  public TabActivity_ViewBinding(TabActivity target) {
    // For an activity, the window's decor view is the search root, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TabActivity_ViewBinding(TabActivity target, View source) {
    this.target = target;

    target.tabsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabsRecyclerView, "field 'tabsRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    TabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating silently.
    this.target = null;

    target.tabsRecyclerView = null;
    target.viewPager = null;
  }
}
