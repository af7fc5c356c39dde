/*
 * Uploads files one at a time to the upload API and collects the uploadPath returned for each one.
 * The batch paths and files flow into uploadRequest with an empty key list. The size of that list
 * picks the next file, and each successful reply adds a key and starts the next request. complete
 * gets the keys in file order when all are done. A missing file or a null list gives
 * complete(null) instead, and the first failed reply gives Error.
 */
package com.dortalia.sports.utlis;

import android.text.TextUtils;

import com.dream.life.library.http.Http;
import com.dream.life.library.utils.LogUtil;
import com.dortalia.sports.api.UploadApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadUtil {

    /**
     * complete(null) means no upload was attempted. A list means every file was uploaded. Error
     * always carries the same fixed message.
     */
    public interface UploadCallback {
        void complete(List<String> keys);

        void Error(String mssage);
    }

    public static void uploadPath(String imgsType, String param,String filepath, UploadCallback callback) {
        uploadFile(imgsType, param, new File(filepath), callback);
    }


    public static void uploadFile(String imgsType, String param, File file, UploadCallback callback) {
        // A missing file is reported through complete with null, not through Error, so callers
        // must handle a null list.
        if (!file.exists()) {
            callback.complete(null);
        } else {
            List<String> keyData = new ArrayList<>();
            List<File> fileData = new ArrayList<>();
            fileData.add(file);
            uploadRequest(imgsType, param,keyData, fileData, callback);
        }
    }



    /**
     * One missing path stops the whole batch before any request is sent, even when the other paths
     * exist.
     */
    public static void uploadPaths(String imgsType, String param,List<String> filePaths, UploadCallback callback) {
        if (filePaths != null) {
            List<File> files = new ArrayList<>();
            for (String filepath : filePaths) {
                File file = new File(filepath);
                if (!file.exists()) {
                    LogUtil.d("文件不存在");
                    callback.complete(null);
                    return;
                }
                files.add(file);
            }
            uploadFiles(imgsType, param,files, callback);

        } else {
            callback.complete(null);
        }
    }

    /**
     * An empty list reaches uploadRequest with both sizes at 0, so complete is called at once with
     * an empty key list.
     */
    public static void uploadFiles(String imgsType, String param,List<File> files, UploadCallback callback) {
        if (files == null) {
            callback.complete(null);
        } else {
            List<String> keyData = new ArrayList<>();
            uploadRequest(imgsType, param,keyData, files, callback);

        }
    }


    // 逐个上传文件，每次成功后递归上传下一个，全部完成后回调
    private static void uploadRequest(String imgsType, String param,final List<String> keyData, final List<File> fileData, final UploadCallback callback) {
        // keyData and fileData are shared across every step. For example, with three files this
        // branch is reached after the third key is added.
        if (keyData.size() == fileData.size()) {
            callback.complete(keyData);
        } else {
            // The number of keys so far is the index of the next file: after two successes, index
            // is 2, the third file.
            final int index = keyData.size();

            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), fileData.get(index));
            // The file part is named by param and carries the file's own name. The imgsType field
            // goes as a separate text part.
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData(param, fileData.get(index).getName(), requestFile);
            MultipartBody.Part typeBody = MultipartBody.Part.createFormData("imgsType", imgsType);

            // The request runs on the IO scheduler and results are observed on the main thread, so
            // every callback after this point runs there.
            Http.http.createApi(UploadApi.class).uploadIndex(typeBody, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("------------");
                            // An error stops the chain. The remaining files are not sent, and
                            // complete is not called.
                            if (callback != null)
                                callback.Error("图片上传出错啦!!!");
                        }

                        @Override
                        public void onNext(String response) {
                            if (!TextUtils.isEmpty(response)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.has("status")) {
                                        // Only a reply whose status is 0 and which has uploadPath
                                        // counts as success. The key is then stored and the next
                                        // file is sent from this callback.
                                        if (jsonObject.optInt("status") == 0) {
                                            if (jsonObject.has("uploadPath")) {
                                                String optKey = jsonObject.optString("uploadPath");
                                                LogUtil.e("------------optKey-----------" + optKey);
                                                keyData.add(optKey);
                                                uploadRequest(imgsType, param,keyData, fileData, callback);
                                                return;
                                            }

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Any other reply (an error status, no uploadPath, not JSON) fails.
                                if (callback != null)
                                    callback.Error("图片上传出错啦!!!");
                            } else {
                                if (callback != null)
                                    callback.Error("图片上传出错啦!!!");
                            }
                        }
                    });
        }
    }
}
