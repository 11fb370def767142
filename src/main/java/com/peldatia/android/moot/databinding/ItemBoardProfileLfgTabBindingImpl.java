/*
 * Binds a two-chip tab header to a UserTabBinder item: titleText is colored by whether the item's
 * tab is FAVORITES, and subtitleText by whether it is HISTORY. Clicks go to an LfgHistoryListener.
 * Setters and field-change callbacks only record dirty bits under the object's lock and request a
 * rebind. executeBindings later snapshots and clears those bits and updates only the views each
 * bit affects. The item is registered as an observable, while the listener is read only at click
 * time, when one of the four ItemClickListener instances calls onItemClick with its id.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener;
import com.peldatia.android.moot.feature.board.binders.common.UserTabBinder;
import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Implements ItemClickCallback so that each ItemClickListener created in the constructor calls
 * back into onItemClick with its own id.
 */
public class ItemBoardProfileLfgTabBindingImpl extends ItemBoardProfileLfgTabBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout historyLayout;
    private final ImageView historyIcon;
    /**
     * There is one listener per id: 1 on subtitleText, 2 on historyIcon, 3 on titleText and 4 on
     * favoritesIcon. onItemClick switches on these ids, so changing an id changes which listener
     * method fires.
     */
    private final View.OnClickListener historyClickListener;
    private final LinearLayout favoritesLayout;
    private final ImageView favoritesIcon;
    private final View.OnClickListener favoritesClickListener;
    private final View.OnClickListener historyItemClickListener;
    private final View.OnClickListener favoritesItemClickListener;
    /**
     * Dirty bits are 0x1 item replaced, 0x2 handler replaced, 0x4 item field 161 changed, 0x8 item
     * field 356 changed, and 0x10 full invalidation. Every access goes through synchronized(this),
     * so a setter racing executeBindings cannot lose a bit.
     */
    private long mDirtyFlags;

    public ItemBoardProfileLfgTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a nine-slot array, indexes 0 to 8, from the root view. The private
        // constructor casts each slot to its view type, with slots 3, 4, 7 and 8 kept privately
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemBoardProfileLfgTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which setItem's updateRegistration
        // uses.
        super(bindingComponent, root, 1
                , (ImageView) bindings[6]
                , (CustomStyleTextView) bindings[5]
                , (ImageView) bindings[2]
                , (CustomStyleTextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.mDirtyFlags = -1L;
        this.leftIcon.setTag(null);
        this.titleText.setTag(null);
        this.rightIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        this.historyLayout = (LinearLayout) bindings[3];
        this.historyLayout.setTag(null);
        this.historyIcon = (ImageView) bindings[4];
        this.historyIcon.setTag(null);
        this.favoritesLayout = (LinearLayout) bindings[7];
        this.favoritesLayout.setTag(null);
        this.favoritesIcon = (ImageView) bindings[8];
        this.favoritesIcon.setTag(null);
        setRootTag(root);
        this.historyItemClickListener = new ItemClickListener(this, 2);
        this.favoritesClickListener = new ItemClickListener(this, 3);
        this.historyClickListener = new ItemClickListener(this, 1);
        this.favoritesItemClickListener = new ItemClickListener(this, 4);
        // This must run last. It sets the 0x10 bit and requests the first rebind, the only pass
        // that installs click listeners and the two layouts' backgrounds.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Every mask tested in executeBindings includes
            // 0x10, so a full pass rebinds every view.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 410 carries the LfgHistoryListener and 113 the UserTabBinder. Any other id returns
        // false, and a value of the wrong type throws ClassCastException at the cast.
        if (410 == variableId) {
            setHandler((LfgHistoryListener) variable);
        } else if (113 == variableId) {
            setItem((UserTabBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(LfgHistoryListener handler) {
        // No updateRegistration and no view update are needed, because onItemClick reads
        // this.listener only when a click arrives.
        this.listener = handler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(UserTabBinder item) {
        // Registers the new item in slot 0, replacing any earlier registration, so the item's
        // later property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        this.headerListener = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onItemChanged((UserTabBinder) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(UserTabBinder item, int fieldId) {
        // BR._all is treated like a fresh setItem (0x1). Field 161 sets 0x4, which re-reads only
        // isHistoryTab, and field 356 sets 0x8, which re-reads only isFavoritesTab.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 161) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 356) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // These defaults stand when item is null. Both tab booleans stay false, setVisible
        // receives false, and both chips get the board_content_disable and common_background_3
        // colors.
        long dirtyFlags = 0;
        int historyLayoutColor = 0;
        int historyTagColor = 0;
        int favoritesTagColor = 0;
        int colorRes1 = 0;
        boolean historyTabFavoritesVariable = false;
        boolean itemTabHistoryVariable = false;
        boolean itemHistoryTabVariable = false;
        boolean itemFavoritesTabVariable = false;

        // The bits are snapshotted and cleared under the lock. A setter that lands after this
        // point sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LfgHistoryListener handler = this.listener;
        UserTabBinder item = this.headerListener;

        // 0x1d is 0x1|0x4|0x8|0x10. A lone 0x2 from setHandler skips every read and every view
        // update.
        if ((dirtyFlags & 0x1dL) != 0) {

            if (((dirtyFlags & 0x15L) != 0)) {

                    if (item != null) {
                        // read item.historyTab
                        itemHistoryTabVariable = item.isHistoryTab();
                    }
            }
            // 0x11 (item replaced or full pass) reads getTab and compares it by identity with
            // FAVORITES and HISTORY. For example, with tab FAVORITES, titleText gets the matching
            // colors and subtitleText the disabled ones.
            if (((dirtyFlags & 0x11L) != 0)) {

                    // read item.tab
                    UserBoardFragment.HistoryTab itemTab = ((item) != null) ? item.getTab() : null;


                    // read item.tab == HistoryTab.FAVORITES
                    boolean itemTabFavorites = (itemTab) == (UserBoardFragment.HistoryTab.FAVORITES);
                    // read item.tab == HistoryTab.HISTORY
                    boolean itemTabHistory = (itemTab) == (UserBoardFragment.HistoryTab.HISTORY);
                if((dirtyFlags & 0x11L) != 0) {
                    if(itemTabFavorites) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(itemTabHistory) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read item.tab == HistoryTab.FAVORITES ? true : false
                    historyTabFavoritesVariable = itemTabFavorites;
                    // read item.tab == HistoryTab.HISTORY ? true : false
                    itemTabHistoryVariable = itemTabHistory;
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (item != null) {
                        // read item.favoritesTab
                        itemFavoritesTabVariable = item.isFavoritesTab();
                    }
            }
            if ((dirtyFlags & 0x11L) != 0) {

                // A matching chip gets common_background_7 text on a common_write_text_color_6
                // background, otherwise board_content_disable text on common_background_3.
                colorRes1 = (historyTabFavoritesVariable) ? getColorFromResource(this.titleText, R.color.common_background_7) : getColorFromResource(this.titleText, R.color.board_content_disable);
                historyTagColor = (historyTabFavoritesVariable) ? getColorFromResource(this.titleText, R.color.common_write_text_color_6) : getColorFromResource(this.titleText, R.color.common_background_3);
                historyLayoutColor = (itemTabHistoryVariable) ? getColorFromResource(this.subtitleText, R.color.common_background_7) : getColorFromResource(this.subtitleText, R.color.board_content_disable);
                favoritesTagColor = (itemTabHistoryVariable) ? getColorFromResource(this.subtitleText, R.color.common_write_text_color_6) : getColorFromResource(this.subtitleText, R.color.common_background_3);
            }
        }
        // Bits 0x1, 0x8 and 0x10 all lead here. isFavoritesTab drives leftIcon and favoritesLayout
        // as a pair.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewStyles.setVisible(this.leftIcon, itemFavoritesTabVariable);
            ViewStyles.setVisible(this.favoritesLayout, itemFavoritesTabVariable);
        }
        // This runs only when the tab may have changed, so changes to field 161 or 356 leave the
        // chip colors as they were.
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setTextColorRes(this.titleText, colorRes1);
            ViewStyles.setRoundedBackground(this.titleText, 0f, 0, this.titleText.getResources().getDimension(R.dimen.dp16), null, null, historyTagColor);
            TextViewBindingAdapter.setTextColorRes(this.subtitleText, historyLayoutColor);
            ViewStyles.setRoundedBackground(this.subtitleText, 0f, 0, this.subtitleText.getResources().getDimension(R.dimen.dp16), null, null, favoritesTagColor);
        }
        // This runs only on full invalidation, because these listeners and the dp6 backgrounds
        // depend on no variable.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleText.setOnClickListener(this.favoritesClickListener);
            this.subtitleText.setOnClickListener(this.historyClickListener);
            ViewStyles.setRoundedBackground(this.historyLayout, 0f, 0, this.historyLayout.getResources().getDimension(R.dimen.dp6), null, UserBoardFragment.HistoryTab.HISTORY.name(), getColorFromResource(this.historyLayout, R.color.common_point_color_enable));
            this.historyIcon.setOnClickListener(this.historyItemClickListener);
            ViewStyles.setRoundedBackground(this.favoritesLayout, 0f, 0, this.favoritesLayout.getResources().getDimension(R.dimen.dp6), null, UserBoardFragment.HistoryTab.FAVORITES.name(), getColorFromResource(this.favoritesLayout, R.color.common_point_color_enable));
            this.favoritesIcon.setOnClickListener(this.favoritesItemClickListener);
        }
        // Bits 0x1, 0x4 and 0x10 all lead here. isHistoryTab drives rightIcon and historyLayout as
        // a pair.
        if ((dirtyFlags & 0x15L) != 0) {

            ViewStyles.setVisible(this.rightIcon, itemHistoryTabVariable);
            ViewStyles.setVisible(this.historyLayout, itemHistoryTabVariable);
        }
    }


    @Override
    public final void onItemClick(int position, android.view.View view) {

        switch (position) {
            case 1: {
                // listener
                LfgHistoryListener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                // listener.onHistoryUserClick(v, UserBoardFragment.HistoryTab.HISTORY)
                if ((listenerJavaLangObjectNull)) {
                    listener.onHistoryUserClick(view, UserBoardFragment.HistoryTab.HISTORY);
                }
                break;
            }
            // Id 2 (historyIcon) passes the current item, possibly null, to onHistoryItemClick.
            case 2: {
                // listener
                LfgHistoryListener listener = this.listener;
                // headerListener
                UserTabBinder headerListener = this.headerListener;

                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                // listener.onHistoryItemClick(v, headerListener)
                if ((listenerJavaLangObjectNull)) {
                    listener.onHistoryItemClick(view, headerListener);
                }
                break;
            }
            case 3: {
                // listener
                LfgHistoryListener listener1 = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull1 = (listener1) != (null);
                // listener.onHistoryUserClick(v, UserBoardFragment.HistoryTab.FAVORITES)
                if ((listenerJavaLangObjectNull1)) {
                    listener1.onHistoryUserClick(view, UserBoardFragment.HistoryTab.FAVORITES);
                }
                break;
            }
            // Id 4 (favoritesIcon) makes the same call as id 2, so only the view argument tells
            // the two icons apart.
            case 4: {
                // listener
                LfgHistoryListener listener2 = this.listener;
                // headerListener
                UserTabBinder headerListener2 = this.headerListener;

                // listener != null
                boolean listenerJavaLangObjectNull2 = (listener2) != (null);
                // listener.onHistoryItemClick(v, headerListener)
                if ((listenerJavaLangObjectNull2)) {
                    listener2.onHistoryItemClick(view, headerListener2);
                }
                break;
            }
        }
    }
}
