/*
 * Shows the app's name and its installed version. A click either closes the screen or opens the
 * user agreement in WebYXActivity.
 */
package com.weltario.muyu.act.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltario.lib.act.BaseActivity;
import com.weltario.muyu.R;

/*
关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.act_about_tvName)
    TextView tvName;
    @BindView(R.id.act_about_tvVersion)
    TextView tvVersion;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvName.setText(R.string.app_name);
        try {
            // Reads versionName of this app's own package. If the lookup throws
            // NameNotFoundException, the label is left blank instead.
            tvVersion.setText("版本：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.act_about_ivBack, R.id.act_about_tvAgreement})
    public void onClick(View view) {
        // Branches on the clicked view's id; only the two ids named in the OnClick annotation
        // reach this method.
        switch (view.getId()) {
            case R.id.act_about_ivBack:
                finish();
                break;
            case R.id.act_about_tvAgreement:
                // Opens the agreement in WebYXActivity with a fixed title and address.
                WebYXActivity.startActivity(mContext, "用户协议", "http://www.app-site.example/app/privacy.html");
                break;
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_about;
    }
}
