/*
 * The view is inflated and bound in onCreateView, where initData also runs. lazyLoad is called on
 * every resume and on every hide or show, with no checks of its own. Subclasses therefore have to
 * test isInit, isVisible and isLoad themselves to load only once and only when shown.
 * Subscriptions live until onDestroy rather than onDestroyView, so they outlive a destroyed and
 * recreated view.
 */
package com.weltario.lib.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the tab fragments: inflates getChildViewLayoutRes, binds it, calls initData, and calls
 * lazyLoad whenever the view is ready (isInit) or the fragment becomes visible (isVisible);
 * subclasses set isLoad after their first load.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();
    /**
     * True from the end of onCreateView until onDestroyView.
     */
    protected boolean isInit;
    /**
     * Follows the hidden state, not the lifecycle. A hidden fragment stays resumed but reports
     * false here.
     */
    protected boolean isVisible;
    /**
     * Never set here; subclasses own it.
     */
    protected boolean isLoad;
    private Unbinder unbinder;
    private ProgressDialog loadDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getChildViewLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData runs before isInit becomes true and before the view is attached to its
        // container.
        initData(savedInstanceState);
        isInit = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is added hidden, such as an inactive tab, is still resumed, so isHidden
        // has to be checked here.
        isVisible = !isHidden();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires on hide and show transactions only, not on resume, which is why both callbacks
        // call lazyLoad.
        isVisible = !hidden;
        lazyLoad();
    }

    protected abstract int getChildViewLayoutRes();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void lazyLoad();

    public void showLoadDialog() {
        // Built on the context saved in onAttach, so it must not be called before the fragment is
        // attached. Its message is fixed when it is first created.
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(mContext);
            loadDialog.setCancelable(false);
            loadDialog.setMessage("加载中...");
        }
        loadDialog.show();
    }

    public void hideLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadDialog();
        // Cleared so that a lazyLoad call while no view exists can be told apart from one with a
        // view.
        isInit = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Disposed here rather than in onDestroyView, so requests survive view recreation. Any add
        // after this point is disposed immediately.
        mSubscriptions.dispose();
        super.onDestroy();
    }
}
