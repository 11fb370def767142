/*
 * Lets the user edit their display name and pick a name color in a popup, then saves both to the
 * server. initContent reads the profile and the owned color list from the popup data, and reload,
 * through refreshProfile, paints the name field and a row of color swatches from them. Tapping a
 * color or typing updates the preview and the save button. Saving queues a profile update and,
 * when a new color was picked, an equip request; sendNextRequest sends them one after another,
 * then fetches the fresh profile and returns it as the activity result. myProfile,
 * nameColorInventories and selectedNameColor are shared by picker clicks, activity results and the
 * save path.
 */
package com.peldatia.android.moot.feature.popup.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.InventoryService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.inventory.EquipmentRequestParams;
import com.peldatia.android.api.service.bang.entity.inventory.Inventory;
import com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.databinding.ItemViewPickerColorBinding;
import com.peldatia.android.moot.binding.EditProfilePopupBinding;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.customview.picker.BasePicker;
import com.peldatia.android.moot.customview.picker.ShopItem;
import com.peldatia.android.moot.entity.profile.ProfileItemType;
import com.peldatia.android.moot.feature.account.TextChangeListener;
import com.peldatia.android.moot.feature.popup.BasePopupDialog;
import com.peldatia.android.moot.feature.profile.ProfileEditActivity;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.SnackbarHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class EditProfileNamePopupDialog extends BasePopupDialog<EditProfileNamePopupDialog.EditProfileNameViewModel> implements PagingAdapter.LoadListener {
    /**
     * Set in initContent before any other view method runs; every method below dereferences it
     * without a check.
     */
    EditProfilePopupBinding binding;
    private MyProfile myProfile;
    private List<NameColorInventory> nameColorInventories;
    /**
     * Color picked in this session. It stays null until the user taps an unequipped color and goes
     * back to null when the color list is refetched; saveProfile sends an equip request only when
     * it is non-null.
     */
    private NameColorInventory selectedNameColor;
    /**
     * Name as it was when the popup opened. It decides whether saving asks for confirmation and
     * whether the name-change quest is performed.
     */
    private String originalName;
    private InventoryService inventoryService = BangApiCaller.getInstance().create(InventoryService.class);
    private UserService userService = BangApiCaller.getInstance().create(UserService.class);
    private BasePicker.Listener colorPickerListener = new BasePicker.Listener() {
        @Override
        public void onItemClick(View v, Inventory inventory) {
            // Tapping the color already marked equipped does nothing, so the preview and the save
            // button state stay as they are.
            if (inventory.isEquipped()) {
                return;
            }

            if (inventory instanceof NameColorInventory) {
                selectedNameColor = (NameColorInventory) inventory;
                // Clears the equipped flag on every listed color so that only the tapped one ends
                // up marked. This changes only the local list; the server hears of it in
                // saveProfile.
                for (Inventory nameColorInventory : nameColorInventories) {
                    nameColorInventory.setEquipped(false);
                }
                inventory.setEquipped(true);
                showColorPreview((NameColorInventory) inventory);
                binding.nameInput.setTextColor(((NameColorInventory) inventory).getColor());
                updateSaveButton();
            }
        }
    };
    private TextChangeListener nameChangeListener = new TextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSaveButton();
        }
    };

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_edit_profile_name, null, false);
        setContentView(binding.getRoot());
        // The popup data must carry a profile, because originalName below dereferences it without
        // a null check.
        myProfile = getPopupData().getProfile();
        nameColorInventories = getPopupData().getNameColorInventories();
        originalName = myProfile.getUserName();
        setUpViews();
        bindClickListeners();
        // reload ignores the paging argument and just repaints from the data read above.
        reload(Paging.FIRST_PAGE);
    }

    protected void setUpViews() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected float getDimAmount() {
        return 0.6f;
    }

    protected void refreshProfile() {
        if (myProfile != null) {
            applyProfileName(myProfile.getUserName(), myProfile.getProfileNameColor(), myProfile.getUserNameChangeCount());
        }

        if (nameColorInventories != null) {
            applyColorList(nameColorInventories);
        }
    }

    /**
     * Sets up the name field for the remaining change count. Editing is allowed only while
     * remainCount is above zero; otherwise a cover view is shown and the field's icon is hidden.
     * The hint uses dedicated strings for 2, for 1 and for zero or below, and the numbered format
     * for any other count; for example 5 fills the general format with 5.
     */
    private void applyProfileName(String name, int[] color, int remainCount) {
        binding.nameInput.setTextColor(color);
        binding.nameInput.setTextSize(22);
        binding.nameInput.getBinding().accountNameEdit.setFont(CustomStyleTextView.TextFontStyle.ROBOTO_MEDIUM);
        binding.nameInput.setEditTextEnabled(remainCount > 0);
        // Default text, kept only when the count is not 2, not 1 and above zero.
        String changeCountString = ResourceUtil.getString(R.string.profile_edit_bio_change_name_new_number_desc_format, remainCount);
        if (remainCount == 2) {
            changeCountString = ResourceUtil.getString(R.string.profile_edit_bio_change_name_new_number_desc_two_format);
        } else if (remainCount == 1) {
            changeCountString = ResourceUtil.getString(R.string.profile_edit_bio_change_name_new_number_desc_one_format);
        } else if (remainCount <= 0) {
            changeCountString = ResourceUtil.getString(R.string.profile_edit_bio_change_name_zero_format);
        }
        binding.nameInput.showMessage(changeCountString, ResourceUtil.getColor(R.color.dialog_positive_disable));
        binding.nameInput.setName(name);
        // From here on, every text change re-evaluates the save button.
        binding.nameInput.setOnDataChangedListener(nameChangeListener);
        binding.nameInput.requestNameFocus();
        binding.nameCover.setVisibility(remainCount > 0 ? View.GONE : View.VISIBLE);
        // While edits are allowed, the icon keeps whatever visibility it already had.
        binding.nameInput.getBinding().icon.setVisibility(remainCount > 0 ? binding.nameInput.getBinding().icon.getVisibility() : View.GONE);
    }

    protected void bindClickListeners() {
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });

        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns false, so touches that reach the activity itself are not consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // do nothing
        return false;
    }

    @Override
    public void onLoadNext(Paging paging) {
        reload(paging);
    }

    /**
     * Paging is ignored; every call repaints the name field and the color row from the fields
     * already held.
     */
    public void reload(Paging paging) {
        refreshProfile();
    }

    /**
     * Shows the first equipped color in the preview title, then rebuilds the swatch row. A null or
     * empty argument returns early and leaves the existing row untouched. Note that the row is
     * rebuilt from the nameColorInventories field, not from the argument.
     */
    public void applyColorList(List<NameColorInventory> inventories) {
        if (inventories == null || inventories.isEmpty()) {
            return;
        }

        for (NameColorInventory inventory : inventories) {
            if (inventory.isEquipped()) {
                showColorPreview(inventory);
                break;
            }
        }
        populateColorPicker();
    }


    public void showColorPreview(NameColorInventory inventory) {
        binding.colorPickerTitle.setTextColor(inventory.getColor());
        // The item name is wrapped in curly double quotes and tinted in its own color.
        binding.colorPickerTitle.setText("\u201C" + inventory.getItemName() + "\u201D");
    }

    public void populateColorPicker() {
        // Clearing first keeps repeated calls, such as after a refetch, from duplicating swatches.
        // With no colors the row stays empty and no shop item is added.
        binding.colorPickerLayout.removeAllViews();
        if (nameColorInventories == null || nameColorInventories.isEmpty()) {
            return;
        }

        for (Inventory inventory : nameColorInventories) {
            ItemViewPickerColorBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_view_picker_color, binding.colorPickerLayout, false);
            // Each swatch binding receives the profile, its inventory item and the shared click
            // listener, set through generated binding variable ids.
            itemBinding.setVariable(70, myProfile);
            itemBinding.setVariable(306, inventory);
            itemBinding.setVariable(410, colorPickerListener);
            binding.colorPickerLayout.addView(itemBinding.getRoot());
        }

        ShopItem shopItem = new ShopItem(this);
        // Index 0 puts the shop item in front of all the color swatches.
        binding.colorPickerLayout.addView(shopItem.getRootView(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code together with RESULT_OK triggers a refetch of the owned name
        // colors.
        if (requestCode == 3049
                && resultCode == RESULT_OK) {
            ApiCallExecutor.getInstance().enqueue(
                    inventoryService.getInventories(ProfileItemType.PROFILE_NAME_COLOR.name()),
                    new ToastApiCallback<List<Inventory>>() {
                        @Override
                        public void onComplete(List<Inventory> result) {
                            super.onComplete(result);
                            // The old pick may be missing from the new list, so the selection is
                            // dropped. The preview then falls back to whichever item the server
                            // marks as equipped.
                            selectedNameColor = null;
                            // Raw cast: the service returns List<Inventory>, and from here on it
                            // is treated as a list of name colors.
                            nameColorInventories = (List) result;
                            // Passes the text currently typed rather than the saved name, so the
                            // user's edit survives the refetch.
                            applyProfileName(binding.nameInput.getName(), myProfile.getProfileNameColor(), myProfile.getUserNameChangeCount());
                            applyColorList(nameColorInventories);
                        }
                    }
            );
        }
    }

    private void updateSaveButton() {
        if (isNameValid()) {
            binding.saveText.setEnabled(true);
        } else {
            binding.saveText.setEnabled(false);
        }
    }

    public boolean isNameValid() {
        return binding.nameInput.isValid();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default one; 0 means the
        // screen underneath gets no enter animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    private void onSaveClicked() {
        // An unchanged name skips the confirmation and saves directly. The profile update and any
        // color change are still sent.
        boolean sameName = StringUtils.isEqual(binding.nameInput.getName(), originalName);
        if (!sameName) {
            DialogHelper.showConfirm(this,
                    ResourceUtil.getString(R.string.profile_edit_bio_change_name_new_number_format, myProfile.getUserNameChangeCount() - 1),
                    R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveProfile();
                            dialog.dismiss();
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return;
        }

        saveProfile();
    }

    protected void saveProfile() {
        // Cleared first so that calls left over from a failed or interrupted save cannot run ahead
        // of the new ones.
        pendingRequests.clear();
        // The profile update is always queued first. Every field except the name is copied from
        // myProfile, so only the name changes.
        pendingRequests.offer(userService.setMyProfile(
                new MyProfileParams(
                        binding.nameInput.getName(),
                        myProfile.isProfileImageGif(),
                        myProfile.getProfileImageUrl(),
                        myProfile.getCoverImageUrl(),
                        myProfile.getBio(),
                        myProfile.getUrl(),
                        myProfile.getTagList()
                )
        ));

        if (!StringUtils.isEqual(binding.nameInput.getName(), originalName)) {
            // The quest runs here, before any request has been sent, so it does not wait for the
            // save to succeed.
            CoinPopupHelper.performQuest(this, QuestV2.QUEST_CODE.CHANGE_NAME);
        }

        // An equip request is queued only when a color was picked and its color, compared with
        // equals, differs from the profile's original color.
        if (selectedNameColor != null && !selectedNameColor.getColor().equals(myProfile.getProfileNameColorOrigin())) {
            CoinPopupHelper.performQuest(this, QuestV2.QUEST_CODE.CHANGE_COLOR);
            pendingRequests.offer(inventoryService.equipItem(new EquipmentRequestParams(selectedNameColor.getInventoryNo(), ProfileItemType.PROFILE_NAME_COLOR.name())));
        }

        sendNextRequest();
    }

    /**
     * Calls waiting for sendNextRequest. The head stays in the queue while it is in flight and is
     * removed only after it succeeds, so a retry can resend it.
     */
    protected final Queue<ApiCallImpl> pendingRequests = new LinkedList<>();

    // Sends queued requests one at a time; after the last one the profile is reloaded and returned.
    private void sendNextRequest() {
        // peek rather than poll, so a failed call stays at the head of the queue.
        ApiCallImpl requestCall = pendingRequests.peek();

        if (requestCall == null) {
            return;
        }

        ProgressDialogHelper.show(this);

        ApiCallExecutor.getInstance().enqueue(requestCall, new ToastApiCallback() {
            @Override
            public void onComplete(Object result) {
                super.onComplete(result);

                // A size of 1 means the call that just finished was the last one. Example: if both
                // the name and the color changed, the queue holds two calls. After the first
                // succeeds the size is 2, so it is polled and the equip call is sent. After that
                // one succeeds the size is 1, and the profile is fetched.
                if (pendingRequests.size() == 1) {
                    ApiCallExecutor.getInstance().enqueue(userService.getMyProfile(), new ToastApiCallback<MyProfile>() {
                        @Override
                        public void onComplete(MyProfile myProfile) {
                            super.onComplete(myProfile);
                            ProgressDialogHelper.dismiss();
                            // The fresh profile is cached in the account preferences and returned
                            // under the "user_profile" extra before the popup closes.
                            AccountPreference.prefs().updateProfile(myProfile);
                            Intent intent = new Intent();
                            intent.putExtra("user_profile", myProfile);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onError(ApiError e) {
                            super.onError(e);
                            // If the final fetch fails, the progress is hidden but the popup stays
                            // open, and the queue still holds the last call.
                            ProgressDialogHelper.dismiss();
                        }

                        @Override
                        public void onNetworkDisconnected() {
                            super.onNetworkDisconnected();
                            ProgressDialogHelper.dismiss();
                        }
                    });
                } else {
                    pendingRequests.poll();
                    sendNextRequest();
                }
            }

            @Override
            public void onError(ApiError e) {
                super.onError(e);
                ProgressDialogHelper.dismiss();
                // A server error drops the remaining calls and shows the server's message under
                // the name field; pressing save again rebuilds the queue.
                pendingRequests.clear();
                binding.nameInput.showValidationMessage(true, e.getErrorMessage());
            }

            @Override
            public void onNetworkDisconnected() {
                super.onNetworkDisconnected();
                ProgressDialogHelper.dismiss();
                // The queue is not cleared here, so the retry action resumes from the call that
                // failed.
                showRetrySnackbar(ResourceUtil.getString(R.string.err_notavailable_network));
            }
        });
    }

    public void showRetrySnackbar(String message) {
        // The retry action calls sendNextRequest, which resends whatever call is at the head of
        // the queue.
        SnackbarHelper.showMessage(ProfileEditActivity.class, binding.getRoot(), message, ResourceUtil.getString(R.string.retry),
                R.color.application_background, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendNextRequest();
                    }
                }, true);
    }

    /**
     * Parcelable payload the popup is opened with: the user's profile and the list of owned name
     * colors.
     */
    public static class EditProfileNameViewModel implements Parcelable {
        private MyProfile profile;
        private List<NameColorInventory> nameColorInventories;

        public EditProfileNameViewModel(MyProfile profile, List<NameColorInventory> nameColorInventories) {
            this.profile = profile;
            this.nameColorInventories = nameColorInventories;
        }

        public MyProfile getProfile() {
            return profile;
        }

        public List<NameColorInventory> getNameColorInventories() {
            return nameColorInventories;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: the profile
            // first, then the typed list.
            dest.writeParcelable(this.profile, flags);
            dest.writeTypedList(this.nameColorInventories);
        }

        protected EditProfileNameViewModel(Parcel in) {
            this.profile = in.readParcelable(MyProfile.class.getClassLoader());
            this.nameColorInventories = in.createTypedArrayList(NameColorInventory.CREATOR);
        }

        public static final Creator<EditProfileNameViewModel> CREATOR = new Creator<EditProfileNameViewModel>() {
            @Override
            public EditProfileNameViewModel createFromParcel(Parcel in) {
                return new EditProfileNameViewModel(in);
            }

            @Override
            public EditProfileNameViewModel[] newArray(int size) {
                return new EditProfileNameViewModel[size];
            }
        };
    }
}
