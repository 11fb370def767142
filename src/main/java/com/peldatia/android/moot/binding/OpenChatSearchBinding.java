/*
 * Binds the open chat search header: order buttons, search field, clear and search buttons, and
 * the header, filter and sort areas. All of it is driven by one view model observed in slot 0.
 * Setters and field-change callbacks set bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and refreshes only the views whose masks match. Five
 * ItemClickListener instances, ids 1 to 5, route clicks to onItemClick, which turns each id into a
 * call on the action listener with the current view model.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.openchat.OpenChatViewModel;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class OpenChatSearchBinding extends BaseSearchBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the search field's id to index 10, after the ten views at indices 0 to 9, so
        // mapBindings places it where the constructor passes it to the superclass as searchInput.
        sViewsWithIds.put(R.id.item_board_list_open_chat_search_edit_tv, 10);
    }

    /**
     * Bits: 1 view model, 2 listener, 4 field 315, 8 field 246, 16 field 321, and 32 full rebind;
     * invalidateAll replaces the -1 start value with 32.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;
    private final CustomStyleTextView searchButton;
    private final LinearLayout headerArea;
    private final TextView hotButton;
    private final TextView recentButton;
    private final ImageView searchIcon;
    private final LinearLayout filterArea;
    private final LinearLayout sortArea;
    private final ImageView clearButton;
    private final View divider;
    private final View.OnClickListener searchClickListener;
    private final View.OnClickListener clearClickListener;
    private final View.OnClickListener hotClickListener;
    private final View.OnClickListener recentClickListener;
    private final View.OnClickListener searchIconClickListener;

    public OpenChatSearchBinding(final DataBindingComponent bindingComponent, final View root) {
        // Eleven slots: indices 0 to 9 are kept here, and 10 is the search input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OpenChatSearchBinding(final DataBindingComponent bindingComponent, final View root, final Object[] objects) {
        // One observable slot, 0, for the view model.
        super(bindingComponent, root, 1, (EditText) objects[10]);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.headerArea = (LinearLayout) objects[1];
        this.headerArea.setTag(null);
        this.hotButton = (TextView) objects[2];
        this.hotButton.setTag(null);
        this.recentButton = (TextView) objects[3];
        this.recentButton.setTag(null);
        this.searchIcon = (ImageView) objects[4];
        this.searchIcon.setTag(null);
        this.filterArea = (LinearLayout) objects[5];
        this.filterArea.setTag(null);
        this.sortArea = (LinearLayout) objects[6];
        this.sortArea.setTag(null);
        this.clearButton = (ImageView) objects[7];
        this.clearButton.setTag(null);
        this.searchButton = (CustomStyleTextView) objects[8];
        this.searchButton.setTag(null);
        this.divider = (View) objects[9];
        this.divider.setTag(null);
        setRootTag(root);
        // These ids pick the case in onItemClick: 1 hot order, 2 recent order, 3 search mode on, 4
        // onSearchClick, 5 search mode off.
        this.searchClickListener = new ItemClickListener(this, 3);
        this.clearClickListener = new ItemClickListener(this, 4);
        this.hotClickListener = new ItemClickListener(this, 1);
        this.recentClickListener = new ItemClickListener(this, 2);
        this.searchIconClickListener = new ItemClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone is in every mask below (61, 49, 37, 41 and 32), so the first pass after
            // construction refreshes every view and attaches the listeners.
            dirtyFlags = 32L;
        }
        requestRebind();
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 410 carries the action listener and id 306 the view model; any other id returns
        // false.
        if (410 == variableId) {
            setListener((OpenChatViewModel.OpenChatActionListener) variable);
        } else if (306 == variableId) {
            setBoard((OpenChatViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable final OpenChatViewModel.OpenChatActionListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 2 is in no mask of executeBindings, so a new listener redraws nothing and takes
            // effect at the next click.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setBoard(@Nullable final OpenChatViewModel board) {
        // Moves the slot 0 observer to the new view model before storing it, so its field changes
        // reach onChangeBoard.
        updateRegistration(0, board);
        this.board = board;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBoard((OpenChatViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBoard(final OpenChatViewModel board, final int fieldId) {
        // Each field drives one group of views: 315 (bit 4, mask 37) the search-mode areas, 246
        // (bit 8, mask 41) the order buttons, and 321 (bit 16, mask 49) the clear button. A
        // whole-object change sets bit 1, which is in all three masks.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 315) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 246) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 321) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change that arrives during binding set fresh
        // bits for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OpenChatViewModel.OpenChatActionListener listener = this.listener;
        final OpenChatViewModel board = this.board;
        String keyword = null;
        boolean boardOrderIsRecent = false;
        boolean boardOrderIsHot = false;
        boolean boardSearchModeEqualsSearchModeIsTrue = false;
        float boardOrderIsHotAlpha0_30F = 0.0f;
        float boardOrderIsRecentAlpha0_30F = 0.0f;
        boolean subtitleGone = false;
        boolean subtitleGone2 = false;
        // 61 covers bits 1, 4, 8, 16 and 32; a listener-only change (bit 2) skips every read.
        if ((dirtyFlags & 61L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                if (board != null) {
                    // read board.keyword
                    keyword = board.getKeyword();
                }
                // the clear button is shown only when a keyword is entered
                subtitleGone = StringUtils.isNotEmpty(keyword);
            }
            if ((dirtyFlags & 37L) != 0L) {
                if (board != null) {
                    // read board.searchMode
                    boardSearchModeEqualsSearchModeIsTrue = board.isSearchMode();
                }
                // A null view model counts as not in search mode, so the header and divider stay
                // visible and the filter area stays hidden.
                subtitleGone2 = !boardSearchModeEqualsSearchModeIsTrue;
            }
            if ((dirtyFlags & 41L) != 0L) {
                OpenChatViewModel.OpenChatOrder order = null;
                if (board != null) {
                    // read board.order
                    order = board.getOrder();
                }

                // A null view model or null order leaves both buttons at alpha 0.3. Example:
                // RECENT gives the recent button 1 and the hot button 0.3.
                boardOrderIsRecent = (order == OpenChatViewModel.OpenChatOrder.RECENT);

                if ((dirtyFlags & 41L) != 0L) {
                    if (boardOrderIsRecent) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // (board.order == RECENT) ? 1 : 0.3f
                boardOrderIsRecentAlpha0_30F = boardOrderIsRecent ? 1 : 0.3f;
                boardOrderIsHot = (order == OpenChatViewModel.OpenChatOrder.HOT);

                if ((dirtyFlags & 41L) != 0L) {
                    if (boardOrderIsHot) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // (board.order == HOT) ? 1 : 0.3f
                boardOrderIsHotAlpha0_30F = boardOrderIsHot ? 1 : 0.3f;
            }
        }
        // Click listeners and the sort area background never change, so they are set only on the
        // full-rebind bit 32.
        if ((dirtyFlags & 32L) != 0L) {
            this.hotButton.setOnClickListener(this.hotClickListener);
            this.recentButton.setOnClickListener(this.recentClickListener);
            // The search icon gets id 3, which turns search mode on.
            this.searchIcon.setOnClickListener(this.searchClickListener);
            ViewStyles.setRoundedBackground(this.sortArea, 0.0f, 0, this.sortArea.getResources().getDimension(R.dimen.dp17), null, null, getColorFromResource(this.sortArea, R.color.board_open_chat_background));
            // The clear button gets id 4, which calls onSearchClick.
            this.clearButton.setOnClickListener(this.clearClickListener);
            // The search button gets id 5, which turns search mode off.
            this.searchButton.setOnClickListener(this.searchIconClickListener);
        }

        if ((dirtyFlags & 49L) != 0L) {
            ViewStyles.setVisible(this.clearButton, subtitleGone);
        }
        if ((dirtyFlags & 37L) != 0L) {
            // the header and divider are hidden in search mode, the filter area is shown only then
            ViewStyles.setVisible(this.headerArea, subtitleGone2);

            ViewStyles.setVisible(this.filterArea, boardSearchModeEqualsSearchModeIsTrue);

            ViewStyles.setVisible(this.divider, subtitleGone2);
        }
        if ((dirtyFlags & 41L) != 0L) {
            // Both alphas are written together, because one order change moves full alpha from one
            // button to the other.
            ViewStyles.setAlphaValue(this.hotButton, boardOrderIsHotAlpha0_30F);

            ViewStyles.setAlphaValue(this.recentButton, boardOrderIsRecentAlpha0_30F);
        }
    }

    @Override
    public final void onItemClick(final int position, final View clickedView) {
        boolean listenerNotNull;
        OpenChatViewModel.OpenChatActionListener listener;
        OpenChatViewModel board;
        // The case is the id given to ItemClickListener, and any other id does nothing. Each case
        // reads the listener and view model at click time. It does nothing without a listener,
        // while a null view model is passed on.
        switch (position) {
            case 1: {
                listener = this.listener;
                board = this.board;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onOrderSelected(clickedView, board, OpenChatViewModel.OpenChatOrder.HOT);
                }
                break;
            }
            case 2: {
                listener = this.listener;
                board = this.board;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onOrderSelected(clickedView, board, OpenChatViewModel.OpenChatOrder.RECENT);
                }
                break;
            }
            case 3: {
                listener = this.listener;
                board = this.board;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onSearchModeChanged(clickedView, board, true);
                }
                break;
            }
            case 4: {
                listener = this.listener;
                board = this.board;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onSearchClick(clickedView, board);
                }
                break;
            }
            case 5: {
                listener = this.listener;
                board = this.board;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onSearchModeChanged(clickedView, board, false);
                }
                break;
            }
        }
    }
}
