/*
 * Binds MinePersonalAty: four views go into fields by id, and the exit, head-image and nickname
 * rows get debounced listeners that forward to target.onClick. Those three rows are kept privately
 * because the target has no fields for them, and unbind uses these references to detach the
 * listeners. A second unbind throws because target is cleared at the end.
 */
package com.dortalia.sports.aty.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.life.library.widget.CircleImageView;
import com.dream.life.library.widget.TipLayout;
import com.dortalia.sports.R;

public class MinePersonalAty_ViewBinding<T extends MinePersonalAty> implements Unbinder {
  protected T target;

  /**
   * Click-only views kept so that unbind can reach them after the target's fields are gone.
   */
  private View exitLlView;

  private View headImgLlView;

  private View nickLlView;

  @UiThread
  public MinePersonalAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is of another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.nick_tv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'nick_tv'", TextView.class);
    // Here circle_head is only a field; clicks on the head image are wired through head_img_ll
    // below.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circleImageView'", CircleImageView.class);
    // Looked up untyped, since only its listener is needed.
    view = Utils.findRequiredView(source, R.id.exit_ll, "method 'onClick'");
    exitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows call target.onClick with the clicked view, which is what tells exit, head
        // image and nickname apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img_ll, "method 'onClick'");
    headImgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_ll, "method 'onClick'");
    nickLlView = view;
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
    // Prevents a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mTipLayout = null;
    target.nick_tv = null;
    target.circleImageView = null;

    // Listeners are removed before the references are dropped so that the row views stop holding
    // the activity.
    exitLlView.setOnClickListener(null);
    exitLlView = null;
    headImgLlView.setOnClickListener(null);
    headImgLlView = null;
    nickLlView.setOnClickListener(null);
    nickLlView = null;

    this.target = null;
  }
}
