/*
 * Drives the home screen: a horizontal strip of information types above a vertical, paged list of
 * items and banners for the chosen type. Start-up loads the types, marks the first as chosen and
 * stores its id in chooseId. Choosing a type, at start or by tap, fetches its banners, and the
 * banner callback posts message 1 on success or failure; the handler for that message resets to
 * page 1 and loads the type's list. Pages are appended through setData, which keeps the last
 * non-empty page in lastPage. Pull-down reloads page 1 of the current type; pull-up requests the
 * next page unless lastPage shows the end was reached.
 */
package com.dortalia.sports.aty.home;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dream.life.library.base_recyclerview.CommonAdapter;
import com.dream.life.library.base_recyclerview.base.ViewHolder;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.NetworkUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;
import com.dortalia.sports.R;
import com.dortalia.sports.adapter.HomeYYAdapter;
import com.dortalia.sports.api.CommonApi;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.base.BaseFragment;
import com.dortalia.sports.constance.AppHawkey;
import com.dortalia.sports.enity.HomeBanner;
import com.dortalia.sports.enity.TypeDetalisBean;
import com.dortalia.sports.enity.TypeListBean;
import com.dortalia.sports.enity.UserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_recycle)
    RecyclerView home_recycle;

    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;

    @BindView(R.id.home_bottom_recycle)
    RecyclerView bottomRecycle;

    /**
     * Backs the type strip. Each item's status is "1" for the chosen type and "0" for the others,
     * and the status shows or hides that item's underline.
     */
    CommonAdapter<TypeListBean> typeAdapter = null;
    @BindView(R.id.tv_content)
    View tv_content;
    /**
     * Id of the chosen type. It is empty until the type list arrives, and each list reply is
     * checked against it so stale pages are dropped.
     */
    private String chooseId = "";
    HomeYYAdapter yyAdapter = null;
    /**
     * 1-based page number sent with each list request. Pull-up raises it before its request, and
     * it is lowered again if that request cannot be sent or fails, never below 1.
     */
    private int currentPage = 1;
    /**
     * The most recent non-empty page. It is null before any page arrives, after a type tap, and
     * after a reply with an empty or missing list.
     */
    private JSONArray lastPage = null;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initFragment(Bundle state) {
        xiaomiNotch(tv_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        home_recycle.setLayoutManager(linearLayoutManager);

        LinearLayoutManager botomManager = new LinearLayoutManager(activity);
        botomManager.setOrientation(LinearLayoutManager.VERTICAL);
        bottomRecycle.setLayoutManager(botomManager);
        yyAdapter = new HomeYYAdapter(activity);
        bottomRecycle.setAdapter(yyAdapter);
        yyAdapter.setHasMoreDataAndFooter(true, false);
        refresh_layout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // The refresh indicator is hidden at once, so the reload runs without it.
                refresh_layout.setRefreshing(false);
                // Pull-down clears the items and restarts at page 1 of the same type. It neither
                // fetches banners again nor resets lastPage; setData replaces lastPage when the
                // reply is applied.
                if (yyAdapter.getCount() > 0) {
                    yyAdapter.clearAll();
                }
                currentPage = 1;
                getHomeTypeListByTypeId(chooseId);
            }

            @Override
            public void onPullUpToRefresh() {
                refresh_layout.setRefreshing(false);
                // a page shorter than 20 items, or no page at all, means there is nothing more to load
                if ((yyAdapter != null && lastPage != null && lastPage.length() % AppHawkey.APP_COUNT != 0) || (yyAdapter != null && lastPage == null)) {
                    // With a page size of 10, a last page of 7 items gives 7 % 10 = 7 and stops
                    // here, while 10 items give 0 and the next page is requested. A null lastPage
                    // also stops here, so pull-up does nothing before the first page is in.
                    ToastUtil.showShortToast(activity, "暂无加载更多数据！");
                } else {
                    // The counter advances before the request; a failed request steps it back.
                    ++currentPage;
                    getHomeTypeListByTypeId(chooseId);
                }
            }
        });
        typeAdapter = new CommonAdapter<TypeListBean>(activity, R.layout.item_home_type_id, new ArrayList<TypeListBean>()) {
            @Override
            protected void convert(ViewHolder holder, final TypeListBean item, final int position) {
                holder.setText(R.id.item_type_name, item.getInformationTypeName());
                View item_view = holder.getView(R.id.item_view);
                TextView lineTv = holder.getView(R.id.item_type_line);
                // A status other than "1" or "0" leaves the underline as the reused item view last
                // had it.
                if ("1".equals(item.getStatus())) {
                    lineTv.setVisibility(View.VISIBLE);
                } else if ("0".equals(item.getStatus())) {
                    lineTv.setVisibility(View.INVISIBLE);
                }

                // The listener captures this item and position at bind time. Each rebind replaces
                // it, so the stored position matches the data that was current at that bind.
                item_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<TypeListBean> data = typeAdapter.getData();
                        if (data != null) {
                            // All statuses are cleared before the tapped one is set, so exactly
                            // one type is underlined after the redraw.
                            for (TypeListBean bean : data) {
                                bean.setStatus("0");
                            }
                        }
                        data.get(position).setStatus("1");
                        typeAdapter.notifyDataSetChanged();
                        // Items and lastPage are cleared before the request, so a pull-up during
                        // the load stops instead of paging through the old type.
                        if (yyAdapter.getCount() > 0) {
                            yyAdapter.clearAll();
                        }
                        currentPage = 1;
                        lastPage = null;
                        chooseId = item.getId();
                        // Banners load first. Their callback posts message 1, which loads page 1
                        // of this type.
                        getBannerList(chooseId, "1");
                    }
                });
            }
        };
        home_recycle.setAdapter(typeAdapter);
        getHomeTypeList();
    }

    /**
     * Requests the type list once at start. Offline, it only shows a toast, and the strip stays
     * empty because nothing here retries.
     */
    private void getHomeTypeList() {
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
        } else {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("type", "1");
            Http.http.createApi(CommonApi.class).getHomeTypeList(mHashMap).compose(this.bindToLifecycle()).compose(applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {

                            if (!TextUtils.isEmpty(respone)) {
                                try {
                                    // The reply must be a JSON array of types. Anything else
                                    // throws JSONException, which is only printed, so the strip
                                    // and the list stay empty.
                                    JSONArray jsonArray = new JSONArray(respone);
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            // The first type is marked chosen and the rest
                                            // unchosen, which matches the chooseId set below.
                                            if (k == 0) {
                                                JSONObject jsonObject = jsonArray.optJSONObject(k);
                                                TypeListBean item = JsonUtil.fromJson(jsonObject.toString(), TypeListBean.class);
                                                item.setStatus("1");
                                                typeAdapter.add(item);
                                            } else {
                                                JSONObject jsonObject = jsonArray.optJSONObject(k);
                                                TypeListBean item = JsonUtil.fromJson(jsonObject.toString(), TypeListBean.class);
                                                item.setStatus("0");
                                                typeAdapter.add(item);
                                            }
                                        }
                                        // With at least one type, the first becomes chooseId and
                                        // its banners load, and that in turn loads its first page.
                                        if (typeAdapter.getCount() > 0) {
                                            chooseId = typeAdapter.getData().get(0).getId();
                                            getBannerList(chooseId, "1");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void fail(Object errorMessage) {
                            if (!CheckUtil.isNull(errorMessage)) {
                                activity.showMessage(errorMessage);
                            }
                        }
                    }));
        }
    }

    /**
     * Loads page currentPage of type mid. userId is added only when a user bean exists.
     */
    private void getHomeTypeListByTypeId(String mid) {
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
            // Offline, the page number taken by a pull-up is given back: a pull-up that raised it
            // from 2 to 3 leaves it at 2 again, while page 1 stays 1.
            if (currentPage > 1) {
                --currentPage;
            }
        } else {
            UserBean userBean = AppApplication.getInstance().getUserBean();
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("currentPage", String.valueOf(currentPage));
            mHashMap.put("pageSize", AppHawkey.APP_COUNT);
            mHashMap.put("informationTypeId", mid);
            mHashMap.put("type", "1");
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
            } catch (Exception e1) {
            }

            System.out.println("--------json------" + jsonObject.toString());
            // The reply is a JSON object whose "list" field holds the page items.
            Http.http.createApi(CommonApi.class).getHomeTypeListByTypeId(mHashMap).compose(this.bindToLifecycle()).compose(applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {

                            // a page of a type the user has left since is dropped
                            if (!TextUtils.isEmpty(respone) && mid.equals(chooseId)) {

                                try {
                                    // setData appends and never replaces, so callers clear the
                                    // adapter first when starting over.
                                    setData(new JSONObject(respone));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void fail(Object errorMessage) {
                            // Same rollback as the offline path, so the next pull-up asks for the
                            // failed page again.
                            if (currentPage > 1) {
                                --currentPage;
                            }
                            if (!CheckUtil.isNull(errorMessage)) {
                                activity.showMessage(errorMessage);
                            }
                        }
                    }));
        }
    }

    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        // Message 1 always restarts at page 1 of the current type. getBannerList posts it after
        // either outcome.
        if (msg.what == 1) {
            currentPage = 1;
            getHomeTypeListByTypeId(chooseId);
        }
    }

    /**
     * Fetches banners for a type, then sends message 1 to load its list, also when no banner
     * came back or the request failed.
     */
    private void getBannerList(String informationTypeId, String type) {
        // Offline, no banners are fetched and message 1 is not posted, so the type's list is not
        // loaded either.
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
        } else {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("informationTypeId", informationTypeId);
            mHashMap.put("type", type);
            Http.http.createApi(CommonApi.class).getBannerListData(mHashMap).compose(this.bindToLifecycle()).compose(applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {
                            if (!TextUtils.isEmpty(respone)) {
                                LogUtil.d(respone);
                                try {
                                    // Every array element becomes a HomeBanner. An empty array
                                    // still calls setBannerData, with an empty list.
                                    JSONArray jsonArray = new JSONArray(respone);
                                    LogUtil.e(jsonArray.toString());
                                    List<HomeBanner> homeBanners = new ArrayList<>();
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            HomeBanner homeBanner = JsonUtil.fromJson(jsonArray.optJSONObject(k).toString(), HomeBanner.class);
                                            homeBanners.add(homeBanner);
                                        }
                                    }
                                    yyAdapter.setBannerData(homeBanners);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Posted after any reply, including an empty or malformed one, so the
                            // list loads even without banners.
                            mHandler.sendEmptyMessage(1);
                        }

                        @Override
                        public void fail(Object errorMessage) {
                            if (!CheckUtil.isNull(errorMessage)) {
                                activity.showMessage(errorMessage);
                            }
                            mHandler.sendEmptyMessage(1);
                        }
                    }));
        }
    }

    /**
     * Appends one page to the adapter. A missing or empty "list" sets lastPage to null, which makes
     * the next pull-up stop instead of paging.
     */
    private void setData(JSONObject jsonB) {
        if (jsonB.has("list")) {
            JSONArray jsonArray = jsonB.optJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                // lastPage keeps this whole page so the pull-up check can compare its length with
                // the page size.
                lastPage = jsonArray;
                for (int k = 0; k < jsonArray.length(); k++) {
                    TypeDetalisBean item = JsonUtil.fromJson(jsonArray.optJSONObject(k).toString(), TypeDetalisBean.class);
                    yyAdapter.add(item);
                }
            } else {
                lastPage = null;
            }
        } else {
            lastPage = null;
        }
    }

    /**
     * Passes the chosen type id to the search screen under "type_key"; before the types load, that
     * id is empty.
     */
    @OnClick(R.id.home_search_ll)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_search_ll:
                Bundle bundle = new Bundle();
                bundle.putString("type_key", chooseId);
                startActivity(bundle, HomeSearNextAty.class);
                break;
        }
    }
}
