/*
 * Drives the video tab of the main activity against the test backend. open starts the backend,
 * switches to the tab and waits until the category strip holds 2 entries and the grid 3 videos.
 * layout then measures the window at 480x800 so the RecyclerViews create the view holders that
 * line and cell read. drag fakes a vertical swipe on the grid's parent refresh layout: a negative
 * dy loads more, and a positive one pulls down. The second test also covers two category taps
 * whose answers may arrive out of order.
 */
package com.dortalia.sports.video;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dortalia.sports.AppTestSupport;
import com.dortalia.sports.R;
import com.dortalia.sports.adapter.RecyclerViewSpacesItemDecoration;
import com.dortalia.sports.aty.MainAty;
import com.dortalia.sports.aty.video.VideoAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    private MainAty main;
    /**
     * types is the category strip, and list is the video grid. Both are set by open.
     */
    private RecyclerView types, list;

    /** Video tab: categories of type 2 (first underlined), grid of category 11, a cell opens the player. */
    @Test
    public void videoTabListsCategoryAndOpensPlayer() throws Exception {
        open();
        assertEquals(View.VISIBLE, line(0));
        assertEquals(View.INVISIBLE, line(1));
        // The grid has two columns, spaced by the item decoration.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(list.getItemDecorationAt(0) instanceof RecyclerViewSpacesItemDecoration);
        // 201 has no views: row hidden but keeps its space; 202 has 13
        assertEquals(View.INVISIBLE, cell(0).findViewById(R.id.item_video_zan_ll).getVisibility());
        // The view count is shown with two leading spaces and the 人 suffix.
        assertEquals("  13人", ((TextView) cell(1).findViewById(R.id.item_video_ren)).getText().toString());

        // Tapping a cell starts the player with a media URL built from api_url and with the
        // download flag present.
        cell(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoAty.class.getName(), intent.getComponent().getClassName());
        assertEquals(main.getString(R.string.api_url) + "media/v1.mp4", intent.getStringExtra(VideoAty.INTENT_VIDEO_URI));
        assertTrue(intent.hasExtra(VideoAty.INTENT_IS_DOWNLOAD));
    }

    /** A short page (3 < 20) ends paging; another category reloads from page 1; pull-down reloads. */
    @Test
    public void pagingAndCategorySwitch() throws Exception {
        open();
        View refresh = (View) list.getParent();
        // Dragging up 200 px asks for more. The first page held only 3 items, fewer than the page
        // size of 20, so the no-more-data toast shows.
        drag(refresh, -200);
        assertEquals("暂无加载更多数据！", ShadowToast.getTextOfLatestToast());

        // Selecting the second category replaces the grid with its single video and moves the
        // underline.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Lays out again so the strip's view holders show the new selection.
        layout();
        assertEquals(View.INVISIBLE, line(0));
        assertEquals(View.VISIBLE, line(1));

        // Pull-down reloads the current category from page 1, so the count stays 1 instead of
        // growing.
        drag(refresh, 200);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // a second category tapped before the first one's answer: only its own videos show
        View second = types.findViewHolderForAdapterPosition(1).itemView;
        View first = types.findViewHolderForAdapterPosition(0).itemView;
        second.performClick();
        // The last tap selects category 0. Its 3 videos must remain even if the earlier request
        // for category 1 answers late.
        first.performClick();
        // The sleeps give a late answer for the other category time to land, so a stray overwrite
        // would leave a count of 1.
        Thread.sleep(500);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private void open() throws Exception {
        AppTestSupport.startBackend();
        main = Robolectric.buildActivity(MainAty.class).setup().get();
        main.findViewById(R.id.main_video_ll).performClick();
        types = main.findViewById(R.id.video_recycle);
        list = main.findViewById(R.id.ll_video_recycle);
        AppTestSupport.waitFor(() -> types.getAdapter().getItemCount() == 2 && list.getAdapter().getItemCount() == 3);
        layout();
    }

    /**
     * Exact 480x800 specs give a fixed layout. RecyclerView creates view holders only during
     * layout, so findViewHolderForAdapterPosition depends on this call.
     */
    private void layout() {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private int line(int i) {
        return types.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_type_line).getVisibility();
    }

    private View cell(int i) {
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void drag(View v, float dy) {
        // All three events share one timestamp at x 100. The down is at y 300, the move halfway
        // and the up at 300 + dy, so a dy of -200 ends at y 100.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }
}
