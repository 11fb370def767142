/*
 * Every dialog except the date picker starts in create(), which builds a CustomDialog from the
 * static defaultLayout; the static defaultTheme is passed along when buttons or rows are added.
 * The int overloads turn resource ids into strings with context.getString and pass them on to a
 * CharSequence overload. Message and confirm overloads end in show(), which fills the title,
 * message and button slots. List, picker and Builder call create() themselves and fill the dialog
 * their own way. Both defaults are read each time a dialog is built, so changing them affects only
 * dialogs built afterwards.
 */
package com.peldatia.android.commons.util.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.peldatia.android.commons.AppResources;

import java.util.List;

/**
 * Shows the app's message, confirm and list dialogs as {@link CustomDialog}s. The layout comes
 * from the default layout style (CustomDialog attributes), the text styles from the default theme
 * style (CustomDialog_Theme attributes); the app may set its own with setDefaultLayout and
 * setDefaultTheme. Message dialogs have one OK button, confirm dialogs a positive and a negative
 * one; every button dismisses the dialog after its listener ran.
 */
public class DialogHelper {
    /**
     * Read by create() through initFromStyle for every new dialog; it starts as the same style id
     * as defaultTheme.
     */
    static int defaultLayout = AppResources.StyleIds.CustomDialog_Default;
    /**
     * Read when buttons, list rows or choice rows are added, not when the dialog is created.
     */
    static int defaultTheme = AppResources.StyleIds.CustomDialog_Default;

    public static void setDefaultLayout(int layoutStyleId) {
        defaultLayout = layoutStyleId;
    }

    public static void setDefaultTheme(int themeStyleId) {
        defaultTheme = themeStyleId;
    }

    // ==== message ====================

    public static CustomDialog showMessage(Context context, int message) {
        // context.getString throws Resources.NotFoundException for an unknown id, so a bad id
        // fails here, before any dialog exists.
        return showMessage(context, context.getString(message), null);
    }

    public static CustomDialog showMessage(Context context, CharSequence message) {
        return showMessage(context, message, null);
    }

    public static CustomDialog showMessage(Context context, int message, DialogInterface.OnClickListener okListener) {
        return showMessage(context, context.getString(message), okListener);
    }

    public static CustomDialog showMessage(Context context, CharSequence message, DialogInterface.OnClickListener okListener) {
        // The title and negative slots are null, so only the OK button and the message show, and
        // the dialog can be cancelled.
        return show(context, null, message, null, null, context.getString(AppResources.CommonStrings.common_dialog_ok), okListener, null, true);
    }

    public static CustomDialog showMessage(Context context, int title, int message, DialogInterface.OnClickListener okListener) {
        // The OK label is passed on as a resource id, not a string; the overload below resolves
        // it.
        return showMessage(context, context.getString(title), context.getString(message), AppResources.CommonStrings.common_dialog_ok, okListener);
    }

    public static CustomDialog showMessage(Context context, int title, int message, int ok, DialogInterface.OnClickListener okListener) {
        return showMessage(context, context.getString(title), context.getString(message), ok, okListener);
    }

    public static CustomDialog showMessage(Context context, CharSequence title, CharSequence message, int ok, DialogInterface.OnClickListener okListener) {
        return show(context, title, message, null, null, context.getString(ok), okListener, null, true);
    }

    public static CustomDialog showMessage(Context context, CharSequence message, int ok, DialogInterface.OnClickListener okListener,
                                           CustomDialog.DismissCallback dismissCallback) {
        // The only message overload that takes a DismissCallback; every other message overload
        // passes null.
        return show(context, null, message, null, null, context.getString(ok), okListener, dismissCallback, true);
    }

    // ==== confirm ====================

    public static CustomDialog showConfirm(Context context, int message, DialogInterface.OnClickListener okListener) {
        return showConfirm(context, context.getString(message), okListener, null);
    }

    public static CustomDialog showConfirm(Context context, CharSequence message, DialogInterface.OnClickListener okListener) {
        return showConfirm(context, message, okListener, null);
    }

    public static CustomDialog showConfirm(Context context, int message, DialogInterface.OnClickListener okListener,
                                           DialogInterface.OnClickListener cancelListener) {
        return showConfirm(context, context.getString(message), okListener, cancelListener);
    }

    public static CustomDialog showConfirm(Context context, CharSequence message, DialogInterface.OnClickListener okListener,
                                           DialogInterface.OnClickListener cancelListener) {
        // show() takes the negative button before the positive one, so Cancel goes in the first
        // slot and OK in the second.
        return show(context, null, message, context.getString(AppResources.CommonStrings.common_dialog_cancel), cancelListener,
                context.getString(AppResources.CommonStrings.common_dialog_ok), okListener, null, true);
    }

    public static CustomDialog showConfirm(Context context, int message, DialogInterface.OnClickListener okListener,
                                           DialogInterface.OnClickListener cancelListener, CustomDialog.DismissCallback dismissCallback) {
        // Resolves the message itself instead of delegating, because none of the CharSequence
        // overloads both takes a DismissCallback and uses the default labels.
        return show(context, null, context.getString(message), context.getString(AppResources.CommonStrings.common_dialog_cancel), cancelListener,
                context.getString(AppResources.CommonStrings.common_dialog_ok), okListener, dismissCallback, true);
    }

    public static CustomDialog showConfirm(Context context, int message, int positive, DialogInterface.OnClickListener positiveListener,
                                           int negative, DialogInterface.OnClickListener negativeListener) {
        return showConfirm(context, context.getString(message), positive, positiveListener, negative, negativeListener);
    }

    public static CustomDialog showConfirm(Context context, CharSequence message, int positive, DialogInterface.OnClickListener positiveListener,
                                           int negative, DialogInterface.OnClickListener negativeListener) {
        // Cancelable by default.
        return showConfirm(context, message, positive, positiveListener, negative, negativeListener, true);
    }

    public static CustomDialog showConfirm(Context context, CharSequence message, int positive, DialogInterface.OnClickListener positiveListener,
                                           int negative, DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        // One flag drives both setCancelable and setCanceledOnTouchOutside in show(), so a false
        // here blocks the back key and taps outside alike.
        return show(context, null, message, context.getString(negative), negativeListener, context.getString(positive), positiveListener, null, cancelable);
    }

    public static CustomDialog showConfirm(Context context, CharSequence message, int positive, DialogInterface.OnClickListener positiveListener,
                                           int negative, DialogInterface.OnClickListener negativeListener,
                                           CustomDialog.DismissCallback dismissCallback) {
        // Keeps the buttons side by side unless the caller asks otherwise.
        return showConfirm(context, message, positive, positiveListener, negative, negativeListener, dismissCallback, LinearLayout.HORIZONTAL);
    }

    /**
     * buttonOrientation is a LinearLayout orientation: VERTICAL (1) stacks the buttons for long
     * labels.
     */
    public static CustomDialog showConfirm(Context context, CharSequence message, int positive, DialogInterface.OnClickListener positiveListener,
                                           int negative, DialogInterface.OnClickListener negativeListener,
                                           CustomDialog.DismissCallback dismissCallback, int buttonOrientation) {
        // show() has already displayed the dialog here, so the orientation is changed on a visible
        // dialog.
        CustomDialog dialog = show(context, null, message, context.getString(negative), negativeListener, context.getString(positive),
                positiveListener, dismissCallback, true);
        // show() returns null for a finishing activity or a null context, and a layout style may
        // have no button container; in either case the orientation is skipped.
        if (dialog != null && dialog.getButtonContainer() != null) {
            dialog.getButtonContainer().setOrientation(buttonOrientation);
        }
        return dialog;
    }

    public static CustomDialog showConfirm(Context context, int title, int message, int positive, DialogInterface.OnClickListener positiveListener,
                                           int negative, DialogInterface.OnClickListener negativeListener) {
        // Both ids are resolved here, then the call goes on to the CharSequence overload below.
        return showConfirm(context, context.getString(title), context.getString(message), positive, positiveListener, negative, negativeListener);
    }

    public static CustomDialog showConfirm(Context context, CharSequence title, CharSequence message, int positive,
                                           DialogInterface.OnClickListener positiveListener, int negative,
                                           DialogInterface.OnClickListener negativeListener) {
        // Unlike the other confirm overloads, this one sets the title slot, which makes the title
        // view visible when the title is non-empty.
        return show(context, title, message, context.getString(negative), negativeListener, context.getString(positive), positiveListener, null, true);
    }

    // ==== list ====================

    /**
     * One row per item; a tap hands the row's TextView (its text and tag are the item) to the
     * listener and dismisses the dialog.
     */
    public static CustomDialog showList(Context context, List<?> items, View.OnClickListener itemListener) {
        return showList(context, items, itemListener, null);
    }

    public static CustomDialog showList(Context context, List<?> items, View.OnClickListener itemListener,
                                        CustomDialog.DismissCallback dismissCallback) {
        // A null context also counts as finishing, so the caller gets null and must check for it.
        if (isFinishing(context)) {
            return null;
        }
        CustomDialog dialog = create(context);
        // The message area and the button row are hidden, so the item rows are the only content.
        dialog.getContentView().setVisibility(View.GONE);
        dialog.getButtonContainer().setVisibility(View.GONE);
        dialog.addListItems(items, null, defaultTheme, 0, itemListener);
        dialog.setDismissCallback(dismissCallback);
        dialog.show();
        return dialog;
    }

    /**
     * Single choice: the items are listed with the selected one marked, a tap only moves the
     * mark, and the positive button hands the marked row's TextView to the listener.
     */
    public static CustomDialog showPicker(Context context, List<String> items, String selectedItem, String negative, String positive,
                                          final View.OnClickListener pickListener) {
        if (isFinishing(context)) {
            return null;
        }
        // Final so the anonymous listener below can read selectedIndex from this same dialog.
        final CustomDialog dialog = create(context);
        dialog.getContentView().setVisibility(View.GONE);
        dialog.addChoiceItems(items, selectedItem, defaultTheme);
        dialog.setPickButtons(negative, null, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (pickListener != null) {
                    // selectedIndex is read when the button is pressed, so it is the row of the
                    // last tap, not the first selection. ViewGroup.getChildAt returns null for an
                    // index outside the container, and the listener then receives null.
                    pickListener.onClick(dialog.getContentListContainer().getChildAt(dialog.selectedIndex));
                }
            }
        }, defaultTheme);
        dialog.show();
        return dialog;
    }

    /** month is zero-based, as in Calendar. */
    public static DatePickerDialog showDatePicker(Context context, int year, int month, int dayOfMonth,
                                                  DatePickerDialog.OnDateSetListener listener) {
        // Built and shown at once; the caller keeps the returned dialog to update or dismiss it.
        DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, dayOfMonth);
        dialog.show();
        return dialog;
    }

    /**
     * Nothing is created or shown until build() is called on the returned builder.
     */
    public static Builder createDefaultBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * A dialog with its own content layout (reachable through {@link CustomDialog#getContent()})
     * and up to three buttons; build() shows it.
     */
    public static class Builder {
        /**
         * Button labels left unset stay null and are passed to setButtons as null.
         */
        final Context context;
        CharSequence title;
        int contentLayout;
        String negative, neutral, positive;
        DialogInterface.OnClickListener negativeListener, neutralListener, positiveListener;
        CustomDialog.DismissCallback dismissCallback;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            // The text is resolved at once with the builder's context, not when build() runs.
            this.title = context.getString(title);
            return this;
        }

        public Builder setContentLayout(int layoutId) {
            this.contentLayout = layoutId;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            this.positive = context.getString(text);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            this.negative = context.getString(text);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(int text, DialogInterface.OnClickListener listener) {
            this.neutral = context.getString(text);
            this.neutralListener = listener;
            return this;
        }

        public Builder setDismissCallback(CustomDialog.DismissCallback dismissCallback) {
            this.dismissCallback = dismissCallback;
            return this;
        }

        public CustomDialog build() {
            // The dialog is created even when the context is finishing; build() then returns it
            // without showing it, whereas show() returns null in that case.
            CustomDialog dialog = create(context);
            if (dialog.getTitleView() != null) {
                dialog.getTitleView().setText(title);
                // Only a null title hides the view here. An empty title such as "" keeps an empty
                // title view visible, whereas show() hides the view for an empty title too.
                dialog.getTitleView().setVisibility(title == null ? View.GONE : View.VISIBLE);
            }
            // 0 is the field's default and means no content layout was set, so the styled layout
            // stays as it is.
            if (contentLayout != 0) {
                dialog.setContent(contentLayout);
            }
            // The only path that can fill the neutral slot; show() always passes null for it.
            dialog.setButtons(negative, negativeListener, neutral, neutralListener, positive, positiveListener, defaultTheme);
            dialog.setDismissCallback(dismissCallback);
            if (!isFinishing(context)) {
                dialog.show();
            }
            return dialog;
        }
    }

    // ==== building ====================

    static boolean isFinishing(Context context) {
        // Contexts that are not an Activity, such as the application context, never count as
        // finishing.
        return context == null || (context instanceof Activity && ((Activity) context).isFinishing());
    }

    static CustomDialog create(Context context) {
        CustomDialog dialog = new CustomDialog(context);
        // A window feature can only be requested before content is added to the window, so this
        // call comes straight after construction and before the style is applied.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // defaultLayout is read here, at creation time, so a later setDefaultLayout call does not
        // change dialogs already created.
        dialog.initFromStyle(context, defaultLayout);
        return dialog;
    }

    /**
     * A button whose label is null is hidden; a dialog without a title hides the title view.
     * Nothing is shown for a finishing activity, and null is returned.
     */
    static CustomDialog show(Context context, CharSequence title, CharSequence message,
                             String negative, DialogInterface.OnClickListener negativeListener,
                             String positive, DialogInterface.OnClickListener positiveListener,
                             CustomDialog.DismissCallback dismissCallback, boolean cancelable) {
        if (isFinishing(context)) {
            return null;
        }
        CustomDialog dialog = create(context);
        if (dialog.getTitleView() != null) {
            dialog.getTitleView().setText(title);
            // A title that is null or has length 0 hides the view, so a title of "" gives a dialog
            // without a title row.
            dialog.getTitleView().setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
        dialog.getContentView().setText(message);
        // The neutral slot is always null on this path.
        dialog.setButtons(negative, negativeListener, null, null, positive, positiveListener, defaultTheme);
        dialog.setDismissCallback(dismissCallback);
        dialog.setCancelable(cancelable);
        // Back-key cancellation and cancellation by a touch outside always follow the same flag.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }
}
