/*
 * Runs a timed burn screen: a tap on llClick, or the auto switch on any tick while the screen is
 * not paused, sets isStart. While isStart holds, a one-second ticker adds one to the today and
 * total GongDe counts in UserDataCacheManager, replays the rise-and-fade animation on tvGongDe,
 * and moves the red bar until the configured time is up. A second ticker, every two seconds, feeds
 * the cached TanMu titles into the DMTextureView controller. Clicks open the music list, settings,
 * login and clear dialogs. A "HUXI_MUSIC" bus event picks a track by id and starts looped playback
 * through one MediaPlayer a second later. isStart, total, isActPause and curHuxiMusic are shared
 * between the tickers, the click handler and the lifecycle methods.
 */
package com.weltario.muyu.act.gongde;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.xujiaji.dmlib2.widget.DMTextureView;
import com.weltario.lib.act.BaseActivity;
import com.weltario.lib.imageloader.CommonImageLoader;
import com.weltario.muyu.R;
import com.weltario.muyu.bean.TanMu;
import com.weltario.muyu.bean.gongde.HuxiMusic;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.utils.FStatusBarUtil;
import com.weltario.muyu.view.dialog.ClearGongDeDialogView;
import com.weltario.muyu.view.dialog.DoubleTipsDialogView;
import com.weltario.muyu.view.dialog.XiangSettingControllerDialogView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class XiangActivity extends BaseActivity
{

    /**
     * Set in onPause and cleared in onResume. Only the auto-switch branch reads it. With the
     * switch on, a paused screen skips the whole tick, counting included. With it off, a running
     * burn keeps counting while paused.
     */
    private boolean isActPause = false;

    /**
     * Starts the screen with no extras; it reads everything it needs from UserDataCacheManager.
     */
    public static void startActivity(Context context)
    {
        Intent i = new Intent(context, XiangActivity.class);
        context.startActivity(i);
    }

    @BindView(R.id.act_xiang_tvToLogin)
    TextView tvTologin;
    @BindView(R.id.act_xiang_shao)
    LinearLayout llShao;
    @BindView(R.id.act_xiang_vRed)
    View vRed;
    @BindView(R.id.act_xiang_ivFire)
    ImageView ivFire;
    @BindView(R.id.act_xiang_tvGongDe)
    TextView tvGongDe;
    @BindView(R.id.act_xiang_ivYan)
    ImageView ivYan;
    @BindView(R.id.act_xiang_tvTodayGongDe)
    TextView tvTodayGongDe;
    @BindView(R.id.act_xiang_tvTotalGongDe)
    TextView tvTotalGongDe;
    @BindView(R.id.act_xiang_ivTip)
    ImageView ivTip;
    @BindView(R.id.act_xiang_dmView)
    DMTextureView dmSurfaceView;
    @BindView(R.id.act_xiang_llClick)
    LinearLayout llClick;

    /**
     * Filled once in initData. Entries are matched by their id field, not by their index; the ids
     * are 1, 9, 10, 13, 14, 16 to 20.
     */
    private final List<HuxiMusic> huxiMusics = new ArrayList<>();

    /**
     * Built in initData and started again on every counted tick and on a tap.
     */
    private ObjectAnimator objectAnimatorGongDe = null;

    /**
     * Points at the first list entry after initData; a bus event whose id matches no entry leaves
     * it unchanged.
     */
    private HuxiMusic curHuxiMusic = null;

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // Registering here is what lets onMusicSelectCallBack receive events; onDestroy
        // unregisters.
        RxBus.get().register(XiangActivity.this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //透明状态栏
        FStatusBarUtil.setTransparentForImageView(this, null);

    }

    @Override
    protected int getChildContentLayoutRes()
    {
        return R.layout.act_xiang;
    }

    //总时长
    private long total = 0;

    /**
     * True while a burn runs. It is set by a tap or by the auto switch, and cleared by the ticker
     * once total passes the time limit.
     */
    private boolean isStart;

    @Override
    protected void initData()
    {

        // The hint is hidden once the "xiang" flag is stored; the llClick tap stores it.
        if (UserDataCacheManager.getInstance().getIsTip("xiang"))
        {
            ivTip.setVisibility(View.GONE);
        } else
        {
            ivTip.setVisibility(View.VISIBLE);
            CommonImageLoader.getInstance().load(R.mipmap.icon_red_hand).error(R.mipmap.icon_red_hand)
                    .placeholder(R.mipmap.icon_red_hand).into(ivTip);
        }

        // The login link is shown only when no user is logged in, as checked at this point.
        tvTologin.setVisibility(UserDataCacheManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);

        // Both counters start from the cached values, and every later change goes through the
        // cache first and is then read back.
        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));

        CommonImageLoader.getInstance().load(R.mipmap.fire).error(R.mipmap.fire).placeholder(R.mipmap.fire).into(ivFire);
        CommonImageLoader.getInstance().load(R.mipmap.icon_xiang_yan).error(R.mipmap.icon_xiang_yan)
                .placeholder(R.mipmap.icon_xiang_yan).into(ivYan);

        // The animation starts from tvGongDe's translationY at this moment and moves 200 px up.
        // Alpha goes 0 to 1 to 0 over 600 ms at a linear rate. It plays once per start, with no
        // repeat.
        float translationY = tvGongDe.getTranslationY();

        PropertyValuesHolder holderTranslateY = PropertyValuesHolder.ofFloat("translationY", translationY,
                translationY - 200);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f, 0f);
        objectAnimatorGongDe = ObjectAnimator.ofPropertyValuesHolder(tvGongDe, holderTranslateY, alpha);
        objectAnimatorGongDe.setRepeatCount(0);
        objectAnimatorGongDe.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorGongDe.setInterpolator(new LinearInterpolator());
        objectAnimatorGongDe.setDuration(600);

        // The id 1 entry comes first and is the default selection; the music button falls back to
        // id 1 as well.
        HuxiMusic huxiMusic = new HuxiMusic(1, "无", "", "http://file.cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_no.png", false, true);
        huxiMusics.add(huxiMusic);

        huxiMusic = new HuxiMusic(9, "纯音乐1", "http://file.cdn.example/bg_image/muyu/audio/古琴佛曲.m4a",
                "http://file.cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false);
        huxiMusics.add(huxiMusic);

        huxiMusic = new HuxiMusic(10, "静思禅曲", "http://file.cdn.example/bg_image/muyu/audio/静思禅曲.m4a",
                "http://file.cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false);
        huxiMusics.add(huxiMusic);

        huxiMusic = new HuxiMusic(13, "禅音2", "http://file.cdn.example/bg_image/muyu/audio/禅音2.mp3",
                "http://file.cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false);
        huxiMusics.add(huxiMusic);

        huxiMusic = new HuxiMusic(14, "禅音3", "http://file.cdn.example/bg_image/muyu/audio/禅音3.mp3",
                "http://file.cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false);
        huxiMusics.add(huxiMusic);

        huxiMusic = new HuxiMusic(16, "禅音5", "http://file.cdn.example/bg_image/muyu/audio/禅音5.mp3",
                "http://file.cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false);
        huxiMusics.add(huxiMusic);

        huxiMusic = new HuxiMusic(17, "禅音6", "http://file.cdn.example/bg_image/muyu/audio/禅音6.mp3",
                "http://file.cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false);
        huxiMusics.add(huxiMusic);

        huxiMusic = new HuxiMusic(18, "禅音7", "http://file.cdn.example/bg_image/muyu/audio/禅音7.mp3",
                "http://file.cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false);
        huxiMusics.add(huxiMusic);

        huxiMusic = new HuxiMusic(19, "禅音8", "http://file.cdn.example/bg_image/muyu/audio/禅音8.mp3",
                "http://file.cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false);
        huxiMusics.add(huxiMusic);

        huxiMusic = new HuxiMusic(20, "禅音9", "http://file.cdn.example/bg_image/muyu/audio/禅音9.mp3",
                "http://file.cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false);
        huxiMusics.add(huxiMusic);

        // No music plays at this point; playback begins only after a HUXI_MUSIC event.
        curHuxiMusic = huxiMusics.get(0);

        // The initial delay is 0, so the first tick fires at once, then every 1000 ms. Ticks are
        // emitted on the io scheduler and handled on the main thread, so the views can be touched.
        mSubscriptions.add(
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>()
                        {

                            @Override
                            public void onNext(Long value)
                            {
                                // With the auto switch on, every unpaused tick forces the burn
                                // view and isStart. So the tick after a burn ends starts a new
                                // burn at once, with total already back at 0.
                                if (UserDataCacheManager.getInstance().getXiangAutoSwitch())
                                {
                                    if (isActPause)
                                        return;
                                    llClick.setVisibility(View.GONE);
                                    llShao.setVisibility(View.VISIBLE);
                                    isStart = true;
                                }

                                if (isStart)
                                {
                                    // Each counted tick adds one to both stored counters, then
                                    // redraws both from the cache.
                                    UserDataCacheManager.getInstance()
                                            .setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
                                    UserDataCacheManager.getInstance()
                                            .setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);
                                    tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                                    tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                                    objectAnimatorGongDe.start();
                                    // total counts the ticks of the current burn only; the end
                                    // branch resets it.
                                    total++;
                                    // burn time in seconds; the red bar shrinks as it passes
                                    float burnSeconds = (float) UserDataCacheManager.getInstance().getXiangTime() * 60;
                                    // A burn ends on the first tick where total exceeds
                                    // getXiangTime() * 60, so the value is treated as minutes of
                                    // one-second ticks. With 1 minute, ticks 1 to 60 move the bar
                                    // and tick 61 ends the burn, and every one of those ticks
                                    // still adds merit. With 0, the first tick ends the burn, so
                                    // burnSeconds = 0 is never divided by.
                                    if (total > UserDataCacheManager.getInstance().getXiangTime() * 60)
                                    {
                                        // Ending a burn shows the tap area again and hides the
                                        // burning group. Resetting total makes the next burn's bar
                                        // start from zero.
                                        isStart = false;
                                        llClick.setVisibility(View.VISIBLE);
                                        llShao.setVisibility(View.GONE);
                                        total = 0;
                                    } else
                                    {
                                        int barHeight = DensityUtil.dp2px(180);
                                        // total is a long and burnSeconds a float, so this is float
                                        // division. With a 1-minute burn, 540 px for 180 dp and
                                        // total = 30: 540 * (30 / 60f) = 270.
                                        int offset = Math.round(barHeight * (total / burnSeconds));

                                        // The bar keeps its 10 x 180 dp size and gets a fresh
                                        // LayoutParams each tick with a bottom margin of -offset. At
                                        // the last moving tick the offset equals the full bar
                                        // height.
                                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(10), DensityUtil.dp2px(180));
                                        linearParams.setMargins(0, 0, 0, -offset);
                                        vRed.setLayoutParams(linearParams);
                                    }
                                }
                            }

                            // Errors are ignored, and under Rx rules an error also ends this
                            // ticker, so counting stops until the screen is created again.
                            @Override
                            public void onError(Throwable e)
                            {

                            }

                            @Override
                            public void onComplete()
                            {

                            }
                        }));


        // Runs every 2000 ms from the start, on the same threads as the counting ticker.
        mSubscriptions.add(
                Observable.interval(0, 2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>()
                        {
                            @Override
                            public void onNext(Long aLong)
                            {
                                // Each tick adds every cached TanMu again, so the same titles are
                                // queued every two seconds; an empty list adds nothing.
                                if (UserDataCacheManager.getInstance().getTanMuSwitch())
                                {
                                    // dmSurfaceView becomes null in onDestroy, and the controller
                                    // may be absent, so both are checked before use.
                                    if (null != dmSurfaceView && dmSurfaceView.getController() != null)
                                    {

                                        List<TanMu> tanMuList = UserDataCacheManager.getInstance().getTanMus();
                                        for (TanMu tanMu : tanMuList)
                                        {
                                            // A fresh view is inflated with no parent for each
                                            // title, because each added view is handed to the
                                            // controller.
                                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tan_mu, null);

                                            TextView textView = view.findViewById(R.id.item_tan_mu_tvTitle);

                                            textView.setText(tanMu.title);
                                            dmSurfaceView.getController().add(view);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e)
                            {

                            }

                            @Override
                            public void onComplete()
                            {

                            }
                        }));
    }

    @Override
    public void onPause()
    {
        //页面暂停的时候需要暂停弹幕播放
        super.onPause();
        isActPause = true;
        // The controller is paused here and resumed in onResume, so the pause is undone when the
        // screen comes back.
        if (dmSurfaceView.getController() != null)
        {
            dmSurfaceView.getController().pause();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        isActPause = false;
        // tvGongDe's text is reloaded from getTanZi on each resume, so a change made elsewhere
        // shows on return.
        tvGongDe.setText(UserDataCacheManager.getInstance().getTanZi());
        if (dmSurfaceView.getController() != null)
        {
            dmSurfaceView.getController().resume();
        }
        showAd();
    }

    @Override
    public void onDestroy()
    {
        // The player is stopped, released and set to null, so a later playMediaBg call does
        // nothing. Nulling dmSurfaceView makes the TanMu ticker's guard skip its work.
        super.onDestroy();
        RxBus.get().unregister(this);
        if (bgMediaPlayer != null)
        {
            bgMediaPlayer.stop();
            bgMediaPlayer.release();
            bgMediaPlayer = null;
        }
        if (dmSurfaceView != null)
        {
            if (dmSurfaceView.getController() != null)
            {
                //释放资源，在界面销毁的时候调用
                dmSurfaceView.getController().destroy();
            }
            dmSurfaceView = null;
        }
    }

    /**
     * One handler serves all seven ids; the generated binder attaches a listener to each of them.
     */
    @OnClick({R.id.act_xiang_iv_back,
            R.id.act_xiang_iv_music,
            R.id.act_xiang_iv_setting,
            R.id.act_xiang_llClick,
            R.id.act_xiang_tvToLogin,
            R.id.act_xiang_tvTodayClear,
            R.id.act_xiang_tvTotalClear
    })
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.act_xiang_iv_back:
                finish();
                break;
            case R.id.act_xiang_iv_music:
                // curHuxiMusic is null only before initData has run; the fallback id 1 matches the
                // first list entry.
                if (null != curHuxiMusic)
                {
                    BgMusicListActivity.startActivity(mContext, curHuxiMusic.id);
                } else
                {
                    BgMusicListActivity.startActivity(mContext, 1);
                }
                break;
            case R.id.act_xiang_iv_setting:
                // The settings dialog reports only exit, which calls showAd.
                XiangSettingControllerDialogView xiangSettingControllerDialogView = new XiangSettingControllerDialogView(mContext);
                xiangSettingControllerDialogView.setClickListener(new XiangSettingControllerDialogView.ClickListener()
                {
                    @Override
                    public void exit()
                    {
                        showAd();
                    }

                });
                new XPopup.Builder(mContext).asCustom(xiangSettingControllerDialogView).show();
                break;
            case R.id.act_xiang_llClick:
                // A tap stores the hint flag, hides the tap area so it can't be tapped again
                // mid-burn, and shows the burning group. It then plays the animation, sets isStart
                // and counts one at once. The ticker adds one each second after that.
                UserDataCacheManager.getInstance().setIsTip("xiang");
                ivTip.setVisibility(View.GONE);
                llClick.setVisibility(View.GONE);
                llShao.setVisibility(View.VISIBLE);
                objectAnimatorGongDe.start();
                isStart = true;
                UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
                UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);
                tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                break;
            case R.id.act_xiang_tvToLogin:
                CommonBizUtils.isLogin(mContext);
                break;
            case R.id.act_xiang_tvTodayClear:
                // Only the cancel callback is handled: it redraws today's count from the cache,
                // picking up whatever value the cache now holds.
                ClearGongDeDialogView clearGongDeDialogView = new ClearGongDeDialogView(mContext);
                clearGongDeDialogView.setOnClickSubmitListener(new ClearGongDeDialogView.SubmitListener()
                {


                    @Override
                    public void onClickCancel()
                    {
                        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                    }
                });
                new XPopup.Builder(mContext).asCustom(clearGongDeDialogView).show();
                break;
            case R.id.act_xiang_tvTotalClear:
                // Confirming sets the stored total to 0 and redraws it; today's count is left as
                // is, and cancel changes nothing.
                DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "您确定清零累计功德？");
                doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener()
                {
                    @Override
                    public void onClickSubmit()
                    {
                        UserDataCacheManager.getInstance().setTotalGongde(0);
                        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                    }

                    @Override
                    public void onClickCancel()
                    {

                    }
                });
                new XPopup.Builder(mContext).asCustom(doubleTipsDialogView).show();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread. data must be a decimal integer string, or parseInt throws.
     * Whether or not an id matches, playback of curHuxiMusic is scheduled.
     */
    @Subscribe(tags = {@Tag("HUXI_MUSIC")}, thread = EventThread.MAIN_THREAD)
    public void onMusicSelectCallBack(String data)
    {

        for (HuxiMusic huxiMusic : huxiMusics)
        {
            if (huxiMusic.id == Integer.parseInt(data))
            {
                curHuxiMusic = huxiMusic;
                break;
            }
        }
        // The timer emits once after 1000 ms and then completes, so each event leads to exactly
        // one playBg call.
        mSubscriptions.add(
                Observable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                        .mainThread())
                        .subscribeWith(new DisposableObserver<Long>()
                        {

                            @Override
                            public void onNext(Long aLong)
                            {
                                playBg();
                            }

                            @Override
                            public void onError(Throwable e)
                            {

                            }

                            @Override
                            public void onComplete()
                            {

                            }
                        }));
    }

    /**
     * At most one player exists; playBg replaces it and onDestroy releases it.
     */
    private MediaPlayer bgMediaPlayer = null;

    private void playBg()
    {
        try
        {
            // Stopping and releasing the old player first keeps only one track playing; after this
            // block the null check below always passes.
            if (bgMediaPlayer != null)
            {
                bgMediaPlayer.stop();
                bgMediaPlayer.release();
                bgMediaPlayer = null;
            }
            if (bgMediaPlayer == null)
            {
                bgMediaPlayer = new MediaPlayer();
                // The player loops on the music stream. prepareAsync loads off the main thread,
                // and onPrepared starts playback.
                bgMediaPlayer.setLooping(true);
                bgMediaPlayer.setDataSource(curHuxiMusic.audioUrl);//资源文件
                bgMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                bgMediaPlayer.prepareAsync();
                bgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                {

                    @Override
                    public void onPrepared(MediaPlayer arg0)
                    {
                        playMediaBg();
                    }
                });

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void playMediaBg()
    {
        // The null check covers calls that arrive after onDestroy has released the player.
        if (bgMediaPlayer != null)
        {
            bgMediaPlayer.start();
        }
    }

    private void showAd()
    {

    }

}
