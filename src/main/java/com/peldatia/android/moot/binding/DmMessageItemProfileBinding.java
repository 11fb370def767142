/*
 * Binds a direct-message row to a DMMessageItemViewModel and a MessageItemListener; the row shows
 * an avatar, a role badge, a name and a time label. Setters and change callbacks only OR bits into
 * mDirtyFlags under the object lock and then request a rebind. executeBindings later takes and
 * clears those bits in one step, and it recomputes only the values whose masks they hit. Three
 * sources are observed through registration ids: the view model's live data (0), the view model
 * (1) and its ChannelUserProfile (2). Clicks and long clicks reach the listener through
 * source-numbered listener objects, which read mListener and mViewModel when the event fires.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.Role;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.concurrent.CopyOnWriteArrayList;

public class DmMessageItemProfileBinding extends DmMessageItemProfileBaseBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view with id item_dm_message_content to slot 8 of the bindings array, which the
     * private constructor casts to profileImage; slots 0 to 7 hold the views that mapBindings
     * finds by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_dm_message_content, 8);
    }
    // bit 7: initial bind, bit 3: listener, bit 2: profile, bit 1: view model, bit 0: live data,
    // bits 4 to 6: profile image url, user name and name colors
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView2;
    private final ImageView mboundView3;
    private final PriorityLinearLayout mboundView5;
    private final TextView mboundView7;

    // listeners
    private final View.OnClickListener mListenerOnItemClickAndroidViewViewOnClickListener;
    /**
     * The four listeners are built once with fixed source ids: 3 for contentLayout clicks, 4 for
     * contentLayout long clicks, 1 for root long clicks and 2 for frameLayout clicks. onItemClick
     * and onItemLongClick dispatch on these ids.
     */
    private final View.OnLongClickListener mboundView4CallbackLongClick;
    private final View.OnLongClickListener mboundView0CallbackLongClick;
    private final View.OnClickListener mboundView1CallbackOnClick;

    public DmMessageItemProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DmMessageItemProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the registration ids 0 (live data), 1 (view model) and 2
        // (profile) that onFieldChange routes. Slots 8, 4, 1 and 6 become profileImage,
        // contentLayout, frameLayout and nameTextView.
        super(bindingComponent, root, 3
            , (RoundRectCutImageView) bindings[8]
            , (LinearLayout) bindings[4]
            , (FrameLayout) bindings[1]
            , (CustomStyleTextView) bindings[6]
            );
        // Clearing each view's tag drops the marker mapBindings used to find it; setRootTag then
        // tags the root with this binding.
        contentLayout.setTag(null);
        frameLayout.setTag(null);
        nameTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (PriorityLinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mListenerOnItemClickAndroidViewViewOnClickListener = new ItemClickListener(this, 3);
        mboundView4CallbackLongClick = new ItemLongClickListener(this, 4);
        mboundView0CallbackLongClick = new ItemLongClickListener(this, 1);
        mboundView1CallbackOnClick = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, including the all-ones start value, with only bit 0x80.
                // Every mask in executeBindings contains 0x80, so the next pass reads every value,
                // sets every view and installs the click listeners.
                mDirtyFlags = 128L;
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
        // 410 maps to the listener and 113 to the view model; any other id returns false, telling
        // the caller this layout has no such variable.
        if (410 == variableId) {
            setListener((DMMessageItemViewModel.MessageItemListener) variable);
        }
        else if (113 == variableId) {
            setViewModel((DMMessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8 and requests a rebind, but no mask in executeBindings tests 0x8. The callbacks
     * pick up the new listener at the next click because they read mListener at that moment.
     */
    public void setListener(DMMessageItemViewModel.MessageItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setViewModel(DMMessageItemViewModel ViewModel) {
        // Moves registration slot 1 to the new view model before storing it, so onChangeViewModel
        // follows the new object instead of the old one. Bit 0x2 then makes the next pass re-read
        // the live data, both flags, the profile and the date.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<CopyOnWriteArrayList<Long>>) object, fieldId);
            case 1 :
                return onChangeViewModel((DMMessageItemViewModel) object, fieldId);
            case 2 :
                return onChangeProfile((ChannelUserProfile) object, fieldId);
        }
        return false;
    }
    /**
     * Only the _all id marks the live data dirty (0x1). That bit falls in mask 0x83, so the
     * frameLayout visibility, the root top margin and the mboundView5 visibility are recomputed.
     */
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<CopyOnWriteArrayList<Long>> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(DMMessageItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Each profile field id gets its own bit, so a change refreshes only its view. 16 sets 0x10,
     * which mask 0x96 tests for the avatar; 47 sets 0x20 (mask 0xa6, name text); 32 sets 0x40
     * (mask 0xc6, name colors). _all sets 0x4, which every profile mask contains.
     */
    private boolean onChangeProfile(ChannelUserProfile Profile, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 16: {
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
            case 32: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the same lock the setters use, so a bit set by another
        // thread during this pass stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DMMessageItemViewModel.MessageItemListener listener = mListener;
        DMMessageItemViewModel viewModel = mViewModel;
        java.lang.String profileProfileImageUrl = null;
        int[] profileColors = null;
        float viewModelIsStartGroupDimenDp26ViewModelIsStartGroupDimenDp6 = 0.0f;
        boolean viewModelShowTime = false;
        boolean viewModelIsGroup = false;
        boolean roleVisible = false;
        java.lang.String profileRoleImageUrl = null;
        java.lang.String viewModelCreatedAtFormatDateMillisWithStyleDateToStringViewModelCreatedAt = null;
        java.lang.String profileUserName = null;

        // 0xf7 is every bit except the listener's 0x8, so a listener-only change skips all the
        // reads below.
        if ((dirtyFlags & 0xf7L) != 0) {

            // 0x83 means initial bind, view model or live data; only these change the inputs of
            // hasPrevious and hasNext.
            if ((dirtyFlags & 0x83L) != 0) {
                    androidx.lifecycle.MutableLiveData<CopyOnWriteArrayList<Long>> viewModelLiveData = null;
                    if (viewModel != null) {
                        // read viewModel.liveData()
                        viewModelLiveData = viewModel.getUserNosLiveData();
                    }
                    // Points registration slot 0 at the current live data, or clears it when the
                    // view model is null, so later values reach onChangeLiveData. That observation
                    // depends on the binding having a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelLiveData);

                    // With a null view model both flags stay false, which hides frameLayout and
                    // mboundView5 and selects the dp6 top margin.
                    if (viewModel != null) {
                        // read viewModel.showTime(viewModel.liveData())
                        viewModelShowTime = viewModel.hasPrevious(viewModelLiveData);
                        // read viewModel.isGroup(viewModel.liveData())
                        viewModelIsGroup = viewModel.hasNext(viewModelLiveData);
                    }
                if((dirtyFlags & 0x83L) != 0) {
                    // hasNext selects the root's top margin: true gives the dp26 dimension and
                    // false gives dp6, both read in pixels from the root view's resources.
                    if(viewModelIsGroup) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.isGroup(viewModel.liveData()) ? @dimen/dp26 : @dimen/dp6
                    viewModelIsStartGroupDimenDp26ViewModelIsStartGroupDimenDp6 = ((viewModelIsGroup) ? (mboundView0.getResources().getDimension(R.dimen.dp26)) : (mboundView0.getResources().getDimension(R.dimen.dp6)));
            }
            // 0xf6 covers initial bind, the view model and every profile bit; the live-data bit
            // 0x1 alone does not re-read the profile.
            if ((dirtyFlags & 0xf6L) != 0) {
                    ChannelUserProfile profile = null;
                    if (viewModel != null) {
                        // read viewModel.profile()
                        profile = viewModel.getUser();
                    }
                // Moves registration slot 2 to the current profile so that its field changes
                // arrive through onChangeProfile; a null profile clears the slot.
                updateRegistration(2, profile);

                    // Each profile field is read only when its own bit or bit 0x80, 0x4 or 0x2 is
                    // set. With a null profile the field stays null, and the matching view
                    // receives null below.
                    if ((dirtyFlags & 0xc6L) != 0 && profile != null) {
                        // read profile.profileNameColor
                        profileColors = profile.getProfileNameColor();
                    }
                    if ((dirtyFlags & 0xa6L) != 0 && profile != null) {
                        // read profile.userName
                        profileUserName = profile.getUserName();
                    }
                // A null profile or a null role leaves the URL null before the
                // StringUtils.isNotEmpty check decides roleVisible.
                if((dirtyFlags & 0x86L) != 0) {
                        Role profileRole = null;
                        if (profile != null) {
                            // read profile.role
                            profileRole = profile.getRole();
                        }
                        if (profileRole != null) {
                            // read profile.role.imageUrl
                            profileRoleImageUrl = profileRole.getImageUrl();
                        }

                        // read StringUtils.isNotEmpty((CharSequence) profile.role.imageUrl)
                        roleVisible = StringUtils.isNotEmpty(profileRoleImageUrl);
                }
                    if ((dirtyFlags & 0x96L) != 0 && profile != null) {
                        // read profile.profileImageUrl
                        profileProfileImageUrl = profile.getProfileImageUrl();
                    }
            }
            // With a null view model the date is still formatted, from 0L.
            if ((dirtyFlags & 0x82L) != 0) {
                    // read DateUtils.formatDateMillisWithStyle(viewModel.createdAt(), true)
                    viewModelCreatedAtFormatDateMillisWithStyleDateToStringViewModelCreatedAt = DateUtils.formatDateMillisWithStyle(viewModel != null ? viewModel.getCreatedAt() : 0L, true);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners are installed only on the initial-bind pass. They never need resetting,
            // because each callback reads mListener and mViewModel when it fires.
            this.contentLayout.setOnClickListener(mListenerOnItemClickAndroidViewViewOnClickListener);
            this.contentLayout.setOnLongClickListener(mboundView4CallbackLongClick);
            this.frameLayout.setOnClickListener(mboundView1CallbackOnClick);
            this.mboundView0.setOnLongClickListener(mboundView0CallbackLongClick);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // frameLayout shows only when hasNext is true, and mboundView5 only when hasPrevious
            // is true.
            ViewStyles.setVisible(this.frameLayout, viewModelIsGroup);
            ViewStyles.setTopMargin(this.mboundView0, viewModelIsStartGroupDimenDp26ViewModelIsStartGroupDimenDp6);
            ViewStyles.setVisible(this.mboundView5, viewModelShowTime);
        }
        if ((dirtyFlags & 0xa6L) != 0) {
            // Example: a profile change with field id 47 sets only 0x20. That bit hits 0xf7, 0xf6
            // and 0xa6 but misses 0x83, 0xc6, 0x86, 0x96 and 0x82, so the pass re-reads the user
            // name and updates only nameTextView's text.
            TextViewBindingAdapter.setText(this.nameTextView, profileUserName);
        }
        if ((dirtyFlags & 0xc6L) != 0) {
            TextViewBindingAdapter.setTextColors(this.nameTextView, profileColors);
        }
        if ((dirtyFlags & 0x96L) != 0) {
            // The avatar in mboundView2 loads as a circular square thumbnail, with img_profile_36
            // and true as the extra arguments; a null URL is passed through unchanged.
            ImageBindingAdapter.loadImage(this.mboundView2, profileProfileImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_36, true);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            // Visibility of the role badge follows roleVisible, and the load still runs with the
            // same URL, null or not.
            ViewStyles.setVisible(this.mboundView3, roleVisible);
            ImageBindingAdapter.loadImage(this.mboundView3, profileRoleImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelCreatedAtFormatDateMillisWithStyleDateToStringViewModelCreatedAt);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Source id 2 comes from frameLayout clicks and goes to listener.onItemClick; id 3 comes
        // from contentLayout clicks and goes to onItemDoubleClick. Without a listener the click
        // does nothing.
        switch (sourceId) {
            case 2: {
                // listener - MessageItemListener
                DMMessageItemViewModel.MessageItemListener mboundView1CallbackOnClickAndroidViewViewOnClickListener1 = mListener;
                // viewModel
                DMMessageItemViewModel mboundView1CallbackOnClickAndroidViewViewOnClickListener2 = mViewModel;
                if (mboundView1CallbackOnClickAndroidViewViewOnClickListener1 != null) {
                    mboundView1CallbackOnClickAndroidViewViewOnClickListener1.onItemClick(callbackArg_0, mboundView1CallbackOnClickAndroidViewViewOnClickListener2);
                }
                break;
            }
            case 3: {
                // listener - MessageItemListener
                DMMessageItemViewModel.MessageItemListener mListenerOnItemClickAndroidViewViewOnClickListener1 = mListener;
                // viewModel
                DMMessageItemViewModel mListenerOnItemClickAndroidViewViewOnClickListener2 = mViewModel;
                if (mListenerOnItemClickAndroidViewViewOnClickListener1 != null) {
                    mListenerOnItemClickAndroidViewViewOnClickListener1.onItemDoubleClick(callbackArg_0, mListenerOnItemClickAndroidViewViewOnClickListener2);
                }
                break;
            }
            default:
                break;
        }
    }
    @Override
    public final boolean onItemLongClick(int sourceId , View callbackArg_0) {
        // Ids 1 (root) and 4 (contentLayout) both call listener.onItemLongClick with the current
        // view model. Without a listener they return false, so the long press is not consumed.
        switch (sourceId) {
            case 1: {
                // listener - MessageItemListener
                DMMessageItemViewModel.MessageItemListener androidViewViewPostCallbackListener = mListener;
                // viewModel
                DMMessageItemViewModel androidViewViewPostCallbackViewModel = mViewModel;
                return androidViewViewPostCallbackListener != null
                        ? androidViewViewPostCallbackListener.onItemLongClick(callbackArg_0, androidViewViewPostCallbackViewModel)
                        : false;
            }
            case 4: {
                // listener - MessageItemListener
                DMMessageItemViewModel.MessageItemListener androidViewViewPostCallbackListener = mListener;
                // viewModel
                DMMessageItemViewModel androidViewViewPostCallbackViewModel = mViewModel;
                return androidViewViewPostCallbackListener != null
                        ? androidViewViewPostCallbackListener.onItemLongClick(callbackArg_0, androidViewViewPostCallbackViewModel)
                        : false;
            }
            default:
                return false;
        }
    }
}
