/*
 * Signs a user in with a phone code, using two requests. Tapping send-code trims the number,
 * refuses an empty one, closes the keyboard and asks the server to send a code. Only on success
 * does an XPopup dialog open for the code. Submitting it calls login with the same phone, which
 * saves the returned LoginResp, marks the phone as set and restarts MainActivity in a fresh task.
 * Each request shows the loading dialog and hides it in both callbacks, and errors go through
 * showError.
 */
package com.weltario.muyu.act.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.weltario.lib.act.BaseActivity;
import com.weltario.lib.utils.ToastUtil;
import com.weltario.muyu.R;
import com.weltario.muyu.act.MainActivity;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.MYRetrofitUtil;
import com.weltario.muyu.http.resp.LoginResp;
import com.weltario.muyu.utils.CommonBizUtils;
import com.weltario.muyu.view.dialog.CodeDialogView;
import com.weltario.muyu.view.view.CustomerToast;

import io.reactivex.functions.Consumer;

/*
手机号登录：服务端发验证码，输入验证码后登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.act_login_etPhone)
    EditText etPhone;
    @BindView(R.id.act_login_tvSendCode)
    TextView tvSendCode;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.act_login_tvSendCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_login_tvSendCode:
                // Only emptiness is checked here; any problem with the number comes back from the
                // server and is shown by showError.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CustomerToast.showToast(mContext, "手机号不能为空", false);
                    return;
                }
                // Closes the soft keyboard through the tapped view before the request starts.
                CommonBizUtils.closeSoftInput(view);
                sendLoginCode(phone);
                break;
        }
    }

    //发送验证码，成功后弹出验证码输入框
    private void sendLoginCode(final String phone) {
        showLoadDialog();
        // phone is final so the success callback can pass the same number on to the code dialog.
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().sendLoginCode(phone)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideLoadDialog();
                        showCodeDialog(phone);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        showError(throwable);
                    }
                }));
    }

    /**
     * A new dialog is built on each successful send. Cancelling it does nothing, so the user can
     * tap send-code again to ask for a new code.
     */
    private void showCodeDialog(final String phone) {
        CodeDialogView codeDialogView = new CodeDialogView(mContext);
        codeDialogView.setOnClickSubmitListener(new CodeDialogView.SubmitListener() {
            @Override
            public void onClickSubmit(String code) {
                // The code is passed on as the dialog hands it over, with no check in this class.
                login(phone, code);
            }

            @Override
            public void onClickCancel() {
            }
        });
        new XPopup.Builder(mContext).asCustom(codeDialogView).show();
    }

    /**
     * 验证码登录，保存登录信息后回到首页。The main screen starts afresh, as after logout, so the
     * index page loads the user's merit, and a login reached through tokenInvalidTip (which
     * cleared the task) does not leave the app empty.
     */
    private void login(String phone, String code) {
        showLoadDialog();
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().login(phone, code)
                .subscribe(new Consumer<LoginResp>() {
                    @Override
                    public void accept(LoginResp loginResp) throws Exception {
                        hideLoadDialog();
                        // Login info is saved before MainActivity starts, so the new task already
                        // sees the signed-in user.
                        UserDataCacheManager.getInstance().saveLoginInfo(loginResp);
                        UserDataCacheManager.getInstance().setPhone(true);
                        ToastUtil.showMidleToast("登录成功");
                        Intent intent = new Intent(mContext, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task,
                        // including any earlier MainActivity, before the new one starts.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        showError(throwable);
                    }
                }));
    }

    /**
     * APIException supplies its own message field; other errors use getMessage.
     */
    private void showError(Throwable throwable) {
        if (throwable instanceof MYRetrofitUtil.APIException) {
            CustomerToast.showToast(mContext, ((MYRetrofitUtil.APIException) throwable).message, false);
        } else {
            CustomerToast.showToast(mContext, throwable.getMessage(), false);
        }
    }
}
