/*
 * Wires the profile bio editing screen. Twelve slots from the layout are cast into the base
 * class's view fields, a full invalidate styles the title text once, and setVariable routes a
 * profile and a listener into their fields. One local field is reserved for the profile. A
 * whole-object change on it sets bit 0x1, while executeBindings acts only on bit 0x4, which
 * invalidateAll sets.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.intro.NameInputLayout;
import com.peldatia.android.moot.customview.picker.BadgePicker;
import com.peldatia.android.moot.customview.picker.ColorPicker;
import com.peldatia.android.moot.customview.picker.TitlePicker;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;

public class FragEditProfileBioBindingImpl extends FragEditProfileBioBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 2 to 11 are found by these ids; slot 1 becomes titleText and slot 0 the root
        // frame.
        sViewsWithIds.put(R.id.frag_edit_profile_bio_iv, 2);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_badge_iv, 3);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_name_edit_tv, 4);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_name_cover_tv, 5);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_name_color_edit_iv, 6);
        // The constructor turns slot 7, this title id, into bioEditText, slot 8 into nameEdit and
        // slot 4 into nameInput.
        sViewsWithIds.put(R.id.frag_edit_profile_bio_title_tv, 7);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_edit_tv, 8);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_color_picker, 9);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_badge_picker, 10);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_title_picker, 11);
    }

    // Bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout rootLayout;

    public FragEditProfileBioBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragEditProfileBioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing the profile, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (BadgePicker) bindings[10]
                , (ColorPicker) bindings[9]
                , (CustomStyleTextView) bindings[1]
                , (CustomStyleEditText) bindings[8]
                , (ProfileImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.view.View) bindings[5]
                , (NameInputLayout) bindings[4]
                , (TitlePicker) bindings[11]
                , (CustomStyleTextView) bindings[7]
        );
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 differs from the bit a profile change sets, so only a full invalidate
            // restyles the title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 sets the listener and 306 the profile; 306 is the same id that FragBoardUserBindingImpl
        // uses for its tab.
        if (410 == variableId) {
            // A value of the wrong type throws ClassCastException from the cast.
            setViewModel((SignUpMenuFragment.SignUpMenuListener) variable);
        } else if (306 == variableId) {
            setProfile((MyProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SignUpMenuFragment.SignUpMenuListener ViewModel) {
        // Only stores the listener; no dirty bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    public void setProfile(com.peldatia.android.api.service.bang.entity.user.MyProfile Profile) {
        // Only stores the profile; a rebind comes from invalidateAll or from an observed profile
        // change.
        this.profile = Profile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the profile; any other local id reports no change.
                return onChangeProfile((MyProfile) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfile(MyProfile Profile, int fieldId) {
        // Only a change reported for the whole object (BR._all) marks bit 0x1; a change to a
        // single property returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that the change matters, so it schedules a
            // rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset under the lock, so bits set meanwhile wait for the next
            // pass.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Passes zero for the first two arguments, then the dp2 dimension and a background
            // color resource, both read from titleText's resources.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.titleText, 0.0F, 0, this.titleText.getResources().getDimension(R.dimen.dp2), null, null, getColorFromResource(this.titleText, R.color.profile_edit_bio_edit_background));
        }
    }
}
