/*
 * Binds MineSetAty: five views are assigned to fields by id, and the push, clear-all and feedback
 * rows get debounced click listeners that all forward to target.onClick. The rows are kept by the
 * binding itself because the target holds no fields for them, which lets unbind remove their
 * listeners after clearing the fields. unbind ends by clearing target, so it works only once.
 */
package com.dortalia.sports.aty.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.life.library.widget.TipLayout;
import com.dortalia.sports.R;

public class MineSetAty_ViewBinding<T extends MineSetAty> implements Unbinder {
  protected T target;

  /**
   * Private references to the three click-only rows, used only to detach their listeners in
   * unbind.
   */
  private View pushLlView;

  private View clearAllLlView;

  private View mineFeekbackLlView;

  @UiThread
  public MineSetAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field if the id is missing or the
    // view has the wrong type.
    target.setting_img = Utils.findRequiredViewAsType(source, R.id.setting_img, "field 'setting_img'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitleView'", RelativeLayout.class);
    // Looked up without a type, so view_setting_ll receives the plain View and no cast can fail
    // here.
    target.view_setting_ll = Utils.findRequiredView(source, R.id.view_setting_ll, "field 'view_setting_ll'");
    // The field tv_cache is filled from the view with id tv_content.
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_cache'", TextView.class);
    target.mTiplayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTiplayout'", TipLayout.class);
    // No field takes this row; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.push_ll, "method 'onClick'");
    pushLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Push, clear-all and feedback taps all arrive at one onClick with the tapped view as the
        // only distinguishing input.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all_ll, "method 'onClick'");
    clearAllLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feekback_ll, "method 'onClick'");
    mineFeekbackLlView = view;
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
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setting_img = null;
    target.mTitleView = null;
    target.view_setting_ll = null;
    target.tv_cache = null;
    target.mTiplayout = null;

    // Each listener is detached through the private reference before that reference is cleared.
    pushLlView.setOnClickListener(null);
    pushLlView = null;
    clearAllLlView.setOnClickListener(null);
    clearAllLlView = null;
    mineFeekbackLlView.setOnClickListener(null);
    mineFeekbackLlView = null;

    this.target = null;
  }
}
