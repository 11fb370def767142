/*
 * Binds the DM channel list header: it observes a ChannelViewModel and plays enter or exit
 * transitions on the fab, the two labelled texts, the menu row and the image according to
 * isLoading(). Five views get ItemClickListener instances with fixed source ids that call back
 * into onItemClick, which forwards each click to the current presenter. Setters, change
 * notifications and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits and picks which views to update, so views change on
 * the rebind, not inside the setter.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActDmChannelListBindingImpl extends ActDmChannelListBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the views that have an id but no binding expression, at slots 6 to 8. Slots 1 to 5 are
     * the bound views and slot 0 is the root, so mapBindings is asked for 9 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.act_list_rv, 6);
        sViewsWithIds.put(R.id.act_list_no_data_tv, 7);
        sViewsWithIds.put(R.id.moot_progress_bar, 8);
    }

    /**
     * Bits: 0x1 means the view model was replaced or all its fields changed, 0x2 the presenter was
     * replaced, 0x4 view model field 100 changed, and 0x8 a full rebind. The initial -1 marks
     * everything pending until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout menuLayout;
    private final android.widget.ImageView imageView;
    /**
     * Each listener carries a source id that onItemClick switches on: fab 1, menu row 2, name text
     * 3, status text 4, image 5.
     */
    private final View.OnClickListener mImageClickListener;
    private final View.OnClickListener mChatClickListener;
    private final View.OnClickListener mDmClickListener;
    private final View.OnClickListener mFabClickListener;
    private final View.OnClickListener mMenuClickListener;

    public ActDmChannelListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActDmChannelListBindingImpl(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // The 1 is the count of observables: local field 0 is the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1, (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1],

                (android.widget.TextView) bindings[7],

                (androidx.recyclerview.widget.RecyclerView) bindings[6],

                (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3],

                (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4],

                (com.peldatia.android.commons.helper.MootProgressBar) bindings[8]);
        // These views are cleared of their tags once they are held in fields.
        this.fab.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuLayout = (android.widget.LinearLayout) bindings[2];
        this.menuLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[5];
        this.imageView.setTag(null);

        setRootTag(root);

        // The listeners are built once here and reused; executeBindings attaches them only on a
        // full rebind.
        mImageClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 5);

        mChatClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);

        mDmClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 4);

        mFabClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);

        mMenuClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);

        // Sets 0x8, so the first pass both applies the transitions and attaches the click
        // listeners.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, discarding the -1 initial value so only the full-rebind bit
            // remains.
            mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including the initial -1, counts as pending.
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
        // Id 410 routes to the presenter and 306 to the view model. Any other id returns false and
        // nothing is stored.
        if (410 == variableId) {
            setPresenter((com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelHeaderListener) variable);
        } else if (306 == variableId) {
            setViewModel((com.peldatia.android.moot.feature.dm.ChannelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelHeaderListener Presenter) {
        // The presenter bit 0x2 lies outside both masks tested in executeBindings, so a new
        // presenter updates no view. Clicks read the field at click time instead.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.peldatia.android.moot.feature.dm.ChannelViewModel ViewModel) {
        // Registers the new model as local field 0 before storing it, so the model's property
        // changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only registered observable; any other local id returns
                // false.
                return onChangeViewModel((com.peldatia.android.moot.feature.dm.ChannelViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.peldatia.android.moot.feature.dm.ChannelViewModel ViewModel, int fieldId) {
        // A whole-object change marks the model as replaced (0x1) and a change to field 100 marks
        // 0x4. Any other field id returns false, so no rebind is scheduled for it.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 100) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a bit set by a setter while the pass
            // runs stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelHeaderListener Presenter = this.presenter;
        boolean viewModelLoading = false;
        com.peldatia.android.moot.util.binding.ViewAnimations.ViewTransition viewModelFBOOLEANTRANSITIONXINTRANSITIONXOUTViewAnimationsViewTransitionTRANSITIONXINTRANSITIONXOUT = null;
        com.peldatia.android.moot.feature.dm.ChannelViewModel ViewModel = this.viewModel;
        com.peldatia.android.moot.util.binding.ViewAnimations.ViewTransition viewModelLoadingViewViewAnimationsViewTransitionROTATE_IN_FROM_RIGHTViewViewAnimationsViewTransitionROTATE_OUT_TO_RIGHT = null;
        long frameworkUtilFlags = 0;
        com.peldatia.android.moot.util.binding.ViewAnimations.ViewTransition viewModelLoadingViewViewAnimationsViewTransitionFADE_OUTViewViewAnimationsViewTransitionFADE_IN = null;

        // 0xd is 0x1|0x4|0x8, so transitions are recomputed when the model is replaced, when its
        // field 100 changes, or on a full rebind. For example, setViewModel leaves 0x1 and 0x1 &
        // 0xd is non-zero, while setPresenter leaves 0x2 and 0x2 & 0xd is zero, so nothing is
        // recomputed.
        if ((dirtyFlags & 0xdL) != 0) {



            // With a null model, loading stays false and every view gets its not-loading
            // transition.
            if (ViewModel != null) {
                // read viewModel.loading
                viewModelLoading = ViewModel.isLoading();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // These extra bits go into the local copy only, recording which branch was taken;
                // mDirtyFlags was already cleared above.
                if (viewModelLoading) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }


            // read viewModel.loading ? ViewAnimations.ViewTransition.ROTATE_IN_FROM_RIGHT : ViewAnimations.ViewTransition.ROTATE_OUT_TO_RIGHT
            viewModelLoadingViewViewAnimationsViewTransitionROTATE_IN_FROM_RIGHTViewViewAnimationsViewTransitionROTATE_OUT_TO_RIGHT = (viewModelLoading) ? ViewAnimations.ViewTransition.ROTATE_IN_FROM_RIGHT : ViewAnimations.ViewTransition.ROTATE_OUT_TO_RIGHT;
            // read viewModel.loading ? ViewAnimations.ViewTransition.TRANSITION_X_IN : ViewAnimations.ViewTransition.TRANSITION_X_OUT
            viewModelFBOOLEANTRANSITIONXINTRANSITIONXOUTViewAnimationsViewTransitionTRANSITIONXINTRANSITIONXOUT = (viewModelLoading) ? ViewAnimations.ViewTransition.TRANSITION_X_IN : ViewAnimations.ViewTransition.TRANSITION_X_OUT;
            // read (viewModel.loading ? ViewAnimations.ViewTransition.FADE_OUT.flag : ViewAnimations.ViewTransition.FADE_IN.flag) | (viewModel.loading ? ViewAnimations.ViewTransition.ROTATE_OUT_TO_LEFT.flag : ViewAnimations.ViewTransition.ROTATE_IN_FROM_LEFT.flag)
            frameworkUtilFlags = (((viewModelLoading) ? com.peldatia.android.moot.util.binding.ViewAnimations.ViewTransition.FADE_OUT.getFlag() : com.peldatia.android.moot.util.binding.ViewAnimations.ViewTransition.FADE_IN.getFlag())) | (((viewModelLoading)
                    ? com.peldatia.android.moot.util.binding.ViewAnimations.ViewTransition.ROTATE_OUT_TO_LEFT.getFlag() : com.peldatia.android.moot.util.binding.ViewAnimations.ViewTransition.ROTATE_IN_FROM_LEFT.getFlag()));
            // read viewModel.loading ? ViewAnimations.ViewTransition.FADE_IN : ViewAnimations.ViewTransition.FADE_OUT
            viewModelLoadingViewViewAnimationsViewTransitionFADE_OUTViewViewAnimationsViewTransitionFADE_IN = (viewModelLoading) ? ViewAnimations.ViewTransition.FADE_IN : ViewAnimations.ViewTransition.FADE_OUT;
        }
        // When loading is true, the fab gets FADE_OUT|ROTATE_OUT_TO_LEFT flags, both texts get
        // TRANSITION_X_IN, the menu row FADE_IN and the image ROTATE_IN_FROM_RIGHT. When loading
        // is false, each view gets the opposite, so the fab always moves against the other four.
        if ((dirtyFlags & 0xdL) != 0) {
            // The fab takes a combined flag value rather than one transition, built by OR-ing one
            // fade flag with one rotate flag.
            ViewAnimations.applyTransitionFlags(this.fab, frameworkUtilFlags);
            ViewAnimations.applyTransition(
                    this.nameText, viewModelFBOOLEANTRANSITIONXINTRANSITIONXOUTViewAnimationsViewTransitionTRANSITIONXINTRANSITIONXOUT);
            ViewAnimations.applyTransition(
                    this.statusText, viewModelFBOOLEANTRANSITIONXINTRANSITIONXOUTViewAnimationsViewTransitionTRANSITIONXINTRANSITIONXOUT);
            ViewAnimations.applyTransition(
                    this.menuLayout, viewModelLoadingViewViewAnimationsViewTransitionFADE_OUTViewViewAnimationsViewTransitionFADE_IN);
            ViewAnimations.applyTransition(
                    this.imageView, viewModelLoadingViewViewAnimationsViewTransitionROTATE_IN_FROM_RIGHTViewViewAnimationsViewTransitionROTATE_OUT_TO_RIGHT);
        }
        // Listeners and backgrounds depend on no variable, so they are set only on a full rebind
        // (0x8). Replacing the model gives 0x1 & 0x8 = 0, so it does not reattach them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.fab.setOnClickListener(mFabClickListener);
            this.nameText.setOnClickListener(mChatClickListener);
            // The rounded background uses the dp21 dimension and the CG01 colour, with the string
            // key given to ViewStyles as written.
            ViewStyles.setRoundedBackground(this.nameText, 0.0F, 0, this.nameText.getResources().getDimension(R.dimen.dp21),
                    null, "fab_menu_open_caht", getColorFromResource(this.nameText, R.color.CG01));
            this.statusText.setOnClickListener(mDmClickListener);
            ViewStyles.setRoundedBackground(this.statusText, 0.0F, 0, this.statusText.getResources().getDimension(R.dimen.dp21),
                    null, "fab_menu_dm", getColorFromResource(this.statusText, R.color.CG01));
            this.menuLayout.setOnClickListener(mMenuClickListener);
            this.imageView.setOnClickListener(mImageClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            // Source 1 (fab) toggles with true; sources 2 (menu row) and 5 (image) toggle with
            // false.
            case 1: {
                com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelHeaderListener PresenterJavaLangObjectNullViewViewModel = presenter;
                com.peldatia.android.moot.feature.dm.ChannelViewModel viewModel = this.viewModel;
                boolean PresenterJavaLangObjectNull = (PresenterJavaLangObjectNullViewViewModel) != (null);
                if (PresenterJavaLangObjectNull) {


                    PresenterJavaLangObjectNullViewViewModel.onUnreadOnlyToggled(view, viewModel, true);
                }
                break;
            }
            case 2: {
                com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelHeaderListener PresenterJavaLangObjectNullViewViewModel = presenter;
                com.peldatia.android.moot.feature.dm.ChannelViewModel viewModel = this.viewModel;
                boolean PresenterJavaLangObjectNull = (PresenterJavaLangObjectNullViewViewModel) != (null);
                if (PresenterJavaLangObjectNull) {


                    PresenterJavaLangObjectNullViewViewModel.onUnreadOnlyToggled(view, viewModel, false);
                }
                break;
            }
            // Source 3 is the name text and opens a chat; source 4 is the status text and opens a
            // DM. Both pass false.
            case 3: {
                com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelHeaderListener PresenterJavaLangObjectNullViewViewModel = presenter;
                com.peldatia.android.moot.feature.dm.ChannelViewModel viewModel = this.viewModel;
                boolean PresenterJavaLangObjectNull = (PresenterJavaLangObjectNullViewViewModel) != (null);
                if (PresenterJavaLangObjectNull) {


                    PresenterJavaLangObjectNullViewViewModel.onCreateChatClicked(view, viewModel, false);
                }
                break;
            }
            case 4: {
                com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelHeaderListener PresenterJavaLangObjectNullViewViewModel = presenter;
                com.peldatia.android.moot.feature.dm.ChannelViewModel viewModel = this.viewModel;
                boolean PresenterJavaLangObjectNull = (PresenterJavaLangObjectNullViewViewModel) != (null);
                if (PresenterJavaLangObjectNull) {


                    PresenterJavaLangObjectNullViewViewModel.onCreateDmClicked(view, viewModel, false);
                }
                break;
            }
            case 5: {
                com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelHeaderListener PresenterJavaLangObjectNullViewViewModel = presenter;
                com.peldatia.android.moot.feature.dm.ChannelViewModel viewModel = this.viewModel;
                boolean PresenterJavaLangObjectNull = (PresenterJavaLangObjectNullViewViewModel) != (null);
                if (PresenterJavaLangObjectNull) {


                    PresenterJavaLangObjectNullViewViewModel.onUnreadOnlyToggled(view, viewModel, false);
                }
                break;
            }
        }
    }
}
