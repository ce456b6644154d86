/*
 * Builds a bottom popup whose controls take their starting state from the UserDataCacheManager
 * singleton and write every change straight back to it, so there is no separate save step.
 * onCreate binds the views with ButterKnife, fills two RecyclerView grids with fixed MuYuPiFu and
 * MuYuYinSe lists, and attaches listeners to the switches, edit texts and seek bar. onClick
 * handles the finish button, the two activity launchers and the three auto-click mode tabs; each
 * tab stores its code and calls setAutoClickView to repaint. The only signal back to the host is
 * ClickListener.exit, fired after the finish button dismisses the popup.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.weltario.muyu.adpt.MuYuPiFuRvAdapter;
import com.weltario.muyu.adpt.MuYuYinSeRvAdapter;
import com.weltario.muyu.bean.gongde.MuYuPiFu;
import com.weltario.muyu.bean.gongde.MuYuYinSe;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.utils.CalcUtils;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.utils.DividerUtil;
import com.weltario.muyu.view.recy.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MuYuSettingDialogView extends BottomPopupView {

    /**
     * Host callback; exit is called only from the finish branch of onClick, after dismiss.
     */
    public interface ClickListener{
        void exit();
    }
    /**
     * Visible only while the stored MuYuBang switch is on; onCreate and the switchMuYuBang
     * listener keep it in step with that flag.
     */
    @BindView(R.id.dialog_muyu_setting_ll_muyuBangFangxiang)
    LinearLayout llMuyuBangFangxiang;
    @BindView(R.id.dialog_muyu_setting_tipsAudio)
    Switch switchTipAudio;
    @BindView(R.id.dialog_muyu_setting_muyuBangSatus)
    Switch switchMuYuBang;
    /**
     * Checked state maps directly to getMuYuBangLeft/setMuYuBangLeft, true for checked.
     */
    @BindView(R.id.dialog_muyu_setting_muyuBangFangxiang)
    Switch switchMuYuBangFangxiang;
    /**
     * Grid of MuYuPiFu items, laid out in onCreate with 14 spans.
     */
    @BindView(R.id.dialog_muyu_setting_rvPifu)
    RecyclerView recyclerViewConfig;
    /**
     * Grid of MuYuYinSe items, laid out in onCreate with 11 spans.
     */
    @BindView(R.id.dialog_muyu_setting_rvYinSe)
    RecyclerView recyclerViewConfigYinSe;

    @BindView(R.id.dialog_muyu_setting_auto)
    Switch switchAuto;

    /**
     * Shown only while the stored auto switch is true.
     */
    @BindView(R.id.dialog_muyu_setting_llAutoClik)
    LinearLayout llAutoClik; // 自动点击

    /**
     * Visible only in auto type 2; every edit is parsed into the stored click number.
     */
    @BindView(R.id.dialog_muyu_setting_llAutoClik_etNumber)
    EditText etClickNumber;
    /**
     * Visible only in auto type 3; every edit is parsed into the stored click time.
     */
    @BindView(R.id.dialog_muyu_setting_llAutoClik_etTime)
    EditText etClickTime;

    /**
     * Progress counts tenths of a second and is capped at 30 in onCreate.
     */
    @BindView(R.id.dialog_muyu_setting_llAutoClik_sbClickTime)
    SeekBar sbClickIntervalTime;
    @BindView(R.id.dialog_muyu_setting_llAutoClik_tvClickTime)
    TextView tvClickIntervalTime;
    /**
     * Tapping stores auto type 1.
     */
    @BindView(R.id.dialog_muyu_setting_llAutoClik_tvAway)
    TextView tvClickAway; // 一直
    /**
     * Tapping stores auto type 2.
     */
    @BindView(R.id.dialog_muyu_setting_llAutoClik_tvNumber)
    TextView tvClickNumber; // 次数
    /**
     * Tapping stores auto type 3.
     */
    @BindView(R.id.dialog_muyu_setting_llAutoClik_tvTime)
    TextView tvClickTime; // 一定时间后退出

    @BindView(R.id.dialog_muyu_setting_fl_ad)
    FrameLayout flAd;


    /**
     * Used to launch activities, build the grid layout managers and adapters, and host the
     * member-only tip popup.
     */
    private final Context mContext;
    private ClickListener clickListener;


    /**
     * Filled once in onCreate; passed to the adapter constructor and again to updateData after
     * each selection change.
     */
    private final List<MuYuPiFu> muYuPiFuArrayList = new ArrayList<>();
    private final List<MuYuYinSe> muYuYinseArrayList = new ArrayList<>();
    /**
     * Null until onCreate creates them; the item click handlers rely on them being set by then.
     */
    private MuYuPiFuRvAdapter muYuPiFuRvAdapter = null;
    private MuYuYinSeRvAdapter muYuYinSeRvAdapter = null;



    /**
     * Only keeps the context; view setup waits for onCreate, because the layout is inflated by the
     * popup base class.
     */
    public MuYuSettingDialogView(Context context){
        super(context);
        mContext = context;
    }

    /**
     * May be left unset; onClick checks for null before calling exit.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Finish dismisses first and then notifies the listener. The three mode tabs write 1, 2 or 3
     * and then repaint through setAutoClickView, which reads the value back from the cache, so the
     * tabs always reflect what is stored.
     */
    @OnClick({R.id.dialog_muyu_setting_finish,R.id.dialog_muyu_setting_llCustomerTanMu, R.id.dialog_muyu_setting_llCustomerTanZi,
            R.id.dialog_muyu_setting_llAutoClik_tvAway, R.id.dialog_muyu_setting_llAutoClik_tvNumber, R.id.dialog_muyu_setting_llAutoClik_tvTime})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.dialog_muyu_setting_finish:
                dismiss();
                if (clickListener!=null){
                    clickListener.exit();
                }
                break;
            case R.id.dialog_muyu_setting_llCustomerTanMu:
                CustomerTanMuActivity.startActivity(mContext);
                break;
            case R.id.dialog_muyu_setting_llCustomerTanZi:
                CustomerTanZiActivity.startActivity(mContext);
                break;
            case R.id.dialog_muyu_setting_llAutoClik_tvAway:
                UserDataCacheManager.getInstance().setMuYuAutoType(1);
                setAutoClickView();
                break;
            case R.id.dialog_muyu_setting_llAutoClik_tvNumber:
                UserDataCacheManager.getInstance().setMuYuAutoType(2);
                setAutoClickView();
                break;
            case R.id.dialog_muyu_setting_llAutoClik_tvTime:
                UserDataCacheManager.getInstance().setMuYuAutoType(3);
                setAutoClickView();
                break;
        }
    }

    // 1 一直, 2 次数, 3 时间
    private void setAutoClickView(){
        // Each tab gets the selected background only when the stored type equals its code.
        // Example: type 2 highlights tvClickNumber, shows etClickNumber and hides etClickTime. A
        // value outside 1–3, such as 0, leaves all tabs on the default background and both edit
        // texts gone.
        tvClickAway.setBackgroundResource(UserDataCacheManager.getInstance().getMuYuAutoClickType()==1?R.drawable.bg_muyu_auto_select:R.drawable.bg_muyu_auto_default);
        tvClickNumber.setBackgroundResource(UserDataCacheManager.getInstance().getMuYuAutoClickType()==2?R.drawable.bg_muyu_auto_select:R.drawable.bg_muyu_auto_default);
        tvClickTime.setBackgroundResource(UserDataCacheManager.getInstance().getMuYuAutoClickType()==3?R.drawable.bg_muyu_auto_select:R.drawable.bg_muyu_auto_default);
        etClickNumber.setVisibility(UserDataCacheManager.getInstance().getMuYuAutoClickType()==2?View.VISIBLE:View.GONE);
        etClickTime.setVisibility(UserDataCacheManager.getInstance().getMuYuAutoClickType()==3?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back press and outside touch are all disabled, so the finish button is the popup's
        // own way to close.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // Must run before any bound field below is read; they are null until this call.
        ButterKnife.bind(this);

        // The checked state is set before the listener is attached, so restoring it does not write
        // back into the cache.
        switchAuto.setChecked(UserDataCacheManager.getInstance().getMuYuAutoSwitch());
        llAutoClik.setVisibility(UserDataCacheManager.getInstance().getMuYuAutoSwitch()?View.VISIBLE:View.GONE);
        // Writes the new flag, then reads it back to show or hide the auto-click block.
        switchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setMuYuAutoSwitch(isChecked);
                llAutoClik.setVisibility(UserDataCacheManager.getInstance().getMuYuAutoSwitch()?View.VISIBLE:View.GONE);
            }
        });

        // The direction row follows the MuYuBang flag; its own switch keeps its stored value even
        // while the row is hidden.
        llMuyuBangFangxiang.setVisibility(UserDataCacheManager.getInstance().getMuYuBangSwitch()?View.VISIBLE:View.GONE);
        switchMuYuBang.setChecked(UserDataCacheManager.getInstance().getMuYuBangSwitch());
        switchMuYuBang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setMuYuBangSwitch(isChecked);
                llMuyuBangFangxiang.setVisibility(UserDataCacheManager.getInstance().getMuYuBangSwitch()?View.VISIBLE:View.GONE);
            }
        });

        switchMuYuBangFangxiang.setChecked(UserDataCacheManager.getInstance().getMuYuBangLeft());
        switchMuYuBangFangxiang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setMuYuBangLeft(isChecked);
            }
        });

        // Restored before the listener is attached, like the other switches.
        switchTipAudio.setChecked(UserDataCacheManager.getInstance().getMuYuAudioSwitch());
        switchTipAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setMuYuAudioSwitch(isChecked);
            }
        });

        // With 14 spans and 14 items, every MuYuPiFu sits in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 14, LinearLayoutManager.VERTICAL, false);
        recyclerViewConfig.setLayoutManager(gridLayoutManager);
        DividerDecoration dividerDecoration = DividerUtil.linnerDivider(mContext, R.dimen.dp_5, R.color.transparent);
        recyclerViewConfig.addItemDecoration(dividerDecoration);
        // Exactly one entry starts selected when the stored id is 1 to 14; any other stored id
        // leaves none selected. Id 1 is the only entry built with false as the third argument.
        int currentMuYuPifu = UserDataCacheManager.getInstance().getMuYuPiFu();
        muYuPiFuArrayList.add(new MuYuPiFu(1,"",false, 1==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(2,"",true, 2==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(3,"",true, 3==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(4,"",true, 4==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(5,"",true, 5==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(6,"",true, 6==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(7,"",true, 7==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(8,"",true, 8==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(9,"",true, 9==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(10,"",true, 10==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(11,"",true, 11==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(12,"",true, 12==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(13,"",true, 13==currentMuYuPifu));
        muYuPiFuArrayList.add(new MuYuPiFu(14,"",true, 14==currentMuYuPifu));
        muYuPiFuRvAdapter = new MuYuPiFuRvAdapter(mContext,muYuPiFuArrayList);
        muYuPiFuRvAdapter.setonItemClickListener(new MuYuPiFuRvAdapter.OnItemClickListener<MuYuPiFu>() {
            @Override
            public void onItemClick(MuYuPiFu item, int position) {
                // A gated item is blocked unless isReward is true. If CommonBizUtils.isLogin
                // returns false nothing more happens; otherwise a DoubleTipsDialogView offers
                // MemberActivity on submit and does nothing on cancel. Both paths return before
                // the selection loop, so the stored choice stays unchanged.
                if (item.isVip&&UserDataCacheManager.getInstance().isReward()==false){
                    if (!CommonBizUtils.isLogin(mContext)){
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
                    new XPopup.Builder(mContext).asCustom(doubleTipsDialogView).show();
                    return;
                }
                // Selection is rebuilt by id over the whole list: the match gets isSelect true and
                // its id is saved, every other entry is cleared. Example: tapping id 5 while 2 was
                // selected saves 5 and turns 2 off; updateData then refreshes the grid.
                int calRecordSize = muYuPiFuArrayList.size();
                for (int i=0;i<calRecordSize;i++){
                    MuYuPiFu oldMuYuPiFu = muYuPiFuArrayList.get(i);
                    if (oldMuYuPiFu.id ==item.id){
                        oldMuYuPiFu.isSelect = true;
                        UserDataCacheManager.getInstance().setMuYuPiFu(item.id); // 记录木鱼皮肤
                    }else {
                        oldMuYuPiFu.isSelect = false;
                    }
                    muYuPiFuArrayList.set(i,oldMuYuPiFu);
                }
                muYuPiFuRvAdapter.updateData(muYuPiFuArrayList);
            }
        });
        recyclerViewConfig.setAdapter(muYuPiFuRvAdapter);


        // With 11 spans and 11 items, every MuYuYinSe sits in a single row.
        GridLayoutManager gridLayoutManagerYinSe = new GridLayoutManager(mContext, 11, LinearLayoutManager.VERTICAL, false);
        recyclerViewConfigYinSe.setLayoutManager(gridLayoutManagerYinSe);
        DividerDecoration dividerDecorationYinSe = DividerUtil.linnerDivider(mContext, R.dimen.dp_5, R.color.transparent);
        recyclerViewConfigYinSe.addItemDecoration(dividerDecorationYinSe);
        // Ids run from 0 to 10; a stored id outside that range leaves no entry selected. Id 0 is
        // the only entry built with false as the third argument.
        int currentMuYuYinSe = UserDataCacheManager.getInstance().getMuYuYinSe();
        muYuYinseArrayList.add(new MuYuYinSe(0,"",false, 0==currentMuYuYinSe));
        muYuYinseArrayList.add(new MuYuYinSe(1,"",true, 1==currentMuYuYinSe));
        muYuYinseArrayList.add(new MuYuYinSe(2,"",true, 2==currentMuYuYinSe));
        muYuYinseArrayList.add(new MuYuYinSe(3,"",true, 3==currentMuYuYinSe));
        muYuYinseArrayList.add(new MuYuYinSe(4,"",true, 4==currentMuYuYinSe));
        muYuYinseArrayList.add(new MuYuYinSe(5,"",true, 5==currentMuYuYinSe));
        muYuYinseArrayList.add(new MuYuYinSe(6,"",true, 6==currentMuYuYinSe));
        muYuYinseArrayList.add(new MuYuYinSe(7,"",true, 7==currentMuYuYinSe));
        muYuYinseArrayList.add(new MuYuYinSe(8,"",true, 8==currentMuYuYinSe));
        muYuYinseArrayList.add(new MuYuYinSe(9,"",true, 9==currentMuYuYinSe));
        muYuYinseArrayList.add(new MuYuYinSe(10,"",true, 10==currentMuYuYinSe));
        muYuYinSeRvAdapter = new MuYuYinSeRvAdapter(mContext,muYuYinseArrayList);
        muYuYinSeRvAdapter.setonItemClickListener(new MuYuYinSeRvAdapter.OnItemClickListener<MuYuYinSe>() {
            @Override
            public void onItemClick(MuYuYinSe item, int position) {
                // Same gate as the MuYuPiFu grid, with its own tip text.
                if (item.isVip&&UserDataCacheManager.getInstance().isReward()==false){
                    if (!CommonBizUtils.isLogin(mContext)){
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
                    new XPopup.Builder(mContext).asCustom(doubleTipsDialogView).show();
                    return;
                }
                // Same id-based rebuild as the MuYuPiFu grid; only the matching id is written with
                // setMuYuYinSe.
                int calRecordSize = muYuYinseArrayList.size();
                for (int i=0;i<calRecordSize;i++){
                    MuYuYinSe oldMuYuYinse = muYuYinseArrayList.get(i);
                    if (oldMuYuYinse.id ==item.id){
                        oldMuYuYinse.isSelect = true;
                        UserDataCacheManager.getInstance().setMuYuYinSe(item.id); // 记录木鱼音色
                    }else {
                        oldMuYuYinse.isSelect = false;
                    }
                    muYuYinseArrayList.set(i,oldMuYuYinse);
                }
                muYuYinSeRvAdapter.updateData(muYuYinseArrayList);
            }
        });
        recyclerViewConfigYinSe.setAdapter(muYuYinSeRvAdapter);

        // Runs before the edit texts are filled, so the tabs and the visible field match the
        // stored type when the popup opens.
        setAutoClickView();
        etClickNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text stores 0; anything else goes through Integer.parseInt, so the stored
                // count follows each keystroke, e.g. typing 1 then 2 stores 1 and then 12.
                if (s.length()>0){
                    UserDataCacheManager.getInstance().setMuYuAutoClickNumber(Integer.parseInt(s.toString()));
                }else{
                    UserDataCacheManager.getInstance().setMuYuAutoClickNumber(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // The watcher is attached before setText, so restoring the text fires onTextChanged and
        // writes the same number back. A stored 0 is shown as an empty field, which the watcher
        // maps back to 0.
        etClickNumber.setText(UserDataCacheManager.getInstance().getMuYuAutoClickNumber()==0?"":String.valueOf(UserDataCacheManager.getInstance().getMuYuAutoClickNumber()));

        etClickTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the click number: empty stores 0, otherwise the parsed value.
                if (s.length()>0){
                    UserDataCacheManager.getInstance().setMuYuAutoClickTime(Integer.parseInt(s.toString()));
                }else{
                    UserDataCacheManager.getInstance().setMuYuAutoClickTime(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // Same restore order as etClickNumber: stored 0 shows as empty, and the watcher writes the
        // value back.
        etClickTime.setText(UserDataCacheManager.getInstance().getMuYuAutoClickTime()==0?"":String.valueOf(UserDataCacheManager.getInstance().getMuYuAutoClickTime()));

        // 进度以 0.1 秒为单位
        sbClickIntervalTime.setMax(30);
        // The stored value is used directly as progress, and SeekBar clamps it to the max of 30,
        // i.e. 3.0 seconds. The listener is attached afterwards, so this call does not write back.
        sbClickIntervalTime.setProgress(UserDataCacheManager.getInstance().getMuYuIntervalTime());
        // Divides by 10f to turn tenths into seconds: progress 15 gives 1.5, which is passed to
        // CalcUtils.getOnePointMoney and suffixed with 秒.
        tvClickIntervalTime.setText(new StringBuffer().append(CalcUtils.getOnePointMoney(UserDataCacheManager.getInstance().getMuYuIntervalTime() / 10f)).append("秒").toString());
        sbClickIntervalTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is saved at once, whether or not fromUser is set, so the stored
                // interval always lies between 0 and 30.
                UserDataCacheManager.getInstance().setMuYuIntervalTime(progress);
                tvClickIntervalTime.setText(new StringBuffer().append(CalcUtils.getOnePointMoney(UserDataCacheManager.getInstance().getMuYuIntervalTime() / 10f)).append("秒").toString());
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
     * Adds nothing to the base behaviour; clickListener.exit is not called here, only from the
     * finish button.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_muyu_setting;
    }

}
