/*
 * Bottom confirmation popup with a message and cancel/confirm buttons; ClearGongDeDialogView uses
 * it before changing its count. Text passed to the constructor replaces the layout's text in
 * onCreate, but only when it is non-empty. Normally confirm closes the popup and then notifies the
 * listener. When the dismiss flag is false, confirm only notifies, and the caller closes the popup
 * through toDismiss. The listener is optional everywhere.
 */
package com.weltario.muyu.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.muyu.R;
import com.weltario.muyu.utils.CommonBizUtils;

public class DoubleTipsDialogView extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    /**
     * Null when the one-argument constructor is used, which leaves the layout's own message in
     * place.
     */
    private String content;
    //是否点击确定按钮后直接dismiss
    private boolean dismiss = true;

    private SubmitListener submitListener;

    @BindView(R.id.layout_double_tip_dialog_cancel) TextView tvCancel;
    @BindView(R.id.layout_double_tip_dialog_commit) TextView tvSubmit;
    @BindView(R.id.layout_double_tip_dialog_content) TextView tvContent;

    public DoubleTipsDialogView(Context context) {
        super(context);
        mContext = context;
    }

    public DoubleTipsDialogView(Context context,String content) {
        super(context);
        mContext = context;
        this.content = content;
    }

    /**
     * Passing false for dismiss keeps the popup open after confirm, for callers that check
     * something first and then call toDismiss.
     */
    public DoubleTipsDialogView(Context context,String content,boolean dismiss) {
        super(context);
        mContext = context;
        this.content = content;
        this.dismiss = dismiss;
    }


    @OnClick({R.id.layout_double_tip_dialog_cancel,R.id.layout_double_tip_dialog_commit})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_double_tip_dialog_cancel:
                // Cancel always closes the popup first, then notifies the listener if there is
                // one.
                dismiss();
                if (submitListener != null){
                    submitListener.onClickCancel();
                }
                break;
            case R.id.layout_double_tip_dialog_commit:
                // Keep-open mode: onClickSubmit runs with no dismiss and no keyboard close, and
                // the method returns.
                if (!dismiss) {
                    if (submitListener != null){
                        submitListener.onClickSubmit();
                    }
                    return;
                }
                dismiss();
                // Closes any soft keyboard through the clicked button before the listener runs.
                CommonBizUtils.closeSoftInput(view);
                if (submitListener != null){
                    submitListener.onClickSubmit();
                }
                break;
        }
    }

    /**
     * Lets a caller close the popup itself, as needed when confirm does not dismiss.
     */
    public void toDismiss(){
        dismiss();
    }

    /**
     * 弹窗的点击确定和取消的监听
     */
    public interface SubmitListener{
        void onClickSubmit();
        void onClickCancel();
    }

    public void setOnClickSubmitListener(SubmitListener submitListener){
        this.submitListener = submitListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        ButterKnife.bind(this);

        // Null or empty content leaves the layout's default text shown.
        if (!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_double_tips_dialog;
    }
}
