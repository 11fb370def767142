/*
 * Shows a borderless, untitled progress dialog with a transparent background on a given Activity,
 * and later queries or dismisses it through static state. The show variants share one construction
 * sequence and differ only in dim amount, cancel listener, back-key cancelability and an optional
 * text. Each records the new dialog in dialogRef and sets the shared flag only after show()
 * returns, so a failed show leaves the helper free to try again. isShowing and dismiss act on the
 * last recorded dialog.
 */
package com.peldatia.android.commons.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.log.Logger;

import java.lang.ref.WeakReference;

/**
 * Tracks a single progress dialog app-wide; while one is showing, further show calls are ignored
 * until dismiss resets the flag.
 */
public class ProgressDialogHelper {
    private static final Logger log = Logger.forTag("ProgressDialogHelper");
    /**
     * Only dismiss clears this flag; cancelling the dialog by back key does not. After a user
     * cancel, every show call is ignored until dismiss runs.
     */
    private static boolean showing = false;
    /**
     * Weak so the dialog and its Activity can be collected if dismiss is never called.
     */
    private static WeakReference<Dialog> dialogRef;

    public static void show(final Activity activity) {
        // Without a live window the dialog could not be attached, so the call returns without
        // doing anything.
        if(activity != null && activity.getWindow() != null && !showing){
            try {
                View view = activity.getLayoutInflater().inflate(AppResources.layout.dlg_progress, null);
                Dialog dialog = new Dialog(activity);
                dialog.getWindow().setBackgroundDrawableResource(AppResources.drawable.transparent_background);
                // The no-title feature is requested before setContentView, which Android requires
                // for window features.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                // Touching outside never closes the dialog. This variant also leaves the Dialog
                // default of back-key cancel unchanged.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialogRef = new WeakReference<Dialog>(dialog);
                showing = true;
            } catch(Exception e){
                showing = false;
                log.logError(e);
            }

        }
    }

    public static void showNoDim(final Activity activity) {
        if(activity != null && activity.getWindow() != null && !showing){
            try {
                View view = activity.getLayoutInflater().inflate(AppResources.layout.dlg_progress, null);
                Dialog dialog = new Dialog(activity);
                dialog.getWindow().setBackgroundDrawableResource(AppResources.drawable.transparent_background);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                // A dim amount of 0 leaves the Activity behind the dialog at full brightness,
                // which is the only difference from show.
                dialog.getWindow().setDimAmount(0.0f);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialogRef = new WeakReference<Dialog>(dialog);
                showing = true;
            } catch(Exception e){
                showing = false;
                log.logError(e);
            }

        }
    }

    public static void show(final Activity activity,
                            DialogInterface.OnCancelListener listener, boolean canceledOnTouchOutside) {
        if(activity.getWindow() != null && !showing){
            try {
                View view = activity.getLayoutInflater().inflate(AppResources.layout.dlg_progress, null);
                Dialog dialog = new Dialog(activity);
                dialog.getWindow().setBackgroundDrawableResource(AppResources.drawable.transparent_background);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                dialog.setOnCancelListener(listener);
                dialog.setCanceledOnTouchOutside(false);
                // The boolean sets back-key cancel, which fires the listener. Outside touches stay
                // disabled by the previous line, whatever value is passed.
                dialog.setCancelable(canceledOnTouchOutside);
                dialog.show();
                dialogRef = new WeakReference<Dialog>(dialog);
                showing = true;
            } catch(Exception e){
                showing = false;
                log.logError(e);
            }

        }
    }

    public static void showLoading(final Activity activity, int text,
                                   DialogInterface.OnCancelListener listener, boolean canceledOnTouchOutside) {
        if(activity != null && activity.getWindow() != null && !showing){
            try {
                View view = activity.getLayoutInflater().inflate(AppResources.layout.dlg_common_loading_progress, null);
                ((TextView)view.findViewById(AppResources.id.progress_text)).setText(text);
                Dialog dialog = new Dialog(activity);
                dialog.getWindow().setBackgroundDrawableResource(AppResources.drawable.transparent_background);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(listener);
                dialog.setCancelable(canceledOnTouchOutside);
                dialog.show();
                dialogRef = new WeakReference<Dialog>(dialog);
                showing = true;
            } catch(Exception e){
                showing = false;
                log.logError(e);
            }
        }
    }

    /**
     * Checks the live dialog rather than the showing flag. The two can disagree: after a user
     * cancel this returns false while show calls are still being ignored.
     */
    public static boolean isShowing() {
        try {
            if(dialogRef != null && dialogRef.get() != null && dialogRef.get().isShowing()){
                return true;
            }
        } catch (Exception e) {
            log.logError(e);
        }

        return false;
    }

    public static void dismiss() {
        // The flag is cleared first and unconditionally, so show works again even if the dialog
        // was already gone or dismiss throws.
        showing = false;
        try {
            if(dialogRef != null && dialogRef.get() != null && dialogRef.get().isShowing()){
                dialogRef.get().dismiss();
                // The reference is dropped only after a still-visible dialog is dismissed.
                // Otherwise it is left for the weak reference to clear.
                dialogRef = null;
            }
        } catch (Exception e) {
            log.logError(e);
        }
    }

}
