/*
 * Links the key and value TextViews of ContactInfoViewHolder to the row's views by id.
 * ButterKnife.bind finds this class from the nested holder's runtime name, which includes the $
 * separator, and unbind clears both fields and can run only once.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class ContactInfoAdapter$ContactInfoViewHolder_ViewBinding implements Unbinder {
  private ContactInfoAdapter.ContactInfoViewHolder target;

  @UiThread
  public ContactInfoAdapter$ContactInfoViewHolder_ViewBinding(ContactInfoAdapter.ContactInfoViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing or is not a TextView.
    target.headerKeyTV = Utils.findRequiredViewAsType(source, R.id.headerKeyTV, "field 'headerKeyTV'", TextView.class);
    target.headerValueTV = Utils.findRequiredViewAsType(source, R.id.headerValueTV, "field 'headerValueTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInfoAdapter.ContactInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerKeyTV = null;
    target.headerValueTV = null;
  }
}
