/*
 * Fills the comment row's views from a CommentBinder. setBinder stores the handler and marks it
 * dirty, and change callbacks from the observed binder, profile and header each set a bit in
 * mDirtyFlags. executeBindings takes a snapshot of those bits to choose which views to refresh.
 * The included profile header binding is driven entirely from here: it is invalidated, given the
 * lifecycle owner, handed author and profile data, and executed at the end of each pass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class ItemBoardDetailCommentBlockedBindingImpl extends ItemBoardDetailCommentBlockedBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        // Nine slots: 0 to 3 are tagged views in the layout, 4 is the included header, and 5 to 8
        // are the ids mapped below.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[] {"layout_board_profile"}, new int[] {4}, new int[] {R.layout.layout_board_profile});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.accent, 5);
        VIEWS_WITH_IDS.put(R.id.reply_bar, 6);
        VIEWS_WITH_IDS.put(R.id.content, 7);
        VIEWS_WITH_IDS.put(R.id.divider, 8);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private final android.widget.ImageView mAvatar;

    /**
     * Bits: 0x1 header changed, 0x2 binder changed, 0x4 profile changed, 0x8 invalidate-all;
     * starting at -1 marks everything pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemBoardDetailCommentBlockedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }
    private ItemBoardDetailCommentBlockedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 header, 1 binder, 2 profile, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[8]
                , (com.peldatia.android.moot.databinding.LayoutBoardProfileBinding) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[6]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.likeCountTextView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mAvatar = (android.widget.ImageView) bindings[2];
        this.mAvatar.setTag(null);
        this.replyBarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used in executeBindings, 0xe and 0xa, so the next
                // pass refreshes every view.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so it also rebinds fully on the next pass.
        profileComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included header counts as pending here, because it is executed
        // from this binding.
        if (profileComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 113 is accepted; any other id returns false and leaves state untouched.
        if (113 == variableId) {
            setBinder((CommentBinder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBinder(CommentBinder Binder) {
        // Observes the new binder as local field 1, replacing any earlier registration, so its
        // change notifications reach onChangeBinder.
        updateRegistration(1, Binder);
        this.handler = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.peldatia.android.moot.databinding.LayoutBoardProfileBinding) object, fieldId);
            case 1 :
                return onChangeBinder((CommentBinder) object, fieldId);
            case 2 :
                return onChangeProfile((UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.peldatia.android.moot.databinding.LayoutBoardProfileBinding Header, int fieldId) {
        // Only whole-object notifications set the dirty bit; changes to a single property return
        // false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinder(CommentBinder Binder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfile(UserProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during binding
            // set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binderGetAvatarUrl = null;
        java.lang.String binderGetBadgeUrl = null;
        // These defaults (null, false, 0) are what the views receive when the handler is null.
        boolean authorGetGif = false;
        UserProfile binderGetProfile = null;
        CommentBinder binder = this.handler;
        long binderGetRegDateMillis = 0;
        UserProfileItem author = null;

        // 0xe is binder, profile or invalidate-all; a header-only change (0x1) skips every block
        // below and only re-executes the include.
        if ((dirtyFlags & 0xeL) != 0) {

            // 0xa is binder or invalidate-all. For example, a profile-only change (0x4) gives 0x4
            // & 0xa = 0, so the date, images and author are not reloaded.
            if ((dirtyFlags & 0xaL) != 0) {
                UserProfileItem binderAuthor = null;

                if (binder != null) {
                    // read binder.author
                    binderAuthor = binder.getAuthorBinder();
                    // read binder.avatarUrl
                    binderGetAvatarUrl = binder.getProfileImageUrl();
                    // read binder.badgeUrl
                    binderGetBadgeUrl = binder.getBadgeImageUrl();
                    author = binder.getAuthorBinder();
                    // read binder.regDateMillis
                    binderGetRegDateMillis = binder.getCreatedAt();
                }

                // Without an author, the GIF flag stays false for the reply bar image load.
                if (binderAuthor != null) {
                    // read binder.author.isGif()
                    authorGetGif = binderAuthor.isProfileImageGif();
                }
            }

            if (binder != null) {
                // read binder.profile
                binderGetProfile = binder.getAuthor();
            }
            // Moves the profile listener to the current profile, or drops it when that profile is
            // null, so later profile changes set bit 0x4.
            updateRegistration(2, binderGetProfile);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // The publish date is written into likeCountTextView, and the badge URL goes to
                // mAvatar, as wired here.
                ViewStyles.setPublishDate(this.likeCountTextView, binderGetRegDateMillis);
                ImageBindingAdapter.loadImage(this.mAvatar, binderGetBadgeUrl, ImageSize.SQUARE_SMALL);
                this.profileComponent.setBoard(author);
                // Loads the profile image URL as a circular thumbnail, using img_profile_23 as the
                // fallback drawable and passing the author's GIF flag.
                ImageBindingAdapter.loadImage(this.replyBarImage, binderGetAvatarUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_23, authorGetGif);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // This runs on profile changes as well as binder changes, since the profile object
                // is observed separately.
                this.profileComponent.setProfile(binderGetProfile);
        }
        // Runs this pass on the included header, applying the author and profile set above.
        executeBindingsOn(this.profileComponent);
    }
}
