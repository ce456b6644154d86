package com.weltario.muyu.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.weltario.muyu.view.recy.DividerDecoration;

public class DividerUtil {
    /** A divider as thick as the dimension, in the colour. */
    public static DividerDecoration linnerDivider(Context context, int dimenRes, int colorRes) {
        return new DividerDecoration(ContextCompat.getColor(context, colorRes), context.getResources().getDimensionPixelSize(dimenRes));
    }
}
