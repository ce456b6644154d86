// Stand-in for DMLib2's DMTextureView (com.xujiaji.dmlib2): a bullet-comment surface whose added views float across it.
package com.xujiaji.dmlib2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xujiaji.dmlib2.Controller;

public class DMTextureView extends FrameLayout {
    private final Controller controller;

    public DMTextureView(Context context) {
        this(context, null);
    }

    public DMTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
        controller = new Controller(this);
    }

    public Controller getController() {
        return controller;
    }
}
