/*
 * Runs a wooden-fish tapping screen that counts merit, from user taps or an RxJava auto-tap timer,
 * and can also count taps for an optional JiShuType passed in the intent. initData reads the
 * extra, builds the tap animators, the background-music list and the SoundPool tones. It then
 * starts the default music, the auto-tap timer and a danmaku timer. Every counted tap, whether
 * from onViewClicked or from autoClickType through autoClickDeal, plays a tone, runs the four
 * animators, advances the per-type counters through showJiShu(false), and increments today's and
 * total merit in UserDataCacheManager. Leaving through back calls uploadJiShuData, which saves the
 * per-type day count to the server when it changed, posts the updated type on RxBus, and finishes.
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
import com.weltario.muyu.bean.jishu.JiShuTypeDayRecord;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.req.InsertUpdateJiShuTypeRecordRequest;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.utils.FStatusBarUtil;
import com.weltario.muyu.view.dialog.ClearGongDeDialogView;
import com.weltario.muyu.view.dialog.DoubleTipsDialogView;
import com.weltario.muyu.view.dialog.MuYuSettingDialogView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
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
 * 木鱼：点击或自动敲击累计功德，可选背景音乐与计数类型
 **/
public class MuYuActivity extends BaseActivity {

    @BindView(R.id.act_muyu_tvTotalGongDe)
    TextView tvTotalGongDe;
    @BindView(R.id.act_muyu_tvTodayGongDe)
    TextView tvTodayGongDe;
    /**
     * Danmaku surface. The 2-second timer in initData fills it, onPause and onResume pause and
     * resume its controller, and onDestroy destroys the controller and nulls this field.
     */
    @BindView(R.id.act_muyu_dmView)
    DMTextureView dmSurfaceView;
    @BindView(R.id.act_muyu_tvTitle)
    TextView tvTitle;
    @BindView(R.id.act_muyu_tvTitleNumber)
    TextView tvTitleNumber;

    /**
     * Passes the type under the "data" extra, which initData reads back with getSerializableExtra,
     * so the title row shows that type's day and total counts.
     */
    public static void startActivity(Context mContext,JiShuType data){
        Intent intent = new Intent(mContext,MuYuActivity.class);
        intent.putExtra("data",data);
        mContext.startActivity(intent);
    }
    /**
     * Without the extra, jiShuType stays null, so the per-type row is hidden and leaving finishes
     * without any upload.
     */
    public static void startActivity(Context mContext){
        Intent intent = new Intent(mContext,MuYuActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Background-music choices. Index 0 is the entry with an empty audio URL and is selected by
     * default. Its id 1 is the same id passed to BgMusicListActivity when curHuxiMusic is null.
     */
    private final List<HuxiMusic> huxiMusics = new ArrayList<>();

    /**
     * Holds the tap tones. soundPoolMap maps each tone setting (0 to 10) to the sample id that
     * SoundPool.load returned.
     */
    private SoundPool soundPool;
    private HashMap<Integer,Integer> soundPoolMap;
    private MediaPlayer clickMediaPlayer;
    /**
     * Recreated by playBg on every music change and released in onDestroy.
     */
    private MediaPlayer bgMediaPlayer;

    /**
     * Built once in initData and restarted on every counted tap. start() on a running
     * ObjectAnimator restarts it, so rapid taps cut the previous run short.
     */
    private ObjectAnimator objectAnimatorMuYu = null;
    private ObjectAnimator objectAnimatorGongDe = null;
    private ObjectAnimator objectAnimatorBang = null;
    private ObjectAnimator objectAnimatorBangRight = null;

    @BindView(R.id.act_muyu_ivClick)
    ImageView ivClick;
    @BindView(R.id.act_muyu_ivBang)
    ImageView ivBang;
    @BindView(R.id.act_muyu_ivBangRight)
    ImageView ivBangRight;
    @BindView(R.id.act_muyu_ivTip)
    ImageView ivTip;
    @BindView(R.id.act_muyu_tvGongDe)
    TextView tvGongDe;
    @BindView(R.id.act_muyu_tvToLogin)
    TextView tvTologin;

    private HuxiMusic curHuxiMusic = null;
    /**
     * Set in onPause and cleared in onResume. autoClickType returns early while it is true, so
     * auto taps neither sound nor count in the background, even though the timer keeps ticking.
     */
    private boolean isActPause = false;

    /**
     * Holds only the auto-tap interval, kept apart from mSubscriptions. autoClickInterval can then
     * dispose and replace it without touching the danmaku timer, the music delay or an upload.
     */
    protected ArrayList<Disposable> mSubscriptionsClick = new ArrayList<>();

    /**
     * True while the settings dialog is open. While it is true, reaching an auto-tap limit resets
     * the progress counter but does not switch auto mode off.
     */
    private boolean isShowMuYuSettingDialog = false;
    /**
     * Local per-type counters. showJiShu(true) seeds them, each counted tap increments them, and
     * uploadJiShuData sends the day value and writes both back into jiShuType.
     */
    private long jiShuTodayNumber = 0;
    private long jiShuTotalNumber = 0;

    /**
     * Null when the screen was opened without a type or the extra could not be cast.
     */
    private JiShuType jiShuType;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_muyu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers for the HUXI_MUSIC event that onMusicSelectCallBack handles. onDestroy
        // unregisters it.
        RxBus.get().register(this);
        // Keeps the screen on while this activity is shown, so auto tapping is not interrupted by
        // the display timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which showJiShu handles by hiding the row. An extra of
        // another type makes the cast throw, and then showJiShu is skipped entirely.
        try{
            jiShuType = (JiShuType) getIntent().getSerializableExtra("data");
            showJiShu(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        // curPifu starts at -1, so this first call loads the skin image for any stored skin value
        // other than -1 and sets the stick visibility.
        showPifu();
        // The red-hand hint stays visible until the first manual tap records the "muyu" tip as
        // seen.
        if(UserDataCacheManager.getInstance().getIsTip("muyu")){
            ivTip.setVisibility(View.GONE);
        }else{
            ivTip.setVisibility(View.VISIBLE);
            CommonImageLoader.getInstance().load(R.mipmap.icon_red_hand)
                    .error(R.mipmap.icon_red_hand)
                    .placeholder(R.mipmap.icon_red_hand)
                    .into(ivTip);
        }

        // The login link is shown only while no user is logged in.
        tvTologin.setVisibility(UserDataCacheManager.getInstance().isLogin()?View.GONE:View.VISIBLE);

        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));

        // The fish grows to 1.5 times its size and back within 300 ms, once per start.
        PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.5f, 1.0f);
        PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.5f, 1.0f);
        objectAnimatorMuYu = ObjectAnimator.ofPropertyValuesHolder(ivClick,scaleX1,scaleY1);

        objectAnimatorMuYu.setRepeatCount(0);
        objectAnimatorMuYu.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorMuYu.setInterpolator(new LinearInterpolator());
        objectAnimatorMuYu.setDuration(300);

        // The base offset is read once here, so every run starts from the layout's resting offset
        // and ends 10 pixels lower. The rotation goes 0 to 30 to 0 degrees.
        float ivBangTranslationY = ivBang.getTranslationY();
        PropertyValuesHolder ivBang1 = PropertyValuesHolder.ofFloat("rotation", 0f, 30.0f, 0f);
        PropertyValuesHolder ivBang2 = PropertyValuesHolder.ofFloat("translationY", ivBangTranslationY, ivBangTranslationY+10f);

        objectAnimatorBang = ObjectAnimator.ofPropertyValuesHolder(ivBang,ivBang1,ivBang2);
        objectAnimatorBang.setRepeatCount(0);
        objectAnimatorBang.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorBang.setInterpolator(new LinearInterpolator());
        objectAnimatorBang.setDuration(300);

        float ivBangRightTranslationY = ivBangRight.getTranslationY();
        // This is the mirror of the left stick: it rotates the opposite way, -30 degrees, with the
        // same 10-pixel drop.
        PropertyValuesHolder ivBangRight1 = PropertyValuesHolder.ofFloat("rotation",0f, -30.0f, 0f);
        PropertyValuesHolder ivBangRight2 = PropertyValuesHolder.ofFloat("translationY", ivBangRightTranslationY,ivBangRightTranslationY+ 10f);
        objectAnimatorBangRight = ObjectAnimator.ofPropertyValuesHolder(ivBangRight,ivBangRight1,ivBangRight2);
        objectAnimatorBangRight.setRepeatCount(0);
        objectAnimatorBangRight.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorBangRight.setInterpolator(new LinearInterpolator());
        objectAnimatorBangRight.setDuration(300);

        // The merit label floats 200 pixels up while fading in and out. It runs 600 ms, twice the
        // tap animation, so the text lingers after the fish settles.
        float tvGongDeTopMargin = tvGongDe.getTranslationY();
        PropertyValuesHolder translationy = PropertyValuesHolder.ofFloat("translationY", tvGongDeTopMargin,tvGongDeTopMargin- 200f);
        PropertyValuesHolder alphaTvGongDe = PropertyValuesHolder.ofFloat("alpha", 0f,1f,0f);
        objectAnimatorGongDe = ObjectAnimator.ofPropertyValuesHolder(tvGongDe,translationy,alphaTvGongDe);
        objectAnimatorGongDe.setRepeatCount(0);
        objectAnimatorGongDe.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorGongDe.setInterpolator(new LinearInterpolator());
        objectAnimatorGongDe.setDuration(600);

        // Order matters only for index 0, the default. The ids are not contiguous, and
        // onMusicSelectCallBack finds entries by id, not by position.
        huxiMusics.add(new HuxiMusic(1,"无","",
                "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_no.png",
                false,true));

        huxiMusics.add(new HuxiMusic(9,"古琴佛曲",
                "http://media.example/bg_image/muyu/audio/古琴佛曲.m4a",
                "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png",
                false,false));

        huxiMusics.add(new HuxiMusic(10,"静思禅曲",
                "http://media.example/bg_image/muyu/audio/静思禅曲.m4a",
                "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png",
                false,false));

        huxiMusics.add(new HuxiMusic(13,"禅音2",
                "http://media.example/bg_image/muyu/audio/禅音2.mp3",
                "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png",
                false,false));
        huxiMusics.add(new HuxiMusic(14,"禅音3",
                "http://media.example/bg_image/muyu/audio/禅音3.mp3",
                "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png",
                false,false));
        huxiMusics.add(new HuxiMusic(15,"禅音4",
                "http://media.example/bg_image/muyu/audio/禅音4.mp3",
                "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png",
                false,false));
        huxiMusics.add(new HuxiMusic(16,"禅音5",
                "http://media.example/bg_image/muyu/audio/禅音5.mp3",
                "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png",
                false,false));
        huxiMusics.add(new HuxiMusic(17,"禅音6",
                "http://media.example/bg_image/muyu/audio/禅音6.mp3",
                "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png",
                false,false));
        huxiMusics.add(new HuxiMusic(18,"禅音7",
                "http://media.example/bg_image/muyu/audio/禅音7.mp3",
                "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png",
                false,false));
        huxiMusics.add(new HuxiMusic(19,"禅音8",
                "http://media.example/bg_image/muyu/audio/禅音8.mp3",
                "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png",
                false,false));
        huxiMusics.add(new HuxiMusic(20,"禅音9",
                "http://media.example/bg_image/muyu/audio/禅音9.mp3",
                "http://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png",
                false,false));
        curHuxiMusic = huxiMusics.get(0);
        // Up to 21 streams can play at once, so fast taps overlap instead of cutting each other
        // off. Keys 0 to 9 load the wav tones and key 10 the mp3; playClick looks up the tone
        // setting as the key.
        soundPool = new SoundPool(21, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap=new HashMap<>();
        // An IOException on any asset jumps to the catch, so the loads after it are skipped while
        // the earlier ones stay in the map.
        try{
            soundPoolMap.put(0, soundPool.load(getAssets().openFd("muyu_0.wav"), 1));
            soundPoolMap.put(1, soundPool.load(getAssets().openFd("muyu_1.wav"), 1));
            soundPoolMap.put(2, soundPool.load(getAssets().openFd("muyu_2.wav"), 1));
            soundPoolMap.put(3, soundPool.load(getAssets().openFd("muyu_3.wav"), 1));
            soundPoolMap.put(4, soundPool.load(getAssets().openFd("muyu_4.wav"), 1));
            soundPoolMap.put(5, soundPool.load(getAssets().openFd("muyu_5.wav"), 1));
            soundPoolMap.put(6, soundPool.load(getAssets().openFd("muyu_6.wav"), 1));
            soundPoolMap.put(7, soundPool.load(getAssets().openFd("muyu_7.wav"), 1));
            soundPoolMap.put(8, soundPool.load(getAssets().openFd("muyu_8.wav"), 1));
            soundPoolMap.put(9, soundPool.load(getAssets().openFd("muyu_9.wav"), 1));
            soundPoolMap.put(10, soundPool.load(getAssets().openFd("muyu_0.mp3"), 1));
        }catch (IOException e){
            e.printStackTrace();
        }

        // Starts the default entry. The list must already be built because playBg reads
        // curHuxiMusic.
        playBg();

        // With auto mode off, this first call still installs a 1-second tick. That tick keeps
        // autoClickType refreshing the skin and stick, and it checks each time whether auto mode
        // was switched on.
        autoClickInterval(true);
        // Every 2 seconds on the main thread, if danmaku is switched on and the controller exists,
        // one view is inflated per cached TanMu and added. Each tick adds the whole list again.
        mSubscriptions.add(Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long number) {
                        if(UserDataCacheManager.getInstance().getTanMuSwitch() &&
                                dmSurfaceView!=null &&
                                dmSurfaceView.getController()!=null){
                            for(TanMu tanMu :UserDataCacheManager.getInstance().getTanMus()){
                                View danmu = LayoutInflater.from(mContext).inflate(R.layout.item_tan_mu, null);
                                TextView txtView = danmu.findViewById(R.id.item_tan_mu_tvTitle);
                                txtView.setText(tanMu.title);
                                dmSurfaceView.getController().add(danmu);
                            }
                        }
                    }
                    @Override public void onError(Throwable e) { }
                    @Override public void onComplete() {}
                }));
    }

    /**
     * With isInit, it seeds the counters from jiShuType. Today's count is kept only if
     * lastGongdeDatetag equals today's yyyy-MM-dd, otherwise the day restarts at 0; the total is
     * always kept. Example: tag from yesterday with total 50 shows "日 0    总 50". Without isInit,
     * it adds one to both, so 3 and 50 become "日 4    总 51". With no type, it hides the row.
     */
    private void showJiShu(boolean isInit) {
        if(jiShuType!=null){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitleNumber.setVisibility(View.VISIBLE);
            tvTitle.setText(jiShuType.name);
            if(isInit){
                StringBuffer buffer = new StringBuffer();
                buffer.append("日 ");
                Date today = new Date();
                // Formats in the device's default time zone. It must use the same pattern as
                // uploadJiShuData, because both compare against lastGongdeDatetag.
                SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd");
                if(dateParser.format(today).equals(jiShuType.lastGongdeDatetag)){
                    buffer.append(jiShuType.todayNumber);
                    jiShuTodayNumber = jiShuType.todayNumber;
                    jiShuTotalNumber = jiShuType.total;
                }else{
                    jiShuTodayNumber=0;
                    jiShuTotalNumber =jiShuType.total;
                    buffer.append(0);
                }
                buffer.append("    总 ").append(jiShuType.total);
                tvTitleNumber.setText(buffer.toString());
            }else{
                jiShuTodayNumber+=1;
                jiShuTotalNumber+=1;
                StringBuffer buffer = new StringBuffer();
                buffer.append("日 ");
                buffer.append(jiShuTodayNumber);
                buffer.append("    总 ").append(jiShuTotalNumber);
                tvTitleNumber.setText(buffer.toString());
            }
        }else{
            tvTitle.setVisibility(View.INVISIBLE);
            tvTitleNumber.setVisibility(View.GONE);
        }

    }

    /**
     * The running auto-tap period in milliseconds. It is 0 until auto mode first builds a timer,
     * and it lets autoClickInterval skip rebuilding when the setting has not changed.
     */
    private int periodTime=0;
    /**
     * The interval setting is stored in tenths of a second, so setting 5 gives a 500 ms period. An
     * unchanged period returns early and keeps the current timer. A new period disposes every auto
     * timer and starts a fresh one with no initial delay, so the first auto tap is immediate. With
     * auto off, only the first call installs the 1-second tick; later calls with auto off leave
     * whatever timer is running.
     */
    private void autoClickInterval(boolean isFrist){
        if(UserDataCacheManager.getInstance().getMuYuAutoSwitch()){
            if(UserDataCacheManager.getInstance().getMuYuIntervalTime()*100 == periodTime){
                return;
            }
            periodTime = UserDataCacheManager.getInstance().getMuYuIntervalTime()*100;
            if (mSubscriptionsClick != null){
                for(Disposable disposable:mSubscriptionsClick){
                    if(disposable!=null && !disposable.isDisposed()){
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
                        public void onNext(Long number) {
                            autoClickType();
                        }
                        @Override public void onError(Throwable e) { }
                        @Override public void onComplete() {}
                    }));
        }else{
            if(isFrist){
                mSubscriptionsClick.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long number) {
                                autoClickType();
                            }
                            @Override public void onError(Throwable e) { }
                            @Override public void onComplete() {}
                        }));
            }
        }
    }

    /**
     * Runs on every tick. Type 1 taps without limit. Type 2 counts taps in the cache: with a limit
     * of 3, ticks tap while the count goes 0 to 3, and the fourth tick only resets the count and
     * switches auto off. Type 3 adds the interval in milliseconds per tap and compares whole
     * minutes: at 500 ms and 1 minute, 120 taps reach 60000 ms and the next tick stops.
     */
    private void autoClickType() {
        if(UserDataCacheManager.getInstance().getMuYuAutoSwitch()){
            if(isActPause){
                return;
            }
            if(UserDataCacheManager.getInstance().getMuYuAutoClickType()==1){ //不限次数
                autoClickDeal();
            }else if(UserDataCacheManager.getInstance().getMuYuAutoClickType() == 2){// 限制次数
                if(UserDataCacheManager.getInstance().getMuYuAutoClickNumberHas() >= UserDataCacheManager.getInstance().getMuYuAutoClickNumber()){
                    if(!isShowMuYuSettingDialog){
                        UserDataCacheManager.getInstance().setMuYuAutoSwitch(false);
                    }
                    UserDataCacheManager.getInstance().setMuYuAutoClickNumberHas(0);
                }else{
                    UserDataCacheManager.getInstance().setMuYuAutoClickNumberHas(UserDataCacheManager.getInstance().getMuYuAutoClickNumberHas()+1);
                    autoClickDeal();
                }
            }else if(UserDataCacheManager.getInstance().getMuYuAutoClickType() == 3){// 定时
                if(UserDataCacheManager.getInstance().getMuYuAutoClickTimeHas()/(60*1000) >= UserDataCacheManager.getInstance().getMuYuAutoClickTime()){
                    if(!isShowMuYuSettingDialog){
                        UserDataCacheManager.getInstance().setMuYuAutoSwitch(false);
                    }
                    UserDataCacheManager.getInstance().setMuYuAutoClickTimeHas(0);
                }else{
                    UserDataCacheManager.getInstance().setMuYuAutoClickTimeHas(UserDataCacheManager.getInstance().getMuYuAutoClickTimeHas() + UserDataCacheManager.getInstance().getMuYuIntervalTime()*100);
                    autoClickDeal();
                }
            }
        }
        // Runs on every tick whether or not auto mode is on or the screen is paused, so skin and
        // stick changes from settings appear within one tick.
        showPifu();

    }

    /**
     * Follows the same steps as a manual tap, minus the hint handling and the auto-mode guard.
     */
    private void autoClickDeal() {
        playClick();
        objectAnimatorMuYu.start();
        objectAnimatorBang.start();
        objectAnimatorBangRight.start();
        objectAnimatorGongDe.start();

        showJiShu(false);

        // Each counter is incremented in the cache and then read back for display, so the labels
        // show exactly what was stored.
        UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe()+1);
        UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe()+1);
        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
    }

    /**
     * Stops and releases any previous player before creating a new one. prepareAsync keeps the
     * network load off the main thread, and onPrepared starts playback with looping already set.
     * Any exception during setup is only printed, so that track then never starts.
     */
    private void playBg() {
        try{
            if(bgMediaPlayer!=null){
                bgMediaPlayer.stop();
                bgMediaPlayer.release();
                bgMediaPlayer=null;
            }
            if(bgMediaPlayer==null){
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
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * The bus sends the music id as a string, which is parsed as an int; an unknown id keeps the
     * current music. The restart of playback is delayed by 1 second and runs on the main thread.
     */
    @Subscribe(
            tags = {
                    @Tag("HUXI_MUSIC")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onMusicSelectCallBack(String id) {
        for(HuxiMusic huxiMusic:huxiMusics){
            if(huxiMusic.id == Integer.parseInt(id)){
                curHuxiMusic = huxiMusic;
                break;
            }
        }
        mSubscriptions.add(Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long number) {
                        playBg();
                    }
                    @Override public void onError(Throwable e) { }
                    @Override public void onComplete() {}
                }));

    }
    /**
     * Handles the fish area, back, music, settings, the two clear buttons and the login link.
     */
    @OnClick({R.id.act_muyu_llClick,R.id.act_muyu_iv_back,R.id.act_muyu_iv_music,R.id.act_muyu_iv_setting,
            R.id.act_muyu_tvTodayClear,R.id.act_muyu_tvTotalClear,R.id.act_muyu_tvToLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_muyu_tvToLogin:
                // Returns instead of breaking. No case does anything after the switch, so both
                // exits behave the same.
                CommonBizUtils.isLogin(mContext);
                return;
            case R.id.act_muyu_iv_back:
                // Saving always finishes the activity, whether the upload succeeds, fails or is
                // skipped.
                uploadJiShuData();
                break;
            case R.id.act_muyu_iv_music:
                // Opens the music list with the current id so it can mark the selection. Id 1 is
                // the default entry's id.
                if(curHuxiMusic!=null){
                    BgMusicListActivity.startActivity(mContext,curHuxiMusic.id);
                }else{
                    BgMusicListActivity.startActivity(mContext,1);
                }
                break;
            case R.id.act_muyu_iv_setting:
                // The flag is set before the dialog shows. On exit it is cleared and
                // autoClickInterval(false) applies any new interval or auto state chosen in the
                // dialog.
                isShowMuYuSettingDialog = true;
                MuYuSettingDialogView muYuSettingDialogView = new MuYuSettingDialogView(mContext);
                muYuSettingDialogView.setClickListener(new MuYuSettingDialogView.ClickListener() {
                    @Override
                    public void exit() {
                        isShowMuYuSettingDialog = false;
                        autoClickInterval(false);
                        showAd();
                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(muYuSettingDialogView)
                        .show();
                break;
            case R.id.act_muyu_llClick:
                // Manual taps count nothing while auto mode is on, so the timer is the only source
                // of taps then.
                if(UserDataCacheManager.getInstance().getMuYuAutoSwitch()){
                    return;
                }
                // The first manual tap stores the hint as seen, so later openings of the screen
                // hide it in initData.
                UserDataCacheManager.getInstance().setIsTip("muyu");
                ivTip.setVisibility(View.GONE);

                playClick();
                objectAnimatorMuYu.start();
                objectAnimatorBang.start();
                objectAnimatorBangRight.start();
                objectAnimatorGongDe.start();

                showJiShu(false);

                UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe()+1);
                UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe()+1);
                tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                break;
            // Only the cancel callback is handled here. It re-reads today's merit from the cache
            // and redraws the label.
            case R.id.act_muyu_tvTodayClear:
                ClearGongDeDialogView clearGongDeDialogView = new ClearGongDeDialogView(mContext);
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
            case R.id.act_muyu_tvTotalClear:
                DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext,
                        "您确定清零累计功德？");
                doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {

                    @Override
                    public void onClickSubmit() {
                        UserDataCacheManager.getInstance().setTotalGongde(0);
                        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                    }
                    @Override
                    public void onClickCancel() {}
                });
                new XPopup.Builder(mContext)
                        .asCustom(doubleTipsDialogView)
                        .show();
                break;
        }
    }
    /**
     * Returns silently when sound effects are off. Otherwise it plays the sample mapped to the
     * tone setting at full volume on both channels, priority 1, no loop, normal rate.
     */
    private void playClick(){
        if(!UserDataCacheManager.getInstance().getMuYuAudioSwitch()){//音效
           return;
        }
        soundPool.play(soundPoolMap.get(UserDataCacheManager.getInstance().getMuYuYinSe()),1, 1, 1, 0, 1);
    }

    public void playMediaClick(){
        if(clickMediaPlayer!=null){
            clickMediaPlayer.start();
        }
    }
    public void playMediaBg(){
        if(bgMediaPlayer!=null){
            bgMediaPlayer.start();
        }
    }

    /**
     * Auto-tap and danmaku timers keep ticking while paused. Only counting, through isActPause,
     * and the danmaku controller are halted.
     */
    @Override
    public void onPause() {
        super.onPause();
        isActPause = true;
        if(dmSurfaceView.getController()!=null){
            dmSurfaceView.getController().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActPause = false;
        // The floating label's text is re-read from the cache on every resume, so a value changed
        // elsewhere shows on return.
        tvGongDe.setText(UserDataCacheManager.getInstance().getTanZi());
        if(dmSurfaceView.getController()!=null){
            dmSurfaceView.getController().resume();
        }
        showAd();
    }

    /**
     * The skin value last loaded into ivClick, or -1 before the first load.
     */
    private int curPifu = -1;
    /**
     * Stick visibility is applied on every call: one stick when the stick switch is on, with the
     * left setting choosing ivBangRight, and none when it is off. The image is reloaded only when
     * the skin value changed. Values 1 to 14 pick their own image, and any other value falls back
     * to the image of skin 1.
     */
    private void showPifu(){

        if(UserDataCacheManager.getInstance().getMuYuBangSwitch()){
            if(UserDataCacheManager.getInstance().getMuYuBangLeft()){
                ivBang.setVisibility(View.GONE);
                ivBangRight.setVisibility(View.VISIBLE);
            }else{
                ivBang.setVisibility(View.VISIBLE);
                ivBangRight.setVisibility(View.GONE);
            }
        }else{
            ivBang.setVisibility(View.GONE);
            ivBangRight.setVisibility(View.GONE);
        }
        int pifu = UserDataCacheManager.getInstance().getMuYuPiFu();
        if(pifu==curPifu){
            return;
        }
        if(pifu == 1){
            CommonImageLoader.getInstance().load(R.mipmap.icon_mu_yu)
                    .error(R.mipmap.icon_mu_yu)
                    .placeholder(R.mipmap.icon_mu_yu)
                    .into(ivClick);
        }else if(pifu==2){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_two)
                    .error(R.mipmap.icon_muyu_two)
                    .placeholder(R.mipmap.icon_muyu_two)
                    .into(ivClick);
        }else if(pifu==3){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_three)
                    .error(R.mipmap.icon_muyu_three)
                    .placeholder(R.mipmap.icon_muyu_three)
                    .into(ivClick);
        }else if(pifu==4){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_four)
                    .error(R.mipmap.icon_muyu_four)
                    .placeholder(R.mipmap.icon_muyu_four)
                    .into(ivClick);
        }else if(pifu==5){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_five)
                    .error(R.mipmap.icon_muyu_five)
                    .placeholder(R.mipmap.icon_muyu_five)
                    .into(ivClick);
        }else if(pifu==6){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_six)
                    .error(R.mipmap.icon_muyu_six)
                    .placeholder(R.mipmap.icon_muyu_six)
                    .into(ivClick);
        }else if(pifu==7){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_server)
                    .error(R.mipmap.icon_muyu_server)
                    .placeholder(R.mipmap.icon_muyu_server)
                    .into(ivClick);
        }else if(pifu==8){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_eight)
                    .error(R.mipmap.icon_muyu_eight)
                    .placeholder(R.mipmap.icon_muyu_eight)
                    .into(ivClick);
        }else if(pifu==9){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_night)
                    .error(R.mipmap.icon_muyu_night)
                    .placeholder(R.mipmap.icon_muyu_night)
                    .into(ivClick);
        }else if(pifu==10){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_ten)
                    .error(R.mipmap.icon_muyu_ten)
                    .placeholder(R.mipmap.icon_muyu_ten)
                    .into(ivClick);
        }else if(pifu==11){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_eleven)
                    .error(R.mipmap.icon_muyu_eleven)
                    .placeholder(R.mipmap.icon_muyu_eleven)
                    .into(ivClick);
        }else if(pifu==12){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_12)
                    .error(R.mipmap.icon_muyu_12)
                    .placeholder(R.mipmap.icon_muyu_12)
                    .into(ivClick);
        }else if(pifu==13){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_13)
                    .error(R.mipmap.icon_muyu_13)
                    .placeholder(R.mipmap.icon_muyu_13)
                    .into(ivClick);
        }else if(pifu==14){
            CommonImageLoader.getInstance().load(R.mipmap.icon_muyu_14)
                    .error(R.mipmap.icon_muyu_14)
                    .placeholder(R.mipmap.icon_muyu_14)
                    .into(ivClick);
        }else{
            CommonImageLoader.getInstance().load(R.mipmap.icon_mu_yu)
                    .error(R.mipmap.icon_mu_yu)
                    .placeholder(R.mipmap.icon_mu_yu)
                    .into(ivClick);
        }
        curPifu = pifu;
    }

    @Override
    public void onBackPressed() {
        uploadJiShuData();
    }

    /**
     * Finishes without a request when there is no type or no tap was counted today. If the stored
     * day is today, it updates that day's record and finishes early when the count is unchanged;
     * otherwise id 0 asks for a new record. Example: stored 5 today, local 8, so it sends
     * todayRecordId with number 8. The number is the whole day's count, not the increase.
     */
    private void uploadJiShuData(){

        if(jiShuType == null){
            finish();
            return;
        }
        if(jiShuTodayNumber==0){
            finish();
            return;
        }
        InsertUpdateJiShuTypeRecordRequest request = new InsertUpdateJiShuTypeRecordRequest();

        Date today = new Date();
        SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd");
        if(dateParser.format(today).equals(jiShuType.lastGongdeDatetag)){
            request.id = jiShuType.todayRecordId;
            if(jiShuTodayNumber==jiShuType.todayNumber){
                finish();
                return;
            }
        }else{
            request.id = 0;
        }
        request.typeid = jiShuType.id;
        request.number = jiShuTodayNumber;

        showLoadDialog();
        // On success, the local counters and the server's record id and date tag are written into
        // jiShuType, which is posted on USER_JISHU_TYPE_LIST so listeners get the updated type. On
        // failure, only a toast is shown. Both paths hide the loading dialog and finish.
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().insertOrUpdateUserJishuTypeRecord(request).subscribe(new Consumer<JiShuTypeDayRecord>() {
            @Override
            public void accept(JiShuTypeDayRecord jiShuTypeDayRecord) throws Exception {
                hideLoadDialog();
                jiShuType.todayNumber = jiShuTodayNumber;
                jiShuType.total = jiShuTotalNumber;
                jiShuType.todayRecordId = jiShuTypeDayRecord.id;
                jiShuType.lastGongdeDatetag = jiShuTypeDayRecord.dateTag;
                RxBus.get().post("USER_JISHU_TYPE_LIST",jiShuType);
                ToastUtil.showMidleToast("保存成功!");
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                ToastUtil.showMidleToast("保存失败!");
                finish();
            }
        }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if(clickMediaPlayer!=null){
            clickMediaPlayer.stop();
            clickMediaPlayer.release();
            clickMediaPlayer=null;
        }
        if(soundPool!=null){
            soundPool.release();
            soundPool=null;
        }
        if(bgMediaPlayer!=null){
            bgMediaPlayer.stop();
            bgMediaPlayer.release();
            bgMediaPlayer=null;
        }
        if (mSubscriptionsClick != null){
            for(Disposable disposable:mSubscriptionsClick){
                if(disposable!=null && !disposable.isDisposed()){
                    disposable.dispose();
                }
            }
            mSubscriptionsClick.clear();
        }
        if(dmSurfaceView!=null){
            if(dmSurfaceView.getController()!=null){
                dmSurfaceView.getController().destroy();
            }
            dmSurfaceView = null;
        }
    }

    private void showAd(){
    }
}
