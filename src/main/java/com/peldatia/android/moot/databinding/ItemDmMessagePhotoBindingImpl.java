/*
 * Binds a received photo message item: the sender's avatar, name, name colours and verified icon,
 * plus the message time. Each input sets its own bit in a dirty mask, and executeBindings uses
 * masks to refresh only the views that depend on those bits. The view model is observed in slot 0.
 * Its user profile is re-registered in slot 1 on each pass that reads it, so changes to single
 * profile properties reach the name, colour or avatar steps directly. Click and long-click
 * callbacks carry source ids and forward to the handler with the current view model.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemDmMessagePhotoBindingImpl extends ItemDmMessagePhotoBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 6, cast to messageImage, is found by id; slots 0 to 5 come from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.item_dm_message_content, 6);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView2;
    private final TextView mboundView5;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnLongClickListener mCallback3;
    private final View.OnLongClickListener mCallback4;
    // 0x1 viewModel, 0x2 userProfile, 0x4 handler, 0x8 profileImageUrl,
    // 0x10 profileNameColor, 0x20 userName, 0x40 everything
    private long mDirtyFlags = -1L;

    public ItemDmMessagePhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDmMessagePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the view model and 1 for the user profile taken from it.
        super(bindingComponent, root, 2
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[1]
            , (CustomStyleTextView) bindings[4]
            );
        this.messageContainer.setTag(null);
        this.messageFrame.setTag(null);
        this.messageContent.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 2);
        mCallback2 = new ItemClickListener(this, 3);
        mCallback3 = new ItemLongClickListener(this, 1);
        mCallback4 = new ItemLongClickListener(this, 4);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x40, so
                // a full pass recomputes every value and also attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 410 and 113 match those the setters pass to notifyPropertyChanged. Any other id is
        // reported as not handled.
        if (410 == variableId) {
            setHandler((DMMessageItemViewModel.MessageItemListener) variable);
        }
        else if (113 == variableId) {
            setViewModel((DMMessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DMMessageItemViewModel) object, fieldId);
            case 1 :
                // Slot 1 holds the profile registered during executeBindings, so its events arrive
                // here with localFieldId 1.
                return onChangeUserProfile((ChannelUserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DMMessageItemViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Only a change to every property dirties the view model. Single-property changes of
            // the view model are ignored, though the time it supplies is also refreshed by a full
            // pass.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Maps profile property ids to narrow bits: 16 sets 0x8, 32 sets 0x10 and 47 sets 0x20, so for
     * example a change under id 47 refreshes only the name text. A change to every property sets
     * 0x2, which is in every profile mask.
     */
    private boolean onChangeUserProfile(ChannelUserProfile userProfile, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 32: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 47: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock and the views are written outside
            // it. A setter that runs mid-pass re-marks its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DMMessageItemViewModel.MessageItemListener handler = mHandler;
        int verifiedIconRes = 0;
        DMMessageItemViewModel viewModel = mViewModel;
        int[] profileNameColor = null;
        String createdAtText = null;
        String profileImageUrl = null;
        String createdAtString = null;
        String userName = null;

        // 0x7b is every bit except 0x4, so a handler change alone recomputes nothing; the handler
        // is only read at click time.
        if ((dirtyFlags & 0x7bL) != 0) {
            ChannelUserProfile userProfile = null;
            if (viewModel != null) {
                userProfile = viewModel.getUser();
            }
            // Registering on each pass that reads the profile keeps observation on the current
            // view model's user when the view model is replaced.
            updateRegistration(1, userProfile);

            // 0x53 is full, colour, profile or view model. For example, flags 0x10 from a colour
            // change enter here but skip the name and avatar steps, whose masks 0x63 and 0x4b lack
            // 0x10.
            if ((dirtyFlags & 0x53L) != 0 && userProfile != null) {
                profileNameColor = userProfile.getProfileNameColor();
            }
            if ((dirtyFlags & 0x63L) != 0 && userProfile != null) {
                userName = userProfile.getUserName();
            }
            if ((dirtyFlags & 0x43L) != 0) {
                // A null profile still reaches findByName with null. When no badge is returned,
                // verifiedIconRes stays 0 and the end drawable is set with resource 0.
                VerifiedBadge verifiedBadge = VerifiedBadge.findByName(userProfile != null ? userProfile.getVerifiedType() : null);
                if (verifiedBadge != null) {
                    verifiedIconRes = verifiedBadge.getIcon14Res();
                }
            }
            if ((dirtyFlags & 0x4bL) != 0 && userProfile != null) {
                profileImageUrl = userProfile.getProfileImageUrl();
            }
            // The time depends only on the view model, so only 0x1 or a full pass refreshes it.
            // With a null view model, createdAt is 0.
            if ((dirtyFlags & 0x41L) != 0) {
                long createdAt = 0L;
                if (viewModel != null) {
                    createdAt = viewModel.getCreatedAt();
                }
                createdAtString = String.valueOf(createdAt);
                createdAtText = DateUtils.formatDateMillis(createdAt);
            }
        }

        // The listener fields are final, so they are attached once, on the full pass.
        if ((dirtyFlags & 0x40L) != 0) {
            this.messageContainer.setOnClickListener(mCallback2);
            this.messageContainer.setOnLongClickListener(mCallback4);
            this.messageFrame.setOnClickListener(mCallback1);
            this.mboundView0.setOnLongClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            // With a null profile, profileNameColor stays null and is passed on as null.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.messageContent, profileNameColor);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            TextViewBindingAdapter.setText(this.messageContent, userName);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // Uses a 4 dp dimension next to the name and the icon resource found above, or 0 when
            // there is no badge.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(this.messageContent, verifiedIconRes, this.messageContent.getResources().getDimension(R.dimen.dp4));
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The time string becomes the tag for the bottom-line background on the root, drawn
            // with a 0.5 dp line.
            ViewStyles.setBottomLineBackgroundWithTag(this.mboundView0, getColorFromResource(this.mboundView0, R.color.TR), getColorFromResource(this.mboundView0, R.color.common_divider_4), this.mboundView0.getResources().getDimension(R.dimen.dp0_5), createdAtString);
            TextViewBindingAdapter.setText(this.mboundView5, createdAtText);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            // A null URL, which comes from a missing profile, is still passed to the loader with
            // the 32 dp placeholder drawable, a square thumbnail size and a circle transform.
            ImageBindingAdapter.loadImage(this.mboundView2, profileImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_32, true);
        }
    }
    @Override
    public final void onItemClick(int w, View view) {
        // Each case reads the handler and view model at click time; a null handler ignores the
        // click. Ids other than 2 and 3 do nothing.
        switch(w) {
            case 2: {
                DMMessageItemViewModel.MessageItemListener handler = mHandler;
                DMMessageItemViewModel viewModel = mViewModel;
                if (handler != null) {
                    handler.onItemClick(view, viewModel);
                }
                break;
            }
            case 3: {
                DMMessageItemViewModel.MessageItemListener handler = mHandler;
                DMMessageItemViewModel viewModel = mViewModel;
                if (handler != null) {
                    handler.onItemDoubleClick(view, viewModel);
                }
                break;
            }
        }
    }
    @Override
    public final boolean onItemLongClick(int w, View view) {
        // Root (1) and container (4) long clicks both forward to the handler's long-click method.
        // A null handler or any other id returns false, so the event is not consumed.
        switch(w) {
            case 1: {
                DMMessageItemViewModel.MessageItemListener handler = mHandler;
                DMMessageItemViewModel viewModel = mViewModel;
                return handler != null ? handler.onItemLongClick(view, viewModel) : false;
            }
            case 4: {
                DMMessageItemViewModel.MessageItemListener handler = mHandler;
                DMMessageItemViewModel viewModel = mViewModel;
                return handler != null ? handler.onItemLongClick(view, viewModel) : false;
            }
        }
        return false;
    }
    public void setHandler(DMMessageItemViewModel.MessageItemListener Handler) {
        // executeBindings has no step for bit 0x4, since the handler is read only when a click
        // arrives; the rebind it requests updates no view by itself.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setViewModel(DMMessageItemViewModel ViewModel) {
        // Observing the new view model in slot 0 makes its change to every property set 0x1
        // through onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
}
