/*
 * Binds MineFragment's views: three display views go into fields, three click-only views get
 * listeners, and the round avatar is both a field and a click source. Every listener is debounced
 * and forwards to target.onClick. The binding keeps its own references to the four clickable
 * views, so unbind can detach their listeners after nulling the target's fields. Since target is
 * cleared at the end, unbind may run only once.
 */
package com.dortalia.sports.aty.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.life.library.widget.CircleImageView;
import com.dortalia.sports.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listeners; the login, settings and real-name views have no
   * field on the target.
   */
  private View fgMineLoginView;

  private View settingImgView;

  private View realNameLlView;

  private View circleHeadView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field if the id is missing or the
    // type differs, and assigning the target's fields requires them to be non-private.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.real_name_status, "field 'statusTv'", TextView.class);
    target.realImg = Utils.findRequiredViewAsType(source, R.id.real_name_img, "field 'realImg'", ImageView.class);
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
    // findRequiredView without a type, since only a listener is attached and no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.fg_mine_login, "method 'onClick'");
    fgMineLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_img, "method 'onClick'");
    settingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_ll, "method 'onClick'");
    realNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One lookup feeds both circleImageView and the listener, and the description names both so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.circle_head, "field 'circleImageView' and method 'onClick'");
    // castView throws when the view under circle_head is not a CircleImageView.
    target.circleImageView = Utils.castView(view, R.id.circle_head, "field 'circleImageView'", CircleImageView.class);
    circleHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Login, settings, real name and avatar taps all reach the same onClick, which gets the
        // clicked view to tell them apart.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusTv = null;
    target.realImg = null;
    // The avatar field is nulled with the plain fields; its listener is removed below through
    // circleHeadView.
    target.circleImageView = null;
    target.nickname_tv = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing back at
    // the fragment.
    fgMineLoginView.setOnClickListener(null);
    fgMineLoginView = null;
    settingImgView.setOnClickListener(null);
    settingImgView = null;
    realNameLlView.setOnClickListener(null);
    realNameLlView = null;
    circleHeadView.setOnClickListener(null);
    circleHeadView = null;

    this.target = null;
  }
}
