/*
 * Binds VideoAty's player screen: the video view, seek bar, end-time label, time bar and toolbar
 * become fields, the play-state icon and the download and send labels are both fields and click
 * sources, and iv_over is click-only. All four listeners are debounced and forward to
 * target.onClick. The binding keeps its own reference to each clickable view, so unbind can detach
 * the listeners after nulling all eight fields. A second unbind throws.
 */
package com.dortalia.sports.aty.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortalia.sports.R;

public class VideoAty_ViewBinding<T extends VideoAty> implements Unbinder {
  protected T target;

  /**
   * These copies let unbind reach the clickable views after the target's fields are nulled.
   */
  private View ivVideoStateView;

  private View ivOverView;

  private View tvDownloadView;

  private View tvSendView;

  @UiThread
  public VideoAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is of another type; the target's fields must be non-private.
    target.vv_video = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'vv_video'", VideoView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", RelativeLayout.class);
    // One lookup serves the field and the listener; the description names both, so a failure says
    // what relied on the id.
    view = Utils.findRequiredView(source, R.id.iv_video_state, "field 'iv_video_state' and method 'onClick'");
    target.iv_video_state = Utils.castView(view, R.id.iv_video_state, "field 'iv_video_state'", ImageView.class);
    ivVideoStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_over has no field on the target, so it is found untyped and only kept in ivOverView.
    view = Utils.findRequiredView(source, R.id.iv_over, "method 'onClick'");
    ivOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView below throws if the view under tv_download is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onClick'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four taps reach target.onClick, which must tell state, close, download and send
        // apart by the view received.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first; the private references below still reach the views to
    // remove their listeners.
    target.vv_video = null;
    target.seekBar = null;
    target.iv_video_state = null;
    target.tv_end_time = null;
    target.rl_time = null;
    target.title_toolbar = null;
    target.tv_download = null;
    target.tv_send = null;

    // Every listener is detached before its reference is dropped, so the views stop holding the
    // activity.
    ivVideoStateView.setOnClickListener(null);
    ivVideoStateView = null;
    ivOverView.setOnClickListener(null);
    ivOverView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;

    // Clearing target makes any further unbind throw.
    this.target = null;
  }
}
