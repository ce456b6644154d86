/*
 * Bottom popup that lets the user subtract from or zero the "today" count held by
 * UserDataCacheManager, and toggle its auto-clear flag. Subtract and clear each open a
 * DoubleTipsDialogView for confirmation. Only that dialog's submit callback writes the new count
 * and refreshes tvTodayGongDe, while this popup stays open. The switch writes to the cache as soon
 * as it changes, and cancel dismisses and then calls the listener.
 */
package com.weltario.muyu.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.muyu.R;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.view.view.CustomerToast;

public class ClearGongDeDialogView extends BottomPopupView implements View.OnClickListener {
    private Context mContext;

    /**
     * Holds the amount to subtract, read again when the confirmation is accepted.
     */
    @BindView(R.id.layout_clear_gongde_et_content)EditText etContent;
    @BindView(R.id.layout_clear_gongde_tvTodayGongDe)TextView tvTodayGongDe;
    @BindView(R.id.layout_clear_gongde_todayAutoClear)Switch switchAuto;

    private SubmitListener submitListener;

    public ClearGongDeDialogView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Three ids route here: cancel, commit (subtract) and the clear-today text.
     */
    @OnClick({R.id.layout_clear_gongde_cancel,R.id.layout_clear_gongde_commit,R.id.layout_clear_gongde_tvTodayClear})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_clear_gongde_cancel:
                dismiss();
                // Called without a null check, so setOnClickSubmitListener has to be called before
                // the user can press cancel.
                submitListener.onClickCancel();
                break;
            case R.id.layout_clear_gongde_commit:
                // Empty input shows a toast and returns, leaving the popup open with no
                // confirmation shown.
                if (TextUtils.isEmpty(etContent.getText().toString())){
                    CustomerToast.showToast(mContext,"减去值不能为空",false);
                    return;
                }
                // The prompt shows the current count and the entered amount, both read at the
                // moment commit is pressed.
                StringBuffer sbString = new StringBuffer();
                sbString.append("当前功德：").append(UserDataCacheManager.getInstance().getTodayGongDe())
                        .append("，您确定减去").append(etContent.getText().toString()).append("功德？");

                DoubleTipsDialogView tipsDialogView = new DoubleTipsDialogView(mContext,sbString.toString());
                tipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // Both the cached count and the field text are read again when the user
                        // confirms, so edits made in between apply. Example: count 120 with input
                        // 30 stores 90.
                        int sumGongDe = UserDataCacheManager.getInstance().getTodayGongDe()-Integer.parseInt(etContent.getText().toString());
                        UserDataCacheManager.getInstance().setTodayGongde(sumGongDe);
                        // The label is refreshed from the cache after the write, not from the
                        // local sum.
                        tvTodayGongDe.setText(UserDataCacheManager.getInstance().getTodayGongDe()+"");
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                // Shown as a separate popup on top; this popup is not dismissed.
                new XPopup.Builder(mContext).asCustom(tipsDialogView).show();

                break;
            case R.id.layout_clear_gongde_tvTodayClear:
                DoubleTipsDialogView clearDialog = new DoubleTipsDialogView(mContext,"您确定清零今日功德？");
                clearDialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // Clearing sets the count to exactly 0, regardless of the input field.
                        UserDataCacheManager.getInstance().setTodayGongde(0);
                        tvTodayGongDe.setText(UserDataCacheManager.getInstance().getTodayGongDe()+"");
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                new XPopup.Builder(mContext).asCustom(clearDialog).show();
                break;
        }
    }



    public interface SubmitListener{
        void onClickCancel();
    }
    public void setOnClickSubmitListener(SubmitListener submitListener){
        this.submitListener = submitListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        // The popup does not move up when the soft keyboard opens for etContent.
        popupInfo.isMoveUpToKeyboard = false;
        ButterKnife.bind(this);

        // Starts from the cached count and flag each time the popup is created.
        tvTodayGongDe.setText(UserDataCacheManager.getInstance().getTodayGongDe()+"");
        // The initial state is set before the listener is attached, so this sync does not write
        // the same value back to the cache.
        switchAuto.setChecked(UserDataCacheManager.getInstance().getTodayGongDeAutoClear());
        switchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setTodayGongDeAutoClear(isChecked);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_clear_gongde;
    }

}
