/*
 * Builds and shows a full-screen dialog with a user's photo, an optional name and subtitle line,
 * an optional change button and a back button. The builder collects the values, and its show
 * method creates the dialog, whose private constructor reads the builder fields once. A static
 * weak reference shared by every builder tracks the last dialog shown, so opening a new one first
 * dismisses an older one still on screen.
 */
package com.peldatia.android.moot.feature.profile;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.DlgProfilePhotoBinding;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.lang.ref.WeakReference;

public class ProfilePhotoDialog extends Dialog {
    private static final Logger logger = Logger.forTag("ProfileDialogHelper");

    /**
     * Private, so dialogs are made only through the builder's show method.
     */
    private ProfilePhotoDialog(ProfilePhotoDialogBuilder builder) {
        super(builder.context, builder.themeResId);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        DlgProfilePhotoBinding binding = DataBindingUtil.inflate(inflater, R.layout.dlg_profile_photo, null, false);

        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        binding.userNameText.setText(builder.title);
        binding.bandNameText.setText(builder.message);
        // Each text view is hidden when its string is null or empty, so an unset title or message
        // leaves no blank row.
        binding.userNameText.setVisibility(StringUtils.isNotEmpty((CharSequence) builder.title) ? View.VISIBLE : View.GONE);
        binding.bandNameText.setVisibility(StringUtils.isNotEmpty((CharSequence) builder.message) ? View.VISIBLE : View.GONE);

        ImageLoader.load(getContext(), binding.photoView, builder.imageUrl, ImageLoader.ImageSize.SQUARE_MEDIUM);

        // The change button only appears when a listener was set; a click runs that listener and
        // then closes the dialog.
        binding.changeButton.setVisibility(builder.buttonListener == null ? View.GONE : View.VISIBLE);
        binding.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.buttonListener.onClick(v);
                dismiss();
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static class ProfilePhotoDialogBuilder {
        private final Context context;
        private int themeResId;
        private String title;
        private String message;
        private String imageUrl;
        private View.OnClickListener buttonListener;

        public ProfilePhotoDialogBuilder(Context context) {
            this.context = context;
            // Every builder starts with the profile_dialog theme.
            this.themeResId = R.style.profile_dialog;
        }

        public ProfilePhotoDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }


        public ProfilePhotoDialogBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ProfilePhotoDialogBuilder setButtonListener(View.OnClickListener buttonListener) {
            this.buttonListener = buttonListener;
            return this;
        }

        /**
         * Static, so it is shared by all builders; a weak reference lets a dismissed dialog and
         * its context be collected.
         */
        private static WeakReference<ProfilePhotoDialog> currentDialog;

        // Only one dialog is kept on screen: a previous one that is still showing is dismissed first.
        public ProfilePhotoDialog show() {
            if (currentDialog != null && currentDialog.get() != null) {
                ProfilePhotoDialog prevDialog = currentDialog.get();
                if (prevDialog.isShowing()) {
                    // A failed dismiss is only logged, so the new dialog is still created and
                    // shown.
                    try {
                        prevDialog.dismiss();
                    } catch (Exception e) {
                        logger.logError(e);
                    }
                    currentDialog = null;
                }
            }
            ProfilePhotoDialog dialog = new ProfilePhotoDialog(this);
            currentDialog = new WeakReference<>(dialog);
            dialog.show();

            return dialog;
        }

    }
}
