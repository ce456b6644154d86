/*
 * onCreate fixes the order for every subclass: set the content, bind views, then initView, then
 * initData, so both hooks can use bound views. One loading dialog is created on first use and
 * reused with a new message each time. onDestroy tears down the dialog, the subscriptions and the
 * bindings before the platform's own destroy runs.
 */
package com.weltario.lib.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every screen: inflates getChildContentLayoutRes, binds its views, then calls initView
 * and initData; subscriptions added to mSubscriptions are disposed on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to the activity itself in onCreate, before either hook runs.
     */
    protected Context mContext;
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();
    private Unbinder unbinder;
    private ProgressDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Binding has to follow setContentView, because the views are looked up inside the
        // inflated content.
        setContentView(getChildContentLayoutRes());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    protected abstract int getChildContentLayoutRes();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    public void showLoadDialog() {
        showLoadDialog("加载中...");
    }

    public void showLoadDialog(String message) {
        if (isFinishing()) {
            return;
        }
        // Created once per activity and not cancellable by the user, so only hideLoadDialog or
        // onDestroy closes it.
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            loadDialog.setCancelable(false);
        }
        loadDialog.setMessage(message);
        loadDialog.show();
    }

    public void hideLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a showing loading dialog before the activity goes away.
        hideLoadDialog();
        // A disposed CompositeDisposable also disposes anything added to it later, so a request a
        // subclass starts after destroy is cancelled at once.
        mSubscriptions.dispose();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
