/*
 * Declares two upload endpoints: a GET fetching an upload token, and a multipart POST taking two
 * parts whose reply arrives as a plain String.
 */
package com.dortalia.sports.api;

import com.dream.life.library.http.JsonResult;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadApi {


    @GET("/sport-prod/web/index/uptoken")
    rx.Observable<JsonResult> getUpToken();


    @Multipart
    @POST("/sport-prod/web/user/upload")
    rx.Observable<String> uploadIndex(@Part MultipartBody.Part part,@Part MultipartBody.Part key);

}
