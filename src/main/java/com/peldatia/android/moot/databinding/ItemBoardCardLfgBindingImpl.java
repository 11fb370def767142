/*
 * Binds an LfgBinder's data to the card views and forwards clicks on the card to a
 * BinderActionListener. Setters and change notifications OR bits into mDirtyFlags, one bit per
 * bound input. executeBindings takes and clears that mask under the lock and re-registers
 * observers on the binder's LiveData (slot 2) and on its current LfgData value (slot 1). It then
 * derives each view value only when that value's mask bits are set, writes the matching views and
 * finally runs the included filter-tag binding. Four ItemClickListener objects with ids 1 to 4
 * call back into onItemClick, which passes the current binder to one handler method per id.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.BinderActionListener;
import com.peldatia.android.moot.feature.board.binders.common.LfgBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.moot.binding.LfgFilterBoardTagBinding;

/**
 * Implementing ItemClickCallback lets each ItemClickListener built with this binding report its
 * clicks back to onItemClick, together with its id.
 */
public class ItemBoardCardLfgBindingImpl extends ItemBoardCardLfgBinding implements ItemClickListener.ItemClickCallback {
    /**
     * 18 is the number of binding slots; it matches the 18 passed to mapBindings and the indices 0
     * to 17 read in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view at index 6, which becomes tagList, contains the view_lfg_filter_board_tag
        // layout; that layout's binding is placed at index 13 and becomes filterTagBinding.
        sIncludes.setIncludes(6, new String[]{"view_lfg_filter_board_tag"}, new int[]{13}, new int[]{R.layout.view_lfg_filter_board_tag});
        // These views are found by id only, at indices 14 to 17. They carry no expressions, so the
        // constructor does not clear their tags and executeBindings never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lfg_section, 14);
        sViewsWithIds.put(R.id.host_area, 15);
        sViewsWithIds.put(R.id.host_name, 16);
        sViewsWithIds.put(R.id.property_value, 17);
    }

    /**
     * Starts with every bit set so the first pass rebinds everything. invalidateAll() later narrows it to the
     * full-refresh bit 0x100000.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root of the card, kept private; its only use here is to receive click callback 1.
     */
    private final ConstraintLayout mboundView0;
    /**
     * The four callbacks are built once in the constructor and are attached only on a full refresh
     * (bit 0x100000).
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;

    public ItemBoardCardLfgBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an 18-slot array, which the private
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ItemBoardCardLfgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots: 0 is the included binding, 1 the LfgData value
        // and 2 the LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (ProfileImageView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (DrawableTextView) bindings[3]
                , (LinearLayout) bindings[15]
                , (DrawableTextView) bindings[16]
                , (ImageView) bindings[5]
                , (View) bindings[1]
                , (CustomStyleTextView) bindings[8]
                , (CustomStyleTextView) bindings[7]
                , (LfgFilterBoardTagBinding) bindings[13]
                , (CustomStyleTextView) bindings[9]
                , (ConstraintLayout) bindings[14]
                , (CustomStyleTextView) bindings[10]
                , (DrawableTextView) bindings[4]
                , (CustomStyleTextView) bindings[17]
                , (MultilineHorizontalView) bindings[6]
        );
        // Clears the tags of the views located through mapBindings; the id-only views at indices
        // 14 to 17 are left as they are.
        this.profileImage.setTag(null);
        this.title.setTag(null);
        this.date.setTag(null);
        this.categoryTag.setTag(null);
        this.actionButton.setTag(null);
        this.sectionView.setTag(null);
        this.micTag.setTag(null);
        this.tagTwo.setTag(null);
        this.tagOne.setTag(null);
        this.asapTag.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusTag.setTag(null);
        this.tagList.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // These are the ids onItemClick switches on: 1 is the root, 2 the profile image, 3 the
        // category tag and 4 the action button, as attached in executeBindings.
        this.mCallback3 = new ItemClickListener(this, 3);
        this.mCallback4 = new ItemClickListener(this, 4);
        this.mCallback1 = new ItemClickListener(this, 1);
        this.mCallback2 = new ItemClickListener(this, 2);
        // Runs last so that every field and callback exists before the first full rebind is
        // requested.
        invalidateAll();
    }

    /**
     * Requests a full rebind. It sets only 0x100000, which every dirty mask in executeBindings() includes, and
     * it also invalidates the included binding.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100000L;
        }
        // The child is invalidated as well, so a full refresh also covers the included layout.
        this.filterTagBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.filterTagBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 410 maps to the handler and 113 to the binder. Any other id returns false to show that
        // the variable is not used here, and a value of the wrong type fails the cast.
        switch (variableId) {
            case 410:
                setHandler((BinderActionListener) variable);
                return true;
            case 113:
                setBinder((LfgBinder) variable);
                return true;
        }
        return false;
    }

    public void setHandler(BinderActionListener handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x8 appears in no mask tested by executeBindings, so a new handler changes no
            // view; onItemClick reads the field at click time instead.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setBinder(LfgBinder binder) {
        this.binder = binder;
        synchronized (this) {
            // Bit 0x10 is part of every data mask (they all end in 16), so a new binder re-reads
            // the LiveData and refreshes every data-driven view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.filterTagBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFilterTagBinding((LfgFilterBoardTagBinding) object, fieldId);
            case 1:
                return onChangeViewModel((LfgBinder.LfgData) object, fieldId);
            case 2:
                return onChangeLiveData((androidx.lifecycle.LiveData<LfgBinder.LfgData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFilterTagBinding(LfgFilterBoardTagBinding FilterTagBinding, int fieldId) {
        // Bit 0x1 lies outside the 0x1ffff6 range checked in executeBindings, so a change in the
        // included binding refreshes none of this card's views; the executeBindingsOn call at the
        // end takes care of the child.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each property id on the view model sets exactly one bit. That bit selects which views executeBindings()
     * refreshes. For example, id 184 sets 0x100, which covers only the online cutout.
     */
    private boolean onChangeViewModel(LfgBinder.LfgData ViewModel, int fieldId) {
        // A whole-object change sets 0x2, which is in every data mask, so every data-driven view
        // is refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 359) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 285) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 311) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 184) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 224) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 277) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 310) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 130) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 254) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 258) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 384) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 406) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 326) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.LiveData<LfgBinder.LfgData> LiveData, int fieldId) {
        // A new LiveData value sets 0x4, which refreshes every data-driven view. The four property
        // ids listed below set the same bits as the matching ids in onChangeViewModel.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 277) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 310) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 254) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 384) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one handler and one binder for the whole pass, even if a setter runs
        // in the meantime.
        BinderActionListener handler = this.handler;
        LfgBinder binder = this.binder;
        // These defaults are what the views receive when the binder, its LiveData or the value is
        // null: null text, false flags and colour 0.
        androidx.lifecycle.LiveData<LfgBinder.LfgData> liveData = null;
        LfgBinder.LfgData viewModel = null;
        boolean notClosed = false;
        String createdAtText = null;
        int gameRegionVisibility = 0;
        boolean startAtNow = false;
        String titleText = null;
        String profileImageUrl = null;
        boolean mic = false;
        int gameModeVisibility = 0;
        String slotsNeededText = null;
        int onlineColor = 0;
        boolean notHostFiltered = false;
        int nameColor = 0;
        boolean hostOnline = false;
        String gameMode = null;
        String gameRegion = null;

        // 0x1ffff6 covers every data bit; only 0x1 and 0x8 are left out. Example: with only 0x200
        // (id 224) set, the block is entered, the value is re-read, and only the 0x100216
        // sub-block for the slots text matches.
        if ((dirtyFlags & 0x1ffff6L) != 0) {
            if (binder != null) {
                liveData = binder.getDataLiveData();
            }
            // Moves slot 2's observer onto the binder's current LiveData, so later values arrive
            // through onChangeLiveData; a null binder leaves nothing to observe.
            updateLiveDataRegistration(2, liveData);

            if (liveData != null) {
                // getValue may return null before any value is set, and then the defaults above
                // are used.
                viewModel = liveData.getValue();
            }
            updateRegistration(1, viewModel);

            // Each sub-block's mask is its own property bit plus 0x16 (binder, value and LiveData)
            // plus 0x100000 (full refresh); here 0x10000 is id 384, the game region.
            if ((dirtyFlags & 0x110016L) != 0) {
                if (viewModel != null) {
                    gameRegion = viewModel.getGameRegion();
                }

                boolean gameRegionEmpty = StringUtils.isEmpty(gameRegion);
                if ((dirtyFlags & 0x110016L) != 0) {
                    if (gameRegionEmpty) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }

                // A null or empty region hides tagOne with GONE, so it takes no space in the
                // layout.
                gameRegionVisibility = gameRegionEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x120016L) != 0) {
                if (viewModel != null) {
                    startAtNow = viewModel.isStartAtNow();
                }
            }
            if ((dirtyFlags & 0x140016L) != 0) {
                if (viewModel != null) {
                    titleText = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x100056L) != 0) {
                if (viewModel != null) {
                    profileImageUrl = viewModel.getProfileImageUrl();
                }
            }
            if ((dirtyFlags & 0x108016L) != 0) {
                if (viewModel != null) {
                    mic = viewModel.isMic();
                }
            }
            if ((dirtyFlags & 0x104016L) != 0) {
                if (viewModel != null) {
                    gameMode = viewModel.getGameMode();
                }

                boolean gameModeEmpty = StringUtils.isEmpty(gameMode);
                if ((dirtyFlags & 0x104016L) != 0) {
                    if (gameModeEmpty) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }

                // The same rule applies to the game mode and tagTwo.
                gameModeVisibility = gameModeEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x100216L) != 0) {
                if (viewModel != null) {
                    slotsNeededText = viewModel.getSlotsNeededText();
                }
            }
            if ((dirtyFlags & 0x100096L) != 0) {
                if (viewModel != null) {
                    onlineColor = viewModel.getOnlineColor();
                }
            }
            if ((dirtyFlags & 0x100116L) != 0) {
                if (viewModel != null) {
                    hostOnline = viewModel.isHostOnline();
                }
            }
            if ((dirtyFlags & 0x102016L) != 0) {
                // With no value the button is treated as not filtered, so it stays visible.
                if (viewModel == null) {
                    notHostFiltered = true;
                } else {
                    notHostFiltered = !viewModel.isHostFiltered();
                }
            }
            // 0x101c16 reacts to ids 277 (0x400), 310 (0x800) and 91 (0x1000). An open item sets
            // 0x400000 for the enabled state and 0x1000000 for the selected state. The first of
            // these is skipped when only 0x1000 changed, because 0x100c16 leaves that bit out.
            if ((dirtyFlags & 0x101c16L) != 0) {
                if (viewModel == null) {
                    notClosed = true;
                } else {
                    notClosed = !viewModel.isClosed();
                }
                if ((dirtyFlags & 0x100c16L) != 0) {
                    if (notClosed) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x101c16L) != 0) {
                    if (notClosed) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x180016L) != 0) {
                // With no value, 0 is passed as the creation time.
                long createdAt = viewModel != null ? viewModel.getCreatedAt() : 0L;
                createdAtText = DateUtils.formatTimeAgoMillis(ApplicationHolder.getApplication(), createdAt);
            }
            if ((dirtyFlags & 0x100036L) != 0) {
                if (viewModel != null) {
                    nameColor = viewModel.getNameColor();
                }
            }
        }

        boolean canJoin = false;
        boolean cannotJoin = false;
        boolean joined = false;
        // Join state is only read for items that are still open.
        if ((dirtyFlags & 0x1400000L) != 0) {
            if (binder != null) {
                liveData = binder.getDataLiveData();
            }
            updateLiveDataRegistration(2, liveData);

            if (liveData != null) {
                viewModel = liveData.getValue();
            }
            updateRegistration(1, viewModel);

            // canJoin is taken from the value only under 0x400000, and cannotJoin is its negation.
            if ((dirtyFlags & 0x400000L) != 0) {
                if (viewModel != null) {
                    canJoin = viewModel.canJoin();
                }
                cannotJoin = !canJoin;
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (viewModel != null) {
                    joined = viewModel.isJoined();
                }
                if ((dirtyFlags & 0x1000000L) != 0) {
                    if (joined) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            }
        }
        // cannotJoin ends up false for a closed item or when its mask is clean. Example: an open
        // item with canJoin false gives cannotJoin true; a closed item gives false whatever
        // canJoin returns.
        if ((dirtyFlags & 0x100c16L) != 0) {
            if (!notClosed) {
                cannotJoin = false;
            }
        } else {
            cannotJoin = false;
        }
        // 0x2000000 means the item is open and not joined, so canJoin is taken from the value.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (viewModel != null) {
                canJoin = viewModel.canJoin();
            }
        }
        // A joined item counts as canJoin true. Without 0x1000000 (the item is closed, or nothing
        // relevant changed) canJoin is false.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (joined) {
                canJoin = true;
            }
        } else {
            canJoin = false;
        }
        boolean actionSelected;
        if ((dirtyFlags & 0x101c16L) != 0) {
            // Net result: the button is selected only when the item is open and either joined or
            // able to join. Example: open and joined gives true; open, not joined and canJoin
            // false gives false; closed gives false.
            actionSelected = notClosed ? canJoin : false;
        } else {
            actionSelected = false;
        }

        // Each view write below uses the same mask as the read that produced its value, so a view
        // is touched only when one of its inputs may have changed.
        if ((dirtyFlags & 0x100096L) != 0) {

            this.profileImage.setCircleColor(onlineColor);
        }
        if ((dirtyFlags & 0x100116L) != 0) {

            this.profileImage.setEnableCutout(hostOnline);
        }
        // The parts that depend on no data, namely the click listeners and the fixed micTag and
        // asapTag styling taken from resources, are applied only on a full refresh.
        if ((dirtyFlags & 0x100000L) != 0) {

            this.profileImage.setOnClickListener(mCallback2);
            this.categoryTag.setOnClickListener(mCallback3);
            this.actionButton.setOnClickListener(mCallback4);
            ViewStyles.setRoundedBackground(this.micTag, 0.0f, 0, this.micTag.getResources().getDimension(R.dimen.dp100), null, this.micTag.getResources().getString(R.string.lfg_mic), getColorFromResource(this.micTag, R.color.lfg_tag_bg));
            ViewStyles.setRoundedBackground(this.asapTag, 0.0f, 0, this.asapTag.getResources().getDimension(R.dimen.dp100), null, this.asapTag.getResources().getString(R.string.lfg_asap), getColorFromResource(this.asapTag, R.color.lfg_tag_bg));
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x100056L) != 0) {

            // Loads the image at profileImageUrl, which is null when there is no value.
            ImageBindingAdapter.loadImage(this.profileImage, profileImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_lfg_46, true);
        }
        if ((dirtyFlags & 0x140016L) != 0) {

            TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x180016L) != 0) {

            TextViewBindingAdapter.setText(this.date, createdAtText);
        }
        if ((dirtyFlags & 0x100c16L) != 0) {

            // The enabled-state adapter receives cannotJoin as computed above.
            ViewStyles.setEnabledState(this.actionButton, cannotJoin);
        }
        if ((dirtyFlags & 0x101c16L) != 0) {

            ImageBindingAdapter.setSelected(this.actionButton, actionSelected);
        }
        if ((dirtyFlags & 0x102016L) != 0) {

            ViewStyles.setVisible(this.actionButton, notHostFiltered);
        }
        if ((dirtyFlags & 0x100036L) != 0) {

            // nameColor is turned into a colour drawable for the section background; it is 0 when
            // there is no value.
            ViewBindingAdapter.setBackground(this.sectionView, Converters.convertColorToDrawable(nameColor));
        }
        if ((dirtyFlags & 0x108016L) != 0) {

            ViewStyles.setVisible(this.micTag, mic);
        }
        if ((dirtyFlags & 0x104016L) != 0) {

            // The text, visibility and rounded background of tagTwo all come from gameMode.
            TextViewBindingAdapter.setText(this.tagTwo, gameMode);
            this.tagTwo.setVisibility(gameModeVisibility);
            ViewStyles.setRoundedBackground(this.tagTwo, 0.0f, 0, this.tagTwo.getResources().getDimension(R.dimen.dp100), null, gameMode, getColorFromResource(this.tagTwo, R.color.lfg_tag_bg));
        }
        if ((dirtyFlags & 0x110016L) != 0) {

            TextViewBindingAdapter.setText(this.tagOne, gameRegion);
            this.tagOne.setVisibility(gameRegionVisibility);
            ViewStyles.setRoundedBackground(this.tagOne, 0.0f, 0, this.tagOne.getResources().getDimension(R.dimen.dp100), null, gameRegion, getColorFromResource(this.tagOne, R.color.lfg_tag_bg));
        }
        if ((dirtyFlags & 0x120016L) != 0) {

            ViewStyles.setVisible(this.asapTag, startAtNow);
        }
        if ((dirtyFlags & 0x100216L) != 0) {

            TextViewBindingAdapter.setText(this.statusTag, slotsNeededText);
        }
        // Runs the included binding's pending work after this card's own views are set.
        executeBindingsOn(this.filterTagBinding);
    }

    @Override
    public final void onItemClick(int srcId, View v) {
        switch (srcId) {
            case 2: {
                BinderActionListener handler = this.handler;
                LfgBinder binder = this.binder;
                boolean hasHandler = (handler != null);
                if (hasHandler) {
                    handler.onButtonClick(v, binder);
                }
                break;
            }
            case 3: {
                BinderActionListener handler = this.handler;
                LfgBinder binder = this.binder;
                boolean hasHandler = (handler != null);
                if (hasHandler) {
                    handler.onItemViewClick(v, binder);
                }
                break;
            }
            case 1: {
                BinderActionListener handler = this.handler;
                LfgBinder binder = this.binder;
                boolean hasHandler = (handler != null);
                if (hasHandler) {
                    handler.onItemViewLongClick(v, binder);
                }
                break;
            }
            case 4: {
                BinderActionListener handler = this.handler;
                LfgBinder binder = this.binder;
                boolean hasHandler = (handler != null);
                if (hasHandler) {
                    handler.onAuxClick(v, binder);
                }
                break;
            }
            default:
                break;
        }
    }
}
