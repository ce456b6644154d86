/*
 * Gathers string keys, ad id strings and two int defaults as public static final fields. As
 * compile-time constants they are copied into each class that reads them, so changing a value
 * requires recompiling those classes.
 */
package com.weltario.muyu.common;

public class Constants {

    /**
     * Its value is lowercase and differs from its name, unlike the keys from UPDATE_CUR_ROUTE
     * down, whose values repeat their names exactly.
     */
    public static  final String  MUSICPLAYER="musicplayer";

    //华为广告 插屏广告id
    public static final String HUAWEI_AD_CHA = "YOUR_HUAWEI_AD_CHA_ID";
    //华为广告 开屏广告id
    public static final String HUAWEI_AD_SPLASH = "YOUR_HUAWEI_AD_SPLASH_ID";
    //华为广告 banner广告id
    public static final String HUAWEI_AD_BANNER = "YOUR_HUAWEI_AD_BANNER_ID";

    /**
     * Each value from here down repeats its own unique constant name, so no two of these keys can
     * hold the same string.
     */
    public static final String UPDATE_CUR_ROUTE = "UPDATE_CUR_ROUTE";

    public static final String ADD_ROUTE_ACTIVE = "ADD_ROUTE_ACTIVE";
    public static final String TO_REFRESH_FIND_DATA = "TO_REFRESH_FIND_DATA";

    //选择城市
    public static final String SELECT_CITY ="SELECT_CITY";

    public static final String TO_GO_ROUTE = "TO_GO_ROUTE";
    public static final String UPDATE_NEXT_DRING_WATER_TIPS = "UPDATE_NEXT_DRING_WATER_TIPS";
    public static final String UPDATE_TODAY_LIKE = "UPDATE_TODAY_LIKE";
    public static final String USER_DATA_UPDATE = "USER_DATA_UPDATE";
    public static final String TO_FITNESS_TAB = "TO_FITNESS_TAB";
    public static final String TO_NEW_TAB = "TO_NEW_TAB";



    /**
     * WX_CALLBACK is a prefix of WX_CALLBACK_ON_KEY and WX_PAY_CALLBACK, so a startsWith check
     * would match all three; compare these keys with equals.
     */
    public static final String WX_CALLBACK_ON_KEY = "WX_CALLBACK_ON_KEY";
    public static final String WX_CALLBACK = "WX_CALLBACK";
    public static final String WX_PAY_CALLBACK = "WX_PAY_CALLBACK";

    public static final String QQ_CALLBACK_ON_KEY = "QQ_CALLBACK_ON_KEY";
    public static final String UPDATE_DRING_WATER_INFO = "UPDATE_DRING_WATER_INFO";
    public static final String RX_FOOT_RESUME = "RX_FOOT_RESUME";
    public static final String RX_FOOT_STOP = "RX_FOOT_STOP";


    public static final String USER_JISHU_TYPE_KUORONG = "USER_JISHU_TYPE_KUORONG";
    public static final String USER_JISHU_TYPE_LIST = "USER_JISHU_TYPE_LIST";
    /**
     * UPDATE_COIN_TASK is likewise a prefix of the progress and share-step keys, so the same
     * exact-match rule applies.
     */
    public static final String UPDATE_COIN_TASK = "UPDATE_COIN_TASK";
    public static final String UPDATE_COIN_TASK_PROGRESS = "UPDATE_COIN_TASK_PROGRESS";
    public static final String USER_MONEY_DATA_UPDATE = "USER_MONEY_DATA_UPDATE";
    public static final String UPDATE_COIN_TASK_SHARE_STEP = "UPDATE_COIN_TASK_SHARE_STEP";

    //清除步数
    public static final String CLEAN_STEP = "CLEAN_STEP";

    //默认 总步数
    public static final int DEFAUT_TODAY_TARGET = 1000;

    //默认 距离目标
    public static final int DEFAUT_DISTANCE_TARGET = 0;

    //刷新团队列表
    public static final String TO_REFRESH_MINE_STEPTEAM="TO_REFRESH_MINE_STEPTEAM";
    //解散团队
    public static final String TO_DISSOLUTIONTEAM="TO_DISSOLUTIONTEAM";
    public static final String TO_SPORT_FITNESS_TAB="TO_SPORT_FITNESS_TAB";

    //呼吸放松音乐
    public static final String HUXI_MUSIC = "HUXI_MUSIC";
    //背景音乐播放进度
    public static final String MUSIC_PROGRESS = "MUSIC_PROGRESS";




}
