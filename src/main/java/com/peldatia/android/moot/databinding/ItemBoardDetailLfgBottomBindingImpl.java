/*
 * Binds the footer card of a board detail entry. Three variables (a click handler, an item and a
 * footer) arrive through typed setters or setVariable. Each setter marks a dirty bit and requests
 * a rebind, and executeBindings later turns the footer's state into the visibility, enabled state,
 * label and background colour of a title view and three buttons, and the item's state into the
 * divider's visibility. Four click listeners and one long-click listener are built once in the
 * constructor and attached on the first binding pass. Each listener forwards to the handler with
 * whatever item and footer are held when it fires. mDirtyFlags is shared between the setters and
 * the binding pass and is guarded by the instance lock.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Acts as its own click and long-click callback: each listener carries a small id, and onItemClick
 * or onItemLongClick switches on that id to tell which view was pressed.
 */
public class ItemBoardDetailLfgBottomBindingImpl extends ItemBoardDetailLfgBottomBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback, com.peldatia.android.moot.listener.ItemLongClickListener.ItemLongClickCallback {

    /**
     * Both are null because there are no included layouts and no views mapped by id, so
     * mapBindings locates all seven views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root FrameLayout (bindings[0]); it is the view that receives the long-click listener.
     */
    private final FrameLayout container;
    private final CustomStyleTextView firstButton;
    private final CustomStyleTextView secondButton;
    private final CustomStyleTextView thirdButton;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;

    private final View.OnClickListener cardClickListener;

    private final View.OnClickListener secondClickListener;

    private final View.OnLongClickListener cardLongClickListener;

    /**
     * Bit 0x1 is the handler, 0x2 the item, 0x4 the footer and 0x8 a full rebind. Starting at -1
     * marks everything pending until invalidateAll in the constructor narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemBoardDetailLfgBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven views are mapped from the inflated root, and the private constructor casts each
        // one by its index in the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemBoardDetailLfgBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
                , (android.view.View) bindings[2]
        );
        // Each view's tag is cleared once mapBindings has used it to find the view.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.firstButton = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4];
        this.firstButton.setTag(null);
        this.secondButton = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5];
        this.secondButton.setTag(null);
        this.thirdButton = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[6];
        this.thirdButton.setTag(null);
        this.dividerView.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        this.thirdClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 5);
        this.firstClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
        this.cardClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        this.secondClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 4);
        this.cardLongClickListener = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);
        // Schedules the first pass, which attaches these listeners and applies the one-time
        // styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 instead of OR-ing it in. Every mask in executeBindings (0xc, 0xa, 0x8)
            // includes 0x8, so one full pass recomputes every view even though earlier setter bits
            // are dropped.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set counts as pending, including the handler's 0x1 even though no view
            // depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known variable id goes to its typed setter, and an unknown id returns false without
        // marking anything dirty. A value of the wrong type for a known id fails the cast with a
        // ClassCastException.
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener) variable);
        } else if (55 == variableId) {
            setItem((com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder) variable);
        } else if (113 == variableId) {
            setFooter((com.peldatia.android.moot.feature.boarddetail.binders.LfgBottomBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener Handler) {
        this.lfgHandler = Handler;
        synchronized (this) {
            // No view in executeBindings depends on the handler. The click callbacks read
            // lfgHandler at the moment they fire, so a new handler takes effect on the next click
            // even before a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder Item) {
        this.boardDetailBinder = Item;
        synchronized (this) {
            // Bit 0x2 makes the next pass refresh the divider (mask 0xa) but leaves the footer
            // views alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setFooter(com.peldatia.android.moot.feature.boarddetail.binders.LfgBottomBinder Footer) {
        this.userBinder = Footer;
        synchronized (this) {
            // Bit 0x4 makes the next pass recompute every footer-driven view (mask 0xc) and leaves
            // the divider as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for another pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is read once into a local, so the whole pass works from one consistent set
        // even if a setter runs meanwhile.
        com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = lfgHandler;
        com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder item = boardDetailBinder;
        com.peldatia.android.moot.feature.boarddetail.binders.LfgBottomBinder footer = userBinder;

        // This is false when the item is null or when neither the item bit nor the full-rebind bit
        // is set. In the second case the divider is not written anyway.
        boolean itemHasMultipleMembers = (dirtyFlags & 0xaL) != 0L && item != null ? item.hasMultipleMembers() : false;
        // Non-zero when the footer changed (0x4) or a full rebind (0x8) is pending; for example,
        // 0x4 & 0xc = 0x4.
        long footerFlags = dirtyFlags & 0xcL;
        boolean hostedByMe;
        int applyBackground;
        int applyFutureColor;
        int thirdButtonBackground;
        boolean postReopenEnabled;
        String applyFutureLabelStringValue;
        boolean isApplyEnabled;
        String applyStringValue;
        boolean postFull;
        boolean postApplyVisible;
        boolean isApplyFutureEnabled;

        if (footerFlags != 0L) {
            boolean postApplyBlocked;
            if (footer != null) {
                // read footer.canReopenByMe()
                postReopenEnabled = footer.canReopenByMe();
                // read footer.isHostedByMe()
                hostedByMe = footer.isHostedByMe();
                // read footer.getApplyFutureLabel()
                applyFutureLabelStringValue = footer.getNotifyLabel();
                // read footer.isApplyBlocked()
                postApplyBlocked = footer.isJoinBlocked();
                // read footer.getApplyLabel()
                applyStringValue = footer.getJoinLabel();
                // read footer.isFull()
                postFull = footer.isFull();
            } else {
                postReopenEnabled = false;
                hostedByMe = false;
                applyFutureLabelStringValue = null;
                postApplyBlocked = false;
                applyStringValue = null;
                postFull = false;
            }
            // Bits 0x10 to 0x800 only record, in the local copy, which branch each flag took. Of
            // these, only 0x800 (hosted by the viewer) is read again, to decide the reopen
            // button's visibility.
            if (footerFlags != 0L) {
                if (postReopenEnabled) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                if (hostedByMe) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            // Each background colour follows its action's enabled state: box_fill when enabled and
            // box_fill_disable otherwise. The same pattern repeats for secondButton and titleView
            // below.
            if (postReopenEnabled) {
                thirdButtonBackground = getColorFromResource(this.thirdButton, R.color.board_detail_box_fill);
            } else {
                thirdButtonBackground = getColorFromResource(this.thirdButton, R.color.board_detail_box_fill_disable);
            }
            // The apply controls are shown unless the post is full and the viewer is not in it (the
            // host keeps Close, a member Leave), or the group is closed and hosted by the viewer (who
            // sees Closed and Reopen); secondButton follows the opposite rule.
            postApplyVisible = true;
            isApplyFutureEnabled = !hostedByMe;
            isApplyEnabled = !postApplyBlocked;
            // Example: a full post where the member lookup for the current user returns null hides
            // the apply controls and shows secondButton. With a null footer, postFull and
            // hostedByMe are both false, so getMember and isClosed are never called on it.
            if (postFull && footer.getMember(com.peldatia.android.moot.util.UserInfo.getUserNo()) == null || hostedByMe && footer.isClosed()) {
                postApplyVisible = false;
            }

            if ((dirtyFlags & 0xcL) != 0L) {
                if (isApplyFutureEnabled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                if (isApplyEnabled) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if (isApplyFutureEnabled) {
                applyFutureColor = getColorFromResource(this.secondButton, R.color.board_detail_box_fill);
            } else {
                applyFutureColor = getColorFromResource(this.secondButton, R.color.board_detail_box_fill_disable);
            }
            // The apply colour is painted on titleView, which shares its visibility with
            // firstButton, the view that carries the apply label.
            if (isApplyEnabled) {
                applyBackground = getColorFromResource(this.titleView, R.color.board_detail_box_fill);
            } else {
                applyBackground = getColorFromResource(this.titleView, R.color.board_detail_box_fill_disable);
            }
        } else {
            // These defaults are never applied, because the footer views are written only under
            // the same 0xc mask that selects the branch above.
            isApplyFutureEnabled = false;
            postFull = false;
            isApplyEnabled = false;
            postApplyVisible = false;
            hostedByMe = false;
            applyFutureLabelStringValue = null;
            applyStringValue = null;
            postReopenEnabled = false;
            applyBackground = 0;
            applyFutureColor = 0;
            thirdButtonBackground = 0;
        }

        // the reopen button is only shown to the host
        boolean thirdButtonVisible = (0x800L & dirtyFlags) != 0L && footer != null ? footer.isClosed() : false;
        long footerBindFlags = 0xcL & dirtyFlags;
        // Example: a host viewing a closed post sees the button; a host viewing an open post gets
        // false from isClosed; a viewer who is not the host, or a pass with no footer change, is
        // forced to false here.
        if (footerBindFlags != 0L) {
            if (!hostedByMe) {
                thirdButtonVisible = false;
            }
        } else {
            thirdButtonVisible = false;
        }

        // One-time setup that runs only on a full rebind from the constructor or invalidateAll:
        // the card background, listener wiring and firstButton's fixed enabled-colour background.
        // Later footer changes never repaint firstButton's background.
        if ((0x8L & dirtyFlags) != 0L) {
            ViewStyles.setBottomRoundedBackground(rootLayout, rootLayout.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(rootLayout, R.color.common_divider_1), rootLayout.getResources().getDimension(R.dimen.dp10),
                    null, "lfg_bottom_card_lower", getColorFromResource(rootLayout, R.color.common_background_6));
            titleView.setOnClickListener(cardClickListener);
            container
                    .setOnLongClickListener(cardLongClickListener);
            firstButton.setOnClickListener(firstClickListener);
            ViewStyles.setRoundedBackground(firstButton, 0f, 0,
                    firstButton.getResources().getDimension(R.dimen.dp18), false, null, getColorFromResource(this.firstButton, R.color.board_detail_box_fill));
            secondButton.setOnClickListener(secondClickListener);
            thirdButton.setOnClickListener(thirdClickListener);
        }

        // Footer-driven updates: titleView and firstButton share one visibility, and secondButton
        // always takes the opposite.
        if (footerBindFlags != 0L) {
            ViewStyles.setVisible(this.titleView, postApplyVisible);
            ViewStyles.setEnabledState(this.titleView, isApplyEnabled);
            ViewStyles.setRoundedBackground(this.titleView, 0f, 0, this.titleView.getResources().getDimension(R.dimen.dp18), false, null, applyBackground);
            TextViewBindingAdapter.setText(this.firstButton, applyStringValue);
            ViewStyles.setVisible(this.firstButton, postApplyVisible);
            TextViewBindingAdapter.setText(this.secondButton, applyFutureLabelStringValue);
            // Shown only when the apply controls are not.
            ViewStyles.setVisible(this.secondButton, !postApplyVisible);
            // secondButton is disabled for the host, because isApplyFutureEnabled is the negation
            // of hostedByMe.
            secondButton.setEnabled(isApplyFutureEnabled);
            ViewStyles.setRoundedBackground(this.secondButton, 0f, 0, this.secondButton.getResources().getDimension(R.dimen.dp18), false, null, applyFutureColor);
            ViewStyles.setVisible(this.thirdButton, thirdButtonVisible);
            // Enabled only when canReopenByMe is true; whether the button shows at all is decided
            // separately by thirdButtonVisible.
            thirdButton.setEnabled(postReopenEnabled);
            ViewStyles.setRoundedBackground(this.thirdButton, 0f, 0, this.thirdButton.getResources().getDimension(R.dimen.dp18), false, null, thirdButtonBackground);
        }
        // The divider shows when item.hasMultipleMembers() returns true and is hidden when the
        // item is null.
        if ((dirtyFlags & 0xaL) != 0L) {
            ViewStyles.setVisible(this.dividerView, itemHasMultipleMembers);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is never a
        // field change to handle.
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, android.view.View lfgCard) {
        // Each case reads the fields as they stand at click time and does nothing when no handler
        // is set.
        switch (id) {
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = lfgHandler;
                // item
                com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder item = boardDetailBinder;

                handlerJavaLangObjectNull = (handler) != (null);

                if (handlerJavaLangObjectNull) {
                    // The title view's click passes only the item, not the footer.
                    handler.onPostReplied(lfgCard, item);
                }
                break;
            }
            // Ids 3, 4 and 5 (firstButton, secondButton and thirdButton) each pass the current
            // footer and item, either of which may be null, to a different handler method.
            case 3: {
                // item
                com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder item = boardDetailBinder;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = lfgHandler;
                // footer
                com.peldatia.android.moot.feature.boarddetail.binders.LfgBottomBinder itemFooter = userBinder;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onPostSwapped(lfgCard, itemFooter, item);
                }
                break;
            }
            case 4: {
                // item
                com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder item = boardDetailBinder;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = lfgHandler;
                // footer
                com.peldatia.android.moot.feature.boarddetail.binders.LfgBottomBinder itemFooter = userBinder;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onPostDropped(lfgCard, itemFooter, item);
                }
                break;
            }
            case 5: {
                // item
                com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder item = boardDetailBinder;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = lfgHandler;
                // footer
                com.peldatia.android.moot.feature.boarddetail.binders.LfgBottomBinder itemFooter = userBinder;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onPostMoved(lfgCard, itemFooter, item);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onItemLongClick(int id, android.view.View lfgCard) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // The id is not checked because this class creates only one long-click listener (id 1).
        // The result is the handler's answer, or false when no handler is set.
        boolean itemHasMember = false;
        // handler
        com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = lfgHandler;
        // footer
        com.peldatia.android.moot.feature.boarddetail.binders.LfgBottomBinder item = userBinder;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            itemHasMember = handler.onBinderLongClick(lfgCard, item);
        }
        return itemHasMember;
    }
}
