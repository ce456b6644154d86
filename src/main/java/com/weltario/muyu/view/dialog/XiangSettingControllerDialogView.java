/*
 * The time buttons store a minute value and then repaint all four backgrounds from storage, so the
 * stored setting decides the highlight. Views are bound in onCreate, so any use of the fields has
 * to wait until then. Drag, back and outside taps are turned off, which leaves the finish button
 * as the user's way to close the sheet.
 */
package com.weltario.muyu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.muyu.R;
import com.weltario.muyu.act.user.CustomerTanMuActivity;
import com.weltario.muyu.act.user.CustomerTanZiActivity;
import com.weltario.muyu.common.UserDataCacheManager;

/**
 * Bottom sheet for the incense settings: auto incense, the burn time in minutes, and the floating
 * text and bullet comments. Each change is written to UserDataCacheManager at once.
 */
public class XiangSettingControllerDialogView extends BottomPopupView {

    /**
     * Notified only from the finish button, after the sheet has started to dismiss.
     */
    public interface ClickListener {
        void exit();
    }

    @BindView(R.id.dialog_xiang_setting_auto)
    Switch switchAuto;
    @BindView(R.id.dialog_xiang_setting_time1)
    TextView tvTime1;
    @BindView(R.id.dialog_xiang_setting_time3)
    TextView tvTime3;
    @BindView(R.id.dialog_xiang_setting_time5)
    TextView tvTime5;
    @BindView(R.id.dialog_xiang_setting_time10)
    TextView tvTime10;

    /**
     * Kept so the click handler can start CustomerTanZiActivity and CustomerTanMuActivity.
     */
    private final Context mContext;
    private ClickListener clickListener;

    public XiangSettingControllerDialogView(Context context) {
        super(context);
        mContext = context;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * One handler serves all seven ids. Ids not listed here never reach it, so the switch needs no
     * default branch.
     */
    @OnClick({R.id.dialog_xiang_setting_finish, R.id.dialog_xiang_setting_time1, R.id.dialog_xiang_setting_time3,
            R.id.dialog_xiang_setting_time5, R.id.dialog_xiang_setting_time10,
            R.id.dialog_xiang_setting_llCustomerTanZi, R.id.dialog_xiang_setting_llCustomerTanMu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_xiang_setting_finish:
                dismiss();
                // With no listener set, finish only dismisses the sheet.
                if (clickListener != null) {
                    clickListener.exit();
                }
                break;
            case R.id.dialog_xiang_setting_time1:
                // Example: tapping the 3 button stores 3, setTimeView then reads 3, and only
                // tvTime3 gets the selected background.
                UserDataCacheManager.getInstance().setXiangTime(1);
                setTimeView();
                break;
            case R.id.dialog_xiang_setting_time3:
                UserDataCacheManager.getInstance().setXiangTime(3);
                setTimeView();
                break;
            case R.id.dialog_xiang_setting_time5:
                UserDataCacheManager.getInstance().setXiangTime(5);
                setTimeView();
                break;
            case R.id.dialog_xiang_setting_time10:
                UserDataCacheManager.getInstance().setXiangTime(10);
                setTimeView();
                break;
            case R.id.dialog_xiang_setting_llCustomerTanZi:
                // The sheet is not dismissed before the activity starts.
                CustomerTanZiActivity.startActivity(mContext);
                break;
            case R.id.dialog_xiang_setting_llCustomerTanMu:
                CustomerTanMuActivity.startActivity(mContext);
                break;
        }
    }

    // Only the stored burn time gets the selected background.
    private void setTimeView() {
        // A stored value other than 1, 3, 5 or 10 leaves all four buttons with the default
        // background.
        int time = UserDataCacheManager.getInstance().getXiangTime();
        tvTime1.setBackgroundResource(time == 1 ? R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
        tvTime3.setBackgroundResource(time == 3 ? R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
        tvTime5.setBackgroundResource(time == 5 ? R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
        tvTime10.setBackgroundResource(time == 10 ? R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // Binding has to come before the setChecked and setTimeView calls below, which use the
        // bound views.
        ButterKnife.bind(this);

        // setChecked runs before the listener is attached, so loading the saved value does not
        // call setXiangAutoSwitch.
        switchAuto.setChecked(UserDataCacheManager.getInstance().getXiangAutoSwitch());
        switchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is written at once. There is no save step, so finish only closes
                // the sheet.
                UserDataCacheManager.getInstance().setXiangAutoSwitch(isChecked);
            }
        });
        // Paints the initial highlight from the stored burn time.
        setTimeView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_xiang_setting;
    }
}
