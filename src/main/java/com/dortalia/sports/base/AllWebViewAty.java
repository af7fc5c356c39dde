/*
 * Hosts a single WebView that shows an external address passed in the starting intent. The toolbar
 * title comes from the intent and is then replaced by each page's own title. initActivity applies
 * the settings and attaches the title and navigation clients before loading the URL. The right
 * toolbar button steps back in page history. Leaving the screen wipes cookies and cache before
 * finishing, and onDestroy repeats the wipe before destroying the WebView.
 */
package com.dortalia.sports.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortalia.sports.R;

/**
 * 所有加载外部URL的WebView都用一个
 */
public class AllWebViewAty extends BaseActivity {

    @BindView(R.id.web_view)
    WebView web_view;

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.right_btn)
    TextView right_btn;

    @BindView(R.id.left_back_layout)
    View left_back_layout;

    /**
     * Intent extra keys; the URL extra is optional, and without it the WebView loads nothing.
     */
    public static final String INTENT_KEY_URL = "intent_key_url";  //需要加载的URL
    public static final String INTENT_KEY_TITLE = "intent_key_title";  //标题

    private String title = "";
    private String mUrl = "";

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing title falls back to an empty string, so setTooler never gets null from this
        // field.
        title = bundle.getString(INTENT_KEY_TITLE, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_view_aty;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        xiaomiNotch(mToolBar);
        setTooler(mToolBar, title);
        web_view.getSettings().setJavaScriptEnabled(true);//支持js

        right_btn.setText("上一步");
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);//设置允许缓存
        webSettings.setBuiltInZoomControls(true);

        //对WebView页面标题的处理
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                if (mToolBar != null) {
                    setTooler(mToolBar, title);
                }
                super.onReceivedTitle(view, title);
            }
        });

         //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载,
         // 如果应用程序接管，则应该返回true,不接管则返回false
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the address in the same view and returning true keeps every link and
                // redirect inside this WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        // The page is loaded only when the URL extra is present and the WebView was bound.
        if (getIntent().hasExtra(INTENT_KEY_URL) && web_view != null) {
            web_view.loadUrl(getIntent().getStringExtra(INTENT_KEY_URL));
        }
    }

    @OnClick(R.id.right_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_layout:
                onBackPressed();
                break;

            case R.id.right_btn:
                // The right button moves one page back in this WebView's own history.
                web_view.goBack();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        clearWebView();
        finish();
    }

    private void clearWebView() {
        // The cookie sync manager must be created before getInstance is used. All cookies are
        // removed through CookieManager and then synced. The WebView then loses both clients and
        // JavaScript, and clearCache(true) also deletes cached files on disk. This runs on back
        // press and again in onDestroy.
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (null != web_view) {
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearWebView runs before destroy because a destroyed WebView must not be touched again.
        clearWebView();
        if (null != web_view) {
            web_view.destroy();
        }
    }
}
