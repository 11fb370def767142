/*
 * Binds the drawer menu's profile area: a profile picture, name, post and follower count texts, a
 * total count, and two layouts of which only one is visible depending on the state's active flag.
 * A DrawerMenuState is observed in local slot 0, and a DrawerMenuListener is stored for clicks.
 * Setters and onFieldChange OR bits into dirtyFlags under the lock and request a rebind.
 * executeBindings snapshots and clears the bits, reads the state, and updates the views per mask;
 * it attaches the three click listeners and the status-bar top margin only on the first pass.
 * Clicks come back to onItemClick, which calls the listener.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomEllipsizeTextView;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.DrawerMenuLayout;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ViewDrawerMenuBindingImpl extends ViewDrawerMenuBinding implements ItemClickListener.ItemClickCallback {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIntArray;

    static {
        sparseIntArray = new SparseIntArray();
        // These views are found by id at indices 11 to 14. They are passed to the base
        // constructor, but unlike indices 0 to 10 their tags are not cleared.
        sparseIntArray.put(R.id.layout_drawer_menu_profile_image_login, 11);
        sparseIntArray.put(R.id.layout_drawer_menu_profile_post_write, 12);
        sparseIntArray.put(R.id.layout_drawer_menu_profile_comment_write, 13);
        sparseIntArray.put(R.id.divider2, 14);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 8.
     */
    private long dirtyFlags = -1;
    private final LinearLayout profileLayout;
    private final LinearLayout commentLayout;
    private final View divider;
    private final ConstraintLayout writeLayout;
    private final android.view.View.OnClickListener postClickListener;
    private final View.OnClickListener profileClickListener;
    private final View.OnClickListener commentClickListener;

    public ViewDrawerMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the array size, covering indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, sparseIntArray));
    }

    private ViewDrawerMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives a single observation slot, used by the menu state.
        super(bindingComponent, root, 1
                , (View) bindings[7]
                , (View) bindings[14]
                , (ImageView) bindings[4]
                , (CustomStyleTextView) bindings[8]
                , (CustomStyleTextView) bindings[6]
                , (ImageView) bindings[3]
                , (ImageView) bindings[11]
                , (CustomEllipsizeTextView) bindings[5]
                , (CustomStyleTextView) bindings[13]
                , (CustomStyleTextView) bindings[12]
                , (CustomStyleTextView) bindings[9]
        );
        // These calls clear the tags mapBindings used to locate the views at indices 0 to 10.
        separatorView.setTag(null);
        iconImage.setTag(null);
        titleText.setTag(null);
        arrowImage.setTag(null);
        subtitleText.setTag(null);
        descriptionText.setTag(null);
        extraText.setTag(null);
        profileLayout = (LinearLayout) bindings[0];
        profileLayout.setTag(null);
        commentLayout = (LinearLayout) bindings[1];
        commentLayout.setTag(null);
        divider = (View) bindings[10];
        divider.setTag(null);
        writeLayout = (ConstraintLayout) bindings[2];
        writeLayout.setTag(null);
        setRootTag(root);
        // listeners
        profileClickListener = new ItemClickListener(this, 3);
        postClickListener = new ItemClickListener(this, 1);
        commentClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is part of every mask in executeBindings (13, 9 and 8), so the next pass refreshes
            // all views and attaches the listeners.
            dirtyFlags = 8;
        }
        super.requestRebind();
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
        if (410 == variableId) {
            setClickListener((DrawerMenuLayout.DrawerMenuListener) variable);
        } else if (306 == variableId) {
            setItem((DrawerMenuLayout.DrawerMenuState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(DrawerMenuLayout.DrawerMenuListener clickListener) {
        // Bit 2 appears in no mask of executeBindings, so setting the listener changes no view;
        // clicks read mDrawerBinding when they happen.
        this.mDrawerBinding = clickListener;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(DrawerMenuLayout.DrawerMenuState item) {
        // Registering slot 0 before storing moves observation to the new state; a null state drops
        // it.
        updateRegistration(0, item);
        this.mMenuBinding = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((DrawerMenuLayout.DrawerMenuState) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(DrawerMenuLayout.DrawerMenuState item, int fieldId) {
        // A whole-state change sets 1, which masks 13 and 9 both include, so every field is
        // re-read.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final DrawerMenuLayout.DrawerMenuListener drawerBinding = mDrawerBinding;
        final DrawerMenuLayout.DrawerMenuState menuBinding = mMenuBinding;

        String subtitleTextMenuBindingPostCountText = null;
        String subtitleTextMenuBindingName = null;
        String descriptionTextMenuBindingFollowerCountText = null;
        long stringValueOfMenuBindingTotalCount = 0;
        String extraTextMenuBindingTotalCount = null;
        boolean menuBindingIsLoginObjectFalse = false;
        String titleTextMenuBindingStatusMessage = null;
        String iconImageMenuBindingImageUrl = null;
        boolean menuBindingIsLogin = false;

        // Example: if only bit 4 is set, 4 & 13 passes but 4 & 9 fails, so only the total count is
        // re-read. The other locals keep their null or false defaults, and no block that uses them
        // runs.
        if ((dirtyFlags & 13) != 0) { // 1101

            if ((dirtyFlags & 9) != 0) { // 1001
                if (menuBinding != null) {
                    // read menuBinding.postCountText
                    subtitleTextMenuBindingPostCountText = menuBinding.getPostCountText();
                    // read menuBinding.name
                    subtitleTextMenuBindingName = menuBinding.getName();
                    // read menuBinding.followerCountText
                    descriptionTextMenuBindingFollowerCountText = menuBinding.getFollowerCountText();
                    // read menuBinding.isLogin
                    menuBindingIsLogin = menuBinding.getActive();
                    // read menuBinding.statusMessage
                    titleTextMenuBindingStatusMessage = menuBinding.getStatusMessage();
                    // read menuBinding.imageUrl
                    iconImageMenuBindingImageUrl = menuBinding.getImageUrl();
                }

                if ((dirtyFlags & 9) != 0) { // 1001
                    // read !menuBinding.isLogin
                    menuBindingIsLoginObjectFalse = !menuBindingIsLogin;
                }
            }

            // read menuBinding.totalCount
            stringValueOfMenuBindingTotalCount = menuBinding != null
                    ? menuBinding.getTotalCount()
                    : 0;
            // read String.valueOf(menuBinding.totalCount)
            extraTextMenuBindingTotalCount = String.valueOf(
                    stringValueOfMenuBindingTotalCount);
        }

        int layoutDrawerMenuProfileLayoutTopMarginAndroidDimenDrawerMenuStatusBarHeight = 0;
        if ((dirtyFlags & 8) != 0) { // 1000

            // read ScreenUtil.getInstance().getStatusBarHeight()
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            // Without a ScreenUtil instance the top margin stays 0.
            if (screenUtil != null) {
                layoutDrawerMenuProfileLayoutTopMarginAndroidDimenDrawerMenuStatusBarHeight = screenUtil
                        .getStatusBarHeight();
            }
        }

        // Mask 8 is set only by invalidateAll, so the fixed separator background, the status-bar
        // margin and the three listeners are applied once, not on later state changes.
        if ((dirtyFlags & 8) != 0) {
            ViewStyles.setRoundedBackground(this.separatorView, 0.0F, 0,
                    separatorView.getResources().getDimension(R.dimen.dp10),
                    null, null, getColorFromResource(separatorView,
                            R.color.side_bar_profile_divider));
            com.peldatia.android.moot.util.binding.ViewStyles
                    .setTopMargin(this.profileLayout,
                            (float) layoutDrawerMenuProfileLayoutTopMarginAndroidDimenDrawerMenuStatusBarHeight);
            // Clicks on commentLayout reach case 1, clicks on divider reach case 3, and clicks on
            // writeLayout reach case 2 of onItemClick.
            this.commentLayout.setOnClickListener(postClickListener);
            this.divider.setOnClickListener(profileClickListener);
            this.writeLayout.setOnClickListener(commentClickListener);
        }
        if ((dirtyFlags & 9) != 0) {
            // iconImage and arrowImage both load the state's image URL; arrowImage is also cropped
            // to a circle and has a placeholder.
            ImageBindingAdapter.loadImage(this.iconImage, iconImageMenuBindingImageUrl,
                    ImageLoader.ImageSize.SQUARE_THUMB);
            // titleText shows the follower count, subtitleText the name, and descriptionText the
            // post count.
            TextViewBindingAdapter.setText(this.titleText, descriptionTextMenuBindingFollowerCountText);
            ImageBindingAdapter.loadImage(this.arrowImage,
                    iconImageMenuBindingImageUrl,
                    ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R
                            .drawable.img_profile_32);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextMenuBindingName);
            TextViewBindingAdapter.setText(this.descriptionText, subtitleTextMenuBindingPostCountText);
            // The active flag picks exactly one layout: false shows commentLayout, and true shows
            // writeLayout.
            ViewStyles.setVisible(this.commentLayout, menuBindingIsLoginObjectFalse);
            ViewStyles.setVisible(this.writeLayout, menuBindingIsLogin);
        }
        if ((dirtyFlags & 13) != 0) {
            // Mask 13 covers a field-27 change as well as any whole-state change, so the total
            // count stays current in both cases.
            TextViewBindingAdapter.setText(this.extraText, extraTextMenuBindingTotalCount);
        }
    }

    @Override
    public final void onItemClick(int id, View object) {
        // The listener and state are read at click time, not captured when the listeners were
        // attached.
        switch (id) {
            // Cases 1 and 2 both close the menu through the listener, and do nothing when no
            // listener is set.
            case 1: {
                DrawerMenuLayout.DrawerMenuListener drawerBinding = mDrawerBinding;
                // read drawerBinding != null
                if (drawerBinding != null) {
                    // read drawerBinding.onMenuClosed()
                    drawerBinding.onMenuClosed();
                }
                break;
            }
            case 2: {
                DrawerMenuLayout.DrawerMenuListener drawerBinding = mDrawerBinding;
                // read drawerBinding != null
                if (drawerBinding != null) {
                    // read drawerBinding.onMenuClosed()
                    drawerBinding.onMenuClosed();
                }
                break;
            }
            case 3: {
                DrawerMenuLayout.DrawerMenuListener drawerBinding = mDrawerBinding;
                DrawerMenuLayout.DrawerMenuState menuBinding = mMenuBinding;
                // read drawerBinding != null and menuBinding != null
                if (drawerBinding != null && menuBinding != null) {
                    // read drawerBinding.onMenuItemClick(view, menuBinding.totalCount)
                    drawerBinding.onMenuItemClick(object, menuBinding.getTotalCount());
                }
                break;
            }
            default:
                break;
        }
    }
}
