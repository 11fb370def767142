/*
 * Binds one row of the lounge dropdown spinner: a lounge name, a check icon when that lounge is
 * the spinner's selected item, a header block only for the all-lounges entry, and a profile image
 * and badge image taken from a user profile. Setters store a variable, set its dirty bit and
 * request a rebind. Observed objects report field changes through onFieldChange, which sets finer
 * bits. executeBindings then takes and clears those bits under the lock and updates only the views
 * whose masks they touch. The badge is never set directly; it is read from the profile during
 * binding and registered for observation there.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.spinner.dropdown.BaseDropDownListSpinner;
import com.peldatia.android.moot.customview.spinner.dropdown.lounge.LoungeDropDownAdapter;
import com.peldatia.android.moot.entity.AllLounge;

public class ItemSpinnerLoungeDropdownBindingImpl extends ItemSpinnerLoungeDropdownBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the header name view in slot 6 of the bindings array, so mapBindings finds it by id; it
     * has no binding expression and goes straight to the base class.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_spinner_dropdown_header_name_tv, 6);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemSpinnerLoungeDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for a 7-slot array, one slot per bound or id-tagged view, and hands it
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSpinnerLoungeDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots: 0 for the dropdown item, 1 for the profile, and
        // 2 for the badge read out of the profile. The views are passed to the base class fields
        // by binding index.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the layout tag that mapBindings used to locate each bound view.
        this.bigImageView.setTag(null);
        this.profileImageView.setTag(null);
        this.checkImageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.loungeNameTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view whatever variables
        // are set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-rebind bit that every view mask in executeBindings() includes.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one from a field change that has not been bound
        // yet.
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
        // Each number is a BR variable id. An unknown id returns false, and a value of the wrong
        // type throws ClassCastException at the cast.
        if (233 == variableId) {
            setDropdownItem((BaseDropDownListSpinner.SelectedItemHolder) variable);
        } else if (410 == variableId) {
            setDropdownListener((LoungeDropDownAdapter.LoungeDropDownItem) variable);
        } else if (422 == variableId) {
            setProfile((UserProfile) variable);
        } else if (306 == variableId) {
            setLounge((Lounge) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDropdownItem(BaseDropDownListSpinner.SelectedItemHolder DropdownItem) {
        // Moves observation slot 0 to the new holder, so its property changes reach
        // onChangeDropdownItem and the old holder's changes stop arriving.
        updateRegistration(0, DropdownItem);
        this.dropdownItem = DropdownItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(233);
        // Schedules executeBindings rather than running it here, so several setters in a row share
        // one pass.
        requestRebind();
    }

    /**
     * Only stores the listener; unlike the other setters it sets no dirty bit and requests no
     * rebind.
     */
    public void setDropdownListener(LoungeDropDownAdapter.LoungeDropDownItem DropdownListener) {
        this.dropdownListener = DropdownListener;
    }

    @Override
    public void setProfile(UserProfile Profile) {
        updateRegistration(1, Profile);
        this.profile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(422);
        requestRebind();
    }

    /**
     * The lounge is not registered for observation, so a change inside it reaches the views only
     * through another setLounge call or invalidateAll.
     */
    public void setLounge(Lounge Lounge) {
        this.lounge = Lounge;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(306);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDropdownItem((BaseDropDownListSpinner.SelectedItemHolder) object, fieldId);
            case 1:
                return onChangeProfile((UserProfile) object, fieldId);
            case 2:
                return onChangeBadge((UserProfile.Badge) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDropdownItem(BaseDropDownListSpinner.SelectedItemHolder DropdownItem, int fieldId) {
        // BR._all means the whole holder changed and is treated like a new value. Field 423 sets
        // 0x20, which only the check-icon mask 0x131 includes.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 423) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfile(UserProfile Profile, int fieldId) {
        // Field 16 sets 0x40, which reloads only the profile image. Field 22 sets 0x4, so
        // executeBindings reads the badge again and re-registers it.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadge(UserProfile.Badge Badge, int fieldId) {
        // Field 40 sets 0x80, which reloads only the big badge image.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 dropdown item, 0x2 profile, 0x4 badge, 0x10 lounge, 0x20 dropdown item field 423,
     * 0x40 profile field 16, 0x80 badge field 40, 0x100 full rebind. The masks group these bits
     * per view; for example, 0x131 = 0x100|0x20|0x10|0x1 drives the check icon.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means a setter that runs during
        // binding leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // dropdownItem
        BaseDropDownListSpinner.SelectedItemHolder dropdownItem = this.dropdownItem;
        // profile
        UserProfile profile = this.profile;
        // lounge
        Lounge lounge = this.lounge;
        // AllLounge.isAllLounge(lounge) ? VISIBLE : GONE
        int headerLayoutVisibility = 0;
        // badge.aosBigImage
        String badgeAosBigImage = null;
        // dropdownItem.item == lounge
        boolean selectedItemLoungeLounge;
        // lounge.loungeName
        String loungeLoungeName;
        // Worked case: only setLounge ran, so the bits are 0x10. Masks 0x131 and 0x110 match, so
        // the check state, name and header are recomputed; 0x1c6 does not match, so the images
        // keep their state.
        if ((dirtyFlags & 0x131L) != 0) {
            // This compares identity, not equals: the check shows only when the holder's item is
            // this same lounge object. With a null lounge and either a null holder or a null item,
            // both sides are null and the check shows.
            selectedItemLoungeLounge = (lounge) == ((dropdownItem != null) ? (dropdownItem.getItem()) : (null));
            if ((dirtyFlags & 0x110L) != 0) {
                loungeLoungeName = (lounge != null) ? (lounge.getLoungeName()) : (null);
                boolean isAllLounge = AllLounge.isAllLounge(lounge);
                if ((dirtyFlags & 0x110L) != 0) {
                    if (isAllLounge) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // the header is only shown for the "all lounges" entry
                if (!isAllLounge) {
                    // headerLayoutVisibility starts at 0, which is View.VISIBLE, so only a lounge
                    // that is not the all-lounges entry changes it.
                    headerLayoutVisibility = android.view.View.GONE;
                }
            } else {
                loungeLoungeName = null;
            }
        } else {
            // These defaults are never applied, because the name, header and check updates below
            // use the same masks that were just tested.
            loungeLoungeName = null;
            selectedItemLoungeLounge = false;
        }
        // profile.profileImageUrl
        String profileProfileImageUrl;
        if ((dirtyFlags & 0x1c6L) != 0) {
            // The URL is read only under 0x142. When the pass came only from badge bits (0x4 or
            // 0x80) it stays null, and that null is not applied because the profile image is set
            // only under 0x142.
            profileProfileImageUrl = ((dirtyFlags & 0x142L) != 0 && profile != null) ? profile.getProfileImageUrl() : null;
            if ((dirtyFlags & 0x186L) != 0) {
                // badge
                UserProfile.Badge badge;
                if (profile != null) {
                    badge = profile.getBadge();
                } else {
                    badge = null;
                }
                // Re-registers slot 2 on the badge the profile holds now, so field 40 changes come
                // from the current badge; a null badge drops the old registration.
                updateRegistration(2, badge);
                if ((badge) != (null)) {
                    badgeAosBigImage = badge.getAosBigImage();
                }
            }
        } else {
            profileProfileImageUrl = null;
        }
        // Worked case: badge field 40 fires, so the bits are 0x80. Masks 0x1c6 and 0x186 match, so
        // the badge is re-read and this image reloads; 0x142 does not match, so the profile image
        // is left alone.
        if ((dirtyFlags & 0x186L) != 0) {
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.bigImageView, badgeAosBigImage, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.NOT_MODIFY);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImageView, profileProfileImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.MEDIUM, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, R.drawable.img_profile_90);
        }
        if ((dirtyFlags & 0x131L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.checkImageView, selectedItemLoungeLounge);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.headerLayout.setVisibility(headerLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loungeNameTextView, loungeLoungeName);
        }
    }
}
