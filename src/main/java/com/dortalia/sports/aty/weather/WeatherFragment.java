/*
 * Shows a weather page in a WebView under a toolbar with a fixed title and a hidden back button.
 * initFragment sets up the title bar first, then configures the WebView, and loads the page last,
 * once its client and settings are in place.
 */
package com.dortalia.sports.aty.weather;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dortalia.sports.R;
import com.dortalia.sports.base.BaseFragment;

public class WeatherFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.title_toolbar)
    RelativeLayout mTitleView;
    @BindView(R.id.left_back)
    View left_back;

    /**
     * Fixed page address, loaded once at the end of initFragment; nothing in this class changes
     * it.
     */
    String mUrl = "https://apip.weatherdt.com/h5.html?id=QF90oSU1Gt";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_weather;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // The toolbar and back view are null-checked because the layout may not contain them;
        // INVISIBLE keeps the back view's space, so the title does not shift.
        xiaomiNotch(mTitleView);
        if (mTitleView != null) {
            setTooler(mTitleView, "天气预报");
        }
        if (left_back != null) {
            left_back.setVisibility(View.INVISIBLE);
        }

        mWebView.getSettings().setSupportZoom(true);
        mWebView.setVerticalScrollBarEnabled(false); //隐藏垂直下拉条
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, http resources inside the https page are blocked from
            // loading.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page stays blank instead of
                // showing content over a connection that failed validation.
                handler.cancel();//证书有误时停止加载
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // JavaScript is switched on before loadUrl so the page's scripts run on this first load.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(mUrl);
    }
}
