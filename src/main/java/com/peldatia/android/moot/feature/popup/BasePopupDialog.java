/*
 * Base for popups that run as activities over a transparent, dimmed window. onCreate is final: it
 * asks for portrait, sets window flags, dim and animation, reads the parcelable popup data from
 * saved state or else from the launch intent under one shared key, and only then calls initContent
 * so subclasses can build views from getPopupData. onSaveInstanceState writes the same key back,
 * and onDestroy disposes the shared subscriptions.
 */
package com.peldatia.android.moot.feature.popup;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.peldatia.android.moot.R;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePopupDialog<VM extends Parcelable> extends Activity implements View.OnClickListener {

    private VM popupData;

    /**
     * Subclasses add their subscriptions here so they all end when the activity is destroyed.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    protected VM getPopupData() {
        return popupData;
    }

    protected void setPopupData(VM popupData) {
        this.popupData = popupData;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screen Orientation
        try {
            // A rejected orientation request throws IllegalStateException; it is ignored so the
            // popup still opens.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ignored) {
        }

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        // NOT_TOUCH_MODAL lets touches outside the window reach what lies behind, while
        // WATCH_OUTSIDE_TOUCH still reports them here as ACTION_OUTSIDE so onTouchEvent can close
        // the popup.
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        lpWindow.dimAmount = getDimAmount();
        lpWindow.windowAnimations = R.style.CustomDialog_Animation;
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setAttributes(lpWindow);

        // Saved state wins over the intent, so a value replaced with setPopupData survives
        // recreation. Either source may yield null.
        if (savedInstanceState != null) {
            popupData = savedInstanceState.getParcelable("event_popup_achievement");
        } else {
            popupData = getIntent().getParcelableExtra("event_popup_achievement");
        }
        initContent(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("event_popup_achievement", popupData);
        super.onSaveInstanceState(outState);
    }

    protected abstract void initContent(Bundle savedInstanceState);

    protected float getDimAmount() {
        return 0.9f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        // Any ACTION_UP that reaches the activity (a tap on the full-screen window's empty space
        // around the card) or ACTION_OUTSIDE (a touch outside the window) finishes it.
        return false;
    }

    @Override
    public void onClick(View v) {
        close();
    }

    /**
     * Subclasses override this to add steps before finishing; onTouchEvent calls finish directly
     * and bypasses it.
     */
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
