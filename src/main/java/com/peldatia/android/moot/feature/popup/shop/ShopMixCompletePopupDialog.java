/*
 * Shows the result of a finished colour mix and lets the user keep or rename the new item. The
 * name, the new item number and the two colours come from the launch intent through
 * readIntentExtras, which must run before setupViews because setupViews paints the two-colour
 * background and title from those fields. The layout routes every click to the listener built in
 * setupListener. "No thanks" finishes with RESULT_CANCELED. A rename sends the typed text as
 * itemName to changeItemValue for the new item number and, on success, finishes with RESULT_OK and
 * the popup data.
 */
package com.peldatia.android.moot.feature.popup.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.ShopMixCompleteBinding;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.customview.FadingBitmapDrawable;
import com.peldatia.android.moot.feature.popup.BasePopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;

import java.util.HashMap;

/**
 * 컬러 섞기 구매 및 섞기 완료 후 이름 결정 화면
 */
public class ShopMixCompletePopupDialog extends BasePopupDialog<ShopItem> {

    /**
     * Inflated in initContent; every view this screen touches is reached through it.
     */
    ShopMixCompleteBinding binding;

    /**
     * Kept across activity recreation under the "user_profile" key, written in onSaveInstanceState
     * and read back in initContent.
     */
    UserProfile userProfile;

    /**
     * Set only by readIntentExtras; this is the name shown and preloaded into the input.
     */
    String mixColorNewName;
    /**
     * Target of the rename request; 0 when the launch intent lacks the extra.
     */
    long mixColorNewItemNo;
    /**
     * The two colours are ARGB ints and default to 0 when absent; they drive both the gradient
     * background and the title text colour.
     */
    int mixColorFirst;
    int mixColorSecond;

    public ShopMixCompletePopupDialog() {
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_shop_mix_complete, null, false);
        setContentView(binding.getRoot());

        // Fade in on open, paired with the fade out applied in finish.
        overridePendingTransition(R.anim.fade_in, 0);

        // A fresh start reads the profile from the intent, and a recreation reads the copy saved
        // in onSaveInstanceState.
        if (savedInstanceState == null) {
            userProfile = getIntent().getParcelableExtra("user_profile");
        } else {
            userProfile = savedInstanceState.getParcelable("user_profile");
        }
        readIntentExtras();

        setupViews();
        setupListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user_profile", userProfile);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void setupViews() {
        setPopupData(getPopupData());

        Drawable drawable = ResourceUtil.getDrawable(R.drawable.img_mixcolor_result_bg);
        // Bounds are set to the intrinsic size so the drawable has a size before
        // FadingBitmapDrawable wraps it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // 6dp converted to pixels by ScreenUtil and used as both corner values of the fading
        // background.
        int cornerThickness = ScreenUtil.getInstance().dpToPxCeil(6.0f);
        FadingBitmapDrawable fadingBitmapDrawable = new FadingBitmapDrawable(drawable, cornerThickness, cornerThickness, mixColorFirst, mixColorSecond);
        binding.colorOverride.setBackground(fadingBitmapDrawable);

        binding.title.setText(getPopupData().getItemName());
        binding.title1.setText(mixColorNewName);
        // Two-argument overload of the custom title view, taking the same pair of mix colours as
        // the background.
        binding.title1.setTextColor(mixColorFirst, mixColorSecond);

        // The 50-character cap matches the "/50" counter and the red threshold in the watcher
        // below.
        binding.input.setMaxTextLength(50);
        binding.input.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // A null sequence counts as length 0, so the save button is disabled for empty
                // input.
                int len = 0;
                if (s != null) {
                    len = s.length();
                }
                binding.save.setEnabled(len > 0);

                // For 12 typed characters this gives "(12/50)" in grey; only at 50, the cap, does
                // the counter turn red.
                String lengthText = String.format("(%d/50)", len);
                if (len < 50) {
                    binding.textDescCount.setTextColor(Color.parseColor("#878b9f"));
                } else {
                    binding.textDescCount.setTextColor(Color.parseColor("#f44242"));
                }
                binding.textDescCount.setText(lengthText);

            }
        });
        // Set after the watcher is attached so the counter and save-button state are computed for
        // the preset name.
        binding.input.setText(mixColorNewName);

        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.MIX_COLOR_POPUP_COMPLETE);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses the fade-out animation instead of the default
        // one.
        overridePendingTransition(0, R.anim.fade_out);
    }

    public void readIntentExtras() {
        mixColorNewName = getIntent().getStringExtra("mix_color_new_name");
        mixColorNewItemNo = getIntent().getLongExtra("mix_color_new_item_no", 0L);
        mixColorFirst = getIntent().getIntExtra("mix_color_first", 0);
        mixColorSecond = getIntent().getIntExtra("mix_color_second", 0);

    }

    protected void setupListener() {
        // Must be assigned before setHandler below, because the binding receives this instance.
        listener = new CompleteClickListener() {
            @Override
            public void onNoThanksClick(View v) {
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MIX_COLOR_COMPLETE_NO_THANKS);
            }

            @Override
            public void onChangeNameClick(View v) {
                // Switches from result mode to edit mode by hiding the result title, its
                // description, the header and the clear control.
                binding.title1.setVisibility(View.INVISIBLE);
                binding.titleDesc.setVisibility(View.INVISIBLE);
                binding.header.setVisibility(View.GONE);
                binding.clear.setVisibility(View.GONE);

                binding.input.requestFocus();
                // Selects the whole current name so the first keystroke replaces it.
                binding.input.setSelection(0,binding.input.getText().length());

                binding.textDesc.setVisibility(View.VISIBLE);
        binding.textDescCount.setVisibility(View.VISIBLE);
        binding.inputBox.setVisibility(View.VISIBLE);
        binding.description.setVisibility(View.VISIBLE);
                // Enabled unconditionally here; the text watcher disables it again once the input
                // becomes empty.
                binding.save.setEnabled(true);
                binding.save.setVisibility(View.VISIBLE);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MIX_COLOR_COMPLETE_CHANGE_NAME);
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.MIX_COLOR_POPUP_CHANGE_NAME);
            }

            @Override
            public void onConfirmNameClick(View v) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.MIX_COLOR_CHANGE_NAME_DONE);
                ShopService service = BangApiCaller.getInstance().create(ShopService.class);
                HashMap<String, String> params = new HashMap<>();
                // The input text is the only field sent; the item number travels in the request
                // path argument.
                params.put("itemName", binding.input.getText().toString());

                // The progress callback is bound to this activity; the dialog stays open until the
                // call reports back.
                ApiCallExecutor.getInstance().enqueue(service.changeItemValue(mixColorNewItemNo, params)
                        , new ProgressApiCallback<Boolean>(ShopMixCompletePopupDialog.this) {
                            @Override
                            public void onSuccess(final Boolean result) {
                                super.onSuccess(result);
                                ToastUtil.show(R.string.board_menu_hide_target_success, Toast.LENGTH_LONG);

                                Intent intent = new Intent();
                                // Returns the popup data under "event_popup_achievement"; the cast
                                // requires the ShopItem at runtime to be Parcelable.
                                intent.putExtra("event_popup_achievement", (Parcelable) getPopupData());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onError(final ApiError error) {
                                super.onError(error);
                                // The toast appears only when an error object is present; the
                                // screen stays open so the user can edit and retry.
                                if (error != null) {
                                    ToastUtil.show(error.getErrorMessage());
                                }
                            }
                        });
            }

            @Override
            public void onClearNameClick(View v) {
        // Clearing the text fires the watcher, which resets the counter to (0/50) and disables
        // save.
        binding.input.setText("");
            }
        };
        binding.setHandler(listener);
    }

    CompleteClickListener listener;

    public interface CompleteClickListener {
        void onNoThanksClick(View v);

        void onChangeNameClick(View v);

        void onConfirmNameClick(View v);

        void onClearNameClick(View v);
    }
}
