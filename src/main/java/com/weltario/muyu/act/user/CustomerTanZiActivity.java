/*
 * Lets the user change the floating text shown on each tap. When data loads, the field is filled
 * from UserDataCacheManager. On Save, the text is trimmed and refused if empty; otherwise it is
 * stored back and the screen closes with a toast.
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
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.view.view.CustomerToast;

/**
 * 自定义飘字：敲击时飘出的文字
 */
public class CustomerTanZiActivity extends BaseActivity {

    @BindView(R.id.act_customer_tanzi_etContent)
    EditText etContent;

    /**
     * The caller's Context must be able to start an activity without a new-task flag, as an
     * Activity can.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CustomerTanZiActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_customer_tanzi;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Fills the field with the stored text, so saving without edits writes the same value
        // back.
        etContent.setText(UserDataCacheManager.getInstance().getTanZi());
    }

    @OnClick({R.id.act_customer_tanzi_ivBack, R.id.act_customer_tanzi_tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_customer_tanzi_ivBack:
                finish();
                break;
            case R.id.act_customer_tanzi_tvSave:
                // Trimming makes input of only spaces count as empty: "   " becomes "" and is
                // refused below, and the stored text stays as it was.
                String tanZi = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(tanZi)) {
                    CustomerToast.showToast(mContext, "飘字不能为空", false);
                    return;
                }
                // The tools read it back in onResume, so the new text shows on return.
                UserDataCacheManager.getInstance().setTanZi(tanZi);
                CustomerToast.showToast(mContext, "保存成功", false);
                finish();
                break;
        }
    }
}
