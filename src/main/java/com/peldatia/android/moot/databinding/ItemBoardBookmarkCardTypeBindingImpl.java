/*
 * Binds one bookmarked board post card. It reads a PostCardBinder's author profile and its
 * LiveData of PostCardViewModel, pushes those values into the card's text, image and visibility
 * views, and passes a board and a profile to the included profile layout. Four observable sources
 * are registered in numbered slots, and each change sets a bit in dirtyFlags. executeBindings then
 * takes and clears those bits and updates only the views whose mask matches. Clicks on the root,
 * action layout and more button, and long clicks on the root, return through the callbacks by
 * integer id and go to the event handler held at that moment.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemBoardBookmarkCardTypeBindingImpl extends ItemBoardBookmarkCardTypeBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

  private static final ViewDataBinding.IncludedLayouts includeData;
  private static final SparseIntArray viewIdMap;

  static {
    // The array has 15 slots. The root at slot 0 includes layout_board_profile, whose binding
    // lands in slot 12.
    includeData = new ViewDataBinding.IncludedLayouts(15);
    includeData.setIncludes(0,
        new String[] {"layout_board_profile"},
        new int[] {12},
        new int[] {R.layout.layout_board_profile});
    // The two ids found through this map take slots 13 and 14; slots 1 to 11 are found from the
    // layout's own view tags.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.content_area, 13);
    viewIdMap.put(R.id.divider, 14);
  }

  @NonNull
  private final ImageView attachmentImage;
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  private final ImageView verifiedBadge;
  @NonNull
  private final CustomStyleTextView nicknameText;
  @Nullable
  private final android.view.View.OnClickListener contentClickListener;
  @Nullable
  private final android.view.View.OnLongClickListener contentLongClickListener;
  @Nullable
  private final android.view.View.OnClickListener menuClickListener;
  @Nullable
  private final android.view.View.OnClickListener moreClickListener;

  public ItemBoardBookmarkCardTypeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns the 15 slots that the private constructor
    // casts into fields.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, includeData, viewIdMap));
  }

  private ItemBoardBookmarkCardTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 4 matches the four observed slots that onFieldChange handles: profile,
    // included binding, view model value and its LiveData.
    super(bindingComponent, root, 4
        , (ConstraintLayout) bindings[13]
        , (TextView) bindings[11]
        , (View) bindings[14]
        , (CustomStyleTextView) bindings[3]
        , (LinearLayout) bindings[1]
        , (RoundRectCutImageView) bindings[5]
        , (FrameLayout) bindings[4]
        , (ImageView) bindings[7]
        , (ImageView) bindings[2]
        , (LayoutBoardProfileBinding) bindings[12]
        , (ImageView) bindings[9]
    );
    // Each setTag(null) clears a tag after mapBindings has used it to locate the view.
    this.timeText.setTag(null);
    this.nameText.setTag(null);
    this.actionLayout.setTag(null);
    this.thumbImage.setTag(null);
    this.badgeFrame.setTag(null);
    this.avatarImage.setTag(null);
    this.menuImage.setTag(null);
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.attachmentImage = (ImageView) bindings[10];
    this.attachmentImage.setTag(null);
    this.verifiedBadge = (ImageView) bindings[6];
    this.verifiedBadge.setTag(null);
    this.nicknameText = (CustomStyleTextView) bindings[8];
    this.nicknameText.setTag(null);
    this.moreButton.setTag(null);
    setRootTag(root);
    // listeners
    contentClickListener = new ItemClickListener(this, 1);
    contentLongClickListener =
        new ItemLongClickListener(this, 2);
    menuClickListener = new ItemClickListener(this, 3);
    moreClickListener = new ItemClickListener(this, 4);
    // This runs last so that the first bind pass sees every field and listener assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x400 is contained in every mask that executeBindings tests, so a full invalidation
      // rebinds every view once.
      dirtyFlags = 0x400L;
    }
    // The included layout is invalidated too, because its bindings are run from executeBindings
    // here.
    profileBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Work pending only in the included layout still counts as pending for this card.
    if (profileBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and reset under the lock. A change that arrives during the pass sets
    // fresh bits and gets its own later pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Both variables are read once into locals. If postBinder is null, every derived value keeps
    // the default shown here: false, 0 or null.
    BoardItemEventHandler postListener = this.postListener;
    PostCardBinder postBinder = this.postBinder;
    boolean postBinderViewModelIsVideo = false;
    int postBinderViewModelDefaultProfileRes = 0;
    String postBinderViewModelLoungeName = null;
    LoungeUserProfile postBinderProfile = null;
    boolean postBinderViewModelIsUnavailable = false;
    int postBinderViewModelContentIconRes = 0;
    String postBinderViewModelImageUrl = null;
    String postBinderViewModelAuthorBadgeUrl = null;
    boolean postBinderViewModelHasMediaWithoutImage = false;
    UserProfileItem postBinderViewModelAuthorBinder = null;
    long postBinderViewModelCreatedAt = 0;
    boolean postBinderViewModelHasImage = false;
    String postBinderViewModelAuthorImageUrl = null;
    String postBinderViewModelLoungeIconUrl = null;
    boolean postBinderAuthorIsProfileImageGif = false;
    String postBinderViewModelTitle3 = null;

    // 0x7ed covers every bit except 0x2 and 0x10. A change only in the included binding or in
    // postListener therefore skips all reads; the listener is read at click time instead.
    if ((dirtyFlags & 0x7edL) != 0) {
      // The author profile is re-read on full invalidation (0x400), a new binder (0x20) or a
      // profile change (0x1).
      if ((dirtyFlags & 0x421L) != 0) {
        if (postBinder != null) {
          postBinderProfile = postBinder.getAuthor();
        }
        // Moves observer slot 0 onto the current profile, or drops it when null. The profile's
        // later changes set 0x1 through onFieldChange.
        updateRegistration(0, postBinderProfile);
      }
      if ((dirtyFlags & 0x7ecL) != 0) {
        androidx.lifecycle.LiveData<PostCardBinder.PostCardViewModel> postBinderViewModelLiveData = null;
        if (postBinder != null) {
          postBinderViewModelLiveData = postBinder.getViewModel();
        }
        // The LiveData is watched in slot 3, so a new emitted value sets 0x8 and schedules another
        // pass.
        updateLiveDataRegistration(3, postBinderViewModelLiveData);
        PostCardBinder.PostCardViewModel postBinderViewModel = null;
        if (postBinderViewModelLiveData != null) {
          postBinderViewModel = postBinderViewModelLiveData.getValue();
        }
        // The current model value is observed in slot 2. Its notifications for field ids 253, 63,
        // 33 and 171 set the narrower bits 0x40, 0x80, 0x100 and 0x200.
        updateRegistration(2, postBinderViewModel);
        // 0x42c means a full invalidation, a new binder, a new LiveData value or a whole-model
        // change. Changes to only one observed field skip these reads.
        if ((dirtyFlags & 0x42cL) != 0) {
          if (postBinderViewModel != null) {
            postBinderViewModelIsUnavailable = postBinderViewModel.isUnavailable();
            postBinderViewModelContentIconRes = postBinderViewModel.getContentIconRes();
            postBinderViewModelImageUrl = postBinderViewModel.getImageUrl();
            postBinderViewModelIsVideo = postBinderViewModel.isVideo();
            postBinderViewModelAuthorBadgeUrl = postBinderViewModel.getAuthorBadgeUrl();
            postBinderViewModelHasMediaWithoutImage = postBinderViewModel.hasMediaWithoutImage();
            postBinderViewModelAuthorBinder = postBinderViewModel.getAuthorBinder();
            postBinderViewModelCreatedAt = postBinderViewModel.getCreatedAt();
            postBinderViewModelHasImage = postBinderViewModel.hasImage();
          }
          if (postBinderViewModelHasImage) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
        // 0x52c adds 0x100 to the base mask, so a change to field 33 refreshes only the title.
        if ((dirtyFlags & 0x52cL) != 0 && postBinderViewModel != null) {
          postBinderViewModelTitle3 = postBinderViewModel.getTitle();
        }
        // 0x62c adds 0x200 for field 171. The gif flag stays false when the model has no author
        // binder.
        if ((dirtyFlags & 0x62cL) != 0) {
          UserProfileItem postBinderViewModelAuthor = null;
          if (postBinderViewModel != null) {
            postBinderViewModelAuthor = postBinderViewModel.getAuthorBinder();
            postBinderViewModelAuthorImageUrl = postBinderViewModel.getAuthorImageUrl();
            postBinderViewModelDefaultProfileRes = postBinderViewModel.getDefaultProfileRes();
          }
          if (postBinderViewModelAuthor != null) {
            postBinderAuthorIsProfileImageGif = postBinderViewModelAuthor.isProfileImageGif();
          }
        }
        // 0x46c adds 0x40, so field 253 alone refreshes the lounge icon URL.
        if ((dirtyFlags & 0x46cL) != 0 && postBinderViewModel != null) {
          postBinderViewModelLoungeIconUrl = postBinderViewModel.getLoungeIconUrl();
        }
        // 0x4ac adds 0x80, so field 63 alone refreshes the lounge name.
        if ((dirtyFlags & 0x4acL) != 0 && postBinderViewModel != null) {
          postBinderViewModelLoungeName = postBinderViewModel.getLoungeName();
        }
      }
    }

    // the badge frame is shown for images and other media alike; it also picks the title's max lines
    int nicknameMaxLines;
    boolean badgeFrameVisible;
    if ((dirtyFlags & 0x42cL) != 0) {
      // Example: hasImage false and hasMediaWithoutImage true gives a visible frame and 3 lines.
      // Both false gives a hidden frame and 2 lines.
      badgeFrameVisible = postBinderViewModelHasImage ? true : postBinderViewModelHasMediaWithoutImage;
      if (badgeFrameVisible) {
        dirtyFlags |= 0x4000L;
      } else {
        dirtyFlags |= 0x2000L;
      }
      nicknameMaxLines = badgeFrameVisible ? 3 : 2;
    } else {
      // These fallbacks are never applied, because the views that use them are only updated under
      // the same 0x42c mask.
      badgeFrameVisible = false;
      nicknameMaxLines = 0;
    }

    // Thumbnail, avatar and badge visibility follow separate flags. An image post shows
    // thumbImage, other media shows the content icon in avatarImage, and verifiedBadge shows only
    // for video.
    if ((dirtyFlags & 0x42cL) != 0) {
      ViewStyles
          .setPublishDate(this.timeText, postBinderViewModelCreatedAt);
      ViewStyles
          .setVisible(this.thumbImage, postBinderViewModelHasImage);
      ImageBindingAdapter
          .loadImage(this.thumbImage, postBinderViewModelImageUrl,
              ImageLoader.ImageSize.SQUARE_THUMB,
              R.drawable.img_placeholder_list, true);
      ViewStyles
          .setVisible(this.badgeFrame, badgeFrameVisible);
      ImageBindingAdapter
          .setImageResource(this.avatarImage, postBinderViewModelContentIconRes);
      ViewStyles
          .setVisible(this.avatarImage, postBinderViewModelHasMediaWithoutImage);
      ImageBindingAdapter
          .loadImage(this.attachmentImage, postBinderViewModelAuthorBadgeUrl,
              ImageLoader.ImageSize.SQUARE_SMALL);
      ViewStyles
          .setVisible(this.verifiedBadge, postBinderViewModelIsVideo);
      TextViewBindingAdapter
          .setMaxLines(this.nicknameText, nicknameMaxLines);
      // Picks the disabled text colour when the post is unavailable and CG01 otherwise.
      ViewStyles
          .setTextColorByState(this.nicknameText, postBinderViewModelIsUnavailable,
              getColorFromResource(this.nicknameText, R.color.board_content_disable),
              getColorFromResource(this.nicknameText, R.color.CG01));
      // The included layout receives the author binder taken from the view model, not the profile;
      // the profile is passed separately below.
      this.profileBinding.setBoard(postBinderViewModelAuthorBinder);
    }
    if ((dirtyFlags & 0x4acL) != 0) {
      TextViewBindingAdapter
          .setText(this.nameText, postBinderViewModelLoungeName);
    }
    // Only a full invalidation reaches this block. Click listeners and rounded backgrounds depend
    // on no data and are set once per invalidation.
    if ((dirtyFlags & 0x400L) != 0) {
      this.actionLayout.setOnClickListener(menuClickListener);
      ViewStyles
          .setRoundedBackground(this.avatarImage, this.avatarImage.getResources()
                  .getDimension(R.dimen.dp0_5),
              getColorFromResource(this.avatarImage, R.color.board_detail_box_stroke),
              this.avatarImage.getResources().getDimension(R.dimen.dp6), null, null,
              getColorFromResource(this.avatarImage, R.color.common_background));
      ViewStyles
          .setRoundedBackground(this.menuImage, 0.0F, 0,
              this.menuImage.getResources().getDimension(R.dimen.dp2), null, null,
              getColorFromResource(this.menuImage, R.color.common_background_8));
      this.rootView.setOnClickListener(contentClickListener);
      this.rootView.setOnLongClickListener(contentLongClickListener);
      this.moreButton.setOnClickListener(moreClickListener);
    }
    if ((dirtyFlags & 0x46cL) != 0) {
      ImageBindingAdapter
          .loadImage(this.menuImage, postBinderViewModelLoungeIconUrl,
              ImageLoader.ImageSize.SQUARE_THUMB,
              ImageLoader.Transform.ROUND_RECT,
              R.drawable.img_placeholder_menu);
    }
    if ((dirtyFlags & 0x52cL) != 0) {
      TextViewBindingAdapter
          .setText(this.nicknameText, postBinderViewModelTitle3);
    }
    // Hands the included layout the author profile read above, which is null when postBinder is
    // null.
    if ((dirtyFlags & 0x421L) != 0) {
      this.profileBinding.setProfile(postBinderProfile);
    }
    // Loads the author image into moreButton as a circle, falling back to the model's default
    // profile resource.
    if ((dirtyFlags & 0x62cL) != 0) {
      ImageBindingAdapter
          .loadImage(this.moreButton, postBinderViewModelAuthorImageUrl,
              ImageLoader.ImageSize.SQUARE_THUMB,
              ImageLoader.Transform.CIRCLE,
              postBinderViewModelDefaultProfileRes, postBinderAuthorIsProfileImageGif);
    }
    // Runs the included layout's pending bindings in this same pass, after setBoard and setProfile
    // have updated it.
    executeBindingsOn(this.profileBinding);
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, android.view.View callbackArg_0) {
    // The handler and binder are read when the click happens, so a handler set after binding is
    // used without a rebind. With a null handler the click is ignored. Id 1 leads to
    // onPostCardClick, 4 to onLikeClick and 3 to onCommentClick.
    BoardItemEventHandler postListener = this.postListener;
    PostCardBinder postBinder = this.postBinder;
    boolean postListenerJavaLangObjectNull = false;

    switch (position) {
      case 1:
        postListenerJavaLangObjectNull = (postListener) != (null);
        if (postListenerJavaLangObjectNull) {

          postListener.onPostCardClick(callbackArg_0, postBinder);
        }
        break;
      case 4:
        postListenerJavaLangObjectNull = (postListener) != (null);
        if (postListenerJavaLangObjectNull) {

          postListener.onLikeClick(callbackArg_0, postBinder);
        }
        break;
      case 3:
        postListenerJavaLangObjectNull = (postListener) != (null);
        if (postListenerJavaLangObjectNull) {

          postListener.onCommentClick(callbackArg_0, postBinder);
        }
        break;
    }
  }

  @Override
  public final boolean onItemLongClick(int position, android.view.View callbackArg_0) {
    // The position is ignored because only the root has a long-click listener. The result is false
    // when no handler is set, which leaves the long click unconsumed.
    BoardItemEventHandler postListener = this.postListener;
    PostCardBinder postBinder = this.postBinder;
    boolean postListenerJavaLangObjectNull = false;

    boolean callbackResult = false;
    postListenerJavaLangObjectNull = (postListener) != (null);
    if (postListenerJavaLangObjectNull) {

      callbackResult = postListener.onLongClick(callbackArg_0, postBinder);
    }
    return callbackResult;
  }

  public void setPostBinder(@Nullable PostCardBinder postBinder) {
    this.postBinder = postBinder;
    synchronized (this) {
      // 0x20 is in the masks for the profile and every view-model read, so a new binder refreshes
      // the whole card. The id notified below is the same id setVariable routes here.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  public void setPostListener(@Nullable BoardItemEventHandler postListener) {
    this.postListener = postListener;
    synchronized (this) {
      // 0x10 is in no mask of executeBindings, so a new listener triggers a pass that updates no
      // view.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 410 routes to setPostListener and 113 to setPostBinder; any other id is reported as not
    // set.
    if (410 == variableId) {
      setPostListener((BoardItemEventHandler) variable);
    } else if (113 == variableId) {
      setPostBinder((PostCardBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Passes the owner on so that the included layout's observers follow the same lifecycle.
    profileBinding.setLifecycleOwner(owner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case matches the slot the source was registered in during executeBindings.
    switch (localFieldId) {
      case 0:
        return onFieldChangePostBinderProfile((LoungeUserProfile) object, fieldId);
      case 1:
        return onFieldChangeProfileBinding((LayoutBoardProfileBinding) object, fieldId);
      case 2:
        return onFieldChangePostBinderViewModelValue((PostCardBinder.PostCardViewModel) object,
            fieldId);
      case 3:
        return onFieldChangePostBinderViewModel((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onFieldChangePostBinderProfile(LoungeUserProfile postBinderProfile, int fieldId) {
    switch (fieldId) {
      // BR._all signals that the whole profile changed; 0x1 makes the next pass re-read it.
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onFieldChangeProfileBinding(LayoutBoardProfileBinding profileBinding, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized (this) {
          // 0x2 is outside 0x7ed, so this only marks the card as pending; the child binds itself
          // through executeBindingsOn.
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onFieldChangePostBinderViewModelValue(
      PostCardBinder.PostCardViewModel postBinderViewModel, int fieldId) {
    // BR._all refreshes every model-derived view through 0x4. Each listed field id sets one
    // narrower bit, so only its own view updates.
    switch (fieldId) {
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
      case 253: {
        synchronized (this) {
          dirtyFlags |= 0x40L;
        }
        return true;
      }
      case 63: {
        synchronized (this) {
          dirtyFlags |= 0x80L;
        }
        return true;
      }
      case 33: {
        synchronized (this) {
          dirtyFlags |= 0x100L;
        }
        return true;
      }
      case 171: {
        synchronized (this) {
          dirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onFieldChangePostBinderViewModel(
      androidx.lifecycle.LiveData<PostCardBinder.PostCardViewModel> postBinderViewModel, int fieldId) {
    switch (fieldId) {
      // A new LiveData value sets 0x8, which sits in every view-model mask.
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Starts with all bits set until the constructor's invalidateAll replaces them with 0x400.
   */
  private long dirtyFlags = -1L;

}
