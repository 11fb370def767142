/*
 * Binds a reaction user row by loading the user's profile image, as a circular square thumbnail,
 * into the profile view. setReactionUser stores the user, raises bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings follows the item to its common user info, takes
 * the image URL and GIF flag, and hands them to the image adapter with a default profile drawable.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ReactionUserItemBinding extends ReactionUserBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1;

    static {
        // The badge, at slot 2, is only handed to the base class as its image view; no binding
        // here touches it.
        sViewsWithIds.put(R.id.badge, 2);
    }

    public ReactionUserItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReactionUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (ImageView) bindings[2], (ProfileImageView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.profileImageView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means full invalidate and 0x1 means a new reaction user, so mask 0x3 in
            // executeBindings reacts to either.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 113:
                setReactionUser((Post.ReactionUser) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setReactionUser(Post.ReactionUser reactionUser) {
        this.reactionUser = reactionUser;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.api.service.bang.entity.board.Post.ReactionUser item = reactionUser;
        java.lang.String profileImageUrl = null;
        boolean isGifImage = false;

        // A null user or null user info leaves the URL null and the GIF flag false. For example, a
        // user without user info still gets a load call with a null URL and the img_profile_36
        // drawable.
        if ((dirtyFlags & 0x3L) != 0) {
            Post.ReactionUserInfo userCommonResponse = null;

            if (item != null) {
                // read item.userCommonResponse
                userCommonResponse = item.getUserCommonResponse();
            }
            if (userCommonResponse != null) {
                isGifImage = userCommonResponse.isProfileImageGif();
                // read item.userCommonResponse.profileImageUrl
                profileImageUrl = userCommonResponse.getProfileImageUrl();
            }
        }

        // The same 0x3 mask as above, written as decimal 3.
        if ((dirtyFlags & 3) != 0) {
            ImageBindingAdapter.loadImage(profileImageView, profileImageUrl
                    , ImageLoader.ImageSize.SQUARE_THUMB
                    , ImageLoader.Transform.CIRCLE
                    , R.drawable.img_profile_36, isGifImage);
        }
    }
}
