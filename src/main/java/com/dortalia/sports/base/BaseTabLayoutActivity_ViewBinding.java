/*
 * ButterKnife binding for BaseTabLayoutActivity. The constructor finds four views in source by id
 * and assigns them to the activity's fields, failing if any one is missing or has the wrong type.
 * unbind clears those fields and may be called only once.
 */
package com.dortalia.sports.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortalia.sports.R;

public class BaseTabLayoutActivity_ViewBinding<T extends BaseTabLayoutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseTabLayoutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view's
    // type does not match.
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rightBtn = null;

    this.target = null;
  }
}
