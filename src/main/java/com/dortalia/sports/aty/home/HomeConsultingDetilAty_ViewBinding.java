/*
 * Looks up the toolbar, web view, progress bar and image of HomeConsultingDetilAty by id and
 * assigns them to its fields. No click handling is bound, so unbind only nulls those four fields
 * and the target.
 */
package com.dortalia.sports.aty.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortalia.sports.R;
import com.dortalia.sports.widget.TwoBallRotationProgressBar;

public class HomeConsultingDetilAty_ViewBinding<T extends HomeConsultingDetilAty> implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  protected T target;

  @UiThread
  public HomeConsultingDetilAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has the wrong type; the fields must stay non-private.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.aty_webview, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", TwoBallRotationProgressBar.class);
    target.consuteImg = Utils.findRequiredViewAsType(source, R.id.home_consute_img, "field 'consuteImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against releasing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mWebView = null;
    target.progressBar = null;
    target.consuteImg = null;

    // Dropping the target reference releases the activity held by this binding.
    this.target = null;
  }
}
