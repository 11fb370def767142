/*
 * Binds the sign-up profile layout. The constructor takes sixteen views from the inflated layout,
 * hands fourteen to the base class and keeps the image and content containers itself, then marks a
 * full rebind. Whenever bit 0x2 is pending, executeBindings applies only styling derived from the
 * screen: a minimum height for the content container and rounded backgrounds for the title and
 * save texts. The presenter is stored but takes no part in binding, and there are no observable
 * fields.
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

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class FragSignupProfileBindingImpl extends FragSignupProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 15 are found by view id. Slots 0 to 3 come from binding tags in the layout.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.image_area, 5);
        sViewsWithIds.put(R.id.frag_profile_iv, 6);
        sViewsWithIds.put(R.id.frag_profile_edit_iv, 7);
        sViewsWithIds.put(R.id.content_area, 8);
        sViewsWithIds.put(R.id.profile_name_edit, 9);
        sViewsWithIds.put(R.id.delete_button, 10);
        sViewsWithIds.put(R.id.profile_name_edit_error, 11);
        sViewsWithIds.put(R.id.profile_bio_edit, 12);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_edit_text_length_tv, 13);
        sViewsWithIds.put(R.id.edit_profile_more, 14);
        sViewsWithIds.put(R.id.profile_invite_message, 15);
    }
    private final LinearLayout mImageArea;
    private final ConstraintLayout mContentArea;
    private long mDirtyFlags = -1L;

    public FragSignupProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array, one slot for each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragSignupProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[8]
                , (ImageView) bindings[10]
                , (CustomStyleTextView) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (ImageView) bindings[7]
                , (ProfileImageView) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (CustomStyleTextView) bindings[2]
                , (CustomStyleEditText) bindings[12]
                , (CustomStyleTextView) bindings[15]
                , (CustomStyleEditText) bindings[9]
                , (TextView) bindings[11]
                , (CustomStyleTextView) bindings[4]
        );
        // Clears the tags of the four views found by tag (title, save text and the two containers)
        // once mapBindings has matched them.
        titleText.setTag(null);
        mImageArea = (LinearLayout) bindings[0];
        mImageArea.setTag(null);
        mContentArea = (ConstraintLayout) bindings[1];
        mContentArea.setTag(null);
        saveText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is ever tested, so this flag stands for a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 410 goes to setPresenter. Any other id returns false so the caller knows it
        // was not handled.
        if (410 == variableId) {
            setPresenter((SignUpMenuFragment.SignUpMenuListener) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(SignUpMenuFragment.SignUpMenuListener presenter) {
        // Stores the listener without raising a dirty bit or queuing a rebind. executeBindings
        // never reads it, so no view needs refreshing.
        mPresenter = presenter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a rebind requested during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int contentAreaMinHeight = 0;
        if ((dirtyFlags & 0x2L) != 0) {

            ScreenUtil screenUtil = ScreenUtil.getInstance();
            int statusBarHeight = screenUtil != null ? screenUtil.getStatusBarHeight() : 0;
            int screenHeight = screenUtil != null ? screenUtil.getScreenLongSide() : 0;
            // getDimension returns pixels as a float, and the cast drops any fraction. Example: a
            // long side of 2340, a status bar of 63 and a toolbar_height of 144 px give 2340 − (63
            // + 144) = 2133. Without ScreenUtil the result is the negated toolbar height.
            contentAreaMinHeight = screenHeight - (statusBarHeight + (int)mContentArea.getResources().getDimension(R.dimen.toolbar_height));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Both calls share the dp25 dimension. The title passes 0 for the two leading values,
            // while the save text passes a dp1 width and a border color. getColorFromResource
            // resolves each color against that view's own context.
            ViewStyles.setRoundedBackground(titleText
                    , 0.0f
                    , 0
                    , titleText.getResources().getDimension(R.dimen.dp25)
                    , null
                    , null
                    , getColorFromResource(titleText, R.color.common_point_color_enable)
            );
            mContentArea.setMinHeight(contentAreaMinHeight);
            ViewStyles.setRoundedBackground(saveText
                    , saveText.getResources().getDimension(R.dimen.dp1)
                    , getColorFromResource(saveText, R.color.dm_open_chat_cancel_border)
                    , saveText.getResources().getDimension(R.dimen.dp25)
                    , null
                    , null
                    , getColorFromResource(saveText, R.color.TR)
            );
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes are never reported and false is returned.
        return false;
    }
}
