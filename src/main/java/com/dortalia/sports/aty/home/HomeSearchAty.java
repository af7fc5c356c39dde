/*
 * Search result screen: it pages through results from CommonApi.getHomeTypeListByTypeId for the
 * term and category id received in onGetBundle, and lists them in a RecyclerView. initActivity
 * sets up the adapter and pull-to-refresh and sends the first request. Pull-down clears the
 * adapter and reloads page 1. Pull-up advances currentPage unless lastPage shows the end was
 * reached. Each response goes through setData, which appends items and updates lastPage and the
 * empty view; a failed request rolls currentPage back. Items with several comma-separated image
 * URLs are drawn as rows of thumbnails by addImageRows, and tapping one opens a preview gallery.
 */
package com.dortalia.sports.aty.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dream.life.library.utils.DisplayUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;
import com.dortalia.sports.R;
import com.dortalia.sports.api.CommonApi;
import com.dortalia.sports.aty.LoginAty;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.base.BaseActivity;
import com.dortalia.sports.constance.AppHawkey;
import com.dortalia.sports.enity.TypeDetalisBean;
import com.dortalia.sports.enity.UserBean;
import com.dortalia.sports.previewlibrary.GPreviewBuilder;
import com.dortalia.sports.previewlibrary.enitity.ThumbViewInfo;
import com.dortalia.sports.widget.TwoBallRotationProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSearchAty extends BaseActivity {


    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.refresh_layout)
    RefreshLayout  refresh_layout;
    @BindView(R.id.type_recycle)
    RecyclerView   type_recycle;
    @BindView(R.id.tipLayout)
    TipLayout      mTiplayout;
    @BindView(R.id.progress_bar)
    TwoBallRotationProgressBar progress_bar;
    /**
     * Created in initActivity with an empty list and only appended to by setData, or cleared on
     * pull-down.
     */
    CommonAdapter<TypeDetalisBean> commonAdapter = null;
    private String                  chooseId          = "";
    private String                  keySearch         = "";
    /**
     * One-based page number sent as "currentPage". It is incremented before a load-more request
     * and decremented if that request fails.
     */
    private int currentPage=1;
    /**
     * Last non-empty "list" array received, or null once a response had no items. Pull-up reads
     * its length to decide whether more pages exist.
     */
    private JSONArray lastPage=null;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        chooseId = bundle.getString("type_key", "");
        keySearch = bundle.getString("content_key", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_home_search_ll;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        xiaomiNotch(mToolBar);
        if (mToolBar != null) {
            // The toolbar title shows the search term.
            setTooler(mToolBar,keySearch);
        }
        mTiplayout.setEmptyText("暂无数据");
        LinearLayoutManager botomManager = new LinearLayoutManager(activity);
        botomManager.setOrientation(OrientationHelper.VERTICAL);
        type_recycle.setLayoutManager(botomManager);
        commonAdapter = new CommonAdapter<TypeDetalisBean>(activity,
                R.layout.item_home_detalis_view, new ArrayList<TypeDetalisBean>()) {
            @Override
            protected void convert(final ViewHolder holder, final TypeDetalisBean item, int position) {
                LinearLayout two_all=holder.getView(R.id.item_view_two_all);
                LinearLayout one_ll=holder.getView(R.id.item_one_pic_ll);
                LinearLayout linearLayout=holder.getView(R.id.item_linear_ll);
                ImageView imageView = holder.getView(R.id.item_icon);
                View zan_ll=holder.getView(R.id.zan_ll);
                TextView zan_count=holder.getView(R.id.zan_count);
                TextView two_title_tv=holder.getView(R.id.two_title_tv);
                TextView tv_title=holder.getView(R.id.tv_title);
                View view_item=holder.getView(R.id.view_item);
                if(!TextUtils.isEmpty(item.getLogoUrl())){
                    if(item.getLogoUrl().contains(",")){
                        one_ll.setVisibility(View.GONE);
                        two_all.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(item.getTitle())){
                            two_title_tv.setText(item.getTitle());
                        }else{
                            two_title_tv.setText("");
                        }
                        String[] datas = item.getLogoUrl().split(",");
                        List<String> urls = new ArrayList<>();
                        if(datas!=null&&datas.length>0){
                            for(String oString: datas){
                                urls.add(oString);
                            }
                            // Holders are recycled, so old thumbnail rows must be removed or rows
                            // from earlier items would pile up.
                            linearLayout.removeAllViews();
                            addImageRows(linearLayout,urls,activity);
                        }
                    }else{
                        one_ll.setVisibility(View.VISIBLE);
                        two_all.setVisibility(View.GONE);
                        if(!TextUtils.isEmpty(item.getTitle())){
                            tv_title.setText(item.getTitle());
                        }else{
                            tv_title.setText("");
                        }
                        GlideUtil.loadPicture(item.getLogoUrl(), imageView);
                    }
                }else{
                    one_ll.setVisibility(View.VISIBLE);
                    two_all.setVisibility(View.GONE);
                    tv_title.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
                    // Clears any image a recycled holder was still showing from an earlier item.
                    Glide.clear(imageView);
                }
                // INVISIBLE rather than GONE keeps the row's layout space when the browse count is
                // hidden.
                if(item.getIsBrowse()==0){
                    zan_ll.setVisibility(View.INVISIBLE);
                }else{
                    zan_ll.setVisibility(View.VISIBLE);
                    zan_count.setText(String.valueOf(item.getBrowsecount()));
                }
                view_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening an item needs a stored user with a non-empty id; otherwise the
                        // login screen opens instead.
                        UserBean userBean = AppApplication.getInstance().getUserBean();
                        if(userBean!=null&&!TextUtils.isEmpty(userBean.getId())){
                            Bundle bundle=new Bundle();
                            bundle.putString("type_key",item.getId());
                            bundle.putString("title_key",item.getTitle());
                            activity.startActivity(bundle,HomeConsultingDetilAty.class);
                        }else{
                            activity.startActivity(null,LoginAty.class);
                        }

                    }
                });
            }
        };
        type_recycle.setAdapter(commonAdapter);
        refresh_layout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // The refresh indicator is dismissed at once; progress_bar shows the request
                // instead.
                refresh_layout.setRefreshing(false);
                // setData only appends, so page 1 must start from an empty adapter or results
                // would repeat.
                if (commonAdapter.getCount() > 0) commonAdapter.clear();
                currentPage=1;
                getHomeTypeListByTypeId(chooseId);
            }

            @Override
            public void onPullUpToRefresh() {
                refresh_layout.setRefreshing(false);
                // lastPage holds the last non-empty page, or null if the last fetch returned no
                // list. A page of 13 is not a multiple of 20, so it counts as the last. A full
                // page of 20 allows one more request, and if that returns empty it sets lastPage to
                // null.
                if ((commonAdapter!=null&&lastPage!=null&&lastPage.length() % AppHawkey.APP_COUNT != 0)||(
                commonAdapter!=null&&lastPage==null)) {
                    ToastUtil.showShortToast(activity, "暂无加载更多数据！");
                    return;
                }
                // Advanced before the request so it names the next page; fail undoes this step.
                currentPage += 1;
                getHomeTypeListByTypeId(chooseId);
            }
        });
        getHomeTypeListByTypeId(chooseId);
    }

    /**
     * Fetches page currentPage for category mid and search term keySearch, sending "userId" only
     * when a user is stored. The request runs through applySchedulers and is bound with
     * bindToLifecycle.
     */
    private void getHomeTypeListByTypeId(String mid) {
        if(progress_bar!=null){
            progress_bar.setVisibility(View.VISIBLE);
        }
        UserBean userBean=AppApplication.getInstance().getUserBean();
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("currentPage",String.valueOf(currentPage));
        mHashMap.put("pageSize",AppHawkey.APP_COUNT);
        mHashMap.put("informationTypeId",mid);
        mHashMap.put("type","1");
        mHashMap.put("searchName",keySearch);
        if(userBean!=null){
            mHashMap.put("userId",userBean.getId());
        }
        JSONObject json = new JSONObject();
        try {
            json.put("currentPage",String.valueOf(currentPage));
            json.put("pageSize",AppHawkey.APP_COUNT);
            json.put("informationTypeId",mid);
            json.put("type","1");
            json.put("searchName",keySearch);

        } catch (Exception e) {

        }
        System.out.println("--------json------"+json.toString());
        Http.http.createApi(CommonApi.class).getHomeTypeListByTypeId(mHashMap)
                .compose(bindToLifecycle()).compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        // The progress bar is hidden on both success and failure.
                        if(progress_bar!=null){
                            progress_bar.setVisibility(View.GONE);
                        }
                        // An empty body is ignored. A body that is not valid JSON only prints the
                        // stack trace, so the adapter and lastPage stay as they were.
                        if(!TextUtils.isEmpty(respone)){
                            try {
                                setData(new JSONObject(respone));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    @Override
                    public void fail(Object errorMessage) {
                        // Rollback keeps the next pull-up on the same page. If page 3 fails,
                        // currentPage returns to 2, so the retry asks for 3 again. Page 1 never
                        // drops below 1.
                        if (currentPage > 1) currentPage -= 1;
                        if(progress_bar!=null){
                            progress_bar.setVisibility(View.GONE);
                        }
                        if (!CheckUtil.isNull(errorMessage)){
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    /**
     * Appends to the adapter and never clears it, since clearing happens on pull-down. A missing
     * or empty "list" sets lastPage to null, which stops further paging. The empty view shows only
     * when the adapter holds no items at all.
     */
    private void setData(JSONObject jsonB) {
        JSONArray jsonArray;
        if(jsonB.has("list")){
            jsonArray=jsonB.optJSONArray("list");
            if(jsonArray!=null&&jsonArray.length()>0){
                lastPage=jsonArray;
                for (int k = 0; k < jsonArray.length(); k++) {
                    // Each array element is parsed through JsonUtil into a TypeDetalisBean and
                    // appended in server order.
                    TypeDetalisBean oItem= JsonUtil.fromJson(jsonArray.optJSONObject(k).toString(), TypeDetalisBean.class);
                    commonAdapter.add(oItem);
                }
             }else{
                lastPage=null;
            }
        }else{
            lastPage=null;
        }
        if(commonAdapter.getCount()==0){
            mTiplayout.showEmpty();
        }else{
            mTiplayout.showContent();
        }
    }

    /**
     * Images per row, used to work out the row count.
     */
    private int mHorent = 3;

    private void addImageRows(LinearLayout mTypell, final List<String> imageUrls, BaseActivity activity) {
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        int row;
        // Ceiling division: 7 URLs give 7/3 = 2 plus 1 for the remainder, so 3 rows, with one
        // image in the last row.
        if (imageUrls.size() % mHorent == 0) {
            row = imageUrls.size() / mHorent;
        } else {
            row = (imageUrls.size() / mHorent) + 1;
        }
        int padding = DisplayUtil.dip2px(activity, 2f);
        for (int k = 0; k < row; k++) {
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            for (int c = 0; c < 3; c++) {
                // Row k, column c maps to URL index 3k+c. For example, row 2, column 0 is index 6,
                // and indexes past the list end are skipped.
                final int pos = (3 * k) + c;
                if (pos < imageUrls.size()) {
                    final View view;
                    view = LayoutInflater.from(activity).inflate(R.layout.item_commit_ll_order_img, null);
                    String imageUrl = imageUrls.get(pos);
                    // Each cell is a third of the screen width less twice the padding and 10dp, at
                    // 80dp high. If dip2px gives 6 and 30 on a 1080px screen, each cell is
                    // (1080-12-30)/3 = 346px wide.
                    LinearLayout.LayoutParams lineParms = new LinearLayout.LayoutParams((activity.screenWidth - 2 * padding - DisplayUtil.dip2px(activity, 10f)) / 3, DisplayUtil.dip2px(activity, 80f));
                    view.setLayoutParams(lineParms);
                    view.setPadding(padding, padding, padding, padding);
                    ImageView imageView = view.findViewById(R.id.item_icon);
                    if (!CheckUtil.isNull(imageUrl)) {
                        GlideUtil.loadPicture(imageUrl, imageView);
                    }
                    // The preview receives the item's whole URL list and starts at this
                    // thumbnail's index.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<ThumbViewInfo>();
                            for (int i = 0; i < imageUrls.size(); i++) {
                                mThumbViewInfoList.add(new ThumbViewInfo(imageUrls.get(i)));
                            }
                            GPreviewBuilder.from(activity)
                                    .setData(mThumbViewInfoList)
                                    .setCurrentIndex(pos)
                                    .setSingleFling(true)
                                    .setType(GPreviewBuilder.IndicatorType.Dot)
                                    .start();
                        }
                    });
                    linearLayout.addView(view);
                }
            }
            mTypell.addView(linearLayout);
        }
    }
}
