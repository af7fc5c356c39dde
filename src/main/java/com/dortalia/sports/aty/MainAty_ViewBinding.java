/*
 * Wires the five bottom-tab containers of MainAty. Each tab is looked up once by id, stored in a
 * LinearLayout field on the target and given a debounced listener that forwards to target.onClick.
 * The binding also keeps its own reference to each tab view, so unbind can null the target's
 * fields first and still detach every listener afterwards. unbind clears target at the end, so a
 * second call throws.
 */
package com.dortalia.sports.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortalia.sports.R;

public class MainAty_ViewBinding<T extends MainAty> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Private copies of the tab views, separate from the target's fields, that outlive the field
   * nulling in unbind so the listeners can still be removed.
   */
  private View mainHomeLlView;

  private View mainVideoLlView;

  private View mainWeatherLlView;

  private View mainMineLlView;

  private View mainExerciseLlView;

  @UiThread
  public MainAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the description names both uses, so an
    // error for a missing id says what depended on it.
    view = Utils.findRequiredView(source, R.id.main_home_ll, "field 'homell' and method 'onClick'");
    // castView throws IllegalStateException when the found view is not a LinearLayout.
    target.homell = Utils.castView(view, R.id.main_home_ll, "field 'homell'", LinearLayout.class);
    mainHomeLlView = view;
    // Debounced: a tap that arrives before ButterKnife's shared re-enable post has run is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tab forwards to the same target.onClick, so that method must branch on the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_video_ll, "field 'videoll' and method 'onClick'");
    target.videoll = Utils.castView(view, R.id.main_video_ll, "field 'videoll'", LinearLayout.class);
    mainVideoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_weather_ll, "field 'weatherll' and method 'onClick'");
    target.weatherll = Utils.castView(view, R.id.main_weather_ll, "field 'weatherll'", LinearLayout.class);
    mainWeatherLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine_ll, "field 'minell' and method 'onClick'");
    target.minell = Utils.castView(view, R.id.main_mine_ll, "field 'minell'", LinearLayout.class);
    mainMineLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_exercise_ll, "field 'exerciell' and method 'onClick'");
    target.exerciell = Utils.castView(view, R.id.main_exercise_ll, "field 'exerciell'", LinearLayout.class);
    mainExerciseLlView = view;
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
    // A second unbind fails here instead of hitting the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first; the private copies below are still set, so the
    // listeners can be detached.
    target.homell = null;
    target.videoll = null;
    target.weatherll = null;
    target.minell = null;
    target.exerciell = null;

    mainHomeLlView.setOnClickListener(null);
    mainHomeLlView = null;
    mainVideoLlView.setOnClickListener(null);
    mainVideoLlView = null;
    mainWeatherLlView.setOnClickListener(null);
    mainWeatherLlView = null;
    mainMineLlView.setOnClickListener(null);
    mainMineLlView = null;
    mainExerciseLlView.setOnClickListener(null);
    mainExerciseLlView = null;

    // Clearing target last turns any further unbind into the exception above.
    this.target = null;
  }
}
