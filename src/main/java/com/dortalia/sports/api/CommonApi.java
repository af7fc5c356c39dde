/*
 * Declares the Retrofit endpoints for the sports backend: information types, banners, single
 * articles and per-type article lists, then user SMS, registration, password change, login, phone
 * binding, profile read and update, and feedback types. Every method is a form-encoded POST whose
 * body fields are copied from the caller's HashMap through @FieldMap. Each returns an rx
 * Observable of JsonResult, so the request runs only once something subscribes. Activities obtain
 * an implementation with Http.http.createApi(CommonApi.class) and compose lifecycle binding and
 * schedulers before subscribing.
 */
package com.dortalia.sports.api;

import com.dream.life.library.http.JsonResult;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApi {

    /**
     * 首页资讯类型列表数据
     */
    @FormUrlEncoded
    @POST("/sport-prod/web/information/getInformationTypeList")
    rx.Observable<JsonResult> getHomeTypeList(
            @FieldMap HashMap<String, Object> map
    );

    /**
     * 获取banner列表
     */
    @FormUrlEncoded
    @POST("/sport-prod/web/information/getBannerList")
    rx.Observable<JsonResult> getBannerListData(
            @FieldMap HashMap<String, Object> map
    );

    /**
     * 首页资讯列表资讯对应详情数据
     */
    @FormUrlEncoded
    @POST("/sport-prod/web/information/getInformationById")
    rx.Observable<JsonResult> getInformationById(
            @FieldMap HashMap<String, Object> map
    );

    /**
     * 首页资讯列表数据
     */
    @FormUrlEncoded
    @POST("/sport-prod/web/information/getInformationListByTypeId")
    rx.Observable<JsonResult> getHomeTypeListByTypeId(
            @FieldMap HashMap<String, Object> map
    );



    @FormUrlEncoded
    @POST("/sport-prod/web/user/getSms")
    rx.Observable<JsonResult> getPhoneSms(
            @FieldMap HashMap<String, Object> map
    );

    @FormUrlEncoded
    @POST("/sport-prod/web/user/passwordRegister")
    rx.Observable<JsonResult> getPasswordRegister(
            @FieldMap HashMap<String, Object> map
    );

    /**
     * ForgetAty calls this with the keys account and passWord and no SMS code.
     */
    @FormUrlEncoded
    @POST("/sport-prod/web/user/updatePassWord")
    rx.Observable<JsonResult> getUpdatePwd(
            @FieldMap HashMap<String, Object> map
    );


    /**
     * LoginAty sends accountName and passWord and parses the success payload as a UserBean.
     */
    @FormUrlEncoded
    @POST("/sport-prod/web/user/login")
    rx.Observable<JsonResult> getUserLogin(
            @FieldMap HashMap<String, Object> map
    );

    @FormUrlEncoded
    @POST("/sport-prod/web/user/bindUserPhone")
    rx.Observable<JsonResult> getBindUserPhone(
            @FieldMap HashMap<String, Object> map
    );

    @FormUrlEncoded
    @POST("/sport-prod/web/user/getUserInformation")
    rx.Observable<JsonResult> getUserInformation(
            @FieldMap HashMap<String, Object> map
    );

    @FormUrlEncoded
    @POST("/sport-prod/web/user/updateUserInformation")
    rx.Observable<JsonResult> getUpdateUserInformation(
            @FieldMap HashMap<String, Object> map
    );

    @FormUrlEncoded
    @POST("/sport-prod/web/feedback/getFeedBackTypeList")
    rx.Observable<JsonResult> getFeedBackList(
            @FieldMap HashMap<String, Object> map
    );


}
