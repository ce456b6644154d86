/*
 * Gives screens one method per endpoint. Each builds the request, passes it to MYApiService and
 * sends the result through call(), which unwraps the envelope with MYRetrofitUtil.handleResult,
 * runs the request on the io scheduler and delivers on the main thread. The singleton holds no
 * state. Each call fetches the service again, so a changed base URL takes effect on the next
 * request. Multi-field bodies start from body() and are extended with put.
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
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The calls the screens make. Each works on the io scheduler and answers on the main thread;
 * server refusals arrive as MYRetrofitUtil.APIException.
 */
public class MYEnpcryptionRetrofitWrapper {

    /**
     * Created eagerly when the class loads. It has no fields, so one instance serves every caller.
     */
    private static final MYEnpcryptionRetrofitWrapper INSTANCE = new MYEnpcryptionRetrofitWrapper();

    private MYEnpcryptionRetrofitWrapper() {
    }

    public static MYEnpcryptionRetrofitWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on each call rather than cached, because getApiService rebuilds Retrofit whenever
     * the base URL differs from the one it was built with.
     */
    private static MYApiService api() {
        return MYRetrofitUtil.getApiService();
    }

    /**
     * Unwrapping comes first, so a non-200 code becomes an error before any thread switch.
     * subscribeOn runs the HTTP request on io, and observeOn moves both results and errors to the
     * main thread for the screen's consumers.
     */
    private static <T> Observable<T> call(Observable<BaseResp<T>> observable) {
        return observable.compose(MYRetrofitUtil.<T>handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a mutable HashMap so callers can add more keys. login starts with the phone entry
     * and adds code, giving {"phone": p, "code": c}.
     */
    private static Map<String, Object> body(String key, Object value) {
        Map<String, Object> body = new HashMap<>();
        body.put(key, value);
        return body;
    }

    /**
     * Callers receive the server's data string, or "ok" when the envelope has no data.
     */
    public Observable<String> sendLoginCode(String phone) {
        return call(api().sendLoginCode(body("phone", phone)));
    }

    public Observable<LoginResp> login(String phone, String code) {
        Map<String, Object> body = body("phone", phone);
        body.put("code", code);
        return call(api().login(body));
    }

    public Observable<UserGongDeInfo> getUserGongDeInfo() {
        return call(api().getUserGongDeInfo());
    }

    public Observable<UserGongDeInfo> updateUserGongDeInfo(UpdateUserGongDeRequest request) {
        return call(api().updateUserGongDeInfo(request));
    }

    public Observable<ArrayList<GongDeRankingItem>> getGongDeRanking() {
        return call(api().getGongDeRanking());
    }

    public Observable<UserMemberInfo> getMemberInfo() {
        return call(api().getMemberInfo());
    }

    public Observable<JiShuCommon> getUserJiShuInfo() {
        return call(api().getUserJiShuInfo());
    }

    public Observable<ArrayList<JiShuType>> getUserJishuTypeList(String pageNum, String pageSize) {
        return call(api().getUserJishuTypeList(pageNum, pageSize));
    }

    public Observable<JiShuType> insertOrUpdateUserJishuType(InsertUpdateJiShuTypeRequest request) {
        return call(api().insertOrUpdateUserJishuType(request));
    }

    public Observable<JiShuTypeDayRecord> insertOrUpdateUserJishuTypeRecord(InsertUpdateJiShuTypeRecordRequest request) {
        return call(api().insertOrUpdateUserJishuTypeRecord(request));
    }

    public Observable<ArrayList<JiShuTypeDayRecord>> getUserJishuTypeDayRecordList(String typeId, String pageNum, String pageSize) {
        return call(api().getUserJishuTypeDayRecordList(typeId, pageNum, pageSize));
    }

    /** An order for more counters (KuoRongActivity). */
    public Observable<Rewardinfo> createRewardRecordMore(Double money, Integer payType) {
        // The body has the same shape as in createRewardRecord, {"money": m, "payType": t}. Only
        // the endpoint differs.
        Map<String, Object> body = body("money", money);
        body.put("payType", payType);
        return call(api().createRewardRecordMore(body));
    }

    /** A member reward order (MemberActivity). */
    public Observable<Rewardinfo> createRewardRecord(Double money, Integer payType) {
        Map<String, Object> body = body("money", money);
        body.put("payType", payType);
        return call(api().createRewardRecord(body));
    }

    /** Fails with APIException while the order is unpaid. */
    public Observable<Rewardinfo> getRewardRecordDetail(String id, Integer payType) {
        return call(api().getRewardRecordDetail(id, payType));
    }

    public Observable<ArrayList<RewardRankingInfo>> getRewardRankingList() {
        return call(api().getRewardRankingList());
    }

    public Observable<String> addFeedback(String content) {
        return call(api().addFeedback(body("content", content)));
    }

    public Observable<ArrayList<CustomerAd>> getCustomerAdList() {
        return call(api().getCustomerAdList());
    }

    /**
     * The ad id goes into the body map as a Long. Look and click send the same shape, {"id": id}.
     */
    public Observable<String> lookCustomerAd(Long id) {
        return call(api().lookCustomerAd(body("id", id)));
    }

    public Observable<String> clickCustomerAd(Long id) {
        return call(api().clickCustomerAd(body("id", id)));
    }

    /**
     * Both report calls take no arguments, so the server receives only the token header added by
     * the client.
     */
    public Observable<String> uploadRegister() {
        return call(api().uploadRegister());
    }

    public Observable<String> uploadPay() {
        return call(api().uploadPay());
    }
}
