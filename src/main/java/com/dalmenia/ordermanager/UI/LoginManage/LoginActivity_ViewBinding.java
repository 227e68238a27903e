/*
 * Connects LoginActivity's four bound fields to their views by id and clears them again on unbind.
 * When built from the activity alone, it searches under the window's decor view.
 */
package com.dalmenia.ordermanager.UI.LoginManage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalmenia.ordermanager.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has a different type.
    target.editNameET = Utils.findRequiredViewAsType(source, R.id.editNameET, "field 'editNameET'", EditText.class);
    target.editPasswordET = Utils.findRequiredViewAsType(source, R.id.editPasswordET, "field 'editPasswordET'", EditText.class);
    target.signInButton = Utils.findRequiredViewAsType(source, R.id.signInButton, "field 'signInButton'", TextView.class);
    target.LoginLoaderPb = Utils.findRequiredViewAsType(source, R.id.LoginLoaderPb, "field 'LoginLoaderPb'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNameET = null;
    target.editPasswordET = null;
    target.signInButton = null;
    target.LoginLoaderPb = null;
  }
}
