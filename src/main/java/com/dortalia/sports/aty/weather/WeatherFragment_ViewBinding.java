/*
 * Assigns the web view, title bar and back view of WeatherFragment to its fields by id. No
 * listeners are bound, so unbind only nulls the three fields and the target.
 */
package com.dortalia.sports.aty.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortalia.sports.R;

public class WeatherFragment_ViewBinding<T extends WeatherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WeatherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mTitleView'", RelativeLayout.class);
    // Looked up untyped, so left_back receives the plain View; a missing id still throws
    // IllegalStateException naming the field.
    target.left_back = Utils.findRequiredView(source, R.id.left_back, "field 'left_back'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mTitleView = null;
    target.left_back = null;

    this.target = null;
  }
}
