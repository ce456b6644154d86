/*
 * Shows a centered popup holding a looping image banner built from a list of CustomerAd entries.
 * The first time each page is shown, it is reported through CustomerAdUtils.lookAd. Tapping an
 * image reports the ad through clickAd, notifies the listener and closes the popup, while the
 * close button notifies onClickClose and closes it. The disposables those report calls hand back
 * are collected in mSubscriptions and disposed when the popup is dismissed. The ad list has to be
 * given to the constructor, because onCreate reads it for the first-page report and for the
 * adapter.
 */
package com.weltario.muyu.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.weltario.lib.imageloader.CommonImageLoader;
import com.weltario.muyu.R;
import com.weltario.muyu.bean.customerad.CustomerAd;
import com.weltario.muyu.utils.CustomerAdUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChaPingAdDialogView extends CenterPopupView implements View.OnClickListener {
    private final Context mContext;
    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.layout_chaping_ad_dialog_ad_banner)Banner adBanner;

    private SubmitListener submitListener;

    /**
     * The constructor replaces this empty default with the caller's list, which onCreate and the
     * page listener then index by banner position.
     */
    public List<CustomerAd> adlist = new ArrayList<>();

    /**
     * Keys are page positions as strings and the value is always "1", so only presence matters.
     * Each position is reported at most once per popup: paging 0, 1, 0 gives two lookAd calls, not
     * three.
     */
    public HashMap<String,String> shownPositions = new HashMap<>();

    /**
     * Passed into every CustomerAdUtils call so the work they start can be cancelled together in
     * onDismiss.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<Disposable>();

    public ChaPingAdDialogView(Context context, List<CustomerAd> adlist) {
        super(context);
        this.mContext = context;
        this.adlist = adlist;
    }

    /**
     * Only the close id is bound to this handler; clicks arrive through the binding class's
     * debouncing listener.
     */
    @OnClick({R.id.layout_chaping_ad_dialog_iv_close})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_chaping_ad_dialog_iv_close:
                if (submitListener != null) {
                    // The listener is optional and is notified before the popup closes.
                    submitListener.onClickClose();
                }
                dismiss();
                break;
        }
    }

    public void setOnClickSubmitListener(SubmitListener submitListener){
        this.submitListener = submitListener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Dragging is allowed, but back press and outside touches do not close the popup, so only
        // the close button or an ad tap dismisses it.
        popupInfo.enableDrag = true;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;

        // Has to run before adBanner is touched, since binding is what assigns it.
        ButterKnife.bind(this);

        // Pages advance every 5000 ms.
        adBanner.setLoopTime(5000);
        adBanner.setBannerRound(10);

        // Reports page 0 up front and marks it, so a later onPageSelected for position 0 does not
        // report it again. An empty list skips this step.
        if (adlist.size()>0 &&!shownPositions.containsKey(String.valueOf(0))){
            shownPositions.put(String.valueOf(0), String.valueOf(1));
            CustomerAdUtils.lookAd(adlist.get(0), mSubscriptions);
        }
        adBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("dddddddd", "onPageSelected xp adBanner position:"+position);
                // The position serves both as the dedupe key and as the index into adlist.
                if (!shownPositions.containsKey(String.valueOf(position))){
                    shownPositions.put(String.valueOf(position), String.valueOf(1));
                    Log.i("dddddddd", "onPageSelected xp updateAdLookOrClick:"+position);
                    CustomerAdUtils.lookAd(adlist.get(position), mSubscriptions);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter draws each CustomerAd as an image, and setIndicator adds circle dots under
        // the banner.
        adBanner
                .setAdapter(new BannerImageAdapter<CustomerAd>(adlist) {
                    @Override
                    public void onBindView(BannerImageHolder holder, CustomerAd data, int position, int size) {
                        // A null or empty adImg skips the image request and shows the loading
                        // image directly.
                        if (!TextUtils.isEmpty(data.adImg)) {
                            CommonImageLoader.getInstance().load(data.adImg).error(R.mipmap.icon_bg_loading)
                                    .placeholder(R.mipmap.icon_bg_loading)
                                    .into(holder.imageView);
                            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }else {
                            holder.imageView.setImageResource(R.mipmap.icon_bg_loading);
                        }
                        // The listener is set on every bind, so a reused holder always reports the
                        // ad it currently shows.
                        holder.imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Order on tap: report the click, notify the listener, then
                                // dismiss, which also disposes the report subscriptions.
                                CustomerAdUtils.clickAd(mContext,data,mSubscriptions);
                                if (submitListener != null) {
                                    submitListener.onClickSubmit();
                                }
                                dismiss();
                            }
                        });
                    }
                }).setIndicator(new CircleIndicator(mContext));
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Skips null and already-disposed entries, then clears the list so it holds no finished
        // subscriptions.
        if (mSubscriptions!=null) {
            for (Disposable subscription : mSubscriptions) {
                if (subscription!=null&&!subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            mSubscriptions.clear();
        }
    }

    @Override
    protected int getImplLayoutId() {
        // The layout has to contain the banner and close-button ids that the binding class looks
        // up.
        return R.layout.layout_chaping_ad_dialog;
    }

    /**
     * 点击确定的监听
     */
    public interface SubmitListener{
        void onClickSubmit();
        void onClickClose();
    }
}
