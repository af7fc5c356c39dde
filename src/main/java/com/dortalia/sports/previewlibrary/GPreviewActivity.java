/*
 * Shows the preview images in a ViewPager. onCreate reads the list, indicator type and start index
 * from the intent that GPreviewBuilder filled, creates a GPreviewFragment for each page on demand,
 * and keeps the indicator text in step with the selected page. A missing list becomes an empty
 * one, which gives a pager with no pages.
 */
package com.dortalia.sports.previewlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dortalia.sports.R;
import com.dortalia.sports.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;

/**
 * Full screen image preview started by GPreviewBuilder: one GPreviewFragment per image and an
 * indicator showing the current position.
 */
public class GPreviewActivity extends AppCompatActivity {
    private ArrayList<ThumbViewInfo> list;
    private TextView indicator;
    private GPreviewBuilder.IndicatorType type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_activity);
        // Missing data gives an empty list, so getCount returns 0.
        list = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_DATA);
        if (list == null) {
            list = new ArrayList<>();
        }
        // This is null when setType was not called, and showIndicator then falls back to dots.
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE);
        int index = getIntent().getIntExtra(GPreviewBuilder.KEY_INDEX, 0);
        indicator = findViewById(R.id.preview_indicator);
        ViewPager pager = findViewById(R.id.preview_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment is built whenever a page is needed; FragmentStatePagerAdapter
                // destroys pages far from the current one and saves their state.
                return GPreviewFragment.newInstance(list.get(position).getUrl());
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        // The page is set before the listener is added, so the first indicator comes from the
        // explicit call on the next line.
        pager.setCurrentItem(index);
        showIndicator(index);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /**
     * Number shows "i/n"; Dot (the default) shows one ● for the current page and ○ for the others.
     */
    private void showIndicator(int position) {
        if (type == GPreviewBuilder.IndicatorType.Number) {
            // Example: position 2 of 5 images shows "3/5".
            indicator.setText((position + 1) + "/" + list.size());
        } else {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // Example: position 1 of 4 images gives ○●○○.
                dots.append(i == position ? '●' : '○');
            }
            indicator.setText(dots);
        }
    }
}
