/*
 * Binds a profile toolbar model to its views. The model's profile supplies the photo, badge, name
 * text and name colors, and the model itself gives the name's font, end drawable color and line
 * width. Setters and observed property changes OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings takes and clears those bits, then re-reads and re-applies only the values each
 * bit touches. The model, its profile and the profile's badge are observed under local field ids
 * 2, 1 and 0, and a click on the root layout goes to the handler with the profile.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ViewToolbarProfileBindingImpl extends ViewToolbarProfileBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Both null, so mapBindings gets no included layouts and no id lookup table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // variables
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.ImageView badgeImage;
    // OnClickListener
    private final android.view.View.OnClickListener callback;

    /**
     * Looks up the four views under root (index 0 layout, 1 profile image, 2 badge image, 3 name
     * text) and passes them to the private constructor.
     */
    public ViewToolbarProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewToolbarProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: badge (0), profile (1) and model (2), matching
        // onFieldChange's cases.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[1]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
        );

        // The badge image has no public field; only this class keeps and binds it.
        this.badgeImage = (android.widget.ImageView) bindings[2];
        this.badgeImage.setTag(null);

        this.profileImage.setTag(null);
        this.nameText.setTag(null);
        this.layout.setTag(null);
        // Links root to this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        callback = new ItemClickListener(this, 1);
        // Marks everything stale, so the first rebind sets every view and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1000 is set, and every mask tested in executeBindings includes it, so
            // this one bit forces a full pass.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change was recorded that executeBindings has not applied
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this layout has no such variable; a value
        // of the wrong type fails the cast.
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarListener) variable);
        } else if (306 == variableId) {
            setModel((com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setHandler(com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 0x8 is in no mask that executeBindings tests, so a new handler changes no view;
            // onItemClick reads this.handler when the click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setModel(com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarModel Model) {
        // Moves observation to the new model under local id 2 before the field is replaced, so its
        // later property changes reach onFieldChange; a null model drops observation.
        updateRegistration(2, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a bit was marked and a rebind is needed; an unknown
        // local id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelBadge((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
            case 1:
                return onChangeModelProfile((com.peldatia.android.api.service.bang.entity.user.BaseUserProfile) object, fieldId);
            case 2:
                return onChangeModel((com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelBadge(com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge Badge, int fieldId) {
        // A whole-badge change sets 0x1, the same bit as the profile's property 22, and property
        // 19 sets 0x10; both fall in mask 0x1017, so the small badge image is reloaded.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelProfile(com.peldatia.android.api.service.bang.entity.user.BaseUserProfile Profile, int fieldId) {
        // Each property id picks the views to redo: 16 and 50 the photo (0x1066), 47 the name text
        // (0x1086), 32 the name colors (0x1106) and 22 the badge (0x1017); a whole-profile change
        // sets 0x2, which is in all of these masks.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarModel Model, int fieldId) {
        // A whole-model change sets 0x4, which is in every read mask; 125 sets 0x2 so all
        // profile-based views refresh, 368 and 183 redo the end drawable (0x1604), and 371 the
        // font (0x1804).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 125) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 368) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 183) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 371) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change arriving mid-bind sets new
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        com.peldatia.android.moot.customview.CustomStyleTextView.TextFontStyle modelProfile = null;
        java.lang.String aosSmallImage = null;
        // Fields are copied to locals so a setter running meanwhile cannot swap them partway
        // through.
        com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarListener handler = this.handler;
        int[] profileNameColor = null;
        java.lang.String userName = null;
        int modelVipBackgroundColor = 0;
        com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarModel model = this.model;
        java.lang.String profileImageUrl = null;
        boolean profileIsProfileImageGif = false;
        float modelLineWidth = 0f;
        com.peldatia.android.api.service.bang.entity.user.BaseUserProfile modelTextStyle = null;
        com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge modelTextStyleBadge = null;

        // 0x1ff7 is every bit except the handler's 0x8, so when only the handler changed, nothing
        // is read and no view is touched.
        if ((dirtyFlags & 0x1ff7L) != 0) {
            // read model

            if ((dirtyFlags & 0x1804L) != 0) {

                // With a null model the locals keep their defaults (null, 0, false), and those
                // defaults are still passed to the views below.
                if (model != null) {
                    // read model.profile
                    modelProfile = model.getTextStyle();
                }
            }
            if ((dirtyFlags & 0x1604L) != 0) {

                if (model != null) {
                    // read model.lineWidth
                    modelLineWidth = model.getLineWidth();
                    // read model.backgroundColor
                    modelVipBackgroundColor = model.getBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x11f7L) != 0) {

                if (model != null) {
                    // read model.textStyle
                    modelTextStyle = model.getProfile();
                }
                // Re-registers the profile under local id 1 on each read, so a replaced profile is
                // observed instead of the old one and a null profile drops observation.
                updateRegistration(1, modelTextStyle);


                // Example: profile property 47 alone sets 0x80. 0x80 & 0x11f7 is non-zero, so the
                // profile is re-read, and 0x80 & 0x1086 matches, so the name text is re-read and
                // set. 0x1066 and 0x1106 do not match, so the photo and colors are left alone.
                if ((dirtyFlags & 0x1066L) != 0) {

                    if (modelTextStyle != null) {
                        // read model.textStyle.profileImageUrl
                        profileImageUrl = modelTextStyle.getProfileImageUrl();
                        // read model.textStyle.isProfileImageGif
                        profileIsProfileImageGif = modelTextStyle.isProfileImageGif();
                    }
                }
                if ((dirtyFlags & 0x1106L) != 0) {

                    if (modelTextStyle != null) {
                        // read model.textStyle.profileNameColor
                        profileNameColor = modelTextStyle.getProfileNameColor();
                    }
                }
                if ((dirtyFlags & 0x1017L) != 0) {

                    if (modelTextStyle != null) {
                        // read model.textStyle.badge
                        modelTextStyleBadge = modelTextStyle.getBadge();
                    }
                    // Same for the badge under local id 0; a null profile or badge leaves
                    // aosSmallImage null and unregisters the badge.
                    updateRegistration(0, modelTextStyleBadge);


                    if (modelTextStyleBadge != null) {
                        // read model.textStyle.badge.aosSmallImage
                        aosSmallImage = modelTextStyleBadge.getAosSmallImage();
                    }
                }
                if ((dirtyFlags & 0x1086L) != 0) {

                    if (modelTextStyle != null) {
                        // read model.textStyle.userName
                        userName = modelTextStyle.getUserName();
                    }
                }
            }
        }

        if ((dirtyFlags & 0x1017L) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.badgeImage, aosSmallImage, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x1066L) != 0) {

            // Loads the photo as a circle, with img_profile_32 as the fallback drawable and the
            // GIF flag passed through.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImage, profileImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, R.drawable.img_profile_32, profileIsProfileImageGif);
        }
        if ((dirtyFlags & 0x1086L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.nameText, userName);
        }
        if ((dirtyFlags & 0x1106L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.nameText, profileNameColor);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFont(this.nameText, modelProfile);
        }
        if ((dirtyFlags & 0x1604L) != 0) {

            // With a null model, both the color and the width passed are 0.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(this.nameText, modelVipBackgroundColor, modelLineWidth);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            // Set only on a full invalidation; the same listener object is reused for every later
            // pass.
            this.layout.setOnClickListener(callback);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarListener handler = this.handler;
        // model
        com.peldatia.android.moot.feature.toolbar.profile.ProfileToolbarModel model = this.model;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.textStyle
        com.peldatia.android.api.service.bang.entity.user.BaseUserProfile modelTextStyle = null;


        // The click reaches the handler only when both the handler and the model are set;
        // otherwise it is dropped.
        handlerJavaLangObjectNull = (handler) != (null);
        modelJavaLangObjectNull = (model) != (null);
        if (handlerJavaLangObjectNull) {


            if (modelJavaLangObjectNull) {

                // Read at click time, so the handler gets the profile the model holds now
                // (possibly null), not the one last bound.
                modelTextStyle = model.getProfile();

                handler.onProfileClick(callbackArg_0, modelTextStyle);
            }
        }
    }
}
