/*
 * Binds an author header view to a MootPickSeriesBinder. It observes the binder, the binder's
 * series, the binder's user and that user's badge, and records what changed as bits in a dirty
 * mask. Setters and change callbacks set bits and request a rebind. executeBindings takes and
 * clears the mask under the lock, reads the data, and rewrites only the views whose section mask
 * intersects those bits. Clicks on the title, name and avatar come back through ItemClickListener
 * into onItemClick, which forwards them to the PickSeriesClickListener.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

/**
 * Implements ItemClickCallback so the three ItemClickListener instances made in the constructor
 * can report clicks with their source ids.
 */
public class UserProfileBinding extends BoardBinderBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag: indexes 8, 9 and 10 become profileContainer,
     * levelArea and recyclerView in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profile_name, 8);
        sViewsWithIds.put(R.id.level_area, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final ImageView badgeImage;
    private final CustomStyleTextView userNameText;
    private final TextView levelText;
    private final View levelDivider;
    private final TextView userTitleText;
    /**
     * Each listener carries a source id (3 title, 2 name, 1 image) that onItemClick switches on.
     */
    private final android.view.View.OnClickListener mProfileClick;
    private final android.view.View.OnClickListener mNameClick;
    private final android.view.View.OnClickListener mImageClick;
    /**
     * Bit meanings: 0x1 badge object (also raised by user field 22), 0x2 series, 0x4 author
     * binder, 0x8 user, 0x10 click listener, 0x20 to 0x200 single field changes, 0x400 full
     * rebind; 0x800 and above are set only inside executeBindings to choose branches. Every access
     * happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 11 views from root, by tag or through sViewsWithIds, into the array the private
        // constructor indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the observable slot count used by updateRegistration: 0 badge, 1 series, 2 author
        // binder, 3 user.
        super(bindingComponent, root, 4
                , (CustomStyleTextView) bindings[7]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[8]
                , (RecyclerView) bindings[10]
        );
        // The tags were needed only for the lookup, so each bound view's tag is cleared.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeImage = (ImageView) bindings[2];
        this.badgeImage.setTag(null);
        this.userNameText = (CustomStyleTextView) bindings[3];
        this.userNameText.setTag(null);
        this.levelText = (TextView) bindings[4];
        this.levelText.setTag(null);
        this.levelDivider = (View) bindings[5];
        this.levelDivider.setTag(null);
        this.userTitleText = (TextView) bindings[6];
        this.userTitleText.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        // listeners
        mProfileClick = new ItemClickListener(this, 3);
        mNameClick = new ItemClickListener(this, 2);
        mImageClick = new ItemClickListener(this, 1);
        // Sets the full-rebind bit so the first pass writes every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x400 is inside every section mask in executeBindings, so
            // all views are refreshed.
            mDirtyFlags = 0x400L;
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
        // Returns false for any other id so the caller knows this layout does not use that
        // variable.
        if (410 == variableId) {
            setSeriesBinder((PickSeriesClickListener) variable);
        } else if (113 == variableId) {
            setAuthorBinder((MootPickSeriesBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSeriesBinder(PickSeriesClickListener seriesBinder) {
        this.seriesBinder = seriesBinder;
        synchronized (this) {
            // 0x10 is outside the 0x7ef mask, so this rebind changes no view; the listener only
            // matters when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setAuthorBinder(MootPickSeriesBinder authorBinder) {
        // Moves the slot 2 observer to the new binder so its changes reach onChangeAuthorBinder.
        // Bit 0x4 lies in every data mask, so all header views refresh.
        updateRegistration(2, authorBinder);
        this.authorBinder = authorBinder;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks the base class
        // to rebind, while unknown slots or fields return false.
        switch (localFieldId) {
            case 0:
                return onChangeBadge((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
            case 1:
                return onChangeSeries((MootPickSeries) object, fieldId);
            case 2:
                return onChangeAuthorBinder((MootPickSeriesBinder) object, fieldId);
            case 3:
                return onChangeProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBadge(com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge badge, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Badge field 19 sets 0x20, which the bind section masks include only in 0x42d, so
            // only the badge image reloads.
            case 19: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSeries(MootPickSeries series, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Series field 24 sets 0x40, covered only by 0x446, so just the title's selected state
            // is rebound.
            case 24: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAuthorBinder(MootPickSeriesBinder authorBinder, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeProfile(com.peldatia.android.api.service.bang.entity.user.UserProfile profile, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // Example: field 16 sets 0x80 and field 50 sets 0x100, both inside 0x58c, so only the
            // avatar reloads.
            case 16: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 50: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // Field 22 reuses the badge bit 0x1, so it reloads the badge image.
            case 22: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 38 sets 0x200, inside only the 0x7ad gate and 0x60c, so only the user title
            // text is rewritten.
            case 38: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving while views are written set fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MootPickSeriesBinder authorBinder = this.authorBinder;
        boolean authorBinderSeriesFollowing = false;
        UserProfile user = null;
        String badgeAosSmallImage = null;
        boolean profileImageGif = false;
        String profileImageUrl = null;
        String userName = null;
        String levelTitle = null;
        int levelVisibility = 0;
        boolean hasUser = false;
        String userTitle = null;
        Drawable verifiedDrawable = null;

        if ((dirtyFlags & 0x7efL) != 0) {

            // Runs when the binder, series or series field 24 changed, or on full rebind. It
            // re-registers slot 1 on the binder's current series so later series changes keep
            // arriving.
            if ((dirtyFlags & 0x446L) != 0) {
                MootPickSeries authorBinderSeries = null;
                if (authorBinder != null) {
                    // read authorBinder.series
                    authorBinderSeries = authorBinder.getSeries();
                }
                updateRegistration(1, authorBinderSeries);

                if (authorBinderSeries != null) {
                    // read authorBinder.series.following
                    authorBinderSeriesFollowing = authorBinderSeries.isFollowing();
                }
            }
            // The user is read from the binder, not the series, and slot 3 is re-registered on it
            // each time this branch runs.
            if ((dirtyFlags & 0x7adL) != 0) {

                if (authorBinder != null) {
                    // read authorBinder.user
                    user = authorBinder.getUser();
                }
                updateRegistration(3, user);

                // The badge URL stays null when the user or badge is missing, and that null is
                // passed to the image load below.
                if ((dirtyFlags & 0x42dL) != 0) {
                    UserProfile.Badge badge = null;
                    if (user != null) {
                        // read authorBinder.user.badge
                        badge = user.getBadge();
                    }
                    updateRegistration(0, badge);

                    if (badge != null) {
                        // read authorBinder.user.badge.aosSmallImage
                        badgeAosSmallImage = badge.getAosSmallImage();
                    }
                }
                if ((dirtyFlags & 0x58cL) != 0 && user != null) {
                    profileImageGif = user.isProfileImageGif();
                    profileImageUrl = user.getProfileImageUrl();
                }
                // With no user, level stays 0 and displayLevel false, so levelTitle still formats
                // 0 but both level views are GONE. Example: level 7 with displayLevel true gives
                // the profile_title_lv string for 7 and makes both views VISIBLE.
                if ((dirtyFlags & 0x40cL) != 0) {
                    int level = 0;
                    boolean displayLevel = false;
                    if (user != null) {
                        level = user.getLevel();
                        userName = user.getUserName();
                        displayLevel = user.isDisplayLevel();
                    }
                    if ((dirtyFlags & 0x40cL) != 0) {
                        if (displayLevel) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    // 0x1000 is set only here with a user present, and it is the only path into
                    // the verified-badge lookup below.
                    hasUser = user != null;
                    if ((dirtyFlags & 0x40cL) != 0) {
                        if (hasUser) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    levelTitle = levelText.getResources().getString(R.string.profile_title_lv, Integer.valueOf(level));
                    levelVisibility = displayLevel ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x60cL) != 0 && user != null) {
                    // read authorBinder.user.userTitle
                    userTitle = user.getUserTitle();
                }
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // An unmatched or null verified type leaves the drawable null, so the name shows no
            // end icon.
            VerifiedBadge verifiedBadge = VerifiedBadge.findByName(user != null ? user.getVerifiedType() : null);
            if (verifiedBadge != null) {
                verifiedDrawable = verifiedBadge.getIcon14Drawable();
            }
        }
        // the verified icon is only shown while a user is bound
        if ((dirtyFlags & 0x40cL) != 0) {
            if (!hasUser) {
                verifiedDrawable = null;
            }
        } else {
            verifiedDrawable = null;
        }
        // Marks the title selected while the series is followed.
        if ((dirtyFlags & 0x446L) != 0) {

            ViewStyles.setSelectedState(this.titleText, authorBinderSeriesFollowing);
        }
        // Listeners are attached only on full rebind, since the same three instances are reused
        // for the binding's whole life.
        if ((dirtyFlags & 0x400L) != 0) {

            this.titleText.setOnClickListener(mProfileClick);
            this.userNameText.setOnClickListener(mNameClick);
            this.profileImage.setOnClickListener(mImageClick);
        }
        if ((dirtyFlags & 0x42dL) != 0) {

            ImageBindingAdapter.loadImage(this.badgeImage, badgeAosSmallImage, ImageSize.SQUARE_SMALL);
        }
        // The name, verified icon, level text and the level visibility on both the text and the
        // divider change together, because they share the 0x40c mask.
        if ((dirtyFlags & 0x40cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.userNameText, verifiedDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, levelTitle);
            this.levelText.setVisibility(levelVisibility);
            this.levelDivider.setVisibility(levelVisibility);
        }
        if ((dirtyFlags & 0x60cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userTitleText, userTitle);
        }
        // Loads a circle-cropped square thumbnail and passes img_profile_46 as the fallback
        // drawable, along with the gif flag. A null user gives a null URL and false.
        if ((dirtyFlags & 0x58cL) != 0) {

            ImageBindingAdapter.loadImage(this.profileImage, profileImageUrl, ImageSize.SQUARE_THUMB,
                    Transform.CIRCLE, R.drawable.img_profile_46, profileImageGif);
        }

    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg0) {
        // Both binders are read at click time, so the current series and user are sent, and a
        // click does nothing while either is null. Name (2) and avatar (1) both send onUserClick.
        switch (sourceId) {
            case 3: {
                PickSeriesClickListener seriesBinder = this.seriesBinder;
                MootPickSeriesBinder authorBinder = this.authorBinder;
                if (seriesBinder != null && authorBinder != null) {
                    seriesBinder.onSeriesClick(callbackArg0, authorBinder.getSeries());
                }
                break;
            }
            case 2: {
                PickSeriesClickListener seriesBinder = this.seriesBinder;
                MootPickSeriesBinder authorBinder = this.authorBinder;
                if (seriesBinder != null && authorBinder != null) {
                    seriesBinder.onUserClick(callbackArg0, authorBinder.getUser(), authorBinder.getSeries());
                }
                break;
            }
            case 1: {
                PickSeriesClickListener seriesBinder = this.seriesBinder;
                MootPickSeriesBinder authorBinder = this.authorBinder;
                if (seriesBinder != null && authorBinder != null) {
                    seriesBinder.onUserClick(callbackArg0, authorBinder.getUser(), authorBinder.getSeries());
                }
                break;
            }
        }
    }

}
