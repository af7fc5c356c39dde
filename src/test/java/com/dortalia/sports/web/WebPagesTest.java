/*
 * Checks the app's web pages through Robolectric's ShadowWebView. It covers the weather tab of the
 * main activity, the in-app page opened with a URL and title in its intent, and the tab base
 * activity through the Tabs, One and Two subclasses at the bottom. The shadow records loaded URLs,
 * a fake history and goBack calls, so navigation is asserted without a real browser engine.
 */
package com.dortalia.sports.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortalia.sports.R;
import com.dortalia.sports.aty.MainAty;
import com.dortalia.sports.base.AllWebViewAty;
import com.dortalia.sports.base.BaseFragment;
import com.dortalia.sports.base.BaseTabLayoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** Weather tab: title, no back arrow, forecast page loaded with JavaScript on. */
    @Test
    public void weatherTabLoadsForecast() {
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        main.findViewById(R.id.main_weather_ll).performClick();
        // Runs the pending fragment transaction so the weather page is attached and shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The weather page is the third fragment the manager holds, index 2.
        View page = main.getSupportFragmentManager().getFragments().get(2).getView();
        assertTrue(page.isShown());
        assertEquals("天气预报", ((TextView) page.findViewById(R.id.title)).getText());
        // The back arrow is INVISIBLE, keeping its space, rather than GONE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.left_back).getVisibility());
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://apip.weatherdt.com/h5.html?id=QF90oSU1Gt", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // JavaScript is on, and mixed HTTP content on the page is refused.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    /** In-app page: title and URL from the intent; 上一步 goes back in the page; the title bar's back clears cookies and closes. */
    @Test
    public void inAppPageLoadsGoesBackAndCloses() {
        String url = "http://127.0.0.1/page";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllWebViewAty.class)
                .putExtra(AllWebViewAty.INTENT_KEY_URL, url).putExtra(AllWebViewAty.INTENT_KEY_TITLE, "关于");
        AllWebViewAty aty = Robolectric.buildActivity(AllWebViewAty.class, intent).setup().get();
        WebView view = aty.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(view);
        assertEquals(url, web.getLastLoadedUrl());
        // Seeds the shadow's history with two entries so that going back has a target.
        web.pushEntryToHistory(url);
        web.pushEntryToHistory(url + "/2"); // a link followed in the page
        assertEquals("关于", ((TextView) aty.findViewById(R.id.title)).getText());
        TextView right = aty.findViewById(R.id.right_btn);
        assertEquals("上一步", right.getText());
        // 上一步 calls goBack once, landing on the first entry.
        right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(url, view.getUrl());
        // The client returns true and loads the URL itself, so the view loads it exactly once.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, url + "/3")); // loaded once, by the page
        assertEquals(url + "/3", web.getLastLoadedUrl());

        // A cookie set for the page must be gone after the title bar's back tap, which also
        // finishes the activity.
        CookieManager.getInstance().setCookie(url, "a=1");
        aty.findViewById(R.id.left_back_layout).performClick();
        assertNull(CookieManager.getInstance().getCookie(url));
        assertTrue(aty.isFinishing());
    }

    /** Tabbed page: each added fragment becomes a tab titled by its "title" argument. */
    @Test
    public void addedFragmentsBecomeTitledTabs() {
        TabLayout tabs = Robolectric.buildActivity(Tabs.class).setup().get().findViewById(R.id.tabLayout);
        // Each fragment added in initView yields one tab, in insertion order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("赛程", tabs.getTabAt(0).getText());
        assertEquals("积分", tabs.getTabAt(1).getText());
    }

    /**
     * A minimal tab activity for the test. initView adds two fragments carrying title arguments
     * and then calls notifyDataChanged, after which the tabs exist.
     */
    public static class Tabs extends BaseTabLayoutActivity {
        @Override
        protected void initView() {
            addFragment(page(new One(), "赛程"));
            addFragment(page(new Two(), "积分"));
            notifyDataChanged();
        }

        /**
         * Attaches the "title" argument that the base activity uses as each tab's text.
         */
        private static BaseFragment page(BaseFragment f, String title) {
            Bundle args = new Bundle();
            args.putString("title", title);
            f.setArguments(args);
            return f;
        }
    }

    /**
     * A fragment with an existing layout and an empty init. Two adds nothing, so the pair are
     * simply two distinct fragment classes.
     */
    public static class One extends BaseFragment {
        @Override
        public int getLayoutResId() {
            return R.layout.item_home_type_id;
        }

        @Override
        public void initFragment(Bundle state) {
        }
    }

    public static class Two extends One {
    }
}
