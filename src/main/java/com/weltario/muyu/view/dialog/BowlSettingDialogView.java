/*
 * Shows a bottom sheet of settings for the bowl: auto-tap on/off, auto-tap mode with its count or
 * time input, tap interval, sound on/off, and grids for choosing a skin and a tone. Each control
 * reads its starting value from the UserDataCacheManager singleton in onCreate and writes every
 * change straight back to it, so there is no separate save step. The popup's own state is just the
 * two item lists behind the grids. Button clicks reach onClick through the binding class, which
 * dispatches on the view id, and items marked VIP are held back by a reward, login and membership
 * prompt before they can be selected.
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
import com.weltario.muyu.adpt.BowlPiFuRvAdapter;
import com.weltario.muyu.adpt.BowlYinSeRvAdapter;
import com.weltario.muyu.bean.gongde.BowlPiFu;
import com.weltario.muyu.bean.gongde.BowlYinSe;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.utils.CalcUtils;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.utils.DividerUtil;
import com.weltario.muyu.view.recy.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 法器设置弹窗
 */
public class BowlSettingDialogView extends BottomPopupView {
    /**
     * Context given at construction; used to build layout managers and dividers, start activities
     * and open the membership prompt.
     */
    private Context mContext;

    /**
     * Its checked state mirrors the cached auto switch, and it also drives the visibility of
     * llAutoClik.
     */
    @BindView(R.id.dialog_bowl_setting_auto)
    Switch switchAuto;//自动敲击开关
    @BindView(R.id.dialog_bowl_setting_audioTip)
    Switch switchAudioTip;//音效开关
    /**
     * Progress counts tenths of a second; the label below shows the same value in seconds.
     */
    @BindView(R.id.dialog_bowl_setting_llAutoClik_sbClickTime)
    SeekBar sbClickIntervalTime; //点击间隔时间
    @BindView(R.id.dialog_bowl_setting_llAutoClik_tvClickTime)
    TextView tvClickIntervalTime; //点击间隔时间显示

    /**
     * The three mode tabs; the one matching the cached mode gets bg_muyu_auto_select and the
     * others get bg_muyu_auto_default.
     */
    @BindView(R.id.dialog_bowl_setting_llAutoClik_tvAway)
    TextView tvClickAway; //一直点击
    @BindView(R.id.dialog_bowl_setting_llAutoClik_tvNumber)
    TextView tvClickNumber; //按点击次数点击
    @BindView(R.id.dialog_bowl_setting_llAutoClik_tvTime)
    TextView tvClickTime; //按时间间隔点击

    /**
     * Shown only in mode 2, while etClickTime is shown only in mode 3.
     */
    @BindView(R.id.dialog_bowl_setting_llAutoClik_etNumber)
    EditText etClickNumber; //点击次数输入
    @BindView(R.id.dialog_bowl_setting_llAutoClik_etTime)
    EditText etClickTime; //点击时间输入

    @BindView(R.id.dialog_bowl_setting_rvPifu)
    RecyclerView recyclerViewConfig;//皮肤选择
    @BindView(R.id.dialog_bowl_setting_rvYinSe)
    RecyclerView recyclerViewConfigYinSe;//音色选择

    /**
     * Holds all auto-tap controls and is hidden whenever the auto switch is off.
     */
    @BindView(R.id.dialog_bowl_setting_llAutoClik)
    LinearLayout llAutoClik;
    @BindView(R.id.dialog_bowl_setting_fl_ad)
    FrameLayout flAd;

    /**
     * Rows behind the skin and tone grids; their isSelect flags are rewritten on every accepted
     * tap so that exactly the tapped id is selected.
     */
    private final List<BowlPiFu> bowlPiFuArrayList = new ArrayList<>();
    private final List<BowlYinSe> bowlYinseArrayList = new ArrayList<>();
    private BowlPiFuRvAdapter bowlPiFuRvAdapter = null;
    private BowlYinSeRvAdapter bowlYinSeRvAdapter = null;

    /**
     * May be null; only the finish button uses it.
     */
    private ClickListener clickListener;


    /**
     * Lets the host react when the user leaves through the finish button.
     */
    public interface ClickListener {
        /**
         * 退出
         */
        void exit();

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only stores the context; the view fields stay null until onCreate binds them.
     */
    public BowlSettingDialogView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The mode tabs store a mode number and then repaint; note that the time tab stores 3 and the
     * count tab stores 2, so the ids are not in the order the views appear here.
     */
    @OnClick({R.id.dialog_bowl_setting_finish, R.id.dialog_bowl_setting_llAutoClik_tvAway, R.id.dialog_bowl_setting_llAutoClik_tvTime, R.id.dialog_bowl_setting_llAutoClik_tvNumber, R.id.dialog_bowl_setting_llCustomerTanZi, R.id.dialog_bowl_setting_llCustomerTanMu})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_bowl_setting_llAutoClik_tvAway://一直敲击
                UserDataCacheManager.getInstance().setBowlAutoType(1);
                setAutoClickView();
                break;
            case R.id.dialog_bowl_setting_llAutoClik_tvTime://按时间敲击
                UserDataCacheManager.getInstance().setBowlAutoType(3);
                setAutoClickView();
                break;
            case R.id.dialog_bowl_setting_llAutoClik_tvNumber://敲击次数
                UserDataCacheManager.getInstance().setBowlAutoType(2);
                setAutoClickView();
                break;
            case R.id.dialog_bowl_setting_finish://退出
                // The popup is dismissed first and then the listener, if one is set, is told.
                dismiss();
                if (clickListener != null) {
                    clickListener.exit();
                }
                break;
            case R.id.dialog_bowl_setting_llCustomerTanZi://添加檀子
                CustomerTanZiActivity.startActivity(mContext);
                break;
            case R.id.dialog_bowl_setting_llCustomerTanMu://自定义檀木
                CustomerTanMuActivity.startActivity(mContext);
                break;
        }
    }

    /**
     * 设置木鱼敲击方式
     */
    private void setAutoClickView() {
        tvClickAway.setBackgroundResource(UserDataCacheManager.getInstance().getBowlAutoClickType() == 1 ? R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
        tvClickNumber.setBackgroundResource(UserDataCacheManager.getInstance().getBowlAutoClickType() == 2 ? R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
        tvClickTime.setBackgroundResource(UserDataCacheManager.getInstance().getBowlAutoClickType() == 3 ? R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
        etClickNumber.setVisibility(UserDataCacheManager.getInstance().getBowlAutoClickType() == 2 ? View.VISIBLE : View.GONE);
        etClickTime.setVisibility(UserDataCacheManager.getInstance().getBowlAutoClickType() == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With drag, back press and outside touch all disabled, the finish button is the way out.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed=false;
        popupInfo.isDismissOnTouchOutside = false;
        // Must run before any bound field is touched; until then those fields are null.
        ButterKnife.bind(this);
        //初始化自动敲击开关
        switchAuto.setChecked(UserDataCacheManager.getInstance().getBowlAutoSwitch());
        // Set from the stored flag so the panel matches the switch when the popup opens.
        llAutoClik.setVisibility(UserDataCacheManager.getInstance().getBowlAutoSwitch()?View.VISIBLE:View.GONE);
        switchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Writes the new state first, then reads it back to decide whether llAutoClik is
                // shown.
                UserDataCacheManager.getInstance().setBowlAutoSwitch(isChecked);
                llAutoClik.setVisibility(UserDataCacheManager.getInstance().getBowlAutoSwitch()?View.VISIBLE:View.GONE);
            }
        });
        //音效
        switchAudioTip.setChecked(UserDataCacheManager.getInstance().getBowlAudioTipSwitch());
        switchAudioTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                UserDataCacheManager.getInstance().setBowlAudioTipSwitch(isChecked);
            }
        });

        //设置木鱼敲击方式
        setAutoClickView();
        //初始化输入次数
        etClickNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Typing "12" stores 12, and clearing the field stores 0.
                if (charSequence.length() > 0) {
                    UserDataCacheManager.getInstance().setBowlAutoClickNumber(Integer.parseInt(charSequence.toString()));
                } else {
                    UserDataCacheManager.getInstance().setBowlAutoClickNumber(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A cached 0 is shown as empty text, which the watcher stores back as 0, so the value
        // round-trips unchanged.
        etClickNumber.setText(UserDataCacheManager.getInstance().getBowlAutoClickNumber() == 0 ? "" : UserDataCacheManager.getInstance().getBowlAutoClickNumber() + "");
        //初始化输入时间
        etClickTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    // Same rule as the count field: text is parsed as a whole number and empty
                    // text stores 0.
                    UserDataCacheManager.getInstance().setBowlAutoClickTime(Integer.parseInt(charSequence.toString()));
                } else {
                    UserDataCacheManager.getInstance().setBowlAutoClickTime(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // As with the count, a cached 0 appears as an empty field and the watcher just fired
        // writes the same value back.
        etClickTime.setText(UserDataCacheManager.getInstance().getBowlAutoClickTime() == 0 ? "" : UserDataCacheManager.getInstance().getBowlAutoClickTime() + "");
        //敲击间隔
        sbClickIntervalTime.setMax(30); //最多3秒，0.1秒为一个间隔
        // Progress is set before the change listener is attached, so opening the popup does not
        // write to the cache here.
        sbClickIntervalTime.setProgress(UserDataCacheManager.getInstance().getBowlIntervalTime());
        // A cached 15 becomes 15 / 10f = 1.5f, which is passed to CalcUtils.getOnePointMoney and
        // then suffixed with 秒.
        tvClickIntervalTime.setText(new StringBuffer().append(CalcUtils.getOnePointMoney(UserDataCacheManager.getInstance().getBowlIntervalTime() / 10f)).append("秒").toString());
        sbClickIntervalTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change is stored at once, whether it comes from the user or from
                // code.
                UserDataCacheManager.getInstance().setBowlIntervalTime(progress);
                tvClickIntervalTime.setText(new StringBuffer().append(CalcUtils.getOnePointMoney(UserDataCacheManager.getInstance().getBowlIntervalTime() / 10f)).append("秒").toString());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //皮肤
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7, GridLayoutManager.VERTICAL, false);
        recyclerViewConfig.setLayoutManager(gridLayoutManager);
        DividerDecoration divider = DividerUtil.linnerDivider(mContext, R.dimen.dp_5, R.color.transparent);
        recyclerViewConfig.addItemDecoration(divider);
        // Each row is marked selected by comparing its id with this cached id; if the cached id is
        // not between 1 and 7, no row starts out selected.
        int currentBowlPifu = UserDataCacheManager.getInstance().getBowlPiFu();
        bowlPiFuArrayList.add(new BowlPiFu(1,"",false,1==currentBowlPifu));
        bowlPiFuArrayList.add(new BowlPiFu(2,"",true,2==currentBowlPifu));
        bowlPiFuArrayList.add(new BowlPiFu(3,"",true,3==currentBowlPifu));
        bowlPiFuArrayList.add(new BowlPiFu(4,"",true,4==currentBowlPifu));
        bowlPiFuArrayList.add(new BowlPiFu(5,"",true,5==currentBowlPifu));
        bowlPiFuArrayList.add(new BowlPiFu(6,"",true,6==currentBowlPifu));
        bowlPiFuArrayList.add(new BowlPiFu(7,"",true,7==currentBowlPifu));
        bowlPiFuRvAdapter =new BowlPiFuRvAdapter(mContext,bowlPiFuArrayList);
        bowlPiFuRvAdapter.setonItemClickListener(new BowlPiFuRvAdapter.OnItemClickListener<BowlPiFu>() {
            @Override
            public void onItemClick(BowlPiFu item, int position) {
                // A VIP item with no reward flag is not selected. If the login check fails the tap
                // does nothing more; otherwise a prompt offers to open MemberActivity, and the
                // current selection stays unchanged either way.
                if (item.isVip&&!UserDataCacheManager.getInstance().isReward()){//VIP皮肤
                    if (!(CommonBizUtils.isLogin(mContext))){
                        return;
                    }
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

                // Marks only the row whose id matches as selected and caches that id. For example,
                // tapping id 3 while id 1 is selected clears row 1, sets row 3 and stores 3.
                int size=bowlPiFuArrayList.size();
                for (int i=0;i<size;i++){
                    BowlPiFu oldBowlPiFu=bowlPiFuArrayList.get(i);
                    if (oldBowlPiFu.id==item.id){
                        oldBowlPiFu.isSelect=true;
                        UserDataCacheManager.getInstance().setBowlPiFu(item.id);
                    }else{
                        oldBowlPiFu.isSelect=false;
                    }
                    bowlPiFuArrayList.set(i,oldBowlPiFu);
                }
                // Hands the updated list to the adapter so the highlighted row changes.
                bowlPiFuRvAdapter.updateData(bowlPiFuArrayList);
            }
        });
        recyclerViewConfig.setAdapter(bowlPiFuRvAdapter);
        //音色
        GridLayoutManager gridLayoutManagerYinSe = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        recyclerViewConfigYinSe.setLayoutManager(gridLayoutManagerYinSe);
        DividerDecoration dividerYinSe = DividerUtil.linnerDivider(mContext, R.dimen.dp_5, R.color.transparent);
        recyclerViewConfigYinSe.addItemDecoration(dividerYinSe);
        // Works like the skin rows: a cached tone id outside 1 to 4 leaves every row unselected.
        int currentBowlYinSe = UserDataCacheManager.getInstance().getBowlYinSe();
        bowlYinseArrayList.add(new BowlYinSe(1,"",false,1==currentBowlYinSe));
        bowlYinseArrayList.add(new BowlYinSe(2,"",true,2==currentBowlYinSe));
        bowlYinseArrayList.add(new BowlYinSe(3,"",true,3==currentBowlYinSe));
        bowlYinseArrayList.add(new BowlYinSe(4,"",true,4==currentBowlYinSe));
        bowlYinSeRvAdapter =new BowlYinSeRvAdapter(mContext,bowlYinseArrayList);
        bowlYinSeRvAdapter.setonItemClickListener(new BowlYinSeRvAdapter.OnItemClickListener<BowlYinSe>() {
            @Override
            public void onItemClick(BowlYinSe item, int position) {
                // Same gate as for skins, only the prompt text differs; a blocked tap leaves the
                // tone selection unchanged.
                if (item.isVip&&!UserDataCacheManager.getInstance().isReward()){//VIP音色
                    if (!(CommonBizUtils.isLogin(mContext))){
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

                // Same single-selection pass as for skins, but it stores the tone id in the cache.
                int size=bowlYinseArrayList.size();
                for (int i=0;i<size;i++){
                    BowlYinSe oldBowlYinSe=bowlYinseArrayList.get(i);
                    if (oldBowlYinSe.id==item.id){
                        oldBowlYinSe.isSelect=true;
                        UserDataCacheManager.getInstance().setBowlYinSe(item.id);
                    }else{
                        oldBowlYinSe.isSelect=false;
                    }
                    bowlYinseArrayList.set(i,oldBowlYinSe);
                }
                bowlYinSeRvAdapter.updateData(bowlYinseArrayList);
            }
        });
        recyclerViewConfigYinSe.setAdapter(bowlYinSeRvAdapter);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bowl_setting;
    }

}
