/*
 * Connects CustomerFragment's view fields to the views of its layout. The constructor looks up
 * each view by id under the given root and casts it to the field's type, and unbind clears those
 * fields again.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalmenia.ordermanager.R;

public class CustomerFragment_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and nulled by unbind, which is how a second unbind is
   * detected.
   */
  private CustomerFragment target;

  /**
   * source must be the inflated fragment layout. Utils.findRequiredViewAsType throws if any of the
   * eight ids is missing or holds a view of another type, and names the field in its message.
   */
  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    this.target = target;

    target.search_customerET = Utils.findRequiredViewAsType(source, R.id.search_customerET, "field 'search_customerET'", EditText.class);
    target.add_customer_icon = Utils.findRequiredViewAsType(source, R.id.add_customer_icon, "field 'add_customer_icon'", ImageView.class);
    target.customer_table_RV = Utils.findRequiredViewAsType(source, R.id.customer_table_RV, "field 'customer_table_RV'", RecyclerView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.fullBarView = Utils.findRequiredViewAsType(source, R.id.fullBarView, "field 'fullBarView'", SpinKitView.class);
    target.loadmoreBar = Utils.findRequiredViewAsType(source, R.id.loadmoreBar, "field 'loadmoreBar'", SpinKitView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind throws the IllegalStateException above.
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the views it was bound to.
    target.search_customerET = null;
    target.add_customer_icon = null;
    target.customer_table_RV = null;
    target.textView4 = null;
    target.imageView4 = null;
    target.fullBarView = null;
    target.loadmoreBar = null;
    target.swipeRefresh = null;
  }
}
