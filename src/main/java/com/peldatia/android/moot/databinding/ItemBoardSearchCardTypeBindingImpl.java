/*
 * Binds a search-result card. setItem and setHandler store their value, set a dirty bit and
 * request a rebind. executeBindings later copies the item's board name, body, creation time,
 * title, image URLs and author into the views and the included profile layout. Whole-object
 * changes to the author and to the include come back through onFieldChange as further dirty bits.
 * Clicks, long presses and image taps go through numbered listener callbacks to whichever handler
 * is set at click time, and every read or write of mDirtyFlags happens under synchronized(this).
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
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.SearchPostBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemBoardSearchCardTypeBindingImpl extends ItemBoardSearchCardTypeBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    // include
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven binding slots. Slot 1, the profile root, hosts the layout_board_profile
        // include, which is bound into slot 9. The content_area view, found by id only, lands in
        // slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1
            , new String[] {"layout_board_profile"}
            , new int[] {9}
            , new int[] {R.layout.layout_board_profile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 10);
    }
    /**
     * The bits are 0x1 include changed, 0x2 author changed, 0x4 handler, 0x8 item and 0x10 full
     * invalidation. The value starts with every bit set, until the constructor's invalidateAll
     * replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final View.OnLongClickListener itemLongClickListener;
    private final View.OnClickListener joinClickListener;
    private final FrameLayout rootFrame;
    private final ConstraintLayout profileRoot;
    private final ImageView badgeImage;
    private final View.OnClickListener itemClickListener;

    /**
     * mapBindings walks the inflated tree and fills the 11-slot array that the private constructor
     * unpacks by index.
     */
    public ItemBoardSearchCardTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemBoardSearchCardTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is the include and field 1 is the
        // author profile. Slot order is 0 root frame, 1 profile root, 2 dateView, 3 contentView, 4
        // thumbnailView, 5 imageView, 6 badgeImage, 7 nameView, 8 timeView, 9 include and 10
        // profileArea.
        super(bindingComponent, root, 2
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[8]
            , (IconOverdrawImageView) bindings[4]
            , (LayoutBoardProfileBinding) bindings[9]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            );
        // Drops the binding tags that mapBindings used to find each view.
        this.nameView.setTag(null);
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.profileRoot = (ConstraintLayout) bindings[1];
        this.profileRoot.setTag(null);
        this.badgeImage = (ImageView) bindings[6];
        this.badgeImage.setTag(null);
        this.imageView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        // listeners
        joinClickListener = new ItemClickListener(this, 3);
        itemClickListener = new ItemClickListener(this, 1);
        itemLongClickListener = new ItemLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet it covers the item and the author too, because 0x10 is
                // part of both the 0x18 and 0x1a masks in executeBindings.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately.
        this.profileInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings flushes the
        // include in the same pass.
        if (profileInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 410 and 113 are the ids that setHandler and setItem pass to notifyPropertyChanged. Any
        // other id returns false.
        if (410 == variableId) {
            setHandler((BoardItemEventHandler) variable);
        }
        else if (113 == variableId) {
            setItem((SearchPostBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(BoardItemEventHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // No branch of executeBindings tests 0x4. The handler is read only when a click
            // arrives, so a new handler takes effect without redrawing.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItem(SearchPostBinder Item) {
        this.boardItem = Item;
        synchronized(this) {
            // 0x8 makes the next pass re-read every item getter and the author, but it does not
            // rewire the listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so the included binding observes under the same
        // lifecycle.
        this.profileInclude.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object (_all) notifications mark a bit and return true. A single-property
        // change of either field returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileInclude((LayoutBoardProfileBinding) object, fieldId);
            case 1 :
                return onChangeUserProfile((UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileInclude(LayoutBoardProfileBinding ProfileInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserProfile(UserProfile UserProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 re-reads the author and pushes it into the include without touching the
                    // card's text views.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfile userProfile = null;
        java.lang.CharSequence itemPostPreview = null;
        BoardItemEventHandler handler = this.handler;
        UserProfileItem itemUserProfile = null;
        boolean itemPreview = false;
        java.lang.String itemPostTitle = null;
        java.lang.String itemImageUrl = null;
        long itemCreateTime = 0;
        java.lang.String itemUserImageUrl = null;
        java.lang.String itemUserName = null;
        SearchPostBinder item = this.boardItem;
        boolean profileIsGifProfile = false;
        // When item is null, these defaults are bound: null texts, time 0, preview false and
        // visibility 0, which is View.VISIBLE.
        int itemThumbnailVisible = 0;

        // The mask is 0x1a = 0x2 | 0x8 | 0x10. Example: setItem alone gives 0x8, and both 0x8 &
        // 0x1a and 0x8 & 0x18 are nonzero, so the item fields and the author are read and the
        // views updated. 0x8 & 0x10 is zero, so the listeners are not set again. An author-only
        // change (0x2) passes this test but fails 0x18, so only the author is re-read.
        if ((dirtyFlags & 0x1aL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    if(item != null) {
                        // read item.profileItem
                        itemUserProfile = item.getAuthorViewModel();
                        // read item.postTitle
                        itemPostTitle = item.getTitle();
                        // read item.postPreview
                        itemPostPreview = item.getBody();
                        // read item.imageUrl
                        itemImageUrl = item.getThumbnailUrl();
                        // read item.name
                        itemUserName = item.getBoardName();
                        // read item.thumbnailVisibility
                        itemThumbnailVisible = item.getThumbnailVisibility();
                        // read item.profileItem
                        itemUserProfile = item.getAuthorViewModel();
                        // read item.createTime
                        itemCreateTime = item.getCreatedAt();
                        // read item.preview
                        itemPreview = item.hasPreview();
                    }
                // The profile image URL and the GIF flag come from the author view model. They
                // stay null and false when the item has none.
                if(itemUserProfile != null) {
                        // read item.profileItem.userImageUrl
                        itemUserImageUrl = itemUserProfile.getProfileImageUrl();
                        // read item.profileItem.gifProfile
                        profileIsGifProfile = itemUserProfile.isProfileImageGif();
                }
            }

            // The author is read outside the 0x18 block so that an author-only change (0x2) still
            // fetches the current object.
            if(item != null) {
                // read item.userProfile
                userProfile = item.getAuthor();
            }
            // Moves the observation for local field 1 onto the current author, so onFieldChange
            // reports changes from that object.
            updateRegistration(1, userProfile);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, itemUserName);
            TextViewBindingAdapter.setText(this.contentView, itemPostPreview);
            ViewStyles.setVisible(this.contentView, itemPreview);
            ViewStyles.setPublishDate(this.timeView, itemCreateTime);
            // thumbnailView only gets its visibility here. The thumbnail URL is loaded into
            // badgeImage on the next line.
            this.thumbnailView.setVisibility(itemThumbnailVisible);
            ImageBindingAdapter.loadImage(this.badgeImage, itemImageUrl, ImageLoader.ImageSize.SQUARE_SMALL);
            this.profileInclude.setBoard(itemUserProfile);
            // The author image is loaded with a circle transform and img_profile_32 as the default
            // drawable. It is loaded as a GIF when the author's flag says so.
            ImageBindingAdapter.loadImage(this.imageView, itemUserImageUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_32, profileIsGifProfile);
            TextViewBindingAdapter.setText(this.dateView, itemPostTitle);
        }
        // Listeners are set only on full invalidation, because they are created once in the
        // constructor and never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.profileRoot.setOnClickListener(itemClickListener);
            this.profileRoot.setOnLongClickListener(itemLongClickListener);
            this.imageView.setOnClickListener(joinClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.profileInclude.setProfile(userProfile);
        }
        // Runs the include's own pending bindings now, so it shows the board and profile set
        // earlier in this same pass.
        executeBindingsOn(this.profileInclude);
    }

    @Override
    public final void onItemClick(int listenerId, View callbackArg) {
        switch (listenerId) {
            case 1: {
                // localize variables for thread safety
                // handler
                BoardItemEventHandler handler = this.handler;
                // item
                SearchPostBinder item = this.boardItem;

                    // With a null handler the click does nothing. The item may still be null and
                    // is passed on as is.
                    if (handler != null) {
                        handler.onPostCardClick(callbackArg, item);
                    }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler
                BoardItemEventHandler handler = this.handler;
                // item
                SearchPostBinder item = this.boardItem;

                    if (handler != null) {
                        handler.onLikeClick(callbackArg, item);
                    }
                break;
            }
        }
    }
    /**
     * Only listener 2 is a long-click listener, so the id is not checked. Returning false when no
     * handler is set leaves the long press unconsumed.
     */
    @Override
    public final boolean onItemLongClick(int listenerId, View callbackArg) {
        // localize variables for thread safety
        // handler
        BoardItemEventHandler handler = this.handler;
        // item
        SearchPostBinder item = this.boardItem;

            if (handler != null) {
                return handler.onLongClick(callbackArg, item);
            }
        return false;
    }

}
