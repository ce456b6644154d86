/*
 * Builds a bottom popup of NianZhu settings in which each control reads its start value from
 * UserDataCacheManager and writes every change straight back, so nothing waits for the popup to
 * close. onCreate binds the views with ButterKnife, then wires the two switches, the grids of
 * NianZhuPiFu and NianZhuYinSe items, the three auto-click mode buttons with their two number
 * boxes, and the interval SeekBar. A grid item flagged isVip is gated on isReward: without it, the
 * tap stops at the login check or shows a DoubleTipsDialogView that can open MemberActivity, and
 * the selection stays as it was. The popup can't be dragged, backed out of or tapped away; the
 * finish button dismisses it and then calls ClickListener.exit.
 */
package com.weltario.muyu.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.muyu.R;
import com.weltario.muyu.act.user.CustomerTanMuActivity;
import com.weltario.muyu.act.user.CustomerTanZiActivity;
import com.weltario.muyu.act.user.MemberActivity;
import com.weltario.muyu.adpt.NianZhuYinSeRvAdapter;
import com.weltario.muyu.adpt.NianzhuPiFuRvAdapter;
import com.weltario.muyu.bean.gongde.NianZhuPiFu;
import com.weltario.muyu.bean.gongde.NianZhuYinSe;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.utils.CalcUtils;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.utils.DividerUtil;
import com.weltario.muyu.view.recy.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class NianZhuSettingDialogView extends BottomPopupView {

    /**
     * Context from the constructor, used to start the activities, build the tip dialogs, the grid
     * layout managers and the dividers.
     */
    private final Context mContext;

    @BindView(R.id.dialog_nianzhu_setting_auto)
    Switch switchAuto;
    @BindView(R.id.dialog_nianzhu_setting_audioTip)
    Switch switchAudioTip;
    @BindView(R.id.dialog_nianzhu_setting_rvPifu)
    RecyclerView recyclerViewConfig;
    @BindView(R.id.dialog_nianzhu_setting_rvYinSe)
    RecyclerView recyclerViewConfigYinSe;
    @BindView(R.id.dialog_nianzhu_setting_llAutoClik_sbClickTime)
    SeekBar sbClickIntervalTime;
    @BindView(R.id.dialog_nianzhu_setting_llAutoClik_tvClickTime)
    TextView tvClickIntervalTime;
    @BindView(R.id.dialog_nianzhu_setting_llAutoClik_tvAway)
    TextView tvClickAway;
    @BindView(R.id.dialog_nianzhu_setting_llAutoClik_tvNumber)
    TextView tvClickNumber;
    @BindView(R.id.dialog_nianzhu_setting_llAutoClik_tvTime)
    TextView tvClickTime;
    @BindView(R.id.dialog_nianzhu_setting_llAutoClik_etNumber)
    EditText etClickNumber;
    @BindView(R.id.dialog_nianzhu_setting_llAutoClik_etTime)
    EditText etClickTime;
    @BindView(R.id.dialog_nianzhu_setting_llAutoClik)
    LinearLayout llAutoClik;

    @BindView(R.id.dialog_nianzhu_setting_fl_ad)
    FrameLayout flAd;

    /**
     * Callback for the host; exit is called only from the finish button, after dismiss.
     */
    public interface ClickListener {
        void exit();
    }

    /**
     * Optional; while it is null, the finish button only dismisses the popup.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only keeps the context; no views exist yet, so all setup waits for onCreate.
     */
    public NianZhuSettingDialogView(Context context) {
        super(context);
        this.mContext = context;
    }


    /**
     * Backing lists for the two grids, filled in onCreate and handed to the adapters; the item
     * click handlers change isSelect on these same objects before calling updateData.
     */
    private final List<NianZhuPiFu> nianZhuPiFuArrayList = new ArrayList<>();
    private final List<NianZhuYinSe> nianZhuYinSeArrayList = new ArrayList<>();

    /**
     * Both adapters are null until onCreate creates them.
     */
    private NianzhuPiFuRvAdapter nianzhuPiFuRvAdapter = null;
    private NianZhuYinSeRvAdapter nianZhuYinSeRvAdapter = null;

    /**
     * One handler for the six clickable views. The three mode buttons store auto-click type 1, 2
     * or 3 and then call setAutoClickView, which has to run after the store because it reads the
     * type back from the cache. The two Customer rows start their activities with mContext and
     * leave the popup open.
     */
    @OnClick({R.id.dialog_nianzhu_setting_finish,
            R.id.dialog_nianzhu_setting_llAutoClik_tvAway, R.id.dialog_nianzhu_setting_llAutoClik_tvNumber,
            R.id.dialog_nianzhu_setting_llAutoClik_tvTime, R.id.dialog_nianzhu_setting_llCustomerTanZi, R.id.dialog_nianzhu_setting_llCustomerTanMu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_nianzhu_setting_finish:
                // The popup is told to dismiss first, and the host is notified after.
                dismiss();
                if (clickListener != null) {
                    clickListener.exit();
                }
                break;
            case R.id.dialog_nianzhu_setting_llCustomerTanZi:
                CustomerTanZiActivity.startActivity(mContext);
                break;
            case R.id.dialog_nianzhu_setting_llCustomerTanMu:
                CustomerTanMuActivity.startActivity(mContext);
                break;
            case R.id.dialog_nianzhu_setting_llAutoClik_tvAway:
                UserDataCacheManager.getInstance().setNianZhuAutoType(1);
                setAutoClickView();
                break;
            case R.id.dialog_nianzhu_setting_llAutoClik_tvNumber:
                UserDataCacheManager.getInstance().setNianZhuAutoType(2);
                setAutoClickView();
                break;
            case R.id.dialog_nianzhu_setting_llAutoClik_tvTime:
                UserDataCacheManager.getInstance().setNianZhuAutoType(3);
                setAutoClickView();
                break;
        }
    }

    /**
     * Redraws the mode row from the cached type: the button whose number matches gets the select
     * background and the others the default one. The count box shows only for type 2 and the time
     * box only for type 3. With type 1 both boxes are hidden; with a value outside 1 to 3, no
     * button is highlighted either.
     */
    private void setAutoClickView() {
        tvClickAway.setBackgroundResource(UserDataCacheManager.getInstance().getNianZhuAutoClickType() == 1 ?
                R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
        tvClickNumber.setBackgroundResource(UserDataCacheManager.getInstance().getNianZhuAutoClickType() == 2 ?
                R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
        tvClickTime.setBackgroundResource(UserDataCacheManager.getInstance().getNianZhuAutoClickType() == 3 ?
                R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);

        etClickNumber.setVisibility(UserDataCacheManager.getInstance().getNianZhuAutoClickType() == 2 ? View.VISIBLE : View.GONE);
        etClickTime.setVisibility(UserDataCacheManager.getInstance().getNianZhuAutoClickType() == 3 ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With these three flags, dragging, the back key and touches outside no longer close the
        // popup; the finish button calls dismiss.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // Binding must come before any @BindView field is used below; until then every bound field
        // is null.
        ButterKnife.bind(this);

        // The checked state is restored before the listener is attached, so restoring it doesn't
        // write back to the cache.
        switchAuto.setChecked(UserDataCacheManager.getInstance().getNianZhuAutoSwitch());
        llAutoClik.setVisibility(UserDataCacheManager.getInstance().getNianZhuAutoSwitch() ? View.VISIBLE : View.GONE);
        switchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setNianZhuAutoSwitch(isChecked);
                // Visibility is read from the value just stored, so the auto-click block follows
                // the switch.
                llAutoClik.setVisibility(UserDataCacheManager.getInstance().getNianZhuAutoSwitch() ? View.VISIBLE : View.GONE);
            }
        });

        switchAudioTip.setChecked(UserDataCacheManager.getInstance().getNianZhuAudioTipSwitch());
        switchAudioTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setNianZhuAudioTipSwitch(isChecked);
            }
        });

        //===============   佛珠列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false);
        // Five columns for the five NianZhuPiFu items, so they fit on a single row.
        recyclerViewConfig.setLayoutManager(gridLayoutManager);
        DividerDecoration dividerDecoration = DividerUtil.linnerDivider(mContext, R.dimen.dp_8, R.color.transparent);
        recyclerViewConfig.addItemDecoration(dividerDecoration);

        // An item starts selected when its id equals the stored id; if the stored id is none of 1,
        // 8, 12, 15 or 19, no item starts selected. Only id 1 has isVip false, so it is the one
        // item that skips the gate below.
        int nianZhuPiFu = UserDataCacheManager.getInstance().getNianZhuPiFu();
        nianZhuPiFuArrayList.add(new NianZhuPiFu(1, "", false, 1 == nianZhuPiFu));
        nianZhuPiFuArrayList.add(new NianZhuPiFu(8, "", true, 8 == nianZhuPiFu));
        nianZhuPiFuArrayList.add(new NianZhuPiFu(12, "", true, 12 == nianZhuPiFu));
        nianZhuPiFuArrayList.add(new NianZhuPiFu(15, "", true, 15 == nianZhuPiFu));
        nianZhuPiFuArrayList.add(new NianZhuPiFu(19, "", true, 19 == nianZhuPiFu));

        nianzhuPiFuRvAdapter = new NianzhuPiFuRvAdapter(mContext, nianZhuPiFuArrayList);
        nianzhuPiFuRvAdapter.setonItemClickListener(new NianzhuPiFuRvAdapter.OnItemClickListener<NianZhuPiFu>() {
            @Override
            public void onItemClick(NianZhuPiFu item, int postion) {
                // An isVip item needs isReward. If CommonBizUtils.isLogin returns false the tap
                // just returns; otherwise a tip dialog is shown. Either way the method returns
                // before the selection loop, so the old choice and the cached id stay.
                if (item.isVip && !UserDataCacheManager.getInstance().isReward()) {
                    if (!CommonBizUtils.isLogin(mContext)) {
                        return;
                    }

                    // The tip dialog is a second XPopup shown over this one; confirming opens
                    // MemberActivity and cancelling does nothing.
                    DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "该皮肤会员方可体验");
                    doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            MemberActivity.startAct(mContext);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });

                    new XPopup.Builder(mContext)
                            .asCustom(doubleTipsDialogView)
                            .show();
                    return;
                }

                // Marks the item whose id matches the tapped one as selected, clears the others,
                // stores the id, then updateData redraws the grid. Example: tapping id 12 while 8
                // is selected stores 12, sets item 12 true and item 8 false.
                int length = nianZhuPiFuArrayList.size();
                for (int i = 0; i < length; i++) {
                    NianZhuPiFu oldNianZhuPiFu = nianZhuPiFuArrayList.get(i);
                    if (oldNianZhuPiFu.id == item.id) {
                        oldNianZhuPiFu.isSelect = true;
                        //缓存佛珠样子
                        UserDataCacheManager.getInstance().setNianZhuPiFu(item.id);
                    } else {
                        oldNianZhuPiFu.isSelect = false;
                    }
                    nianZhuPiFuArrayList.set(i, oldNianZhuPiFu);
                }
                nianzhuPiFuRvAdapter.updateData(nianZhuPiFuArrayList);
            }
        });
        recyclerViewConfig.setAdapter(nianzhuPiFuRvAdapter);

        //=====================   佛珠音色

        GridLayoutManager gridLayoutManagerYinSe = new GridLayoutManager(mContext, 8, RecyclerView.VERTICAL, false);
        // Eight columns for the eight NianZhuYinSe items, again a single row.
        recyclerViewConfigYinSe.setLayoutManager(gridLayoutManagerYinSe);
        DividerDecoration dividerDecorationYinSe = DividerUtil.linnerDivider(mContext, R.dimen.dp_5, R.color.transparent);
        recyclerViewConfigYinSe.addItemDecoration(dividerDecorationYinSe);

        // Ids run from 0 to 7 and only id 0 has isVip false; a stored value outside 0 to 7 leaves
        // no item selected.
        int nianZhuYinSe = UserDataCacheManager.getInstance().getNianZhuYinSe();
        nianZhuYinSeArrayList.add(new NianZhuYinSe(0, "", false, nianZhuYinSe == 0));
        nianZhuYinSeArrayList.add(new NianZhuYinSe(1, "", true, 1 == nianZhuYinSe));
        nianZhuYinSeArrayList.add(new NianZhuYinSe(2, "", true, 2 == nianZhuYinSe));
        nianZhuYinSeArrayList.add(new NianZhuYinSe(3, "", true, 3 == nianZhuYinSe));
        nianZhuYinSeArrayList.add(new NianZhuYinSe(4, "", true, 4 == nianZhuYinSe));
        nianZhuYinSeArrayList.add(new NianZhuYinSe(5, "", true, 5 == nianZhuYinSe));
        nianZhuYinSeArrayList.add(new NianZhuYinSe(6, "", true, 6 == nianZhuYinSe));
        nianZhuYinSeArrayList.add(new NianZhuYinSe(7, "", true, 7 == nianZhuYinSe));

        nianZhuYinSeRvAdapter = new NianZhuYinSeRvAdapter(mContext, nianZhuYinSeArrayList);
        nianZhuYinSeRvAdapter.setonItemClickListener(new NianZhuYinSeRvAdapter.OnItemClickListener<NianZhuYinSe>() {
            @Override
            public void onItemClick(NianZhuYinSe nianZhuYinSe, int postion) {
                // Same gate as the NianZhuPiFu grid: without isReward, an isVip tap ends at the
                // login check or the tip dialog, and nothing is stored.
                if (nianZhuYinSe.isVip && !UserDataCacheManager.getInstance().isReward()) {
                    if (!CommonBizUtils.isLogin(mContext)) {
                        return;
                    }

                    DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "该音色会员方可体验");
                    doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            MemberActivity.startAct(mContext);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });

                    new XPopup.Builder(mContext)
                            .asCustom(doubleTipsDialogView)
                            .show();
                    return;
                }

                // Same selection pass as the other grid, here storing the tapped id as the cached
                // NianZhuYinSe value.
                int length = nianZhuYinSeArrayList.size();
                for (int i = 0; i < length; i++) {
                    NianZhuYinSe oldNianZhuYinSe = nianZhuYinSeArrayList.get(i);
                    if (oldNianZhuYinSe.id == nianZhuYinSe.id) {
                        oldNianZhuYinSe.isSelect = true;
                        //缓存佛珠音色
                        UserDataCacheManager.getInstance().setNianZhuYinSe(nianZhuYinSe.id);
                    } else {
                        oldNianZhuYinSe.isSelect = false;
                    }
                    nianZhuYinSeArrayList.set(i, oldNianZhuYinSe);
                }
                nianZhuYinSeRvAdapter.updateData(nianZhuYinSeArrayList);
            }
        });
        recyclerViewConfigYinSe.setAdapter(nianZhuYinSeRvAdapter);

        //=============   自动点击

        setAutoClickView();

        // Each keystroke stores the count. Empty text is stored as 0 and a stored 0 is shown as
        // empty below, so the two map onto each other. The box takes nine digits at most, so
        // parseInt always gets a decimal int.
        etClickNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    UserDataCacheManager.getInstance().setNianZhuAutoClickNumber(Integer.parseInt(s.toString()));
                } else {
                    UserDataCacheManager.getInstance().setNianZhuAutoClickNumber(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is already attached, so this setText fires onTextChanged, which writes the
        // shown value back to the cache.
        etClickNumber.setText(UserDataCacheManager.getInstance().getNianZhuAutoClickNumber() == 0 ? "" : String.valueOf(UserDataCacheManager.getInstance().getNianZhuAutoClickNumber()));

        // Mirrors the count box watcher for the time value: empty text is stored as 0.
        etClickTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    UserDataCacheManager.getInstance().setNianZhuAutoClickTime(Integer.parseInt(s.toString()));
                } else {
                    UserDataCacheManager.getInstance().setNianZhuAutoClickTime(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // As with the count box, this setText runs with the watcher in place and so rewrites the
        // cached time.
        etClickTime.setText(UserDataCacheManager.getInstance().getNianZhuAutoClickTime() == 0 ? "" : String.valueOf(UserDataCacheManager.getInstance().getNianZhuAutoClickTime()));

        //===================   点击间隔时间

        sbClickIntervalTime.setMax(30);
        // Max is set before progress, so the bar is bounded by 30 and not the default 100, and the
        // listener isn't attached yet, so restoring doesn't store. The label divides by 10f: a
        // stored 15 passes 1.5 to CalcUtils.getOnePointMoney, then appends the 秒 suffix, giving a
        // range of 0 to 3.0.
        sbClickIntervalTime.setProgress(UserDataCacheManager.getInstance().getNianZhuIntervalTime());
        tvClickIntervalTime.setText(new StringBuffer().append(CalcUtils.getOnePointMoney(UserDataCacheManager.getInstance().getNianZhuIntervalTime() / 10f)).append("秒").toString());

        sbClickIntervalTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change is stored whether or not fromUser is set, and the label is
                // rebuilt from the stored value with the same divide-by-10 rule.
                UserDataCacheManager.getInstance().setNianZhuIntervalTime(progress);
                tvClickIntervalTime.setText(new StringBuffer().append(CalcUtils.getOnePointMoney(
                        UserDataCacheManager.getInstance().getNianZhuIntervalTime() / 10f)).append("秒").toString());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Adds nothing to the parent's dismissal; cached values and listeners are left as they are.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * The popup inflates this layout as its content; its ids are the ones ButterKnife binds in
     * onCreate.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_nianzhu_setting;
    }
}
