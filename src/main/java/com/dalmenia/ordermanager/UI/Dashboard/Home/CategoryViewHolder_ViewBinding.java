/*
 * Connects the five view fields of CategoryViewHolder to views in the row by id when
 * ButterKnife.bind creates this object, and clears them again in unbind.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenia.ordermanager.R;

public class CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryViewHolder target;

  @UiThread
  public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, so the
    // layout and the field types must match.
    target.categoryParentClick = Utils.findRequiredViewAsType(source, R.id.categoryParentClick, "field 'categoryParentClick'", ConstraintLayout.class);
    target.category_name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category_name'", TextView.class);
    // line_category is typed as a plain View, so only its presence is checked.
    target.line_category = Utils.findRequiredView(source, R.id.line_category, "field 'line_category'");
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.textOne, "field 'textOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryViewHolder target = this.target;
    // unbind works only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryParentClick = null;
    target.category_name = null;
    target.line_category = null;
    target.constraintLayout2 = null;
    target.textOne = null;
  }
}
