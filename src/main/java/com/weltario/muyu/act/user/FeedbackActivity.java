/*
 * Sends free-text feedback to the server. Submit trims the text, refuses empty input with a toast,
 * then posts it through MYEnpcryptionRetrofitWrapper while a loading dialog shows. On success it
 * thanks the user and closes. On failure it hides the dialog and shows the error message, and the
 * typed text stays in the field for another try.
 */
package com.weltario.muyu.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltario.lib.act.BaseActivity;
import com.weltario.muyu.R;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.MYRetrofitUtil;
import com.weltario.muyu.view.view.CustomerToast;

import io.reactivex.functions.Consumer;

/*
意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.act_feedback_etContent)
    EditText etContent;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.act_feedback_ivBack, R.id.act_feedback_tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_feedback_ivBack:
                finish();
                break;
            case R.id.act_feedback_tvSubmit:
                // Input of only spaces trims to empty, so it is refused here and no request is
                // sent.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    CustomerToast.showToast(mContext, "请输入反馈内容", false);
                    return;
                }
                addFeedback(content);
                break;
        }
    }

    /**
     * The loading dialog shown here is hidden in both callbacks, so every outcome of the request
     * clears it before any toast or finish.
     */
    private void addFeedback(String content) {
        showLoadDialog();
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().addFeedback(content)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideLoadDialog();
                        CustomerToast.showToast(mContext, "感谢您的反馈", false);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // An APIException carries its own message field; any other error, such as
                        // a network failure, falls back to the Throwable's getMessage.
                        if (throwable instanceof MYRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((MYRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_feedback;
    }
}
