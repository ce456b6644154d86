package com.weltario.muyu.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.muyu.R;

/*
未勾选用户协议时支付前的提示，确定即同意并继续支付
 */
public class TipsMemberDialogView extends CenterPopupView implements View.OnClickListener {

    private SubmitListener submitListener;

    public TipsMemberDialogView(Context context) {
        super(context);
    }

    @OnClick({R.id.layout_tips_member_cancel,R.id.layout_tips_member_commit})
    @Override
    public void onClick(View view) {
        dismiss();
        if (submitListener == null){
            return;
        }
        switch (view.getId()){
            case R.id.layout_tips_member_cancel:
                submitListener.onClickCancel();
                break;
            case R.id.layout_tips_member_commit:
                submitListener.onClickSubmit();
                break;
        }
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
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_tips_member_dialog;
    }
}
