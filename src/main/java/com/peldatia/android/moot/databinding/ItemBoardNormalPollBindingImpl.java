/*
 * Binds a board poll post onto its item layout: title, open or closed status, end-time text, vote
 * count, and a rounded content background that takes the view model's key, plus click handling on
 * the container. Setting the listener or PollBinder marks dirtyFlags bits and requests a rebind.
 * The PollBinder's LiveData and its current PollItem are observed as local fields 1 and 0, and
 * single property changes mark finer bits. executeBindings clears the bits under the lock and
 * refreshes only the views whose inputs changed. Clicks and long clicks on pollContainer pass the
 * PollBinder to the listener.
 */
package com.peldatia.android.moot.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.PollBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemBoardNormalPollBindingImpl extends ItemBoardNormalPollBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the icon view is mapped by id, landing in slot 6 of bindings; the other slots are
        // filled from the layout.
        viewsWithIds.put(R.id.icon, 6);
    }

    // views
    private final ConstraintLayout contentLayout;
    private final LinearLayout pollContainer;
    // click listeners
    private final View.OnLongClickListener longClickListener;
    private final View.OnClickListener clickListener;
    /**
     * 0x1 and 0x2 mark whole-object changes of the PollItem and LiveData, 0x4 the listener, 0x8
     * the view model, 0x10 to 0x80 single properties, and 0x100 a full invalidation. 0x200 and
     * 0x400 are set only while binding.
     */
    private long dirtyFlags = -1L;

    public ItemBoardNormalPollBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    private ItemBoardNormalPollBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 local fields are observed: the PollItem as 0 and its LiveData as 1.
        super(bindingComponent, view, 2, (CustomStyleTextView) bindings[5],  // titleView
                (ImageView) bindings[6],  // iconView
                (TextView) bindings[2],  // statusView
                (TextView) bindings[3],  // descriptionView
                (TextView) bindings[4]  // countView

        );
        super.titleView.setTag(null);

        this.pollContainer = (LinearLayout) bindings[0];  // pollContainer
        this.pollContainer.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];  // contentLayout
        this.contentLayout.setTag(null);
        super.statusView.setTag(null);
        super.descriptionView.setTag(null);
        super.countView.setTag(null);
        setRootTag(view);

        // Both listeners call back into this binding and are built before invalidateAll, so the
        // first pass can attach them.
        longClickListener = new ItemLongClickListener(this, 2);  // action: longClick
        clickListener = new ItemClickListener(this, 1);  // action: click


        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 lies in every mask below, so the first pass fills all views and attaches the
            // click listeners.
            dirtyFlags = 0x100L;

        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return dirtyFlags != 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 410 routes to setListener and 113 to setViewModel. Any other id returns false.
        boolean variableSet = true;
        if (410 == variableId) {
            setListener((PostItemListener) variable);
        } else

            if (113 == variableId) {
                setViewModel((PollBinder) variable);
            } else

            {
                variableSet = false;
            }

        return variableSet;

    }

    public void setListener(PostItemListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // 0x4 appears in no mask; the callbacks read mListener at event time.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setViewModel(PollBinder viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every value mask, so a new PollBinder refreshes all text, the background
            // key and the observed LiveData.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The indexes must match updateRegistration(0, pollState) and
        // updateLiveDataRegistration(1, liveData) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePollState((PollBinder.PollItem) observable, fieldId);
            case 1 :
                return onChangeLiveData((androidx.lifecycle.LiveData) observable, fieldId);
        }
        return false;
    }


    private boolean onChangePollState(PollBinder.PollItem PollState, int fieldId) {
        // Each property id maps to the bit of the view it feeds: 277 to status and count
        // visibility (0x10), 349 to end-time text (0x20), 395 to vote count (0x40), and 33 to
        // title (0x80).
        if (fieldId == BR._all) {

            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        else if (fieldId == 277) {

            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }

        else if (fieldId == 349) {

            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }

        else if (fieldId == 395) {

            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }

        else if (fieldId == 33) {

            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }

        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.LiveData<PollBinder.PollItem> LiveData, int fieldId) {
        if (fieldId == BR._all) {

            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }

        else if (fieldId == 277) {

            // Property 277 reported on the LiveData sets the same 0x10 bit as on the PollItem.
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }

        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so changes arriving during binding schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PostItemListener listener = mListener;
        PollBinder viewModel = mViewModel;
        boolean showCountView = false;
        String statusText;
        String countText;
        String titleText;
        String keyText;
        String descriptionText;
        // 0x1fb covers every input bit except the listener's 0x4.
        if ((dirtyFlags & 0x1fbL) != 0) {
            // The key depends only on the view model, so it is recomputed only on a new PollBinder
            // or a full invalidation.
            if ((dirtyFlags & 0x108L) != 0) {
                keyText = String.valueOf(viewModel != null ? viewModel.getKey() : null);
            } else {
                keyText = null;
            }
            androidx.lifecycle.LiveData<PollBinder.PollItem> liveData;
            if (viewModel != null) {
                liveData = viewModel.getItemLiveData();
            } else {
                liveData = null;
            }
            boolean open = true;
            // Re-registering each pass follows the current PollBinder's LiveData and then its
            // current PollItem.
            updateLiveDataRegistration(1, liveData);
            PollBinder.PollItem pollState;
            if (liveData != null) {
                pollState = liveData.getValue();
            } else {
                pollState = null;
            }
            updateRegistration(0, pollState);
            if ((dirtyFlags & 0x12bL) != 0 && pollState != null) {
                descriptionText = pollState.getEndTimeText();
            } else {
                descriptionText = null;
            }
            long statusFlags = dirtyFlags & 0x11bL;
            // For a closed poll, status reads poll_closed and countView is hidden. For an open
            // poll, or with no PollItem at all, status reads poll_opened and countView is shown.
            if (statusFlags != 0) {
                boolean pollStateClosed;
                if (pollState != null) {
                    pollStateClosed = pollState.isClosed();
                } else {
                    pollStateClosed = false;
                }
                if (statusFlags != 0) {
                    if (pollStateClosed) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if (pollStateClosed) {
                    open = false;
                }
                Resources resources;
                int stringId;
                if (pollStateClosed) {
                    resources = this.statusView.getResources();
                    stringId = R.string.poll_closed;
                } else {
                    resources = this.statusView.getResources();
                    stringId = R.string.poll_opened;
                }
                statusText = resources.getString(stringId);
                showCountView = open;
            } else {
                statusText = null;
            }
            countText = (dirtyFlags & 0x14bL) != 0 && pollState != null ? pollState.getVoteCountText() : null;
            if ((dirtyFlags & 0x18bL) != 0 && pollState != null) {
                titleText = pollState.getTitle();
            } else {
                titleText = null;
            }
        } else {
            titleText = null;
            descriptionText = null;
            statusText = null;
            countText = null;
            keyText = null;
        }

        if ((dirtyFlags & 0x18bL) != 0) {
                TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        // The click listeners use no changing input, so they are attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
                this.pollContainer.setOnClickListener(clickListener);  // setOnClickListener
                this.pollContainer.setOnLongClickListener(longClickListener);  // setOnLongClickListener
        }
        if ((dirtyFlags & 0x108L) != 0) {
                // The background is rebuilt when the view model changes, since keyText is its only
                // varying input.
                com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.contentLayout, 0.0f, 0, this.contentLayout.getResources().getDimension(R.dimen.dp6), null, keyText, getColorFromResource(this.contentLayout, R.color.common_background));
        }
        if ((dirtyFlags & 0x11bL) != 0) {
                TextViewBindingAdapter.setText(this.statusView, statusText);
                // Status text and count visibility share one guard because both come from
                // isClosed.
                com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.countView, showCountView);
        }
        if ((dirtyFlags & 0x12bL) != 0) {
                TextViewBindingAdapter.setText(super.descriptionView, descriptionText);
        }
        if ((dirtyFlags & 0x14bL) != 0) {
                TextViewBindingAdapter.setText(this.countView, countText);
        }
    }

    // callback impls
    @Override
    public final boolean onItemLongClick(final int position, final android.view.View viewSender) {
        com.peldatia.android.moot.feature.board.binders.normal.PostItemListener listener = mListener;
        com.peldatia.android.moot.feature.board.binders.normal.PollBinder viewModel = mViewModel;
        // The listener is read at event time; with none set, the result is false.
        return listener != null ? listener.onItemLongClick(viewSender, viewModel) : false;
    }


    @Override
    public final void onItemClick(final int position, final android.view.View viewSender) {
        com.peldatia.android.moot.feature.board.binders.normal.PostItemListener listener = mListener;
        com.peldatia.android.moot.feature.board.binders.normal.PollBinder viewModel = mViewModel;
        // The click is dropped while no listener is set.
        if (listener != null) {
            listener.onPostClick(viewSender, viewModel);
        }
    }
}
