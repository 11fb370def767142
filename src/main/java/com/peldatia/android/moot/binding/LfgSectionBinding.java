/*
 * Binds a TradingCardBinder item and a CardActionListener handler to a card layout. It turns the
 * item's LiveData of TradingCardState into texts, images, one visibility and a name color, and it
 * turns clicks on three views into handler calls. Setters, invalidateAll and observed fields only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits and updates just the views whose masks they hit. The badge, state, author and LiveData
 * occupy local field slots 0 to 3, and onFieldChange maps their notifications back to bits.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.CardActionListener;
import com.peldatia.android.moot.feature.board.binders.common.TradingCardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

//------------
// View DataBinding 처리부분. View 이벤트 처리
//------------
public class LfgSectionBinding extends LfgSectionBaseBinding implements ItemClickListener.ItemClickCallback {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id rather than by tag: the lfg_section view goes into bindings slot
     * 10 and tag_area into slot 11.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit meanings: 0x1 is the badge or author field 22, 0x2 the state, 0x4 the author, 0x8 the
     * LiveData, 0x10 the handler, 0x20 the item, 0x40 badge field 19 and 0x80 a full invalidate.
     * 0x100 and 0x200 appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout container;
    private final ImageView imageView7;
    private final ImageView imageView8;

    // listeners
    private final View.OnClickListener onActionClickListener; // 3
    /**
     * The trailing numbers are the flags each ItemClickListener passes back to onItemClick.
     */
    private final View.OnClickListener onCardClickListener; // 1
    private final View.OnClickListener onProfileClickListener; // 2

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lfg_section, 10);
        sViewsWithIds.put(R.id.tag_area, 11);
    }


    public LfgSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LfgSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed to the base constructor: 5 title, 4 time, 3 body, 1 avatar, 9 action, 10
        // card layout, 6 profile, 8 status, 11 tags. Slots 0, 2 and 7 stay private to this class.
        // The 4 local fields are slots 0 to 3, which onFieldChange switches on.
        super(bindingComponent,
                root,
                4 /* localFieldCount */,
                (TextView) bindings[5],
                (TextView) bindings[4],
                (CustomStyleTextView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[9],
                (ConstraintLayout) bindings[10],
                (ProfileImageView) bindings[6],
                (CustomStyleTextView) bindings[8],
                (MultilineHorizontalView) bindings[11]);

        // Tags are cleared only on the tag-located views; cardLayout and tagsView came from ids
        // and are left alone.
        this.actionView.setTag(null);
        this.avatarView.setTag(null);
        this.bodyView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.imageView7 = (ImageView) bindings[2];
        this.imageView7.setTag(null);
        this.imageView8 = (ImageView) bindings[7];
        this.imageView8.setTag(null);
        this.profileView.setTag(null);
        this.statusView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        // listeners
        onCardClickListener = new ItemClickListener(this, 1);
        onProfileClickListener = new ItemClickListener(this, 2);
        onActionClickListener = new ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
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
        // Only ids 410 and 113 are accepted, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (410 == variableId) {
            setHandler((CardActionListener) variable);
        } else if (113 == variableId) {
            setItem((TradingCardBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The 0x10 bit is in none of the masks in executeBindings, so a new handler redraws nothing.
     * Clicks still use the new handler because onItemClick reads the field at click time.
     */
    public void setHandler(CardActionListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    /**
     * 0x20 is in every data mask, so a new item re-reads its LiveData and redraws all texts,
     * images and the name color.
     */
    public void setItem(TradingCardBinder Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so any bit set while binding runs is
        // kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String profileImageUrl = null;
        String stateValueTitleText = null;
        String badgeAosSmallImage = null;
        CardActionListener handler = this.handler;

        TradingCardBinder item = this.item;
        String diff = null;
        TradingCardBinder.TradingCardState stateValue = null;
        LoungeUserProfile author = null;
        boolean stateValueIsAuthorActive2 = false;
        long stateValueCreatedAt = 0;
        androidx.lifecycle.MutableLiveData<TradingCardBinder.TradingCardState> stateLiveData = null;
        String stateValueCreatedAtFormat = null;
        UserProfile.Badge badge = null;
        String stateValueLargeImageUrl = null;
        String stateValueUserName = null;
        String stateValueLargeImageUrl2 = null;
        // 1 when the author profile is present
        int profileNameColorBase = 0;

        // 0xef covers every bit except 0x10, so any change other than the handler recomputes the
        // state, author and badge chain.
        if ((dirtyFlags & 0xefL) != 0) {

            if (item != null) {
                stateLiveData = item.getStateLiveData();
            }
            // The LiveData is registered in slot 3 on every pass, because the item may have
            // changed since the last one; later value changes then reach onChangeLiveData.
            updateLiveDataRegistration(3, stateLiveData);

            if (stateLiveData != null) {
                stateValue = stateLiveData.getValue();
            }
            // Slots 1, 2 and 0 follow the chain state, author, badge. Each is re-registered with
            // the object found in this pass, so a replaced author or badge becomes the one
            // observed.
            updateRegistration(1, stateValue);

            if ((dirtyFlags & 0xaaL) != 0) {

                if (stateValue != null) {
                    stateValueIsAuthorActive2 = stateValue.isAuthorActive();
                    stateValueLargeImageUrl = stateValue.getSmallImageUrl();
                    profileImageUrl = stateValue.getProfileImageUrl();
                    stateValueTitleText = stateValue.getGoodsName();
                    diff = stateValue.getTitleText();
                    stateValueUserName = stateValue.getUserName();
                    stateValueLargeImageUrl2 = stateValue.getLargeImageUrl();
                    stateValueCreatedAt = stateValue.getCreatedAt();
                }
                stateValueCreatedAtFormat = DateUtils.formatTimeAgoMillis(ApplicationHolder.getApplication(), stateValueCreatedAt);
            }

            if (stateValue != null) {
                author = stateValue.getAuthor();
            }
            updateRegistration(2, author);

            if (author != null) {
                badge = author.getBadge();
            }
            updateRegistration(0, badge);

            if (badge != null) {
                badgeAosSmallImage = badge.getAosSmallImage();
            }
            if ((dirtyFlags & 0xaeL) != 0) {
                if (author != null) {
                    profileNameColorBase = 1;
                }
                if (profileNameColorBase != 0) {
                    // These bits go only into the local copy and choose which color source is
                    // fetched below. For example, a state whose author is null sets 0x100, and
                    // statusView then gets BaseUserProfile's default name color instead of the
                    // state's own.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

        }

        int[] profileNameColor = null;
        if ((dirtyFlags & 0x100L) != 0) {
            profileNameColor = BaseUserProfile.getDefaultProfileNameColor();
        }
        int[] profileNameColor2 = null;
        if ((dirtyFlags & 0x200L) != 0 && stateValue != null) {
            profileNameColor2 = stateValue.getNameColor();
        }
        int[] user_name_zero_color_default = null;

        if ((dirtyFlags & 0xaeL) != 0) {
            if (profileNameColorBase != 0) {
                user_name_zero_color_default = profileNameColor2;
            } else {
                user_name_zero_color_default = profileNameColor;
            }
        }

        if ((dirtyFlags & 0xaaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, diff);
            TextViewBindingAdapter.setText(this.timeView, stateValueCreatedAtFormat);
            TextViewBindingAdapter.setText(this.bodyView, stateValueTitleText);

            // avatarView gets the large image URL and imageView7 the small one, both as square
            // thumbnails; the avatar is also cropped to a circle.
            ImageBindingAdapter.loadImage(this.avatarView, stateValueLargeImageUrl2, ImageSize.SQUARE_THUMB, Transform.CIRCLE);

            // The action view receives the state's author-active flag; when there is no state the
            // flag stays false.
            ViewStyles.setVisible(this.actionView, stateValueIsAuthorActive2);

            ImageBindingAdapter.loadImage(this.imageView7, stateValueLargeImageUrl, ImageSize.SQUARE_THUMB);

            ImageBindingAdapter.loadImage(this.profileView, profileImageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_lfg_46, true);
            TextViewBindingAdapter.setText(this.statusView, stateValueUserName);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers once
        // through invalidateAll; they need no reattaching because they hold only this binding and
        // a flag.
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionView.setOnClickListener(onActionClickListener); // 3
            this.container.setOnClickListener(onCardClickListener); // 1
            this.profileView.setOnClickListener(onProfileClickListener); // 2
        }
        // The badge image is reloaded under 0xef, so a badge-only change (0x1 or 0x40) redraws
        // just imageView8.
        if ((dirtyFlags & 0xefL) != 0) {
            ImageBindingAdapter.loadImage(this.imageView8, badgeAosSmallImage, ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0xaeL) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.statusView, user_name_zero_color_default);
        }

    }

    @Override
    public final void onItemClick(int flag, android.view.View view) {
        switch (flag) {
            // Flag 1 comes from the whole card container and goes to onSecondaryClick.
            case 1: {
                com.peldatia.android.moot.feature.board.binders.common.CardActionListener handlerHandler = handler;
                com.peldatia.android.moot.feature.board.binders.common.TradingCardBinder handlerItem = item;

                // null 이 아닌 경우
                boolean valueOf = handlerHandler != null;
                if (valueOf) {
                    // callback bound method
                    handlerHandler.onSecondaryClick(view, handlerItem);
                    return;
                }
                break;
            }
            // Flag 2 comes from the profile image and goes to onTertiaryClick.
            case 2: {
                com.peldatia.android.moot.feature.board.binders.common.CardActionListener handlerHandler = handler;
                com.peldatia.android.moot.feature.board.binders.common.TradingCardBinder handlerItem = item;

                // null 이 아닌 경우
                boolean valueOf = handlerHandler != null;
                if (valueOf) {
                    // callback bound method
                    handlerHandler.onTertiaryClick(view, handlerItem);
                    return;
                }
                break;
            }
            // Flag 3 comes from the action view and goes to onPrimaryClick.
            case 3: {
                com.peldatia.android.moot.feature.board.binders.common.CardActionListener handlerHandler = handler;
                com.peldatia.android.moot.feature.board.binders.common.TradingCardBinder handlerItem = item;

                // null 이 아닌 경우
                boolean valueOf = handlerHandler != null;
                if (valueOf) {
                    // callback bound method
                    handlerHandler.onPrimaryClick(view, handlerItem);
                    return;
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result marks the binding
        // for a rebind; false ignores the notification.
        switch (localFieldId) {
            case 0:
                return onChangeBadge((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
            case 1:
                return onChangeItemData((com.peldatia.android.moot.feature.board.binders.common.TradingCardBinder.TradingCardState) object, fieldId);
            case 2:
                return onChangeProfile((com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile) object, fieldId);
            case 3:
                return onChangeLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    // field ids below come from the generated BR class
    private boolean onChangeBadge(com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge Badge, int fieldId) {
        // A whole-object change sets 0x1 and field 19 sets 0x40. Both bits fall only in the 0xef
        // mask, so only the badge image is redrawn.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemData(com.peldatia.android.moot.feature.board.binders.common.TradingCardBinder.TradingCardState ItemData, int fieldId) {
        // Only whole-object changes count here. 0x2 is in 0xaa, so all state-derived texts and
        // images redraw.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfile(com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile Profile, int fieldId) {
        // A whole-object change sets 0x4, which redraws the name color and the badge image; field
        // 22 sets 0x1, which redraws only the badge image.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<TradingCardBinder.TradingCardState> itemData, int fieldId) {
        // A new LiveData value sets 0x8, which is in 0xaa, so the card is redrawn from the new
        // state.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
