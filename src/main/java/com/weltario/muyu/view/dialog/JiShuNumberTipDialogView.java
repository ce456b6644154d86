package com.weltario.muyu.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.muyu.R;

/*
计数数量已达上限时的提示，确定去扩容
 */
public class JiShuNumberTipDialogView extends CenterPopupView implements View.OnClickListener {

    private SubmitListener submitListener;

    public JiShuNumberTipDialogView(Context context) {
        super(context);
    }

    @OnClick({R.id.layout_jishu_number_tip_cancel,R.id.layout_jishu_number_tip_commit})
    @Override
    public void onClick(View view) {
        dismiss();
        if (submitListener == null){
            return;
        }
        switch (view.getId()){
            case R.id.layout_jishu_number_tip_cancel:
                submitListener.onClickCancel();
                break;
            case R.id.layout_jishu_number_tip_commit:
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
        return R.layout.layout_jishu_number_tip_dialog;
    }
}
