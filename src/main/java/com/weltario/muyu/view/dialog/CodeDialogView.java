/*
 * Bottom popup with a single text field for entering a code. Commit with empty text shows a toast
 * and keeps the popup open. Commit with text dismisses the popup, closes the soft keyboard and
 * passes the text to onClickSubmit. Cancel dismisses and calls onClickCancel. Both paths call the
 * listener without a null check, so it has to be set before the buttons are used.
 */
package com.weltario.muyu.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.muyu.R;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.view.view.CustomerToast;

public class CodeDialogView extends BottomPopupView implements View.OnClickListener {

    private String content;
    private Context mContext;

    private SubmitListener submitListener;

    @BindView(R.id.layout_code_dialog_cancel) TextView tvCancel;
    @BindView(R.id.layout_code_dialog_commit) TextView tvSubmit;
    @BindView(R.id.layout_tip_dialog_ll_content) LinearLayout llContent;
    /**
     * The entered code is read from here on commit.
     */
    @BindView(R.id.layout_tip_dialog_et_content) EditText etContent;

    /**
     * 这是一种提示信息带输入的dialog,用来输入验证码
     */
    public CodeDialogView(Context context) {
        super(context);
        mContext = context;
    }


    @OnClick({R.id.layout_code_dialog_cancel,R.id.layout_code_dialog_commit})
    @Override
    public void onClick(View view) {
        // Only the cancel and commit ids are bound to this handler.
        switch (view.getId()){
            case R.id.layout_code_dialog_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
            case R.id.layout_code_dialog_commit:
                // An empty string stops here, so onClickSubmit never receives empty text.
                if (TextUtils.isEmpty(etContent.getText().toString())){
                    CustomerToast.showToast(mContext,"验证码不能为空",false);
                    return;
                }
                // The popup is dismissed before the callback runs, and the text is still read from
                // etContent after dismissal.
                dismiss();
                // Uses the clicked button's view to close the keyboard opened for the field.
                CommonBizUtils.closeSoftInput(view);
                submitListener.onClickSubmit(etContent.getText().toString());
                break;
        }
    }

    /**
     * 弹窗的点击确定和取消的监听
     */
    public interface SubmitListener{
        void onClickSubmit(String code);
        void onClickCancel();
    }

    public void setOnClickSubmitListener(SubmitListener submitListener){
        this.submitListener = submitListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        // Dragging is off, and the popup stays in place when the keyboard appears.
        popupInfo.isMoveUpToKeyboard = false;
        ButterKnife.bind(this);
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_code_dialog;
    }
}
