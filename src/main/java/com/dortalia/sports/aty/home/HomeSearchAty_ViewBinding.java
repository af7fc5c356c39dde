/*
 * Binds HomeSearchAty's view fields. The constructor looks each view up in the source view by id
 * and type and assigns it to the target activity. unbind nulls the same fields and drops the
 * target. A second unbind throws IllegalStateException because target is already null.
 */
package com.dortalia.sports.aty.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;
import com.dortalia.sports.R;
import com.dortalia.sports.widget.TwoBallRotationProgressBar;

public class HomeSearchAty_ViewBinding<T extends HomeSearchAty> implements Unbinder {
    protected T target;

    @UiThread
    public HomeSearchAty_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType names the field in its error when the view is missing or has
        // another type.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
        target.type_recycle = Utils.findRequiredViewAsType(source, R.id.type_recycle, "field 'type_recycle'", RecyclerView.class);
        target.mTiplayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTiplayout'", TipLayout.class);
        target.progress_bar=Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", TwoBallRotationProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mToolBar=null;
        target.refresh_layout = null;
        target.type_recycle = null;
        target.mTiplayout=null;
        target.progress_bar=null;
        this.target = null;
    }
}
