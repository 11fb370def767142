/*
 * Binds an LfgMemberBinder and a PostActionListener onto a member row. A setter records its
 * variable, sets a dirty bit and requests a rebind; executeBindings then snapshots and clears the
 * bits and updates only the views those bits cover. The member's profile is registered as observed
 * field 0, so changes to it come back through onFieldChange and onProfileChanged as more dirty
 * bits. Clicks go through ItemClickListener and ItemLongClickListener with a numeric id, and the
 * callbacks at the end route each id to a handler method along with the current member.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.user.LfgUserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.boarddetail.binders.LfgMemberBinder;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class ItemBoardDetailLfgMemberBindingImpl extends ItemBoardDetailLfgMemberBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback, com.peldatia.android.moot.listener.ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to slots in the bindings array: member_area to 8, join_game_id to 9 and
     * join_property to 10; the constructor casts those slots into memberArea, lowerLeftButton and
     * titleText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.member_area, 8);
        sViewsWithIds.put(R.id.join_game_id, 9);
        sViewsWithIds.put(R.id.join_property, 10);
    }

    private final FrameLayout container;
    private final ImageView avatarImage;

    /**
     * Created with callback id 1, but onItemLongClick ignores the id, so any long press on the
     * container goes straight to the handler.
     */
    private final android.view.View.OnLongClickListener containerLongClickListener;

    /**
     * Each click listener carries the id that onItemClick switches on: profile 2, message 3, stat
     * 4, kick 5.
     */
    private final View.OnClickListener kickClickListener;
    private final View.OnClickListener statClickListener;
    private final View.OnClickListener profileClickListener;
    private final View.OnClickListener messageClickListener;


    /**
     * Bit set of pending changes: 0x1 whole profile, 0x2 handler, 0x4 member, 0x8 profile field
     * 32, 0x10 full rebind. It starts as all ones, but the constructor's invalidateAll replaces it
     * with 0x10 before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public ItemBoardDetailLfgMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 11 views, slots 0 to 10, and hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemBoardDetailLfgMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; it matches the single slot 0 that
        // executeBindings uses to register the profile.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.peldatia.android.moot.customview.DrawableTextView) bindings[9]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[2]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        // Tags are cleared only on views missing from sViewsWithIds; the id-mapped views in slots
        // 8, 9 and 10 are left untouched.
        this.root.setTag(null);
        this.kickButton.setTag(null);

        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.messageButton.setTag(null);
        this.profileImage.setTag(null);
        this.nameText.setTag(null);
        this.statButton.setTag(null);
        // This uses the root parameter, not the root field, which super filled with the
        // ConstraintLayout in slot 1.
        setRootTag(root);

        // The listeners are built once here and attached only in the 0x10 block of
        // executeBindings, so later rebinds reuse them.
        this.containerLongClickListener = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);
        this.kickClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 5);
        this.statClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 4);
        this.profileClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        this.messageClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 rather than ORing it in, because that bit alone passes the 0x1d, 0x14,
            // 0x15 and 0x10 tests in executeBindings, so every block runs on the next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the 0x10 set at construction, means executeBindings has
            // not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 410 selects the handler and 113 the member; any other id returns false, telling the
     * caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener) variable);
        } else if (113 == variableId) {
            setMember((LfgMemberBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2, which no mask in executeBindings tests, so the rebind changes no view; the
     * handler is read only when a click arrives.
     */
    public void setHandler(com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    /**
     * Sets bit 0x4, which passes the 0x1d, 0x14 and 0x15 tests, so the member-derived views, the
     * name colour and the verified badge are all refreshed.
     */
    public void setMember(LfgMemberBinder Member) {
        this.memberItem = Member;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    /**
     * Only local field 0, the profile registered in executeBindings, is observed; any other id
     * returns false and the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProfileChanged((LfgUserProfile) object, fieldId);
        }
        return false;
    }

    /**
     * BR._all sets 0x1, which refreshes both the name colour and the badge. Field 32 sets 0x8,
     * which passes only the 0x1d test, so only the name colour is reapplied. Other field ids
     * return false and leave the flags as they are.
     */
    private boolean onProfileChanged(LfgUserProfile profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 32) {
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
            // The bits are read and cleared under the same lock the setters use, so a setter that
            // runs after this point leaves its bit for the next pass instead of having it wiped by
            // this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = this.handler;
        LfgMemberBinder memberItem = this.memberItem;
        // 0x1d covers 0x1, 0x4, 0x8 and 0x10, that is everything except the handler bit 0x2; when
        // none of these is set, the else branch leaves every local at its default.
        long memberFlags = 0x1dL & dirtyFlags;
        boolean memberRemovable = false;
        int profileVerifiedTypeDrawableRes;
        boolean memberEnableApi;
        boolean member0showOnlineStatus;
        String avatarImageUrl;
        int profileElementsColor;
        boolean showMessage;
        String memberProfileImageUrl;
        String memberNameText;
        int[] profileNameColor;
        boolean profileImageGif;

        if (memberFlags != 0L) {
            // Member getters run only when the member or a full rebind is pending. On a
            // profile-only pass (0x1 or 0x8) the defaults here are never applied, because the 0x14
            // block below is skipped too. With a null member, the defaults are applied: false
            // visibility flags for the buttons and a null name.
            if ((dirtyFlags & 0x14L) != 0L && memberItem != null) {
                // read memberItem.isEnableApi()
                memberEnableApi = memberItem.isEnableApi();
                // read memberItem.showOnlineStatus()
                member0showOnlineStatus = memberItem.showOnlineStatus();
                // read memberItem.isProfileImageGif()
                profileImageGif = memberItem.isProfileImageGif();
                // read memberItem.isRemovable()
                memberRemovable = memberItem.isRemovable();
                // read memberItem.getProfileImageUrl()
                avatarImageUrl = memberItem.getProfileImageUrl();
                // read memberItem.getOnlineStatusColor()
                profileElementsColor = memberItem.getOnlineStatusColor();
                // read memberItem.isNotMe()
                showMessage = memberItem.isNotMe();
                // read memberItem.getProfileImageUrl()
                memberProfileImageUrl = memberItem.getProfileImageUrl();
                // read memberItem.getNameText()
                memberNameText = memberItem.getNameText();
            } else {
                avatarImageUrl = null;
                memberProfileImageUrl = null;
                memberNameText = null;
                memberEnableApi = false;
                member0showOnlineStatus = false;
                profileImageGif = false;
                memberRemovable = false;
                profileElementsColor = 0;
                showMessage = false;
            }
            LfgUserProfile profile;
            // The profile is fetched on every member or profile pass so that the registration
            // below always follows the current member.
            if (memberItem != null) {
                // read memberItem.getProfile()
                profile = memberItem.getProfile();
            } else {
                profile = null;
            }
            // Points observed field 0 at the current profile so that its changes reach
            // onProfileChanged; this call is also made with null when there is no member or
            // profile.
            updateRegistration(0, profile);

            if (profile != null) {
                // read profile.getProfileNameColor()
                profileNameColor = profile.getProfileNameColor();
            } else {
                profileNameColor = null;
            }
            if ((dirtyFlags & 0x15L) != 0L) {
                // When there is no badge match for the verified type, the drawable resource stays
                // 0.
                VerifiedBadge profileVerifiedToRes = VerifiedBadge.findByName(profile != null ? profile.getVerifiedType() : null);
                if (profileVerifiedToRes != null) {
                    // read profileVerifiedToRes.getIcon12Res()
                    profileVerifiedTypeDrawableRes = profileVerifiedToRes.getIcon12Res();
                } else {
                    profileVerifiedTypeDrawableRes = 0;
                }
            } else {
                profileVerifiedTypeDrawableRes = 0;
            }
        } else {
            avatarImageUrl = null;
            memberNameText = null;
            memberProfileImageUrl = null;
            profileNameColor = null;
            member0showOnlineStatus = false;
            showMessage = false;
            profileElementsColor = 0;
            profileImageGif = false;
            memberEnableApi = false;
            profileVerifiedTypeDrawableRes = 0;
        }
        // Only invalidateAll sets 0x10, so listeners and rounded backgrounds are installed on the
        // first pass and on full invalidations, not on data changes.
        if ((dirtyFlags & 0x10L) != 0L) {
            root.setOnClickListener(profileClickListener);
            // The game id is a DrawableTextView (its end icon the certify mark): it takes the touch on
            // its words and passes it only to its own click listener, so it opens the profile as the row does.
            lowerLeftButton.setOnClickListener(profileClickListener);
            ViewStyles.setRoundedBackground(root, root.getResources()
                    .getDimension(R.dimen.dp1), getColorFromResource(root, R.color.common_divider_1), 0f, null, "lfg_bottom_card_member",
                    getColorFromResource(root, R.color.common_background_6));
            kickButton.setOnClickListener(kickClickListener);
            // The three buttons share the same border colour, the 1dp and 100dp sizes and the TR
            // colour, and differ only in their label string.
            ViewStyles.setRoundedBackground(kickButton, kickButton.getResources()
                    .getDimension(R.dimen.dp1), getColorFromResource(kickButton, R.color.board_detail_lfg_member_button_border),
                    kickButton.getResources()
                            .getDimension(R.dimen.dp100), true, kickButton.getResources()
                            .getString(R.string.lfg_kick), getColorFromResource(kickButton, R.color.TR));
            container.setOnLongClickListener(containerLongClickListener);
            messageButton.setOnClickListener(messageClickListener);
            ViewStyles.setRoundedBackground(messageButton, messageButton.getResources()
                    .getDimension(R.dimen.dp1), getColorFromResource(messageButton, R.color.board_detail_lfg_member_button_border),
                    messageButton.getResources()
                            .getDimension(R.dimen.dp100), true, messageButton.getResources()
                            .getString(R.string.lfg_message), getColorFromResource(messageButton, R.color.TR));
            statButton.setOnClickListener(statClickListener);
            ViewStyles.setRoundedBackground(statButton, statButton.getResources()
                    .getDimension(R.dimen.dp1), getColorFromResource(statButton, R.color.board_detail_lfg_member_button_border),
                    statButton.getResources()
                            .getDimension(R.dimen.dp100), true, statButton.getResources()
                            .getString(R.string.lfg_stat), getColorFromResource(statButton, R.color.TR));
        }
        // With a null member, these calls receive the defaults: false visibility, a null name and
        // null image URLs.
        if ((dirtyFlags & 0x14L) != 0L) {
            ViewStyles.setVisible(this.kickButton, memberRemovable);
            // avatarImage and profileImage both load getProfileImageUrl; only profileImage gets
            // the circle transform, the placeholder drawable and the GIF flag.
            ImageBindingAdapter.loadImage(avatarImage, avatarImageUrl, ImageSize.SQUARE_SMALL);
            ViewStyles.setVisible(this.messageButton, showMessage);
            profileImage.setCircleColor(profileElementsColor);
            profileImage.setEnableCutout(member0showOnlineStatus);
            ImageBindingAdapter.loadImage(profileImage, memberProfileImageUrl, ImageSize.SQUARE_SMALL,
                    Transform.CIRCLE, R.drawable.img_profile_32, profileImageGif);
            TextViewBindingAdapter.setText(nameText, memberNameText);
            ViewStyles.setVisible(this.statButton, memberEnableApi);
        }
        if (memberFlags != 0L) {
            // Runs for every member or profile change, including a field-32 change alone; when
            // there is no profile, a null colour array is passed.
            nameText.setTextColor(profileNameColor);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            // Puts the badge drawable at the end of the name with a 3dp dimension; resource 0 is
            // passed when there is no badge.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(this.nameText, profileVerifiedTypeDrawableRes, nameText.getResources().getDimension(R.dimen.dp3));
        }
    }

    // Listener Stub Implementations
    @Override
    public final boolean onItemLongClick(int id, android.view.View member) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // memberItem
        com.peldatia.android.moot.feature.boarddetail.binders.LfgMemberBinder memberItem = this.memberItem;
        // handler
        com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = this.handler;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // Without a handler this returns false; otherwise it returns whatever onBinderLongClick
        // returns for the clicked view and the current member.
        return handlerJavaLangObjectNull && handler.onBinderLongClick(member, memberItem);
    }

    /**
     * The root parameter here is the clicked view and shadows the root field. Nothing happens
     * without a handler or for an id outside 2 to 5.
     */
    @Override
    public final void onItemClick(int id, android.view.View root) {
        switch (id) {
            // Id 2 comes from both the row root and lowerLeftButton, and calls onPostShared.
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // memberItem
                com.peldatia.android.moot.feature.boarddetail.binders.LfgMemberBinder memberItem = this.memberItem;
                // handler
                com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = this.handler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onPostShared(root, memberItem);
                }
                break;
            }
            // Id 3, the message button, calls onPostMenuClicked.
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // memberItem
                com.peldatia.android.moot.feature.boarddetail.binders.LfgMemberBinder memberItem = this.memberItem;
                // handler
                com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = this.handler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onPostMenuClicked(root, memberItem);
                }
                break;
            }
            // Id 4, the stat button, calls onPostLongClicked.
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // memberItem
                com.peldatia.android.moot.feature.boarddetail.binders.LfgMemberBinder memberItem = this.memberItem;
                // handler
                com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = this.handler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onPostLongClicked(root, memberItem);
                }
                break;
            }
            // Id 5, the kick button, calls onPostClicked.
            case 5: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // memberItem
                com.peldatia.android.moot.feature.boarddetail.binders.LfgMemberBinder memberItem = this.memberItem;
                // handler
                com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener handler = this.handler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onPostClicked(root, memberItem);
                }
                break;
            }
            default:
                break;
        }
    }
}
