/*
 * Binds the lounge-selection screen to a ChannelViewModel, an enabled flag and a
 * ShareToDMActivity.ViewModeListener. Each setter records a bit in mDirtyFlags and requests a
 * rebind. executeBindings then reads and clears those bits and updates only the views whose inputs
 * changed. The four option texts get their labels, click listeners, status-bar margin and rounded
 * background only on a full invalidation. Their alpha follows the view model's mode, and
 * visibility follows enabled. Clicks come back through onItemClick, which maps the listener's
 * source id to a ChannelListMode and hands it to the current share target.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.dm.ChannelViewModel;
import com.peldatia.android.moot.feature.share.ShareToDMActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActSelectLoungeBinding extends ShareToDmBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 9 to 14 of the bindings array that mapBindings fills. Slots 0 to 8
     * hold views found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dimmed, 9);
        sViewsWithIds.put(R.id.act_select_lounge_toolbar, 10);
        sViewsWithIds.put(R.id.empty_view, 11);
        sViewsWithIds.put(R.id.act_select_lounge_rv, 12);
        sViewsWithIds.put(R.id.button_cancel, 13);
        sViewsWithIds.put(R.id.button_send, 14);
    }
    // views
    private final FrameLayout leftFrame;
    private final FrameLayout dimmedFrame;
    private final LinearLayout footerLayout;
    private final CustomStyleTextView allOptionText;
    private final CustomStyleTextView lfgOptionText;
    private final CustomStyleTextView dmOptionText;
    private final CustomStyleTextView chatsOptionText;
    // listeners
    private final View.OnClickListener dmClickListener;
    private final View.OnClickListener chatsClickListener;
    private final View.OnClickListener allClickListener;
    private final View.OnClickListener lfgClickListener;

    /**
     * Dirty bits: 0x1 view model replaced or fully changed, 0x2 share target, 0x4 enabled, 0x8
     * view model field 296 changed, 0x10 full invalidation. Starting at -1 marks everything dirty
     * until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for 15 slots, one per view listed in sViewsWithIds or tagged in the layout,
     * then passes them to the private constructor for casting.
     */
    public ActSelectLoungeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * The casts rely on the slot layout from mapBindings. Slot 12 must be the RecyclerView, 10 the
     * toolbar, and so on, or a ClassCastException follows. The only observable registration slot
     * used later is 0, for the view model.
     */
    private ActSelectLoungeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[12],
                (TextToolbar) bindings[10],
                (TextView) bindings[13], (TextView) bindings[14],
                (View) bindings[9], (TextView) bindings[11],
                (CustomStyleTextView) bindings[3],
                (CustomStyleTextView) bindings[2]);
        // Binding tags are cleared once the views are mapped so they do not linger on the views.
        this.firstModeText.setTag(null);
        this.secondModeText.setTag(null);
        this.leftFrame = (FrameLayout) bindings[0];
        this.leftFrame.setTag(null);
        this.dimmedFrame = (FrameLayout) bindings[1];
        this.dimmedFrame.setTag(null);
        this.footerLayout = (LinearLayout) bindings[4];
        this.footerLayout.setTag(null);
        this.allOptionText = (CustomStyleTextView) bindings[5];
        this.allOptionText.setTag(null);
        this.lfgOptionText = (CustomStyleTextView) bindings[6];
        this.lfgOptionText.setTag(null);
        this.dmOptionText = (CustomStyleTextView) bindings[7];
        this.dmOptionText.setTag(null);
        this.chatsOptionText = (CustomStyleTextView) bindings[8];
        this.chatsOptionText.setTag(null);
        setRootTag(root);
        // listeners
        this.dmClickListener = new ItemClickListener(this, 3);
        this.chatsClickListener = new ItemClickListener(this, 4);
        this.allClickListener = new ItemClickListener(this, 1);
        this.lfgClickListener = new ItemClickListener(this, 2);
        // Sets only 0x10, so the first executeBindings does the one-time setup plus the alpha and
        // visibility work, because 0x10 is in both the 0x19 and 0x14 masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced. 0x10 alone already triggers
            // every branch of executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x2 from the share target, counts as pending even when no
            // view depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids are the same ones these setters pass to notifyPropertyChanged. An unknown id returns
        // false, and a value of the wrong type throws ClassCastException on the cast.
        if (410 == variableId) {
            setShareTarget((ShareToDMActivity.ViewModeListener) variable);
        } else if (116 == variableId) {
            setViewModel((ChannelViewModel) variable);
        } else if (252 == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShareTarget(ShareToDMActivity.ViewModeListener shareTarget) {
        // No dirty mask in executeBindings reads 0x2. onItemClick reads this field when a click
        // happens, so a new target takes effect without a rebind.
        this.shareTarget = shareTarget;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ChannelViewModel viewModel) {
        // Registers the model in observable slot 0. Its change events then arrive at onFieldChange
        // with localFieldId 0, and the previous model is unregistered from that slot.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the binding a rebind is needed. Slots other than 0 are ignored.
        switch (localFieldId) {
        case 0:
            return onChangeViewModel((ChannelViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChannelViewModel ViewModel, int fieldId) {
        // A whole-object change marks the model as new (0x1). Field 296 marks 0x8. Both bits are
        // in the 0x19 mask that recomputes mode alpha.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 296) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so setters running during this pass
            // mark a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShareToDMActivity.ViewModeListener shareTarget = this.shareTarget;
        ChannelViewModel viewModel = this.viewModel;
        Boolean enabled = this.enabled;
        // 0x19 means the view model was set, field 296 changed, or a full invalidation happened.
        // Any of these recomputes the mode alphas.
        long modeFlags = dirtyFlags & 0x19L;
        float viewModelModeLFGViewsAlphaFromInteger0f15Float = 0.0F;
        float viewModelModeALLViewsAlphaFromInteger0f15Float;
        float viewModelModeCHATSViewsAlphaFromInteger0f15Float1;
        float viewModelModeDMViewsAlphaFromInteger0f15Float;

        if (modeFlags != 0L) {

            // read viewModel.mode
            ChannelViewModel.ChannelListMode viewModelMode;
            if (viewModel != null) {
                viewModelMode = viewModel.getMode();
            } else {
                // With no view model the mode is null, so none of the four comparisons below match
                // and every option ends up at alpha 0.5.
                viewModelMode = null;
            }

            // read viewModel.mode == dm
            boolean viewModelModeDM = viewModelMode == ChannelViewModel.ChannelListMode.DM;
            // read viewModel.mode == all
            boolean viewModelModeALL = viewModelMode == ChannelViewModel.ChannelListMode.ALL;
            // read viewModel.mode == lfg
            boolean viewModelModeLFG = viewModelMode == ChannelViewModel.ChannelListMode.LFG;
            // read viewModel.mode == chats
            boolean viewModelModeCHATS = viewModelMode == ChannelViewModel.ChannelListMode.CHATS;
            // These bits are added to the local copy only. They do not change which views are
            // updated later.
            if (modeFlags != 0L) {
                if (viewModelModeDM) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                if (viewModelModeALL) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                if (viewModelModeLFG) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                if (viewModelModeCHATS) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // the selected mode is fully opaque, the others are dimmed
            viewModelModeALLViewsAlphaFromInteger0f15Float = viewModelModeALL ? 1.0F : 0.5F;
            // Example: mode LFG gives the lfg text alpha 1.0 and the all, dm and chats texts 0.5.
            viewModelModeCHATSViewsAlphaFromInteger0f15Float1 = viewModelModeCHATS ? 1.0F : 0.5F;
            viewModelModeDMViewsAlphaFromInteger0f15Float = viewModelModeDM ? 1.0F : 0.5F;
            viewModelModeLFGViewsAlphaFromInteger0f15Float = viewModelModeLFG ? 1.0F : 0.5F;
        } else {
            // Alphas stay 0 here, but they are only applied under the same 0x19 mask, so these
            // zeros never reach the views.
            viewModelModeDMViewsAlphaFromInteger0f15Float = 0.0F;
            viewModelModeCHATSViewsAlphaFromInteger0f15Float1 = 0.0F;
            viewModelModeALLViewsAlphaFromInteger0f15Float = 0.0F;
        }
        // Labels, listeners, margin and background depend on no variable, so they are set only
        // when invalidateAll has run.
        long initialFlags = 0x10L & dirtyFlags;
        String viewModelModeLabelLFG;
        String viewModelModeLabelCHATS;
        String viewModelModeLabelDM;
        String viewModelModeLabelALL;
        int utilScreenUtilGetInstanceGetStatusBarHeight;
        if (initialFlags != 0L) {
            viewModelModeLabelLFG = ChannelViewModel.ChannelListMode.LFG.getLabel();
            viewModelModeLabelCHATS = ChannelViewModel.ChannelListMode.CHATS.getLabel();
            viewModelModeLabelDM = ChannelViewModel.ChannelListMode.DM.getLabel();
            viewModelModeLabelALL = ChannelViewModel.ChannelListMode.ALL.getLabel();
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            // A missing ScreenUtil instance leaves the dimmed frame with a top margin of 0.
            if (screenUtil != null) {
                utilScreenUtilGetInstanceGetStatusBarHeight = screenUtil.getStatusBarHeight();
            } else {
                utilScreenUtilGetInstanceGetStatusBarHeight = 0;
            }
        } else {
            viewModelModeLabelALL = null;
            viewModelModeLabelLFG = null;
            viewModelModeLabelDM = null;
            viewModelModeLabelCHATS = null;
            utilScreenUtilGetInstanceGetStatusBarHeight = 0;
        }
        // 0x14 covers a new enabled value or a full invalidation.
        long enabledFlags = dirtyFlags & 0x14L;
        boolean enabledBoolean$AndroidxdatabindingconvertersooleanSafeUnboxEnabled;
        boolean enabledBoolean$;
        if (enabledFlags != 0L) {
            // safeUnbox turns a null enabled into false. So with enabled unset, the footer is
            // hidden and both mode texts are shown.
            enabledBoolean$AndroidxdatabindingconvertersooleanSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
            // Holds the inverse of enabled. For example, enabled true shows the footer and hides
            // both mode texts.
            enabledBoolean$ = ViewDataBinding.safeUnbox(
                    Boolean.valueOf(!enabledBoolean$AndroidxdatabindingconvertersooleanSafeUnboxEnabled));
        } else {
            enabledBoolean$ = false;
            enabledBoolean$AndroidxdatabindingconvertersooleanSafeUnboxEnabled = false;
        }

        if (enabledFlags != 0L) {
            ViewStyles.setVisible(this.firstModeText, enabledBoolean$);
            ViewStyles.setVisible(this.secondModeText, enabledBoolean$);
            ViewStyles.setVisible(this.footerLayout, enabledBoolean$AndroidxdatabindingconvertersooleanSafeUnboxEnabled);
        }
        if (initialFlags != 0L) {
            // The pill background uses the dp100 dimension as its corner value, the signin string
            // and the enabled point colour. Its exact drawing is up to
            // ViewStyles.setRoundedBackground.
            ViewStyles.setRoundedBackground(this.firstModeText, 0.0F, 0,
                    this.firstModeText.getResources().getDimension(R.dimen.dp100), null,
                    this.firstModeText.getResources().getString(R.string.signin),
                    getColorFromResource(this.firstModeText, R.color.common_point_color_enable));
            ViewStyles.setTopMargin(this.dimmedFrame, utilScreenUtilGetInstanceGetStatusBarHeight);
            TextViewBindingAdapter.setText(this.allOptionText, viewModelModeLabelALL);
            // Listeners are attached only here, so the ids captured in the constructor stay bound
            // to these four views for the binding's lifetime.
            this.allOptionText.setOnClickListener(allClickListener);
            TextViewBindingAdapter.setText(this.lfgOptionText, viewModelModeLabelLFG);
            this.lfgOptionText.setOnClickListener(lfgClickListener);
            TextViewBindingAdapter.setText(this.dmOptionText, viewModelModeLabelDM);
            this.dmOptionText.setOnClickListener(dmClickListener);
            TextViewBindingAdapter.setText(this.chatsOptionText, viewModelModeLabelCHATS);
            this.chatsOptionText.setOnClickListener(chatsClickListener);
        }
        // Re-tests the local copy, which still has the 0x19 bits it started with, so this matches
        // modeFlags.
        if ((dirtyFlags & 0x19L) != 0L) {
            ViewStyles.setAlphaValue(this.allOptionText, viewModelModeALLViewsAlphaFromInteger0f15Float);
            ViewStyles.setAlphaValue(this.lfgOptionText, viewModelModeLFGViewsAlphaFromInteger0f15Float);
            ViewStyles.setAlphaValue(this.dmOptionText, viewModelModeDMViewsAlphaFromInteger0f15Float);
            ViewStyles.setAlphaValue(this.chatsOptionText, viewModelModeCHATSViewsAlphaFromInteger0f15Float1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg0) {
        // Each case copies the field once so the null check and the call use the same target. With
        // no target, a click is silently dropped. Unknown ids fall through to default and do
        // nothing.
        switch (sourceId) {
            case 1: {
                ShareToDMActivity.ViewModeListener shareTarget = this.shareTarget;
                if (shareTarget != null) {
                    shareTarget.onClickViewMode(callbackArg0, ChannelViewModel.ChannelListMode.ALL);
                }
                break;
            }
            case 2: {
                ShareToDMActivity.ViewModeListener shareTarget = this.shareTarget;
                if (shareTarget != null) {
                    shareTarget.onClickViewMode(callbackArg0, ChannelViewModel.ChannelListMode.LFG);
                }
                break;
            }
            case 3: {
                ShareToDMActivity.ViewModeListener shareTarget = this.shareTarget;
                if (shareTarget != null) {
                    shareTarget.onClickViewMode(callbackArg0, ChannelViewModel.ChannelListMode.DM);
                }
                break;
            }
            case 4: {
                ShareToDMActivity.ViewModeListener shareTarget = this.shareTarget;
                if (shareTarget != null) {
                    shareTarget.onClickViewMode(callbackArg0, ChannelViewModel.ChannelListMode.CHATS);
                }
                break;
            }
            default:
                break;
        }
    }
}
