/*
 * Shows a horizontal strip of video categories above a two-column grid of video tiles, and loads
 * the grid one page at a time for the selected category. initFragment builds both adapters and the
 * pull-to-refresh handlers, then calls getHomeTypeList. That call fetches the categories, marks
 * the first as selected and requests its first page. Tapping a category, pulling down or pulling
 * up each set the shared currentPage (and, for a tap, typeId) before calling
 * getHomeTypeListByTypeId, whose success path passes the response to setListData. setListData
 * appends the items and records lastPage, which the pull-up check reads, while a failed page
 * request moves currentPage back. getRingDuring is a standalone static helper that reads a media
 * file's duration.
 */
package com.dortalia.sports.aty.video;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dream.life.library.base_recyclerview.CommonAdapter;
import com.dream.life.library.base_recyclerview.base.ViewHolder;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;
import com.dortalia.sports.R;
import com.dortalia.sports.adapter.RecyclerViewSpacesItemDecoration;
import com.dortalia.sports.api.CommonApi;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.base.BaseFragment;
import com.dortalia.sports.constance.AppHawkey;
import com.dortalia.sports.enity.TypeListBean;
import com.dortalia.sports.enity.UserBean;
import com.dortalia.sports.enity.VideoNBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频Fragment
 */
public class VideoFragment extends BaseFragment {

    @BindView(R.id.video_recycle)
    RecyclerView video_recycle;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.ll_video_recycle)
    RecyclerView ll_video_recycle;

    @BindView(R.id.view_title)
    View view_title;

    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    /**
     * Each TypeListBean's status acts as a selection flag, "1" for the selected tab and "0" for
     * the others, and convert draws the tab's underline from that flag.
     */
    private CommonAdapter<TypeListBean> typeAdapter = null;
    private CommonAdapter<VideoNBean> videoAdapter = null;

    //当前分类ID
    private String typeId = "";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        xiaomiNotch(view_title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        video_recycle.setLayoutManager(linearLayoutManager);
        typeAdapter = new CommonAdapter<TypeListBean>(activity, R.layout.item_home_type_id, new ArrayList<TypeListBean>()) {
            @Override
            protected void convert(ViewHolder holder, final TypeListBean item, final int position) {
                TextView textview = holder.getView(R.id.item_type_name);
                textview.setTextColor(activity.getResources().getColor(R.color.black));
                textview.setText(item.getInformationTypeName());
                View item_view = holder.getView(R.id.item_view);
                TextView lineTv = holder.getView(R.id.item_type_line);
                lineTv.setBackgroundColor(activity.getResources().getColor(R.color.all_title_bar));
                // A status other than "1" or "0" leaves the underline's visibility as the recycled
                // holder last had it.
                if ("1".equals(item.getStatus())) {
                    lineTv.setVisibility(View.VISIBLE);
                } else if ("0".equals(item.getStatus())) {
                    lineTv.setVisibility(View.INVISIBLE);
                }
                item_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting a tab resets every bean to "0" and sets only the tapped
                        // position to "1", then notifyDataSetChanged redraws all underlines, so
                        // exactly one tab shows as selected.
                        List<TypeListBean> data = typeAdapter.getData();
                        if (data != null) {
                            for (TypeListBean bean : data) {
                                bean.setStatus("0");
                            }
                        }
                        data.get(position).setStatus("1");
                        typeAdapter.notifyDataSetChanged();
                        // The grid is emptied and paging restarts at 1 before the request, so the
                        // new category's first page replaces the old list instead of being
                        // appended to it. typeId changes before the request so the category check
                        // in its callback matches.
                        if (videoAdapter != null) {
                            if (videoAdapter.getCount() > 0) {
                                videoAdapter.clear();
                            }
                            typeId = item.getId();
                            currentPage = 1;
                            getHomeTypeListByTypeId(typeId);
                        }
                    }
                });
            }
        };
        video_recycle.setAdapter(typeAdapter);

        videoAdapter = new CommonAdapter<VideoNBean>(activity, R.layout.item_video_ti_ll, new ArrayList<VideoNBean>()) {
            @Override
            protected void convert(ViewHolder holder, final VideoNBean item, int position) {
                ImageView item_video_img = holder.getView(R.id.item_video_img);
                TextView item_video_tv = holder.getView(R.id.item_video_tv);
                ImageView view = holder.getView(R.id.item_video_zan);
                TextView item_video_ren = holder.getView(R.id.item_video_ren);
                View item_video_zan_ll = holder.getView(R.id.item_video_zan_ll);
                // An empty logo or title clears what a recycled holder showed before.
                if (!TextUtils.isEmpty(item.getLogoUrl())) {
                    GlideUtil.loadPicture(item.getLogoUrl(), item_video_img);
                } else {
                    Glide.clear(item_video_img);
                }
                if (!TextUtils.isEmpty(item.getTitle())) {
                    item_video_tv.setText(item.getTitle());
                } else {
                    item_video_tv.setText("");
                }
                // A browse count of 0 hides the count row with INVISIBLE, which keeps its layout
                // space; a count of 35 shows as "  35人".
                if (item.getBrowsecount() == 0) {
                    item_video_zan_ll.setVisibility(View.INVISIBLE);
                } else {
                    item_video_zan_ll.setVisibility(View.VISIBLE);
                    item_video_ren.setText("  " + String.valueOf(item.getBrowsecount()) + "人");
                }
                holder.getView(R.id.item_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens VideoAty with the item's content as the video URI and the download
                        // flag set to "1".
                        Bundle bundle = new Bundle();
                        bundle.putString("INTENT_VIDEO_URI", item.getContent());
                        bundle.putString("INTENT_IS_DOWNLOAD", "1");
                        startActivity(bundle, VideoAty.class);
                    }
                });
            }
        };
        // Two columns, with each tile spaced 20 above and below and 10 left and right, passed by
        // key to RecyclerViewSpacesItemDecoration.
        ll_video_recycle.setLayoutManager(new GridLayoutManager(activity, 2));
        ll_video_recycle.setAdapter(videoAdapter);
        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        stringIntegerHashMap.put("top_decoration", 20);
        stringIntegerHashMap.put("bottom_decoration", 20);
        stringIntegerHashMap.put("left_decoration", 10);
        stringIntegerHashMap.put("right_decoration", 10);
        ll_video_recycle.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
        refresh_layout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // The refresh indicator is cleared at once rather than when the request finishes.
                refresh_layout.setRefreshing(false);
                // Pull-down reloads page 1 of the current category and replaces the grid's
                // contents.
                if (videoAdapter.getCount() > 0) {
                    videoAdapter.clear();
                }
                currentPage = 1;
                getHomeTypeListByTypeId(typeId);
            }

            @Override
            public void onPullUpToRefresh() {
                refresh_layout.setRefreshing(false);
                // Stop when the last page held fewer than 20 items, or when the
                // last request gave no list. A full page of 20 asks for the next page, while 13
                // items ends paging. lastPage is null after an empty or missing "list".
                if ((videoAdapter != null && lastPage != null && lastPage.length() % AppHawkey.APP_COUNT != 0) || (videoAdapter != null && lastPage == null)) {
                    ToastUtil.showShortToast(activity, "暂无加载更多数据！");
                } else {
                    // currentPage moves forward before the request, and fail() moves it back if
                    // the request fails.
                    currentPage++;
                    getHomeTypeListByTypeId(typeId);
                }
            }
        });
        // Videos are not requested here; the first page is requested only from the category list's
        // success callback, once typeId is known.
        getHomeTypeList();
    }

    private void getHomeTypeList() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("type", "2");
        Http.http.createApi(CommonApi.class)
                .getHomeTypeList(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        if (!TextUtils.isEmpty(respone)) {
                            try {
                                // The body must be a JSON array of categories. An empty array
                                // leaves the strip and grid empty, and a body that is not an array
                                // ends in the caught JSONException with nothing added.
                                JSONArray jsonArray = new JSONArray(respone);
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int k = 0; k < jsonArray.length(); k++) {
                                        // Index 0 starts selected, matching the category whose
                                        // videos are loaded below.
                                        if (k == 0) {
                                            TypeListBean item = JsonUtil.fromJson(jsonArray.optJSONObject(k).toString(), TypeListBean.class);
                                            item.setStatus("1");
                                            typeAdapter.add(item);
                                        } else {
                                            TypeListBean item = JsonUtil.fromJson(jsonArray.optJSONObject(k).toString(), TypeListBean.class);
                                            item.setStatus("0");
                                            typeAdapter.add(item);
                                        }
                                    }
                                    List<TypeListBean> typeListBeans = typeAdapter.getData();
                                    if (typeListBeans != null) {
                                        // The first category's id becomes typeId, and its first
                                        // page is requested while currentPage is still 1.
                                        typeId = typeListBeans.get(0).getId();
                                        getHomeTypeListByTypeId(typeId);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // An error is shown through the hosting activity unless CheckUtil treats
                        // it as null.
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    //当前页
    private int currentPage = 1;
    /**
     * Holds the array from the most recent non-empty page, or null after a page whose "list" was
     * empty or absent. A failed request or a response dropped for another category leaves it
     * unchanged.
     */
    private JSONArray lastPage = null;

    /**
     * Loads page currentPage of category mid and appends it to videoAdapter. Callers reset
     * currentPage and clear the adapter first for a fresh list.
     */
    private void getHomeTypeListByTypeId(String mid) {
        // userId is sent only when a user is present in the application.
        UserBean userBean = AppApplication.getInstance().getUserBean();
        HashMap<String, Object> mHashMap = new HashMap<>();
        // The page number is sent as a string, and the page size is AppHawkey.APP_COUNT, the same
        // constant the pull-up check divides by.
        mHashMap.put("currentPage", String.valueOf(currentPage));
        mHashMap.put("pageSize", AppHawkey.APP_COUNT);
        mHashMap.put("informationTypeId", mid);
        mHashMap.put("type", "2");
        if (userBean != null) {
            mHashMap.put("userId", userBean.getId());
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentPage", String.valueOf(currentPage));
            jsonObject.put("pageSize", AppHawkey.APP_COUNT);
            jsonObject.put("informationTypeId", mid);
            if (userBean != null) {
                jsonObject.put("userId", userBean.getId());
            }
            jsonObject.put("type", "1");
        } catch (Exception e) {
        }
        System.out.println("--------json------" + jsonObject.toString());

        Http.http.createApi(CommonApi.class)
                .getHomeTypeListByTypeId(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        // a page of a category the user has left since is dropped
                        if (!TextUtils.isEmpty(respone) && mid.equals(typeId)) {
                            try {
                                setListData(new JSONObject(respone));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // The decrement undoes pull-up's increment so the next pull-up asks for
                        // the same page again. For example, a failed page 3 puts currentPage back
                        // to 2, and the next pull-up requests 3 again. Page 1 is never
                        // decremented.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    /**
     * Appends the page's items and stores the raw array in lastPage for the paging check. Nothing is
     * appended when "list" is absent or empty, and lastPage is set to null so pull-up stops.
     */
    private void setListData(JSONObject jsonB) {
        if (jsonB.has("list")) {
            JSONArray jsonArray = jsonB.optJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                // For example, with a page size of 20, a page of 7 items is stored here, and
                // because 7 % 20 is not 0 the next pull-up shows the no-more-data toast instead of
                // requesting another page.
                lastPage = jsonArray;
                for (int k = 0; k < jsonArray.length(); k++) {
                    videoAdapter.add(JsonUtil.fromJson(jsonArray.optJSONObject(k).toString(), VideoNBean.class));
                }
            } else {
                lastPage = null;
            }
        } else {
            lastPage = null;
        }
    }

    /**
     * 获取媒体时长
     *
     * @param mUri 媒体地址
     * @return 时长（毫秒），失败时为null
     */
    public static String getRingDuring(String mUri) {
        // Holds the duration in milliseconds as the decimal string the retriever reports, for
        // example "183000" for 3 minutes 3 seconds. It stays null if any step throws.
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                // The path can be a remote address; this header map sends a fixed User-Agent with
                // that fetch.
                HashMap<String, String> headers = null;
                if (headers == null) {
                    headers = new HashMap<String, String>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                }
                mmr.setDataSource(mUri, headers);
            }

            duration = mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒
        } catch (Exception ex) {
            // 读取失败时返回null
        } finally {
            // Release runs in finally so the retriever's native resources are freed on failure
            // too. Since API 29 release() declares IOException.
            try { mmr.release(); } catch (Exception e) { }
        }
        // The result is logged before it is returned, including when it is null.
        LogUtil.e("ryan", "duration " + duration);
        return duration;
    }

}
