/*
 * Connects HomeFragment's view fields to views found by id under the given root and routes clicks
 * on the search row to the fragment's onClick. Every lookup is required, so a missing id or a
 * wrong view type fails the constructor instead of leaving a null field. The search row view is
 * kept so unbind can detach its listener. unbind then nulls every bound field and the target, and
 * a second call throws.
 */
package com.dortalia.sports.aty.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.life.library.widget.refreshlayout.RefreshLayout;
import com.dortalia.sports.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View homeSearchLlView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.home_recycle = Utils.findRequiredViewAsType(source, R.id.home_recycle, "field 'home_recycle'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
    target.bottomRecycle = Utils.findRequiredViewAsType(source, R.id.home_bottom_recycle, "field 'bottomRecycle'", RecyclerView.class);
    target.tv_content = Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    view = Utils.findRequiredView(source, R.id.home_search_ll, "method 'onClick'");
    homeSearchLlView = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after the first, before it
    // re-enables, so a quick double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home_recycle = null;
    target.refresh_layout = null;
    target.bottomRecycle = null;
    target.tv_content = null;

    // The listener is removed before the reference is dropped, so the row no longer calls into the
    // fragment after unbinding.
    homeSearchLlView.setOnClickListener(null);
    homeSearchLlView = null;

    this.target = null;
  }
}
