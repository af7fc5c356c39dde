/*
 * Personal-info screen that shows the cached avatar and nickname and lets the user log out, edit
 * the nickname in MineUpdateAty, or pick a new avatar. Choosing an avatar runs a chain of
 * callbacks: the gallery picker hands paths to iHandlerCallBack, Luban compresses the first path,
 * UploadUtil uploads the compressed file, and the returned key becomes the new header URL. That
 * URL is written into the cached UserBean and Hawk's "user" entry before getUpdateUserInformation
 * sends name, phone, header URL and id to the server. initGallery runs in initActivity before any
 * tap, because each gallery config takes the callback object it creates.
 */
package com.dortalia.sports.aty.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.AppManagerUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.NetworkUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.CircleImageView;
import com.dream.life.library.widget.TipLayout;
import com.lx.halsoft.elder.brother.hawk.Hawk;
import com.dortalia.sports.R;
import com.dortalia.sports.api.CommonApi;
import com.dortalia.sports.aty.MainAty;
import com.dortalia.sports.base.AppApplication;
import com.dortalia.sports.base.BaseActivity;
import com.dortalia.sports.enity.UserBean;
import com.dortalia.sports.utlis.UploadUtil;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.loader.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MinePersonalAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.nick_tv)
    TextView nick_tv;
    @BindView(R.id.circle_head)
    CircleImageView circleImageView;

    /**
     * Paths from the latest pick; passed to the picker as its preselected list, and cleared and
     * refilled on each successful pick.
     */
    private ArrayList<String> uploadImgs = new ArrayList<>();
    /**
     * Created once in initGallery; every GalleryConfig built later carries this same callback.
     */
    IHandlerCallBack iHandlerCallBack = null;
    /**
     * Rebuilt on each avatar tap, so every picker session starts from the current uploadImgs.
     */
    GalleryConfig mGonfig = null;
    private String userName = "";
    private String headerUrl;
    private String userPhone = "";
    /**
     * Address built from the last upload key; getUpdateUserInformation falls back to it for
     * headerUrl.
     */
    private String photoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_personal_ll;
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        xiaomiNotch(mToolBar);
        if (mToolBar != null) {
            setTooler(mToolBar, "个人信息");
        }
        // The views are filled only when a user is cached; otherwise they keep the layout's
        // defaults.
        UserBean userBean = AppApplication.getInstance().getUserBean();
        if (userBean != null) {
            if (!TextUtils.isEmpty(userBean.getHeaderUrl())) {
                GlideUtil.loadPicture(userBean.getHeaderUrl(), circleImageView, R.drawable.default_xin_img);
            }else{
                circleImageView.setImageResource(R.drawable.default_xin_img);
            }
            if(!TextUtils.isEmpty(userBean.getUserName())){
                nick_tv.setText(userBean.getUserName());
            }else{
                nick_tv.setText("");
            }
        }
        initGallery();
    }

    /**
     * 初始化选择头像
     */
    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ArrayList<String> photoList) {
                // Only the first path is compressed and uploaded, which matches the single-select
                // setting applied before the picker opens.
                if (!CheckUtil.isNull(photoList)) {
                    // Clearing first keeps only the latest pick, so the next picker session
                    // preselects just that image.
                    uploadImgs.clear();
                    uploadImgs.addAll(photoList);
                    compress(uploadImgs.get(0));
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        };
    }

    @OnClick({R.id.exit_ll, R.id.head_img_ll, R.id.nick_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit_ll:
                // Logout order: the stored "user" and "save_key" entries are removed and the
                // in-memory user is cleared before every activity is finished, so the new MainAty
                // starts with no logged-in state.
                Hawk.remove("user");
                Hawk.remove("save_key");
                AppApplication.getInstance().setUserBean(null);
                AppManagerUtil.getInstance().finishAllActivity();
                Intent intent = new Intent(activity, MainAty.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            case R.id.head_img_ll:
                // The config is rebuilt from the current picks and switched to single selection
                // with cropping. Only then does initPermissions use it to open the picker.
                allBaseGalleryConfig(uploadImgs);
                mGonfig.getBuilder().multiSelect(false).crop(true).build();
                initPermissions();
                break;
            case R.id.nick_ll:
                // Request code 12 is the one onActivityResult handles to redraw after the nickname
                // edit.
                startForResult(null, 12, MineUpdateAty.class);
                break;
        }
    }

    /**
     * Request code sent with the storage permission request.
     */
    private final int PERMISSIONS_REQUEST_STORAGE = 8;

    private void initPermissions() {
        int hasStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // If the system asks for a rationale, only a toast appears and no request is made;
            // otherwise the system permission dialog is requested. This method opens the picker
            // only when the permission is already granted.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtil.showShortToast(activity, "请在 设置-应用管理 中开启此应用的储存授权。");
                return;
            }
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_STORAGE);
        } else {
            GalleryPick.getInstance().setGalleryConfig(mGonfig).
                    open(activity);
        }
    }


    private void allBaseGalleryConfig(ArrayList<String> uploadImgs) {
        // pathList receives the caller's list, so the paths stored in uploadImgs become the
        // preselection for the next session.
        mGonfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider("com.dortalia.sports.provider")  // provider(必填)
                .pathList(uploadImgs)  // 记录已选的图片
                .multiSelect(false)   // 是否多选
                .multiSelect(false, 12)  // 配置是否多选的同时 配置多选数量
                .maxSize(12)            // 配置多选时 的多选数量
                .crop(false)             // 快速开启裁剪功能，仅限单选
                .crop(false, 1f, 1f, 500, 500)      // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true)     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * 压缩
     *
     * @param filePath 需要压缩的文件路径
     */
    private void compress(String filePath) {
        // Compression and upload both run asynchronously. Each step starts only from the previous
        // step's success callback, and each step reports its own errors with showMessage.
        Luban.with(activity)
                .load(filePath)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        // The compressed file is uploaded, not the originally picked one.
                        UploadUtil.uploadPath("image", "files", file.getAbsolutePath(), new UploadUtil.UploadCallback() {
                            @Override
                            public void complete(List<String> key) {
                                // Only the first returned key is used, and it is appended directly
                                // to the image address setting.
                                if (key != null) {
                                    // Example: a returned key list ["a.jpg"] gives photoUrl equal
                                    // to the image_url string followed by "a.jpg".
                                    LogUtil.e(getString(R.string.image_url) + key.get(0));
                                    photoUrl = getString(R.string.image_url) + key.get(0);
                                    UserBean userBean = AppApplication.getInstance().getUserBean();
                                    // The cached user and its Hawk copy are updated before the
                                    // server call, so the new avatar shows locally even if the
                                    // update request fails.
                                    userBean.setHeaderUrl(photoUrl);
                                    AppApplication.getInstance().setUserBean(userBean);
                                    Hawk.put("user", userBean);
                                    GlideUtil.loadPicture(photoUrl, circleImageView, R.drawable.default_xin_img);
                                    // The cached header URL was just set, so this update sends
                                    // photoUrl as headerUrl.
                                    getUpdateUserInformation();
                                }
                            }

                            @Override
                            public void Error(String error) {
                                activity.showMessage(error);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        activity.showMessage("图片压缩出错啦!!!");
                    }
                }).launch();    //启动压缩

    }

    /**
     * 修改信息
     */
    private void getUpdateUserInformation() {
        // Offline means a toast only; the local avatar change made before this call stays in
        // place.
        if (!NetworkUtil.checkConnection(activity)) {
            ToastUtil.showShortToast(activity, "请检查网络");
        } else {
            UserBean userBean = AppApplication.getInstance().getUserBean();
            // userName and userPhone are fields, so when the cached value is empty they keep
            // whatever they held before ("" at first) and are sent as such.
            if (userBean != null && !TextUtils.isEmpty(userBean.getUserName())) {
                userName = userBean.getUserName();
            }


            if (userBean != null && !TextUtils.isEmpty(userBean.getUserPhone())) {
                userPhone = userBean.getUserPhone();
            }
            // headerUrl falls back to photoUrl only when the cached user has no header URL.
            if (userBean != null && !TextUtils.isEmpty(userBean.getHeaderUrl())) {
                headerUrl = userBean.getHeaderUrl();
            } else {
                headerUrl = photoUrl;
            }
            if (mTipLayout != null) {
                mTipLayout.showLoadingTransparent();
            }
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("userName", userName);
            mHashMap.put("userPhone", userPhone);
            mHashMap.put("headerUrl", headerUrl);
            mHashMap.put("id", accessUid);
            Http.http.createApi(CommonApi.class)
                    .getUpdateUserInformation(mHashMap)
                    .compose(this.bindToLifecycle())
                    .compose(this.applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {
                            if (mTipLayout != null) {
                                mTipLayout.showContent();
                            }
                            if (!TextUtils.isEmpty(respone)) {
                                LogUtil.d(respone);
                            }
                            ToastUtil.showShortToast(activity, "修改成功");
                            finishResult();
                        }

                        @Override
                        public void fail(Object errorMessage) {
                            if (mTipLayout != null) {
                                mTipLayout.showContent();
                            }
                            // On failure finishResult runs only when an error message is present;
                            // a null error just hides the overlay.
                            if (!CheckUtil.isNull(errorMessage)) {
                                finishResult();
                                activity.showMessage(errorMessage);
                            }
                        }
                    }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the nickname screen (code 12) is handled; the views are
        // redrawn from the cached user, and finishResult is called even if no user is cached.
        if (resultCode == RESULT_OK && requestCode == 12) {
            UserBean userBean = AppApplication.getInstance().getUserBean();
            if (userBean != null) {
                if (!TextUtils.isEmpty(userBean.getHeaderUrl())) {
                    GlideUtil.loadPicture(userBean.getHeaderUrl(), circleImageView, R.drawable.default_xin_img);
                } else {
                    circleImageView.setImageResource(R.drawable.default_xin_img);
                }
                if (!TextUtils.isEmpty(userBean.getUserName())) {
                    nick_tv.setText(userBean.getUserName());
                } else {
                    nick_tv.setText("");
                }
            }
            finishResult();
        }
    }
}
