/*
 * Base dialog that holds a view model and a presenter, sets up its window in onCreate, and cleans
 * up in dismiss. onCreate is final: it sets dimming, flags, animation and a transparent
 * background, then calls initView. Any ACTION_UP or ACTION_OUTSIDE touch dismisses the dialog.
 */
package com.peldatia.android.moot.feature.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.moot.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Dialog with ViewModel and Presenter
 *
 */
public abstract class MvpDialog<VM, P extends DialogDismissListener> extends Dialog {

    protected VM getViewModel() {
        return viewModel;
    }

    protected void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    protected P getPresenter() {
        return presenter;
    }

    protected void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * disposables. dismiss() 시 아직 해제되지 않았으면 함께 해제됨
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    protected VM viewModel;
    protected P presenter;

    public MvpDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
            // FLAG_WATCH_OUTSIDE_TOUCH makes outside touches arrive as ACTION_OUTSIDE in
            // onTouchEvent. FLAG_NOT_TOUCH_MODAL lets those touches also reach windows behind.
            lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            // getDimAmount returns 0.9 unless a subclass overrides it.
            lpWindow.dimAmount = getDimAmount();
            lpWindow.windowAnimations = R.style.CustomDialog_Animation;

            if (DeviceUtil.isLollipopOrAbove()) {
                getWindow().setNavigationBarColor(Color.BLACK);
            }

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setAttributes(lpWindow);
        }

        // Runs last, so subclasses build their views in an already configured window.
        initView(savedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected float getDimAmount() {
        return 0.9f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent only receives touches that no view consumed, so a tap on empty
        // dialog area also dismisses.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
        }
        return false;
    }

    @Override
    public void dismiss() {
        // The presenter is notified before the disposables are released and before the window
        // closes.
        if (presenter != null) {
            presenter.onDismiss(this);
        }

        // A disposed CompositeDisposable stays disposed, so anything added to it after dismiss is
        // disposed at once.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.dismiss();
    }
}
