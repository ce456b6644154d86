package com.weltario.muyu.config;

import android.view.View;
import android.view.ViewGroup;

public class UIUtils {
    /** Takes the view out of the group that holds it, if any, so it can be added elsewhere. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
