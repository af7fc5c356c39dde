/*
 * Connects a RegisterAty to its views: the constructor looks up each required view by id, stores
 * it in the activity's fields and routes clicks on the confirm button to onClick, and unbind later
 * clears all of it.
 */
package com.dortalia.sports.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.life.library.widget.TipLayout;
import com.dortalia.sports.R;

public class RegisterAty_ViewBinding<T extends RegisterAty> implements Unbinder {
  protected T target;

  private View rgOkView;

  @UiThread
  public RegisterAty_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is absent or of another type,
    // so the layout must contain all eight ids used here.
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitleV'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'mImageView'", ImageView.class);
    target.rg_nk_edit = Utils.findRequiredViewAsType(source, R.id.rg_nk_edit, "field 'rg_nk_edit'", EditText.class);
    target.rg_pwd_edit = Utils.findRequiredViewAsType(source, R.id.rg_pwd_edit, "field 'rg_pwd_edit'", EditText.class);
    target.rg_ok_pwd_edit = Utils.findRequiredViewAsType(source, R.id.rg_ok_pwd_edit, "field 'rg_ok_pwd_edit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rg_ok, "method 'onClick'");
    rgOkView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTipLayout = null;
    target.mTitleV = null;
    target.mTitleTv = null;
    target.mImageView = null;
    target.rg_nk_edit = null;
    target.rg_pwd_edit = null;
    target.rg_ok_pwd_edit = null;

    // Removing the listener and the stored view drops the last references this binding holds into
    // the activity's layout.
    rgOkView.setOnClickListener(null);
    rgOkView = null;

    this.target = null;
  }
}
