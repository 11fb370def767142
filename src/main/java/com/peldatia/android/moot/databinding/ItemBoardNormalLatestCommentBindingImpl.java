/*
 * Binds a latest-comment board row. setState supplies a LatestCommentBinder whose author and
 * LiveData item are observed, and setBinder supplies the BoardActionListener. executeBindings
 * copies the item's text, date, image URLs and author into the views and the included profile
 * binding. Each change is kept as a bit in mDirtyFlags, set by a setter, by invalidateAll, or by
 * onFieldChange when an observed object reports a change. A rebind pass clears the bits and
 * refreshes only the view groups whose mask they hit. Clicks on the profile area and the attach
 * icon come back through onItemClick and onItemLongClick, which pass the current binder to the
 * listener.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.feature.board.binders.normal.BoardActionListener;
import com.peldatia.android.moot.feature.board.binders.normal.LatestCommentBinder;
import com.peldatia.android.moot.feature.board.binders.normal.LatestCommentBinder.LatestCommentItem;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener.ItemLongClickCallback;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemBoardNormalLatestCommentBindingImpl extends ItemBoardNormalLatestCommentBinding implements ItemClickCallback, ItemLongClickCallback {

    /**
     * Eight binding slots in all. Slot 0, the root, includes layout_board_profile into slot 6. The
     * divider has an id but no binding expressions, so it is looked up into slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_board_profile"}, new int[]{6}, new int[]{R.layout.layout_board_profile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 7);
    }

    /**
     * Bit 1 is the observed author, 2 the profile binding, 4 the comment item and 8 its LiveData.
     * Bit 16 is the listener set by setBinder, 32 the binder set by setState, and 64 a full
     * invalidate. A pass tests the snapshot against masks 0x61 (author), 0x6C (item fields) and
     * 0x40 (click wiring).
     */
    private long mDirtyFlags;
    private final ConstraintLayout profileContainer;
    private final ImageView imageView;
    private final View.OnLongClickListener longClickListener;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener profileClickListener;

    public ItemBoardNormalLatestCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemBoardNormalLatestCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (TextView) bindings[4], (TextView) bindings[3],
                (View) bindings[7], (AspectRatioImageView) bindings[5], (LayoutBoardProfileBinding) bindings[6],
                (ImageView) bindings[1]);
        // The constructor sets every bit first, but invalidateAll at the end replaces this with
        // 64.
        this.mDirtyFlags = -1L;
        this.commentCount.setTag(null);
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        this.profileContainer = (ConstraintLayout) bindings[0];
        this.profileContainer.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.attachIcon.setTag(null);
        setRootTag(root);
        // The integer handed to each listener comes back as the position argument of onItemClick
        // or onItemLongClick.
        this.longClickListener = new ItemLongClickListener(this, 2);
        this.clickListener = new ItemClickListener(this, 3);
        this.profileClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is inside every mask in executeBindings, so the next pass rereads the author
            // and item and also attaches the click listeners.
            this.mDirtyFlags = 64L;
        }
        // The included profile binding is invalidated too, so it redraws in the same frame as the
        // row.
        this.profile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock because the setters and change callbacks set bits under the
            // same monitor.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The row still counts as pending while only the included profile layout has work left.
        if (this.profile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (410 == variableId) {
            setBinder((BoardActionListener) variable);
        } else if (113 == variableId) {
            setState((LatestCommentBinder) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Stores the listener in mState and sets bit 16. No mask in executeBindings includes 16, so a
     * new listener redraws nothing. The click callbacks read mState when the click happens, so the
     * new listener still takes effect.
     */
    public void setBinder(BoardActionListener listener) {
        this.mState = listener;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    /**
     * Stores the binder in mBinder and sets bit 32. Example: after setState on a clean binding,
     * the flags are 0x20. 0x20 & 0x61 and 0x20 & 0x6C are both nonzero, so the author and the item
     * are reread. 0x20 & 0x40 is zero, so the click listeners are left as they are.
     */
    public void setState(LatestCommentBinder binder) {
        this.mBinder = binder;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding as well, so any LiveData it observes follows
        // the same lifecycle as this row.
        super.setLifecycleOwner(lifecycleOwner);
        this.profile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProfile((LoungeUserProfile) object, fieldId);
            case 1:
                return onChangeProfileBinding((LayoutBoardProfileBinding) object, fieldId);
            case 2:
                return onChangeStateItem((LatestCommentItem) object, fieldId);
            case 3:
                return onChangeStateLiveData((androidx.lifecycle.LiveData<LatestCommentItem>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a change of all properties (BR._all) marks the author dirty. A change to a single named
     * property returns false and leaves the row as it is.
     */
    private boolean onChangeProfile(LoungeUserProfile author, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfileBinding(LayoutBoardProfileBinding profileBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateItem(LatestCommentItem commentItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateLiveData(androidx.lifecycle.LiveData<LatestCommentItem> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean profileImageGif = false;
        // The flags are copied and cleared inside the lock. A change that arrives while the views
        // are being written sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BoardActionListener listener = this.mState;
        LatestCommentBinder binder = this.mBinder;
        long createdAt = 0L;
        CharSequence text = null;
        boolean hasImage = false;
        String imageUrl = null;
        String badgeImageUrl = null;
        boolean hasText = false;
        String profileImageUrl = null;
        LoungeUserProfile author = null;
        UserProfileItem authorItem = null;
        // 0x6D is the union of the author mask 0x61 and the item mask 0x6C. If only bit 2 or bit
        // 16 is set, no data is read at all.
        if ((dirtyFlags & 0x6D) != 0L) {
            if ((dirtyFlags & 0x61) != 0L) {
                if (binder != null) {
                    author = binder.getAuthor();
                }
                // Registering even when author is null drops the observer from the author bound
                // earlier, so an old author can no longer mark this row dirty.
                updateRegistration(0, author);
            }
            if ((dirtyFlags & 0x6C) != 0L) {
                androidx.lifecycle.LiveData<LatestCommentItem> liveData = null;
                if (binder != null) {
                    liveData = binder.getItemLiveData();
                }
                // Observes the LiveData itself in slot 3, so a new value sets bit 8 and triggers a
                // pass that reads getValue again.
                updateLiveDataRegistration(3, liveData);
                LatestCommentItem commentItem = null;
                if (liveData != null) {
                    commentItem = liveData.getValue();
                }
                // The current item is observed in slot 2 as well, so a change it reports sets bit
                // 4 without the LiveData emitting.
                updateRegistration(2, commentItem);
                // With no binder, no LiveData or no value, the locals keep their defaults. The
                // text and URLs stay null, hasImage and hasText are false and the date is 0, and
                // all of these are still written to the views below.
                if (commentItem != null) {
                    profileImageGif = commentItem.isProfileImageGif();
                    text = commentItem.getTextOrPlaceholder();
                    authorItem = commentItem.getAuthorBinder();
                    createdAt = commentItem.getCreatedAt();
                    badgeImageUrl = commentItem.getBadgeImageUrl();
                    profileImageUrl = commentItem.getProfileImageUrl();
                    hasText = commentItem.hasText();
                    hasImage = commentItem.hasImage();
                    imageUrl = commentItem.getImageUrl();
                }
            }
        }
        // Uses the same 0x6C mask as the read above, so views are only written in a pass that
        // freshly computed their values.
        if ((dirtyFlags & 0x6C) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, text);
            // The comment count is shown in the disabled colour when the item has no text, and in
            // the content colour otherwise.
            ViewStyles.setTextColorByState(this.commentCount, hasText,
                    getColorFromResource(this.commentCount, R.color.board_comment_disable),
                    getColorFromResource(this.commentCount, R.color.board_content));
            ViewStyles.setPublishDate(this.titleText, createdAt);
            ViewStyles.setVisible(this.thumbnail, hasImage);
            ImageBindingAdapter.loadImage(this.thumbnail, imageUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.ROUND_RECT);
            ImageBindingAdapter.loadImage(this.imageView, badgeImageUrl, ImageLoader.ImageSize.SQUARE_SMALL);
            // The author item goes to the included binding here. The author profile follows under
            // the 0x61 mask, and executeBindingsOn at the end pushes both into the inner views in
            // this same pass.
            this.profile.setBoard(authorItem);
            ImageBindingAdapter.loadImage(this.attachIcon, profileImageUrl, ImageLoader.ImageSize.SQUARE_THUMB,
                    ImageLoader.Transform.CIRCLE, R.drawable.img_profile_23, profileImageGif);
        }
        // Click wiring runs once per full invalidate. Slot 1 (profile area) maps to onLikeClick,
        // slot 3 (attach icon) to onAttachmentClick, and slot 2 to long click.
        if ((dirtyFlags & 0x40) != 0L) {
            this.profileContainer.setOnClickListener(this.profileClickListener);
            this.profileContainer.setOnLongClickListener(this.longClickListener);
            this.attachIcon.setOnClickListener(this.clickListener);
        }
        // Only the author mask applies here, so a change that touches only the item does not reset
        // the profile.
        if ((dirtyFlags & 0x61) != 0L) {
            this.profile.setProfile(author);
        }
        executeBindingsOn(this.profile);
    }

    @Override
    public final boolean onItemLongClick(int position, View view) {
        boolean handled = false;
        BoardActionListener listener = this.mState;
        LatestCommentBinder binder = this.mBinder;
        if (listener != null) {
            handled = listener.onItemLongClick(view, binder);
        }
        return handled;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Position 1 comes from the profile-area click listener and 3 from the attach icon. Any
        // other position does nothing.
        switch (position) {
            case 1: {
                BoardActionListener listener = this.mState;
                LatestCommentBinder binder = this.mBinder;
                if (listener != null) {
                    listener.onLikeClick(view, binder);
                }
                break;
            }
            case 3: {
                BoardActionListener listener = this.mState;
                LatestCommentBinder binder = this.mBinder;
                if (listener != null) {
                    listener.onAttachmentClick(view, binder);
                }
                break;
            }
        }
    }


}
