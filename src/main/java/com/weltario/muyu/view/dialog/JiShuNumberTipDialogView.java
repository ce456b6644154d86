/*
 * Adds nothing to DoubleTipsDialogView beyond the fixed message passed to its constructor.
 */
package com.weltario.muyu.view.dialog;

import android.content.Context;

/**
 * 计数数量已达上限时的提示，确定去扩容
 */
public class JiShuNumberTipDialogView extends DoubleTipsDialogView {

    public JiShuNumberTipDialogView(Context context) {
        super(context, "计数数量已达上限，扩容后可新建更多计数");
    }
}
