/*
 * Base screen with a tab strip over a swipeable pager, where a subclass supplies the pages.
 * initActivity binds the toolbar and builds an adapter that reads the shared fragments list on
 * demand. It then wires the tabs to the pager and calls initView. In initView a subclass adds
 * pages with addFragment and calls notifyDataChanged to show them.
 */
package com.dortalia.sports.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dortalia.sports.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabLayoutActivity extends BaseActivity {

    @BindView(R.id.title_toolbar)
    protected RelativeLayout titleToolbar;
    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.right_btn)
    protected TextView rightBtn;

    /**
     * Backing list for the adapter, created in initActivity; addFragment before that point would
     * throw a NullPointerException.
     */
    protected List<BaseFragment> fragments;
    protected FragmentPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_tab_layout;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setToolbar(titleToolbar);
        fragments = new ArrayList<>();
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Every fragment needs arguments holding a "title" string; if getArguments returns
                // null, this line throws.
                return fragments.get(position).getArguments().getString("title");
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        initView();
    }

    protected abstract void initView();

    protected void notifyDataChanged() {
        // The adapter is notified first so the page count is current; then the tab strip is
        // rebuilt from the adapter's titles.
        adapter.notifyDataSetChanged();
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    protected void addFragment(BaseFragment fragment) {
        // Only appends; the pager and tabs do not change until notifyDataChanged is called.
        fragments.add(fragment);
    }
}
