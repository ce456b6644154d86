/*
 * Stores app settings, login state, daily counters and small JSON-encoded lists in SpManager
 * key-value storage, behind one process-wide instance that getInstance() returns from CacheHolder.
 * Apart from that instance the class keeps no fields, so each getter reads SpManager on every call
 * and falls back to a fixed default when the key is absent. Lists and beans are saved as JSON
 * strings and parsed back on read, and per-day values are saved either as a "yyyy-MM-dd|value"
 * string or as a compact year-month-day key that is compared with today. saveLoginInfo sets the
 * token, user record and login flag. logoutAndClearUserInfo resets them, and tokenInvalidTip and
 * logout call it before restarting the UI.
 */
package com.weltario.muyu.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.lib.utils.JsonUtils;
import com.weltario.muyu.act.SplashActivity;
import com.weltario.muyu.act.user.LoginActivity;
import com.weltario.muyu.bean.ConfigureItem;
import com.weltario.muyu.bean.IPLocation;
import com.weltario.muyu.bean.TanMu;
import com.weltario.muyu.bean.UserInfo;
import com.weltario.muyu.http.resp.LoginResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Describe 用户信息或当前应用程序的一些相关信息
 */
public class UserDataCacheManager {

    /**
     * Private, so the only instance is the one CacheHolder creates.
     */
    private UserDataCacheManager() {
    }

    /**
     * Delegates to the nested holder, so every caller shares the same object and the same
     * SpManager-backed values.
     */
    public static UserDataCacheManager getInstance() {
        return CacheHolder.getInstance();
    }


    //Sp 存储
    public void saveLoginInfo(LoginResp loginResp) {
        // A null response writes nothing and leaves the previous login flag and token as they
        // were. The whole response is stored as JSON under the same key that getUserInfo later
        // parses as a UserInfo, so fields they share carry over. The login flag is written last,
        // after the token.
        if (loginResp != null) {
            SpManager.getInstance().put("KEY_USER_INFO", JsonUtils.toJsonString(loginResp));
            SpManager.getInstance().put("KEY_TOKEN", loginResp.token);
            SpManager.getInstance().put("KEY_USER_IS_lOGIN", true);
        }
    }

    //是否显示好评
    public boolean isShowhaop() {
        // Defaults to true, so the prompt counts as enabled until setShowhaop(false) is stored.
        return SpManager.getInstance().get("KEY_IS_SHOW_GOOD", true);
    }

    public void setShowhaop(boolean isShowhaop) {
        SpManager.getInstance().put("KEY_IS_SHOW_GOOD", isShowhaop);
    }

    //显示小程序提醒
    public String getOpenMiniDay() {
        // Returns an empty string until a value has been saved. Callers compare whatever string
        // format they stored themselves, since this class never interprets it.
        return SpManager.getInstance().get("KEY_SHOW_MINI", "");
    }

    public void setOpenMiniDay(String time) {
        SpManager.getInstance().put("KEY_SHOW_MINI", time);
    }

    //安装日期
    public String getInstallDate() {
        return SpManager.getInstance().get("KEY_INSTALL_DATE", "");
    }

    public void setInstallDate(String date) {
        SpManager.getInstance().put("KEY_INSTALL_DATE", date);
    }

    //颂钵自动开关
    public boolean getBowlAutoSwitch() {
        // The bowl, wooden-fish and bead groups below share one layout: an auto switch defaulting
        // to false, an interval defaulting to 10, target and progress counts and durations
        // defaulting to 0, a type defaulting to 1 and an audio tip defaulting to true.
        return SpManager.getInstance().get("KEY_SONGBO_AUTO", false);
    }

    public void setBowlAutoSwitch(boolean isAutoClick) {
        SpManager.getInstance().put("KEY_SONGBO_AUTO", isAutoClick);
    }

    //颂钵间隔时间
    public int getBowlIntervalTime() {
        return SpManager.getInstance().get("KEY_BOWL_INTERVAL_TIME", 10);
    }

    public void setBowlIntervalTime(int intervalTime) {
        SpManager.getInstance().put("KEY_BOWL_INTERVAL_TIME", intervalTime);
    }

    //颂钵设置次数
    public void setBowlAutoClickNumber(int number) {
        SpManager.getInstance().put("KEY_BOWL_AUTOCLICK_NUMBER", number);
    }

    public int getBowlAutoClickNumber() {
        // A target of 0 is what a fresh install reads. The progress value under the "_HAS" key is
        // stored separately and is never reset here, so callers must zero it themselves when a new
        // run starts.
        return SpManager.getInstance().get("KEY_BOWL_AUTOCLICK_NUMBER", 0);
    }

    //颂钵设置已敲击次数
    public void setBowlAutoClickNumberHas(int number) {
        SpManager.getInstance().put("KEY_BOWL_AUTOCLICK_NUMBER_HAS", number);
    }

    public int getBowlAutoClickNumberHas() {
        return SpManager.getInstance().get("KEY_BOWL_AUTOCLICK_NUMBER_HAS", 0);
    }

    //颂钵设置总时长
    public void setBowlAutoClickTime(int time) {
        SpManager.getInstance().put("KEY_BOWL_AUTOCLICK_TIME", time);
    }

    public int getBowlAutoClickTime() {
        return SpManager.getInstance().get("KEY_BOWL_AUTOCLICK_TIME", 0);
    }

    //颂钵已敲时长
    public void setBowlAutoClickTimeHas(int time) {
        SpManager.getInstance().put("KEY_BOWL_AUTOCLICK_TIME_HAS", time);
    }

    public int getBowlAutoClickTimeHas() {
        return SpManager.getInstance().get("KEY_BOWL_AUTOCLICK_TIME_HAS", 0);
    }

    //颂钵设置类型
    public void setBowlAutoType(int type) {
        SpManager.getInstance().put("KEY_BOWL_AUTOCLICK_TYPE", type);
    }

    /**
     * The setter is named setBowlAutoType but writes the same key this getter reads, so the two
     * stay paired despite the name mismatch.
     */
    public int getBowlAutoClickType() {
        return SpManager.getInstance().get("KEY_BOWL_AUTOCLICK_TYPE", 1);
    }

    //颂钵声音提示开关
    public boolean getBowlAudioTipSwitch() {
        return SpManager.getInstance().get("KEY_SONGBO_AUDIOTIP", true);
    }

    public void setBowlAudioTipSwitch(boolean isOpen) {
        SpManager.getInstance().put("KEY_SONGBO_AUDIOTIP", isOpen);
    }


    //木鱼自动开关
    public boolean getMuYuAutoSwitch() {
        // Same layout as the bowl group, stored under MUYU-prefixed keys, so the two instruments
        // keep independent settings.
        return SpManager.getInstance().get("KEY_MUYU_AUTO", false);
    }

    public void setMuYuAutoSwitch(boolean isOpen) {
        SpManager.getInstance().put("KEY_MUYU_AUTO", isOpen);
    }

    //是否显示木槌
    public boolean getMuYuBangSwitch() {
        return SpManager.getInstance().get("KEY_MUYU_BANG", true);
    }

    public void setMuYuBangSwitch(boolean isOpen) {
        SpManager.getInstance().put("KEY_MUYU_BANG", isOpen);
    }

    //木槌是否左手
    public boolean getMuYuBangLeft() {
        return SpManager.getInstance().get("KEY_MUYU_BANG_FANGXIANG", false);
    }

    public void setMuYuBangLeft(boolean isOpen) {
        SpManager.getInstance().put("KEY_MUYU_BANG_FANGXIANG", isOpen);
    }


    //木鱼间隔时间
    public int getMuYuIntervalTime() {
        // The default of 10 matches the bowl and bead intervals, so all three start with the same
        // auto-click interval.
        return SpManager.getInstance().get("KEY_MUYU_INTERVAL_TIME", 10);
    }

    public void setMuYuIntervalTime(int intervalTime) {
        SpManager.getInstance().put("KEY_MUYU_INTERVAL_TIME", intervalTime);
    }

    //木鱼设置次数
    public void setMuYuAutoClickNumber(int number) {
        SpManager.getInstance().put("KEY_MUYU_AUTOCLICK_NUMBER", number);
    }

    public int getMuYuAutoClickNumber() {
        return SpManager.getInstance().get("KEY_MUYU_AUTOCLICK_NUMBER", 0);
    }

    //木鱼设置已敲击次数
    public void setMuYuAutoClickNumberHas(int number) {
        SpManager.getInstance().put("KEY_MUYU_AUTOCLICK_NUMBER_HAS", number);
    }

    public int getMuYuAutoClickNumberHas() {
        return SpManager.getInstance().get("KEY_MUYU_AUTOCLICK_NUMBER_HAS", 0);
    }

    //木鱼设置总时长
    public void setMuYuAutoClickTime(int time) {
        SpManager.getInstance().put("KEY_MUYU_AUTOCLICK_TIME", time);
    }

    public int getMuYuAutoClickTime() {
        return SpManager.getInstance().get("KEY_MUYU_AUTOCLICK_TIME", 0);
    }

    //木鱼已敲时长
    public void setMuYuAutoClickTimeHas(int time) {
        SpManager.getInstance().put("KEY_MUYU_AUTOCLICK_TIME_HAS", time);
    }

    public int getMuYuAutoClickTimeHas() {
        return SpManager.getInstance().get("KEY_MUYU_AUTOCLICK_TIME_HAS", 0);
    }


    //木鱼设置类型
    public void setMuYuAutoType(int type) {
        SpManager.getInstance().put("KEY_MUYU_AUTOCLICK_TYPE", type);
    }

    public int getMuYuAutoClickType() {
        return SpManager.getInstance().get("KEY_MUYU_AUTOCLICK_TYPE", 1);
    }

    //木鱼声音提示
    public boolean getMuYuAudioSwitch(){
        return SpManager.getInstance().get("KEY_MUYU_AUDIO_TIP",true);
    }
    public void setMuYuAudioSwitch(boolean isOpen){
        SpManager.getInstance().put("KEY_MUYU_AUDIO_TIP",isOpen);
    }

    //念珠自动开关
    public boolean getNianZhuAutoSwitch() {
        // The bead group mirrors the bowl and wooden-fish groups key for key, with the NIANZHU
        // prefix.
        return SpManager.getInstance().get("KEY_NIANZHU_AUTO", false);
    }

    public void setNianZhuAutoSwitch(boolean isOpen) {
        SpManager.getInstance().put("KEY_NIANZHU_AUTO", isOpen);
    }

    //念珠间隔时间
    public int getNianZhuIntervalTime() {
        return SpManager.getInstance().get("KEY_NIANZHU_INTERVAL_TIME", 10);
    }

    public void setNianZhuIntervalTime(int intervalTime) {
        SpManager.getInstance().put("KEY_NIANZHU_INTERVAL_TIME", intervalTime);
    }

    //念珠设置次数
    public void setNianZhuAutoClickNumber(int number) {
        SpManager.getInstance().put("KEY_NIANZHU_AUTOCLICK_NUMBER", number);
    }

    public int getNianZhuAutoClickNumber() {
        return SpManager.getInstance().get("KEY_NIANZHU_AUTOCLICK_NUMBER", 0);
    }

    //念珠设置已敲击次数
    public void setNianZhuAutoClickNumberHas(int number) {
        SpManager.getInstance().put("KEY_NIANZHU_AUTOCLICK_NUMBER_HAS", number);
    }

    public int getNianZhuAutoClickNumberHas() {
        return SpManager.getInstance().get("KEY_NIANZHU_AUTOCLICK_NUMBER_HAS", 0);
    }

    //念珠设置总时长
    public void setNianZhuAutoClickTime(int time) {
        SpManager.getInstance().put("KEY_NIANZHU_AUTOCLICK_TIME", time);
    }

    public int getNianZhuAutoClickTime() {
        return SpManager.getInstance().get("KEY_NIANZHU_AUTOCLICK_TIME", 0);
    }

    //念珠已敲时长
    public void setNianZhuAutoClickTimeHas(int time) {
        SpManager.getInstance().put("KEY_NIANZHU_AUTOCLICK_TIME_HAS", time);
    }

    public int getNianZhuAutoClickTimeHas() {
        return SpManager.getInstance().get("KEY_NIANZHU_AUTOCLICK_TIME_HAS", 0);
    }

    //念珠设置类型
    public void setNianZhuAutoType(int type) {
        SpManager.getInstance().put("KEY_NIANZHU_AUTOCLICK_TYPE", type);
    }

    public int getNianZhuAutoClickType() {
        return SpManager.getInstance().get("KEY_NIANZHU_AUTOCLICK_TYPE", 1);
    }

    //念珠声音提示开关
    public boolean getNianZhuAudioTipSwitch() {
        return SpManager.getInstance().get("KEY_NIANZHU_AUDIO_TIP", true);
    }

    public void setNianZhuAudioTipSwitch(boolean isOpen) {
        SpManager.getInstance().put("KEY_NIANZHU_AUDIO_TIP", isOpen);
    }

    //上香自动开关与时长
    public boolean getXiangAutoSwitch() {
        return SpManager.getInstance().get("KEY_XIANG_AUTO", false);
    }

    public void setXiangAutoSwitch(boolean isOpen) {
        SpManager.getInstance().put("KEY_XIANG_AUTO", isOpen);
    }

    public int getXiangTime() {
        // Defaults to 3 when the incense duration was never set, while the incense auto switch
        // defaults to false.
        return SpManager.getInstance().get("KEY_XIANG_TIME", 3);
    }

    public void setXiangTime(int time) {
        SpManager.getInstance().put("KEY_XIANG_TIME", time);
    }



    //功德自动清零
    public boolean getTodayGongDeAutoClear(){
        // Defaults to true. getTodayGongDe reads this flag to decide whether a count saved on an
        // earlier day is dropped or carried over.
        return SpManager.getInstance().get("KEY_TODAY_AUTO_CLEAR",true);
    }
    public void setTodayGongDeAutoClear(boolean isOpen){
        SpManager.getInstance().put("KEY_TODAY_AUTO_CLEAR",isOpen);
    }

    //获取今日功德：
    public int getTodayGongDe(){
        // Reads the "yyyy-MM-dd|count" record written by setTodayGongde. If nothing is stored, the
        // result is 0. For example, a record holding count 37 from an earlier day returns 0 with
        // auto-clear on, and 37 with it off. A record from today returns 37 either way. The record
        // must contain a pipe and an integer after it, which setTodayGongde always writes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        String gongDeCache = SpManager.getInstance().get("KEY_TODAY_GONGDE", "");
        int todayGongDe = 0;
        if (!TextUtils.isEmpty(gongDeCache)) {
            // The pipe is escaped because String.split takes a regular expression, where a bare
            // "|" would split between every character.
            String[] gongDeTemp = gongDeCache.split("\\|");
            String todayDate = simpleDateFormat.format(curDate);
            // The day comparison is plain string equality on the zero-padded pattern, so it uses
            // the device's current local date and default time zone.
            if (gongDeTemp[0].equals(todayDate))
                todayGongDe = Integer.parseInt(gongDeTemp[1]);
            else if(!getInstance().getTodayGongDeAutoClear()){
                todayGongDe = Integer.parseInt(gongDeTemp[1]);
            }
        }
        return todayGongDe;

    }

    //设置今日功德：
    public void setTodayGongde(int todayGongDe){
        // Whatever was cached before, the record is rewritten with today's date, so a count of 12
        // is stored as today's date followed by "|12". Writing today's date is what makes
        // getTodayGongDe return this count for the rest of the day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        String gongDeCache = SpManager.getInstance().get("KEY_TODAY_GONGDE", "");
        String gongDe = "";
        if (TextUtils.isEmpty(gongDeCache)) {
            gongDe = simpleDateFormat.format(curDate) + "|" + todayGongDe;
        } else {
            gongDe = simpleDateFormat.format(curDate) + "|" + todayGongDe;
        }
        SpManager.getInstance().put("KEY_TODAY_GONGDE", gongDe);
    }

    //获取总功德
    public int getTotalGongDe() {
        // Stored as a plain int with no date, so unlike the daily value it never resets by itself.
        return SpManager.getInstance().get("KEY_TOTAL_GONGDE", 0);
    }

    //设置总功德
    public void setTotalGongde(int totalGongDe) {
        SpManager.getInstance().put("KEY_TOTAL_GONGDE", totalGongDe);
    }

    //木鱼皮肤
    public int getMuYuPiFu() {
        // Skin settings default to 1 and tone settings mostly to 0, except the bowl tone, which
        // defaults to 1.
        return SpManager.getInstance().get("KEY_MUYU_PIFU", 1);
    }

    public void setMuYuPiFu(int muyuPiFu) {
        SpManager.getInstance().put("KEY_MUYU_PIFU", muyuPiFu);
    }

    //木鱼音色
    public int getMuYuYinSe() {
        return SpManager.getInstance().get("KEY_MUYU_YINSE", 0);
    }

    public void setMuYuYinSe(int muyuYinSe) {
        SpManager.getInstance().put("KEY_MUYU_YINSE", muyuYinSe);
    }

    //颂钵皮肤
    public int getBowlPiFu() {
        return SpManager.getInstance().get("KEY_BOWL_PIFU", 1);
    }

    public void setBowlPiFu(int bowlPiFu) {
        SpManager.getInstance().put("KEY_BOWL_PIFU", bowlPiFu);
    }

    //颂钵音色
    public int getBowlYinSe() {
        return SpManager.getInstance().get("KEY_BOWL_YINSE", 1);
    }

    public void setBowlYinSe(int bowlYinSe) {
        SpManager.getInstance().put("KEY_BOWL_YINSE", bowlYinSe);
    }

    //念珠音色
    public int getNianZhuYinSe(){
        return SpManager.getInstance().get("KEY_NIANZHU_YINSE", 0);
    }
    public void setNianZhuYinSe(int NianzhuYinSe){
        SpManager.getInstance().put("KEY_NIANZHU_YINSE", NianzhuYinSe);
    }

    //念珠皮肤
    public int getNianZhuPiFu(){
        return SpManager.getInstance().get("KEY_NIANZHU_PIFU", 1);
    }
    public void setNianZhuPiFu(int NianzhuPifu){
        SpManager.getInstance().put("KEY_NIANZHU_PIFU", NianzhuPifu);
    }

    //是否打赏
    public boolean isReward() {
        return SpManager.getInstance().get("KEY_IS_REWARD", false);
    }

    public void setReward(boolean isReward) {
        SpManager.getInstance().put("KEY_IS_REWARD", isReward);
    }

    //是否手机号登录
    public void setPhone(boolean isPhoneLogin){
        SpManager.getInstance().put("KEY_IS_PHONE_LOGIN", isPhoneLogin);
    }
    public boolean isPhoneLogin(){
        return SpManager.getInstance().get("KEY_IS_PHONE_LOGIN", false);
    }


    //是否显示步数，悬浮框
    public void setShowStepWidget() {
        // Can only store false. After one call isShowStepWidget stays false, because nothing in
        // this class writes true back.
        SpManager.getInstance().put("KEY_IS_SHOW_STEP_WIDGET", false);
    }

    public boolean isShowStepWidget() {
        return SpManager.getInstance().get("KEY_IS_SHOW_STEP_WIDGET", true);
    }

    //是否使用系统步数信息显示,系统步数有时获取不到
    public boolean isGetBySysStep() {
        return SpManager.getInstance().get("KEY_GET_BY_SYS_STEP", false);
    }

    public void setGetBySysStep(boolean isGetBySysStep) {
        SpManager.getInstance().put("KEY_GET_BY_SYS_STEP", isGetBySysStep);
    }


    /**
     * Returns null when no location has been saved, so callers must check for null before using
     * the result.
     */
    public IPLocation getLocationIP() {
        IPLocation po = null;
        String jsonString = SpManager.getInstance().get("KEY_LOCATION_IP", "");
        if (!TextUtils.isEmpty(jsonString)) {
            po = JsonUtils.gsonToBean(jsonString, IPLocation.class);
        }
        return po;
    }

    public void setLocationIP(IPLocation po) {
        // A null argument is ignored, so a saved location cannot be cleared through this method.
        if (po != null) {
            SpManager.getInstance().put("KEY_LOCATION_IP", JsonUtils.toJsonString(po));
        }
    }

    //今日播放 时长
    public int getTodayPlayTime() {
        // Uses the same "yyyy-MM-dd|value" layout as the daily merit count but under its own key.
        // A record from an earlier day always yields 0 here, because there is no auto-clear switch
        // to keep it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        String gongDeCache = SpManager.getInstance().get("KEY_TODAY_TIME", "");
        int todayGongDe = 0;
        if (!TextUtils.isEmpty(gongDeCache)) {
            String[] gongDeTemp = gongDeCache.split("\\|");
            String todayDate = simpleDateFormat.format(curDate);
            if (gongDeTemp[0].equals(todayDate))
                todayGongDe = Integer.parseInt(gongDeTemp[1]);
        }
        return todayGongDe;
    }

    //设置今日 时长
    public void setTodayPlayTime(int todayGongDe) {
        // Always stamps today's date, so calling it with 0 at the start of a day also replaces any
        // leftover value from a previous day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        String gongDeCache = SpManager.getInstance().get("KEY_TODAY_TIME", "");
        String gongDe = "";
        if (TextUtils.isEmpty(gongDeCache)) {
            gongDe = simpleDateFormat.format(curDate) + "|" + todayGongDe;
        } else {
            gongDe = simpleDateFormat.format(curDate) + "|" + todayGongDe;
        }
        SpManager.getInstance().put("KEY_TODAY_TIME", gongDe);
    }

    //第一次点击
    public void setFirst() {
        // One-way flag: isFirst reads true until this is called once, and false after that.
        SpManager.getInstance().put("KEY_IS_FIRST", false);
    }

    public boolean isFirst() {
        return SpManager.getInstance().get("KEY_IS_FIRST", true);
    }


    //第一次启动
    public void setFirstStart() {
        // Writes false under the first-start key, the one-way counterpart of the first-click flag
        // above.
        SpManager.getInstance().put("KEY_IS_FIRST_START", false);
    }

    //读取后忽略存储值，始终返回 false
    public boolean isFirstStart() {
        SpManager.getInstance().get("KEY_IS_FIRST_START", true);
        return false;
    }

    //是否登录
    public boolean isLogin() {
        // The key must stay spelled exactly as in saveLoginInfo and logoutAndClearUserInfo, or the
        // login state will read false.
        return SpManager.getInstance().get("KEY_USER_IS_lOGIN", false);
    }


    /**
     * Only these five keys are reset. Settings, counters, routes and AES values survive a logout.
     * Empty strings are written instead of removing the keys, and getUserInfo and getToken treat
     * an empty string as absent.
     */
    public void logoutAndClearUserInfo() {
        SpManager.getInstance().put("KEY_USER_IS_lOGIN", false);
        SpManager.getInstance().put("KEY_TOKEN", "");
        SpManager.getInstance().put("KEY_USER_INFO", "");
        SpManager.getInstance().put("KEY_MESSAGES", "");
        SpManager.getInstance().put("KEY_IS_REWARD", false);
    }


    //app初始化配置
    public ArrayList<ConfigureItem> getInitConfig() {
        // Returns an empty, mutable list when nothing has been stored. Otherwise Gson rebuilds the
        // list from the saved JSON.
        ArrayList<ConfigureItem> configs = new ArrayList<>();
        String jsonString = SpManager.getInstance().get("KEY_INIT_CONFIG", "");
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass carries the ArrayList<ConfigureItem> element type,
            // which Gson needs to build ConfigureItem objects rather than generic maps.
            configs = gson.fromJson(jsonString, new TypeToken<ArrayList<ConfigureItem>>() {
            }.getType());
        }
        return configs;
    }

    public void setInitConfig(ArrayList<ConfigureItem> configs) {
        // A null argument is ignored. An empty list is stored as a JSON array and read back as an
        // empty list.
        if (configs != null) {
            SpManager.getInstance().put("KEY_INIT_CONFIG", JsonUtils.toJsonString(configs));
        }
    }

    //获取弹幕内容
    public String getTanZi() {
        // Falls back to "功德+1" until a custom danmaku text has been saved.
        return SpManager.getInstance().get("KEY_TAN_ZI", "功德+1");
    }

    //保存弹幕内容
    public void setTanZi(String tanzi) {
        SpManager.getInstance().put("KEY_TAN_ZI", tanzi);
    }



    //保存token
    public String getToken() {
        // Returns an empty string before login and after logoutAndClearUserInfo, which blanks this
        // key.
        return SpManager.getInstance().get("KEY_TOKEN", "");
    }

    public void setToken(String token) {
        SpManager.getInstance().put("KEY_TOKEN", token);
    }

    //临时 AES key
    public String getTempAesKey() {
        return SpManager.getInstance().get("KEY_TEMP_AESKEY", "");
    }

    public void setTempAesKey(String aesKey) {
        SpManager.getInstance().put("KEY_TEMP_AESKEY", aesKey);
    }

    /**
     * The AES expiry, clock-difference and key-time values are raw longs defaulting to 0. This
     * class does no arithmetic on them, so their units are set by callers.
     */
    public long getAesKeyTimeExpiresInTime() {
        return SpManager.getInstance().get("KEY_AESKEY_TIME_EXPIRESINTIME", 0L);
    }

    public void setAesKeyTimeExpiresInTime(long aesKey) {
        SpManager.getInstance().put("KEY_AESKEY_TIME_EXPIRESINTIME", aesKey);
    }

    public long getDiffTime() {
        return SpManager.getInstance().get("KEY_DIFF_TIME", 0L);
    }

    public void setDiffTime(long time) {
        SpManager.getInstance().put("KEY_DIFF_TIME", time);
    }

    public long getAesKeyTime() {
        return SpManager.getInstance().get("KEY_AESKEY_TIME", 0L);
    }

    public void setAesKeyTime(long aesKey) {
        SpManager.getInstance().put("KEY_AESKEY_TIME", aesKey);
    }


    //线路列表
    public synchronized List<String> getRouteList() {
        // Synchronized on the shared instance, so two threads reading the route list do not run
        // the parse at the same time. An empty list is returned when nothing is stored.
        List<String> routeList = new ArrayList<>();
        String jsonString = SpManager.getInstance().get("KEY_ROUTE_LIST", "");
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            routeList = gson.fromJson(jsonString, new TypeToken<List<String>>() {
            }.getType());
        }
        return routeList;
    }
    /**
     * A null argument is ignored, leaving the previous route list in place.
     */
    public void saveRouteList(List<String> routes) {
        if (routes != null) {
            SpManager.getInstance().put("KEY_ROUTE_LIST", JsonUtils.toJsonString(routes));
        }
    }

    //获取弹幕状态   true 开启
    public boolean getTanMuSwitch(){
        // Defaults to true, meaning the danmaku display is on until it is switched off.
        return SpManager.getInstance().get("KEY_TANMU_STATUS",true);
    }

    public void setTanMuSwitch(boolean isShow){
        SpManager.getInstance().put("KEY_TANMU_STATUS",isShow);
    }

    //获取弹幕名称
    public List<TanMu> getTanMus(){
        // Reads the stored list of danmaku entries. If the key is empty, three default entries are
        // created and written back, so later calls read them from storage. A stored empty array
        // "[]" is a non-empty string, so it parses to an empty list and is not reseeded.
        List<TanMu> tanMus = new ArrayList<>();
        String jsonString = SpManager.getInstance().get("KEY_TANMU_LIST", "");
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            tanMus = gson.fromJson(jsonString, new TypeToken<List<TanMu>>() {
            }.getType());
        }else{
            if(tanMus.size() == 0){
                tanMus.add(new TanMu("恭喜发财"));
                tanMus.add(new TanMu("身体健康"));
                tanMus.add(new TanMu("万事如意"));

                // Persisting the defaults at once means a caller that edits and saves the list
                // starts from these three entries.
                UserDataCacheManager.getInstance().saveTanMus(tanMus);
            }
        }
        return tanMus;
    }

    //保存弹幕名称状态
    public void saveTanMus(List<TanMu> tanMus){
        // A null argument is ignored. Any list, including an empty one, replaces the stored JSON
        // in full.
        if(tanMus != null){
            SpManager.getInstance().put("KEY_TANMU_LIST",JsonUtils.toJsonString(tanMus));
        }
    }


    //消息是否是新的
    public void setIsNewMessage(boolean isNew){
        SpManager.getInstance().put("KEY_IS_NEW_MESSAGE",isNew);
    }
    public boolean isNewMessage(){
        return SpManager.getInstance().get("KEY_IS_NEW_MESSAGE",false);
    }


    /**
     * Builds a day key by joining the year, the Calendar month index (0 for January) and the day
     * of month with no padding or separators. isDiffPushDate rebuilds the key the same way and
     * compares the two.
     */
    public void setPushDate(){
        Calendar cal = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        sb.append(year).append(month).append(day);
        SpManager.getInstance().put("KEY_PUSH_DATE",sb.toString());
    }



    public String getPushDate(){
        return SpManager.getInstance().get("KEY_PUSH_DATE","");
    }

    /**
     * Returns true when no push date has been stored, because the empty default never equals
     * today's key. It also returns true when the stored key belongs to another day.
     */
    public boolean isDiffPushDate(){
        Calendar cal = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        sb.append(year).append(month).append(day);

        String str= SpManager.getInstance().get("KEY_PUSH_DATE","");
        return !sb.toString().equals(str);
    }


    //保存userInfo
    public void saveUserInfo(UserInfo userInfo) {
        // Overwrites the same key that saveLoginInfo fills with the login response, so the latest
        // of the two calls determines what getUserInfo parses. Null is ignored.
        if (userInfo != null) {
            SpManager.getInstance().put("KEY_USER_INFO", JsonUtils.toJsonString(userInfo));
        }
    }

    /**
     * Returns null when nothing is stored or after logout has blanked the key.
     */
    public UserInfo getUserInfo() {
        String userInfo = SpManager.getInstance().get("KEY_USER_INFO", "");
        UserInfo info = null;
        if (!TextUtils.isEmpty(userInfo)) {
            info = JsonUtils.gsonToBean(userInfo, UserInfo.class);
        }
        return info;
    }


    //token失效提示，
    public void tokenInvalidTip(Context context) {
        // Clears the login keys before starting the login screen, so the new screen already sees
        // isLogin() as false and an empty token.
        logoutAndClearUserInfo();
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start the screen, and together with
        // CLEAR_TASK it replaces the existing back stack. NO_HISTORY keeps the started screen out
        // of history once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }


    /**
     * Works like tokenInvalidTip but restarts from SplashActivity, and afterwards finishes the
     * given context. The context must therefore be an Activity, because it is cast to one after
     * startActivity.
     */
    public void logout(Context context) {
        logoutAndClearUserInfo();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    //清空天气缓存数据
    public void clearWeatherCache() {
        // Blanks the two weather keys instead of removing them, so readers of those keys get an
        // empty string, the same as when nothing was saved.
        SpManager.getInstance().put("KEY_WEATHER_NOW", "");
        SpManager.getInstance().put("KEY_WEATHER_FUTRUE_15", "");
    }


    /**
     * 保存专辑收听记录
     */
    public void saveAlbumHistory(String albumhistory) {
        // Read-modify-write: loads the saved list, appends the entry only if no equal string is
        // already present, and writes the whole list back. Insertion order is kept, oldest first.
        // A duplicate leaves the contents unchanged, although the list is still rewritten.
        List<String> list = getAlbumHistory();
        boolean isHas = false;
        for (String str : list) {
            if (str.equals(albumhistory))
                isHas = true;
        }
        if (!isHas) {
            list.add(albumhistory);
        }
        if (list != null) {
            SpManager.getInstance().put("KEY_ALBUM_HISTORY_LIST", JsonUtils.toJsonString(list));
        }
    }

    /**
     * 获取专辑收听记录
     */
    public List<String> getAlbumHistory() {
        // Returns an empty mutable list when nothing is saved, so saveAlbumHistory can append to
        // it directly.
        List<String> list = new ArrayList<>();
        String jsonString = SpManager.getInstance().get("KEY_ALBUM_HISTORY_LIST", "");
        if (!TextUtils.isEmpty(jsonString)) {
            list = JsonUtils.jsonToList(jsonString, String.class);
        }
        return list;
    }


    /**
     * 全屏视频红点提示
     */
    public void setFullVideoRed() {
        Calendar cal = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Uses the same unpadded year, zero-based month and day key as setPushDate.
        // isShowFullVideoRed is true until this has been called on the current day.
        sb.append(year).append(month).append(day);
        SpManager.getInstance().put("KEY_FULLVEDIO_RED", sb.toString());
    }

    public boolean isShowFullVideoRed() {
        Calendar cal = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        sb.append(year).append(month).append(day);

        String str = SpManager.getInstance().get("KEY_FULLVEDIO_RED", "");
        return !sb.toString().equals(str);
    }


    /**
     * 当前计数用时
     */
    public String getCurFootTotalTime() {
        // Defaults to the string "00:00", so a display can show it before any step session has
        // been saved.
        return SpManager.getInstance().get("KEY_FOOT_CUR_TOTAL_TIME", "00:00");
    }

    public void setCurFootTotalTime(String time) {
        SpManager.getInstance().put("KEY_FOOT_CUR_TOTAL_TIME", time);
    }

    /**
     * 当前计数距离
     */
    public float getCurFootTotalDistance() {
        // Defaults to 0f. The value is stored as a float, so it keeps whatever precision the
        // caller passes in.
        return SpManager.getInstance().get("KEY_FOOT_CUR_TOTAL_DISTANCE", 0f);
    }

    public void setCurFootTotalDistance(float curFootTotalDistance) {
        SpManager.getInstance().put("KEY_FOOT_CUR_TOTAL_DISTANCE", curFootTotalDistance);
    }


    /**
     * 视频打卡日期
     */
    public String getVideoRecordDate() {
        return SpManager.getInstance().get("KEY_VIDEO_RECORD_DATE", "");
    }

    public void setVideoRecordDate(String curDate) {
        SpManager.getInstance().put("KEY_VIDEO_RECORD_DATE", curDate);
    }

    /**
     * 健康课程声音
     */
    public boolean getFitnessAudioSwitch() {
        return SpManager.getInstance().get("KEY_FITNESS_AUDIO_SWITCH", false);
    }

    public void setFitnessAudioSwitch(boolean audioSwitch ) {
        SpManager.getInstance().put("KEY_FITNESS_AUDIO_SWITCH", audioSwitch );
    }



    /**
     * 健康课程解锁
     */
    public void saveFitnessCourseUnlock(String id) {
        // Same append-if-absent pattern as saveAlbumHistory. Unlocking a course id twice stores it
        // only once, and ids keep the order in which they were first unlocked.
        List<String> list = getFitnessCourseUnlock();
        boolean isHas = false;
        for (String str : list) {
            if (str.equals(id))
                isHas = true;
        }
        if (!isHas) {
            list.add(id);
        }
        if (list != null) {
            SpManager.getInstance().put("KEY_FITNESS_COURSE_UNLOCK", JsonUtils.toJsonString(list));
        }
    }
    /**
     * 获取健康课程解锁
     */
    public List<String> getFitnessCourseUnlock(){
        // Yields an empty mutable list until the first unlock has been saved.
        List<String> list = new ArrayList<>();
        String jsonString = SpManager.getInstance().get("KEY_FITNESS_COURSE_UNLOCK", "");
        if (!TextUtils.isEmpty(jsonString)) {
            list = JsonUtils.jsonToList(jsonString, String.class);
        }
        return list;
    }


    /**
     * 关闭广告两小时
     */
    public void setTwoHourCloseAdTime(long time) {
        // The timestamp is stored as a decimal string, and isCloseAd reads it back as a string and
        // parses it, so both sides must keep using String for this key.
        SpManager.getInstance().put("KEY_TWO_HOUR_CLOSE_AD", String.valueOf(time));
    }
    public boolean isCloseAd() {
        // The default "0" makes the elapsed time equal the current epoch milliseconds, which is
        // far above the window, so ads count as not closed until a time has been set.
        String str = SpManager.getInstance().get("KEY_TWO_HOUR_CLOSE_AD", "0");
        // The window is 1000*60*60*2 = 7,200,000 ms. A time saved at T returns true at T+3,600,000
        // and false from T+7,200,000, because the comparison is strictly less-than.
        return ( System.currentTimeMillis()-Long.parseLong(str)) <1000*60*60*2 ;
    }


    /**
     * 我的界面显示次数
     */
    public int getShowMineNumber(){
        // Only stores the number. Callers increment it by reading, adding and writing back, with
        // no locking in this class.
        return SpManager.getInstance().get("KEY_SHOW_MINE_NUMBER", 0);
    }
    public void setShowMineNumber(int num){
        SpManager.getInstance().put("KEY_SHOW_MINE_NUMBER", num);
    }

    /**
     * Each upload flag in this group can only be set to true through this class and defaults to
     * false, so it marks a one-time event that is never reported twice.
     */
    public void setUploadOppo(){
        SpManager.getInstance().put("KEY_IS_UPLOAD", true);
    }
    public boolean isUploadOppo(){
        return SpManager.getInstance().get("KEY_IS_UPLOAD", false);
    }

    public boolean isUploadOppoNextDay(){
        return SpManager.getInstance().get("KEY_IS_UPLOAD_NEXT_DAY", false);
    }
    public void setUploadOppoNextDay(){
        SpManager.getInstance().put("KEY_IS_UPLOAD_NEXT_DAY", true);
    }

    public boolean isUploadOppoPay(){
        return SpManager.getInstance().get("KEY_IS_UPLOAD_PAY", false);
    }
    public void setUploadOppoPay(){
        SpManager.getInstance().put("KEY_IS_UPLOAD_PAY", true);
    }

    public void setUploadOppoRegister(){
        SpManager.getInstance().put("KEY_IS_UPLOAD_REGISTER", true);
    }
    public boolean isUploadOppoRegister(){
        return SpManager.getInstance().get("KEY_IS_UPLOAD_REGISTER", false);
    }


    /**
     * Returns an empty string until a day has been stored. The format is whatever string the
     * caller passed to setFirstInstallDay.
     */
    public String getFirstInstallDay(){
        return SpManager.getInstance().get("KEY_SHOW_FIRST_UPLOAD_DATE", "");
    }
    public void setFirstInstallDay(String day){
        SpManager.getInstance().put("KEY_SHOW_FIRST_UPLOAD_DATE", day);
    }

    /**
     * 小米上报
     */
    public void setUploadMi(){
        SpManager.getInstance().put("KEY_IS_UPLOAD_MI", true);
    }

    public boolean isUploadMi(){
        return SpManager.getInstance().get("KEY_IS_UPLOAD_MI", false);
    }

    public String getOaid(){
        return SpManager.getInstance().get("KEY_OAID", "");
    }
    public void setOaid(String oaid){
        SpManager.getInstance().put("KEY_OAID", oaid);
    }

    /**
     * 安装时间
     */
    public long getInstallTime(){
        // Defaults to 0L, which callers can read as "install time not yet recorded".
        return SpManager.getInstance().get("KEY_INSTALL_TIME", 0L);
    }
    public void setInstallTime(long time){
        SpManager.getInstance().put("KEY_INSTALL_TIME", time);
    }

    /**
     * 插屏时间
     */
    public long getChaPingShowTime(){
        return SpManager.getInstance().get("KEY_CHAPING_SHOW_TIME", 0L);
    }
    public void setChaPingShowTime(long time){
        SpManager.getInstance().put("KEY_CHAPING_SHOW_TIME", time);
    }

    public boolean getKeyYinSi(){
        return SpManager.getInstance().get("KEY_CLICK_YINSI", false);
    }
    public void setKeyYinSi(boolean isclick){
        SpManager.getInstance().put("KEY_CLICK_YINSI", isclick);
    }


    /**
     * Reads any caller-chosen key as a string with an empty default, so values stored through this
     * method share the SpManager key space with the fixed keys above.
     */
    public String getUserInfoListDes(String key){
        return SpManager.getInstance().get(key, "");
    }

    public void setUserInfoListDes(String key,String value){
        SpManager.getInstance().put(key, value);
    }
    /**
     * Returns false for any key not yet marked. setIsTip can only mark a key true, and nothing
     * here clears it.
     */
    public boolean getIsTip(String key){
        return SpManager.getInstance().get(key, false);
    }
    public void setIsTip(String key){
        SpManager.getInstance().put(key, true);
    }



    /**
     * Nested holder: the JVM initializes this class, and with it mInstance, once, on first access.
     * That gives one shared instance without explicit locking.
     */
    public static class CacheHolder {
        private static final UserDataCacheManager mInstance = new UserDataCacheManager();

        public static UserDataCacheManager getInstance() {
            return mInstance;
        }
    }
}
