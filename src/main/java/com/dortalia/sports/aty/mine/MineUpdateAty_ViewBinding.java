/*
 * Connects a MineUpdateAty's four view fields to views found under a root view, and clears them
 * later through Butter Knife's Unbinder contract. Each lookup is required and typed, so a layout
 * missing one of these ids, or holding a view of the wrong type, makes construction fail with an
 * error that names the field.
 */
package com.dortalia.sports.aty.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.life.library.widget.TipLayout;
import com.dortalia.sports.R;

public class MineUpdateAty_ViewBinding<T extends MineUpdateAty> implements Unbinder {
  protected T target;

  @UiThread
  public MineUpdateAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", EditText.class);
    target.right_btn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind has cleared target, a second call throws instead of passing silently.
    // Nulling the fields lets the bound views be garbage-collected with the layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.nick_name = null;
    target.right_btn = null;
    target.mTipLayout = null;

    this.target = null;
  }
}
