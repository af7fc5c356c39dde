/*
 * Binds MineRealAty: the toolbar, phone and code inputs and tip layout go into fields, the commit
 * row gets a click listener, and the countdown label is both a field and a click source. Both
 * listeners are debounced and forward to target.onClick, and unbind detaches them through the
 * binding's own references after nulling the fields.
 */
package com.dortalia.sports.aty.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.life.library.widget.TipLayout;
import com.dortalia.sports.R;

public class MineRealAty_ViewBinding<T extends MineRealAty> implements Unbinder {
  protected T target;

  /**
   * Kept here so the listeners can be removed in unbind even after the target's fields are
   * cleared.
   */
  private View commitLlView;

  private View countdownTvView;

  @UiThread
  public MineRealAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The code input is found under ed_phone_edit; a missing id or a non-EditText view throws
    // IllegalStateException naming codeEdit.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.ed_phone_edit, "field 'codeEdit'", EditText.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    view = Utils.findRequiredView(source, R.id.commit_ll, "method 'onClick'");
    commitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A single lookup supplies both countdownTv and the listener; castView below throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.countdown_tv, "field 'countdownTv' and method 'onClick'");
    target.countdownTv = Utils.castView(view, R.id.countdown_tv, "field 'countdownTv'", TextView.class);
    countdownTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Commit and countdown taps share target.onClick, which has to branch on the view passed
        // in.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown when unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.et_phone = null;
    target.codeEdit = null;
    target.countdownTv = null;
    target.mTipLayout = null;

    // Listeners come off before the references are dropped.
    commitLlView.setOnClickListener(null);
    commitLlView = null;
    countdownTvView.setOnClickListener(null);
    countdownTvView = null;

    this.target = null;
  }
}
