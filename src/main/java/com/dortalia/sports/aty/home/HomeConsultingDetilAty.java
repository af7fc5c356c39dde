/*
 * Shows one information item: the activity reads an item id and a title from its start bundle,
 * requests that item for the current user, then shows the first collection entry's header image
 * and renders the item's HTML body in a WebView. onGetBundle stores the two values and fires the
 * request at once. initActivity trims the title into the toolbar and configures the WebView. The
 * success callback fills the image and passes the body to loadContentFill. The progress bar shows
 * while the request runs and hides on both success and failure.
 */
package com.dortalia.sports.aty.home;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.NetworkUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dortalia.sports.R;
import com.dortalia.sports.api.CommonApi;
import com.dortalia.sports.base.BaseActivity;
import com.dortalia.sports.enity.HomeDeatalisBean;
import com.dortalia.sports.widget.TwoBallRotationProgressBar;

import java.util.HashMap;

public class HomeConsultingDetilAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolbar;

    @BindView(R.id.aty_webview)
    WebView mWebView;

    @BindView(R.id.progress_bar)
    TwoBallRotationProgressBar progressBar;

    @BindView(R.id.home_consute_img)
    ImageView consuteImg;
    /**
     * Both fields are filled from the bundle with the empty string as default, so a missing key or
     * a null value gives "" here rather than null.
     */
    private String id = "";
    private String title = "";

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        id = bundle.getString("type_key", "");
        title = bundle.getString("title_key", "");
        // The request starts as soon as the bundle arrives: the views are bound by then, but
        // initActivity has not yet set up the WebView.
        getInformationById();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_home_consulte_ll;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        xiaomiNotch(mToolbar);

        // Keeps at most five characters for the toolbar: a seven-character title keeps its first
        // five, while a title of five or fewer passes unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 5) {
            title = title.substring(0, 5);
        }
        if (mToolbar != null) {
            setTooler(mToolbar, title);
        }


        // Default zoom follows exact density buckets only. A high-density screen zooms out (FAR)
        // and a medium-density screen stays at MEDIUM. Every other density, lower or higher, gets
        // CLOSE.
        final int densityDpi = getResources().getDisplayMetrics().densityDpi;
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {    //其他设备可以自行设定适当比例
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR); //远处看
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);   //很近看
        }
        mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示

        // JavaScript and DOM storage stay off, so the body shows as static HTML. Network images
        // are not blocked, so img tags in the content still load.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        mWebView.getSettings().setSupportZoom(true);
        // With no cache, every load fetches remote resources again. SINGLE_COLUMN fits the text to
        // the view width.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Pinch zoom works through the built-in controls while the on-screen zoom buttons stay
        // hidden.
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示

        mWebView.setWebViewClient(new WebViewClient() { //重写WebViewClient
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of proceeding, so resources from
                // hosts with invalid certificates do not appear.
                handler.cancel();
            }


            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

            }
        });
        mWebView.getSettings().setDomStorageEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Wraps an HTML fragment in a full page whose style sets all text to 15px dark grey and scales
     * images down to the view width, keeping their aspect ratio. The base URL is null, so relative
     * URLs in the content have nothing to resolve against.
     */
    private void loadContentFill(String content) {
        String head = "<head><style>* {font-size:15px; color:#212121;}img{max-width: 100%; width:auto; height: auto;}</style></head>";

        String resultStr = "<html>" + head + "<body>" + content
                + "</body></html>";
        mWebView.loadDataWithBaseURL(null, resultStr, "text/html", "utf-8", null);
    }

    /**
     * Offline, it only shows a toast and sends nothing, and the page stays empty. Otherwise it
     * shows the progress bar and posts informationId and userId. bindToLifecycle ties the
     * subscription to this activity's lifecycle, so the callbacks stop once that lifecycle ends.
     */
    private void getInformationById() {
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("informationId", id);
            mHashMap.put("userId", accessUid);

            Http.http.createApi(CommonApi.class).getInformationById(mHashMap).compose(this.bindToLifecycle()).compose(applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            // An empty reply hides the bar but leaves both the image and the body
                            // untouched.
                            if (!TextUtils.isEmpty(respone)) {
                                LogUtil.d(respone);
                                HomeDeatalisBean item = JsonUtil.fromJson(respone, HomeDeatalisBean.class);
                                // Only the first collection entry's header image is used. A null
                                // item, a null collection or an empty one hides the image instead.
                                if (item != null && item.getCollection() != null && !item.getCollection().isEmpty()) {
                                    GlideUtil.loadPicture(item.getCollection().get(0).getHeaderUrl(), consuteImg);
                                } else {
                                    consuteImg.setVisibility(View.GONE);
                                }
                                // A null body leaves the WebView blank, while an empty string
                                // still loads the styled page shell.
                                if (item != null && item.getContent() != null) {
                                    loadContentFill(item.getContent());

                                }
                            }
                        }

                        @Override
                        public void fail(Object errorMessage) {
                            // The bar is hidden on every failure. A message is shown only when
                            // CheckUtil finds the error object non-null.
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (!CheckUtil.isNull(errorMessage)) {
                                activity.showMessage(errorMessage);
                            }
                        }
                    }));
        }
    }
}
