/*
 * Drives the edit layout from a MyInfoViewModel and a UserTagPresenterFactory. The two setters and
 * the model's change callbacks set low dirty bits under the lock and ask for a rebind.
 * executeBindings then takes those bits and derives helper bits for each null and emptiness test.
 * Only after that does it touch the save button, the user tag view and its presenter, while the
 * other mapped views are exposed as fields with no binding.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.profile.userTag.UserTagPresenterFactory;
import com.peldatia.android.moot.entity.profile.edit.MyInfoViewModel;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.List;

/**
 * Binds the bio edit layout: the tag list decides whether the save button or the user tag view is
 * visible. The bio length binds no view (the screen writes it into the counter itself).
 */
public class ViewProfileEditMyInfoBindingImpl extends ViewProfileEditMyInfoBinding  {

    /**
     * No included layouts, so mapBindings resolves every slot from this layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Views with ids but no binding expression, keyed to slots 4 through 13; slot 0 is the root
     * and slots 1 to 3 are the three tagged views.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.frag_edit_profile_bio_name_edit_tv, 4);
        VIEWS_WITH_IDS.put(R.id.frag_edit_profile_bio_title_tv, 5);
        VIEWS_WITH_IDS.put(R.id.frag_edit_profile_bio_hashtags_container_cl, 6);
        VIEWS_WITH_IDS.put(R.id.frag_edit_profile_bio_hashtags_dropdown_iv, 7);
        VIEWS_WITH_IDS.put(R.id.frag_edit_profile_bio_edit_text_length_tv, 8);
        VIEWS_WITH_IDS.put(R.id.frag_edit_prfilfe_bio_url_icon_iv, 9);
        VIEWS_WITH_IDS.put(R.id.frag_edit_prfilfe_bio_url_tv, 10);
        VIEWS_WITH_IDS.put(R.id.frag_edit_prfilfe_bio_url_edit_tv, 11);
        VIEWS_WITH_IDS.put(R.id.frag_edit_profile_bio_url_error_tv, 12);
        VIEWS_WITH_IDS.put(R.id.frag_edit_profile_bio_url_desc_vg, 13);
    }
    // views
    private final LinearLayout rootLayout;

    public ViewProfileEditMyInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }
    private ViewProfileEditMyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map by position, not by name: nameEdit takes slot 11 (the
        // frag_edit_prfilfe_bio_url_edit_tv view) and titleText takes slot 4
        // (frag_edit_profile_bio_name_edit_tv), so check VIEWS_WITH_IDS before relying on a
        // field's name. The 1 reserves one observed field, used for the view model.
        super(bindingComponent, root, 1
            , (com.peldatia.android.moot.customview.CustomStyleEditText) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.peldatia.android.moot.customview.CustomStyleEditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
            , (com.peldatia.android.moot.customview.profile.userTag.MultilineHorizontalUserTagView) bindings[2]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[12]
            );
        // The views in slots 0 to 3 are found by tag rather than by id, and their tags are reset
        // to null once they are mapped.
        this.introEdit.setTag(null);
        this.saveButton.setTag(null);
        this.userTagView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "invalidate all" bit. Every mask tested in executeBindings (0x15,
                // 0x17, 0x1f) includes it, so all branches run.
                mDirtyFlags = 0x10L;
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
        // Ids other than 203 and 306 leave both variables unchanged and return false.
        if (203 == variableId) {
            setUserTagModel((UserTagPresenterFactory) variable);
        }
        else if (306 == variableId) {
            setViewModel((MyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserTagModel(UserTagPresenterFactory UserTagModel) {
        this.userTagModel = UserTagModel;
        synchronized(this) {
            // 0x2 alone is covered only by mask 0x17, so a new factory rebinds the tag view's
            // presenter without rerunning the visibility checks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MyInfoViewModel ViewModel) {
        // Moves the observer to the new model in field slot 0, so its notifications reach
        // onFieldChange case 0 and the previous model is no longer observed.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 falls under all three masks, so a new model reruns both the visibility logic and
            // the presenter binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((MyInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(MyInfoViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // A change to the whole model is treated like a new model and sets bit 0x1.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true lets the base class schedule a rebind for this change.
                return true;
            }
            // 214 sets 0x4, which the tag masks 0x15 and 0x17 cover. 332 (the bio length) sets
            // 0x8, which no view's mask covers.
            case 214: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 332: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Any other field id of the model is ignored and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once, so the whole pass works on one snapshot even if a setter
        // runs in the meantime.
        UserTagPresenterFactory userTagModel = this.userTagModel;
        List<String> viewModelTags = null;
        MyInfoViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull;
        boolean viewModelJavaLangObjectNotNull;

        // A pass with only 0x8 set passes this test but fails 0x15 and 0x17 below, so it ends
        // without touching any view.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // The null check is split into helper bits: 0x40 or 0x20 for the save button path,
                // and 0x200 or 0x400 for the tag view path.
                viewModelJavaLangObjectNull = viewModel == null;
                viewModelJavaLangObjectNotNull = viewModel != null;
                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModelJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModelJavaLangObjectNotNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            else {
                viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNotNull = false;
            }
            // Tags are read even for a presenter-only change (0x2) because bindWithPresenter needs
            // them; with a null model they stay null.
            if ((dirtyFlags & 0x17L) != 0 && viewModel != null) {
                viewModelTags = viewModel.getTags();
            }
        }
        else {
            viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNotNull = false;
        }
        boolean viewModelTagsJavaLangObjectNotNull;
        // 0x400 means the model is non-null, and only then is the tags non-null test meaningful
        // for the tag view.
        if ((dirtyFlags & 0x400L) != 0) {
            viewModelTagsJavaLangObjectNotNull = viewModelTags != null;
        }
        else {
            viewModelTagsJavaLangObjectNotNull = false;
        }
        boolean viewModelTagsJavaLangObjectNull;
        if ((dirtyFlags & 0x20L) != 0) {
            viewModelTagsJavaLangObjectNull = viewModelTags == null;
        }
        else {
            viewModelTagsJavaLangObjectNull = false;
        }
        // Folds the model check into the tag checks: a null model counts as null tags for the save
        // button and as absent tags for the tag view.
        if ((dirtyFlags & 0x15L) != 0) {
            // viewModel == null ? true : tags == null
            if (viewModelJavaLangObjectNull) {
                viewModelTagsJavaLangObjectNull = true;
            }
            // viewModel != null ? tags != null : false
            if (!viewModelJavaLangObjectNotNull) {
                viewModelTagsJavaLangObjectNotNull = false;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // Both 0x800 (tags non-null on the save path) and 0x100 (tags non-null on the tag
                // view path) need isEmpty, which is why the next test uses 0x900.
                if (viewModelTagsJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModelTagsJavaLangObjectNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        else {
            viewModelTagsJavaLangObjectNotNull = false;
            viewModelTagsJavaLangObjectNull = false;
        }
        boolean viewModelTagsIsEmpty;
        boolean viewModelTagsIsNotEmpty;
        if ((dirtyFlags & 0x900L) != 0) {
            if (viewModelTags != null) {
                viewModelTagsIsEmpty = viewModelTags.isEmpty();
            }
            else {
                viewModelTagsIsEmpty = false;
            }
            // Only the tag view path uses the negation, so it is computed only when 0x100 is set.
            viewModelTagsIsNotEmpty = (dirtyFlags & 0x100L) != 0 ? !viewModelTagsIsEmpty : false;
        }
        else {
            viewModelTagsIsEmpty = false;
            viewModelTagsIsNotEmpty = false;
        }
        boolean saveButtonVisible;
        boolean userTagViewVisible;
        if ((dirtyFlags & 0x15L) != 0) {
            // Whenever these are applied, exactly one is true. For example, tags ["a"] give save
            // false and tag view true, while an empty list, null tags or a null model give save
            // true and tag view false.
            saveButtonVisible = viewModelTagsJavaLangObjectNull ? true : viewModelTagsIsEmpty;
            userTagViewVisible = viewModelTagsJavaLangObjectNotNull ? viewModelTagsIsNotEmpty : false;
        }
        else {
            saveButtonVisible = false;
            userTagViewVisible = false;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewStyles.setVisible(this.saveButton, saveButtonVisible);
            ViewStyles.setVisible(this.userTagView, userTagViewVisible);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Runs for a new model, a new factory, a tags change or invalidateAll; viewModelTags
            // is null here when the model is null.
            ViewStyles.bindWithPresenter(this.userTagView, viewModelTags, userTagModel);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
