/*
 * Binds a channel-list header to a ChannelViewModel and a header listener. The header has a row of
 * four filter tabs (all, LFG, DM, chats) and a message-request row with an icon and a count.
 * Setters and observable-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and recomputes only the view properties
 * whose inputs changed. The view model is observed in slot 1 and its current channelsState in slot
 * 0, and the state is registered again on each pass that reads it. Clicks come back through five
 * ItemClickListener instances to onItemClick, which forwards them to whatever listener is set at
 * click time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.dm.RequestChannelsState;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.dm.ChannelViewModel;
import com.peldatia.android.moot.feature.dm.ChannelViewModel.ChannelListMode;
import com.peldatia.android.moot.feature.dm.DMChannelListFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Implements ItemClickCallback so the five click listeners built in the constructor can call back
 * into onItemClick with their source id.
 */
public class ChannelFilterBinding extends ChannelItemBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // dirty flags
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout filterLayout;
    @NonNull
    private final CustomStyleTextView allTab;
    @NonNull
    private final CustomStyleTextView lfgTab;
    @NonNull
    private final CustomStyleTextView dmTab;
    @NonNull
    private final CustomStyleTextView chatsTab;

    /**
     * The icon and the count text sit in the request row: the icon's visibility follows
     * channelsState.isNewMessageRequest() and the text shows the request count.
     */
    @NonNull
    private final ImageView requestIcon;
    @NonNull
    private final CustomStyleTextView requestCountText;

    // click listeners
    @NonNull
    private final View.OnClickListener lfgClickListener;
    @NonNull
    private final View.OnClickListener dmClickListener;
    @NonNull
    private final View.OnClickListener allClickListener;
    @NonNull
    private final View.OnClickListener chatsClickListener;
    @NonNull
    private final View.OnClickListener requestClickListener;

    /**
     * mapBindings collects the layout's nine views from root into an array indexed 0 to 8, which
     * the private constructor then unpacks.
     */
    public ChannelFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ChannelFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 2 sizes the observer slots this binding uses: slot 0 for channelsState and slot 1
        // for the view model. Views 0 and 6 become the superclass's headerArea and contentArea.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[6]
        );
        // Tags are cleared once the views are mapped; setRootTag then links root to this binding.
        this.headerArea.setTag(null);
        this.contentArea.setTag(null);
        this.filterLayout = (LinearLayout) bindings[1];
        this.filterLayout.setTag(null);
        this.allTab = (CustomStyleTextView) bindings[2];
        this.allTab.setTag(null);
        this.lfgTab = (CustomStyleTextView) bindings[3];
        this.lfgTab.setTag(null);
        this.dmTab = (CustomStyleTextView) bindings[4];
        this.dmTab.setTag(null);
        this.chatsTab = (CustomStyleTextView) bindings[5];
        this.chatsTab.setTag(null);
        this.requestIcon = (ImageView) bindings[7];
        this.requestIcon.setTag(null);
        this.requestCountText = (CustomStyleTextView) bindings[8];
        this.requestCountText.setTag(null);
        setRootTag(root);
        // listeners
        lfgClickListener = new ItemClickListener(this, 2);
        // The number given to each listener is the source id that onItemClick switches on: 1 all,
        // 2 LFG, 3 DM, 4 chats, 5 the request row.
        dmClickListener = new ItemClickListener(this, 3);
        allClickListener = new ItemClickListener(this, 1);
        chatsClickListener = new ItemClickListener(this, 4);
        requestClickListener = new ItemClickListener(this, 5);
        // Construction ends with a full refresh so the first executeBindings pass sets every view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x80, the full-refresh bit that is part of every mask in
     * executeBindings, so the next pass recomputes every view. The first call, from the
     * constructor, also replaces the initial -1 value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the listener-only 0x4 bit that no block in
     * executeBindings reacts to.
     */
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
        // Unknown ids return false so the caller knows the variable was not taken. A value of the
        // wrong type for a known id throws ClassCastException at the cast.
        if (410 == variableId) {
            setListener((DMChannelListFragment.ChannelHeaderListener) variable);
        } else if (306 == variableId) {
            setViewModel((ChannelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable DMChannelListFragment.ChannelHeaderListener listener) {
        // The listener is read only when a click arrives, so its bit 0x4 lies outside every mask
        // in executeBindings and setting it redraws nothing.
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChannelViewModel viewModel) {
        // Moves the slot-1 observer from the previous view model to this one, or clears it for
        // null, so that later property changes arrive in onFieldChange with local id 1.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 for channelsState, 1 for the view model.
        // Returning true means a bit was set and a rebind is needed; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelState((RequestChannelsState) object, fieldId);
            case 1:
                return onChangeViewModel((ChannelViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelState(RequestChannelsState modelState, int fieldId) {
        // BR._all means any property may have changed, so it sets 0x1, which is part of every
        // state-dependent mask. Field ids not listed return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * _all maps to 0x2, the same bit as a new view model. Field 296 (0x40) feeds only the
     * mode-based tab block, and field 297 shares 0x1 with a whole-state change.
     */
    private boolean onChangeViewModel(ChannelViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 296) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 297) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits in mDirtyFlags: 0x1 whole state or view-model field 297, 0x2 view model, 0x4 listener,
     * 0x8/0x10/0x20 state fields 48/7/54, 0x40 view-model field 296, 0x80 full refresh. Each block
     * tests a mask of the bits its inputs depend on; 0xc2 (0x80|0x40|0x02) gates the tab
     * visibility and alpha, so a change to state field 48 alone (0x8) leaves the tabs untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and gets a later pass of its own instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DMChannelListFragment.ChannelHeaderListener listener = this.listener;
        ChannelViewModel viewModel = this.viewModel;
        String colorCodeLfg = null;
        String colorCodeChats = null;
        float alphaChats = 0f;
        String colorCodeDm = null;
        boolean viewIntListener = false;
        float alphaAll = 0f;
        boolean viewModelChannelViewModeDM = false;
        float alphaLfg = 0f;
        float alphaDm = 0f;
        boolean viewModelChannelViewModeLFG = false;
        boolean viewModelChannelViewModeCHATS = false;
        boolean viewModelIsMessageRequestViewModelChannelsStatePendingOb = false;
        boolean viewModelChannelViewModeAll = false;
        boolean viewModelIsMessageRequestViewModelChannelsStateIsNewMess = false;
        boolean viewModelChannelsStateIsMessageRequest = false;
        boolean messageRequestCountPositive = false;
        boolean requestVisible = false;
        long viewModelChannelsStateMessageRequestCount = 0L;
        RequestChannelsState viewModelChannelsStatePendingObjViewModelChannelsState = null;
        String viewModelChannelsStateMessageRequestCountInt = null;
        String colorCodeAll = null;

        // The tab labels come from fixed enum values, so they are read only on full-refresh
        // passes.
        if ((dirtyFlags & 0x80L) != 0) {
            colorCodeLfg = ChannelListMode.LFG.getLabel();
            colorCodeChats = ChannelListMode.CHATS.getLabel();
            colorCodeDm = ChannelListMode.DM.getLabel();
            colorCodeAll = ChannelListMode.ALL.getLabel();
        }

        // 0xfb is every input bit except the listener's 0x4.
        if ((dirtyFlags & 0xfbL) != 0) {

            // With a null view model the mode stays null, so every equality test is false and
            // viewIntListener is true, because null is not NO_DATA: all four tabs then get alpha
            // 0.3. With mode LFG, alphaLfg is 1.0 and the other three are 0.3. With NO_DATA,
            // viewIntListener is false, and that value is later passed to ViewStyles.setVisible
            // for filterLayout.
            if ((dirtyFlags & 0xc2L) != 0) {
                ChannelListMode channelViewModePendingObjViewModelChannelViewMode = null;
                if (viewModel != null) {
                    // read viewModel.channelViewMode
                    channelViewModePendingObjViewModelChannelViewMode = viewModel.getMode();
                }


                // read viewModel.channelViewMode == ChannelListMode.DM
                viewModelChannelViewModeDM = (channelViewModePendingObjViewModelChannelViewMode) == (ChannelListMode.DM);
                // read viewModel.channelViewMode == ChannelListMode.ALL
                viewModelChannelViewModeAll = (channelViewModePendingObjViewModelChannelViewMode) == (ChannelListMode.ALL);
                // read viewModel.channelViewMode != ChannelListMode.NO_DATA
                viewIntListener = (channelViewModePendingObjViewModelChannelViewMode) == (ChannelListMode.NO_DATA) ? false : true;
                // read viewModel.channelViewMode == ChannelListMode.LFG
                viewModelChannelViewModeLFG = (channelViewModePendingObjViewModelChannelViewMode) == (ChannelListMode.LFG);
                // read viewModel.channelViewMode == ChannelListMode.CHATS
                viewModelChannelViewModeCHATS = (channelViewModePendingObjViewModelChannelViewMode) == (ChannelListMode.CHATS);
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelChannelViewModeDM) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelChannelViewModeAll) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelChannelViewModeLFG) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelChannelViewModeCHATS) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.channelViewMode == ChannelListMode.DM ? 1.f : 0.3f
                alphaDm = viewModelChannelViewModeDM ? 1.f : 0.3f;
                // read viewModel.channelViewMode == ChannelListMode.ALL ? 1.f : 0.3f
                alphaAll = viewModelChannelViewModeAll ? 1.f : 0.3f;
                // read viewModel.channelViewMode == ChannelListMode.LFG ? 1.f : 0.3f
                alphaLfg = viewModelChannelViewModeLFG ? 1.f : 0.3f;
                // read viewModel.channelViewMode == ChannelListMode.CHATS ? 1.f : 0.3f
                alphaChats = viewModelChannelViewModeCHATS ? 1.f : 0.3f;
            }

            // Records whether a view model exists. Local bit 0x2000 lets the block after this one
            // read isMessageRequest(); without a view model that read is skipped.
            if ((dirtyFlags & 0x9bL) != 0) {
                viewModelIsMessageRequestViewModelChannelsStatePendingOb = viewModel != null;
                if ((dirtyFlags & 0x9bL) != 0) {
                    if (viewModelIsMessageRequestViewModelChannelsStatePendingOb) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            // Mask 0xb3 covers the inputs of both the count text and the new-request icon.
            if ((dirtyFlags & 0xb3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.channelsState
                    viewModelChannelsStatePendingObjViewModelChannelsState = viewModel.getChannelsState();
                }

                // Registering the current state in slot 0 moves the observer when the view model
                // now returns a different state object, so that object's field changes reach
                // onChangeModelState.
                updateRegistration(0, viewModelChannelsStatePendingObjViewModelChannelsState);


                // A null state leaves the count at its default 0, so the text becomes "0"; a count
                // of 3 becomes "3".
                if ((dirtyFlags & 0x93L) != 0) {
                    if (viewModelChannelsStatePendingObjViewModelChannelsState != null) {
                        // read viewModel.channelsState.messageRequestCount
                        viewModelChannelsStateMessageRequestCount = viewModelChannelsStatePendingObjViewModelChannelsState.getMessageRequestCount();
                    }
                    // read String.valueOf(viewModel.channelsState.messageRequestCount)
                    viewModelChannelsStateMessageRequestCountInt = String.valueOf(viewModelChannelsStateMessageRequestCount);
                }
                // With a null state the icon flag stays false.
                if ((dirtyFlags & 0xa3L) != 0 && viewModelChannelsStatePendingObjViewModelChannelsState != null) {

                    // read viewModel.channelsState.isNewMessageRequest()
                    viewModelIsMessageRequestViewModelChannelsStateIsNewMess = viewModelChannelsStatePendingObjViewModelChannelsState.isNewMessageRequest();
                }
            }
        }

        // Runs only when a view model was present. A null state is treated as not a message
        // request.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                // read viewModel.channelsState
                viewModelChannelsStatePendingObjViewModelChannelsState = viewModel.getChannelsState();
            }

            updateRegistration(0, viewModelChannelsStatePendingObjViewModelChannelsState);


            // read viewModel.channelsState.isMessageRequest()
            viewModelChannelsStateIsMessageRequest = ((viewModelChannelsStatePendingObjViewModelChannelsState) != (null)) ? viewModelChannelsStatePendingObjViewModelChannelsState.isMessageRequest() : false;
        }
        // isMessageRequest counts only when a view model exists. Local bit 0x8000 is set only when
        // the result is true, so the count is read for the positive test only in that case.
        if ((dirtyFlags & 0x9bL) != 0) {
            viewModelChannelsStateIsMessageRequest = viewModelIsMessageRequestViewModelChannelsStatePendingOb ? viewModelChannelsStateIsMessageRequest : false;
            if ((dirtyFlags & 0x9bL) != 0) {
                if (viewModelChannelsStateIsMessageRequest) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            // When none of the 0x9b inputs changed, the flag is simply false, and the visibility
            // step below is skipped as well.
            viewModelChannelsStateIsMessageRequest = false;
        }
        // Example: isMessageRequest true with a count of 2 makes messageRequestCountPositive true,
        // and the request row is shown; a count of 0, or a null state that leaves the default 0,
        // makes it false.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                // read viewModel.channelsState
                viewModelChannelsStatePendingObjViewModelChannelsState = viewModel.getChannelsState();
            }

            updateRegistration(0, viewModelChannelsStatePendingObjViewModelChannelsState);


            if ((viewModelChannelsStatePendingObjViewModelChannelsState) != (null)) {
                // read viewModel.channelsState.messageRequestCount
                viewModelChannelsStateMessageRequestCount = viewModelChannelsStatePendingObjViewModelChannelsState.getMessageRequestCount();
            }


            // read viewModel.channelsState.messageRequestCount > 0
            messageRequestCountPositive = (viewModelChannelsStateMessageRequestCount) > (0);
        }
        if ((dirtyFlags & 0x9bL) != 0) {
            // the request row is shown only for message requests that have a positive count
            requestVisible = viewModelChannelsStateIsMessageRequest ? messageRequestCountPositive : false;

            // Visibility is reapplied only for 0x9b changes: state field 54 (0x20) and view-model
            // field 296 (0x40) do not affect it.
            ViewStyles.setVisible(this.contentArea, requestVisible);
        }
        // Click listeners, divider backgrounds and tab labels do not depend on the view model, so
        // they are applied only on passes that carry the full-refresh bit.
        if ((dirtyFlags & 0x80L) != 0) {

            // The request row's click uses source id 5, which onItemClick turns into
            // onRequestsClick.
            this.contentArea.setOnClickListener(requestClickListener);
            ViewStyles.setBottomLineBackgroundWithTag(this.contentArea, getColorFromResource(this.contentArea, R.color.board_background_v3), getColorFromResource(this.contentArea, R.color.WT15), this.contentArea.getResources().getDimension(R.dimen.divider_height_v3), "Message_Request");
            ViewStyles.setBottomLineBackgroundWithTag(this.filterLayout, getColorFromResource(this.filterLayout, R.color.board_background_v3), getColorFromResource(this.filterLayout, R.color.WT15), this.filterLayout.getResources().getDimension(R.dimen.divider_height_v3), "Message_Filter");
            TextViewBindingAdapter.setText(this.allTab, colorCodeAll);
            this.allTab.setOnClickListener(allClickListener);
            TextViewBindingAdapter.setText(this.lfgTab, colorCodeLfg);
            this.lfgTab.setOnClickListener(lfgClickListener);
            TextViewBindingAdapter.setText(this.dmTab, colorCodeDm);
            this.dmTab.setOnClickListener(dmClickListener);
            TextViewBindingAdapter.setText(this.chatsTab, colorCodeChats);
            this.chatsTab.setOnClickListener(chatsClickListener);
        }
        // Applies the mode-derived values, including the null-mode and NO_DATA cases traced above.
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewStyles.setVisible(this.filterLayout, viewIntListener);
            ViewStyles.setAlphaValue(this.allTab, alphaAll);
            ViewStyles.setAlphaValue(this.lfgTab, alphaLfg);
            ViewStyles.setAlphaValue(this.dmTab, alphaDm);
            ViewStyles.setAlphaValue(this.chatsTab, alphaChats);
        }
        // Uses the isNewMessageRequest() value, which is false whenever the state was null.
        if ((dirtyFlags & 0xa3L) != 0) {

            ViewStyles.setVisible(this.requestIcon, viewModelIsMessageRequestViewModelChannelsStateIsNewMess);
        }
        // Mask 0x93 holds the bits that can change the count: the whole state, state field 7, the
        // view model, and full refresh.
        if ((dirtyFlags & 0x93L) != 0) {

            TextViewBindingAdapter.setText(this.requestCountText, viewModelChannelsStateMessageRequestCountInt);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        DMChannelListFragment.ChannelHeaderListener listener = this.listener;


        // Each case reads the listener held at click time and does nothing when none is set, so a
        // click before setListener, or after it is set to null, is dropped.
        switch (sourceId) {
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Filter tabs report the mode matching their source id; the view model's mode
                    // is not changed here.
                    listener.onFilterChanged(callbackArg_0, ChannelListMode.LFG);
                }
                break;
            }
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onFilterChanged(callbackArg_0, ChannelListMode.DM);
                }
                break;
            }
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onFilterChanged(callbackArg_0, ChannelListMode.ALL);
                }
                break;
            }
            case 4: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onFilterChanged(callbackArg_0, ChannelListMode.CHATS);
                }
                break;
            }
            // Id 5 comes from the request row (contentArea) and reports a request click rather
            // than a filter change.
            case 5: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onRequestsClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
