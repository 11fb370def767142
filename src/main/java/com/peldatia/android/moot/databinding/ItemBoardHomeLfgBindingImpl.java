/*
 * Binds one LFG board row. It reads an LfgBinder's LiveData value and its author profile, then
 * writes text, colors, visibility, enabled and selected state, and images into the row's views. It
 * also routes three clicks back to a BinderActionListener. Setters and change callbacks only OR
 * bits into mDirtyFlags under the object's lock and then request a rebind. executeBindings later
 * snapshots and clears those bits, recomputes only the values whose masks are hit, and touches
 * only the views they feed. onFieldChange handles four numbered observer slots (0 included tag
 * binding, 1 LfgData, 2 its LiveData, 3 author profile) and maps each slot's property ids to bits.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.common.BinderActionListener;
import com.peldatia.android.moot.feature.board.binders.common.LfgBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.moot.binding.LfgFilterBoardTagBinding;

/**
 * Implements ItemClickCallback so the three ItemClickListener instances made in the constructor
 * can call onItemClick with their own source id.
 */
public class ItemBoardHomeLfgBindingImpl extends ItemBoardHomeLfgBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Describes where the single included layout sits; it is built once in the static block and
     * shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 16 to 19, which are handed only to the superclass
     * constructor and never written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 6 of the binding array; the join label text from LfgData is written here.
     */
    private final TextView joinLabelView;
    /**
     * Slot 0, the row root; a tap on it reaches onItemClick as source id 1.
     */
    private final ConstraintLayout constraintRoot;
    /**
     * The source ids 1, 2 and 3 given to these listeners select the branch taken in onItemClick.
     */
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener profileImageClickListener;
    private final View.OnClickListener profileFrameClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1000000,
     * a bit that every view-writing mask in executeBindings contains.
     */
    private long mDirtyFlags = -1L;
    static {
        // 20 is the size of the binding array and must match the count passed to mapBindings; slot
        // 8 is the parent view that holds the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The included layout's binding ends up in bindings[15], which the super call casts to
        // LfgFilterBoardTagBinding, so the index and the type have to stay in step.
        sIncludes.setIncludes(8, new String[]{"view_lfg_filter_board_tag"}, new int[]{15}, new int[]{R.layout.view_lfg_filter_board_tag});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lfg_section, 16);
        sViewsWithIds.put(R.id.host_area, 17);
        sViewsWithIds.put(R.id.game_id_label, 18);
        sViewsWithIds.put(R.id.player_need_label, 19);
    }

    public ItemBoardHomeLfgBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an array of 20 entries, which the
        // private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ItemBoardHomeLfgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observer slots, numbered 0 to 3 as in onFieldChange; each cast must
        // match the slot its view was mapped to, e.g. slot 15 holds the included tag binding.
        super(bindingComponent, root, 4, (ProfileImageView) bindings[1], (TextView) bindings[13], (TextView) bindings[14], (CustomStyleTextView) bindings[3], (CustomStyleTextView) bindings[18], (LinearLayout) bindings[17], (CustomStyleTextView) bindings[2], (FrameLayout) bindings[5], (CustomStyleTextView) bindings[10], (CustomStyleTextView) bindings[9], (LfgFilterBoardTagBinding) bindings[15], (CustomStyleTextView) bindings[11], (ConstraintLayout) bindings[16], (CustomStyleTextView) bindings[12], (DrawableTextView) bindings[4], (CustomStyleTextView) bindings[19], (ImageView) bindings[7], (MultilineHorizontalView) bindings[8]);
        // Bound views carry tags only so mapBindings can find them, and each one is cleared once
        // its view is held in a field.
        this.profileImage.setTag(null);
        this.likeText.setTag(null);
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.profileFrame.setTag(null);
        this.subtitleText.setTag(null);
        this.contentText.setTag(null);
        this.replyText.setTag(null);
        this.authorText.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.joinLabelView = (TextView) bindings[6];
        this.joinLabelView.setTag(null);
        this.badgeText.setTag(null);
        this.arrowIcon.setTag(null);
        this.tagList.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the row.
        setRootTag(root);
        // listeners
        rootClickListener = new ItemClickListener(this, 1);
        profileImageClickListener = new ItemClickListener(this, 2);
        profileFrameClickListener = new ItemClickListener(this, 3);
        // Must run after the listeners exist, because the first pass, seeing bit 0x1000000,
        // attaches them to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1000000 on its own already makes every group in
            // executeBindings recompute.
            mDirtyFlags = 0x1000000L;
        }
        // The included tag binding keeps its own dirty flags, so it has to be invalidated
        // separately.
        statusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the branch-free input bits 0x1 and 0x20 that no view mask
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, since executeBindings runs it through
        // executeBindingsOn.
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 113 and 410 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (113 == variableId) {
            // The cast is unchecked, so a value of the wrong type fails here with
            // ClassCastException.
            setItemState((LfgBinder) variable);
        } else if (410 == variableId) {
            setItemEvents((BinderActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemState(LfgBinder itemState) {
        // Bit 0x10 is in every view mask except the listener one, so a new state refreshes all
        // LfgData-driven views and re-points the LiveData and author observers during the next
        // pass.
        this.itemState = itemState;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    public void setItemEvents(BinderActionListener itemEvents) {
        // Bit 0x20 appears in no mask in executeBindings, so a new listener changes no view;
        // onItemClick reads this field at click time instead.
        this.itemEvents = itemEvents;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its own observers follow the row's
        // lifecycle.
        statusBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings; a true result tells the base class a rebind is needed, and unknown
        // slots or ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeStatusBinding((LfgFilterBoardTagBinding) object, fieldId);
            case 1:
                return onChangeItemStateLfgData((LfgBinder.LfgData) object, fieldId);
            case 2:
                return onChangeItemStateDataLiveData((androidx.lifecycle.LiveData<LfgBinder.LfgData>) object, fieldId);
            case 3:
                return onChangeItemStateAuthorProfile((LoungeUserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBinding(LfgFilterBoardTagBinding StatusBinding, int fieldId) {
        // Any change in the included binding sets bit 0x1, which no view mask here tests; the
        // included binding's own views update when executeBindingsOn runs.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStateLfgData(LfgBinder.LfgData data, int fieldId) {
        // Each LfgData property id sets its own bit, and executeBindings tests it to refresh only
        // the views fed by that property; for example id 223 sets 0x400, which of the view masks
        // only 0x1000416 holds, so only nameText gets the game id again.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 285) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 311) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 184) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 223) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 317) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 277) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 310) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 309) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 254) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 258) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 384) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 406) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 326) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps a subset of the LfgData ids to the very same bits, so a change reported through either
     * slot refreshes the same views; its own whole-object bit 0x4 is in every LfgData mask.
     */
    private boolean onChangeItemStateDataLiveData(androidx.lifecycle.LiveData<LfgBinder.LfgData> oLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 277) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 310) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 254) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 384) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStateAuthorProfile(LoungeUserProfile ProfileImageState, int fieldId) {
        // Only whole-object changes are mapped: bit 0x8 belongs to the 0x100001e mask that decides
        // the name colors.
        if (fieldId == BR._all) {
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
            // Snapshot and clear happen together under the lock, so bits set by another thread
            // after this point stay in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both fields are copied into locals once, so a setter running mid-pass cannot swap the
        // objects between two reads.
        LfgBinder itemState = this.itemState;
        BinderActionListener itemEvents = this.itemEvents;
        androidx.lifecycle.LiveData<LfgBinder.LfgData> dataLiveData;
        LfgBinder.LfgData lfgData;
        boolean closed;
        boolean notClosed;
        String createdAtText;
        boolean hasAuthor;
        int secondaryTagVisibility;
        String joinLabel;
        boolean asap;
        int badgeIconResId;
        String gameId;
        boolean mic;
        int primaryTagVisibility;
        boolean hostNotFiltered;
        String displayName;
        String title2;
        String profileImageUrl;
        String slotsText;
        int onlineColor;
        boolean hostOnline;
        String recommendedImageUrl;
        String primaryTag;
        String secondaryTag;

        // 0x1ffffde holds every input bit from 0x2 to 0x1000000 except 0x20 and 0x1; if none is
        // set, every value keeps the default assigned in the final else.
        if ((dirtyFlags & 0x1ffffdeL) != 0L) {
            // The same mask without 0x8, so a change to the author profile alone does not read the
            // LfgData values again.
            if ((dirtyFlags & 0x1ffffd6L) != 0L) {
                // read itemState.dataLiveData
                if (itemState != null) {
                    dataLiveData = itemState.getDataLiveData();
                } else {
                    dataLiveData = null;
                }
                // Slot 2 is re-pointed at whatever LiveData the current itemState holds, so later
                // changes to it arrive in onFieldChange case 2.
                updateLiveDataRegistration(2, dataLiveData);

                // read itemState.dataLiveData.value
                if (dataLiveData != null) {
                    lfgData = dataLiveData.getValue();
                } else {
                    lfgData = null;
                }
                // Slot 1 observes the LiveData's current value itself, so its property changes
                // arrive in case 1.
                updateRegistration(1, lfgData);

                // The region tag refreshes on bit 0x100000 (id 384) or the common bits 0x1000016;
                // an empty region makes replyText GONE instead of showing an empty pill.
                long secondaryTagFlags = dirtyFlags & 0x1100016L;
                if (secondaryTagFlags != 0L) {
                    if (lfgData != null) {
                        secondaryTag = lfgData.getGameRegion();
                    } else {
                        secondaryTag = null;
                    }
                    boolean secondaryTagEmpty = StringUtils.isEmpty(secondaryTag);
                    if (secondaryTagFlags != 0L) {
                        if (secondaryTagEmpty) {
                            // Branch bits above 0x1000000, like this one, live only in the local
                            // snapshot and record which side of a condition was taken so later
                            // masks can test it.
                            dirtyFlags |= 0x10000000000L;
                        } else {
                            dirtyFlags |= 0x8000000000L;
                        }
                    }
                    if (secondaryTagEmpty) {
                        secondaryTagVisibility = View.GONE;
                    } else {
                        secondaryTagVisibility = View.VISIBLE;
                    }
                } else {
                    secondaryTag = null;
                    // This default is never written, because replyText is updated under the same
                    // mask as this group.
                    secondaryTagVisibility = 0;
                }
                // Each field below is read only when its own property bit or a common bit is set,
                // and null LfgData gives null, false or 0.
                if ((dirtyFlags & 0x1010016L) != 0L && lfgData != null) {
                    joinLabel = lfgData.getJoinLabel();
                } else {
                    joinLabel = null;
                }
                if ((dirtyFlags & 0x1200016L) != 0L && lfgData != null) {
                    asap = lfgData.isStartAtNow();
                } else {
                    asap = false;
                }
                if ((dirtyFlags & 0x1000016L) != 0L) {
                    VerifiedBadge verifiedBadge;
                    if (lfgData != null) {
                        // A missing LfgData or a missing badge yields resource id 0, which is
                        // still passed on as the end drawable of timeText.
                        verifiedBadge = lfgData.getProfileBadge();
                    } else {
                        verifiedBadge = null;
                    }
                    if (verifiedBadge != null) {
                        badgeIconResId = verifiedBadge.getIcon12Res();
                    } else {
                        badgeIconResId = 0;
                    }
                } else {
                    badgeIconResId = 0;
                }
                if ((dirtyFlags & 0x1000416L) != 0L && lfgData != null) {
                    gameId = lfgData.getGameId();
                } else {
                    gameId = null;
                }
                if ((dirtyFlags & 0x1080016L) != 0L && lfgData != null) {
                    mic = lfgData.isMic();
                } else {
                    mic = false;
                }
                // The game mode tag follows bit 0x40000 (id 254) and the same empty-means-GONE
                // rule as the region tag.
                long primaryTagFlags = dirtyFlags & 0x1040016L;
                if (primaryTagFlags != 0L) {
                    if (lfgData != null) {
                        primaryTag = lfgData.getGameMode();
                    } else {
                        primaryTag = null;
                    }
                    boolean primaryTagEmpty = StringUtils.isEmpty(primaryTag);
                    if (primaryTagFlags != 0L) {
                        if (primaryTagEmpty) {
                            dirtyFlags |= 0x400000000L;
                        } else {
                            dirtyFlags |= 0x200000000L;
                        }
                    }
                    if (primaryTagEmpty) {
                        primaryTagVisibility = View.GONE;
                    } else {
                        primaryTagVisibility = View.VISIBLE;
                    }
                } else {
                    primaryTag = null;
                    primaryTagVisibility = 0;
                }
                // 0x1029016 covers ids 167, 277 and 130, which feed host filtering, the
                // recommended image and the visibility of profileFrame.
                long hostFilterFlags = dirtyFlags & 0x1029016L;
                if (hostFilterFlags != 0L) {
                    // read !itemState.dataLiveData.value.isHostFiltered()
                    hostNotFiltered = lfgData != null ? !lfgData.isHostFiltered() : true;
                    if (hostFilterFlags != 0L) {
                        if (hostNotFiltered) {
                            dirtyFlags |= 0x40000000L;
                        } else {
                            dirtyFlags |= 0x20000000L;
                        }
                    }
                } else {
                    hostNotFiltered = false;
                }
                if ((dirtyFlags & 0x1000216L) != 0L && lfgData != null) {
                    displayName = lfgData.getDisplayName();
                } else {
                    displayName = null;
                }
                if ((dirtyFlags & 0x1400016L) != 0L && lfgData != null) {
                    title2 = lfgData.getTitle();
                } else {
                    title2 = null;
                }
                if ((dirtyFlags & 0x1000056L) != 0L && lfgData != null) {
                    profileImageUrl = lfgData.getProfileImageUrl();
                } else {
                    profileImageUrl = null;
                }
                if ((dirtyFlags & 0x1000816L) != 0L && lfgData != null) {
                    slotsText = lfgData.getSlotsText();
                } else {
                    slotsText = null;
                }
                if ((dirtyFlags & 0x1000096L) != 0L && lfgData != null) {
                    onlineColor = lfgData.getOnlineColor();
                } else {
                    onlineColor = 0;
                }
                if ((dirtyFlags & 0x1000116L) != 0L && lfgData != null) {
                    hostOnline = lfgData.isHostOnline();
                } else {
                    hostOnline = false;
                }
                if ((dirtyFlags & 0x1020016L) != 0L && lfgData != null) {
                    recommendedImageUrl = lfgData.getRecommendedImageUrl();
                } else {
                    recommendedImageUrl = null;
                }
                // 0x1007016 adds the property bits for ids 91, 310 and 277; the branch bits
                // recorded here drive joinEnabled and joinSelected.
                if ((dirtyFlags & 0x1007016L) != 0L) {
                    // read itemState.dataLiveData.value.isClosed
                    if (lfgData != null) {
                        closed = lfgData.isClosed();
                    } else {
                        closed = false;
                    }
                    notClosed = !closed;
                    // The narrower 0x1003016, which lacks id 91, picks the joinEnabled branch, and
                    // the wider mask picks the joinSelected branch.
                    if ((dirtyFlags & 0x1003016L) != 0L) {
                        if (notClosed) {
                            dirtyFlags |= 0x4000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                    if ((dirtyFlags & 0x1007016L) != 0L) {
                        if (notClosed) {
                            dirtyFlags |= 0x10000000L;
                        } else {
                            dirtyFlags |= 0x8000000L;
                        }
                    }
                } else {
                    closed = false;
                    notClosed = false;
                }
                if ((dirtyFlags & 0x1800016L) != 0L) {
                    // read itemState.dataLiveData.value.createdAt
                    long createdAt = lfgData != null ? lfgData.getCreatedAt() : 0L;
                    createdAtText = DateUtils.formatTimeAgoMillis(ApplicationHolder.getApplication(), createdAt);
                } else {
                    createdAtText = null;
                }
            } else {
                // Nothing LfgData-related is dirty; the view writes that read these values test
                // masks inside 0x1ffffd6, so these defaults do not reach the views.
                dataLiveData = null;
                lfgData = null;
                createdAtText = null;
                joinLabel = null;
                secondaryTag = null;
                gameId = null;
                primaryTag = null;
                displayName = null;
                title2 = null;
                profileImageUrl = null;
                slotsText = null;
                recommendedImageUrl = null;
                secondaryTagVisibility = 0;
                asap = false;
                badgeIconResId = 0;
                mic = false;
                primaryTagVisibility = 0;
                hostNotFiltered = false;
                onlineColor = 0;
                hostOnline = false;
                closed = false;
                notClosed = false;
            }
            // The author check adds the author slot's own bit 0x8 to the common bits.
            long authorFlags = dirtyFlags & 0x100001eL;
            if (authorFlags != 0L) {
                // read itemState.authorProfile
                LoungeUserProfile authorProfile;
                if (itemState != null) {
                    authorProfile = itemState.getAuthor();
                } else {
                    authorProfile = null;
                }
                // Slot 3 is re-pointed at the current author, so that object's whole-object
                // notifications set bit 0x8.
                updateRegistration(3, authorProfile);
                hasAuthor = authorProfile != null;
                if (authorFlags != 0L) {
                    if (hasAuthor) {
                        // These branch bits choose between the LfgData name colors and the default
                        // profile colors below.
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
            } else {
                hasAuthor = false;
            }
        } else {
            dataLiveData = null;
            lfgData = null;
            profileImageUrl = null;
            recommendedImageUrl = null;
            title2 = null;
            createdAtText = null;
            gameId = null;
            displayName = null;
            primaryTag = null;
            secondaryTag = null;
            joinLabel = null;
            slotsText = null;
            hostNotFiltered = false;
            onlineColor = 0;
            hostOnline = false;
            hasAuthor = false;
            closed = false;
            notClosed = false;
            badgeIconResId = 0;
            mic = false;
            primaryTagVisibility = 0;
            secondaryTagVisibility = 0;
            asap = false;
        }
        // The default colors are fetched only on the no-author branch.
        int[] nameTextColors = (0x2000000000L & dirtyFlags) != 0L ? BaseUserProfile.getDefaultProfileNameColor() : null;
        int[] authorNameColors;
        // 0x4040000000 combines the has-author and host-not-filtered branch bits, and both need
        // LfgData; when only bit 0x8 was dirty it was never read above, so the LiveData and its
        // value are fetched and registered again.
        if ((dirtyFlags & 0x4040000000L) != 0L) {
            if (itemState != null) {
                dataLiveData = itemState.getDataLiveData();
            }
            updateLiveDataRegistration(2, dataLiveData);
            if (dataLiveData != null) {
                lfgData = dataLiveData.getValue();
            }
            updateRegistration(1, lfgData);
            // On the has-author branch the colors come from LfgData.getNameColors(), not from the
            // author profile object.
            authorNameColors = (dirtyFlags & 0x4000000000L) != 0L && lfgData != null ? lfgData.getNameColors() : null;
            if ((dirtyFlags & 0x40000000L) != 0L) {
                // Recomputes notClosed from the fresh value, keeping the earlier result when the
                // value is missing, and records the two notClosed branch bits.
                notClosed = lfgData != null ? !lfgData.isClosed() : !closed;
                if ((dirtyFlags & 0x1003016L) != 0L) {
                    if (notClosed) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x1007016L) != 0L) {
                    if (notClosed) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
        } else {
            authorNameColors = null;
        }
        // recommendedVisible is hostNotFiltered and notClosed; for example an open post whose host
        // is not filtered gives true and sets branch bit 0x100000000.
        long recommendedVisibleFlags = dirtyFlags & 0x1029016L;
        boolean recommendedVisible;
        if (recommendedVisibleFlags != 0L) {
            if (hostNotFiltered) {
                recommendedVisible = notClosed;
            } else {
                recommendedVisible = false;
            }
            if (recommendedVisibleFlags != 0L) {
                if (recommendedVisible) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        } else {
            recommendedVisible = false;
        }
        // the author's own colors replace the default ones when an author is present
        if ((dirtyFlags & 0x100001eL) != 0L) {
            if (hasAuthor) {
                nameTextColors = authorNameColors;
            }
        } else {
            nameTextColors = null;
        }
        boolean joined;
        boolean joinEnabled;
        boolean host;
        boolean hasRecommendedImage;
        // 0x114000000 combines the recommended-visible branch bit and the two notClosed branch
        // bits; join state, host filter and image URL are only needed then.
        if ((0x114000000L & dirtyFlags) != 0L) {
            if (itemState != null) {
                dataLiveData = itemState.getDataLiveData();
            }
            updateLiveDataRegistration(2, dataLiveData);
            if (dataLiveData != null) {
                lfgData = dataLiveData.getValue();
            }
            updateRegistration(1, lfgData);
            if ((0x4000000L & dirtyFlags) != 0L) {
                if (lfgData != null) {
                    joined = lfgData.isJoined();
                } else {
                    joined = false;
                }
                // Joining is offered only for a post not yet joined; the closed case is cleared
                // further down.
                joinEnabled = !joined;
            } else {
                joined = false;
                joinEnabled = false;
            }
            long hostFlags = dirtyFlags & 0x10000000L;
            if (hostFlags != 0L) {
                if (lfgData != null) {
                    // host holds isHostFiltered() itself, the inverse of hostNotFiltered.
                    host = lfgData.isHostFiltered();
                } else {
                    host = false;
                }
                if (hostFlags != 0L) {
                    if (host) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            } else {
                host = false;
            }
            if ((0x100000000L & dirtyFlags) != 0L) {
                if (lfgData != null) {
                    recommendedImageUrl = lfgData.getRecommendedImageUrl();
                }
                // The URL is re-read when the value exists; otherwise the value from the earlier
                // read is kept.
                hasRecommendedImage = StringUtils.isNotEmpty(recommendedImageUrl);
            } else {
                hasRecommendedImage = false;
            }
        } else {
            joined = false;
            joinEnabled = false;
            host = false;
            hasRecommendedImage = false;
        }
        // Final enabled state is notClosed and not joined; for example an open post already joined
        // gives false, and any closed post gives false.
        long joinEnabledFlags = dirtyFlags & 0x1003016L;
        if (joinEnabledFlags != 0L) {
            if (!notClosed) {
                joinEnabled = false;
            }
        } else {
            joinEnabled = false;
        }
        // The arrow shows only when recommendedVisible holds and the URL is non-empty; otherwise
        // it is cleared here.
        long recommendedImageFlags = dirtyFlags & 0x1029016L;
        if (recommendedImageFlags != 0L) {
            if (!recommendedVisible) {
                hasRecommendedImage = false;
            }
        } else {
            hasRecommendedImage = false;
        }
        // On the not-filtered branch joined comes from LfgData, while a filtered host forces
        // joined to true just below.
        if ((dirtyFlags & 0x800000000L) != 0L && lfgData != null) {
            joined = lfgData.isJoined();
        }
        if ((dirtyFlags & 0x10000000L) != 0L) {
            if (host) {
                joined = true;
            }
        } else {
            joined = false;
        }
        long joinSelectedFlags = dirtyFlags & 0x1007016L;
        // A closed post is never selected; an open one is selected when joined or when its host is
        // filtered.
        boolean joinSelected = joinSelectedFlags != 0L ? (notClosed ? joined : false) : false;
        if ((dirtyFlags & 0x1000096L) != 0L) {
            // Ring color follows property 311 (bit 0x80) and the cutout follows property 184 (bit
            // 0x100), both plus the common bits.
            this.profileImage.setCircleColor(onlineColor);
        }
        if ((dirtyFlags & 0x1000116L) != 0L) {
            this.profileImage.setEnableCutout(hostOnline);
        }
        // Only invalidateAll sets 0x1000000, so the click listeners and the fixed lfg_mic and
        // lfg_asap pill backgrounds are applied once per full invalidation.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            this.profileImage.setOnClickListener(profileImageClickListener);
            this.profileFrame.setOnClickListener(profileFrameClickListener);
            ViewStyles.setRoundedBackground(this.subtitleText, 0.0F, 0, this.subtitleText.getResources().getDimension(R.dimen.dp100), null,
                    this.subtitleText.getResources().getString(R.string.lfg_mic), getColorFromResource(this.subtitleText, R.color.lfg_tag_bg));
            ViewStyles.setRoundedBackground(this.authorText, 0.0F, 0, this.authorText.getResources().getDimension(R.dimen.dp100), null,
                    this.authorText.getResources().getString(R.string.lfg_asap), getColorFromResource(this.authorText, R.color.lfg_tag_bg));
            this.constraintRoot.setOnClickListener(rootClickListener);
        }
        if ((0x1000056L & dirtyFlags) != 0L) {
            // Loads a square thumbnail transformed to a circle, with img_profile_46_2 as the
            // placeholder, when property 285 (bit 0x40) or a common bit changes.
            ImageBindingAdapter.loadImage(this.profileImage, profileImageUrl, ImageSize.SQUARE_THUMB,
                    Transform.CIRCLE, R.drawable.img_profile_46_2, true);
        }
        if ((0x1400016L & dirtyFlags) != 0L) {
            // title2 is written to likeText on property 33 (bit 0x400000).
            TextViewBindingAdapter.setText(this.likeText, title2);
        }
        if ((0x1800016L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, createdAtText);
        }
        if ((0x1000416L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, gameId);
        }
        if ((0x1000216L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, displayName);
        }
        if ((dirtyFlags & 0x100001eL) != 0L) {
            // nameTextColors may be null when an author exists but LfgData was missing, and it is
            // handed to setTextColors as it is.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.timeText, nameTextColors);
        }
        if ((0x1000016L & dirtyFlags) != 0L) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(this.timeText, badgeIconResId, this.timeText.getResources().getDimension(R.dimen.dp3));
        }
        if (joinEnabledFlags != 0L) {
            // profileFrame carries the join state: enabled, selected and visible each follow their
            // own mask.
            ViewStyles.setEnabledState(this.profileFrame, joinEnabled);
        }
        if (joinSelectedFlags != 0L) {
            ViewStyles.setSelectedState(this.profileFrame, joinSelected);
        }
        if ((0x1008016L & dirtyFlags) != 0L) {
            // Hidden entirely when the host is filtered.
            ViewStyles.setVisible(this.profileFrame, hostNotFiltered);
        }
        if ((0x1080016L & dirtyFlags) != 0L) {
            ViewStyles.setVisible(this.subtitleText, mic);
        }
        if ((0x1040016L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.contentText, primaryTag);
            // Text, visibility and background are set together under one mask, so an empty game
            // mode hides the pill in the same pass.
            this.contentText.setVisibility(primaryTagVisibility);
            ViewStyles.setRoundedBackground(this.contentText, 0.0F, 0, this.contentText.getResources().getDimension(R.dimen.dp100),
                    null, primaryTag, getColorFromResource(this.contentText, R.color.lfg_tag_bg));
        }
        if ((0x1100016L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.replyText, secondaryTag);
            this.replyText.setVisibility(secondaryTagVisibility);
            ViewStyles.setRoundedBackground(this.replyText, 0.0F, 0, this.replyText.getResources().getDimension(R.dimen.dp100),
                    null, secondaryTag, getColorFromResource(this.replyText, R.color.lfg_tag_bg));
        }
        if ((0x1200016L & dirtyFlags) != 0L) {
            // Shown only when the post starts now, per property 406 (bit 0x200000).
            ViewStyles.setVisible(this.authorText, asap);
        }
        if ((0x1010016L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.joinLabelView, joinLabel);
        }
        if ((0x1000816L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.badgeText, slotsText);
        }
        if (recommendedImageFlags != 0L) {
            // Uses the same mask as the recommendedVisible group, so the arrow's visibility
            // updates together with host and closed state.
            ViewStyles.setVisible(this.arrowIcon, hasRecommendedImage);
        }
        if ((dirtyFlags & 0x1020016L) != 0L) {
            // The image loads whenever the URL bit 0x20000 or a common bit changes, whether or not
            // the arrow is currently visible.
            ImageBindingAdapter.loadImage(this.arrowIcon, recommendedImageUrl, ImageSize.NOT_MODIFY);
        }
        // Runs the included tag binding's pending work as part of this pass.
        executeBindingsOn(statusBinding);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_1) {
        // Source ids come from the constructor: 1 is the root, 2 profileImage, 3 profileFrame.
        // Fields are read at click time, so the latest listener and state are used; a null
        // listener drops the click, while a null itemState is passed on.
        switch (sourceId) {
            case 1: {
                BinderActionListener itemEvents = this.itemEvents;
                LfgBinder itemState = this.itemState;
                if (itemEvents != null) {
                    itemEvents.onItemViewLongClick(callbackArg_1, itemState);
                }
                break;
            }
            case 2: {
                BinderActionListener itemEvents = this.itemEvents;
                LfgBinder itemState = this.itemState;
                if (itemEvents != null) {
                    itemEvents.onButtonClick(callbackArg_1, itemState);
                }
                break;
            }
            case 3: {
                BinderActionListener itemEvents = this.itemEvents;
                LfgBinder itemState = this.itemState;
                if (itemEvents != null) {
                    itemEvents.onAuxClick(callbackArg_1, itemState);
                }
                break;
            }
            default:
                break;
        }
    }
}
