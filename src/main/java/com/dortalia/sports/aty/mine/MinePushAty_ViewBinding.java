/*
 * Connects a MinePushAty's three view fields to views found under a root view and clears them
 * again through Butter Knife's Unbinder contract. The constructor runs on the UI thread once the
 * layout exists, and unbind may be called only once.
 */
package com.dortalia.sports.aty.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortalia.sports.R;

public class MinePushAty_ViewBinding<T extends MinePushAty> implements Unbinder {
  protected T target;

  @UiThread
  public MinePushAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.push_img = Utils.findRequiredViewAsType(source, R.id.push_img, "field 'push_img'", ImageView.class);
    // push_img_ll is looked up without a type, so it binds as a plain View.
    target.push_img_ll = Utils.findRequiredView(source, R.id.push_img_ll, "field 'push_img_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.push_img = null;
    target.push_img_ll = null;

    this.target = null;
  }
}
