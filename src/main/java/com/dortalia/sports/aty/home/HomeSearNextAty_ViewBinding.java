/*
 * Assigns five views of HomeSearNextAty, its search box, cancel label, title bar, empty-history
 * label and flow layout, to the matching fields by id. Nothing else is bound, so unbind just nulls
 * them and forgets the target.
 */
package com.dortalia.sports.aty.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortalia.sports.R;
import com.dortalia.sports.widget.Flowlayout;

public class HomeSearNextAty_ViewBinding<T extends HomeSearNextAty> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  @UiThread
  public HomeSearNextAty_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or mismatched view type makes the constructor throw IllegalStateException
    // naming the field, so the layout must hold all five views.
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.no_history_tv = Utils.findRequiredViewAsType(source, R.id.no_history_tv, "field 'no_history_tv'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.home_top_flowlayout, "field 'mFlowLayout'", Flowlayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_edit = null;
    target.tv_cancel = null;
    target.rl_title = null;
    target.no_history_tv = null;
    target.mFlowLayout = null;

    // After this the binding holds nothing from the activity.
    this.target = null;
  }
}
