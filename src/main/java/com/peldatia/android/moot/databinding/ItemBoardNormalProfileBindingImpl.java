/*
 * Binds one post card row to a NormalProfileBinder item and sends taps on its views to a
 * NormalProfileActionListener. The two setters store their variable and set dirty bits, and
 * observed objects (the included profile binding, the item's post LiveData, the post view model it
 * holds and the author profile) set more bits through onFieldChange. executeBindings later takes
 * and clears the bits under the lock, reads only the values those bits call for, and writes them
 * into the views and the included profile layout. Click wrappers built in the constructor call
 * back into onItemClick or onItemLongClick with a source id, which picks the listener method;
 * every call passes the current item and is skipped while no listener is set.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileActionListener;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * Data binding for a post card: a profile include plus card views, fed by a NormalProfileActionListener
 * (variable 410) and a NormalProfileBinder (variable 113). Four observed local fields, see
 * onFieldChange.
 */
public class ItemBoardNormalProfileBindingImpl extends ItemBoardNormalProfileBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {
    /**
     * Sized 14 to match the 14 slots that mapBindings fills; slot 11 holds the included profile
     * layout that the static block declares.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(14);
    /**
     * Gives views that have ids but no binding expressions their slots (12 and 13), so mapBindings
     * still stores them in the array.
     */
    private static final SparseIntArray SPARSE_VIEWS;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Badge image view; executeBindings loads the author badge URL into it.
     */
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener onProfileClickListener;
    private final android.view.View.OnClickListener onDislikeClickListener;
    private final android.view.View.OnClickListener onCommentClickListener;
    private final android.view.View.OnClickListener onMenuClickListener;
    /**
     * The only long-click wrapper; onItemLongClick ignores its id, so every long press reaches the
     * same listener call.
     */
    private final android.view.View.OnLongClickListener onLongClickListener;
    private final android.view.View.OnClickListener onWonderClickListener;
    private final android.view.View.OnClickListener onLikeClickListener;
    /**
     * Id 1, which onItemClick sends to onPostClick, is used only for taps on the card root.
     */
    private final android.view.View.OnClickListener onRootClickListener;
    // dirty flags: 0x1 profile include, 0x2 post view model, 0x4 post live data, 0x8 author profile,
    // 0x10 postBinder, 0x20 postItem, 0x40/0x80/0x100/0x200 post view model fields 219/120/389/430,
    // 0x400 full rebind, 0x800/0x1000 emotion is not/is WONDER
    private  long dirtyFlags = -1L;

    static {
        // Attaches layout_board_profile under the root (slot 0) and stores its binding in slot 11,
        // which the constructor passes to the superclass as profile.
        INCLUDES.setIncludes(0, new String[]{"layout_board_profile"},
                new int[]{11},
                new int[]{R.layout.layout_board_profile});
        SPARSE_VIEWS = new android.util.SparseIntArray();

        SPARSE_VIEWS.put(R.id.divider, 12);
        SPARSE_VIEWS.put(R.id.fake_view, 13);
    }


    /**
     * mapBindings walks the root view tree once and fills a 14-entry array by slot; the private
     * constructor then unpacks that array.
     */
    public ItemBoardNormalProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, SPARSE_VIEWS));
    }

    private ItemBoardNormalProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local-field slots, 0 to 3, that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 4
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[13]
                , (android.widget.TextView) bindings[3]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[8]
                , (com.peldatia.android.moot.databinding.LayoutBoardProfileBinding) bindings[11]
                , (android.widget.ImageView) bindings[6]
        );
        // Tags are reset on each bound view once mapping has found it, so the layout tags used for
        // lookup are not left on the views.
        this.footerText.setTag(null);
        this.menuButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Read from slot 2; the ImageView in slot 1 is the one handed to the superclass.
        this.mboundView1 = (android.widget.ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        this.dateText.setTag(null);
        // Links the root view back to this binding so later lookups from the view return it.
        setRootTag(root);
        // listeners
        // the ids are the cases of onItemClick: 3 like, 4 wonder, 5 menu, 6 dislike, 7 comments, 8 author
        onProfileClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 8);
        onDislikeClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 6);
        onCommentClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 7);
        onMenuClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 5);
        // Id 2 has no case in onItemClick; only onItemLongClick receives it.
        onLongClickListener = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 2);
        onWonderClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 4);
        onLikeClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
        onRootClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings pass wires every listener and
        // writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x400 is part of every mask tested in executeBindings, so any
        // earlier bits are already covered by it.
        synchronized (this) {
            dirtyFlags = 0x400L;
        }
        // The include's own views belong to this card, and executeBindingsOn(profile) at the end
        // of each pass renders them.
        profile.invalidateAll();
        // Schedules executeBindings rather than running it at once, so several changes can share
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the setters and field callbacks use when they set bits.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included profile layout also counts as pending for this card.
        if (profile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 410 goes to setPostBinder and 113 to setPostItem; any other id returns false, so the
        // caller learns the variable is not part of this layout.
        if (410 == variableId) {
            setPostBinder((com.peldatia.android.moot.feature.board.binders.normal.NormalProfileActionListener) variable);
        } else if (113 == variableId) {
            setPostItem((com.peldatia.android.moot.feature.board.binders.normal.NormalProfileBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPostBinder(com.peldatia.android.moot.feature.board.binders.normal.NormalProfileActionListener postBinder) {
        // onItemClick and onItemLongClick read this field when a tap happens. No mask in
        // executeBindings tests 0x10, so a new listener takes effect on the next tap without
        // rewriting any view.
        this.listener = postBinder;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setPostItem(com.peldatia.android.moot.feature.board.binders.normal.NormalProfileBinder postItem) {
        // Bit 0x20 is in every data mask (0x420, 0x426, 0x4a6, 0x526, 0x626, 0x466, 0x42e), so a
        // new item refreshes every data-driven view. Listener wiring, gated by 0x400 alone, is not
        // repeated.
        this.viewModel = postItem;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // Lets observers of this binding see that property 113 changed.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to the include so its LiveData observation follows the same owner. Without an
        // owner, the LiveData registered in slot 2 is not observed.
        super.setLifecycleOwner(lifecycleOwner);
        profile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1, 2 and 3 match the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings. Returning true means a bit was set and a rebind will follow.
        switch (localFieldId) {
            case 0:
                return onChangeProfile((com.peldatia.android.moot.databinding.LayoutBoardProfileBinding) object, fieldId);
            case 1:
                return onChangeViewModel((com.peldatia.android.moot.feature.board.binders.common.PostCardBinder.PostCardViewModel) object, fieldId);
            case 2:
                return onChangeViewModelLiveData((androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.board.binders.common.PostCardBinder.PostCardViewModel>) object, fieldId);
            case 3:
                return onChangeUserProfile((com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile) object, fieldId);
        }
        // An unknown slot marks nothing dirty.
        return false;
    }

    private boolean onChangeProfile(com.peldatia.android.moot.databinding.LayoutBoardProfileBinding Profile, int fieldId) {
        // Only a whole-object change counts. No mask in executeBindings tests 0x1, but the rebind
        // that follows still ends with executeBindingsOn(profile).
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.peldatia.android.moot.feature.board.binders.common.PostCardBinder.PostCardViewModel ViewModel, int fieldId) {
        // A whole-object change sets 0x2, which every data mask except 0x420 contains. A single
        // field sets a narrow bit: for example, field 120 sets 0x80, which only mask 0x4a6
        // contains, so only the emotion-driven selection states and footer color are rewritten.
        // Likewise 219 reaches the read count, 389 the dislike text and 430 the like text.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 219) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 120) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 389) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 430) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLiveData(androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.board.binders.common.PostCardBinder.PostCardViewModel> ViewModelLiveData, int fieldId) {
        // A new LiveData value sets 0x4, which is in the same masks as 0x2, so a swapped post
        // object refreshes everything but profile mode. Field 120 maps to the same 0x80 bit that
        // onChangeViewModel uses.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 120) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserProfile(com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile UserProfile, int fieldId) {
        // Bit 0x8 is contained only in masks 0x42e and 0x7ee, so a changed author object only
        // redoes the profile.setProfile step.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under the lock, so a change that arrives during the pass sets
        // fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NormalProfileActionListener postBinder = this.listener;
        NormalProfileBinder viewModel = this.viewModel;
        java.lang.String viewModelAuthorBinderProfileImageUrl = null;
        boolean viewModelProfileMode = false;
        androidx.lifecycle.LiveData<PostCardBinder.PostCardViewModel> viewModelPostLiveData = null;
        boolean authorBinderGif = false;
        boolean viewModelEmotionWONDER = false;
        boolean viewModelEmotionLIKE = false;
        boolean viewModelEmotionDISLIKE = false;
        int footerTextColor = 0;
        java.lang.String viewModelCommentCountText = null;
        java.lang.String viewModelWonderCountText2 = null;
        UserProfileItem viewModelAuthorBinder = null;
        boolean viewModelQuestionOpen = false;
        boolean viewModelAuthorBinderNoQuestion2 = false;
        boolean viewModelHasQuestionNo = false;
        long viewModelCreatedAt = 0;
        boolean viewModelIsReported = false;
        java.lang.String viewModelLikeCountText = null;
        java.lang.String viewModelDislikeCountText = null;
        PostCardBinder.PostCardViewModel viewModelValueLiveData = null;
        LoungeUserProfile userProfile = null;
        java.lang.String viewModelReadCountText = null;
        java.lang.String viewModelAuthorBadgeUrl = null;
        // 0x7ee is the union of every data mask; a pass whose bits are only 0x1 or 0x10 reads no
        // values and skips straight to the view blocks.
        if ((dirtyFlags & 0x7eeL) != 0) {
            // Profile mode comes from the item itself, so only a new item (0x20) or a full rebind
            // rereads it.
            if ((dirtyFlags & 0x420L) != 0 && viewModel != null) {
                // read viewModel.profileMode
                viewModelProfileMode = viewModel.isProfileMode();
            }
            // read viewModel.postLiveData
            if (viewModel != null) {
                // Without an item, the LiveData stays null and every value below keeps its
                // default.
                viewModelPostLiveData = viewModel.getPostLiveData();
            }
            // Re-registered on each data pass. Passing null or a different LiveData replaces the
            // old slot-2 observation, so a replaced item's LiveData no longer marks this card
            // dirty.
            updateLiveDataRegistration(2, viewModelPostLiveData);

            // read viewModel.postLiveData.value
            if (viewModelPostLiveData != null) {
                viewModelValueLiveData = viewModelPostLiveData.getValue();
            }
            // Slot 1 observes the current post object, so its property changes reach
            // onChangeViewModel. The value is null while the LiveData is empty.
            updateRegistration(1, viewModelValueLiveData);

            if ((dirtyFlags & 0x426L) != 0) {
                int viewModelValueLiveDataWonderCount = 0;
                long viewModelValueLiveDataQuestionNo = 0;
                UserProfileItem authorBinder = null;
                if (viewModelValueLiveData != null) {
                    viewModelIsReported = viewModelValueLiveData.isReported();
                    viewModelQuestionOpen = viewModelValueLiveData.isQuestionOpen();
                    viewModelCommentCountText = viewModelValueLiveData.getCommentCountText();
                    viewModelValueLiveDataWonderCount = viewModelValueLiveData.getWonderCount();
                    viewModelValueLiveDataQuestionNo = viewModelValueLiveData.getQuestionNo();
                    viewModelAuthorBinder = viewModelValueLiveData.getAuthorBinder();
                    viewModelAuthorBadgeUrl = viewModelValueLiveData.getAuthorBadgeUrl();
                    authorBinder = viewModelValueLiveData.getAuthorBinder();
                    viewModelCreatedAt = viewModelValueLiveData.getCreatedAt();
                }
                // With no post, the wonder text becomes "0" and question number 0 follows.
                // Example: questionNo 0 sets the no-question flag to true, so titleText and
                // bodyText show and footerText hides; questionNo 57 reverses all three.
                viewModelWonderCountText2 = java.lang.String.valueOf(viewModelValueLiveDataWonderCount);
                viewModelAuthorBinderNoQuestion2 = viewModelValueLiveDataQuestionNo == 0;
                viewModelHasQuestionNo = viewModelValueLiveDataQuestionNo != 0;
                // Without an author binder, the thumbnail gets a null URL with the img_profile_23
                // drawable argument and gif false.
                if (authorBinder != null) {
                    // read authorBinder.gif
                    authorBinderGif = authorBinder.isProfileImageGif();
                    viewModelAuthorBinderProfileImageUrl = authorBinder.getProfileImageUrl();
                }
            }
            // 0x526 adds field 389's bit to the post-object bits, so only a dislike-count change
            // or a new post rereads this text.
            if ((dirtyFlags & 0x526L) != 0 && viewModelValueLiveData != null) {
                viewModelDislikeCountText = viewModelValueLiveData.getDislikeCountText();
            }
            if ((dirtyFlags & 0x4a6L) != 0) {
                Post.Viewer.EMOTION viewModelEmotion = null;
                if (viewModelValueLiveData != null) {
                    // read emotion
                    viewModelEmotion = viewModelValueLiveData.getEmotion();
                }
                // A null emotion makes all three flags false, which selects board_point_color for
                // the footer.
                viewModelEmotionWONDER = (viewModelEmotion) == (Post.Viewer.EMOTION.WONDER);
                viewModelEmotionDISLIKE = (viewModelEmotion) == (Post.Viewer.EMOTION.DISLIKE);
                viewModelEmotionLIKE = (viewModelEmotion) == (Post.Viewer.EMOTION.LIKE);
                // These bits are set only in the local copy of the flags, never in the field.
                if ((dirtyFlags & 0x4a6L) != 0) {
                    if (viewModelEmotionWONDER) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // WONDER picks the wonder color and any other emotion picks board_point_color; the
                // chosen value is applied to footerText in the view pass.
                footerTextColor = viewModelEmotionWONDER
                        ? getColorFromResource(this.footerText, R.color.wonder)
                        : getColorFromResource(this.footerText, R.color.board_point_color);
            }
            if ((dirtyFlags & 0x626L) != 0 && viewModelValueLiveData != null) {
                viewModelLikeCountText = viewModelValueLiveData.getLikeCountText();
            }
            if ((dirtyFlags & 0x466L) != 0 && viewModelValueLiveData != null) {
                viewModelReadCountText = viewModelValueLiveData.getReadCountText();
            }
            // The author is re-registered in slot 3 on each matching pass, so its whole-object
            // changes set 0x8 through onChangeUserProfile.
            if ((dirtyFlags & 0x42eL) != 0) {
                if (viewModelValueLiveData != null) {
                    userProfile = viewModelValueLiveData.getAuthor();
                }
                updateRegistration(3, userProfile);
            }
        }
        // Runs only when 0x400 is set, i.e. after invalidateAll. The wrappers are final fields, so
        // wiring once is enough: root uses 1 and long-press, titleText 6, menuButton 5,
        // thumbnailImage 8, subtitleText 7, bodyText 3, footerText 4.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView0.setOnClickListener(this.onRootClickListener);
            this.mboundView0.setOnLongClickListener(this.onLongClickListener);
            this.titleText.setOnClickListener(this.onDislikeClickListener);
            this.menuButton.setOnClickListener(this.onMenuClickListener);
            this.thumbnailImage.setOnClickListener(this.onProfileClickListener);
            this.subtitleText.setOnClickListener(this.onCommentClickListener);
            this.bodyText.setOnClickListener(this.onLikeClickListener);
            // dateText visibility is set true here only; no other branch changes it.
            ViewStyles.setVisible(this.dateText, true);
            this.footerText.setOnClickListener(this.onWonderClickListener);
        }
        // Each block writes only under the mask its values were read under, so a value left at its
        // default is written only when that mask matched.
        if ((dirtyFlags & 0x426L) != 0) {
            ImageBindingAdapter.loadImage(this.mboundView1, viewModelAuthorBadgeUrl, ImageLoader.ImageSize.SQUARE_SMALL);
            ViewStyles.setPublishDate(this.timeText, viewModelCreatedAt);
            ViewStyles.setVisible(this.titleText, viewModelAuthorBinderNoQuestion2);
            ImageBindingAdapter.loadImage(this.thumbnailImage, viewModelAuthorBinderProfileImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_23, authorBinderGif);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelCommentCountText);
            ViewStyles.setVisible(this.bodyText, viewModelAuthorBinderNoQuestion2);
            TextViewBindingAdapter.setText(this.footerText, viewModelWonderCountText2);
            // footerText's enabled state follows whether the question is open; its visibility
            // follows a non-zero question number.
            ViewStyles.setEnabledState(this.footerText, viewModelQuestionOpen);
            ViewStyles.setVisible(this.footerText, viewModelHasQuestionNo);
            // The include gets the author binder now and renders it in executeBindingsOn at the
            // end of the pass.
            this.profile.setBoard(viewModelAuthorBinder);
            ViewStyles.setVisible(this.avatarImage, viewModelIsReported);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // timeText visibility follows profile mode, while its text is set from the creation
            // time under 0x426.
            ViewStyles.setVisible(this.timeText, viewModelProfileMode);
        }
        if ((dirtyFlags & 0x526L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelDislikeCountText);
        }
        if ((dirtyFlags & 0x4a6L) != 0) {
            ViewStyles.setSelectedState(this.titleText, viewModelEmotionDISLIKE);
            ViewStyles.setSelectedState(this.bodyText, viewModelEmotionLIKE);
            // footerTextColor was chosen by the emotion branch under this same 0x4a6 mask.
            TextViewBindingAdapter.setTextColorRes(this.footerText, footerTextColor);
            ViewStyles.setSelectedState(this.footerText, viewModelEmotionWONDER);
        }
        if ((dirtyFlags & 0x626L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, viewModelLikeCountText);
        }
        if ((dirtyFlags & 0x466L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelReadCountText);
        }
        if ((dirtyFlags & 0x42eL) != 0) {
            this.profile.setProfile(userProfile);
        }
        // Runs last, after setBoard and setProfile, so the include renders this pass's values.
        executeBindingsOn(profile);
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The source id comes from the wrapper that fired. Each case reads listener at tap time
        // and does nothing while it is null; viewModel is passed even when it is null. Ids with no
        // case, such as 2, do nothing.
        switch (sourceId) {
            case 1: {
                // listener variable
                com.peldatia.android.moot.feature.board.binders.normal.NormalProfileActionListener listener = this.listener;
                // listener variable null check
                boolean listenerJavaLangObjectNull = ((listener) != (null));
                if (listenerJavaLangObjectNull) {
                    listener.onPostClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                NormalProfileActionListener postBinder = listener;
                // listener variable null check
                boolean listenerJavaLangObjectNull1 = ((postBinder) != (null));
                if (listenerJavaLangObjectNull1) {
                    postBinder.onReplyClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 4: {
                NormalProfileActionListener postBinder = listener;
                // listener variable null check
                boolean listenerJavaLangObjectNull2 = ((postBinder) != (null));
                if (listenerJavaLangObjectNull2) {
                    postBinder.onDislikeClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 5: {
                NormalProfileActionListener postBinder = listener;
                // listener variable null check
                boolean listenerJavaLangObjectNull3 = ((postBinder) != (null));
                if (listenerJavaLangObjectNull3) {
                    // The menu tap calls onItemLongClick and drops its boolean result.
                    postBinder.onItemLongClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 6: {
                NormalProfileActionListener postBinder = listener;
                // listener variable null check
                boolean listenerJavaLangObjectNull4 = ((postBinder) != (null));
                if (listenerJavaLangObjectNull4) {
                    postBinder.onShareClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 7: {
                NormalProfileActionListener postBinder = listener;
                // listener variable null check
                boolean listenerJavaLangObjectNull5 = ((postBinder) != (null));
                if (listenerJavaLangObjectNull5) {
                    postBinder.onMoreClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 8: {
                NormalProfileActionListener postBinder = listener;
                // listener variable null check
                boolean listenerJavaLangObjectNull6 = ((postBinder) != (null));
                if (listenerJavaLangObjectNull6) {
                    postBinder.onProfileClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId, View view) {
        // listener variable
        com.peldatia.android.moot.feature.board.binders.normal.NormalProfileActionListener listener = this.listener;
        // Stays false when no listener is set, so the long press is reported as not consumed.
        boolean distinct = false;
        // listener variable null check
        boolean listenerJavaLangObjectNull = ((listener) != (null));
        if (listenerJavaLangObjectNull) {
            // sourceId is not checked, because only one long-click wrapper exists; the listener's
            // result decides whether the press is consumed.
            distinct = listener.onItemLongClick(view, viewModel);
        }
        return distinct;
    }
}
