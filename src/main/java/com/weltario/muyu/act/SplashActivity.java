package com.weltario.muyu.act;

import android.content.Intent;
import android.os.Bundle;

import com.weltario.lib.act.BaseActivity;
import com.weltario.muyu.R;

/** Launcher: opens the main screen, shows the splash ad screen over it, and closes. */
public class SplashActivity extends BaseActivity {
    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        startActivity(new Intent(this, MainActivity.class));
        startActivity(new Intent(this, SplashRepeatActivity.class));
        finish();
    }
}
