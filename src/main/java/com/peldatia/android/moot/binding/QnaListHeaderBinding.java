/*
 * Binds the Q&A list header to a QnaFilterViewModel and a QnaHeaderListener presenter. Setting the
 * view model, or a change reported by it or by its current RankingUserProfile, sets bits in
 * dirtyFlags. executeBindings then reads only the values whose bits are set and updates only the
 * matching views. The view model is observed as local field 1, and the ranking profile as local
 * field 0, re-registered each time the profile is read. Three click listeners send clicks on
 * listLayout, actionButton and categoryText through onItemClick to the presenter.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.lounge.majorusers.RankingUserProfile;
import com.peldatia.android.api.service.bang.entity.user.BaseUserNoProfile;
import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.qna.QnaListFragment.QnaFilterViewModel;
import com.peldatia.android.moot.feature.qna.QnaListFragment.QnaHeaderListener;
import com.peldatia.android.moot.feature.qna.QnaListFragment.QnaOrderType;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QnaListHeaderBinding extends QnaBindingBase implements ItemClickListener.ItemClickCallback {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to slots 10 to 21 of the 22-entry bindings array; slots 0 to 9 hold
     * the views that this class binds or hands to the base.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_list_swipe_rl, 10);
        sViewsWithIds.put(R.id.act_list_cl, 11);
        sViewsWithIds.put(R.id.act_list_rv, 12);
        sViewsWithIds.put(R.id.smooth_app_bar_layout, 13);
        sViewsWithIds.put(R.id.collapsing_toolbar_l, 14);
        sViewsWithIds.put(R.id.act_qna_list_ranking_background_right_iv, 15);
        sViewsWithIds.put(R.id.act_qna_list_ranking_background_left_iv, 16);
        sViewsWithIds.put(R.id.act_qna_list_ranking_profile_ll, 17);
        sViewsWithIds.put(R.id.act_list_floating_action_b, 18);
        sViewsWithIds.put(R.id.divider_shadow, 19);
        sViewsWithIds.put(R.id.act_list_no_data_tv, 20);
        sViewsWithIds.put(R.id.moot_progress_bar, 21);
    }

    private final ConstraintLayout listLayout;
    private final ConstraintLayout rootLayout7;
    private final CustomStyleTextView categoryText;
    private final View.OnClickListener categoryClickListener;
    private final View.OnClickListener listClickListener;
    private final View.OnClickListener actionClickListener;
    private final CustomStyleTextView qnaTitleText;
    private final LinearLayout rankingProfileLayout;
    private final DrawableTextView actionButton;
    private final CustomStyleTextView userNameText;

    /**
     * Bits: 0x1 is a whole profile change or view model field 418; 0x2 is a new or wholly changed
     * view model; 0x4 is the presenter; 0x8, 0x10 and 0x20 are profile fields 16, 50 and 47; 0x40,
     * 0x80, 0x100 and 0x200 are view model fields 362, 433, 94 and 135; 0x400 is invalidateAll.
     * Bits 0x800 to 0x4000 are set only inside executeBindings, from the selectedCategory null
     * test.
     */
    private long dirtyFlags = -1L;

    public QnaListHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private QnaListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, 0 for the ranking profile and 1 for the view model,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (CoordinatorLayout) bindings[11]
                , (FloatingActionButton) bindings[18]
                , (TextView) bindings[20]
                , (RecyclerView) bindings[12]
                , (AdvancedSwipeRefreshLayout) bindings[10]
                , (ImageView) bindings[16]
                , (ImageView) bindings[15]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[17]
                , (LinearLayout) bindings[3]
                , (CollapsingToolbarLayout) bindings[14]
                , (ProfileImageView) bindings[5]
                , (ImageView) bindings[19]
                , (MootProgressBar) bindings[21]
                , (AppBarLayout) bindings[13]
        );
        this.profileImageView.setTag(null);
        this.bodyLayout.setTag(null);
        this.closeImageView.setTag(null);
        this.rankingProfileLayout = (LinearLayout) bindings[1];
        this.rankingProfileLayout.setTag(null);
        this.listLayout = (ConstraintLayout) bindings[2];
        this.listLayout.setTag(null);
        this.qnaTitleText = (CustomStyleTextView) bindings[4];
        this.qnaTitleText.setTag(null);
        this.rootLayout7 = (ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.userNameText = (CustomStyleTextView) bindings[7];
        this.userNameText.setTag(null);
        this.actionButton = (DrawableTextView) bindings[8];
        this.actionButton.setTag(null);
        this.categoryText = (CustomStyleTextView) bindings[9];
        this.categoryText.setTag(null);
        setRootTag(root);
        // listeners
        this.categoryClickListener = new ItemClickListener(this, 3);
        this.listClickListener = new ItemClickListener(this, 1);
        this.actionClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every mask executeBindings tests except the derived 0x800, so a
            // full pass recomputes every view and also attaches the listeners.
            this.dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 410 and 306 are accepted; any other id returns false to report that nothing was
        // set.
        if (410 == variableId) {
            setPresenter((QnaHeaderListener) variable);
        } else if (306 == variableId) {
            setViewModel((QnaFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(QnaHeaderListener presenter) {
        // The presenter is read only when a click arrives, so its bit 0x4 is left out of the 0x7fb
        // mask and changes no views, though a pass is still requested.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setViewModel(QnaFilterViewModel viewModel) {
        // Registering the view model as local field 1 sends its later changes to onItemChanged;
        // bit 0x2 is in every view-model mask, so all its views refresh.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return from the handlers below marks the change as needing a rebind, and unlisted
        // field ids return false.
        switch (localFieldId) {
            case 0:
                return onProfileChanged((RankingUserProfile) object, fieldId);
            case 1:
                return onItemChanged((QnaFilterViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onProfileChanged(RankingUserProfile item, int fieldId) {
        // BR._all sets 0x1 and refreshes every profile-driven view, while each listed field sets
        // only its own bit. For example, field 50 sets 0x10, which among the view masks matches
        // only 0x41b, so only the profile image is reloaded.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(QnaFilterViewModel item, int fieldId) {
        // Field 433 sets 0x80, which lies in both 0x582 and 0x482, so the action button's text and
        // end drawable are both recomputed. Field 94 sets 0x100, which lies only in 0x582, so it
        // changes the text and leaves the drawable alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 418) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 362) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 433) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 135) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear happens under the lock, so bits set by a change during this pass
        // survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QnaHeaderListener presenter = this.presenter;
        QnaFilterViewModel viewModel = this.viewModel;
        // Every value keeps its default unless its bits are dirty, and each setter below is
        // guarded by the same mask as the value it uses, so a view is only set in a pass that also
        // computed its value.
        QnaOrderType viewModelOrder = null;
        String viewModelOrderLabel = null;
        String viewModelRankText = null;
        boolean viewModelSelectedCategoryEqualsNull = false;
        Drawable viewModelSelectedCategoryEqualsNullDrawable = null;
        RankingUserProfile viewModelRankingProfile = null;
        String viewModelRankingProfileProfileImageUrl = null;
        boolean viewModelRankingProfileProfileImageGif = false;
        boolean viewModelRankingProfileNotNull = false;
        BaseUserNoProfile.QnAProfile viewModelRankingProfileQnaProfile = null;
        String viewModelRankingProfileQnaProfileQnaClassIconUrl = null;
        String viewModelRankingProfileUserName = null;
        int userNameOffset = 0;
        CharSequence actionButtonText = null;

        // 0x7fb is every bit up to 0x400 except the presenter's 0x4, so a presenter-only change
        // skips all view model reads.
        if ((dirtyFlags & 0x7fbL) != 0) {
            // Reached for view model field 135, a new view model or invalidateAll; the order label
            // stays null if either the view model or its order is missing.
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    // read viewModel.order
                    viewModelOrder = viewModel.getOrder();
                }
                if (viewModelOrder != null) {
                    // read viewModel.order.label
                    viewModelOrderLabel = viewModelOrder.getLabel();
                }
            }
            if ((dirtyFlags & 0x442L) != 0 && viewModel != null) {
                // read viewModel.rankText
                viewModelRankText = viewModel.getRankText();
            }
            // The null test on selectedCategory picks the action button's text and icon. A null
            // category (also the case with no view model) gives the hint string and ico_arrow_17,
            // while a set category sets 0x800 and gives categoryLabel with ico_delete_17.
            if ((dirtyFlags & 0x582L) != 0) {
                // read viewModel.selectedCategory == null
                viewModelSelectedCategoryEqualsNull =
                        (viewModel != null ? viewModel.getSelectedCategory() : null) == null;
                if ((dirtyFlags & 0x582L) != 0) {
                    if (viewModelSelectedCategoryEqualsNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x482L) != 0) {
                    if (viewModelSelectedCategoryEqualsNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x482L) != 0) {
                    viewModelSelectedCategoryEqualsNullDrawable = getDrawableFromResource(this.actionButton,
                            viewModelSelectedCategoryEqualsNull ? R.drawable.ico_arrow_17 : R.drawable.ico_delete_17);
                }
            }
            // After reading the profile, this block re-registers local field 0 to the profile just
            // read, keeping onProfileChanged tied to whichever profile the view model now returns.
            if ((dirtyFlags & 0x43bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.rankingProfile
                    viewModelRankingProfile = viewModel.getRankingProfile();
                }
                updateRegistration(0, viewModelRankingProfile);
                if ((dirtyFlags & 0x41bL) != 0 && viewModelRankingProfile != null) {
                    viewModelRankingProfileProfileImageUrl = viewModelRankingProfile.getProfileImageUrl();
                    viewModelRankingProfileProfileImageGif = viewModelRankingProfile.isProfileImageGif();
                }
                // 0x403 covers a whole profile change, view model field 418, a new view model or
                // invalidateAll; it drives listLayout's visibility, the class icon and the user
                // name offset.
                if ((dirtyFlags & 0x403L) != 0) {
                    // read viewModel.rankingProfile != null
                    viewModelRankingProfileNotNull = viewModelRankingProfile != null;
                    if (viewModelRankingProfile != null) {
                        viewModelRankingProfileQnaProfile = viewModelRankingProfile.getQnaProfile();
                    }
                    if (viewModelRankingProfileQnaProfile != null) {
                        // read viewModel.rankingProfile.qnaProfile.qnaClassIconUrl
                        viewModelRankingProfileQnaProfileQnaClassIconUrl =
                                viewModelRankingProfileQnaProfile.getQnaClassIconUrl();
                    }
                }
                if ((dirtyFlags & 0x423L) != 0 && viewModelRankingProfile != null) {
                    // read viewModel.rankingProfile.userName
                    viewModelRankingProfileUserName = viewModelRankingProfile.getUserName();
                }
            }
        }
        // The 15dp pixel value is negated, so a dpToPx result of 45 becomes -45; with no
        // ScreenUtil instance the offset is 0.
        if ((dirtyFlags & 0x403L) != 0) {
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            // the user name is shifted up by 15dp
            userNameOffset = (screenUtil != null ? screenUtil.dpToPx(15.0F) : 0) * -1;
        }
        // 0x800 is set above only when a category is selected, so categoryLabel is read only then;
        // otherwise the hint string below takes its place.
        if ((dirtyFlags & 0x800L) != 0 && viewModel != null) {
            // read viewModel.categoryLabel
            actionButtonText = viewModel.getCategoryLabel();
        }
        if ((dirtyFlags & 0x582L) != 0) {
            if (viewModelSelectedCategoryEqualsNull) {
                actionButtonText = this.actionButton.getResources().getString(R.string.question_list_category_hint);
            }
        } else {
            actionButtonText = null;
        }
        if ((dirtyFlags & 0x41bL) != 0) {
            ImageBindingAdapter.loadImage(this.profileImageView, viewModelRankingProfileProfileImageUrl,
                    ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_32,
                    viewModelRankingProfileProfileImageGif);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // The profile image, class icon and user name are all given the profile object with
            // the same 300 and 0 arguments, while listLayout's visibility follows the profile null
            // test.
            ViewAnimations.animateIn(this.profileImageView, viewModelRankingProfile, 300, 0.0F);
            ImageBindingAdapter.loadImage(this.closeImageView, viewModelRankingProfileQnaProfileQnaClassIconUrl,
                    ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_mask_24);
            ViewAnimations.animateIn(this.closeImageView, viewModelRankingProfile, 300, 0.0F);
            ViewStyles.setVisible(this.listLayout, viewModelRankingProfileNotNull);
            ViewAnimations.animateInWithOffset(this.userNameText, viewModelRankingProfile, 300, 0.0F, userNameOffset);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            // bodyLayout and qnaTitleText follow the rank text rather than the profile, so field
            // 362 updates them without touching the profile views.
            ViewAnimations.animateIn(this.bodyLayout, viewModelRankText, 300, 0.0F);
            TextViewBindingAdapter.setText(this.qnaTitleText, viewModelRankText);
        }
        // Runs only when 0x400 is set, which here only invalidateAll does; the top margin is the
        // difference of two toolbar height dimensions, converted to float.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewStyles.setTopMargin(this.rankingProfileLayout,
                    (float) (ResourceUtil.getDimensionPixelSize(R.dimen.toolbar_height_v3)
                    - ResourceUtil.getDimensionPixelSize(R.dimen.toolbar_height_autosize_small_v3)));
            this.listLayout.setOnClickListener(listClickListener);
            this.actionButton.setOnClickListener(actionClickListener);
            this.categoryText.setOnClickListener(categoryClickListener);
        }
        if ((dirtyFlags & 0x423L) != 0) {
            TextViewBindingAdapter.setText(this.userNameText, viewModelRankingProfileUserName);
        }
        if ((dirtyFlags & 0x582L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.actionButton, viewModelSelectedCategoryEqualsNullDrawable,
                    this.actionButton.getResources().getDimension(R.dimen.dp4));
        }
        // categoryText shows the label of the view model's order, updated on field 135.
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.categoryText, viewModelOrderLabel);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each case snapshots the presenter and view model and forwards the clicked view with the
        // view model. A null presenter drops the click, while a null view model is passed through
        // as is.
        switch (sourceId) {
            case 1: {
                QnaHeaderListener presenter = this.presenter;
                QnaFilterViewModel viewModel = this.viewModel;
                boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.onRankingClick(view, viewModel);
                }
                break;
            }
            case 2: {
                QnaHeaderListener presenter = this.presenter;
                QnaFilterViewModel viewModel = this.viewModel;
                boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    // Source 2 comes from actionButton and is forwarded as a category click.
                    presenter.onCategoryClick(view, viewModel);
                }
                break;
            }
            case 3: {
                QnaHeaderListener presenter = this.presenter;
                QnaFilterViewModel viewModel = this.viewModel;
                boolean presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    // Source 3 comes from categoryText and is forwarded as an order click.
                    presenter.onOrderClick(view, viewModel);
                }
                break;
            }
            default:
                break;
        }
    }
}
