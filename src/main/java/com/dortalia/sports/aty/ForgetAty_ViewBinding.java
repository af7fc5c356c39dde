/*
 * Binds ForgetAty's views to its fields and wires the confirm button, undoing both in unbind. The
 * constructor looks up each required view by id in the source view and casts it to the field's
 * type, so a missing id or wrong widget type fails at bind time with the given field description.
 * The confirm view is kept in rgOkView so that unbind can detach its listener.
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

public class ForgetAty_ViewBinding<T extends ForgetAty> implements Unbinder {
  protected T target;

  private View rgOkView;

  @UiThread
  public ForgetAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitleV'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'mImageView'", ImageView.class);
    target.rg_nk_edit = Utils.findRequiredViewAsType(source, R.id.rg_nk_edit, "field 'rg_nk_edit'", EditText.class);
    target.rg_pwd_edit = Utils.findRequiredViewAsType(source, R.id.rg_pwd_edit, "field 'rg_pwd_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rg_ok, "method 'onClick'");
    rgOkView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding the view to
    // target.onClick, which switches on its id.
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
    // A second unbind call throws here because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTipLayout = null;
    target.mTitleV = null;
    target.mTitleTv = null;
    target.mImageView = null;
    target.rg_nk_edit = null;
    target.rg_pwd_edit = null;

    rgOkView.setOnClickListener(null);
    rgOkView = null;

    this.target = null;
  }
}
