/*
 * Declares the server's endpoints as a Retrofit interface whose paths resolve against the base URL
 * chosen in MYRetrofitUtil, which also builds the implementation and adds the token header to
 * every request. Each method returns a cold RxJava Observable of the BaseResp envelope. Nothing is
 * sent until MYEnpcryptionRetrofitWrapper subscribes through its call helper, which unwraps the
 * envelope. Map bodies and request objects are turned into JSON by the Gson converter.
 */
package com.weltario.muyu.http;

import com.weltario.muyu.bean.UserMemberInfo;
import com.weltario.muyu.bean.customerad.CustomerAd;
import com.weltario.muyu.bean.gongde.GongDeRankingItem;
import com.weltario.muyu.bean.gongde.UserGongDeInfo;
import com.weltario.muyu.bean.jishu.JiShuCommon;
import com.weltario.muyu.bean.jishu.JiShuType;
import com.weltario.muyu.bean.jishu.JiShuTypeDayRecord;
import com.weltario.muyu.bean.reward.RewardRankingInfo;
import com.weltario.muyu.bean.reward.Rewardinfo;
import com.weltario.muyu.http.req.InsertUpdateJiShuTypeRecordRequest;
import com.weltario.muyu.http.req.InsertUpdateJiShuTypeRequest;
import com.weltario.muyu.http.req.UpdateUserGongDeRequest;
import com.weltario.muyu.http.resp.BaseResp;
import com.weltario.muyu.http.resp.LoginResp;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's endpoints. Every answer comes in the {code, msg, data} envelope.
 */
public interface MYApiService {

    /**
     * The wrapper builds the body map with a single phone key, e.g. {"phone": p}. After
     * unwrapping, the String data arrives as "ok" when the server sends none.
     */
    @POST("user/sendLoginCode")
    Observable<BaseResp<String>> sendLoginCode(@Body Map<String, Object> body);

    @POST("user/login")
    Observable<BaseResp<LoginResp>> login(@Body Map<String, Object> body);

    @GET("gongde/info")
    Observable<BaseResp<UserGongDeInfo>> getUserGongDeInfo();

    @POST("gongde/update")
    Observable<BaseResp<UserGongDeInfo>> updateUserGongDeInfo(@Body UpdateUserGongDeRequest request);

    @GET("gongde/ranking")
    Observable<BaseResp<ArrayList<GongDeRankingItem>>> getGongDeRanking();

    @GET("member/info")
    Observable<BaseResp<UserMemberInfo>> getMemberInfo();

    @GET("jishu/info")
    Observable<BaseResp<JiShuCommon>> getUserJiShuInfo();

    /**
     * Page number and size travel as query strings. Retrofit leaves out a query parameter whose
     * value is null.
     */
    @GET("jishu/type/list")
    Observable<BaseResp<ArrayList<JiShuType>>> getUserJishuTypeList(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    @POST("jishu/type/save")
    Observable<BaseResp<JiShuType>> insertOrUpdateUserJishuType(@Body InsertUpdateJiShuTypeRequest request);

    @POST("jishu/record/save")
    Observable<BaseResp<JiShuTypeDayRecord>> insertOrUpdateUserJishuTypeRecord(@Body InsertUpdateJiShuTypeRecordRequest request);

    @GET("jishu/record/list")
    Observable<BaseResp<ArrayList<JiShuTypeDayRecord>>> getUserJishuTypeDayRecordList(@Query("typeId") String typeId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    @POST("reward/createMore")
    Observable<BaseResp<Rewardinfo>> createRewardRecordMore(@Body Map<String, Object> body);

    @POST("reward/create")
    Observable<BaseResp<Rewardinfo>> createRewardRecord(@Body Map<String, Object> body);

    /**
     * Both the order id and payType go in the query string, so the order is looked up by GET
     * without a body.
     */
    @GET("reward/detail")
    Observable<BaseResp<Rewardinfo>> getRewardRecordDetail(@Query("id") String id, @Query("payType") Integer payType);

    @GET("reward/ranking")
    Observable<BaseResp<ArrayList<RewardRankingInfo>>> getRewardRankingList();

    @POST("feedback/add")
    Observable<BaseResp<String>> addFeedback(@Body Map<String, Object> body);

    @GET("ad/list")
    Observable<BaseResp<ArrayList<CustomerAd>>> getCustomerAdList();

    @POST("ad/look")
    Observable<BaseResp<String>> lookCustomerAd(@Body Map<String, Object> body);

    @POST("ad/click")
    Observable<BaseResp<String>> clickCustomerAd(@Body Map<String, Object> body);

    /**
     * The report calls take no body, so the request carries only the token header added by the
     * client.
     */
    @POST("report/register")
    Observable<BaseResp<String>> uploadRegister();

    @POST("report/pay")
    Observable<BaseResp<String>> uploadPay();
}
