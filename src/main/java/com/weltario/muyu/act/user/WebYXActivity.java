/*
 * Shows a titled web page. startActivity packs a title and a URL into the intent. After the base
 * class sets the layout and binds the views, initView sets up the WebView and initData reads both
 * extras back to fill the title bar and load the page. The back icon finishes the screen, and
 * onDestroy releases the WebView.
 */
package com.weltario.muyu.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltario.lib.act.BaseActivity;
import com.weltario.muyu.R;
import com.weltario.muyu.utils.FStatusBarUtil;

/*
协议等网页
 */
public class WebYXActivity extends BaseActivity {
    @BindView(R.id.act_web_yx_tvTitle)
    TextView tvTitle;
    @BindView(R.id.act_web_yx_webView)
    WebView webView;

    /**
     * The keys "title" and "url" must match the ones initData reads back.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebYXActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_web_yx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // The title bar shows whatever title startActivity was given for this launch.
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.act_web_yx_ivBack)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView when the screen closes; the WebView must not be used after this
        // call.
        webView.destroy();
        super.onDestroy();
    }
}
