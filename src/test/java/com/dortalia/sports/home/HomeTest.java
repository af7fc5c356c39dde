package com.dortalia.sports.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalia.sports.AppTestSupport;
import com.dortalia.sports.R;
import com.dortalia.sports.aty.LoginAty;
import com.dortalia.sports.aty.MainAty;
import com.dortalia.sports.aty.home.HomeConsultingDetilAty;
import com.dortalia.sports.aty.home.HomeSearNextAty;
import com.dortalia.sports.aty.home.HomeSearchAty;
import com.dortalia.sports.aty.home.JavascriptInterface;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.enity.UserBean;
import com.dortalia.sports.previewlibrary.GPreviewActivity;
import com.dream.life.library.http.JsonUtil;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dortalia.sports.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tab: feed, detail, search entry, search results and the picture preview, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void feedPagesSwitchesTypesAndOpensRows() throws Exception {
        // setup() takes the activity through create, start and resume, which sends the first feed
        // requests; nothing is on screen until the looper is idled.
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        RecyclerView types = main.findViewById(R.id.home_recycle);
        RecyclerView list = main.findViewById(R.id.home_bottom_recycle);
        waitFor(() -> count(list) == 21); // banner header + a full page of 20
        // lines gives one digit per type row, so "100" means three types are shown and only the
        // first is underlined.
        assertEquals("100", lines(types));
        // Row 0 is the banner header, and its child count is the number of banner pictures for the
        // selected type: two here, one after switching at the second type.
        assertEquals(2, ((ViewGroup) list.getChildAt(0)).getChildCount()); // type 1: a.png, b.png
        // Row 2 is a feed item with three pictures, laid out in item_linear_ll; a width above zero
        // shows each one got real space.
        ViewGroup pictures = list.getChildAt(2).findViewById(R.id.item_linear_ll);
        assertEquals(3, pictures.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(pictures.getChildAt(i).getWidth() > 0); // side by side, each a third
        }
        // Pictures load asynchronously, so the drawable is awaited rather than checked at once.
        waitFor(() -> icon(list, 1).getDrawable() != null);
        // a full page lets pull-up load page 2 (3 items); that short page ends the paging
        pull(main, -100);
        // A negative dy drags upward at the bottom of the list, which is load-more. 21 + 3 = 24
        // confirms the second page was appended.
        waitFor(() -> count(list) == 24);
        pull(main, -100);
        // Asserted straight after the drag, with no waiting, so the no-more-data toast comes from
        // the drag itself.
        assertEquals("暂无加载更多数据！", ShadowToast.getTextOfLatestToast());
        pull(main, 100);
        // A positive dy drags downward at the top, a refresh: page 1 is loaded again and page 2 is
        // dropped, 24 back to 21.
        waitFor(() -> count(list) == 21);
        // another type moves the underline and reloads with its own banners
        types.getChildAt(1).performClick();
        // Header plus two items. The header's single child is checked below.
        waitFor(() -> count(list) == 3);
        assertEquals("010", lines(types));
        assertEquals(1, ((ViewGroup) list.getChildAt(0)).getChildCount());
        AppTestSupport.stopBackend(); // banners not to be had: the list still loads
        types.getChildAt(2).performClick();
        Thread.sleep(500);
        AppTestSupport.startBackend();
        // Waits for both the third type's underline and its list, header plus two rows.
        waitFor(() -> count(list) == 3 && lines(types).equals("001"));
        assertNull(icon(list, 1).getDrawable()); // 全民健身月 has no picture, none kept from the reused row
        View row = list.getChildAt(1);
        row.performClick();
        // With no user on the application, a row click starts LoginAty instead of the detail.
        assertEquals(LoginAty.class.getName(), next(main).getComponent().getClassName());
        // Only a user bean with id 1 is needed for the same click to reach the detail screen.
        login();
        row.performClick();
        Intent detail = next(main);
        assertEquals(HomeConsultingDetilAty.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the row's type and full title as string extras.
        assertEquals("6", detail.getStringExtra("type_key"));
        assertEquals("全民健身月活动本周末启动", detail.getStringExtra("title_key"));
    }

    @Test
    public void detailShowsCutTitleHeaderImageAndBody() throws Exception {
        // open turns the extras into key/value pairs on the intent, so "type_key" maps to "1" and
        // so on.
        HomeConsultingDetilAty a = open(HomeConsultingDetilAty.class, "type_key", "1", "title_key", "中超联赛第一轮：主队两球取胜");
        WebView web = a.findViewById(R.id.aty_webview);
        ImageView header = a.findViewById(R.id.home_consute_img);
        // The web body and the header picture arrive separately, so both are awaited.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null && header.getDrawable() != null);
        // The shown title is cut to its first five characters: "中超联赛第一轮：主队两球取胜" shows as "中超联赛第".
        assertEquals("中超联赛第", text(a, R.id.title));
        // The body goes through loadDataWithBaseURL, so the data of the last such call is searched
        // for the article text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("取得开门红"));
        // no pictures: header hidden; a title of five characters stays whole
        a = open(HomeConsultingDetilAty.class, "type_key", "6", "title_key", "全民健身月");
        WebView web6 = a.findViewById(R.id.aty_webview);
        waitFor(() -> shadowOf(web6).getLastLoadDataWithBaseURL() != null);
        assertEquals(View.GONE, a.findViewById(R.id.home_consute_img).getVisibility());
        assertEquals("全民健身月", text(a, R.id.title));
    }

    @Test
    public void searchEntryKeepsHistoryAndOpensResults() throws Exception {
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        waitFor(() -> count(main.findViewById(R.id.home_bottom_recycle)) == 21);
        main.findViewById(R.id.home_search_ll).performClick();
        Intent entry = next(main);
        // The home search box passes the selected type, "1" on start, to the search entry screen.
        assertEquals("1", entry.getStringExtra("type_key"));
        HomeSearNextAty s = Robolectric.buildActivity(HomeSearNextAty.class, entry).setup().get();
        // With nothing saved in history, the empty-history text is shown.
        assertTrue(s.findViewById(R.id.no_history_tv).isShown());
        search(s, "");
        // An empty term starts no screen, so next returns null.
        assertNull(next(s));
        search(s, "足球");
        Intent results = next(s);
        assertEquals(HomeSearchAty.class.getName(), results.getComponent().getClassName());
        assertEquals("足球", results.getStringExtra("content_key"));
        assertEquals("1", results.getStringExtra("type_key"));
        search(s, "篮球");
        search(s, "足球");
        // History is stored in Hawk under value_key as comma-terminated terms, newest first and
        // without duplicates. After 足球, 篮球, 足球 it reads "足球,篮球,".
        assertEquals("足球,篮球,", Hawk.get("value_key"));
        // reopened: chips from the history; delete one, open another
        s = Robolectric.buildActivity(HomeSearNextAty.class, entry).setup().get();
        assertFalse(s.findViewById(R.id.no_history_tv).isShown());
        ViewGroup chips = s.findViewById(R.id.home_top_flowlayout);
        // One chip per stored term.
        assertEquals(2, chips.getChildCount());
        chips.getChildAt(0).findViewById(R.id.delete_icon).performClick();
        assertEquals(1, chips.getChildCount());
        // Deleting a chip updates both the layout and the stored string.
        assertEquals("篮球,", Hawk.get("value_key"));
        chips.getChildAt(0).findViewById(R.id.text).performClick();
        // Tapping a chip's text searches that term.
        assertEquals("篮球", next(s).getStringExtra("content_key"));
        s.findViewById(R.id.tv_cancel).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void searchResultsPageShowPicturesAndOpenRows() throws Exception {
        HomeSearchAty a = open(HomeSearchAty.class, "content_key", "联赛", "type_key", "1");
        RecyclerView list = a.findViewById(R.id.type_recycle);
        // The results list has no header row, so a full page counts exactly 20.
        waitFor(() -> count(list) == 20);
        assertEquals("联赛", text(a, R.id.title));
        AppTestSupport.stopBackend(); // a failed pull-up leaves the page to the next one
        pull(a, -100);
        waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.startBackend();
        pull(a, -100);
        // After the restart, the second page holds one item: 20 + 1 = 21.
        waitFor(() -> count(list) == 21);
        pull(a, -100);
        assertEquals("暂无加载更多数据！", ShadowToast.getTextOfLatestToast());
        pull(a, 100);
        // A refresh drops page 2 again.
        waitFor(() -> count(list) == 20);
        // row 0 has one picture, row 1 two in one line; a picture opens the preview at its index
        View one = list.getChildAt(0), several = list.getChildAt(1);
        assertTrue(one.findViewById(R.id.item_one_pic_ll).isShown());
        // A row with one picture uses the one-picture layout and hides the multi-picture one.
        assertFalse(one.findViewById(R.id.item_view_two_all).isShown());
        // Multi-picture rows nest line groups in item_linear_ll; here the first line holds both
        // pictures.
        ViewGroup line = (ViewGroup) ((ViewGroup) several.findViewById(R.id.item_linear_ll)).getChildAt(0);
        assertEquals(2, line.getChildCount());
        line.getChildAt(1).findViewById(R.id.item_icon).performClick();
        Intent preview = next(a);
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens at the index of the tapped picture, 1 for the second.
        assertEquals(1, preview.getIntExtra("preview_index", -1));
        one.performClick();
        // Result rows need a logged-in user to open too.
        assertEquals(LoginAty.class.getName(), next(a).getComponent().getClassName());
        login();
        one.performClick();
        assertEquals("1", next(a).getStringExtra("type_key"));
        HomeSearchAty bare = open(HomeSearchAty.class, "content_key", "全民健身", "type_key", "3"); // no picture
        // This term under type "3" matches a single item, which has no picture.
        waitFor(() -> count(bare.findViewById(R.id.type_recycle)) == 1);
        assertEquals("全民健身月活动本周末启动", text(bare, R.id.tv_title));
        // 篮球 matches only type 2 items
        a = open(HomeSearchAty.class, "content_key", "篮球", "type_key", "1");
        ViewGroup tip = a.findViewById(R.id.tipLayout);
        waitFor(() -> tip.getChildCount() == 2);
        // With no matches, the tip layout gains a second child with the no-data text.
        assertEquals("暂无数据", ((TextView) tip.getChildAt(1)).getText().toString());
        assertTrue(tip.getChildAt(1).isShown());
    }

    @Test
    public void previewOpensOnIndexAndLoadsImages() throws Exception {
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        String img = main.getString(R.string.image_url);
        // openImage receives every picture URL and the index to show, here the third.
        new JavascriptInterface(main).openImage(new String[]{img + "/a.png", img + "/b.png", img + "/c.png"}, 2);
        GPreviewActivity p = Robolectric.buildActivity(GPreviewActivity.class, next(main)).setup().get();
        ViewPager pager = p.findViewById(R.id.preview_pager);
        // The pager starts on the index passed to openImage.
        assertEquals(2, pager.getCurrentItem());
        // The indicator has one mark per picture, with the filled mark at the current page.
        assertEquals("○○●", text(p, R.id.preview_indicator));
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
    }

    /**
     * extras must come as key, value pairs; each pair becomes a string extra.
     */
    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity a) {
        // Robolectric removes the intent from its queue and returns null when no screen was
        // started, so each started screen is seen once.
        return shadowOf(a).getNextStartedActivity();
    }

    private static int count(RecyclerView list) {
        // Counts adapter items, not laid-out children, so rows off screen count too.
        return list.getAdapter().getItemCount();
    }

    private static ImageView icon(RecyclerView list, int row) {
        // getChildAt takes laid-out children only, so the row must be on screen.
        return list.getChildAt(row).findViewById(R.id.item_icon);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void login() {
        // A user bean parsed from JSON with only an id set is what the row clicks check.
        AppApplication.getInstance().setUserBean(JsonUtil.fromJson("{\"id\":\"1\"}", UserBean.class));
    }

    /** "1" for each type whose underline shows */
    private static String lines(RecyclerView types) {
        String s = "";
        for (int i = 0; i < types.getChildCount(); i++) {
            // One digit per type row, 1 if its underline is visible; for example "010" when the
            // second type is selected.
            s += types.getChildAt(i).findViewById(R.id.item_type_line).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return s;
    }

    private static void search(HomeSearNextAty s, String term) {
        EditText edit = s.findViewById(R.id.search_edit);
        edit.setText(term);
        // Firing the search editor action sends the text as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Drags dy pixels on the refresh layout once its list is scrolled to the end the drag pulls from. */
    private static void pull(Activity a, int dy) throws Exception {
        ViewGroup refresh = a.findViewById(R.id.refresh_layout);
        // Relies on the list being the refresh layout's first child.
        RecyclerView list = (RecyclerView) refresh.getChildAt(0);
        // A downward drag needs the top of the list and an upward drag needs the bottom, so the
        // list is scrolled to the first or the last item.
        list.scrollToPosition(dy > 0 ? 0 : count(list) - 1);
        // For dy = -100 this waits until the list cannot scroll down any more, that is, until it
        // sits at its end.
        waitFor(() -> !list.canScrollVertically(-dy));
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at y = 200, then move and up at 200 + dy. With dy = -100 both go to 100, an
            // upward drag of 100 pixels, all stamped with the same time.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, action == MotionEvent.ACTION_DOWN ? 200 : 200 + dy, 0));
        }
    }
}
