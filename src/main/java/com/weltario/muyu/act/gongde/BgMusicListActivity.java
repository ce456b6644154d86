/*
 * Lets the user pick a background track from a fixed list. initView must run before initData: it
 * builds the RecyclerView and the adapter that initData fills with entries. The entry whose id
 * matches the "select" extra starts marked. A click is debounced. A locked entry for a
 * non-rewarded user asks a logged-in user to open MemberActivity. Otherwise update marks the
 * choice, posts its id on RxBus under "HUXI_MUSIC" and closes, so a subscriber receives the choice
 * and no activity result is returned.
 */
package com.weltario.muyu.act.gongde;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.weltario.lib.act.BaseActivity;
import com.weltario.muyu.R;
import com.weltario.muyu.act.user.MemberActivity;
import com.weltario.muyu.adpt.BgMusicListRvAdapter;
import com.weltario.muyu.bean.gongde.HuxiMusic;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.utils.FStatusBarUtil;
import com.weltario.muyu.view.dialog.DoubleTipsDialogView;
import com.weltario.muyu.view.recy.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择背景音乐
 */

public class BgMusicListActivity extends BaseActivity {
    private final List<HuxiMusic> huxiMusics = new ArrayList<>();
    @BindView(R.id.act_gongde_music_list_rvList)
    RecyclerView recyclerView;
    private BgMusicListRvAdapter bgMusicListRvAdapter;
    /**
     * Id of the current track, read from the launch intent; 1 is the "无" (none) entry.
     */
    private int select = 1;
    /**
     * The chosen id travels in the intent extra "select", which initData reads back.
     */
    public static void startActivity(Context context, int select) {
        Intent i = new Intent(context, BgMusicListActivity.class);
        i.putExtra("select", select);
        context.startActivity(i);
    }

    /**
     * Time of the last accepted list click in milliseconds; 0 lets the first click through.
     */
    private long lastClick = 0;

    @OnClick({R.id.act_gongde_music_list_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_gongde_music_list_ivBack:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // A missing extra falls back to 1, so the "无" entry is marked.
        select = getIntent().getIntExtra("select", 1);
        //region
        HuxiMusic huxiMusic1 = new HuxiMusic(1, "无", "", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_no.png", false, (select == 1));
        huxiMusics.add(huxiMusic1);
        HuxiMusic huxiMusic9 = new HuxiMusic(9, "古琴曲", "http://files.example/bg_image/muyu/audio/古琴佛曲.m4a", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, (select == 9));
        huxiMusics.add(huxiMusic9);
        HuxiMusic huxiMusic10 = new HuxiMusic(10, "静思曲", "http://files.example/bg_image/muyu/audio/静思禅曲.m4a", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", true, (select == 10));
        huxiMusics.add(huxiMusic10);

        HuxiMusic huxiMusic13 = new HuxiMusic(13, "纯音2", "http://files.example/bg_image/muyu/audio/禅音2.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", true, (select == 13));
        huxiMusics.add(huxiMusic13);
        HuxiMusic huxiMusic14 = new HuxiMusic(14, "纯音3", "http://files.example/bg_image/muyu/audio/禅音3.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", true, (select == 14));
        huxiMusics.add(huxiMusic14);
        HuxiMusic huxiMusic16 = new HuxiMusic(16, "纯音5", "http://files.example/bg_image/muyu/audio/禅音5.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", true, (select == 16));
        huxiMusics.add(huxiMusic16);
        HuxiMusic huxiMusic17 = new HuxiMusic(17, "纯音6", "http://files.example/bg_image/muyu/audio/禅音6.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", true, (select == 17));
        huxiMusics.add(huxiMusic17);
        HuxiMusic huxiMusic18 = new HuxiMusic(18, "纯音7", "http://files.example/bg_image/muyu/audio/禅音7.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", true, (select == 18));
        huxiMusics.add(huxiMusic18);
        HuxiMusic huxiMusic19 = new HuxiMusic(19, "纯音8", "http://files.example/bg_image/muyu/audio/禅音8.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", true, (select == 19));
        huxiMusics.add(huxiMusic19);
        HuxiMusic huxiMusic20 = new HuxiMusic(20, "纯音9", "http://files.example/bg_image/muyu/audio/禅音9.mp3", "http://files.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", true, (select == 20));
        huxiMusics.add(huxiMusic20);
        //endregion
        bgMusicListRvAdapter.setChangedData(huxiMusics);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        //region list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A 1-unit spacing with the bg_active_line drawable draws a divider between rows.
        int spacing = 1;
        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, spacing);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_active_line));
        recyclerView.addItemDecoration(gridItemDecoration);
        bgMusicListRvAdapter = new BgMusicListRvAdapter(mContext);
        bgMusicListRvAdapter.setOnItemClickListener(new BgMusicListRvAdapter.OnItemClickListener<HuxiMusic>() {
            @Override
            public void onClickItem(HuxiMusic huxiMusic, int position) {
                long currTime = System.currentTimeMillis();
                // Clicks less than 1000 ms apart are dropped: a click at 5000 followed by one at
                // 5600 (a 600 ms gap) is ignored, while one at 6100 is accepted.
                if ((currTime - lastClick) < 1000) return;
                lastClick = currTime;
                // A VIP entry is locked only while isReward is false; rewarded users choose it
                // like any other track.
                if (huxiMusic.isVip && !UserDataCacheManager.getInstance().isReward()) {// 是vip加锁
                    // If isLogin is false, the click ends here without the membership dialog.
                    if (!CommonBizUtils.isLogin(mContext)) return; // 未登录
                    DoubleTipsDialogView dialogView = new DoubleTipsDialogView(mContext, "该禅音会员方可体验");
                    dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            // Confirming only opens MemberActivity; the track is not selected, so
                            // the user must pick it again afterwards.
                            MemberActivity.startAct(mContext);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new XPopup.Builder(mContext).asCustom(dialogView).show();
                } else {//可直接使用
                    update(huxiMusic);
                }
            }
        });
        recyclerView.setAdapter(bgMusicListRvAdapter);
        //endregion list
    }
    private void update(HuxiMusic huxiMusic) {
        for (int j = 0; j < huxiMusics.size(); j++) {
            HuxiMusic music = huxiMusics.get(j);
            // Compares by id, so exactly one entry ends up selected as long as the ids are unique.
            music.isSelect = (music.id == huxiMusic.id);
            huxiMusics.set(j, music);
        }
        bgMusicListRvAdapter.setChangedData(huxiMusics);
        // The id is sent as a String, for example "13" for 纯音2; subscribers must listen on the
        // "HUXI_MUSIC" tag and parse it.
        RxBus.get().post("HUXI_MUSIC", String.valueOf(huxiMusic.id));
        // Closes straight after posting, so the refreshed list is seen only briefly.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_gongde_music_list;
    }
}
