/*
 * Binds the feedback screen's views into its fields when constructed and clears them on unbind;
 * every lookup is a required one, so a layout lacking any of the five ids fails at bind time
 * instead of leaving a null field.
 */
package com.dortalia.sports.aty.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.life.library.widget.TipLayout;
import com.dortalia.sports.R;

public class MineFbckAty_ViewBinding<T extends MineFbckAty> implements Unbinder {
  protected T target;

  @UiThread
  public MineFbckAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.feek_edit = Utils.findRequiredViewAsType(source, R.id.feek_edit, "field 'feek_edit'", EditText.class);
    target.commit_ll = Utils.findRequiredView(source, R.id.commit_ll, "field 'commit_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTipLayout = null;
    target.mToolbar = null;
    target.et_content = null;
    target.feek_edit = null;
    target.commit_ll = null;

    this.target = null;
  }
}
