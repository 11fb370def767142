/*
 * Binds a row with a circular cutout image, a profile image, a nickname and a clickable title to
 * an EmptyAnswerBinder, and sends title taps to a QnaEmptyAnswerClickListener. Setters mark bits
 * in mDirtyFlags and request a rebind, and executeBindings takes and clears the bits under the
 * lock before updating views. The title gets its click listener and rounded background on each
 * full invalidation, while the images and nickname refresh whenever the binder is replaced. Taps
 * return through an ItemClickListener into onItemClick, which hands the view and current binder to
 * the handler.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.EmptyAnswerBinder;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaEmptyAnswerClickListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class QnaEmptyAnswerBinding extends QnaBinderBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // The description view is located through this id map into slot 5 and, unlike the other
        // views, its tag is left unchanged.
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.desc, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private final com.peldatia.android.moot.customview.image.ProfileImageView mCutoutImage;
    private final android.view.View.OnClickListener mClickListener;

    /**
     * Dirty bits: 0x1 means whole-object change on the observed qna item, 0x2 handler replaced,
     * 0x4 binder replaced, and 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public QnaEmptyAnswerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private QnaEmptyAnswerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 5 go to the base class views, and slots 0 and 1 to the root and cutout image
        // kept here; one local field slot is reserved for observation.
        super(bindingComponent, root, 1
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[2]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
        );
        this.mTitle.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mCutoutImage = (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[1];
        this.mCutoutImage.setTag(null);
        this.mProfileImage.setTag(null);
        this.mNickname.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only 0x8, which both the title mask and the 0xc profile mask include, so
                // the first pass sets every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (410 == variableId) {
            setHandler((QnaEmptyAnswerClickListener) variable);
        }
        else if (113 == variableId) {
            setItem((EmptyAnswerBinder) variable);
        }
        else if (241 == variableId) {
            setQnaItem((ToggleState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(QnaEmptyAnswerClickListener Handler) {
        // Only bit 0x2 is set and no view depends on it; the handler is read at click time.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    /**
     * The binder is stored in mBinder, and bit 0x4 makes the next pass reload both images and the
     * nickname.
     */
    public void setItem(EmptyAnswerBinder Item) {
        this.mBinder = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    /**
     * Stores the reference without touching the dirty flags or requesting a rebind.
     */
    public void setQnaItem(ToggleState QnaItem) {
        this.mQnaItem = QnaItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQnaItem((ToggleState) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change is recorded, as bit 0x1; any other property id returns false and
     * schedules nothing.
     */
    private boolean onChangeQnaItem(ToggleState QnaItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binderGetImageUrl = null;
        java.lang.String binderGetUserName = null;
        java.lang.String binderGetThumbUrl = null;
        boolean binderIsOwner = false;
        boolean binderShow = false;
        QnaEmptyAnswerClickListener handler = this.mHandler;
        EmptyAnswerBinder binder = this.mBinder;

        // The binder is read only when it is new or on full invalidation, and only if it is
        // non-null. Otherwise the defaults stand, so a null binder passes null image urls and
        // nickname text and hides the profile image and nickname.
        if ((dirtyFlags & 0xcL) != 0 && binder != null) {
                // read binder.imageUrl
                binderGetImageUrl = binder.getProfileImage();
                // read binder.isOwnProfile()
                binderIsOwner = binder.isOwnProfile();
                // read binder.show
                binderShow = binder.isLoggedIn();
                // read binder.thumbUrl
                binderGetThumbUrl = binder.getProfileImage();
                // read binder.userName
                binderGetUserName = binder.getEmptyProfileName();
        }
        if ((dirtyFlags & 0x8L) != 0) {
                this.mTitle.setOnClickListener(mClickListener);
                // Resource lookups go through the title's own Resources, so the dimension and
                // color resolve for its context.
                ViewStyles.setRoundedBackground(this.mTitle, 0f, 0, this.mTitle.getResources().getDimension(R.dimen.dp100), null, null, getColorFromResource(this.mTitle, R.color.achievement_coupon_left_bg));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                ImageBindingAdapter.loadImage(this.mCutoutImage, binderGetImageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE);
                ViewStyles.setVisible(this.mProfileImage, binderShow);
                // Both images load the same getProfileImage url; this one also passes a fallback
                // drawable and the isOwnProfile flag.
                ImageBindingAdapter.loadImage(this.mProfileImage, binderGetThumbUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_36, binderIsOwner);
                TextViewBindingAdapter.setText(this.mNickname, binderGetUserName);
                ViewStyles.setVisible(this.mNickname, binderShow);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_1, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        QnaEmptyAnswerClickListener handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // binder
        EmptyAnswerBinder binder = mBinder;


        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // A tap with no handler set is dropped, and the binder is passed as is, even when null.
        // The callback id is not checked because this binding creates only one listener.
        if (handlerJavaLangObjectNull) {


            handler.onEmptyAnswerClick(callbackArg_0, binder);
        }
    }
}
