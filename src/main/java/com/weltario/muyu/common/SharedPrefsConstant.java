/*
 * Lists string keys as public static final constants, each value repeating its constant name
 * exactly, so all values are distinct. The MUYU, NIANZHU and BOWL groups share a parallel set of
 * auto-click type, time and number keys, plus YINSE, PIFU and interval keys. Any value stored
 * under one of these strings is found again only by that identical string.
 */
package com.weltario.muyu.common;

public class SharedPrefsConstant {

    /**
     * Each auto-click limit key below has a matching _HAS key for the amount already done, so a
     * group added later needs both halves of every pair.
     */
    public static final String KEY_NIANZHU_AUTO = "KEY_NIANZHU_AUTO";
    //念珠 自动点击 类型
    public static final String KEY_NIANZHU_AUTOCLICK_TYPE = "KEY_NIANZHU_AUTOCLICK_TYPE";

    //念珠 自动点击 时长
    public static final String KEY_NIANZHU_AUTOCLICK_TIME = "KEY_NIANZHU_AUTOCLICK_TIME";
    //念珠 自动点击 已经点击的时间
    public static final String KEY_NIANZHU_AUTOCLICK_TIME_HAS = "KEY_NIANZHU_AUTOCLICK_TIME_HAS";

    //念珠 自动点击 点击次数
    public static final String KEY_NIANZHU_AUTOCLICK_NUMBER = "KEY_NIANZHU_AUTOCLICK_NUMBER";
    //念珠 自动点击 已经点击的次数
    public static final String KEY_NIANZHU_AUTOCLICK_NUMBER_HAS = "KEY_NIANZHU_AUTOCLICK_NUMBER_HAS";


    //念珠：  音效
    public static final String KEY_NIANZHU_YINSE = "KEY_NIANZHU_YINSE";
    /**
     * KEY_MUYU_PIFU and KEY_BOWL_PIFU follow the same naming pattern with their own prefixes.
     */
    public static final String KEY_NIANZHU_PIFU = "KEY_NIANZHU_PIFU";

    public static final String KEY_NIANZHU_INTERVAL_TIME = "KEY_NIANZHU_INTERVAL_TIME";

    /**
     * BOWL has no AUDIO_TIP or AUTO key, so NIANZHU or MUYU code cannot serve BOWL by swapping the
     * prefix alone.
     */
    public static final String KEY_NIANZHU_AUDIO_TIP = "KEY_NIANZHU_AUDIO_TIP";

    public static final String KEY_SHOW_FIRST_UPLOAD_DATE = "KEY_SHOW_FIRST_UPLOAD_DATE";
    public static final String KEY_GET_BY_SYS_STEP = "KEY_GET_BY_SYS_STEP";

    /**
     * Both the name and the value contain a lowercase l; changing the value would leave anything
     * saved under the current string unread.
     */
    public static final String KEY_USER_IS_lOGIN = "KEY_USER_IS_lOGIN";

    //拜佛 自动点击 类型
    public static final String KEY_BOWL_AUTOCLICK_TYPE = "KEY_BOWL_AUTOCLICK_TYPE";

    //拜佛 自动点击 时长
    public static final String KEY_BOWL_AUTOCLICK_TIME = "KEY_BOWL_AUTOCLICK_TIME";
    //拜佛 自动点击 已经点击的时间
    public static final String KEY_BOWL_AUTOCLICK_TIME_HAS = "KEY_BOWL_AUTOCLICK_TIME_HAS";

    //拜佛 自动点击 点击次数
    public static final String KEY_BOWL_AUTOCLICK_NUMBER = "KEY_BOWL_AUTOCLICK_NUMBER";
    //拜佛 自动点击 已经点击的次数
    public static final String KEY_BOWL_AUTOCLICK_NUMBER_HAS = "KEY_BOWL_AUTOCLICK_NUMBER_HAS";


    //拜佛：  音效
    public static final String KEY_BOWL_YINSE = "KEY_BOWL_YINSE";
    public static final String KEY_BOWL_PIFU = "KEY_BOWL_PIFU";
    /**
     * Same role as the other INTERVAL_TIME keys but a separate string, so each group keeps its own
     * interval.
     */
    public static final String KEY_BOWL_INTERVAL_TIME = "KEY_BOWL_INTERVAL_TIME";


    //添香：  自动添香
    public static final String KEY_XIANG_AUTO = "KEY_XIANG_AUTO";
    //添香：  添香 时间
    public static final String KEY_XIANG_TIME = "KEY_XIANG_TIME";

    public static final String KEY_TAN_ZI = "KEY_TAN_ZI";


    public static final String KEY_TODAY_AUTO_CLEAR = "KEY_TODAY_AUTO_CLEAR";
    public static final String KEY_SHOW_MINI ="KEY_SHOW_MINI";

    //安装时间
    public static final String KEY_INSTALL_TIME = "KEY_INSTALL_TIME";
    //视频部分：记录视频播放时间
    public static final String KEY_VIDEO_RECORD_DATE = "KEY_VIDEO_RECORD_DATE";
    /**
     * KEY_USER_INFO, KEY_TODAY_TIME and the KEY_IS_ flags below are separate keys, and similar
     * names such as KEY_IS_UPLOAD and KEY_IS_UPLOAD_MI never share a value.
     */
    public static final String KEY_USER_INFO = "KEY_USER_INFO";
    public static final String KEY_TODAY_TIME = "KEY_TODAY_TIME";
    public static final String KEY_IS_REWARD = "KEY_IS_REWARD";
    public static final String KEY_IS_SHOW_STEP_WIDGET = "KEY_IS_SHOW_STEP_WIDGET";
    public static final String KEY_IS_UPLOAD_MI = "KEY_IS_UPLOAD_MI";
    public static final String KEY_IS_UPLOAD = "KEY_IS_UPLOAD";
    //是否是第一次启动
    public static final String KEY_IS_FIRST_START = "KEY_IS_FIRST_START";
    /**
     * KEY_IS_UPLOAD_REGISTER, _PAY and _NEXT_DAY extend the name of KEY_IS_UPLOAD, so lookups must
     * use equality rather than a prefix match.
     */
    public static final String KEY_IS_UPLOAD_REGISTER = "KEY_IS_UPLOAD_REGISTER";
    public static final String KEY_IS_UPLOAD_PAY = "KEY_IS_UPLOAD_PAY";
    public static final String KEY_IS_UPLOAD_NEXT_DAY = "KEY_IS_UPLOAD_NEXT_DAY";
    public static final String KEY_SONGBO_AUTO = "KEY_SONGBO_AUTO";

    //诵播音效提示
    public static final String KEY_SONGBO_AUDIOTIP = "KEY_SONGBO_AUDIOTIP";

    /**
     * Only the key strings are fixed here, not the type stored under them, so readers of list keys
     * such as this one must decode with the same format the writer used.
     */
    public static final String KEY_ROUTE_LIST = "KEY_ROUTE_LIST";
    //设备唯一标识符
    public static final String KEY_OAID = "KEY_OAID";
    public static final String KEY_CHAPING_SHOW_TIME = "KEY_CHAPING_SHOW_TIME";
    public static final String KEY_FULLVEDIO_RED = "KEY_FULLVEDIO_RED";
    public static final String KEY_LOCATION_IP = "KEY_LOCATION_IP";
    public static final String KEY_TWO_HOUR_CLOSE_AD = "KEY_TWO_HOUR_CLOSE_AD";
    public static final String KEY_SHOW_MINE_NUMBER = "KEY_SHOW_MINE_NUMBER";

    public static final String KEY_INIT_CONFIG = "KEY_INIT_CONFIG";
    public static final String KEY_FOOT_CUR_TOTAL_DISTANCE = "KEY_FOOT_CUR_TOTAL_DISTANCE";

    public static final String KEY_FOOT_CUR_TOTAL_TIME = "KEY_FOOT_CUR_TOTAL_TIME";

    public static final String KEY_DIFF_TIME = "KEY_DIFF_TIME";


    public static final String KEY_CLICK_YINSI = "KEY_CLICK_YINSI";
    //木鱼自动点击
    public static final String KEY_MUYU_AUTO = "KEY_MUYU_AUTO";
    //木鱼 自动点击 类型
    public static final String KEY_MUYU_AUTOCLICK_TYPE = "KEY_MUYU_AUTOCLICK_TYPE";

    //木鱼 自动点击 时长
    public static final String KEY_MUYU_AUTOCLICK_TIME = "KEY_MUYU_AUTOCLICK_TIME";
    //木鱼 自动点击 已经点击的时间
    public static final String KEY_MUYU_AUTOCLICK_TIME_HAS = "KEY_MUYU_AUTOCLICK_TIME_HAS";

    //木鱼 自动点击 点击次数
    public static final String KEY_MUYU_AUTOCLICK_NUMBER = "KEY_MUYU_AUTOCLICK_NUMBER";
    //木鱼 自动点击 已经点击的次数
    public static final String KEY_MUYU_AUTOCLICK_NUMBER_HAS = "KEY_MUYU_AUTOCLICK_NUMBER_HAS";

    //木鱼：  音效
    public static final String KEY_MUYU_YINSE = "KEY_MUYU_YINSE";
    public static final String KEY_MUYU_PIFU = "KEY_MUYU_PIFU";
    public static final String KEY_MUYU_INTERVAL_TIME = "KEY_MUYU_INTERVAL_TIME";
    public static final String KEY_MUYU_AUDIO_TIP = "KEY_MUYU_AUDIO_TIP";
    /**
     * KEY_MUYU_ANIMATION, KEY_MUYU_BANG and KEY_MUYU_BANG_FANGXIANG exist only for MUYU, with no
     * NIANZHU or BOWL equivalent.
     */
    public static final String KEY_MUYU_ANIMATION = "KEY_MUYU_ANIMATION";
    public static final String KEY_MUYU_BANG = "KEY_MUYU_BANG";
    public static final String KEY_MUYU_BANG_FANGXIANG = "KEY_MUYU_BANG_FANGXIANG";
    public static final String KEY_TEMP_AESKEY = "KEY_TEMP_AESKEY";

    public static final String KEY_IS_SHOW_GOOD = "KEY_IS_SHOW_GOOD";
    public static final String KEY_IS_NEW_MESSAGE = "KEY_IS_NEW_MESSAGE";
    /**
     * KEY_AESKEY_TIME is a prefix of KEY_AESKEY_TIME_EXPIRESINTIME, and both differ from
     * KEY_TEMP_AESKEY, so each is read only under its exact string.
     */
    public static final String KEY_AESKEY_TIME = "KEY_AESKEY_TIME";
    public static final String KEY_AESKEY_TIME_EXPIRESINTIME = "KEY_AESKEY_TIME_EXPIRESINTIME";
    /**
     * KEY_TOTAL_GONGDE and KEY_TODAY_GONGDE differ in one word, so swapping them silently reads
     * the other tally.
     */
    public static final String KEY_TOTAL_GONGDE = "KEY_TOTAL_GONGDE";
    public static final String KEY_TODAY_GONGDE = "KEY_TODAY_GONGDE";
    public static final String KEY_TOKEN = "KEY_TOKEN";
    public static final String KEY_MESSAGES = "KEY_MESSAGES";

    public static final String KEY_IS_PHONE_LOGIN = "KEY_IS_PHONE_LOGIN";
    /**
     * KEY_IS_FIRST and the earlier KEY_IS_FIRST_START are separate keys with separate values.
     */
    public static final String KEY_IS_FIRST = "KEY_IS_FIRST";
    /**
     * Separate from KEY_INSTALL_TIME, so each key holds its own value.
     */
    public static final String KEY_INSTALL_DATE = "KEY_INSTALL_DATE";
    public static final String KEY_PUSH_DATE = "KEY_PUSH_DATE";
    public static final String KEY_TANMU_STATUS = "KEY_TANMU_STATUS";
    public static final String KEY_TANMU_LIST = "KEY_TANMU_LIST";

    public static final String KEY_ALBUM_HISTORY_LIST = "KEY_ALBUM_HISTORY_LIST";

    /**
     * A key added here keeps values unique only if its value equals its name, as every other key
     * in this class does.
     */
    public static final String KEY_FITNESS_AUDIO_SWITCH = "KEY_FITNESS_AUDIO_SWITCH";
    public static final String KEY_FITNESS_COURSE_UNLOCK = "KEY_FITNESS_COURSE_UNLOCK";
}
