/*
 * Binds a ProfileImageViewModel's image list, sizes and colors, plus an online status, onto a
 * layout of up to four circular avatar images, a divider and two rows. Each setter stores its
 * value, sets a bit in dirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and applies only the view updates they cover. Bit 0x1 marks the
 * profile, 0x2 the online status and 0x4 a full invalidation, so mask 0x5 means "profile or
 * everything" and 0x6 means "status or everything".
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.peldatia.android.api.service.bang.entity.user.BaseUserNoProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.List;

public class ViewGroupProfileBindingImpl extends ViewGroupProfileBinding {

    /**
     * Both are null: there are no included layouts and no id-based entries, so mapBindings
     * resolves all seven views without extra lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout firstLayout;
    private final LinearLayout secondLayout;
    private final ImageView firstImage;
    private final ImageView secondImage;
    private final ProfileImageView profileImage;
    private final View divider;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * binding pass runs.
     */
    private long dirtyFlags = -1;

    public ViewGroupProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array; the private constructor reads indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private ViewGroupProfileBindingImpl(DataBindingComponent bindingComponent,
                                        View root,
                                        Object[] bindings) {
        // One local field is reserved for the observed profile (slot 0 in setProfile), and index 6
        // is passed up as backgroundImage.
        super(bindingComponent, root, 1,
                (ImageView) bindings[6]);
        this.firstLayout = (LinearLayout) bindings[0];
        // Each captured view's tag is reset to null; the root instead receives the binding's own
        // tag through setRootTag.
        this.firstLayout.setTag(null);
        this.secondLayout = (LinearLayout) bindings[1];
        this.secondLayout.setTag(null);
        this.firstImage = (ImageView) bindings[2];
        this.firstImage.setTag(null);
        this.secondImage = (ImageView) bindings[3];
        this.secondImage.setTag(null);
        this.profileImage = (ProfileImageView) bindings[4];
        this.profileImage.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.backgroundImage.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply every view, including setEnableCutout, which
        // runs only when bit 0x4 is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone satisfies both masks 0x5 and 0x6, so every branch
            // of executeBindings runs.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, including bits set by setters whose rebind has not
            // executed yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than these two leave both variables untouched and return false, so the caller
        // can see the variable was not handled.
        if (141 == variableId) {
            setOnlineStatus((BaseUserNoProfile.OnlineStatus) variable);
        } else if (306 == variableId) {
            setProfile((GroupProfileView.ProfileImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnlineStatus(BaseUserNoProfile.OnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setProfile(GroupProfileView.ProfileImageViewModel profile) {
        // Puts the new model into observed slot 0 first, so later notifications from it reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, profile);
        this.profile = profile;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProfile((GroupProfileView.ProfileImageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfile(GroupProfileView.ProfileImageViewModel profile, int fieldId) {
        // Only whole-object notifications mark the profile dirty; a notification for a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter firing during this pass sets its
        // bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseUserNoProfile.OnlineStatus onlineStatus = this.onlineStatus;
        GroupProfileView.ProfileImageViewModel profile = this.profile;
        // Stays 0 when the status is null or when neither bit 0x2 nor 0x4 is pending.
        int onlineStatusColor = (dirtyFlags & 0x6L) != 0 && onlineStatus != null ? onlineStatus.getColor() : 0;
        long profileFlags = dirtyFlags & 0x5L;
        String secondImageUrl = null;
        int imageSize;
        boolean hasFourImages;
        boolean isThreeImages;
        ImageLoader.ImageSize image1Size;
        int spacing;
        boolean isTwoImages;
        boolean isThreeThumbnails;
        List<String> imageUrls;
        int splitLineColor;
        boolean hasOneImage;
        boolean hasThreeImages;
        boolean hasTwoImages;
        int profileImageBackgroundResourceId;
        int dividerSize;

        // When neither the profile bit nor the full-invalidate bit is set, the else branch zeroes
        // every derived value, and the profile views below are left untouched.
        if (profileFlags != 0) {
            boolean isSingleImage;
            if (profile != null) {
                // read profile.imageSize
                imageSize = profile.getImageSize();
                // read profile.backgroundColor
                splitLineColor = profile.getBackgroundColor();
                // read profile.imageUrls
                imageUrls = profile.getImageUrls();
                // read profile.placeholderRes
                profileImageBackgroundResourceId = profile.getPlaceholderRes();
                // read profile.spacing
                spacing = profile.getSpacing();
                // read profile.isSingleImage()
                isSingleImage = profile.isSingleImage();
            } else {
                // A null profile yields zero sizes and no urls, so every image view is hidden and
                // every load receives a null url.
                imageUrls = null;
                isSingleImage = false;
                imageSize = 0;
                splitLineColor = 0;
                profileImageBackgroundResourceId = 0;
                spacing = 0;
            }
            if (profileFlags != 0) {
                if (isSingleImage) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

            int typedImageListSize;
            int thumbnailImageListSize;
            if (imageUrls != null) {
                // read size(imageUrls)
                typedImageListSize = imageUrls.size();
                thumbnailImageListSize = imageUrls.size();
            } else {
                typedImageListSize = 0;
                thumbnailImageListSize = 0;
            }

            int spacingSquare2Square = spacing * 3;
            // A single-image profile loads its main image at SQUARE_SMALL; every other case loads
            // at SQUARE_THUMB.
            image1Size = isSingleImage ? ImageLoader.ImageSize.SQUARE_SMALL : ImageLoader.ImageSize.SQUARE_THUMB;
            // Example with three urls: hasOne, hasTwo, hasThree and isThree are true, hasFour and
            // isTwo are false, and isThreeThumbnails is true. profileImage, backgroundImage,
            // secondLayout and firstImage show, while secondImage and the divider stay hidden.
            hasOneImage = typedImageListSize >= 1;
            hasFourImages = typedImageListSize >= 4;
            isThreeImages = typedImageListSize == 3;
            hasThreeImages = typedImageListSize >= 3;
            hasTwoImages = typedImageListSize >= 2;
            isTwoImages = thumbnailImageListSize == 2;
            isThreeThumbnails = thumbnailImageListSize == 3;

            // Integer division: with spacing 5 this gives 15 / 2 = 7.
            int imageMarginSpacingSquare2Square = spacingSquare2Square / 2;

            // These branch bits live only in the local copy. Each list index read below needs its
            // bit, and the bit needs the list to be long enough, so get(3) never runs with fewer
            // than four urls.
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasOneImage) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasFourImages) {
                    dirtyFlags |= 0x400L | 0x10000L;
                } else {
                    dirtyFlags |= 0x200L | 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isThreeImages) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasThreeImages) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasTwoImages) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isTwoImages) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isThreeThumbnails) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // Example: imageSize 40 and spacing 4 give 40 + 12 / 2 = 46, used for both the width
            // and the height of the divider.
            dividerSize = imageSize + imageMarginSpacingSquare2Square;
        } else {
            imageUrls = null;
            image1Size = null;
            isTwoImages = false;
            hasFourImages = false;
            spacing = 0;
            imageSize = 0;
            isThreeThumbnails = false;
            splitLineColor = 0;
            profileImageBackgroundResourceId = 0;
            isThreeImages = false;
            hasOneImage = false;
            hasThreeImages = false;
            hasTwoImages = false;
            dividerSize = 0;
        }

        long bindFlags = dirtyFlags & 0x5L;
        int layoutHeight;
        int secondImageLayoutBottomMargin;
        int secondImageLayoutTopMargin;
        if (bindFlags != 0) {
            // Equals imageSize only for exactly two urls; otherwise 0 is passed to setLayoutHeight
            // for both profileImage and backgroundImage.
            layoutHeight = isTwoImages ? imageSize : 0;
            // The second row gets a bottom margin of spacing for four or more urls, and a top
            // margin of spacing for exactly three.
            secondImageLayoutBottomMargin = hasFourImages ? spacing : 0;
            secondImageLayoutTopMargin = isThreeImages ? spacing : 0;
        } else {
            layoutHeight = 0;
            secondImageLayoutBottomMargin = 0;
            secondImageLayoutTopMargin = 0;
        }
        // Set only when bit 0x100000 is pending, that is, for exactly three urls; with spacing 4,
        // profileImage gets a right padding of 2.
        int halfSpacing = (dirtyFlags & 0x100000L) != 0 ? spacing / 2 : 0;
        // Url index 0 goes to profileImage, 1 to backgroundImage, 2 to firstImage and 3 to
        // secondImage.
        String image1Url = (dirtyFlags & 0x10L) != 0 && imageUrls != null ? imageUrls.get(0) : null;
        String image2Url = (dirtyFlags & 0x100L) != 0 && imageUrls != null ? imageUrls.get(2) : null;
        String image3Url = (dirtyFlags & 0x10000L) != 0 && imageUrls != null ? imageUrls.get(3) : null;
        String image4Url = (dirtyFlags & 0x4000L) != 0 && imageUrls != null ? imageUrls.get(1) : null;
        int profileImagePaddingRight;
        if (bindFlags != 0) {
            // Repeats the length checks, so a view whose slot has no url receives a null url.
            if (!hasOneImage) {
                image1Url = null;
            }
            if (!hasThreeImages) {
                image2Url = null;
            }
            if (!hasTwoImages) {
                image4Url = null;
            }
            // secondImageUrl stays null unless the list holds four or more urls.
            if (hasFourImages) {
                secondImageUrl = image3Url;
            }
            profileImagePaddingRight = isThreeThumbnails ? halfSpacing : 0;
        } else {
            image4Url = null;
            image1Url = null;
            image2Url = null;
            profileImagePaddingRight = 0;
        }
        if (bindFlags != 0) {
            ViewStyles.setVisible(secondLayout, hasThreeImages);
            ViewStyles.setTopMargin(secondLayout, (float) secondImageLayoutTopMargin);
            ViewStyles.setBottomMargin(secondLayout, (float) secondImageLayoutBottomMargin);
            ViewStyles.setVisible(firstImage, hasThreeImages);
            // All four loads use the circle transform and the profile's placeholder resource; only
            // profileImage varies its size, through image1Size.
            ImageBindingAdapter.loadImage(firstImage, image2Url, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, profileImageBackgroundResourceId, true);
            ViewStyles.setLeftMargin(secondImage, (float) spacing);
            ViewStyles.setVisible(secondImage, hasFourImages);
            ImageBindingAdapter.loadImage(secondImage, secondImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, profileImageBackgroundResourceId, true);
            ViewStyles.setLayoutHeight(profileImage, layoutHeight);
            ViewStyles.setPaddingRight(profileImage, profileImagePaddingRight);
            ViewStyles.setVisible(profileImage, hasOneImage);
            ImageBindingAdapter.loadImage(profileImage, image1Url, image1Size, ImageLoader.Transform.CIRCLE, profileImageBackgroundResourceId, true);
            ViewStyles.setVisible(divider, isTwoImages);
            ViewStyles.setLayoutSize(divider, dividerSize, dividerSize);
            ViewStyles.setLayoutHeight(backgroundImage, layoutHeight);
            ViewStyles.setVisible(backgroundImage, hasTwoImages);
            ImageBindingAdapter.loadImage(backgroundImage, image4Url, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, profileImageBackgroundResourceId, true);
            // setBackgroundTintList exists from API 21, so on older builds the divider keeps its
            // untinted background.
            if (getBuildSdkInt() >= 21) {
                divider.setBackgroundTintList(Converters.convertColorToColorStateList(splitLineColor));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on a status change or a full invalidation, independent of the profile bits.
            this.profileImage.setCircleColor(onlineStatusColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidation; profile and status changes never touch the cutout.
            this.profileImage.setEnableCutout(false);
        }
    }
}
