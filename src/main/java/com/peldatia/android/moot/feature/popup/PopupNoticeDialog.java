/*
 * Shows a full-screen popup notice dialog with a "don't show again" button, a close button and up
 * to two optional action buttons. The static show() factory checks the stored suppressed notice
 * number first; it returns null for a suppressed notice, and otherwise returns a configured dialog
 * that has not yet been shown. onCreate sets up the window, restores the notice from saved state
 * if one exists, and then inflates and binds the layout. Clicks on the action buttons go to the
 * caller's listener before the dialog dismisses itself.
 */
package com.peldatia.android.moot.feature.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.etc.PopupNotice;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.databinding.DlgEventPopupNoticeBinding;

public class PopupNoticeDialog extends Dialog implements DialogInterface.OnDismissListener {

    DlgEventPopupNoticeBinding binding;
    private View.OnClickListener buttonListener;
    private PopupNotice notice;

    public PopupNoticeDialog(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public PopupNoticeDialog(Context context, int theme) {
        super(context, theme);
    }

    PopupNotice getNotice() {
        return notice;
    }

    /**
     * Returns null when the notice's number equals the one saved by the "don't show" button, so
     * callers must handle null. The dialog is only built here; the caller has to call show() on
     * it, which is what triggers onCreate.
     */
    public static PopupNoticeDialog show(Activity activity, PopupNotice eventPopup, View.OnClickListener buttonListener) {
        if(AccountPreference.prefs().getPopupNoticeDontShow() == eventPopup.getNoticeNo()){
            return null;
        }

        // The one-argument constructor applies the translucent, no-title, fullscreen theme.
        PopupNoticeDialog popupDialog = new PopupNoticeDialog(activity);
        // The notice and listener must be set before the dialog is shown, because onCreate reads
        // both while binding the layout.
        popupDialog.setNotice(eventPopup);
        popupDialog.setButtonListener(buttonListener);
        return popupDialog;
    }

    void setButtonListener(View.OnClickListener listener) {
        this.buttonListener = listener;
    }

    void setNotice(PopupNotice notice) {
        this.notice = notice;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new LayoutParams object replaces the window's attributes entirely, so the flags, dim
        // amount, gravity and animation set here are the only ones that apply.
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // With FLAG_DIM_BEHIND set, 0.9 darkens the content behind the dialog almost completely.
        windowParams.dimAmount = 0.9f;
        windowParams.gravity = Gravity.CENTER_VERTICAL;
        windowParams.windowAnimations = R.style.CustomDialog_Animation;
        // The transparent background lets the layout's own shape show, instead of the theme's
        // window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setAttributes(windowParams);

        // On re-creation, the notice saved by onSaveInstanceState under the same key replaces the
        // field, so binding still has data.
        if (savedInstanceState != null) {
            notice = savedInstanceState.getParcelable("event_popup_achievement");
        }

        setOnDismissListener(this);
        // Cancelling, for example with the back key, is routed to dismiss(), so it ends the same
        // way as the close button.
        setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
        // Touches outside do not close the dialog; onTouchEvent below also consumes every touch
        // the window receives.
        setCanceledOnTouchOutside(false);

        initBinding();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    void initBinding() {
        // The layout is inflated with no parent, and setContentView then attaches its root as the
        // dialog content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dlg_event_popup_notice, null, false);
        setContentView(binding.getRoot());
        // Binding comes after setContentView and before the listeners are attached;
        // setupClickListeners dereferences notice, so notice must be non-null by now.
        bindNotice();
        setupClickListeners();
    }

    protected void bindNotice() {
        binding.setNotice(getNotice());
    }

    protected void setupClickListeners() {
        binding.dontShowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves this notice's number so that a later show() call for the same notice
                // returns null.
                int noticeNo = notice.getNoticeNo();
                AccountPreference.prefs().setPopupNoticeDontShow(noticeNo);
                dismiss();
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // The optional buttons get a listener only when the notice defines them; otherwise their
        // clicks do nothing here.
        if (notice.hasFirstButton()) {
            // The button's data is stored as the view tag, so the shared buttonListener can tell
            // the two buttons apart with v.getTag().
            binding.firstButton.setTag(notice.getFirstButton());
            binding.firstButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The caller's listener runs first, and the dialog closes whether or not a
                    // listener was supplied.
                    if(buttonListener != null){
                        buttonListener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
        if (notice.hasSecondButton()) {
            binding.secondButton.setTag(notice.getSecondButton());
            binding.secondButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(buttonListener != null){
                        buttonListener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
    }

    public Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        // Stored under the same key that onCreate reads back.
        bundle.putParcelable("event_popup_achievement", notice);
        return bundle;
    }

    public void onDismiss(DialogInterface dialog) {

    }
}
