/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor looks up thirteen
 * views in source by id and stores each one, cast to its declared type, in a field of the
 * fragment. unbind later sets those same fields back to null. The fragment is kept in target
 * between the two calls, so unbind works only once.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalmenia.ordermanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as a sign of a second call.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class, naming the field from the quoted description, so every one
    // of these views must exist in the layout with the expected type.
    target.home_header_IV = Utils.findRequiredViewAsType(source, R.id.home_header_IV, "field 'home_header_IV'", CircleImageView.class);
    target.rest_NameTV = Utils.findRequiredViewAsType(source, R.id.rest_NameTV, "field 'rest_NameTV'", TextView.class);
    target.rest_TypeTV = Utils.findRequiredViewAsType(source, R.id.rest_TypeTV, "field 'rest_TypeTV'", TextView.class);
    target.dropDownCL = Utils.findRequiredViewAsType(source, R.id.dropDownCL, "field 'dropDownCL'", ConstraintLayout.class);
    target.current_branch_spinner = Utils.findRequiredViewAsType(source, R.id.current_branch_spinner, "field 'current_branch_spinner'", Spinner.class);
    target.orders_categoryRV = Utils.findRequiredViewAsType(source, R.id.orders_categoryRV, "field 'orders_categoryRV'", RecyclerView.class);
    target.recyclerView_OnLineOrders = Utils.findRequiredViewAsType(source, R.id.recyclerView_OnLineOrders, "field 'recyclerView_OnLineOrders'", RecyclerView.class);
    target.placeHolderIV = Utils.findRequiredViewAsType(source, R.id.placeHolderIV, "field 'placeHolderIV'", ImageView.class);
    target.view_orders_CV = Utils.findRequiredViewAsType(source, R.id.view_orders_CV, "field 'view_orders_CV'", CardView.class);
    target.orders_label = Utils.findRequiredViewAsType(source, R.id.orders_label, "field 'orders_label'", TextView.class);
    target.allOrdersRV = Utils.findRequiredViewAsType(source, R.id.allOrdersRV, "field 'allOrdersRV'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.loadmoreBar = Utils.findRequiredViewAsType(source, R.id.loadmoreBar, "field 'loadmoreBar'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails at the check above instead of running
    // again.
    this.target = null;

    // Dropping these references lets the fragment outlive its view hierarchy without holding onto
    // it; the fields must be bound again before any further use.
    target.home_header_IV = null;
    target.rest_NameTV = null;
    target.rest_TypeTV = null;
    target.dropDownCL = null;
    target.current_branch_spinner = null;
    target.orders_categoryRV = null;
    target.recyclerView_OnLineOrders = null;
    target.placeHolderIV = null;
    target.view_orders_CV = null;
    target.orders_label = null;
    target.allOrdersRV = null;
    target.swipeRefresh = null;
    target.loadmoreBar = null;
  }
}
