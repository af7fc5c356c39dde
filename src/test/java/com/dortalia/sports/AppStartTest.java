/*
 * Robolectric tests of app start-up with native graphics. The first test opens MainAty, waits
 * until both home lists are filled and checks that the home tab is selected. It then lays the
 * window out at 480 by 800, prints every visible text and saves a PNG of the screen. The second
 * test clicks all five tabs, checks that each shows only its own fragment, and then checks that
 * back must be pressed twice to exit.
 */
package com.dortalia.sports;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalia.sports.aty.MainAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: AppApplication from the manifest, then MainAty on the home tab with the stand-in's
 * types and first page. Prints the screen's texts and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void opensOnHomeWithTypesAndFirstPage() throws Exception {
        AppTestSupport.startBackend();
        final MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        final RecyclerView types = main.findViewById(R.id.home_recycle);
        final RecyclerView list = main.findViewById(R.id.home_bottom_recycle);
        // Waits until the type list has 3 entries and the lower list has 21, polling rather than
        // asserting once.
        AppTestSupport.waitFor(() -> types.getAdapter().getItemCount() == 3 && list.getAdapter().getItemCount() == 21);
        assertTrue(main.findViewById(R.id.main_home_ll).isSelected());
        assertTrue(main.findViewById(R.id.home_bottom_recycle).isShown());

        View root = main.getWindow().getDecorView();
        // Exact measure specs force a 480 by 800 layout, so the collected texts and the bitmap
        // below match that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen texts:" + texts);
        // Only visible text is collected, so this checks the word is actually on screen.
        assertTrue(texts.toString().contains("足球"));
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory, so the image lands in that run's target folder.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @Test
    public void tabsShowTheirFragmentAndBackTwiceExits() throws Exception {
        AppTestSupport.startBackend();
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        int[] tabs = {R.id.main_home_ll, R.id.main_video_ll, R.id.main_weather_ll, R.id.main_mine_ll, R.id.main_exercise_ll};
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // The loop below relies on the fragments being listed in tab order, with index k belonging
        // to tab k.
        assertEquals(5, fragments.size());
        // Tabs are clicked from last to first, so starting on the home tab cannot pass the first
        // check by itself.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            // Idling the main looper runs pending fragment transactions before visibility is
            // checked.
            shadowOf(main.getMainLooper()).idle();
            for (int k = 0; k < tabs.length; k++) {
                assertEquals(k == i, main.findViewById(tabs[k]).isSelected());
                assertEquals(k != i, fragments.get(k).isHidden());
            }
        }
        fragments.get(2).getView().findViewById(R.id.left_back_layout).performClick(); // weather's hidden back
        // Clicking the weather fragment's back area must not show a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        // The first back press only shows this hint and leaves the activity open; the second press
        // finishes it.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Only shown, non-empty TextViews are recorded, each on its own indented line; buttons
        // count too because they extend TextView.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        // Recurses depth-first into every child, so the printed order follows the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
