/*
 * Connects AllWebViewAty's view fields to views in the inflated layout and sends clicks on the
 * right button to the activity's onClick. The constructor fills the fields and sets the listener,
 * and unbind undoes both. A binding can be unbound only once.
 */
package com.dortalia.sports.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortalia.sports.R;

public class AllWebViewAty_ViewBinding<T extends AllWebViewAty> implements Unbinder {
  protected T target;

  private View rightBtnView;

  @UiThread
  public AllWebViewAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    // The right button is first found as a plain View so the same reference can take the click
    // listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // Butter Knife's debouncing listener filters rapid repeated taps, so onClick is not called for
    // each of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.left_back_layout = Utils.findRequiredView(source, R.id.left_back_layout, "field 'left_back_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.web_view = null;
    target.mToolBar = null;
    target.right_btn = null;
    target.left_back_layout = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbinding.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    this.target = null;
  }
}
