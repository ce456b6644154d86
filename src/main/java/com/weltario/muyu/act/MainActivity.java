/*
 * initView adds both tab fragments once and wires each tab label to showTab, which flips which
 * fragment shows and which label is selected. initData then runs one ad request. The popup appears
 * only if ads are allowed and the server returns a non-empty list. The fragments are only ever
 * hidden and shown, never replaced, so each keeps its view and state across tab switches.
 */
package com.weltario.muyu.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.weltario.lib.act.BaseActivity;
import com.weltario.muyu.MApp;
import com.weltario.muyu.R;
import com.weltario.muyu.bean.customerad.CustomerAd;
import com.weltario.muyu.frag.IndexFragment;
import com.weltario.muyu.frag.JiShuFragment;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.view.dialog.ChaPingAdDialogView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/** The two tabs: the index page and the counters. */
public class MainActivity extends BaseActivity {
    /**
     * Positions match the tabs array. showTab relies on there being exactly two, because it
     * computes the other tab as 1 - index.
     */
    private final Fragment[] fragments = {new IndexFragment(), new JiShuFragment()};
    private TextView[] tabs;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabs = new TextView[]{findViewById(R.id.act_main_tab_index), findViewById(R.id.act_main_tab_jishu)};
        // commitNow applies the transaction immediately, so both fragments are already added when
        // showTab runs below. Hiding and showing them later triggers BaseFragment.onHiddenChanged
        // and so their lazyLoad.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.act_main_container, fragments[0])
                .add(R.id.act_main_container, fragments[1])
                .hide(fragments[1])
                .commitNow();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // showTab(0) hides fragments[1], shows fragments[0] and marks only the first label as
        // selected.
        showTab(0);
    }

    @Override
    protected void initData() {
        showChaPingAd();
    }

    /** Once after start: the app's own ads in the interstitial, when ads are allowed and the server lists some. */
    private void showChaPingAd() {
        // false for members, and for users who have closed ads for a while.
        if (!MApp.getInstance().isCanAd(true)) {
            return;
        }
        // Kept in mSubscriptions so the request is disposed if the screen is destroyed before the
        // answer arrives.
        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().getCustomerAdList()
                .subscribe(new Consumer<ArrayList<CustomerAd>>() {
                    @Override
                    public void accept(ArrayList<CustomerAd> customerAds) throws Exception {
                        // A null or empty answer shows nothing.
                        if (customerAds != null && !customerAds.isEmpty()) {
                            new XPopup.Builder(mContext).asCustom(new ChaPingAdDialogView(mContext, customerAds)).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request is dropped without any message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    private void showTab(int index) {
        // For index 1 this hides fragments[0] and shows fragments[1].
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[1 - index])
                .show(fragments[index])
                .commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }
}
