/*
 * Binds the open-chat creation screen's views to an OpenChatCreateViewModel and routes their
 * clicks to an OpenChatCreateViewModel.Listener. Setting either variable, or a property change
 * reported by the observed view model, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, reads only the view model
 * getters whose bits are set, and writes the matching views. Clicks on ten views pass through
 * ItemClickListener instances into onItemClick, which reads the current handler and view model at
 * click time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.openchat.create.OpenChatCreateViewModel;
import com.peldatia.android.moot.feature.lounge.profile.ProfilePhotoMenuListener;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class OpenChatCreateBinding extends AbstractOpenChatCreateBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Null means the layout has no included sub-layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 16–20 of the 21-slot array that mapBindings fills; views in other
        // slots are not located through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_open_chat_create_lounge_dropdown_iv, 16);
        sViewsWithIds.put(R.id.act_open_chat_create_secret_dropdown_iv, 17);
        sViewsWithIds.put(R.id.act_open_chat_create_name_edit_tv, 18);
        sViewsWithIds.put(R.id.act_open_chat_create_desc_edit_tv, 19);
        sViewsWithIds.put(R.id.moot_progress_bar, 20);
    }

    // views
    private final LinearLayout rootLayout5;
    /**
     * Views in these fields are cast from fixed slots of the bindings array in the constructor;
     * swapping slots there would mis-cast or bind the wrong view.
     */
    private final CustomStyleTextView cancelButton;
    private final CustomStyleTextView createButton;
    private final ConstraintLayout descContainer;
    private final ConstraintLayout loungeContainer;
    private final CustomStyleTextView loungeLabel;
    private final ConstraintLayout secretContainer;
    private final CustomStyleTextView secretLabel;
    private final ConstraintLayout titleContainer;
    // OnClickListeners
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback1;
    /**
     * Starts at all ones until the constructor's invalidateAll sets it to 0x1000. Bit 0x1 is a new
     * view model, 0x2 is a new event handler, 0x4–0x800 are single view-model properties, and
     * 0x1000 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point; mapBindings walks the root view and returns 21 view slots (indices 0–20)
     * for the private constructor.
     */
    public OpenChatCreateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 passed to super is the number of observable local fields; only the view model,
     * registered as field 0, is observed.
     */
    private OpenChatCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[12]
                , (CustomStyleEditText) bindings[19]
                , (CustomStyleTextView) bindings[13]
                , (ImageView) bindings[16]
                , (ImageView) bindings[9]
                , (CustomStyleEditText) bindings[18]
                , (CustomStyleTextView) bindings[10]
                , (ImageView) bindings[17]
                , (MootProgressBar) bindings[20]
                , (ConstraintLayout) bindings[0]
        );
        // Tags are cleared after the views are mapped, so a later pass over the same views does
        // not treat them as still carrying binding tags.
        this.backButton.setTag(null);
        this.imageButton.setTag(null);
        this.clearButton.setTag(null);
        this.nameCount.setTag(null);
        this.imagePlaceholder.setTag(null);
        this.descCount.setTag(null);
        // Slots 1, 4–8, 11, 14 and 15 hold views kept only by this class rather than by the
        // parent.
        this.rootLayout5 = (LinearLayout) bindings[1];
        this.rootLayout5.setTag(null);
        this.titleContainer = (ConstraintLayout) bindings[11];
        this.titleContainer.setTag(null);
        this.createButton = (CustomStyleTextView) bindings[14];
        this.createButton.setTag(null);
        this.cancelButton = (CustomStyleTextView) bindings[15];
        this.cancelButton.setTag(null);
        this.loungeContainer = (ConstraintLayout) bindings[4];
        this.loungeContainer.setTag(null);
        this.loungeLabel = (CustomStyleTextView) bindings[5];
        this.loungeLabel.setTag(null);
        this.secretContainer = (ConstraintLayout) bindings[6];
        this.secretContainer.setTag(null);
        this.secretLabel = (CustomStyleTextView) bindings[7];
        this.secretLabel.setTag(null);
        this.descContainer = (ConstraintLayout) bindings[8];
        this.descContainer.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback7 = new ItemClickListener(this, 7);
        // Each listener is built with this binding and its number; onItemClick switches on that
        // number to pick the handler method, so the numbers here must match the cases there.
        this.mCallback8 = new ItemClickListener(this, 8);
        this.mCallback2 = new ItemClickListener(this, 2);
        this.mCallback9 = new ItemClickListener(this, 9);
        this.mCallback5 = new ItemClickListener(this, 5);
        this.mCallback3 = new ItemClickListener(this, 3);
        this.mCallback6 = new ItemClickListener(this, 6);
        this.mCallback4 = new ItemClickListener(this, 4);
        this.mCallback10 = new ItemClickListener(this, 10);
        this.mCallback1 = new ItemClickListener(this, 1);
        // Calling this last ensures the first executeBindings pass runs the one-time setup under
        // bit 0x1000, such as listeners, margins and backgrounds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with just 0x1000. Every refresh
            // mask in executeBindings includes that bit, so the next pass recomputes everything.
            mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x2 from setEventHandler, even though that bit alone
            // refreshes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 and 306 are the variable ids this binding accepts; any other id returns false and
        // changes nothing.
        if (410 == variableId) {
            setEventHandler((OpenChatCreateViewModel.Listener) variable);
        } else if (306 == variableId) {
            setViewModel((OpenChatCreateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventHandler(OpenChatCreateViewModel.Listener EventHandler) {
        this.eventHandler = EventHandler;
        synchronized (this) {
            // Bit 0x2 is outside the 0x1ffd mask in executeBindings, so a new handler redraws
            // nothing. Clicks still reach it because onItemClick reads this field when the click
            // happens.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OpenChatCreateViewModel ViewModel) {
        // Registers the view model as observable local field 0, so its property notifications come
        // back through onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((OpenChatCreateViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed view model property id to its dirty flag bit.
    private boolean onChangeViewModel(OpenChatCreateViewModel viewModel, int fieldId) {
        // BR._all sets 0x1 like a new view model. Property ids map as 431 to 0x4 (image URL), 63
        // to 0x8 (lounge label), 361 to 0x10 (secret label), 278 to 0x20 (description), 352 to
        // 0x40 (description count text), 428 to 0x80 (description limit), 279 to 0x100 (name), 385
        // to 0x200 (name count text), 367 to 0x400 (name limit) and 360 to 0x800 (create enabled).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 431) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 361) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 352) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 428) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 279) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 385) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 367) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId == 360) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared inside the lock; a change arriving during the view
            // writes below sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OpenChatCreateViewModel.Listener eventHandler = this.eventHandler;
        OpenChatCreateViewModel viewModel = this.viewModel;
        int nameCountColor;
        String descCountText;
        int descCountColor;
        String imageUrl;
        String nameCountText;
        int cancelButtonTextColor;
        int cancelButtonBackgroundColor;
        boolean descriptionNotEmpty;
        boolean createEnabled;
        boolean nameNotEmpty;
        String secretLabelText;
        String loungeLabelText;

        // 0x1ffd is every bit except 0x2, so this block runs unless the event handler is the only
        // change.
        if ((dirtyFlags & 0x1ffdL) != 0L) {
            // Each mask is 0x1000, plus 0x1 for a new view model, plus that property's bit. For
            // example, 0x1011 refreshes the secret label on a full rebind, on a view model swap,
            // or when property 361 changes.
            if ((dirtyFlags & 0x1011L) != 0L && viewModel != null) {
                secretLabelText = viewModel.getSecretLabel();
            } else {
                secretLabelText = null;
            }
            if ((dirtyFlags & 0x1021L) != 0L) {
                String description = viewModel != null ? viewModel.getDescription() : null;
                // A null view model or null description gives length 0, so this is false; for "hi"
                // the length is 2 and it is true.
                descriptionNotEmpty = (description != null ? description.length() : 0) > 0;
            } else {
                descriptionNotEmpty = false;
            }
            if ((dirtyFlags & 0x1009L) != 0L && viewModel != null) {
                loungeLabelText = viewModel.getLoungeLabel();
            } else {
                loungeLabelText = null;
            }
            if ((dirtyFlags & 0x1401L) != 0L) {
                // A null view model counts as not over the limit, so the count gets the
                // account_input_text_background color rather than staying at 0.
                boolean nameOverLimit = viewModel != null && viewModel.isNameOverLimit();
                dirtyFlags |= nameOverLimit ? 0x100000L : 0x80000L;
                nameCountColor = nameOverLimit
                        ? getColorFromResource(nameCount, R.color.active_user_rank_up)
                        : getColorFromResource(nameCount, R.color.account_input_text_background);
            } else {
                nameCountColor = 0;
            }
            // Texts, labels and the image URL stay null when their bit is clear; the write for
            // each is skipped below under the same mask, so that null never reaches a view.
            descCountText = (dirtyFlags & 0x1041L) != 0L && viewModel != null ? viewModel.getDescCountText() : null;
            if ((dirtyFlags & 0x1101L) != 0L) {
                String name = viewModel != null ? viewModel.getName() : null;
                nameNotEmpty = (name != null ? name.length() : 0) > 0;
            } else {
                nameNotEmpty = false;
            }
            if ((dirtyFlags & 0x1081L) != 0L) {
                boolean descOverLimit = viewModel != null && viewModel.isDescOverLimit();
                dirtyFlags |= descOverLimit ? 0x4000L : 0x2000L;
                descCountColor = descOverLimit
                        ? getColorFromResource(descCount, R.color.active_user_rank_up)
                        : getColorFromResource(descCount, R.color.account_input_text_background);
            } else {
                descCountColor = 0;
            }
            if ((dirtyFlags & 0x1005L) != 0L && viewModel != null) {
                imageUrl = viewModel.getImageUrl();
            } else {
                imageUrl = null;
            }
            nameCountText = (dirtyFlags & 0x1201L) != 0L && viewModel != null ? viewModel.getNameCountText() : null;
            if ((dirtyFlags & 0x1801L) != 0L) {
                // With a null view model this is false, so the create button is disabled and gets
                // the disable_title text color and disable_bg fill.
                createEnabled = viewModel != null && viewModel.isCreateEnabled();
                dirtyFlags |= createEnabled ? (0x10000L | 0x40000L) : (0x8000L | 0x20000L);
                cancelButtonTextColor = createEnabled
                        ? getColorFromResource(cancelButton, R.color.WT)
                        : getColorFromResource(cancelButton, R.color.dm_open_chat_create_disable_title);
                cancelButtonBackgroundColor = createEnabled
                        ? getColorFromResource(cancelButton, R.color.common_point_color_enable)
                        : getColorFromResource(cancelButton, R.color.dm_open_chat_create_disable_bg);
            } else {
                cancelButtonTextColor = 0;
                createEnabled = false;
                cancelButtonBackgroundColor = 0;
            }
        } else {
            // Reached only when the sole dirty bit is 0x2; every write below is guarded by a mask
            // that is then clear, so these defaults are never applied.
            imageUrl = null;
            descCountText = null;
            nameCountText = null;
            loungeLabelText = null;
            secretLabelText = null;
            nameNotEmpty = false;
            descriptionNotEmpty = false;
            nameCountColor = 0;
            descCountColor = 0;
            cancelButtonTextColor = 0;
            createEnabled = false;
            cancelButtonBackgroundColor = 0;
        }

        // Bit 0x1000 is set only by invalidateAll, so the setup below runs on the first pass and
        // after later full invalidations, not on property changes.
        long staticFlags = dirtyFlags & 0x1000L;
        ScreenUtil screenUtil;
        int statusBarHeight;
        // If ScreenUtil has no instance, the top margin falls back to 0.
        if (staticFlags != 0L && (screenUtil = ScreenUtil.getInstance()) != null) {
            statusBarHeight = screenUtil.getStatusBarHeight();
        } else {
            statusBarHeight = 0;
        }
        if (staticFlags != 0L) {
            backButton.setOnClickListener(mCallback2);
            imageButton.setOnClickListener(mCallback1);
            clearButton.setOnClickListener(mCallback8);
            imagePlaceholder.setOnClickListener(mCallback6);
            // Offsets the panel by the status bar height, then gives it a 20dp corner radius with
            // a zero-width border over the board_lfg_bg_v3 color.
            ViewStyles.setTopMargin(rootLayout5, (float) statusBarHeight);
            float cornerRadius = rootLayout5.getResources().getDimension(R.dimen.dp20);
            ViewStyles.setRoundedBackground(rootLayout5, 0.0F, 0, cornerRadius, null, null,
                    getColorFromResource(rootLayout5, R.color.board_lfg_bg_v3));
            titleContainer.setOnClickListener(mCallback7);
            createButton.setOnClickListener(mCallback9);
            ViewStyles.setRoundedBackground(cancelButton, cancelButton.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(cancelButton, R.color.dm_open_chat_cancel_border),
                    cancelButton.getResources().getDimension(R.dimen.dp25), null, null,
                    getColorFromResource(cancelButton, R.color.TR));
            cancelButton.setOnClickListener(mCallback10);
            loungeContainer.setOnClickListener(mCallback3);
            secretContainer.setOnClickListener(mCallback4);
            descContainer.setOnClickListener(mCallback5);
        }
        // 0x1005 covers property 431 and a new view model. The URL is loaded as a medium square
        // with a circle transform, with img_profile_115 passed alongside it, and is stored as a
        // view tag under TAG_IMAGE_URL.
        if ((dirtyFlags & 0x1005L) != 0L) {
            ViewStyles.setViewTag(backButton, ProfilePhotoMenuListener.TAG_IMAGE_URL, imageUrl);
            ImageBindingAdapter.loadImage(imageButton, imageUrl, ImageLoader.ImageSize.SQUARE_MEDIUM,
                    ImageLoader.Transform.CIRCLE, R.drawable.img_profile_115);
            ViewStyles.setViewTag(imageButton, ProfilePhotoMenuListener.TAG_IMAGE_URL, imageUrl);
        }
        // The clear button is shown only while the name has at least one character.
        if ((dirtyFlags & 0x1101L) != 0L) {
            ViewStyles.setVisible(clearButton, nameNotEmpty);
        }
        if ((dirtyFlags & 0x1201L) != 0L) {
            TextViewBindingAdapter.setText(this.nameCount, nameCountText);
        }
        if ((dirtyFlags & 0x1401L) != 0L) {
            TextViewBindingAdapter.setTextColorRes(this.nameCount, nameCountColor);
        }
        if ((dirtyFlags & 0x1021L) != 0L) {
            ViewStyles.setVisible(imagePlaceholder, descriptionNotEmpty);
        }
        if ((dirtyFlags & 0x1041L) != 0L) {
            TextViewBindingAdapter.setText(descCount, descCountText);
        }
        if ((dirtyFlags & 0x1081L) != 0L) {
            TextViewBindingAdapter.setTextColorRes(descCount, descCountColor);
        }
        // The create button's enabled state, text color and fill follow createEnabled; the 1dp
        // border stays transparent.
        if ((dirtyFlags & 0x1801L) != 0L) {
            TextViewBindingAdapter.setTextColorRes(createButton, cancelButtonTextColor);
            createButton.setEnabled(createEnabled);
            ViewStyles.setRoundedBackground(createButton, createButton.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(createButton, R.color.TR),
                    createButton.getResources().getDimension(R.dimen.dp25), null, null,
                    cancelButtonBackgroundColor);
        }
        // Lounge and secret label texts are written only when their own property bit, 0x8 or 0x10,
        // a view-model swap or a full rebind is pending.
        if ((dirtyFlags & 0x1009L) != 0L) {
            TextViewBindingAdapter.setText(loungeLabel, loungeLabelText);
        }
        if ((dirtyFlags & 0x1011L) != 0L) {
            TextViewBindingAdapter.setText(secretLabel, secretLabelText);
        }
    }

    @Override
    public final void onItemClick(int itemNum, View view) {
        // Numbers follow the constructor: 1 image button, 2 back button, 3 lounge row, 4 secret
        // row, 5 description row, 6 image placeholder, 7 title row, 8 clear button, 9 create
        // button, 10 cancel button. Any other number does nothing.
        switch (itemNum) {
            case 1: {
                OpenChatCreateViewModel.Listener eventHandler = this.eventHandler;
                OpenChatCreateViewModel viewModel1 = this.viewModel;
                // With no handler set the click is dropped; the view model is passed even when
                // null, so handler methods must accept a null view model.
                if ((eventHandler != null)) {
                    eventHandler.onImageButtonClick(view, viewModel1);
                }
                break;
            }
            case 2: {
                OpenChatCreateViewModel.Listener eventHandler = this.eventHandler;
                OpenChatCreateViewModel viewModel2 = this.viewModel;
                if ((eventHandler != null)) {
                    eventHandler.onBackClick(view, viewModel2);
                }
                break;
            }
            case 3: {
                OpenChatCreateViewModel.Listener eventHandler = this.eventHandler;
                OpenChatCreateViewModel viewModel3 = this.viewModel;
                if ((eventHandler != null)) {
                    eventHandler.onLoungeClick(view, viewModel3);
                }
                break;
            }
            case 4: {
                OpenChatCreateViewModel.Listener eventHandler = this.eventHandler;
                OpenChatCreateViewModel viewModel4 = this.viewModel;
                if ((eventHandler != null)) {
                    eventHandler.onSecretClick(view, viewModel4);
                }
                break;
            }
            case 5: {
                OpenChatCreateViewModel.Listener eventHandler = this.eventHandler;
                OpenChatCreateViewModel viewModel5 = this.viewModel;
                if ((eventHandler != null)) {
                    eventHandler.onDescClick(view, viewModel5);
                }
                break;
            }
            case 6: {
                OpenChatCreateViewModel.Listener eventHandler = this.eventHandler;
                OpenChatCreateViewModel viewModel6 = this.viewModel;
                if ((eventHandler != null)) {
                    eventHandler.onImagePlaceholderClick(view, viewModel6);
                }
                break;
            }
            case 7: {
                OpenChatCreateViewModel.Listener eventHandler = this.eventHandler;
                OpenChatCreateViewModel viewModel7 = this.viewModel;
                if ((eventHandler != null)) {
                    eventHandler.onTitleClick(view, viewModel7);
                }
                break;
            }
            case 8: {
                OpenChatCreateViewModel.Listener eventHandler = this.eventHandler;
                OpenChatCreateViewModel viewModel8 = this.viewModel;
                if ((eventHandler != null)) {
                    eventHandler.onClearClick(view, viewModel8);
                }
                break;
            }
            case 9: {
                OpenChatCreateViewModel.Listener eventHandler = this.eventHandler;
                OpenChatCreateViewModel viewModel9 = this.viewModel;
                if ((eventHandler != null)) {
                    eventHandler.onCreateClick(view, viewModel9);
                }
                break;
            }
            case 10: {
                OpenChatCreateViewModel.Listener eventHandler = this.eventHandler;
                OpenChatCreateViewModel viewModel10 = this.viewModel;
                if ((eventHandler != null)) {
                    eventHandler.onCancelClick(view, viewModel10);
                }
                break;
            }
        }
    }
}
