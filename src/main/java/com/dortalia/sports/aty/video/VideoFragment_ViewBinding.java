/*
 * Connects VideoFragment's five view fields to their views in the inflated layout, and later
 * clears them. The constructor looks up each field by id with Butterknife's required-view helpers,
 * which throw if a view is missing or has the wrong type. unbind sets every field back to null and
 * drops the target. A second unbind finds the target already cleared and throws
 * IllegalStateException, so each binding can be unbound only once.
 */
package com.dortalia.sports.aty.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;
import com.dortalia.sports.R;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.video_recycle = Utils.findRequiredViewAsType(source, R.id.video_recycle, "field 'video_recycle'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
    target.ll_video_recycle = Utils.findRequiredViewAsType(source, R.id.ll_video_recycle, "field 'll_video_recycle'", RecyclerView.class);
    target.view_title = Utils.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.video_recycle = null;
    target.refresh_layout = null;
    target.ll_video_recycle = null;
    target.view_title = null;
    target.mTipLayout = null;

    this.target = null;
  }
}
