/*
 * Connects LoginAty's views to its fields and click handling. The constructor looks up six views
 * by id into the target's fields, then puts debounced listeners on three more views that all
 * forward to target.onClick. unbind reverses every step and clears target, so it may run only
 * once. Each lookup is required, so the constructor needs the full login layout already inside
 * source.
 */
package com.dortalia.sports.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.life.library.widget.TipLayout;
import com.dortalia.sports.R;

public class LoginAty_ViewBinding<T extends LoginAty> implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  protected T target;

  /**
   * These click-only views have no field on the target, so this class keeps them itself in order
   * to detach their listeners in unbind.
   */
  private View loginLlView;

  private View loginRegisterLlView;

  private View forgetPwdView;

  @UiThread
  public LoginAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type. The target fields must not be private, since they are
    // assigned from this class.
    target.login_user_img = Utils.findRequiredViewAsType(source, R.id.login_user_img, "field 'login_user_img'", ImageView.class);
    target.login_pwd_img = Utils.findRequiredViewAsType(source, R.id.login_pwd_img, "field 'login_pwd_img'", ImageView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.login_nick_edit, "field 'mNickName'", EditText.class);
    target.mPwdLogin = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'mPwdLogin'", EditText.class);
    target.remebrb = Utils.findRequiredViewAsType(source, R.id.remeber_pwd_rb_ll, "field 'remebrb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.login_ll, "method 'onClick'");
    loginLlView = view;
    // ButterKnife's debounce flag is shared by all such listeners, so a second tap on any bound
    // view before the re-enable post runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same target.onClick, so the clicked view p0 is the only
        // thing telling login, register and forgot-password apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_ll, "method 'onClick'");
    loginRegisterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    forgetPwdView = view;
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
    // Guards against a second unbind, which would otherwise hit nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.login_user_img = null;
    target.login_pwd_img = null;
    target.mTipLayout = null;
    target.mNickName = null;
    target.mPwdLogin = null;
    target.remebrb = null;

    // Listeners are detached before the references are dropped so that the views no longer hold
    // this binding's target through them.
    loginLlView.setOnClickListener(null);
    loginLlView = null;
    loginRegisterLlView.setOnClickListener(null);
    loginRegisterLlView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;

    this.target = null;
  }
}
