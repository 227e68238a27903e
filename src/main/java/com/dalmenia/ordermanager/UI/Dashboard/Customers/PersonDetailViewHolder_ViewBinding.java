/*
 * Connects a PersonDetailViewHolder to its row by finding the key and value text views by id, and
 * releases them on unbind.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class PersonDetailViewHolder_ViewBinding implements Unbinder {
  private PersonDetailViewHolder target;

  public PersonDetailViewHolder_ViewBinding(PersonDetailViewHolder target, View source) {
    this.target = target;

    target.person_key = Utils.findRequiredViewAsType(source, R.id.person_key, "field 'person_key'", TextView.class);
    target.person_Value = Utils.findRequiredViewAsType(source, R.id.person_Value, "field 'person_Value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDetailViewHolder target = this.target;
    // Calling unbind a second time throws IllegalStateException, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields drops the holder's references to the views.
    target.person_key = null;
    target.person_Value = null;
  }
}
