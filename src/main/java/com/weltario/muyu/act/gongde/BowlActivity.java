/*
 * Runs a tap-to-strike bowl screen: each strike, whether from a tap or a timer tick, plays a short
 * sound, runs a scale and a float-up animation, adds one to the today and total counts kept in
 * UserDataCacheManager, and, when a counting type was passed in, adds one to that type's own day
 * and total counters. initView registers the activity on RxBus, and initData reads the intent
 * extra, builds the animators, the track list and the SoundPool, and then starts background music,
 * the auto-strike timer and a 2-second bullet-comment timer. Leaving through back or the back
 * button goes through uploadJiShuData, which sends the type's day count to the server before
 * finishing. The fields isActPause, periodTime and isShowBowlSettingDialog are shared between the
 * timers and the lifecycle and dialog callbacks, and they decide whether a tick strikes and how
 * often.
 */
package com.weltario.muyu.act.gongde;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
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
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.req.InsertUpdateJiShuTypeRecordRequest;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.utils.FStatusBarUtil;
import com.weltario.muyu.view.dialog.BowlSettingDialogView;
import com.weltario.muyu.view.dialog.ClearGongDeDialogView;
import com.weltario.muyu.view.dialog.DoubleTipsDialogView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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
 * Screen for the bowl, built on BaseActivity. The layout comes from getChildContentLayoutRes, and
 * setup is split between the initView and initData overrides below.
 */
public class BowlActivity extends BaseActivity {
    /**
     * Bullet-comment view. onDestroy sets this field to null, so the 2-second timer checks it
     * before adding views.
     */
    @BindView(R.id.act_bowl_dmView)
    DMTextureView dmSurfaceView;
    @BindView(R.id.act_bowl_tvTitle)
    TextView tvTitle;
    @BindView(R.id.act_bowl_tvTodayGongDe)
    TextView tvTodayGongDe;
    @BindView(R.id.act_bowl_tvTotalGongDe)
    TextView tvTotalGongDe;
    @BindView(R.id.act_bowl_ivClick)
    ImageView ivClick;
    @BindView(R.id.act_bowl_tvGongDe)
    TextView tvGongDe;
    @BindView(R.id.act_bowl_ivTip)
    ImageView ivTip;
    @BindView(R.id.act_bowl_tvToLogin)
    TextView tvTologin;
    @BindView(R.id.act_bowl_tvTitleNumber)
    TextView tvTitleNumber;

    /**
     * Background track choices, filled once in initData. onMusicSelectCallBack searches it by id.
     */
    private final List<HuxiMusic> huxiMusics = new ArrayList<>();

    /**
     * Both animators are built once in initData and started again on every strike. Calling start
     * on an ObjectAnimator that is still running makes it begin again from its first value.
     */
    private ObjectAnimator objectAnimatorMuYu = null;
    private ObjectAnimator objectAnimatorGongDe = null;

    /**
     * Track that playBg plays. It is set to the list entry with id 1 in initData and replaced by
     * onMusicSelectCallBack.
     */
    private HuxiMusic curHuxiMusic = null;

    private MediaPlayer clickMediaPlayer;

    //是否onPause
    private boolean isActPause = false;
    /**
     * Timers that drive auto strikes, kept apart from mSubscriptions so autoClickInterval can
     * dispose of them and replace them without stopping the bullet timer or a pending upload.
     */
    protected ArrayList<Disposable> mSubscriptionsClick = new ArrayList<>();
    //设置对话框是否正在显示
    private boolean isShowBowlSettingDialog = false;

    /**
     * Optional counting type from the "data" extra. When it is null, the title views are hidden
     * and uploadJiShuData just finishes.
     */
    private JiShuType jiShuType;
    /**
     * Local copies of the type's day and total counts. They change on every strike and are written
     * back into jiShuType only after a successful upload.
     */
    private long jiShuTodayNumber = 0;
    private long jiShuTotalNumber = 0;

    /**
     * Current auto-strike period in milliseconds, equal to the interval setting times 100; a
     * setting of 5 gives 500 ms. It starts at 0, so the first call with auto mode on installs a
     * timer whenever the setting is non-zero.
     */
    private int periodTime = 0;


    /**
     * Opens the screen for one counting type, put under the "data" key that initData reads back.
     */
    public static void startActivity(Context context, JiShuType jiShuType) {
        Intent startIntent = new Intent(context, BowlActivity.class);
        startIntent.putExtra("data", jiShuType);
        context.startActivity(startIntent);
    }

    /**
     * Opens the screen without a counting type. getSerializableExtra then returns null, and
     * showJiShu hides the title.
     */
    public static void startActivity(Context context) {
        Intent startIntent = new Intent(context, BowlActivity.class);
        context.startActivity(startIntent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_bowl;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RxBus.get().register(this);
        // Keeps the screen awake, so timed strikes and music go on without the device sleeping.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {
        try {
            // If the cast throws, the exception is only printed and showJiShu is skipped, so the
            // title views keep their layout state.
            jiShuType = (JiShuType) getIntent().getSerializableExtra("data");
            showJiShu(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // curPifu starts at -1, so this first call always loads a bowl image.
        showPifu();

        //未点击过时显示提示手势
        if (UserDataCacheManager.getInstance().getIsTip("bowl")) {
            ivTip.setVisibility(View.GONE);
        } else {
            ivTip.setVisibility(View.VISIBLE);
            CommonImageLoader.getInstance().load(R.mipmap.icon_red_hand).error(R.mipmap.icon_red_hand).placeholder(R.mipmap.icon_red_hand).into(ivTip);
        }
        tvTologin.setVisibility(UserDataCacheManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);

        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));

        // Bowl pulse: scale goes 1 to 1.5 and back to 1 on both axes in 300 ms, at a linear rate.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.5f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.5f, 1.0f);
        objectAnimatorMuYu = ObjectAnimator.ofPropertyValuesHolder(ivClick, scaleX, scaleY);
        objectAnimatorMuYu.setRepeatCount(0);
        objectAnimatorMuYu.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorMuYu.setInterpolator(new LinearInterpolator());
        objectAnimatorMuYu.setDuration(300);

        // The start offset is read once here, so every restart floats the text from the same
        // place, 200 px up, while it fades in and out over 600 ms.
        float currentY = tvGongDe.getTranslationY();
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", currentY, currentY - 200);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);
        objectAnimatorGongDe = ObjectAnimator.ofPropertyValuesHolder(tvGongDe, translationY, alpha);
        objectAnimatorGongDe.setRepeatCount(0);
        objectAnimatorGongDe.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorGongDe.setInterpolator(new LinearInterpolator());
        objectAnimatorGongDe.setDuration(600);

        // The entry with id 1 is the default and the one BgMusicListActivity gets when no track is
        // set.
        huxiMusics.add(new HuxiMusic(1, "无", "", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_no.png", false, true));
        huxiMusics.add(new HuxiMusic(9, "古琴佛曲", "http://files.example/bg_image/muyu/audio/古琴佛曲.m4a", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(10, "静思禅曲", "http://files.example/bg_image/muyu/audio/静思禅曲.m4a", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(12, "禅音1", "http://files.example/bg_image/muyu/audio/禅音1.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(13, "禅音2", "http://files.example/bg_image/muyu/audio/禅音2.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(14, "禅音3", "http://files.example/bg_image/muyu/audio/禅音3.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(16, "禅音5", "http://files.example/bg_image/muyu/audio/禅音5.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(17, "禅音6", "http://files.example/bg_image/muyu/audio/禅音6.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(18, "禅音7", "http://files.example/bg_image/muyu/audio/禅音7.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(19, "禅音8", "http://files.example/bg_image/muyu/audio/禅音8.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(20, "禅音9", "http://files.example/bg_image/muyu/audio/禅音9.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        curHuxiMusic = huxiMusics.get(0);

        // The keys 1 to 4 are the values playClick looks up through getBowlYinSe, so they must
        // match the tone setting. If one asset fails to open, the loads after it are skipped.
        soundPool = new SoundPool(21, AudioManager.STREAM_MUSIC, 0);
        // Maps a tone setting (1 to 4) to the sound id that SoundPool.load returns.
        soundPoolMap = new HashMap<Integer, Integer>();
        try {
            soundPoolMap.put(1, soundPool.load(this.getAssets().openFd("bowl.mp3"), 1));
            soundPoolMap.put(2, soundPool.load(this.getAssets().openFd("bowl_1.mp3"), 1));
            soundPoolMap.put(3, soundPool.load(this.getAssets().openFd("bowl_2.wav"), 1));
            soundPoolMap.put(4, soundPool.load(this.getAssets().openFd("bowl_3.wav"), 1));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // autoClickInterval gets true only from here. With auto mode off, that starts the 1-second
        // polling timer.
        playBg();
        autoClickInterval(true);

        //定时添加弹幕
        mSubscriptions.add(Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//执行线程
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        if (UserDataCacheManager.getInstance().getTanMuSwitch() && dmSurfaceView != null && dmSurfaceView.getController() != null) {
                            List<TanMu> tanMus = UserDataCacheManager.getInstance().getTanMus();
                            for (TanMu tanMu : tanMus) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tan_mu, null);
                                TextView textView = view.findViewById(R.id.item_tan_mu_tvTitle);
                                textView.setText(tanMu.title);
                                dmSurfaceView.getController().add(view);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * With init true, this loads the counters from jiShuType. With init false, it adds one strike
     * to both counters, so the init call has to come first. Example: stored tag is today's date,
     * todayNumber is 7 and total is 40, so the label reads "日 7    总 40". One strike then shows 8
     * and 41.
     */
    private void showJiShu(boolean init) {
        if (jiShuType != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitleNumber.setVisibility(View.VISIBLE);
            tvTitle.setText(jiShuType.name);

            if (init) {
                StringBuffer sb = new StringBuffer();
                sb.append("日 ");
                Date date = new Date();
                // Today's date in the device's default time zone, as yyyy-MM-dd. It must match the
                // format of lastGongdeDatetag, or every day counts as a new day.
                String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (dateString.equals(jiShuType.lastGongdeDatetag)) {
                    sb.append(jiShuType.todayNumber);
                    jiShuTodayNumber = jiShuType.todayNumber;
                    jiShuTotalNumber = jiShuType.total;
                } else {
                    jiShuTodayNumber = 0;
                    jiShuTotalNumber = jiShuType.total;
                    sb.append(0);
                }
                sb.append("    总 ").append(jiShuType.total);
                tvTitleNumber.setText(sb.toString());
            } else {
                jiShuTodayNumber += 1;
                jiShuTotalNumber += 1;

                StringBuffer sb = new StringBuffer();
                sb.append("日 ");
                sb.append(jiShuTodayNumber);
                sb.append("    总 ").append(jiShuTotalNumber);
                tvTitleNumber.setText(sb.toString());
            }
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
            tvTitleNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        uploadJiShuData();
    }

    /**
     * Sends the type's day count (not a delta) to the server. Example: 7 were loaded for today and
     * 3 strikes were added, so number is 10 and id is todayRecordId. If the stored tag is from
     * another day, id is set to 0 instead.
     */
    private void uploadJiShuData() {
        if (jiShuType == null) {
            finish();
            return;
        }

        // A day count of 0 has nothing to save.
        if (jiShuTodayNumber == 0) {
            finish();
            return;
        }

        InsertUpdateJiShuTypeRecordRequest request = new InsertUpdateJiShuTypeRecordRequest();
        Date date = new Date();
        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
        if (dateString.equals(jiShuType.lastGongdeDatetag)) {
            request.id = jiShuType.todayRecordId;
            // Nothing changed since loading today's record, so no request is made.
            if (jiShuTodayNumber == jiShuType.todayNumber) {
                finish();
                return;
            }
        } else {
            request.id = 0L;
        }
        request.typeid = jiShuType.id;
        request.number = jiShuTodayNumber;

        // The loading dialog is hidden in both callbacks before finish.
        showLoadDialog();
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance()
                .insertOrUpdateUserJishuTypeRecord(request)
                .subscribe(jiShuTypeDayRecord -> {
                    hideLoadDialog();
                    // Only after the server accepts the request are the local counters and the
                    // returned record id and date tag copied into jiShuType. It is then posted on
                    // USER_JISHU_TYPE_LIST for other subscribers.
                    jiShuType.todayNumber = jiShuTodayNumber;
                    jiShuType.total = jiShuTotalNumber;
                    jiShuType.todayRecordId = jiShuTypeDayRecord.id;
                    jiShuType.lastGongdeDatetag = jiShuTypeDayRecord.dateTag;
                    RxBus.get().post("USER_JISHU_TYPE_LIST", jiShuType);
                    ToastUtil.showMidleToast("保存成功!");
                    finish();
                }, e -> {
                    hideLoadDialog();
                    ToastUtil.showMidleToast("保存失败!");
                    finish();
                }));
    }

    //自动点击间隔轮询
    private void autoClickInterval(boolean isOnCreate) {
        if (UserDataCacheManager.getInstance().getBowlAutoSwitch()) {
            if (UserDataCacheManager.getInstance().getBowlIntervalTime() * 100 != periodTime) {
                periodTime = UserDataCacheManager.getInstance().getBowlIntervalTime() * 100;
                // Old timers are disposed before the new one is added, so only one auto-strike
                // timer drives autoClickType after a change.
                if (mSubscriptionsClick != null) {
                    for (Disposable subscription : mSubscriptionsClick) {
                        if (subscription != null && !subscription.isDisposed()) {
                            subscription.dispose();
                        }
                    }
                    mSubscriptionsClick.clear();
                }

                // First tick comes at once, then one every periodTime ms on the main thread.
                mSubscriptionsClick.add(Observable.interval(0, periodTime, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())//执行线程
                        .observeOn(AndroidSchedulers.mainThread())//回调线程
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long tick) {
                                autoClickType();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
            }
        } else {
            // With auto mode off at start, a 1-second poll still calls autoClickType. That keeps
            // showPifu picking up skin changes and lets strikes start once the switch is turned
            // on.
            if (isOnCreate) {
                mSubscriptionsClick.add(Observable.interval(0, 1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())//执行线程
                        .observeOn(AndroidSchedulers.mainThread())//回调线程
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long tick) {
                                autoClickType();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
            }
        }
    }

    /**
     * Runs on every timer tick. A paused screen returns at once, which also skips showPifu. Type 1
     * strikes with no limit, type 2 stops after a set number of strikes, and type 3 stops after a
     * set number of minutes. Any other type value makes no strike.
     */
    private void autoClickType() {
        if (UserDataCacheManager.getInstance().getBowlAutoSwitch()) {
            if (isActPause) {
                return;
            }
            if (UserDataCacheManager.getInstance().getBowlAutoClickType() == 1) {
                autoClickDeal();
            } else if (UserDataCacheManager.getInstance().getBowlAutoClickType() == 2) {
                // Count limit: with a limit of 3, ticks move the count 0→1→2→3 with a strike each,
                // and the fourth tick finds 3 >= 3, so the switch is turned off and the count
                // reset. A limit of N gives N strikes.
                if (UserDataCacheManager.getInstance().getBowlAutoClickNumberHas() >= UserDataCacheManager.getInstance().getBowlAutoClickNumber()) {
                    // While the settings dialog is showing, only the counter is reset and the
                    // switch stays on, so auto striking starts a new round.
                    if (!isShowBowlSettingDialog) {
                        UserDataCacheManager.getInstance().setBowlAutoSwitch(false);
                    }
                    UserDataCacheManager.getInstance().setBowlAutoClickNumberHas(0);
                } else {
                    UserDataCacheManager.getInstance().setBowlAutoClickNumberHas(UserDataCacheManager.getInstance().getBowlAutoClickNumberHas() + 1);
                    autoClickDeal();
                }
            } else if (UserDataCacheManager.getInstance().getBowlAutoClickType() == 3) {
                // Time limit: elapsed ms go up by one period per strike and are compared in whole
                // minutes. With a 1-minute limit and a 500 ms period, 120 strikes reach 60000 ms,
                // and the next tick stops.
                if (UserDataCacheManager.getInstance().getBowlAutoClickTimeHas() / 60000 >= UserDataCacheManager.getInstance().getBowlAutoClickTime()) {
                    if (!isShowBowlSettingDialog) {
                        UserDataCacheManager.getInstance().setBowlAutoSwitch(false);
                    }
                    UserDataCacheManager.getInstance().setBowlAutoClickTimeHas(0);
                } else {
                    UserDataCacheManager.getInstance().setBowlAutoClickTimeHas(UserDataCacheManager.getInstance().getBowlAutoClickTimeHas() + UserDataCacheManager.getInstance().getBowlIntervalTime() * 100);
                    autoClickDeal();
                }
            }
        }
        // Reads the skin setting on every tick, so a change made in the dialog shows within one
        // tick. The curPifu check avoids loading the image again when nothing changed.
        showPifu();
    }

    /**
     * Same steps as a manual tap in onViewClicked, without the hint handling. A change to one
     * should be made to the other.
     */
    private void autoClickDeal() {
        playClick();
        objectAnimatorMuYu.start();
        objectAnimatorGongDe.start();
        showJiShu(false);
        UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
        UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);
        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
    }

    /**
     * Replaces any current player with a new looping one for curHuxiMusic. It prepares
     * asynchronously and starts through playMediaBg once prepared. Any exception during setup is
     * only printed.
     */
    private void playBg() {
        try {
            if (bgMediaPlayer != null) {
                bgMediaPlayer.stop();
                bgMediaPlayer.release();
                bgMediaPlayer = null;
            }
            if (bgMediaPlayer == null) {
                bgMediaPlayer = new MediaPlayer();
                bgMediaPlayer.setLooping(true);
                bgMediaPlayer.setDataSource(curHuxiMusic.audioUrl);
                bgMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                bgMediaPlayer.prepareAsync();
                bgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        playMediaBg();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a track id as a string on the main thread. parseInt throws on text that is not a
     * number. An id not in the list keeps the current track. Playback restarts after a 1-second
     * timer held in mSubscriptions.
     */
    @Subscribe(tags = {
            @Tag("HUXI_MUSIC")
    }, thread = EventThread.MAIN_THREAD)
    public void onMusicSelectCallBack(String musicId) {
        int id = Integer.parseInt(musicId);
        for (HuxiMusic huxiMusic : huxiMusics) {
            if (huxiMusic.id == id) {
                curHuxiMusic = huxiMusic;
                break;
            }
        }
        mSubscriptions.add(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//执行线程
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        playBg();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * One handler for all clickable views, chosen by view id.
     */
    @OnClick({R.id.act_bowl_iv_back, R.id.act_bowl_iv_music, R.id.act_bowl_iv_setting, R.id.act_bowl_llClick, R.id.act_bowl_tvToLogin, R.id.act_bowl_tvTodayClear, R.id.act_bowl_tvTotalClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_bowl_iv_back:
                // Same save-and-finish path as the system back key.
                uploadJiShuData();
                break;
            case R.id.act_bowl_iv_music:
                // Passes the current track id, or 1 when none is set.
                if (curHuxiMusic != null) {
                    BgMusicListActivity.startActivity(mContext, curHuxiMusic.id);
                } else {
                    BgMusicListActivity.startActivity(mContext, 1);
                }
                break;
            case R.id.act_bowl_iv_setting:
                // Set before the dialog opens and cleared in exit. While it is set, autoClickType
                // resets the limit counters but leaves the switch on.
                isShowBowlSettingDialog = true;
                BowlSettingDialogView popupView = new BowlSettingDialogView(mContext);
                popupView.setClickListener(new BowlSettingDialogView.ClickListener() {
                    @Override
                    public void exit() {
                        isShowBowlSettingDialog = false;
                        // Applies a changed interval when the dialog closes. Passing false means
                        // turning auto mode off here starts no polling timer.
                        autoClickInterval(false);
                        showAd();
                    }
                });

                new XPopup.Builder(mContext)
                        .asCustom(popupView)
                        .show();
                break;
            case R.id.act_bowl_llClick:
                // Manual taps are ignored while auto striking is on, so the two sources never
                // count the same screen at once.
                if (UserDataCacheManager.getInstance().getBowlAutoSwitch()) {
                    return;
                }
                // Stores the hint flag, so later visits hide the hand in initData.
                UserDataCacheManager.getInstance().setIsTip("bowl");
                ivTip.setVisibility(View.GONE);
                playClick();
                objectAnimatorMuYu.start();
                objectAnimatorGongDe.start();
                showJiShu(false);
                UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
                UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);
                tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                break;
            case R.id.act_bowl_tvToLogin:
                CommonBizUtils.isLogin(mContext);
                break;
            case R.id.act_bowl_tvTodayClear:
                ClearGongDeDialogView clearGongDeDialogView = new ClearGongDeDialogView(mContext);
                // Only the cancel callback is set here. It reads today's count from the cache back
                // into the label.
                clearGongDeDialogView.setOnClickSubmitListener(new ClearGongDeDialogView.SubmitListener() {
                    @Override
                    public void onClickCancel() {
                        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                    }
                });

                new XPopup.Builder(mContext)
                        .asCustom(clearGongDeDialogView)
                        .show();
                break;
            case R.id.act_bowl_tvTotalClear:
                DoubleTipsDialogView totalClearView = new DoubleTipsDialogView(mContext, "您确定清零累计功德？");
                totalClearView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // Clears only the cached total and its label. The counting type's own
                        // counters stay as they are.
                        UserDataCacheManager.getInstance().setTotalGongde(0);
                        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(totalClearView)
                        .show();
                break;
        }
    }

    /**
     * Released and set to null in onDestroy.
     */
    private SoundPool soundPool;
    private MediaPlayer bgMediaPlayer;
    private HashMap<Integer, Integer> soundPoolMap;

    /**
     * Does nothing when the tone switch is off. Otherwise it plays the sound stored under the tone
     * setting at full volume on both channels, with priority 1, no loop and normal rate.
     */
    private void playClick() {
        if (!UserDataCacheManager.getInstance().getBowlAudioTipSwitch()) {
            return;
        }
        soundPool.play(soundPoolMap.get(UserDataCacheManager.getInstance().getBowlYinSe()), 1, 1, 1, 0, 1);
    }

    public void playMediaClick() {
        if (clickMediaPlayer != null) {
            clickMediaPlayer.start();
        }
    }

    /**
     * Called from the onPrepared listener in playBg, once the async prepare has finished.
     */
    public void playMediaBg() {
        if (bgMediaPlayer != null) {
            bgMediaPlayer.start();
        }
    }

    /**
     * -1 matches no skin value, so the first showPifu call always loads an image.
     */
    private int curPifu = -1;

    /**
     * Skins 1 to 7 each have their own bowl image, and any other value falls back to the first
     * image. It returns early when the skin has not changed since the last load.
     */
    private void showPifu() {
        int pifu = UserDataCacheManager.getInstance().getBowlPiFu();
        if (pifu == curPifu) {
            return;
        }
        if (pifu == 1) {
            CommonImageLoader.getInstance().load(R.mipmap.icon_bowl).error(R.mipmap.icon_bowl).placeholder(R.mipmap.icon_bowl).into(ivClick);
        } else if (pifu == 2) {
            CommonImageLoader.getInstance().load(R.mipmap.icon_bowl_2).error(R.mipmap.icon_bowl_2).placeholder(R.mipmap.icon_bowl_2).into(ivClick);
        } else if (pifu == 3) {
            CommonImageLoader.getInstance().load(R.mipmap.icon_bowl_3).error(R.mipmap.icon_bowl_3).placeholder(R.mipmap.icon_bowl_3).into(ivClick);
        } else if (pifu == 4) {
            CommonImageLoader.getInstance().load(R.mipmap.icon_bowl_4).error(R.mipmap.icon_bowl_4).placeholder(R.mipmap.icon_bowl_4).into(ivClick);
        } else if (pifu == 5) {
            CommonImageLoader.getInstance().load(R.mipmap.icon_bowl_5).error(R.mipmap.icon_bowl_5).placeholder(R.mipmap.icon_bowl_5).into(ivClick);
        } else if (pifu == 6) {
            CommonImageLoader.getInstance().load(R.mipmap.icon_bowl_6).error(R.mipmap.icon_bowl_6).placeholder(R.mipmap.icon_bowl_6).into(ivClick);
        } else if (pifu == 7) {
            CommonImageLoader.getInstance().load(R.mipmap.icon_bowl_7).error(R.mipmap.icon_bowl_7).placeholder(R.mipmap.icon_bowl_7).into(ivClick);
        } else {
            CommonImageLoader.getInstance().load(R.mipmap.icon_bowl).error(R.mipmap.icon_bowl).placeholder(R.mipmap.icon_bowl).into(ivClick);
        }
        curPifu = pifu;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timers keep ticking in the background, but this flag makes autoClickType return at once,
        // so nothing is counted or played while paused.
        isActPause = true;
        if (dmSurfaceView.getController() != null) {
            dmSurfaceView.getController().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActPause = false;
        // The floating text is read from the cache on each resume, so a change made on another
        // screen shows on return.
        tvGongDe.setText(UserDataCacheManager.getInstance().getTanZi());
        if (dmSurfaceView.getController() != null) {
            dmSurfaceView.getController().resume();
        }
        showAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        RxBus.get().unregister(BowlActivity.this);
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
        // Stops the auto-strike timers so they no longer call into released players and views.
        if (mSubscriptionsClick != null) {
            for (Disposable subscription : mSubscriptionsClick) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            mSubscriptionsClick.clear();
        }
        if (dmSurfaceView != null) {
            if (dmSurfaceView.getController() != null) {
                dmSurfaceView.getController().destroy();
            }
            // Setting this to null makes the bullet timer skip its work from now on.
            dmSurfaceView = null;
        }
    }

    private void showAd() {
    }
}
