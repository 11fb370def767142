/*
 * Binds a LoungeShortcutBinder item to a row split into a first and a second layout. The thumbnail
 * and title text come from the item's first fields, and the badge and count text from its second
 * fields; each half is shown or hidden by the item. Setters and observed field changes set bits in
 * dirtyFlags and request a rebind. executeBindings then snapshots those bits and updates only the
 * views whose masks match. Taps go through two ItemClickListener instances to onItemClick, which
 * passes the tapped half's app scheme to the listener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.LoungeShortcutBinder;
import com.peldatia.android.moot.feature.board.binders.common.TextClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class LoungeShortcutBinding extends BoardItemBase implements ItemClickListener.ItemClickCallback {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * With no id map, mapBindings finds all eight views by their layout binding tags alone,
     * putting each at the slot its tag names.
     */
    private static final SparseIntArray sparseIntArray = null;

    /**
     * Bits: 1 means the item was replaced or all of its fields changed, 2 the listener, 4 to 128
     * single item fields, and 256 a full rebind that also attaches the click listeners. The
     * starting value -1 sets every bit.
     */
    private long dirtyFlags = -1;
    private final View dividerView;
    private final ConstraintLayout firstLayout;
    private final ConstraintLayout secondLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    public LoungeShortcutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sparseIntArray));
    }

    private LoungeShortcutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (CustomStyleTextView) bindings[4]
                , (CustomStyleTextView) bindings[7]
        );
        dividerView = (View) bindings[1];
        // Binding tags are cleared once each view has been mapped.
        dividerView.setTag(null);
        firstLayout = (ConstraintLayout) bindings[2];
        firstLayout.setTag(null);
        secondLayout = (ConstraintLayout) bindings[5];
        secondLayout.setTag(null);
        container.setTag(null);
        thumbnail.setTag(null);
        badge.setTag(null);
        titleText.setTag(null);
        countText.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ItemClickListener(this, 1);
        secondClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is part of every mask in executeBindings, so the next pass reads every item
            // field and reattaches both click listeners.
            dirtyFlags = 256;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, telling the caller this binding has no such variable.
        if (410 == variableId) {
            setListener((TextClickListener) variable);
        } else if (113 == variableId) {
            setItem((LoungeShortcutBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(TextClickListener listener) {
        this.boardItemListener = listener;
        synchronized (this) {
            // Bit 2 is outside the 509 mask in executeBindings, so a new listener updates no view;
            // onItemClick reads it when a tap happens.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(LoungeShortcutBinder item) {
        // Registers the item as observable slot 0, so its property changes reach onFieldChange
        // with localFieldId 0 and set bits here.
        updateRegistration(0, item);
        this.boardItem = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBinderFieldChange((LoungeShortcutBinder) object, fieldId);
        }
        return false;
    }

    private boolean onBinderFieldChange(LoungeShortcutBinder binder, int fieldId) {
        // BR._all means any field may have changed, so it is handled like replacing the item.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 437) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 195) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        else if (fieldId == 386) {
            synchronized (this) {
                dirtyFlags |= 64;
            }
            return true;
        }
        else if (fieldId == 187) {
            synchronized (this) {
                dirtyFlags |= 128;
            }
            return true;
        }
        // Any other field id is ignored and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so changes made during this pass set fresh bits for
        // the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final TextClickListener eventListener = boardItemListener;
        final LoungeShortcutBinder boardItem = this.boardItem;

        // These defaults remain when the item is null, so the views get null text and image URLs,
        // height 0 and false for both visibility flags.
        String secondIconUrl = null;
        int boardItemShortcutHeight = 0;
        String boardItemFirstTitle = null;
        String firstIconUrl = null;
        boolean boardItemSecondShown = false;
        boolean boardItemFirstShown = false;
        String boardItemSecondTitle = null;

        // 509 is every bit except 2, so a listener-only change (flags 2) skips all reads.
        if ((dirtyFlags & 509) != 0) { // 111111101

            // Each mask is 256 plus 1 plus one field bit. For example, a change to only field 437
            // leaves flags at 4: 4 & 261 matches, so only secondShown is read, while 4 & 265 is 0.
            if ((dirtyFlags & 265) != 0) { // 100001001
                if (boardItem != null) {
                    // read boardItem.firstShown
                    boardItemFirstShown = boardItem.isFirstShown();
                }
            }
            if ((dirtyFlags & 261) != 0) { // 100000101
                if (boardItem != null) {
                    // read boardItem.secondShown
                    boardItemSecondShown = boardItem.isSecondShown();
                }
            }
            if ((dirtyFlags & 273) != 0) { // 100010001
                if (boardItem != null) {
                    // read boardItem.firstIconUrl
                    firstIconUrl = boardItem.getFirstIconUrl();
                }
            }
            if ((dirtyFlags & 321) != 0) { // 101000001
                if (boardItem != null) {
                    // read boardItem.secondIconUrl
                    secondIconUrl = boardItem.getSecondIconUrl();
                }
            }
            if ((dirtyFlags & 257) != 0) { // 100000001
                if (boardItem != null) {
                    // read boardItem.shortcutHeight
                    boardItemShortcutHeight = boardItem.getShortcutHeight();
                }
            }
            if ((dirtyFlags & 289) != 0) { // 100100001
                if (boardItem != null) {
                    // read boardItem.firstTitle
                    boardItemFirstTitle = boardItem.getFirstTitle();
                }
            }
            if ((dirtyFlags & 385) != 0) { // 110000001
                if (boardItem != null) {
                    // read boardItem.secondTitle
                    boardItemSecondTitle = boardItem.getSecondTitle();
                }
            }
        }

        // The divider follows the second half's visibility.
        if ((dirtyFlags & 261) != 0) {
            ViewStyles.setVisible(this.dividerView, boardItemSecondShown);
            ViewStyles.setVisible(this.secondLayout, boardItemSecondShown);
        }
        // Only a full rebind (bit 256) sets the click listeners, since they are final and never
        // change.
        if ((dirtyFlags & 256) != 0) {
            this.firstLayout.setOnClickListener(firstClickListener);
            this.secondLayout.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 265) != 0) {
            ViewStyles.setVisible(this.firstLayout, boardItemFirstShown);
        }
        if ((dirtyFlags & 257) != 0) {
            ViewStyles.setLayoutHeight(this.container, boardItemShortcutHeight);
        }
        if ((dirtyFlags & 273) != 0) {
            ImageBindingAdapter.loadImage(this.thumbnail, firstIconUrl,
                    ImageLoader.ImageSize.NOT_MODIFY);
        }
        if ((dirtyFlags & 321) != 0) {
            ImageBindingAdapter.loadImage(this.badge, secondIconUrl, ImageLoader.ImageSize.NOT_MODIFY);
        }
        if ((dirtyFlags & 289) != 0) {
            TextViewBindingAdapter.setText(this.titleText, boardItemFirstTitle);
        }
        if ((dirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(this.countText, boardItemSecondTitle);
        }
    }

    @Override
    public final void onItemClick(int id, View object) {
        // Both cases copy the fields to locals and need both the listener and the item to be
        // non-null; otherwise the tap does nothing.
        switch (id) {
            case 1: {
                TextClickListener eventListener = boardItemListener;
                LoungeShortcutBinder boardItem = this.boardItem;
                // read eventListener != null and boardItem != null
                if (eventListener != null && boardItem != null) {
                    // read eventListener.onTextClick(view, boardItem.firstAppScheme)
                    eventListener.onTextClick(object, boardItem.getFirstAppScheme());
                }
                break;
            }
            case 2: {
                TextClickListener eventListener = boardItemListener;
                LoungeShortcutBinder boardItem1 = this.boardItem;
                // read eventListener != null and boardItem != null
                if (eventListener != null && boardItem1 != null) {
                    // read eventListener.onTextClick(view, boardItem.secondAppScheme)
                    eventListener.onTextClick(object, boardItem1.getSecondAppScheme());
                }
                break;
            }
            default:
                break;
        }
    }
}
