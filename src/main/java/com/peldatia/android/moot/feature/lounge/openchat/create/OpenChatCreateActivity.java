/*
 * Lets the user fill in an open chat and posts it through DMService.createOpenChat. The Lounge
 * extra seeds OpenChatCreateViewModel, and the two text watchers copy every edit of the name and
 * description fields into it. The Listener bound as event handler turns clicks into model changes
 * or into a call to create. On success the activity finishes with RESULT_OK and the returned
 * channel; leaving by back or cancel sets no result, so the caller gets RESULT_CANCELED.
 */
package com.peldatia.android.moot.feature.lounge.openchat.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatCreateParams;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.binding.AbstractOpenChatCreateBinding;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates an open chat in a lounge: name, description and visibility. Started for result 3090;
 * RESULT_OK carries the new channel under "channel_obj".
 */
public class OpenChatCreateActivity extends BaseActivity {

    DMService dmService = BangApiCaller.getInstance().create(DMService.class);
    AbstractOpenChatCreateBinding binding;
    OpenChatCreateViewModel viewModel;

    /**
     * Request code 3090 lets the starting activity pick this result out in onActivityResult.
     */
    public static void start(Activity activity, Lounge lounge) {
        Intent intent = new Intent(activity, OpenChatCreateActivity.class);
        intent.putExtra("lounge", lounge);
        activity.startActivityForResult(intent, 3090);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_open_chat_create);
        // If the intent has no lounge, the model holds null and shows the not-selected label.
        viewModel = new OpenChatCreateViewModel((Lounge) getIntent().getParcelableExtra("lounge"));
        binding.setViewModel(viewModel);
        binding.setEventHandler(listener);
        // Each edit replaces the model's whole name, so its counter and limit follow the field as
        // it is typed.
        binding.nameEdit.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setName(s.toString());
            }
        });
        binding.descEdit.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setDescription(s.toString());
            }
        });
    }

    void create() {
        // The limit check runs first, so an over-long text gets a message. A name of only spaces
        // is within the limit but then fails isCreateEnabled, and nothing happens.
        if (viewModel.isNameOverLimit() || viewModel.isDescOverLimit()) {
            DialogHelper.showMessage(this, R.string.dm_create_max_length);
            return;
        }
        if (!viewModel.isCreateEnabled()) {
            return;
        }
        // If no lounge is chosen, 0 is sent as the lounge number.
        long loungeNo = viewModel.getLounge() == null ? 0L : viewModel.getLounge().getLoungeNo();
        // Only the name is trimmed here; the description is sent as typed.
        disposables.add(dmService.createOpenChat(new OpenChatCreateParams(loungeNo, viewModel.isSecret(),
                viewModel.getName().trim(), viewModel.getDescription(), viewModel.getImageUrl()))
                .toSingleWithProgress(this)
                .subscribe(channel -> {
                    // The result is set and the screen finished only on success; after a failed
                    // call the screen stays open.
                    setResult(RESULT_OK, new Intent().putExtra("channel_obj", channel));
                    finish();
                }, ApiCallExceptionHandler::new));
    }

    final OpenChatCreateViewModel.Listener listener = new OpenChatCreateViewModel.Listener() {
        @Override
        public void onImageButtonClick(View view, OpenChatCreateViewModel model) {
            // Removes the chosen image, so the create call sends a null image URL.
            model.setImageUrl(null);
        }

        @Override
        public void onBackClick(View view, OpenChatCreateViewModel model) {
            finish();
        }

        @Override
        public void onLoungeClick(View view, OpenChatCreateViewModel model) {
            // Only pinned lounges are offered, and they are listed by name.
            List<Lounge> lounges = PinnedLoungeHelper.getPinnedLounges();
            List<String> loungeNames = new ArrayList<>();
            for (Lounge lounge : lounges) {
                loungeNames.add(lounge.getLoungeName());
            }
            DialogHelper.showList(OpenChatCreateActivity.this, loungeNames, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectedName = ((TextView) v).getText().toString();
                    for (Lounge lounge : lounges) {
                        // The tapped row is matched back by its text. With two lounges of the same
                        // name, the first in the pinned list is taken; a row that matches none
                        // leaves the lounge unchanged.
                        if (StringUtils.isEqual(selectedName, lounge.getLoungeName())) {
                            model.setLounge(lounge);
                            break;
                        }
                    }
                }
            });
        }

        @Override
        public void onSecretClick(View view, OpenChatCreateViewModel model) {
            // Toggles the visibility: PRIVATE becomes PUBLIC, and anything else becomes PRIVATE.
            model.setVisibility(model.isSecret() ? OpenChatCreateViewModel.Visibility.PUBLIC : OpenChatCreateViewModel.Visibility.PRIVATE);
        }

        @Override
        public void onDescClick(View view, OpenChatCreateViewModel model) {
            binding.descEdit.requestFocus();
        }

        @Override
        public void onImagePlaceholderClick(View view, OpenChatCreateViewModel model) {
        }

        @Override
        public void onTitleClick(View view, OpenChatCreateViewModel model) {
            binding.nameEdit.requestFocus();
        }

        @Override
        public void onClearClick(View view, OpenChatCreateViewModel model) {
            // Clearing the field fires the name watcher, so the model's name becomes empty as
            // well.
            binding.nameEdit.setText("");
        }

        @Override
        public void onCreateClick(View view, OpenChatCreateViewModel model) {
            create();
        }

        @Override
        public void onCancelClick(View view, OpenChatCreateViewModel model) {
            finish();
        }
    };

    /**
     * Gives beforeTextChanged and onTextChanged empty bodies, so the watchers above override only
     * afterTextChanged.
     */
    abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
