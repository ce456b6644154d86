package com.weltario.lib.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.weltario.muyu.MApp;

/** Short toasts in the middle of the screen. */
public class ToastUtil {
    public static void showMidleToast(String message) {
        Toast toast = Toast.makeText(MApp.getInstance(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
