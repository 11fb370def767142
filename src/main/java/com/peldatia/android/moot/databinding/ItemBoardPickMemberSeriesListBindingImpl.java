/*
 * Binds the list variant of the picked-series row. item and handler arrive through setters; item
 * is observed in slot 2, and the series, profile and badge reached through it in slots 1, 3 and 0.
 * Every setter and notification ORs bits into dirtyFlags. executeBindings snapshots them,
 * recomputes only the values whose mask matches and writes only matching views, adding per-pass
 * bits that decide the verified icon and the new mark. Clicks from three views go to onItemClick,
 * which forwards to handler with the current item.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemBoardPickMemberSeriesListBindingImpl extends ItemBoardPickMemberSeriesListBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id, with their slots in the array mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profile_name, 10);
        sViewsWithIds.put(R.id.level_area, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
    }

    /**
     * Stale-input bits. 0x1, 0x2, 0x4 and 0x8 mark whole badge, series, item and profile changes;
     * 0x10 the handler; 0x20 to 0x800 single fields; 0x1000 a full rebind. It is all ones until
     * invalidateAll sets 0x1000.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final CustomStyleTextView nameText;
    private final ImageView badgeImage;
    private final View separatorView;
    private final TextView levelText;
    private final View levelArea;
    private final TextView titleText;

    private final View.OnClickListener nameClickListener;
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener followClickListener;

    public ItemBoardPickMemberSeriesListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 13 views in slots 0 to 12: tagged views plus the three id-mapped
        // ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemBoardPickMemberSeriesListBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // 4 observed slots: badge 0, series 1, item 2 and profile 3, matching onFieldChange.
        super(bindingComponent, root, 4
                , (CustomStyleTextView) bindings[9]
                , (LinearLayout) bindings[11]
                // bioText -> 1
                , (CustomStyleTextView) bindings[1]
                // profileThumb -> 3
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[10]
                // recyclerView -> 12
                , (RecyclerView) bindings[12]
        );
        this.followButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separatorView = (View) bindings[2];
        this.separatorView.setTag(null);
        this.badgeImage = (ImageView) bindings[4];
        this.badgeImage.setTag(null);
        this.nameText = (CustomStyleTextView) bindings[5];
        this.nameText.setTag(null);
        this.levelText = (TextView) bindings[6];
        this.levelText.setTag(null);
        this.levelArea = (View) bindings[7];
        this.levelArea.setTag(null);
        this.titleText = (TextView) bindings[8];
        this.titleText.setTag(null);
        this.bioText.setTag(null);
        this.profileThumb.setTag(null);
        setRootTag(root);

        // Source ids for onItemClick: nameClickListener 2 and followClickListener 1 report user
        // clicks, and rootClickListener 3 a series click. executeBindings attaches them to
        // nameText, profileThumb and followButton respectively.
        nameClickListener = new ItemClickListener(this, 2);
        rootClickListener = new ItemClickListener(this, 3);
        followClickListener = new ItemClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 appears in every mask in executeBindings. It is the only bit that attaches
            // listeners and styles separatorView, so both happen on the first pass and after each
            // invalidateAll.
            dirtyFlags = 0x1000L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; the two known ids are the ones the setters pass to
        // notifyPropertyChanged.
        if (410 == variableId) {
            setHandler((PickSeriesClickListener) variable);
        } else if (113 == variableId) {
            setItem((MootPickSeriesBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(PickSeriesClickListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            // No mask includes 0x10, so a new handler rewrites nothing; onItemClick reads the
            // field on each click.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItem(MootPickSeriesBinder Item) {
        // Moves the slot 2 registration to the new item, so its notifications arrive through
        // onChangePickItem.
        updateRegistration(2, Item);
        this.item = Item;
        synchronized (this) {
            // 0x4 is in every value mask, so a new item recomputes follow state, title, badge and
            // every profile view.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids are those passed to updateRegistration; true makes the framework request a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBadge((UserProfile.Badge) object, fieldId);
            case 1:
                return onChangeSeries((MootPickSeries) object, fieldId);
            case 2:
                return onChangePickItem((MootPickSeriesBinder) object, fieldId);
            case 3:
                return onChangeProfile((UserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBadge(UserProfile.Badge Badge, int fieldId) {
        // A whole badge sets 0x1 and field 19 sets 0x20. Among the write masks both fall only in
        // 0x102d, so just badgeImage reloads.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSeries(MootPickSeries Series, int fieldId) {
        // 0x2 and field 24 as 0x40 fall only in write mask 0x1046, so a series change restyles
        // just the follow button.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePickItem(MootPickSeriesBinder PickItem, int fieldId) {
        // Field 52 sets 0x80, which is only in 0x1084: the bio text, bio visibility and the new
        // mark are redone, and nothing else.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfile(UserProfile Profile, int fieldId) {
        // Each profile field has its own bit. For example, field 32 sets 0x400, matching 0x1f2d
        // and 0x140c, so only the name colors change. Field 22 reuses the badge bit 0x1.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits under the lock lets a concurrent change schedule a new pass.
        // Bits ORed into this local copy below steer only the current pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int followBtnTextColor = 0;
        Drawable followButtonDrawableStart = null;
        String levelTextString = null;
        String itemEventThumbnailUrl = null;
        boolean itemNewMark = false;
        boolean userProfileImageGif = false;
        String followButtonEventToken = null;
        String userLevelString = null;
        boolean userProfileNotNull = false;
        boolean userDisflag = false;
        Drawable verifiedIcon = null;
        int[] userProfilenameColor = null;
        String itemEventBody = null;
        String userUserTitle = null;
        boolean followEventToken = false;
        boolean itemEventBodyNotEmpty = false;
        UserProfile userProfile = null;
        MootPickSeries itemSeries = null;
        int userLevel = 0;
        String userBadge = null;
        int levelAreaVisible2 = 0;
        int followBtnStrokeColor = 0;
        PickSeriesClickListener handler = this.handler;
        MootPickSeriesBinder item = this.item;


        // 0x1fef is every input bit up to 0x1000 except the handler bit 0x10.
        if ((dirtyFlags & 0x1fefL) != 0) {


            // Series and key are read together. Registering slot 1 to the current series means a
            // series swapped inside item is observed from now on.
            if ((dirtyFlags & 0x1046L) != 0) {
                if (item != null) {
                    // read item.series
                    itemSeries = item.getSeries();
                    // read item.seriesKey
                    followButtonEventToken = item.getKey();
                }
                updateRegistration(1, itemSeries);


                // Without item or series, followEventToken stays false, which selects the
                // not-following colors and ico_home_fw_off.
                if ((itemSeries) != null) {
                    // read item.series.following
                    followEventToken = itemSeries.isFollowing();
                }
                if ((dirtyFlags & 0x1046L ) != 0) {
                    if(followEventToken) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                }

                // read item.series.following ? @color/common_point_color_enable_2 : @color/board_background_v3
                followBtnTextColor = ((followEventToken) ? (getColorFromResource(followButton, R.color.common_point_color_enable_2)) : (getColorFromResource(followButton, R.color.board_background_v3)));
                // read item.series.following ? @color/TR : @color/common_point_color_enable_2
                followBtnStrokeColor = ((followEventToken) ? (getColorFromResource(followButton, R.color.TR)) : (getColorFromResource(followButton, R.color.common_point_color_enable_2)));

                followButtonDrawableStart = ((followEventToken) ? (getDrawableFromResource(followButton, R.drawable.ico_home_fw_on)) : (getDrawableFromResource(followButton, R.drawable.ico_home_fw_off)));
            }


            if ((dirtyFlags & 0x1084L) != 0) {

                if (item != null) {
                    // read item.title
                    itemEventBody = item.getTitle();
                }

                // Decides both bio visibility and whether the new mark may show; the 0x1000000 bit
                // set next gates the isNewMark read below.
                itemEventBodyNotEmpty = StringUtils.isNotEmpty(itemEventBody);
                if ((dirtyFlags & 0x1084L ) != 0) {
                    if(itemEventBodyNotEmpty) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            // The profile is reread and re-registered in slot 3 whenever any view derived from it
            // or its badge is stale.
            if ((dirtyFlags & 0x1f2dL) != 0) {

                if (item != null) {
                    // read item.user
                    userProfile = item.getUser();
                }
                updateRegistration(3, userProfile);


                // With no profile or badge, the badge slot is registered with null and
                // itemEventThumbnailUrl stays null.
                if ((dirtyFlags & 0x102dL) != 0) {
                    UserProfile.Badge userProfileBadge = null;

                    if (userProfile != null) {
                        // read user.badge
                        userProfileBadge = userProfile.getBadge();
                    }
                    updateRegistration(0, userProfileBadge);


                    if (userProfileBadge != null) {
                        // read user.badge.aosSmallImage
                        itemEventThumbnailUrl = userProfileBadge.getAosSmallImage();
                    }
                }
                // userUserTitle receives the profile image URL here. It and the GIF flag refresh
                // on field 16 (0x100) or field 50 (0x200).
                if ((dirtyFlags & 0x130cL) != 0) {

                    if (userProfile != null) {
                        // read user.isProfileImageGif
                        userProfileImageGif = userProfile.isProfileImageGif();
                        // read user.profileImageUrl
                        userUserTitle = userProfile.getProfileImageUrl();
                    }
                }

                // userBadge receives the user name. Name, level and level visibility share mask
                // 0x100c, so no single profile field change refreshes them.
                if ((dirtyFlags & 0x100cL) != 0) {


                    if (userProfile != null) {
                        // read user.level
                        userLevel = userProfile.getLevel();
                        // read user.userName
                        userBadge = userProfile.getUserName();
                        // read user.isDisplayLevel
                        userDisflag = userProfile.isDisplayLevel();
                    }
                    if ((dirtyFlags & 0x100cL) != 0) {
                        if (userDisflag) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                    userProfileNotNull = (userProfile) != null;
                    if ((dirtyFlags & 0x100cL) != 0) {
                        if (userProfileNotNull) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read @string/profile_title_lv,user.level
                    String userLevelVerifiedType1 = levelText.getResources().getString(R.string.profile_title_lv, userLevel);
                    // With no profile the level is 0 and userDisflag false, so the text is still
                    // formatted, but both level views end up GONE.
                    levelTextString = userLevelVerifiedType1;
                    // read user.isDisplayLevel ? (View.VISIBLE) : (View.GONE)
                    levelAreaVisible2 = ((userDisflag) ? (View.VISIBLE) : (View.GONE));
                }
                // userLevelString receives the user title, refreshed on field 38 via 0x800.
                if ((dirtyFlags & 0x180cL) != 0) {

                    if (userProfile != null) {
                        // read user.userTitle
                        userLevelString = userProfile.getUserTitle();
                    }
                }
                // The color array is passed to setTextColors as is, and stays null without a
                // profile.
                if ((dirtyFlags & 0x140cL) != 0) {

                    if (userProfile != null) {
                        // read user.profileNameColor
                        userProfilenameColor = userProfile.getProfileNameColor();
                    }
                }
            }
        }
        // 0x1000000 exists only in this pass's local copy and is set above when the title is not
        // empty, so isNewMark is read only then.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (item != null) {
                // read item.newMark
                itemNewMark = item.isNewMark();
            }
        }
        // 0x4000 is set only when 0x100c matched and a profile exists. If findByName returns null
        // for the verified type, no icon is shown.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read VerifiedBadge.findByName(user.verifiedType)
            VerifiedBadge verifiedTypeFindByName = VerifiedBadge.findByName(userProfile != null ? userProfile.getVerifiedType() : null);
            if ((verifiedTypeFindByName) != null) {
                verifiedIcon = verifiedTypeFindByName.getIcon14Drawable();
            }
        }
        // no verified icon without a profile
        if ((dirtyFlags & 0x100cL) != 0) {
            if (!userProfileNotNull) {
                verifiedIcon = null;
            }
        } else {
            verifiedIcon = null;
        }
        // the new mark is only shown for a non-empty title
        if ((dirtyFlags & 0x1084L) != 0) {
            if (!itemEventBodyNotEmpty) {
                itemNewMark = false;
            }
        } else {
            itemNewMark = false;
        }
        // Fill color, stroke width dp1 and radius dp81 are fixed. Only the stroke color, the start
        // icon and the item key given as the sixth argument vary with the item.
        if ((dirtyFlags & 0x1046L) != 0) {

            TextViewBindingAdapter.setTextColorRes(this.followButton, followBtnTextColor);
            final float followButtonNewRoundedBackgroundStrokeWidth = this.followButton.getResources().getDimension(R.dimen.dp1);
            final int followButtonNewRoundedBackgroundBgColor = getColorFromResource(this.followButton, R.color.common_point_color_enable_2);
            final float followButtonNewRoundedBackgroundCornerRadius = this.followButton.getResources().getDimension(R.dimen.dp81);
            ViewStyles.setRoundedBackground(
                    this.followButton,
                    followButtonNewRoundedBackgroundStrokeWidth,
                    followButtonNewRoundedBackgroundBgColor,
                    followButtonNewRoundedBackgroundCornerRadius,
                    null,
                    followButtonEventToken,
                    followBtnStrokeColor
            );
            final float followButtonDrawableStartPadding = this.followButton.getResources().getDimension(R.dimen.dp5);
            TextViewBindingAdapter.setDrawableStart(
                    this.followButton,
                    followButtonDrawableStart,
                    followButtonDrawableStartPadding
            );
        }
        // The separator's shape (radius dp100, no stroke, color RD) depends on no data, so it is
        // drawn only on a full rebind.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.followButton.setOnClickListener(rootClickListener);
            // read @dimen/dp100
            final float separatorViewNewRoundedBackgroundRadius = this.separatorView.getResources().getDimension(R.dimen.dp100);
            boolean separatorViewNotUseColorIsLight = false;
            final String separatorViewNewRoundedBackgroundColorUrl = null;
            final int separatorViewNewRoundedBackgroundColor = getColorFromResource(this.separatorView, R.color.RD);
            ViewStyles.setRoundedBackground(this.separatorView,
                    0.0F, 0, separatorViewNewRoundedBackgroundRadius, Boolean.valueOf(separatorViewNotUseColorIsLight),
                    separatorViewNewRoundedBackgroundColorUrl, separatorViewNewRoundedBackgroundColor);
            this.nameText.setOnClickListener(nameClickListener);
            this.profileThumb.setOnClickListener(followClickListener);
        }
        // Worked case: a non-empty title with isNewMark true gives true, so separatorView shows. A
        // title that counts as empty forces false, whatever isNewMark returns.
        if ((dirtyFlags & 0x1084L) != 0) {

            ViewStyles.setVisible(this.separatorView, itemNewMark);

        }
        if ((dirtyFlags & 0x102dL) != 0) {

            ImageBindingAdapter.loadImage(this.badgeImage, itemEventThumbnailUrl, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        // verifiedIcon is non-null here only if a profile exists and findByName matched its
        // verified type.
        if ((dirtyFlags & 0x100cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.nameText, verifiedIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, levelTextString);
            this.levelText.setVisibility(levelAreaVisible2);
            this.levelArea.setVisibility(levelAreaVisible2);
        }
        // Besides the shared item and profile bits, this reacts only to field 32 (0x400).
        if ((dirtyFlags & 0x140cL) != 0) {

            TextViewBindingAdapter.setTextColors(this.nameText, userProfilenameColor);
        }
        if ((dirtyFlags & 0x180cL) != 0) {
            // read user.userTitle
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, userLevelString);
        }
        // The bio is refreshed when the item or its title changes.
        if ((dirtyFlags & 0x1084L) != 0) {
            TextViewBindingAdapter.setText(this.bioText, itemEventBody);
            ViewStyles.setVisible(this.bioText, itemEventBodyNotEmpty);
        }
        if ((dirtyFlags & 0x130cL) != 0) {

            // The URL and GIF flag are null and false without a profile; img_profile_46 and the
            // circle transform are always passed.
            ImageBindingAdapter.loadImage(this.profileThumb, userUserTitle, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_46, userProfileImageGif);
        }
    }


    @Override
    public final void onItemClick(int sourceId, View view) {
        // Handler and item are read on each click, and nothing happens if either is null. Sources
        // 1 and 2 send the user and series to onUserClick; source 3 sends the series to
        // onSeriesClick.
        switch (sourceId) {
            case 1: {
                PickSeriesClickListener handler = this.handler;

                MootPickSeriesBinder item = this.item;

                boolean handler1 = (handler) != null;

                boolean item1 = (item) != null;

                if (handler1) {
                    if (item1) {
                        UserProfile userProfile1 = item.getUser();

                        MootPickSeries itemSeries1 = item.getSeries();

                        handler.onUserClick(view, userProfile1, itemSeries1);
                    }
                }

                break;
            }
            case 2: {
                PickSeriesClickListener handler1 = this.handler;

                MootPickSeriesBinder item1 = this.item;

                boolean handler2 = (handler1) != null;

                boolean item2 = (item1) != null;

                if (handler2) {
                    if (item2) {
                        UserProfile userProfile2 = item1.getUser();

                        MootPickSeries itemSeries2 = item1.getSeries();

                        handler1.onUserClick(view, userProfile2, itemSeries2);
                    }
                }

                break;
            }
            case 3: {
                PickSeriesClickListener handler2 = this.handler;

                MootPickSeriesBinder item2 = this.item;

                boolean handler3 = (handler2) != null;

                boolean item3 = (item2) != null;

                if (handler3) {
                    if (item3) {
                        MootPickSeries itemSeries3 = item2.getSeries();

                        handler2.onSeriesClick(view, itemSeries3);
                    }
                }

                break;
            }
        }
    }
}
