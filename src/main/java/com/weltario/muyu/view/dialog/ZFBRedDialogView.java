/*
 * Centered popup whose only bound action is the close button. A tap dismisses the popup and then
 * calls exit() on the optional ClickListener. onCreate binds the views with ButterKnife once the
 * layout is in place, and that binding is what routes the close click to onClick.
 */
package com.weltario.muyu.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.muyu.R;

//支付宝红包
public class ZFBRedDialogView extends CenterPopupView implements View.OnClickListener {

    /**
     * May stay null; onClick checks it before calling exit().
     */
    private ClickListener clickListener;

    public ZFBRedDialogView(Context context) {
        super(context);
    }

    @OnClick({R.id.layout_zfb_red_dialog_close})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_zfb_red_dialog_close:
                dismiss();
                if (clickListener != null) {
                    clickListener.exit();
                }
                break;
        }
    }

    public interface ClickListener {
        void exit();
    }

    /**
     * This overload takes the dialog's own ClickListener, not a View.OnClickListener.
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run after super.onCreate so the layout from getImplLayoutId already holds the close
        // view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_zfb_red_dialog;
    }
}
