/*
 * Screen helpers: a login gate that opens LoginActivity, a member tip shown at most once per
 * stored push date, and a call that hides the keyboard.
 */
package com.weltario.muyu.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lxj.xpopup.XPopup;
import com.weltario.muyu.act.user.LoginActivity;
import com.weltario.muyu.act.user.MemberActivity;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.view.dialog.DoubleTipsDialogView;

public class CommonBizUtils {

    /** True when logged in; otherwise opens the login screen and returns false. */
    public static boolean isLogin(Context context) {
        if (UserDataCacheManager.getInstance().isLogin()) {
            return true;
        }
        // The false return tells the caller to stop here. No result comes back from the login
        // screen through this method.
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * Members get no tip (false). Others see the member tip once a day, leading to MemberActivity,
     * and the caller stops there (true).
     */
    public static boolean showMemberTip(final Context context) {
        if (UserDataCacheManager.getInstance().isReward() || !UserDataCacheManager.getInstance().isDiffPushDate()) {
            return false;
        }
        // The date is stored before the dialog shows, so a cancelled tip still counts as the day's
        // one showing.
        UserDataCacheManager.getInstance().setPushDate();
        DoubleTipsDialogView dialog = new DoubleTipsDialogView(context, "开通会员，解锁全部皮肤、音色与背景音乐");
        dialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                MemberActivity.startAct(context);
            }

            @Override
            public void onClickCancel() {
            }
        });
        // show() returns before the user picks a button, so true only means the tip was put up.
        new XPopup.Builder(context).asCustom(dialog).show();
        return true;
    }

    public static void closeSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case nothing happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
