/*
 * Feeds a RecyclerView with up to three row kinds: a banner header that exists only while
 * bannerUrls is non-empty, one row per TypeDetalisBean in datas, and a footer TextView while
 * hasFooter is set. Callers change state through setBannerData, add, clearAll and
 * setHasMoreDataAndFooter, and each of them calls notifyDataSetChanged so every row is rebound.
 * getItemCount, getItemViewType and onBindViewHolder all derive positions from headerCount(), so
 * the header offset stays consistent. Tapping a row opens the detail screen with the item's id and
 * title when the application holds a user with a non-empty id, and the login screen otherwise.
 */
package com.dortalia.sports.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.utils.DisplayUtil;
import com.dortalia.sports.R;
import com.dortalia.sports.aty.LoginAty;
import com.dortalia.sports.aty.home.HomeConsultingDetilAty;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.base.BaseActivity;
import com.dortalia.sports.enity.HomeBanner;
import com.dortalia.sports.enity.TypeDetalisBean;
import com.dortalia.sports.enity.UserBean;
import com.dortalia.sports.utlis.HomeImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页资讯列表：头部 banner（有数据时），资讯行，可选的底部加载提示
 */
public class HomeYYAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder, so the three values must stay distinct.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Used as the context for inflating rows and building views, and to start the next screen on a
     * click.
     */
    private BaseActivity activity;
    private List<TypeDetalisBean> datas = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * hasMoreData only picks the footer text; whether a footer row exists at all is decided by
     * hasFooter.
     */
    private boolean hasMoreData;
    private boolean hasFooter;

    public HomeYYAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the header images with each banner's logo URL, in list order. An empty list removes
     * the header row because headerCount drops to 0, and a null list throws NullPointerException
     * in the loop.
     */
    public void setBannerData(List<HomeBanner> banners) {
        bannerUrls.clear();
        for (HomeBanner banner : banners) {
            bannerUrls.add(banner.getLogoUrl());
        }
        // A full refresh is needed because the header appearing or vanishing shifts every later
        // position by one.
        notifyDataSetChanged();
    }

    public void setHasMoreDataAndFooter(boolean hasMoreData, boolean hasFooter) {
        this.hasMoreData = hasMoreData;
        this.hasFooter = hasFooter;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of datas, so the new row lands just before the footer.
     */
    public void add(TypeDetalisBean item) {
        datas.add(item);
        notifyDataSetChanged();
    }

    /**
     * Only the items go; banner URLs and footer flags stay, so header and footer rows can still
     * show over an empty list.
     */
    public void clearAll() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 资讯条数（不含头部和底部）
     */
    public int getCount() {
        return datas.size();
    }

    private int headerCount() {
        // Either 0 or 1: all banner images share a single header row.
        return bannerUrls.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: 3 banner URLs, 5 items and hasFooter true give 1 + 5 + 1 = 7 rows.
        return headerCount() + datas.size() + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header, positions 1 to 5 map to datas 0 to 4 and
        // position 6 is the footer; without one, items take 0 to 4 and the footer takes 5.
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Any position past the data is reported as the footer; getItemCount only counts that
        // position when hasFooter is set.
        return position - headerCount() < datas.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            // The banner is built in code at 160 dp converted to pixels. It gets
            // RecyclerView.LayoutParams because the RecyclerView itself is its parent.
            view = new Banner(activity);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(activity, 160f)));
        } else if (viewType == TYPE_ITEM) {
            // attachToRoot is false so the XML layout params are resolved against parent while the
            // RecyclerView does the attaching.
            view = LayoutInflater.from(activity).inflate(R.layout.item_home_detalis_view, parent, false);
        } else {
            view = new TextView(activity);
            // setPadding takes pixels, so the footer gets 20 px above and below its centred text.
            view.setPadding(0, 20, 0, 20);
            ((TextView) view).setGravity(android.view.Gravity.CENTER);
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The holder
        // keeps nothing but itemView, so bindItem looks its child views up again on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The header bind gives the banner a fresh image loader and the current URL list and
        // restarts it on every bind; the footer text is chosen from hasMoreData.
        if (type == TYPE_HEADER) {
            ((Banner) holder.itemView).setImageLoader(new HomeImageLoader()).setImages(bannerUrls).start();
        } else if (type == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(hasMoreData ? "上拉加载更多" : "没有更多数据了");
        } else {
            // Subtracting the header offset turns the adapter position into a datas index, e.g.
            // position 1 with a header is datas[0].
            bindItem(holder.itemView, datas.get(position - headerCount()));
        }
    }

    /**
     * The row layout holds two variants, a single-picture block and a multi-picture block. A comma
     * in the logo URL picks the multi one, and a null or empty title or logo is treated as "".
     */
    private void bindItem(View row, final TypeDetalisBean item) {
        View one_ll = row.findViewById(R.id.item_one_pic_ll);
        View two_all = row.findViewById(R.id.item_view_two_all);
        String title = TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
        String logo = TextUtils.isEmpty(item.getLogoUrl()) ? "" : item.getLogoUrl();
        // Example: "a.jpg,b.jpg" selects the multi-picture block with two cells, while "a.jpg"
        // keeps the single-picture block.
        boolean several = logo.contains(",");
        // Both visibilities are set on every bind because recycled rows may arrive showing the
        // other variant.
        one_ll.setVisibility(several ? View.GONE : View.VISIBLE);
        two_all.setVisibility(several ? View.VISIBLE : View.GONE);
        if (several) {
            ((TextView) row.findViewById(R.id.two_title_tv)).setText(title);
            LinearLayout pictures = row.findViewById(R.id.item_linear_ll);
            // Clearing first keeps a reused row from piling picture cells from earlier items on
            // top of the new ones.
            pictures.removeAllViews();
            pictures.setOrientation(LinearLayout.HORIZONTAL);
            // String.split drops trailing empty parts, so "a.jpg,b.jpg," still yields two cells.
            for (String url : logo.split(",")) {
                View cell = LayoutInflater.from(activity).inflate(R.layout.item_commit_ll_order_img, pictures, false);
                // Width 0 with weight 1 shares the row width equally among the cells, e.g. three
                // URLs give three cells of a third each, all 80 dp tall.
                cell.setLayoutParams(new LinearLayout.LayoutParams(0, DisplayUtil.dip2px(activity, 80f), 1f));
                GlideUtil.loadPicture(url, cell.findViewById(R.id.item_icon));
                pictures.addView(cell);
            }
        } else {
            ((TextView) row.findViewById(R.id.tv_title)).setText(title);
            ImageView icon = row.findViewById(R.id.item_icon);
            if (logo.isEmpty()) {
                Glide.clear(icon); // a reused row shows no picture of its previous item
            } else {
                GlideUtil.loadPicture(logo, icon);
            }
        }
        View zan_ll = row.findViewById(R.id.zan_ll);
        // A browse flag of 0 hides the counter with INVISIBLE, which keeps its space so the row
        // layout does not shift; any other value shows browsecount.
        if (item.getIsBrowse() == 0) {
            zan_ll.setVisibility(View.INVISIBLE);
        } else {
            zan_ll.setVisibility(View.VISIBLE);
            ((TextView) row.findViewById(R.id.zan_count)).setText(String.valueOf(item.getBrowsecount()));
        }
        // Each bind sets a new listener that replaces the one from the row's previous item; it
        // captures the final item, so a click always opens the item bound last.
        row.findViewById(R.id.view_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked at click time, so signing in or out after the list
                // was drawn still routes the tap correctly.
                UserBean userBean = AppApplication.getInstance().getUserBean();
                if (userBean != null && !TextUtils.isEmpty(userBean.getId())) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the item id under type_key and the title under
                    // title_key.
                    bundle.putString("type_key", item.getId());
                    bundle.putString("title_key", item.getTitle());
                    activity.startActivity(bundle, HomeConsultingDetilAty.class);
                } else {
                    activity.startActivity(null, LoginAty.class);
                }
            }
        });
    }
}
