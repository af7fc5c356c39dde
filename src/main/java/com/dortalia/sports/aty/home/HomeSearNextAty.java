/*
 * Search entry screen: it shows stored search history as tags in a flow layout and starts
 * HomeSearchAty with the chosen term. History is one comma-joined string under "value_key" in
 * Hawk. The editor's search action appends a new term to that string. The delete icon rewrites it
 * from mFlowData, and initActivity splits it back into mFlowData when the screen starts. The
 * "type_key" value received in onGetBundle goes out unchanged with every search, alongside the
 * term as "content_key". Tapping a tag also records it in mAddTags through doAddText.
 */
package com.dortalia.sports.aty.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dream.life.library.utils.CheckUtil;
import com.lx.halsoft.elder.brother.hawk.Hawk;
import com.dortalia.sports.R;
import com.dortalia.sports.base.BaseActivity;
import com.dortalia.sports.enity.TagItem;
import com.dortalia.sports.widget.Flowlayout;

import java.util.ArrayList;
import java.util.List;

public class HomeSearNextAty extends BaseActivity {

    @BindView(R.id.search_edit)
    EditText        search_edit;
    @BindView(R.id.tv_cancel)
    TextView        tv_cancel;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.no_history_tv)
    TextView       no_history_tv;
    @BindView(R.id.home_top_flowlayout)
    Flowlayout mFlowLayout;
    private String                    mContentStr      = "";
    /**
     * Category id taken from the incoming "type_key" and forwarded to every result screen this
     * activity opens.
     */
    private String                    chooseId = "";
    /**
     * History entries in display order. Index i here matches child i of mFlowLayout, which the
     * delete handler relies on when it removes both at the same position.
     */
    private List<String>              mFlowData        = new ArrayList<>();
    /**
     * Tags recorded by doAddText when a history tag is tapped; looked up by text in idxTextTag.
     */
    private ArrayList<TagItem>        mAddTags         = new ArrayList<TagItem>();

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The "" default means a missing key leaves chooseId empty rather than null.
        chooseId = bundle.getString("type_key", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_search_next_ll;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        xiaomiNotch(rl_title);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
       // Only the keyboard's search action is handled; other editor actions fall through with
       // nothing done.
       search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
           @Override
           public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
               // When the term passes the CheckUtil.isNull check, the result screen opens even if
               // the term was not stored, for example a duplicate or a term containing a comma.
               if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   mContentStr = search_edit.getText().toString();
                   if(!CheckUtil.isNull(mContentStr)){//判断上一次是否有存在过搜索
                       if(Hawk.contains("value_key")) {
                           String key = Hawk.get("value_key", "");
                           // Every write ends the entry with a comma. Searching "b" turns "a,"
                           // into "a,b,", and a term equal to an existing entry, or holding the
                           // separating comma, is not added.
                           if (!TextUtils.isEmpty(key)&&key.contains(",")) {
                               String[] datas = key.split(",");
                               if (datas != null && datas.length > 0) {
                                   boolean isExit = isExitContent(datas, mContentStr);
                                   if (!isExit && !mContentStr.contains(",")) {
                                       key=key+mContentStr+",";
                                       Hawk.put("value_key", key);
                                   }
                               }
                           }
                       }else if (!mContentStr.contains(",")) {
                           // No history yet: the first term becomes the whole stored string with
                           // its trailing comma, so "a" is stored as "a,".
                           Hawk.put("value_key",mContentStr+",");
                       }
                       Bundle mBundle=new Bundle();
                       mBundle.putString("content_key",mContentStr);
                       mBundle.putString("type_key",chooseId);
                       startActivity(mBundle,HomeSearchAty.class);
                   }
               }
               // Returning false leaves the editor's default handling of the action in place.
               return false;
           }
       });
        // Cleared first because the list is refilled from storage below.
        if(mFlowData.size()>0){
            mFlowData.clear();
        }
        String key = Hawk.get("value_key", "");
        if(TextUtils.isEmpty(key)){
            no_history_tv.setVisibility(View.VISIBLE);
            mFlowLayout.setVisibility(View.GONE);
         }else{
            no_history_tv.setVisibility(View.GONE);
            mFlowLayout.setVisibility(View.VISIBLE);
            // String.split drops trailing empty strings, so "a,b," yields ["a","b"] and the final
            // comma adds no blank tag. A stored value with no comma leaves the flow layout visible
            // but empty.
            if (key.contains(",")) {
                String[] datas = key.split(",");
                if (datas != null) {//初始化搜索历史集合
                    for (String entry : datas) {
                        mFlowData.add(entry);
                    }
                    initFlawLayout(mFlowData);
                }
            }
        }
    }
    /**
     * Exact, case-sensitive comparison against every entry with no early exit; an empty array
     * gives false.
     */
    private boolean isExitContent(String[] entries, String key) {
        boolean found = false;
        for (String entry : entries) {
            if (entry.equals(key)) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Rebuilds every tag view from scratch. Each label is read from mFlowData at the same index,
     * so arr is expected to be mFlowData, as in both callers.
     */
    private void initFlawLayout(List<String> arr) {
        mFlowLayout.removeAllViewsInLayout();
        // These arrays let each listener find its own position by comparing view identity instead
        // of relying on the captured index.
        TextView textViews[]=new TextView[arr.size()];
        TextView icons[]=new TextView[arr.size()];
        for (int i = 0; i < arr.size(); i++) {
            final TextView text;
            final TextView icon;
            final int pos=i;
            View view = LayoutInflater.from(activity).inflate(R.layout.item_home_search_text_view, mFlowLayout, false);
            text = view.findViewById(R.id.text);
            icon = view.findViewById(R.id.delete_icon);
            text.setText(mFlowData.get(i));
            textViews[i]=text;
            icons[i]=icon;
             // Delete removes the view and the entry at the same position and rewrites storage
             // from what remains. Example: deleting "b" from ["a","b","c"] stores "a,c,". Removing
             // the last entry deletes the key, so the next start shows the no-history text.
             icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int j=0;j<icons.length;j++){
                        if(icon.equals(icons[j])){
                            mFlowLayout.removeViewAt(j);
                            mFlowData.remove(j);
                            if (mFlowData.isEmpty()) {
                                Hawk.remove("value_key");
                            } else {
                                Hawk.put("value_key", TextUtils.join(",", mFlowData) + ",");
                            }
                            // Rebuilding renumbers the views and the arrays so later clicks match
                            // mFlowData again.
                            initFlawLayout(mFlowData);
                        }
                    }
                }
            });
            // A tap toggles this tag's activated state and deactivates every other tag. It then
            // opens the result screen with this tag's text, whatever the toggle outcome.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    text.setActivated(!text.isActivated());
                    if (text.isActivated()) {//添加
                        String content=mFlowData.get(pos);
                        boolean resuult=doAddText(content,false,pos);
                        // The result of doAddText decides whether the tag stays activated.
                        text.setActivated(resuult);
                        for (int j=0;j<textViews.length;j++){
                            if(text.equals(textViews[j])){
                                icons[j].setVisibility(View.INVISIBLE);
                            }
                        }
                    }else {
                        // Deactivating a tag hides every delete icon.
                        for (int j=0;j<textViews.length;j++){
                            icons[j].setVisibility(View.GONE);
                        }
                    }
                    for (int j=0;j<textViews.length;j++){
                        if(!text.equals(textViews[j])){
                            textViews[j].setActivated(false);
                            icons[j].setVisibility(View.GONE);
                        }
                    }
                    String keycode=text.getText().toString();
                    Bundle mBundle=new Bundle();
                    mBundle.putString("type_key",chooseId);
                    mBundle.putString("content_key",keycode);
                    startActivity(mBundle,HomeSearchAty.class);
                }
            });
            mFlowLayout.addView(view);
        }
    }
    List<String> data=new ArrayList<String>();
    /** 查找文本对应标签的下标 */
    protected int idxTextTag(String aText) {
        int i, mTagCnt = data.size();

        for (i=0;i<mTagCnt;i++) {
            TagItem tag = mAddTags.get(i);
            if (aText.equals(tag.tagText) ) {
                return i;
            }
        }


        return -1;
    }
    /** 更新标签操作 */
    private boolean doAddText(String aText, boolean abCustomEdit, int aIdx) {
        boolean bRet = false;
        int tempIdx;
        tempIdx = idxTextTag(aText);
        if ( tempIdx >= 0 ) {
            //已存在
            TagItem tag = mAddTags.get(tempIdx);
            tag.tagCustomEdit = false;
            tag.idx = tempIdx;
            bRet = true;
        } else {
            int tagCnt = mAddTags.size();
            TagItem tag = new TagItem();
            tag.tagText = aText;
            tag.tagCustomEdit = abCustomEdit;
            tag.idx = aIdx;
            mAddTags.add(tag);
            bRet = true;
            tagCnt++;
        }
        return bRet;
    }
}
