// Stand-in for the TSnackbar library (com.androidadvance.topsnackbar, not served by any
// registry): a bar shown at the top of the anchor's window for a while, with an optional action
// and callbacks when it is shown and dismissed.
package com.androidadvance.topsnackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TSnackbar {

    public static abstract class Callback {
        public static final int DISMISS_EVENT_ACTION = 1;
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_MANUAL = 3;

        public void onDismissed(TSnackbar snackbar, int event) {
        }

        public void onShown(TSnackbar snackbar) {
        }
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final ViewGroup parent;
    private final BaseSnackbarLayout view;
    private final int duration;
    private Callback callback;
    private boolean shown;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismiss(Callback.DISMISS_EVENT_TIMEOUT);
        }
    };

    private TSnackbar(ViewGroup parent, BaseSnackbarLayout view, int duration) {
        this.parent = parent;
        this.view = view;
        this.duration = duration;
    }

    /**
     * @param layoutRes a layout whose root is a BaseSnackbarLayout holding snackbar_text and
     *                  snackbar_action
     * @param duration  how long it stays, in milliseconds
     */
    public static TSnackbar make(View anchor, int layoutRes, CharSequence text, int duration) {
        ViewGroup parent = (ViewGroup) anchor.getRootView();
        BaseSnackbarLayout view = (BaseSnackbarLayout) LayoutInflater.from(anchor.getContext()).inflate(layoutRes, parent, false);
        view.getMessageView().setText(text);
        return new TSnackbar(parent, view, duration);
    }

    public TSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public TSnackbar setAction(int textRes, final View.OnClickListener listener) {
        view.getActionView().setText(textRes);
        view.getActionView().setVisibility(View.VISIBLE);
        view.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss(Callback.DISMISS_EVENT_ACTION);
            }
        });
        return this;
    }

    public BaseSnackbarLayout getView() {
        return view;
    }

    public boolean isShown() {
        return shown;
    }

    public void show() {
        if (shown) {
            return;
        }
        shown = true;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // The view is added and onShown fires at once, with no slide-in animation and no manager
        // queueing it behind another bar, unlike the library, whose bar animates in first;
        // duration is used here as plain milliseconds.
        parent.addView(view, params);
        handler.postDelayed(timeout, duration);
        if (callback != null) {
            callback.onShown(this);
        }
    }

    public void dismiss() {
        dismiss(Callback.DISMISS_EVENT_MANUAL);
    }

    private void dismiss(int event) {
        if (!shown) {
            return;
        }
        shown = false;
        handler.removeCallbacks(timeout);
        parent.removeView(view);
        if (callback != null) {
            callback.onDismissed(this, event);
        }
    }
}
