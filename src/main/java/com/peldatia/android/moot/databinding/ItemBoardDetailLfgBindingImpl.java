/*
 * Binds a card row whose data comes from an LfgBodyBinder, whose taps and long presses go to a
 * PostActionListener, and which contains an included status-tag binding. Setters and change
 * callbacks record bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears
 * those bits, reads the binder only when its bit or the full-invalidate bit is set, applies the
 * values, then runs the included binding. Click and long-click listeners carry source ids that
 * onItemClick and onItemLongClick map to handler methods, reading the handler at tap time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.api.service.bang.entity.user.LfgUserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.moot.binding.LfgFilterBoardTagBinding;

public class ItemBoardDetailLfgBindingImpl extends ItemBoardDetailLfgBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The table covers 24 slots. The view in slot 9 hosts the view_lfg_filter_board_tag
        // layout, whose binding lands in slot 18, and VIEWS_WITH_IDS maps five views found by id
        // rather than by binding tag to slots 19 to 23.
        INCLUDES = new IncludedLayouts(24);
        INCLUDES.setIncludes(9, new String[]{"view_lfg_filter_board_tag"}, new int[]{18}, new int[]{R.layout.view_lfg_filter_board_tag});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.host_area, 19);
        VIEWS_WITH_IDS.put(R.id.game_id, 20);
        VIEWS_WITH_IDS.put(R.id.property_value, 21);
        VIEWS_WITH_IDS.put(R.id.button_area, 22);
        VIEWS_WITH_IDS.put(R.id.divider, 23);
    }

    /**
     * Views and listeners known only to this class; each view is taken from a fixed slot in the
     * constructor.
     */
    private final FrameLayout rootFrame;
    private final ImageView verifiedIconView;
    private final View topBorderView;
    private final View cardBackground;
    private final View buttonDividerView;
    private final View dividerLine;
    private final View.OnClickListener hostClickListener;
    private final View.OnClickListener joinClickListener;
    private final View.OnLongClickListener cardLongClickListener;
    private final View.OnLongClickListener profileLongClickListener;
    private final View.OnClickListener statClickListener;
    /**
     * Bits: 0x1 included status binding changed, 0x2 host profile changed, 0x4 body binder set,
     * 0x8 action listener set, 0x10 full invalidate. executeBindings tests the masks 0x16
     * (0x2|0x4|0x10) and 0x14 (0x4|0x10).
     */
    private long mDirtyFlags;

    public ItemBoardDetailLfgBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Requests 24 slots, the same size given to INCLUDES, so indices up to 23 from
        // VIEWS_WITH_IDS fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemBoardDetailLfgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: id 0 is handled as the included status binding and id 1 as
        // the host profile, matching the cases in onFieldChange. Slots below follow the parent
        // constructor's parameter order, not their numbers; for example bindings[1] becomes
        // rootLayout and bindings[21] becomes countText.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[22]
                , (android.view.View) bindings[23]
                , (com.peldatia.android.moot.customview.DrawableTextView) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[6]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[11]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[10]
                , (LfgFilterBoardTagBinding) bindings[18]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[12]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[13]
                , (com.peldatia.android.moot.customview.MultilineHorizontalView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[15]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[21]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[14]
                , (android.widget.TextView) bindings[8]
        );
        // All bits are set while the views are prepared; invalidateAll at the end replaces this
        // with 0x10.
        this.mDirtyFlags = -1L;
        // Clearing each bound view's tag removes the marker used while mapping, so it does not
        // stay on the view.
        this.rootLayout.setTag(null);
        this.profileImage.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.tagList.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.topBorderView = (android.view.View) bindings[16];
        this.topBorderView.setTag(null);
        this.cardBackground = (android.view.View) bindings[17];
        this.cardBackground.setTag(null);
        this.buttonDividerView = (android.view.View) bindings[2];
        this.buttonDividerView.setTag(null);
        this.dividerLine = (android.view.View) bindings[3];
        this.dividerLine.setTag(null);
        this.verifiedIconView = (android.widget.ImageView) bindings[5];
        this.verifiedIconView.setTag(null);
        this.emptyText.setTag(null);
        this.replyText.setTag(null);
        this.shareText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        this.hostClickListener = new ItemClickListener(this, 3);
        this.joinClickListener = new ItemClickListener(this, 4);
        this.cardLongClickListener = new ItemLongClickListener(this, 1);
        this.profileLongClickListener = new ItemLongClickListener(this, 2);
        this.statClickListener = new ItemClickListener(this, 5);
        // Must run after every field above is assigned, because it schedules a rebind that reads
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidate bit is set; it lies in both 0x16 and 0x14, so the next pass
            // rebinds every view, including the one-time listeners and backgrounds.
            mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        this.statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included status binding also counts, because executeBindings runs it
        // at the end.
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 113 selects the body binder and 410 the action listener; any other id returns false,
        // reporting the variable as not consumed.
        if (113 == variableId) {
            setBoardDetailBinder((com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder) variable);
        } else if (410 == variableId) {
            setLfgHandler((com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBoardDetailBinder(com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder BoardDetailBinder) {
        this.headerBinder = BoardDetailBinder;
        synchronized (this) {
            // Bit 0x4 lies in mask 0x14, so the next pass rereads every value taken from the
            // binder.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    public void setLfgHandler(com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener LfgHandler) {
        this.footerBinder = LfgHandler;
        synchronized (this) {
            // Bit 0x8 is in no mask tested by executeBindings, because the handler is read at tap
            // time in onItemClick and onItemLongClick and no view depends on it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner as this one.
        statusView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludedState((LfgFilterBoardTagBinding) object, fieldId);
            case 1:
                return onChangeProfile((com.peldatia.android.api.service.bang.entity.user.LfgUserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedState(LfgFilterBoardTagBinding IncludedState, int fieldId) {
        // Only a whole-object change (BR._all) is acted on; notifications about single properties
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfile(com.peldatia.android.api.service.bang.entity.user.LfgUserProfile Profile, int fieldId) {
        // Bit 0x2 lies in mask 0x16 but not 0x14, so a profile change reruns only the
        // verified-badge lookup and the name's end drawable, not the other binder reads.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a racing setter wait for the next pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every step of this pass sees the same binder and
        // handler.
        LfgBodyBinder boardDetailBinder = headerBinder;
        PostActionListener lfgHandler = footerBinder;
        // These defaults stay in effect when the binder is null or its bit is not set.
        int gameModeVisibility = 0;
        String authorNameText = null;
        float topBorderHeight = 0.0F;
        int regionVisibility = 0;
        int badgeIconId = 0;
        boolean statVisible = false;
        boolean asap = false;
        String slotStatusText = null;
        String gameModeText = null;
        String startTimeText = null;
        int onlineStatusColor = 0;
        String profileImageUrl = null;
        String badgeImageUrl = null;
        boolean micEnabled = false;
        boolean authorNotMe = false;
        int cardBackgroundColor = 0;
        int nameColor = 0;
        String regionText = null;
        boolean cutout = false;

        // Example: after setBoardDetailBinder alone, dirtyFlags is 0x4. Both 0x4 & 0x16 and 0x4 &
        // 0x14 are non-zero, so binder values are read and applied, while the 0x10 one-time branch
        // is skipped.
        if ((dirtyFlags & 0x16L) != 0) {
            long binderDirty = dirtyFlags & 0x14L;
            if (binderDirty != 0) {
                boolean desc = false;
                int[] nameColors = null;
                // With a null binder nothing is read, so texts are bound as null, booleans as
                // false and colors as 0.
                if (boardDetailBinder != null) {
                    statVisible = boardDetailBinder.isEnableApi();
                    authorNameText = boardDetailBinder.getAuthorNameText();
                    asap = boardDetailBinder.isAsap();
                    slotStatusText = boardDetailBinder.getSlotStatusText();
                    startTimeText = boardDetailBinder.getStartTimeText();
                    gameModeText = boardDetailBinder.getGameMode();
                    onlineStatusColor = boardDetailBinder.getOnlineStatusColor();
                    profileImageUrl = boardDetailBinder.getAuthorProfileImageUrl();
                    regionText = boardDetailBinder.getGameRegion();
                    nameColors = boardDetailBinder.getNameColors();
                    cutout = boardDetailBinder.showOnlineStatus();
                    badgeImageUrl = boardDetailBinder.getAuthorBadgeImageUrl();
                    micEnabled = boardDetailBinder.isMic();
                    authorNotMe = boardDetailBinder.isAuthorNotMe();
                    desc = boardDetailBinder.hasMultipleMembers();
                }
                if (binderDirty != 0) {
                    if (desc) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                boolean gameModeEmpty = StringUtils.isNullOrEmpty(gameModeText);
                boolean regionEmpty = StringUtils.isNullOrEmpty(regionText);
                // Posts where hasMultipleMembers is true get the dp20 top border and the
                // common_background card color; otherwise dp30 and the TR color.
                topBorderHeight = desc ? topBorderView.getResources().getDimension(R.dimen.dp20) : topBorderView.getResources().getDimension(R.dimen.dp30);
                cardBackgroundColor = desc ? getColorFromResource(cardBackground, R.color.common_background) : getColorFromResource(cardBackground, R.color.TR);
                if ((dirtyFlags & 0x14L) != 0) {
                    if (gameModeEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (regionEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // getFromArray reads index 0 and yields 0 for an empty array, so only the first
                // name color is used, as the button divider's fill.
                if (nameColors != null) {
                    nameColor = getFromArray(nameColors, 0);
                }
                // GONE rather than INVISIBLE, so a missing game mode or region leaves no gap among
                // the tags.
                gameModeVisibility = gameModeEmpty ? View.GONE : View.VISIBLE;
                regionVisibility = regionEmpty ? View.GONE : View.VISIBLE;
            }

            // Runs for any bit in 0x16, including a profile-only change, so the badge follows the
            // current profile.
            LfgUserProfile hostProfile = null;
            if (boardDetailBinder != null) {
                hostProfile = boardDetailBinder.getHostProfile();
            }
            // Registers the profile as local field 1 so its change notifications reach
            // onChangeProfile; a different profile or null replaces the earlier registration.
            updateRegistration(1, hostProfile);
            // A null profile passes a null name; when findByName returns null, badgeIconId stays
            // 0.
            VerifiedBadge verifiedBadge = VerifiedBadge.findByName(hostProfile != null ? hostProfile.getVerifiedType() : null);
            if (verifiedBadge != null) {
                badgeIconId = verifiedBadge.getIcon14WhiteRes();
            }
        }
        // one-time bindings after invalidateAll()
        if ((dirtyFlags & 0x10L) != 0) {
            // These listeners don't depend on data because the handler is read at tap time. The
            // long press on rootLayout uses source id 2 and the one on rootFrame id 1; the fixed
            // backgrounds set alongside use only resources.
            this.rootLayout.setOnLongClickListener(profileLongClickListener);
            ViewStyles.setTopRoundedBackground(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(this.rootLayout, R.color.common_divider_1), this.rootLayout.getResources().getDimension(R.dimen.dp10),
                    null, "lfg_bottom_card_top", getColorFromResource(this.rootLayout, R.color.common_background_6));
            this.profileImage.setOnClickListener(hostClickListener);
            ViewStyles.setRoundedBackground(this.subtitleText, 0.0F, 0, this.subtitleText.getResources().getDimension(R.dimen.dp100),
                    null, this.subtitleText.getResources().getString(R.string.lfg_mic), getColorFromResource(this.subtitleText, R.color.lfg_detail_tag_bg));
            ViewStyles.setRoundedBackground(this.countText, 0.0F, 0, this.countText.getResources().getDimension(R.dimen.dp100),
                    null, this.countText.getResources().getString(R.string.lfg_asap), getColorFromResource(this.countText, R.color.lfg_detail_tag_bg));
            this.rootFrame.setOnLongClickListener(cardLongClickListener);
            ViewStyles.setTopRoundedBackground(this.dividerLine, this.dividerLine.getResources().getDimension(R.dimen.dp0),
                    getColorFromResource(this.dividerLine, R.color.TR), this.dividerLine.getResources().getDimension(R.dimen.dp10),
                    Boolean.valueOf(false), null, getColorFromResource(this.dividerLine, R.color.BK_15));
            this.emptyText.setOnClickListener(joinClickListener);
            ViewStyles.setRoundedBackground(this.emptyText, this.emptyText.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(this.emptyText, R.color.board_detail_lfg_button), this.emptyText.getResources().getDimension(R.dimen.dp100),
                    Boolean.valueOf(true), this.emptyText.getResources().getString(R.string.lfg_message), getColorFromResource(this.emptyText, R.color.TR));
            this.footerText.setOnClickListener(statClickListener);
            ViewStyles.setRoundedBackground(this.footerText, this.footerText.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(this.footerText, R.color.board_detail_lfg_button), this.footerText.getResources().getDimension(R.dimen.dp100),
                    Boolean.valueOf(true), this.footerText.getResources().getString(R.string.lfg_stat), getColorFromResource(this.footerText, R.color.TR));
        }
        // Applies the binder values; skipped when only the profile bit 0x2 or the listener bit 0x8
        // is set.
        if ((dirtyFlags & 0x14L) != 0) {
            this.profileImage.setCircleColor(onlineStatusColor);
            this.profileImage.setEnableCutout(cutout);
            ImageBindingAdapter.loadImage(this.profileImage, profileImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_lfg_46, true);
            TextViewBindingAdapter.setText(this.nameText, authorNameText);
            ViewStyles.setVisible(this.subtitleText, micEnabled);
            TextViewBindingAdapter.setText(this.contentText, gameModeText);
            this.contentText.setVisibility(gameModeVisibility);
            ViewStyles.setRoundedBackground(this.contentText, 0.0F, 0, this.contentText.getResources().getDimension(R.dimen.dp100),
                    null, gameModeText, getColorFromResource(this.contentText, R.color.lfg_detail_tag_bg));
            TextViewBindingAdapter.setText(this.dateText, regionText);
            this.dateText.setVisibility(regionVisibility);
            ViewStyles.setRoundedBackground(this.dateText, 0.0F, 0, this.dateText.getResources().getDimension(R.dimen.dp100),
                    null, regionText, getColorFromResource(this.dateText, R.color.lfg_detail_tag_bg));
            ViewStyles.setVisible(this.countText, asap);
            // Height comes from the hasMultipleMembers choice above, dp20 or dp30 resolved to
            // pixels through resources.
            ViewStyles.setLayoutHeightPx(this.topBorderView, topBorderHeight);
            ViewStyles.setTopRoundedBackground(this.buttonDividerView, this.buttonDividerView.getResources().getDimension(R.dimen.dp0),
                    getColorFromResource(this.buttonDividerView, R.color.TR), this.buttonDividerView.getResources().getDimension(R.dimen.dp10),
                    Boolean.valueOf(false), null, nameColor);
            ImageBindingAdapter.loadImage(this.verifiedIconView, badgeImageUrl, ImageLoader.ImageSize.SQUARE_SMALL);
            ViewStyles.setVisible(this.emptyText, authorNotMe);
            TextViewBindingAdapter.setText(this.replyText, slotStatusText);
            TextViewBindingAdapter.setText(this.shareText, startTimeText);
            ViewStyles.setVisible(this.footerText, statVisible);
            // View.setBackground exists from API level 16, hence the guard; on older builds the
            // card background is left unchanged.
            if (getBuildSdkInt() >= 16) {
                this.cardBackground.setBackground(Converters.convertColorToDrawable(cardBackgroundColor));
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Updates the badge beside the name even when only the profile changed; badgeIconId is
            // 0 when no badge matched.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(this.nameText, badgeIconId, this.nameText.getResources().getDimension(R.dimen.dp3));
        }
        // Runs after this binding's own views are set, so the included status layout rebinds in
        // the same pass.
        executeBindingsOn(statusView);
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener lfgHandler = footerBinder;
        // lfgHandler != null
        boolean lfgHandlerJavaLangObjectNull = false;
        // Binder and handler are copied once; either may be null, and a null handler turns the tap
        // into a no-op.
        com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder boardDetailBinder = headerBinder;

        // Source ids come from the constructor: 3 is the profile image, 4 the emptyText button, 5
        // the footerText button.
        switch(sourceId) {
            case 3: {
                lfgHandlerJavaLangObjectNull = (lfgHandler) != (null);
                if (lfgHandlerJavaLangObjectNull) {
                    lfgHandler.onPostShared(callbackArg_0, boardDetailBinder);
                }
                break;
            }
            case 4: {
                lfgHandlerJavaLangObjectNull = (lfgHandler) != (null);
                if (lfgHandlerJavaLangObjectNull) {
                    lfgHandler.onPostMenuClicked(callbackArg_0, boardDetailBinder);
                }
                break;
            }
            case 5: {
                lfgHandlerJavaLangObjectNull = (lfgHandler) != (null);
                if (lfgHandlerJavaLangObjectNull) {
                    lfgHandler.onPostLongClicked(callbackArg_0, boardDetailBinder);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener lfgHandler = footerBinder;
        // lfgHandler != null
        boolean lfgHandlerJavaLangObjectNull = false;
        // Ids 1 (rootFrame) and 2 (rootLayout) take the same path. The result is true only when a
        // handler exists and onBinderLongClick returns true, and that result tells the platform
        // whether the long press was consumed.
        com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder boardDetailBinder = headerBinder;

        switch(sourceId) {
            case 1: {
                lfgHandlerJavaLangObjectNull = (lfgHandler) != (null);
                return lfgHandlerJavaLangObjectNull && lfgHandler.onBinderLongClick(callbackArg_0, boardDetailBinder);
            }
            case 2: {
                lfgHandlerJavaLangObjectNull = (lfgHandler) != (null);
                return lfgHandlerJavaLangObjectNull && lfgHandler.onBinderLongClick(callbackArg_0, boardDetailBinder);
            }
        }
        // Any other id reports the press as not handled.
        return false;
    }
}
