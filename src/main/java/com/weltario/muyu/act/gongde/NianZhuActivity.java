/*
 * Runs a prayer-bead counting screen where each tap, or each tick of an auto-click timer, plays a
 * tap sound, runs one cycle of the bead animation, floats a text label upward and adds one to the
 * cached today and total counts. When a JiShuType arrives in the intent, a separate per-type day
 * and total count is kept alongside and, on leaving, sent to the server as an insert or update of
 * that day's record before the screen closes. Cached settings read from UserDataCacheManager drive
 * auto-click mode, interval, stop limit, tap sound and animation skin, and are re-read on each
 * timer tick. A 2-second timer refills the scrolling comment view, and an RxBus "HUXI_MUSIC" event
 * picks a background track that plays after a 1-second delay.
 */
package com.weltario.muyu.act.gongde;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.xujiaji.dmlib2.widget.DMTextureView;
import com.weltario.lib.act.BaseActivity;
import com.weltario.lib.imageloader.CommonImageLoader;
import com.weltario.lib.utils.ToastUtil;
import com.weltario.muyu.R;
import com.weltario.muyu.bean.TanMu;
import com.weltario.muyu.bean.gongde.HuxiMusic;
import com.weltario.muyu.bean.jishu.JiShuType;
import com.weltario.muyu.bean.jishu.JiShuTypeDayRecord;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.req.InsertUpdateJiShuTypeRecordRequest;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.utils.FStatusBarUtil;
import com.weltario.muyu.view.dialog.ClearGongDeDialogView;
import com.weltario.muyu.view.dialog.DoubleTipsDialogView;
import com.weltario.muyu.view.dialog.NianZhuSettingDialogView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * des: 念珠界面
 */
public class NianZhuActivity extends BaseActivity {

    /**
     * Scrolling comment view fed by the 2-second timer; its controller is null-checked before each
     * use and the field is nulled in onDestroy.
     */
    @BindView(R.id.act_nianzhu_dmView)
    DMTextureView dmSurfaceView;
    @BindView(R.id.act_nianzhu_tvTitle)
    TextView tvTitle;
    /**
     * Shows the per-type counts as "日 n    总 m", written only by showJiShu.
     */
    @BindView(R.id.act_nianzhu_tvTitleNumber)
    TextView tvTitleNumber;
    @BindView(R.id.act_nianzhu_tvGongDe)
    TextView tvGongDe;
    @BindView(R.id.act_nianzhu_tvTodayGongDe)
    TextView tvTodayGongDe;
    @BindView(R.id.act_nianzhu_tvTotalGongDe)
    TextView tvTotalGongDe;

    /**
     * Hint image shown until the first manual tap stores the "nianzhu" tip key.
     */
    @BindView(R.id.act_nianzhu_ivTip)
    ImageView ivTip;

    /**
     * Set to repeat forever but paused on every repeat, so each playAnimation call runs exactly
     * one cycle.
     */
    @BindView(R.id.act_nianzhu_ivClick)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.act_nianzhu_tvToLogin)
    TextView tvTologin;

    /**
     * Optional counter type from the "data" extra; when null the title is hidden, no per-type
     * counting is shown and back just finishes.
     */
    private JiShuType jiShuType;

    /**
     * Opens the screen with no counter type, so only the cached global counts change.
     */
    public static void startActivity (Context context) {
        context.startActivity(new Intent(context, NianZhuActivity.class));
    }
    /**
     * Puts the counter type under the "data" key that initData reads back with
     * getSerializableExtra.
     */
    public static void startActivity (Context context, JiShuType jiShuType) {
        Intent intent = new Intent(context, NianZhuActivity.class);
        intent.putExtra("data", jiShuType);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes () {
        return R.layout.act_nianzhu;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView (Bundle savedInstanceState) {
        // Registering lets onMusicSelectCallBack receive "HUXI_MUSIC" events; onDestroy
        // unregisters.
        RxBus.get().register(this);
        // Keeps the display awake so auto-click mode can run unattended.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData () {
        try {
            // A missing extra gives null and showJiShu hides the title; a failed cast is caught
            // and printed.
            jiShuType = (JiShuType)getIntent().getSerializableExtra("data");
            showJiShu(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Loads the skin asset before any tap so the first animation matches the saved skin.
        showPifu();

        if (UserDataCacheManager.getInstance().getIsTip("nianzhu")) {
            ivTip.setVisibility(View.GONE);
        } else {
            ivTip.setVisibility(View.VISIBLE);
            CommonImageLoader.getInstance().load(R.mipmap.icon_red_hand).error(R.mipmap.icon_red_hand).placeholder(R.mipmap.icon_red_hand).into(ivTip);
        }

        // The login prompt is visible only while no user is logged in.
        tvTologin.setVisibility(UserDataCacheManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);

        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));

        lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        // Starts paused so nothing moves until a tap or auto tick calls playAnimation.
        lottieAnimationView.pauseAnimation();
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat (Animator animation) {
                super.onAnimationRepeat(animation);
                // Pausing on each repeat stops the infinite loop after one full cycle.
                lottieAnimationView.pauseAnimation();
            }
        });

        // The start values are captured once here, so every start replays from the same point:
        // with a starting translationY of 0 the label moves from 0 to -200 while alpha goes 0, 1,
        // 0 over 600 ms.
        float y = tvGongDe.getTranslationY();
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", y, y - 200);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1, 0);
        objectAnimatorGongDe = ObjectAnimator.ofPropertyValuesHolder(tvGongDe, translationY, alpha);
        objectAnimatorGongDe.setRepeatCount(0);
        objectAnimatorGongDe.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorGongDe.setInterpolator(new LinearInterpolator());
        objectAnimatorGongDe.setDuration(600L);

        // Track list searched by id in onMusicSelectCallBack; the entry with id 1 has an empty
        // audio URL and is the default choice.
        huxiMusics.add(new HuxiMusic(1, "无", "", "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_no.png", false, true));
        huxiMusics.add(new HuxiMusic(9, "古琴佛曲", "http://media.example/bg_image/muyu/audio/古琴佛曲.m4a", "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(10, "静思禅曲", "http://media.example/bg_image/muyu/audio/静思禅曲.m4a", "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(13, "禅音2", "http://media.example/bg_image/muyu/audio/禅音2.mp3", "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(14, "禅音3", "http://media.example/bg_image/muyu/audio/禅音3.mp3", "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(16, "禅音5", "http://media.example/bg_image/muyu/audio/禅音5.mp3", "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(17, "禅音6", "http://media.example/bg_image/muyu/audio/禅音6.mp3", "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(18, "禅音7", "http://media.example/bg_image/muyu/audio/禅音7.mp3", "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(19, "禅音8", "http://media.example/bg_image/muyu/audio/禅音8.mp3", "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(20, "禅音9", "http://media.example/bg_image/muyu/audio/禅音9.mp3", "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        // 默认选择无背景音乐
        curHuxiMusic = huxiMusics.get(0);


        // 声音初始化
        soundPool = new SoundPool(21, AudioManager.STREAM_MUSIC, 0);
        // SoundPool allows up to 21 streams at once; the map turns the tone index from
        // getNianZhuYinSe into a loaded sound id, with keys 0 to 7.
        soundPoolMap = new HashMap<>();
        try {
            soundPoolMap.put(0, soundPool.load(getAssets().openFd("nianzhu.wav"), 1));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Loads run in order, so an asset that fails to open leaves its key and every later key
        // out of the map.
        try {
            soundPoolMap.put(0, soundPool.load(getAssets().openFd("nianzhu.wav"), 1));
            soundPoolMap.put(1, soundPool.load(getAssets().openFd("nianzhu_1.mp3"), 1));
            soundPoolMap.put(2, soundPool.load(getAssets().openFd("nianzhu_2.mp3"), 1));
            soundPoolMap.put(3, soundPool.load(getAssets().openFd("nianzhu_3.mp3"), 1));
            soundPoolMap.put(4, soundPool.load(getAssets().openFd("nianzhu_4.mp3"), 1));
            soundPoolMap.put(5, soundPool.load(getAssets().openFd("nianzhu_5.mp3"), 1));
            soundPoolMap.put(6, soundPool.load(getAssets().openFd("nianzhu_6.mp3"), 1));
            soundPoolMap.put(7, soundPool.load(getAssets().openFd("nianzhu_7.mp3"), 1));
        } catch (IOException e) {
            e.printStackTrace();
        }


        // 自动点击
        autoClickInterval(true);


        // 发送弹幕
        mSubscriptions.add(Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    // Each tick, every 2000 ms starting at once, inflates one view per cached
                    // TanMu and adds them all, so the whole list is queued again every 2 seconds
                    // while the switch is on.
                    @Override
                    public void onNext (@NonNull Long o) {
                        // The switch is read on each tick, so turning it off elsewhere stops new
                        // items without cancelling the timer.
                        if (UserDataCacheManager.getInstance().getTanMuSwitch()) {
                            // The null checks cover ticks that arrive after onDestroy has cleared
                            // the view.
                            if (dmSurfaceView != null && dmSurfaceView.getController() != null) {
                                List<TanMu> list = UserDataCacheManager.getInstance().getTanMus();
                                for (TanMu tanMu : list) {
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_tan_mu, null);
                                    ((TextView)view.findViewById(R.id.item_tan_mu_tvTitle)).setText(tanMu.title);
                                    dmSurfaceView.getController().add(view);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError (@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete () {

                    }
                }));
    }

    /**
     * With isFirstLoad true it seeds the local counts from jiShuType, taking today's count only
     * when lastGongdeDatetag equals today's yyyy-MM-dd string and otherwise starting today at 0
     * while keeping the stored total; with false it adds one to both and redraws. For example, a
     * type with total 40 and an older date tag shows "日 0    总 40", and one tap then shows "日 1
     * 总 41".
     */
    @SuppressLint("SetTextI18n")
    private void showJiShu(boolean isFirstLoad) {
        if (jiShuType != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitleNumber.setVisibility(View.VISIBLE);

            tvTitle.setText(jiShuType.name);

            if (isFirstLoad) {
                StringBuffer sb = new StringBuffer();
                sb.append("日 ");
                Date today = new Date();
                String todayStr = new SimpleDateFormat("yyyy-MM-dd").format(today);
                String recordStr = jiShuType.lastGongdeDatetag;
                // Both sides use yyyy-MM-dd in the device's default time zone, so a date tag in
                // any other format never matches and today starts from 0.
                if (todayStr.equals(recordStr)) {
                    sb.append(jiShuType.todayNumber);
                    jiShuTodayNumber = jiShuType.todayNumber;
                    jiShuTotalNumber = jiShuType.total;
                } else {
                    jiShuTodayNumber = 0;
                    jiShuTotalNumber = jiShuType.total;
                    sb.append(0);
                }
                sb.append("    ");
                sb.append("总 ");
                sb.append(jiShuType.total);
                tvTitleNumber.setText(sb.toString());
            } else {
                // Relies on a prior first load having seeded the counters; before that both start
                // from 0.
                jiShuTodayNumber += 1;
                jiShuTotalNumber += 1;
                StringBuffer sb = new StringBuffer();
                sb.append("日 ");
                sb.append(jiShuTodayNumber);
                sb.append("    ");
                sb.append("总 ");
                sb.append(jiShuTotalNumber);
                tvTitleNumber.setText(sb.toString());
            }
        } else {
            // Without a type the title keeps its space (INVISIBLE) while the count line is removed
            // (GONE).
            tvTitle.setVisibility(View.INVISIBLE);
            tvTitleNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Super is not called; each path through uploadJiShuData ends in finish, so the screen still
     * closes.
     */
    @Override
    public void onBackPressed() {
        uploadJiShuData();
    }

    /**
     * Closes at once when there is no type, nothing was counted today, or today's count already
     * equals the stored one; otherwise sends the count and closes after the server answers,
     * whether it succeeds or fails.
     */
    private void uploadJiShuData () {
        if (jiShuType == null) {
            finish();
            return;
        }

        // 如果今天次数是0
        if (jiShuTodayNumber == 0) {
            finish();
            return;
        }

        // 先判断最后那条数据是不是今天的，如果是的，判断是否已经和上传的一样了
        // 如果今天的次数和已保存的一样就不用提交了。
        InsertUpdateJiShuTypeRecordRequest req = new InsertUpdateJiShuTypeRecordRequest();
        // Same-day tag means today's server record exists, so its id is sent to update it;
        // otherwise id 0 asks for a new record.
        Date today = new Date();
        String todayStr = new SimpleDateFormat("yyyy-MM-dd").format(today);
        String recordStr = jiShuType.lastGongdeDatetag;
        if (todayStr.equals(recordStr)) {
            req.id = jiShuType.todayRecordId;
            // 如果已经是今天最新的数据
            if (jiShuTodayNumber == jiShuType.todayNumber) {
                finish();
                return;
            }
        } else {
            req.id = 0L;
        }
        // Only today's count is sent; the total is updated locally from jiShuTotalNumber after
        // success.
        req.typeid = jiShuType.id;
        req.number = jiShuTodayNumber;

        // Both result callbacks hide this dialog before finishing.
        showLoadDialog();
        // On success the local counts, the returned record id and dateTag are copied into
        // jiShuType, so a later upload on the same day takes the update path and the equality
        // check can skip it.
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().insertOrUpdateUserJishuTypeRecord(req)
                .subscribe(new Consumer<JiShuTypeDayRecord>() {
                    @Override
                    public void accept (JiShuTypeDayRecord jiShuTypeDayRecord) throws Exception {
                        hideLoadDialog();

                        jiShuType.todayNumber = jiShuTodayNumber;
                        jiShuType.total = jiShuTotalNumber;
                        jiShuType.todayRecordId = jiShuTypeDayRecord.id;
                        // 更新上一个功德的时间
                        jiShuType.lastGongdeDatetag = jiShuTypeDayRecord.dateTag;
                        // Subscribers to "USER_JISHU_TYPE_LIST" receive the updated type object.
                        RxBus.get().post("USER_JISHU_TYPE_LIST", jiShuType);

                        ToastUtil.showMidleToast("保存成功!");
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept (Throwable throwable) throws Exception {
                        // On failure jiShuType keeps its old values and the screen still closes
                        // after a failure toast.
                        hideLoadDialog();
                        ToastUtil.showMidleToast("保存失败!");
                        finish();
                    }
                }));
    }

    /**
     * Track chosen through the music list; it starts as the first entry and changes only when an
     * event id matches.
     */
    private HuxiMusic curHuxiMusic = null;
    private final List<HuxiMusic> huxiMusics = new ArrayList<>();

    private SoundPool soundPool;
    /**
     * Key is the tone index from settings, value is the SoundPool sound id.
     */
    private HashMap<Integer, Integer> soundPoolMap;
    /**
     * Created in initData; tap and auto-tick paths call start on it, so they depend on initData
     * having run.
     */
    private ObjectAnimator objectAnimatorGongDe = null;

    /**
     * Held apart from mSubscriptions so the auto-click timer can be replaced on an interval change
     * without touching the comment or music timers.
     */
    protected ArrayList<Disposable> mSubscriptionsClick = new ArrayList<>();

    /**
     * While the settings dialog is open, reaching a stop limit resets the progress counter but
     * leaves auto mode on.
     */
    private boolean isShowNianZhuSettingDialog = false;

    /**
     * Timers keep ticking while paused; autoClickType just skips clicking until onResume clears
     * this.
     */
    private boolean isActPause = false;
    /**
     * Per-type counts for jiShuType, separate from the cached global counts and sent by
     * uploadJiShuData.
     */
    private long jiShuTodayNumber = 0;
    private long jiShuTotalNumber = 0;

    /**
     * Period in ms of the running auto timer; it starts at 0 so the first enabled call builds a
     * timer for any nonzero setting.
     */
    private int periodTime = 0;
    /**
     * With auto mode on, a change in the setting times 100 disposes the old timers and starts one
     * that fires at once and then each period, e.g. a setting of 3 gives 300 ms; an unchanged
     * period keeps the running timer. With auto mode off, only the initial call adds a 1000 ms
     * timer, which keeps polling autoClickType so enabling auto mode later takes effect without a
     * restart.
     */
    private void autoClickInterval(boolean isInitDefault) {
        if (UserDataCacheManager.getInstance().getNianZhuAutoSwitch()) {
            if (UserDataCacheManager.getInstance().getNianZhuIntervalTime() * 100 != periodTime) {
                periodTime = UserDataCacheManager.getInstance().getNianZhuIntervalTime() * 100;
                if (mSubscriptionsClick != null) {
                    // Disposing every earlier click timer keeps exactly one auto timer firing
                    // after a period change.
                    for (Disposable disposable : mSubscriptionsClick) {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                    mSubscriptionsClick.clear();
                }

                mSubscriptionsClick.add(Observable.interval(0, periodTime, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext (@NonNull Long o) {
                                autoClickType();
                            }

                            @Override
                            public void onError (@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete () {

                            }
                        }));
            }
        }else {
            if (isInitDefault) {
                // This default timer is never replaced until auto mode is on with a period
                // different from periodTime.
                mSubscriptionsClick.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext (@NonNull Long o) {
                                autoClickType();
                            }

                            @Override
                            public void onError (@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete () {

                            }
                        }));
            }
        }
    }
    /**
     * Mode 1 clicks on every tick; mode 2 stops after a click count; mode 3 stops after a time. In
     * mode 2 with a target of 3, ticks raise the progress 0 to 1, 1 to 2 and 2 to 3 while
     * clicking, and the fourth tick sees 3 >= 3, turns auto off and resets progress to 0, giving
     * exactly 3 clicks.
     */
    private void autoClickType () {
        if (UserDataCacheManager.getInstance().getNianZhuAutoSwitch()) {
            // Ticks while paused neither click nor advance the count or time progress.
            if (isActPause) {
                return;
            }
            if (UserDataCacheManager.getInstance().getNianZhuAutoClickType() == 1) {
                autoClickDeal();
            }else if (UserDataCacheManager.getInstance().getNianZhuAutoClickType() == 2) {
                // 次数
                if (UserDataCacheManager.getInstance().getNianZhuAutoClickNumberHas() >= UserDataCacheManager.getInstance().getNianZhuAutoClickNumber()) {
                    if (!isShowNianZhuSettingDialog) {
                        UserDataCacheManager.getInstance().setNianZhuAutoSwitch(false);
                    }
                    UserDataCacheManager.getInstance().setNianZhuAutoClickNumberHas(0);
                }else {
                    UserDataCacheManager.getInstance().setNianZhuAutoClickNumberHas(UserDataCacheManager.getInstance().getNianZhuAutoClickNumberHas() + 1);
                    autoClickDeal();
                }
            }else if (UserDataCacheManager.getInstance().getNianZhuAutoClickType() == 3) {
                // 时间
                if (UserDataCacheManager.getInstance().getNianZhuAutoClickTimeHas() / 60000 >= UserDataCacheManager.getInstance().getNianZhuAutoClickTime()) {
                    if (!isShowNianZhuSettingDialog) {
                        UserDataCacheManager.getInstance().setNianZhuAutoSwitch(false);
                    }
                    UserDataCacheManager.getInstance().setNianZhuAutoClickTimeHas(0);
                }else {
                    // Time is added before the click, by the configured interval rather than by
                    // clock time, so progress counts only ticks that clicked.
                    UserDataCacheManager.getInstance().setNianZhuAutoClickTimeHas(UserDataCacheManager.getInstance().getNianZhuAutoClickTimeHas() + UserDataCacheManager.getInstance().getNianZhuIntervalTime() * 100);
                    autoClickDeal();
                }
            }
        }
        // Runs on every tick, even with auto mode off, so a skin picked in settings shows up
        // within one period.
        showPifu();
    }
    /**
     * Same effect as a manual tap except that the hint image and tip flag are left alone.
     */
    private void autoClickDeal () {
        playClick();
        lottieAnimationView.playAnimation();
        objectAnimatorGongDe.start();
        // Advances the per-type counts only when a type is present; the global counts below always
        // advance.
        showJiShu(false);
        UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
        UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);

        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
    }

    /**
     * -1 matches no skin value, so the first showPifu call always loads an asset.
     */
    private int curPifu = -1;
    /**
     * Maps the saved skin value to an animation asset, with any unlisted value falling back to
     * nianzhu.json, and skips reloading while the value is unchanged.
     */
    private void showPifu () {
        int pifu = UserDataCacheManager.getInstance().getNianZhuPiFu();
        if (pifu == curPifu) return;
        if (pifu == 1) {
            lottieAnimationView.setAnimation("nianzhu.json");
        }else if (pifu == 8) {
            lottieAnimationView.setAnimation("8.json");
        }else if (pifu == 12) {
            lottieAnimationView.setAnimation("12.json");
        }else if (pifu == 15) {
            lottieAnimationView.setAnimation("15.json");
        }else if (pifu == 19) {
            lottieAnimationView.setAnimation("19.json");
        }else {
            lottieAnimationView.setAnimation("nianzhu.json");
        }

        curPifu = pifu;
    }

    @OnClick({R.id.act_nianzhu_iv_back, R.id.act_nianzhu_iv_music,
              R.id.act_nianzhu_iv_setting, R.id.act_nianzhu_tvToLogin, R.id.act_nianzhu_tvTodayClear,
            R.id.act_nianzhu_llClick, R.id.act_nianzhu_tvTotalClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon goes through the same upload-then-finish path as system back.
            case R.id.act_nianzhu_iv_back:
                uploadJiShuData();
                break;
            case R.id.act_nianzhu_llClick:{
                // Manual taps are ignored while auto mode is on, so only the timer adds counts.
                if (UserDataCacheManager.getInstance().getNianZhuAutoSwitch()) {
                    return;
                }
                // Storing the tip key keeps the hint hidden on later visits, as initData checks
                // it.
                UserDataCacheManager.getInstance().setIsTip("nianzhu");
                ivTip.setVisibility(View.GONE);


                playClick();
                lottieAnimationView.playAnimation();
                objectAnimatorGongDe.start();

                // Per-type counts go first, then the cached global counts, mirroring
                // autoClickDeal.
                showJiShu(false);
                // 功德增加
                UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
                UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);

                tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                break;
            }
            // Opens the track list with the current id; the choice comes back as a "HUXI_MUSIC"
            // event handled by onMusicSelectCallBack.
            case R.id.act_nianzhu_iv_music:
                if (curHuxiMusic != null) {
                    BgMusicListActivity.startActivity(mContext, curHuxiMusic.id);
                }else {
                    BgMusicListActivity.startActivity(mContext, 1);
                }
                break;
            case R.id.act_nianzhu_iv_setting: {
                // 念珠设置
                isShowNianZhuSettingDialog = true;
                NianZhuSettingDialogView nianZhuSettingDialogView = new NianZhuSettingDialogView(mContext);
                nianZhuSettingDialogView.setClickListener(new NianZhuSettingDialogView.ClickListener() {
                    @Override
                    public void exit() {
                        isShowNianZhuSettingDialog = false;
                        // Called with false so a still-off auto mode adds no second 1000 ms timer;
                        // a new interval replaces the running one.
                        autoClickInterval(false);
                        showAd();
                    }
                });
                new XPopup.Builder(mContext).asCustom(nianZhuSettingDialogView).show();
                break;
            }
            case R.id.act_nianzhu_tvToLogin: {
                CommonBizUtils.isLogin(mContext);
                break;
            }
            // The cancel callback re-reads today's cached count and redraws it.
            case R.id.act_nianzhu_tvTodayClear:
                ClearGongDeDialogView clearGongDeDialogView = new ClearGongDeDialogView(mContext);
                clearGongDeDialogView.setOnClickSubmitListener(new ClearGongDeDialogView.SubmitListener() {
                    @Override
                    public void onClickCancel() {
                        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                    }
                });
                new XPopup.Builder(mContext).asCustom(clearGongDeDialogView).show();
                break;
            // Confirming clears only the cached global total; today's count and the per-type
            // counts stay as they are.
            case R.id.act_nianzhu_tvTotalClear:
                DoubleTipsDialogView totalClearView = new DoubleTipsDialogView(mContext, "您确定清零累计功德？");
                totalClearView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        UserDataCacheManager.getInstance().setTotalGongde(0);
                        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                    }
                    @Override
                    public void onClickCancel() {
                        
                    }
                });
                new XPopup.Builder(mContext).asCustom(totalClearView).show();
                break;
            default:
                break;
        }
    }

    private MediaPlayer clickMediaPlayer;
    /**
     * Plays nothing when the tap-sound switch is off; otherwise plays the sound mapped to the
     * chosen tone at full volume on both channels, priority 1, no loop, normal rate.
     */
    private void playClick () {
        if (!UserDataCacheManager.getInstance().getNianZhuAudioTipSwitch()) {
            return;
        }


        // 按设置的音色播放
        soundPool.play(soundPoolMap.get(UserDataCacheManager.getInstance().getNianZhuYinSe()), 1, 1, 1, 0, 1);
    }

    /**
     * Starts the click player only when one exists.
     */
    public void playMediaClick () {
        if (clickMediaPlayer != null) {
            clickMediaPlayer.start();
        }
    }

    /**
     * Delivered on the main thread, so the track list and timer setup run there.
     */
    @Subscribe(
            tags = {
                    @Tag("HUXI_MUSIC")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onMusicSelectCallBack(String musicId) {
        // The event carries the id as text; a non-numeric value makes parseInt throw, and an id
        // with no match keeps the current track.
        for (HuxiMusic huxiMusic : huxiMusics) {
            if (huxiMusic.id == Integer.parseInt(musicId)) {
                curHuxiMusic = huxiMusic;
                break;
            }
        }

        // Waits 1000 ms before playing the chosen track.
        mSubscriptions.add(Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext (@NonNull Long o) {
                        playBg();
                    }

                    @Override
                    public void onError (@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete () {

                    }
                }));
    }


    private MediaPlayer bgMediaPlayer;
    /**
     * Each call stops and releases any current player and builds a fresh looping one for
     * curHuxiMusic's URL, preparing it off the main thread and starting it once prepared; any
     * exception is caught and printed and leaves no music playing.
     */
    private void playBg () {
        try {
            if (bgMediaPlayer != null) {
                bgMediaPlayer.stop();
                bgMediaPlayer.release();
                bgMediaPlayer = null;
            }
            if (bgMediaPlayer == null) {
                bgMediaPlayer = new MediaPlayer();
                bgMediaPlayer.setLooping(true);
            }

            bgMediaPlayer.setDataSource(curHuxiMusic.audioUrl);
            bgMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bgMediaPlayer.prepareAsync();
            bgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    playMediaBg();
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the background player if one exists; reached from the prepared callback in playBg.
     */
    public void playMediaBg() {
        if (bgMediaPlayer != null) {
            bgMediaPlayer.start();
        }
    }

    /**
     * Raising the pause flag makes auto ticks do nothing, and the comment stream is paused with
     * it.
     */
    @Override
    public void onPause() {
        super.onPause();
        isActPause = true;
        if (dmSurfaceView.getController() != null) {
            dmSurfaceView.getController().pause();
        }
    }

    /**
     * Reloads the floating label text from the cache on each resume, so a change made on another
     * screen shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActPause = false;
        tvGongDe.setText(UserDataCacheManager.getInstance().getTanZi());
        if (dmSurfaceView.getController() != null) {
            dmSurfaceView.getController().resume();
        }

        showAd();
    }

    /**
     * Unregisters from RxBus, then releases both media players and the sound pool, and disposes
     * the auto-click timers before tearing down the comment view.
     */
    @Override
    public void onDestroy () {
        super.onDestroy();
        RxBus.get().unregister(this);

        if (clickMediaPlayer != null) {
            clickMediaPlayer.stop();
            clickMediaPlayer.release();
            clickMediaPlayer = null;
        }
        if (bgMediaPlayer != null) {
            bgMediaPlayer.stop();
            bgMediaPlayer.release();
            bgMediaPlayer = null;
        }

        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        if (mSubscriptionsClick != null) {
            for (Disposable disposable : mSubscriptionsClick) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSubscriptionsClick.clear();
        }


        // Nulling the view after destroying its controller makes any late comment tick skip its
        // work.
        if (dmSurfaceView != null) {
            if (dmSurfaceView.getController() != null) {
                dmSurfaceView.getController().destroy();
            }
            dmSurfaceView = null;
        }
    }

    private void showAd () {
    }
}
