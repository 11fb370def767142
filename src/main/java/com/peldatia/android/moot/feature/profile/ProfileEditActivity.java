/*
 * Runs the screen where users edit their own profile: avatar, cover image, badge, title, name URL,
 * bio, hashtags, and linked stat, streaming, game and other accounts. onCreate reads the profile
 * from the launching intent or saved state and draws the header images. It then fetches account
 * forms, game accounts and user tags in one batch before filling a RecyclerView with five sections
 * whose view holders write edits straight into their view-model objects. A second batch reloads
 * the profile, inventories and unlock counts for the pickers. Saving walks the adapter items,
 * queues API calls and sends them one at a time; after the last one succeeds, the profile is
 * refetched, stored and returned as the activity result.
 */
package com.peldatia.android.moot.feature.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.peldatia.android.api.call.ActivityApiCallback;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.InventoryService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.inventory.BadgeInventory;
import com.peldatia.android.api.service.bang.entity.inventory.EquipmentRequestParams;
import com.peldatia.android.api.service.bang.entity.inventory.Inventory;
import com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory;
import com.peldatia.android.api.service.bang.entity.inventory.TitleInventory;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.profile.UserTag;
import com.peldatia.android.api.service.bang.entity.profile.account.EtcAccount;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccount;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.api.service.bang.entity.profile.account.StreamingAccount;
import com.peldatia.android.api.service.bang.entity.profile.account.form.AccountForm;
import com.peldatia.android.api.service.bang.entity.profile.account.form.GameAccountForm;
import com.peldatia.android.api.service.bang.entity.profile.account.form.StatAccountForm;
import com.peldatia.android.api.service.bang.entity.profile.account.form.StreamingAccountForm;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.FileUriResolver;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.text.UrlTextWatcher;
import com.peldatia.android.moot.databinding.ActEditProfileBinding;
import com.peldatia.android.moot.databinding.ViewProfileEditMyInfoBinding;
import com.peldatia.android.moot.databinding.ViewProfileEditEtcBinding;
import com.peldatia.android.moot.databinding.ViewProfileEditGameBinding;
import com.peldatia.android.moot.databinding.ViewProfileEditStreamingBinding;
import com.peldatia.android.moot.databinding.ViewProfileEditStatBinding;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.customview.picker.BasePicker;
import com.peldatia.android.moot.customview.picker.StringPicker;
import com.peldatia.android.moot.customview.profile.account.EtcAccountView;
import com.peldatia.android.moot.customview.profile.account.GameAccountView;
import com.peldatia.android.moot.customview.profile.account.StatAccountView;
import com.peldatia.android.moot.customview.profile.account.StreamingAccountView;
import com.peldatia.android.moot.customview.profile.userTag.UserTagPresenter;
import com.peldatia.android.moot.customview.profile.userTag.UserTagPresenterFactory;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.entity.profile.ProfileItemType;
import com.peldatia.android.moot.entity.profile.ProfileUnlockType;
import com.peldatia.android.moot.entity.profile.edit.EtcViewModel;
import com.peldatia.android.moot.entity.profile.edit.GameViewModel;
import com.peldatia.android.moot.entity.profile.edit.MyInfoViewModel;
import com.peldatia.android.moot.entity.profile.edit.ProfileEditItem;
import com.peldatia.android.moot.entity.profile.edit.StatViewModel;
import com.peldatia.android.moot.entity.profile.edit.StreamingViewModel;
import com.peldatia.android.moot.feature.account.TextChangeListener;
import com.peldatia.android.moot.feature.lounge.profile.ProfilePhotoMenuListener;
import com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog;
import com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextNavigationTextToolbar;
import com.peldatia.android.moot.feature.toolbar.TextToolbarItem;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarClickListener;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PhotoAttachHelper;
import com.peldatia.android.moot.helper.PhotoUploadHelper;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.SnackbarHelper;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Besides hosting the editor, the activity is the StatAccountPresenter bound to every stat row
 * (see setListener in bindStatAccounts) and the PhotoUploadCallback that receives uploaded image
 * URLs. Many fields below are filled asynchronously by the two batch loads, so they may still be
 * null when a click handler runs; several handlers check for that before use.
 */
public class ProfileEditActivity extends BaseToolbarActivity<TextNavigationTextToolbar>
    implements StatAccountView.StatAccountPresenter,
    PhotoUploadHelper.PhotoUploadCallback {

  /**
   * Created in setupListeners and reconfigured (count, GIF count, crop ratio) right before each
   * open, because the same instance serves both the profile image and the cover image.
   * onActivityResult forwards picker results to it.
   */
  private PhotoAttachHelper mediaPicker;
  /**
   * Photo menu for the profile image. Its camera, gallery and sticker callbacks first make sure
   * the profileInfoKeep flag is on before opening anything.
   */
  ProfilePhotoMenuListener imagePicker;
  AppBarStateChangeListener appBarOffsetListener;
  /**
   * Starts as the parcelable from the intent or saved state and is replaced by each
   * loadProfileData run. It is the only field written in onSaveInstanceState.
   */
  private MyProfile myProfile;
  private List<NameColorInventory> nameColorInventories;
  /**
   * Badge picked in the badge picker. It stays null until the user picks one, and while it is null
   * saveProfile queues no badge equip request.
   */
  private BadgeInventory selectedBadge;
  private NameColorInventory selectedNameColor;
  private List<BadgeInventory> badgeInventories;
  private List<TitleInventory> titleInventories;
  /**
   * accountForm, gameAccounts and userTags are set together by loadAccountForms. When all three
   * are non-null, later calls reuse them instead of refetching.
   */
  private AccountForm accountForm;
  private GameAccounts gameAccounts;
  private List<UserTag> userTags;
  private UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
  private EtcService etcService = (EtcService) BangApiCaller.DirectService.ETC.get();
  private InventoryService inventoryService = BangApiCaller.getInstance()
      .create(InventoryService.class);
  private ActEditProfileBinding binding;
  /**
   * Points at the info row's hintText once MyInfoViewHolder binds. sendQueuedRequests writes
   * certain server error messages here instead of showing a snackbar.
   */
  private TextView errorView;

  /**
   * Holds the URL currently shown in the header, and this is what saveProfile sends. An empty
   * string set by the delete actions is sent as is; only null falls back to the server value.
   */
  private String pendingProfileImageUrl;
  private String pendingCoverImageUrl;

  /**
   * Unlock counts filled by loadProfileData. A zero gifCount turns a chosen GIF into a shop
   * prompt, and a zero coverCount blocks cover changes the same way. They keep their previous
   * value when the server returns null.
   */
  private int gifCount = 0;
  private int coverCount = 0;

  private TitleInventory selectedTitle;

  private TextMenuOption saveButton;
  /**
   * Set by markDirty and cleared after a successful save or an explicit discard. onBackPressed
   * checks it to decide whether to ask before leaving.
   */
  private boolean hasChanges = false;
  private ProfileEditAdapter contentAdapter;
  /**
   * Set just before a picker opens so onPhotoUploaded knows whether the uploaded URL becomes the
   * profile image or the cover. Any value other than PROFILE routes to the cover.
   */
  private PickTarget pickTarget = PickTarget.PROFILE;
  /**
   * The head is the request in flight. It is removed only after that request succeeds, so a retry
   * from showSaveError sends the failed request again rather than skipping it.
   */
  protected final Queue<ApiCallImpl> requestQueue = new LinkedList<>();

  /**
   * One shared watcher is attached to many EditTexts so any user edit marks the screen dirty.
   * Binders either attach it after their initial setText or detach it around setText, so filling
   * fields from data does not count as a change.
   */
  private WordAwareTextWatcher textChangeWatcher = new WordAwareTextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      super.onTextChanged(s, start, before, count);
      markDirty();
    }
  };
  private static Logger logger = Logger.forTag("AccountActivity");
  private String profileImageUrlExtra;
  private String userNameExtra;
  private String userBioExtra;

  /**
   * Order matters here. loadArguments must run before bindProfile and loadAccountForms, because
   * both read myProfile, and setupListeners must create mediaPicker before any result is forwarded
   * to it. The list is built only in the completion callback, in the fixed order info, stat,
   * streaming, game, etc. Adapter positions follow that order, and saveProfile scrolls by them.
   * refreshProfile runs after that so the pickers get inventories, but the info view model keeps
   * the profile object it was built with.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With a fullscreen layout the content draws under the status bar. The keyboard listener in
    // setupListeners then resizes the coordinator itself.
    if (DeviceUtil.supportsFullscreenLayout()) {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    binding = DataBindingUtil.setContentView(this, R.layout.act_edit_profile);
    binding.getRoot().setBackgroundColor(ResourceUtil.getColor(R.color.colorPrimary));

    loadArguments(savedInstanceState);
    setupToolbar();

    setupListeners();
    bindProfile(myProfile);

    loadAccountForms(new BaseActivity.CompletionCallback() {
      @Override
      public void onComplete() {
        List<ProfileEditItem> data = new ArrayList<>();
        data.add(new MyInfoViewModel(myProfile));
        data.add(new StatViewModel(gameAccounts.getStatAccountList()));
        data.add(new StreamingViewModel(gameAccounts.getStreamingAccountList()));
        data.add(new GameViewModel(gameAccounts.getGameAccountList()));
        data.add(new EtcViewModel(gameAccounts.getEtcAccountList()));

        contentAdapter.setItems(data);

        refreshProfile();
      }
    });
  }

  /**
   * A fresh launch reads all four values from intent extras, and a recreation reads the same keys
   * from the saved bundle. Since onSaveInstanceState writes only "my_profile", the name, bio and
   * image URL extras read back as null after recreation, and bindProfile keeps the profile's own
   * values.
   */
  protected void loadArguments(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      myProfile = getIntent().getParcelableExtra("my_profile");
      profileImageUrlExtra = getIntent().getStringExtra("user_profile_url");
      userNameExtra = getIntent().getStringExtra("user_name");
      userBioExtra = getIntent().getStringExtra("user_bio");
    } else {
      myProfile = savedInstanceState.getParcelable("my_profile");
      profileImageUrlExtra = savedInstanceState.getString("user_profile_url");
      userNameExtra = savedInstanceState.getString("user_name");
      userBioExtra = savedInstanceState.getString("user_bio");
    }
  }

  /**
   * The navigation text acts as Cancel. If the keyboard is showing, the first tap only hides it,
   * and a second tap goes through onBackPressed with its unsaved-changes check.
   */
  protected void setupToolbar() {
    setupToolbar(ToolbarBuilder.forToolbar(binding.toolbar));

    binding.toolbar
        .setViewModel(new TextToolbarItem(getResources().getString(R.string.cancel)));
    binding.toolbar.setPresenter(new ToolbarClickListener() {
      @Override
      public void onToolbarClick(View v) {
        if (windowHelper.isKeyboardVisible()) {
          keyboardHelper.hideKeyboard(getCurrentFocus());
        } else {
          onBackPressed();
        }
      }

      @Override
      public void onViewClick(View v) {
      }
    });

    // Tapping Save closes the badge, color and title pickers, then runs the URL confirmation in
    // validateThenRun before saveProfile builds the request queue.
    saveButton = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
      @Override
      public void onOptionSelected(int itemId) {
        binding.badgePicker.setVisibility(View.GONE);
        binding.colorPicker.setVisibility(View.GONE);
        binding.titlePicker.setVisibility(View.GONE);
        validateThenRun(new SaveCallback() {
          @Override
          public void run() {
            saveProfile();
          }
        });
      }
    }, R.string.save, false);
    saveButton.setFont(CustomStyleTextView.TextFontStyle.ROBOTO_MEDIUM);
    saveButton.setEnabledColor(R.color.profile_edit_bio_save_enable);
    saveButton.setDisabledColor(R.color.profile_edit_bio_save_disable);
  }

  /**
   * Changes the passed profile in place with non-empty name and bio extras, so the MyInfoViewModel
   * built later from myProfile shows them. The header prefers the image URL extra over the
   * profile's own. The cover always comes from the profile, and the badge image is loaded only
   * when the profile has a badge.
   */
  protected void bindProfile(MyProfile myProfile) {
    setupRecycler();

    if (StringUtils.isNotEmpty(userNameExtra)) {
      myProfile.setUserName(userNameExtra);
    }
    if (StringUtils.isNotEmpty(userBioExtra)) {
      myProfile.setBio(userBioExtra);
    }

    setProfileImage(StringUtils.isNotEmpty(profileImageUrlExtra)
        ? profileImageUrlExtra : myProfile.getProfileImageUrl());
    setCoverImage(myProfile.getCoverImageUrl());
    if (myProfile.getBadge() != null) {
      setBadgeImage(myProfile.getBadge().getAosSmallImage());
    }

  }

  /**
   * The null check keeps a single adapter and layout manager across repeated bindProfile calls.
   * ItemAdapter is given the layout manager at construction.
   */
  private void setupRecycler() {
    if (contentAdapter == null) {
      binding.recycler.setLayoutManager(new LinearLayoutManager(this));
      binding.recycler.setHasFixedSize(true);
      contentAdapter = new ProfileEditAdapter(
          (LinearLayoutManager) binding.recycler.getLayoutManager());
      binding.recycler.setAdapter(contentAdapter);
    }
  }

  /**
   * Besides storing the pending URL and loading it as a circle with the default avatar
   * placeholder, it tags the edit button under TAG_IMAGE_URL so the photo menu can read the image
   * currently shown.
   */
  private void setProfileImage(String imageUrl) {
    pendingProfileImageUrl = imageUrl;
    ImageBindingAdapter.loadImage(binding.profileImage, pendingProfileImageUrl,
        ImageLoader.ImageSize.MEDIUM, ImageLoader.Transform.CIRCLE,
        R.drawable.img_profile_120,
        true);

    binding.editButton.setTag(ProfilePhotoMenuListener.TAG_IMAGE_URL, imageUrl);
  }

  /**
   * The fallback color is the badge theme color when the profile has a badge, otherwise the
   * resource color. The share button's tag records the last cover URL requested, so the same
   * non-empty URL is not loaded twice. A failed load clears that tag so the next call tries again,
   * and it shows the share button over the fallback color; a successful load hides the button.
   * Both listeners return false so the loader still applies its own result to the view.
   */
  private void setCoverImage(String coverUrl) {
    pendingCoverImageUrl = coverUrl;
    int defaultCoverColor = ResourceUtil.getColor(R.color.profile_cover_background);
    if (myProfile != null && myProfile.getBadge() != null) {
      defaultCoverColor = myProfile.getBadge().getAosThemeColor();
    }

    if (StringUtils.isEmpty(pendingCoverImageUrl)) {
      binding.shareButton.setVisibility(View.VISIBLE);
      binding.thumbnail.setBackgroundColor(defaultCoverColor);
      binding.thumbnail.setImageDrawable(null);
    } else {
      Object tag = binding.shareButton.getTag();
      if (tag instanceof String && StringUtils.isEqual((String) tag, pendingCoverImageUrl)) {
        return;
      }
      binding.shareButton.setTag(pendingCoverImageUrl);

      final int fallbackColor = defaultCoverColor;
      ImageBindingAdapter.loadImage(binding.thumbnail, pendingCoverImageUrl,
          ImageLoader.ImageSize.MEDIUM, null, 0, false,
          new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target,
                boolean isFirstResource) {
              binding.shareButton.setTag(null);
              binding.shareButton.setVisibility(View.VISIBLE);
              binding.thumbnail.setBackgroundColor(fallbackColor);
              return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target,
                boolean isFromMemoryCache, boolean isFirstResource) {
              binding.shareButton.setVisibility(View.GONE);
              return false;
            }
          });
    }
  }

  /**
   * Loads the badge as a square thumbnail with no transform and no placeholder. It is used both
   * for the saved badge and for a badge previewed in the picker.
   */
  private void setBadgeImage(String badgeImageUrl) {
    ImageBindingAdapter
        .loadImage(binding.badgeImage, badgeImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, null, 0,
            false);
  }

  /**
   * Runs once the permission request resolves; allPermissionGranted is not consulted. It limits
   * the camera to one image, allows one GIF and uses a 1:1 crop. The uploaded result reaches
   * onPhotoUploaded with pickTarget set to PROFILE.
   */
  private void openProfileCamera() {
    PermissionHelper
        .requestPermission(ProfileEditActivity.this, RuntimePermission.CAMERA_AND_STORAGE,
            new PermissionHelper.PermissionResultCallback() {
              @Override
              public void onResult(boolean allPermissionGranted) {
                pickTarget = PickTarget.PROFILE;
                mediaPicker.setMaxCount(1);
                mediaPicker.setMaxGifCount(1);
                mediaPicker.setCropSize(1, 1);
                mediaPicker.openCamera();
              }
            });
  }

  /**
   * Same setup as openProfileCamera (one image, one GIF, square crop), but it opens the gallery
   * picker instead of the camera.
   */
  private void openProfileGallery() {
    PermissionHelper
        .requestPermission(ProfileEditActivity.this, RuntimePermission.CAMERA_AND_STORAGE,
            new PermissionHelper.PermissionResultCallback() {
              @Override
              public void onResult(boolean allPermissionGranted) {
                pickTarget = PickTarget.PROFILE;
                mediaPicker.setMaxCount(1);
                mediaPicker.setMaxGifCount(1);
                mediaPicker.setCropSize(1, 1);
                mediaPicker.openPicker();
              }
            });
  }

  /**
   * With no cover unlocks (coverCount 0), a confirm dialog offers the shop instead of a picker.
   * Otherwise it opens the gallery for a single cover image with GIFs disabled and a 12:5 crop,
   * and sets pickTarget so the upload lands on the cover.
   */
  private void changeCoverImage() {
    if (coverCount == 0) {
      DialogHelper.showConfirm(ProfileEditActivity.this,
          R.string.profile_edit_bio_change_cover, R.string.picker_title_title,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              ShopHomeActivity.start(ProfileEditActivity.this);
            }
          }, R.string.picker_title_no_thx, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });

    } else {
      PermissionHelper
          .requestPermission(ProfileEditActivity.this, RuntimePermission.CAMERA_AND_STORAGE,
              new PermissionHelper.PermissionResultCallback() {
                @Override
                public void onResult(boolean allPermissionGranted) {
                  pickTarget = PickTarget.COVER;
                  mediaPicker.setMaxCount(1);
                  mediaPicker.setMaxGifCount(0);
                  mediaPicker.setCropSize(12, 5);
                  mediaPicker.openPicker();
                }
              });
    }

  }

  /**
   * A null result or missing sticker leaves the dialog open. A chosen sticker dismisses it and
   * becomes the pending profile image. saveProfile sets the GIF flag only when that URL ends in
   * ".gif".
   */
  private void showStickerPicker() {
    ProfileStickerDialog
        .show(ProfileEditActivity.this, new ProfileStickerDialog.OnStickerDoneListener() {
          @Override
          public void onStickerDone(View view, DialogInterface dialog,
              SelectProfileStickerViewModel result) {
            if (result == null || result.getSticker() == null) {
              return;
            }
            dialog.dismiss();
            setProfileImage(result.getSticker().getImageUrl());
            markDirty();
          }

          @Override
          public void onDismiss(DialogInterface dialog) {

          }
        });
  }

  /**
   * The app bar listener's callbacks are empty; only the scrim trigger height matters. It is the
   * sum of the toolbar height, the status bar height, the tabs height and 5dp.
   */
  protected void setupListeners() {
    appBarOffsetListener = new AppBarStateChangeListener(binding.collapsingToolbar) {

      @Override
      public void onStateChanged(AppBarLayout appBarLayout,
          AppBarStateChangeListener.ScrimState state) {

      }

      @Override
      public void onOffsetDelta(AppBarLayout appBarLayout, int offset, int delta) {
      }

    };
    binding.collapsingToolbar.setScrimVisibleHeightTrigger(
        getResources().getDimensionPixelSize(R.dimen.lounge_home_toolbar_height)
            + ScreenUtil.getInstance().getStatusBarHeight()
            + getResources().getDimensionPixelSize(R.dimen.lounge_home_tabs_height)
            + ScreenUtil.getInstance().dpToPx(5.0F));
    binding.appBar.addOnOffsetChangedListener(appBarOffsetListener);

    // Only fullscreen layouts change the coordinator height: to the reported keyboardHeight while
    // the keyboard is visible, and back to MATCH_PARENT after. requestLayout runs in every case so
    // a changed height takes effect.
    windowHelper.setListener(new KeyboardVisibilityDetector.OnKeyboardVisibilityListener() {
      @Override
      public void onVisibilityChanged(boolean visible, int keyboardHeight, int navBarHeight) {
        if (DeviceUtil.supportsFullscreenLayout()) {
          if (visible) {
            binding.coordinator.getLayoutParams().height = keyboardHeight;
          } else {
            binding.coordinator.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
          }
        }
        binding.coordinator.requestLayout();
      }
    });

    // Opens the viewer only when the server copy of the profile has an image URL. A pending image
    // that is uploaded but not saved does not count.
    binding.profileImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (StringUtils.isEmpty(myProfile.getProfileImageUrl())) {
          return;
        }
        ProfileViewerActivity
            .start(ProfileEditActivity.this, myProfile,
                ProfileViewerActivity.ViewerSection.PROFILE_IMAGE);
      }
    });
    // Every image the picker returns is uploaded right away. This activity is passed as the upload
    // callback, so the result arrives in onPhotoUploaded.
    mediaPicker = new PhotoAttachHelper(this, true);
    mediaPicker.setCallback(new PhotoAttachHelper.ImageResultCallback() {
      @Override
      public void onImageResult(String localImageUrl, Bitmap photoImage) {
        PhotoUploadHelper.uploadPhoto(ProfileEditActivity.this, localImageUrl, ProfileEditActivity.this);
      }
    });
    // The menu offers sticker, camera, gallery and delete. Every click hides the keyboard before
    // the menu shows, and editing the name is a no-op here.
    imagePicker = new ProfilePhotoMenuListener(this,
        ProfilePhotoMenuListener.PhotoMenuItem.SELECT_STICKER, ProfilePhotoMenuListener.PhotoMenuItem.TAKE_PHOTO,
        ProfilePhotoMenuListener.PhotoMenuItem.SELECT_PHOTO, ProfilePhotoMenuListener.PhotoMenuItem.DELETE_PHOTO) {
      @Override
      public void onClick(View v) {
        ProfileEditActivity.this.keyboardHelper.hideKeyboard(ProfileEditActivity.this.getCurrentFocus());
        super.onClick(v);
      }

      @Override
      public void onEditName() {
      }

      // The profileInfoKeep flag has three states. When it is null, the keep-on call is sent at
      // once; when it is FALSE, the user confirms first; in both cases the flag becomes true only
      // after the call succeeds, and then the sticker picker opens. When it is already true, the
      // picker opens directly.
      @Override
      public void onStickerSelected() {
        if (myProfile.getProfileInfoKeep() == null) {
          ApiCallExecutor.getInstance().enqueue(etcService.profileInfoKeepOn(),
              new ProgressApiCallback(ProfileEditActivity.this) {
                @Override
                public void onSuccess(Object result) {
                  super.onSuccess(result);
                  myProfile.setProfileInfoKeep(true);
                  showStickerPicker();
                }
              });
        } else if (myProfile.getProfileInfoKeep() == Boolean.FALSE) {
          DialogHelper.showConfirm(ProfileEditActivity.this, R.string.profile_edit_image_agreement_desc,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  ApiCallExecutor.getInstance().enqueue(etcService.profileInfoKeepOn(),
                      new ProgressApiCallback(ProfileEditActivity.this) {
                        @Override
                        public void onSuccess(Object result) {
                          super.onSuccess(result);
                          myProfile.setProfileInfoKeep(true);
                          showStickerPicker();
                        }
                      });
                }
              });
        } else {
          showStickerPicker();
        }
      }

      // Follows the same three-state consent check as onStickerSelected, ending in
      // openProfileCamera.
      @Override
      public void onCameraSelected() {
        if (myProfile.getProfileInfoKeep() == null) {
          ApiCallExecutor.getInstance().enqueue(etcService.profileInfoKeepOn(),
              new ProgressApiCallback(ProfileEditActivity.this) {
                @Override
                public void onSuccess(Object result) {
                  super.onSuccess(result);
                  myProfile.setProfileInfoKeep(true);
                  openProfileCamera();
                }
              });
        } else if (myProfile.getProfileInfoKeep() == Boolean.FALSE) {
          DialogHelper.showConfirm(ProfileEditActivity.this, R.string.profile_edit_image_agreement_desc,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  ApiCallExecutor.getInstance().enqueue(etcService.profileInfoKeepOn(),
                      new ProgressApiCallback(ProfileEditActivity.this) {
                        @Override
                        public void onSuccess(Object result) {
                          super.onSuccess(result);
                          myProfile.setProfileInfoKeep(true);
                          openProfileCamera();
                        }
                      });
                }
              });
        } else {
          openProfileCamera();
        }
      }

      // Follows the same three-state consent check as onStickerSelected, ending in
      // openProfileGallery.
      @Override
      public void onGallerySelected() {
        if (myProfile.getProfileInfoKeep() == null) {
          ApiCallExecutor.getInstance().enqueue(etcService.profileInfoKeepOn(),
              new ProgressApiCallback(ProfileEditActivity.this) {
                @Override
                public void onSuccess(Object result) {
                  super.onSuccess(result);
                  myProfile.setProfileInfoKeep(true);
                  openProfileGallery();
                }
              });
        } else if (myProfile.getProfileInfoKeep() == Boolean.FALSE) {
          DialogHelper.showConfirm(ProfileEditActivity.this, R.string.profile_edit_image_agreement_desc,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  ApiCallExecutor.getInstance().enqueue(etcService.profileInfoKeepOn(),
                      new ProgressApiCallback(ProfileEditActivity.this) {
                        @Override
                        public void onSuccess(Object result) {
                          super.onSuccess(result);
                          myProfile.setProfileInfoKeep(true);
                          openProfileGallery();
                        }
                      });
                }
              });
        } else {
          openProfileGallery();
        }
      }

      // Setting an empty URL shows the placeholder, and saveProfile then sends the empty string as
      // the new profile image.
      @Override
      public void onDeletePhoto() {
        setProfileImage("");
        markDirty();
      }
    };

    // The badge option is added only when myProfile is present and not an admin, so the sheet
    // shows two or three rows. Clicks are routed by comparing the tapped TextView's text to the
    // same string resources, so the three labels must stay distinct. For the image row, the tapped
    // row view is what gets passed to imagePicker.onClick.
    binding.editButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        List<String> buttons = new ArrayList<>();
        buttons.add(getResources().getString(R.string.profile_bio_edit_image));
        if (myProfile != null && !myProfile.isAdmin()) {
          buttons.add(getResources().getString(R.string.profile_bio_edit_badge));
        }
        buttons.add(getResources().getString(R.string.profile_bio_delete_image));
        DialogHelper.showList(ProfileEditActivity.this, buttons, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (v instanceof TextView) {
              TextView button = (TextView) v;
              if (getResources().getString(R.string.profile_bio_edit_image)
                  .equals(button.getText())) {
                imagePicker.onClick(v);
              } else if (getResources().getString(R.string.profile_bio_edit_badge)
                  .equals(button.getText())) {
                showBadgePicker();
              } else if (getResources().getString(R.string.profile_bio_delete_image).equals(button.getText())) {
                imagePicker.onDeletePhoto();
              }
            }
          }
        });
      }
    });

    // Cover menu with two rows. Changing goes through changeCoverImage and its unlock check;
    // deleting sets an empty pending cover URL, which shows the fallback color and marks the
    // screen dirty.
    binding.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        List<String> buttons = new ArrayList<>();
        buttons.add(getResources().getString(R.string.profile_bio_edit_image));
        buttons.add(getResources().getString(R.string.profile_bio_delete_image));

        DialogHelper.showList(ProfileEditActivity.this, buttons, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (v instanceof TextView) {
              TextView button = (TextView) v;
              if (getResources().getString(R.string.profile_bio_edit_image)
                  .equals(button.getText())) {
                changeCoverImage();
              } else if (getResources().getString(R.string.profile_bio_delete_image).equals(button.getText())) {
                setCoverImage("");
                markDirty();
              }
            }
          }
        });
      }
    });
  }

  /**
   * Called from a stat row's platform field. It finds the first form whose lounge number matches
   * the row's and opens the platform picker anchored to the tapped view. Nothing happens before
   * the account forms have loaded.
   */
  @Override
  public void onAccountClick(View v, StatAccount item) {
    if (accountForm == null || accountForm.getStatAccountFormList() == null) {
      return;
    }
    for (StatAccountForm form : accountForm.getStatAccountFormList()) {
      if (item.getLoungeNo() == form.getLoungeNo()) {
        showPlatformPicker(v, form);
        break;
      }
    }
  }

  /**
   * Same lookup as onAccountClick, but for the row's region field, opening the region picker.
   */
  @Override
  public void onAccountMenu(View v, StatAccount item) {
    if (accountForm == null || accountForm.getStatAccountFormList() == null) {
      return;
    }
    for (StatAccountForm form : accountForm.getStatAccountFormList()) {
      if (item.getLoungeNo() == form.getLoungeNo()) {
        showRegionPicker(v, form);
        break;
      }
    }
  }

  /**
   * Lists platform names, not codes, and preselects the tapped view's current text. Picking writes
   * the name into that TextView. This fires the row's platform watcher in bindStatAccounts, which
   * turns the name back into a code on the account. Only one bottom picker is visible at a time,
   * so the other three are hidden.
   */
  private void showPlatformPicker(final View v, StatAccountForm form) {
    if (form == null || form.getPlatformList() == null || form.getPlatformList().isEmpty()) {
      return;
    }
    List<String> items = new ArrayList<>();
    for (Lounge.LoungeGamePlatform item : form.getPlatformList()) {
      items.add(item.getName());
    }

    List<String> selectedItems = new ArrayList<>();
    if (v instanceof TextView) {
      selectedItems.add(((TextView) v).getText().toString());
    }
    binding.stringPicker.setItems(items, selectedItems, myProfile, null,
        new StringPicker.StringPickerItemListener() {
          @Override
          public void onItemClick(View view, String item, boolean removed) {
            binding.stringPicker.setVisibility(View.GONE);
            if (v instanceof TextView) {
              ((TextView) v).setText(item);
            }
          }
        });

    hideCurrentKeyboard();

    binding.titlePicker.setVisibility(View.GONE);
    binding.badgePicker.setVisibility(View.GONE);
    binding.colorPicker.setVisibility(View.GONE);
    binding.stringPicker.setVisibility(View.VISIBLE);

  }

  /**
   * Mirrors showPlatformPicker for regions. The chosen name goes into the region TextView, whose
   * watcher stores it as regionName; saveProfile resolves it to a region code only at save time.
   */
  private void showRegionPicker(final View v, StatAccountForm form) {
    if (form == null || form.getRegionList() == null || form.getRegionList().isEmpty()) {
      return;
    }
    List<String> items = new ArrayList<>();
    for (Lounge.LoungeGameRegion item : form.getRegionList()) {
      items.add(item.getName());
    }

    List<String> selectedItems = new ArrayList<>();
    if (v instanceof TextView) {
      selectedItems.add(((TextView) v).getText().toString());
    }
    binding.stringPicker.setItems(items, selectedItems, myProfile, null,
        new StringPicker.StringPickerItemListener() {
          @Override
          public void onItemClick(View view, String item, boolean removed) {
            binding.stringPicker.setVisibility(View.GONE);
            if (v instanceof TextView) {
              ((TextView) v).setText(item);
            }
          }
        });

    hideCurrentKeyboard();

    binding.titlePicker.setVisibility(View.GONE);
    binding.badgePicker.setVisibility(View.GONE);
    binding.colorPicker.setVisibility(View.GONE);
    binding.stringPicker.setVisibility(View.VISIBLE);

  }

  private void refreshProfile() {
    loadProfileData(null);
  }

  /**
   * Batches six calls: the profile, three inventory lists (title, name color, badge) and two
   * unlock counts (GIF, cover). Each callback stores its piece, and the typed inventory lists are
   * raw casts of List<Inventory>. The optional callback runs from onPostExecute whatever the
   * cancelled flag is. A lost connection shows a retry snackbar that reloads without any callback.
   */
  private void loadProfileData(final BaseActivity.CompletionCallback callback) {
    BatchRequest batch = new BatchRequest();
    batch.add(userService.getMyProfile(), new ToastApiCallback<MyProfile>() {
      @Override
      public void onComplete(MyProfile result) {
        super.onComplete(result);
        myProfile = result;
      }
    });
    batch.add(inventoryService.getInventories(ProfileItemType.TITLE.name()),
        new ToastApiCallback<List<Inventory>>() {
          @Override
          public void onComplete(List<Inventory> results) {
            super.onComplete(results);
            titleInventories = (List) results;
          }
        });
    batch.add(inventoryService.getInventories(ProfileItemType.PROFILE_NAME_COLOR.name()),
        new ToastApiCallback<List<Inventory>>() {
          @Override
          public void onComplete(List<Inventory> results) {
            super.onComplete(results);
            nameColorInventories = (List) results;
          }
        });
    batch.add(inventoryService.getInventories(ProfileItemType.BADGE.name()),
        new ToastApiCallback<List<Inventory>>() {
          @Override
          public void onComplete(List<Inventory> results) {
            super.onComplete(results);
            badgeInventories = (List) results;
          }
        });
    batch.add(
        inventoryService.getInventoriesByCount(ProfileUnlockType.PROFILE_IMAGE_GIF.name()),
        new ToastApiCallback<Integer>() {
          @Override
          public void onComplete(Integer count) {
            super.onComplete(count);
            if (count != null) {
              gifCount = count;
            }
          }
        });
    batch.add(inventoryService.getInventoriesByCount(ProfileUnlockType.COVER_IMAGE.name()),
        new ToastApiCallback<Integer>() {
          @Override
          public void onComplete(Integer count) {
            super.onComplete(count);
            if (count != null) {
              coverCount = count;
            }
          }
        });
    ApiCallExecutor.getInstance()
        .execute(batch, new ActivityApiCallback(ProfileEditActivity.this) {
          @Override
          public void onPostExecute(boolean cancelled) {
            super.onPostExecute(cancelled);
            if (callback != null) {
              callback.onComplete();
            }
          }

          @Override
          public void onNetworkDisconnected() {
            super.onNetworkDisconnected();
            showLoadRetry();
          }
        });
  }

  /**
   * Returns without calling back when there is no profile, and calls back right away when the
   * three results are already cached. executeBatch returns results in the order they were added,
   * so index 0 is the form, 1 the game accounts and 2 the tags, and the size check guards those
   * casts. The callback runs even when the size check fails.
   */
  private void loadAccountForms(final BaseActivity.CompletionCallback callback) {
    if (myProfile == null) {
      return;
    }
    if (accountForm != null && gameAccounts != null && userTags != null) {
      if (callback != null) {
        callback.onComplete();
      }
      return;
    }
    BatchRequest batch = new BatchRequest();
    batch.add(userService.getAccountForm(), new ToastApiCallback<AccountForm>() {
    });
    batch.add(userService.getGameAccounts(myProfile.getUserNo()), new ToastApiCallback<GameAccounts>() {
    });
    batch.add(userService.getUserTags(myProfile.getUserNo()), new ToastApiCallback<List<UserTag>>() {
    });
    ApiCallExecutor.getInstance().executeBatch(ApiOptions.DEFAULT_API_OPTIONS, batch,
        new ActivityApiCallback(ProfileEditActivity.this) {
          @Override
          public void onBatchSuccess(List batchResultsEntity) {
            super.onBatchSuccess(batchResultsEntity);
            if (batchResultsEntity != null && batchResultsEntity.size() == 3) {
              accountForm = (AccountForm) batchResultsEntity.get(0);
              gameAccounts = (GameAccounts) batchResultsEntity.get(1);
              userTags = (List<UserTag>) batchResultsEntity.get(2);

              // DataMining to field of GameAccount and StatAccount by AccountForm.
              gameAccounts.dataMiningByAccountForm(accountForm);
            }
            if (callback != null) {
              callback.onComplete();
            }
          }

          @Override
          public void onNetworkDisconnected() {
            super.onNetworkDisconnected();
            SnackbarHelper.showError(ProfileEditActivity.class, binding.getRoot(), v -> loadAccountForms(callback)); // its retry builds the list
          }
        });
  }


  /**
   * Writes only the profile; the other values read back in loadArguments stay absent.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("my_profile", myProfile);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Hides the keyboard for whichever view has focus when the screen leaves the foreground.
   */
  @Override
  protected void onPause() {
    super.onPause();
    hideKeyboard(getCurrentFocus());
  }

  /**
   * Only sets the flag. Nothing in this method enables or disables the save button.
   */
  private void markDirty() {
    hasChanges = true;
  }

  /**
   * If titles are not loaded yet, it starts a reload and returns, so the user has to tap again.
   * Picking a title clears every equipped flag before setting the chosen one, which keeps exactly
   * one equipped. It closes the picker and writes the title text into the subtitle view, whose
   * userTitleWatcher copies it into the view model.
   */
  private void showTitlePicker(final TextView v) {
    if (titleInventories == null) {
      refreshProfile();
      return;
    }
    binding.titlePicker.setItems(titleInventories, myProfile, new BasePicker.Listener<TitleInventory>() {
      @Override
      public void onItemClick(View view, final TitleInventory item) {
        binding.titlePicker.setVisibility(View.GONE);
        selectedTitle = item;
        for (Inventory invnetory : titleInventories) {
          invnetory.setEquipped(false);
        }
        item.setEquipped(true);
        binding.titlePicker.setEquippedInventory(item);
        if (v != null) {
          v.setText(item.getTitle());
        }
        markDirty();
      }
    });

    hideCurrentKeyboard();

    binding.colorPicker.setVisibility(View.GONE);
    binding.badgePicker.setVisibility(View.GONE);
    binding.stringPicker.setVisibility(View.GONE);
    binding.titlePicker.setVisibility(View.VISIBLE);
  }

  /**
   * Loads missing inventories the same way as showTitlePicker. Unlike the title picker, it stays
   * open after a pick so other badges can be tried; each pick updates the header badge right away
   * and becomes selectedBadge for saveProfile.
   */
  private void showBadgePicker() {
    if (badgeInventories == null) {
      refreshProfile();
      return;
    }
    binding.badgePicker.getTitleViewModel().setVisible(false);
    binding.badgePicker.setItems(badgeInventories, myProfile, new BasePicker.Listener<BadgeInventory>() {
      @Override
      public void onItemClick(View v, final BadgeInventory item) {
        selectedBadge = item;
        for (Inventory invnetory : badgeInventories) {
          invnetory.setEquipped(false);
        }
        item.setEquipped(true);
        binding.badgePicker.setEquippedInventory(item);
        setBadgeImage(item.getImageUrl());
        markDirty();
      }
    });

    hideCurrentKeyboard();

    binding.colorPicker.setVisibility(View.GONE);
    binding.titlePicker.setVisibility(View.GONE);
    binding.stringPicker.setVisibility(View.GONE);
    binding.badgePicker.setVisibility(View.VISIBLE);
  }

  /**
   * Shows a message instead of the picker when the user has no tags at all, or when as many tags
   * are already on the profile as exist. Rows are shown as formatted strings, so a choice is
   * mapped back by comparing against formatTag of each UserTag; for example, tag "fps" with count
   * 12 shows as "fps (12)". A row reported as removed asks for confirmation before the tag is
   * removed from the view model.
   */
  private void showHashtagPicker(final MyInfoViewModel viewModel) {
    final List<String> currentTags = viewModel.getTags();
    if (userTags == null || userTags.isEmpty()) {
      DialogHelper.showMessage(ProfileEditActivity.this, "", ResourceUtil
              .getString(R.string.profile_edit_bio_empty_hashtag), R.string.ok,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
      return;
    }
    if (userTags.size() == currentTags.size()) {
      DialogHelper.showMessage(ProfileEditActivity.this, "", ResourceUtil
              .getString(R.string.profile_edit_bio_full_hashtag), R.string.ok,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
      return;
    }
    List<String> items = new ArrayList<>();
    for (UserTag item : userTags) {
      String itemString = formatTag(item);
      if (itemString != null) {
        items.add(itemString);
      }
    }
    List<String> selectedItems = new ArrayList<>();
    for (String profileTag : currentTags) {
      for (UserTag item : userTags) {
        if (StringUtils.isEqual(profileTag, item.getTag())) {
          selectedItems.add(formatTag(item));
          break;
        }
      }
    }
    binding.stringPicker.setItems(items, selectedItems, myProfile,
        new BasePicker.PickerItem(ResourceUtil.getString(R.string.profile_edit_bio_select_tag_title), 0,
            null, true),
        new StringPicker.StringPickerItemListener() {
          @Override
          public void onItemClick(View view, final String item, boolean removed) {
            if (removed) {
              DialogHelper.showMessage(ProfileEditActivity.this, "", ResourceUtil
                      .getString(R.string.profile_edit_bio_remove_hashtag), R.string.ok,
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      binding.stringPicker.setVisibility(View.GONE);
                      if (userTags == null) {
                        return;
                      }
                      for (UserTag item_ : userTags) {
                        if (StringUtils.isEqual(item, formatTag(item_))) {
                          viewModel.removeTag(item_.getTag());
                          break;
                        }
                      }
                      markDirty();
                    }
                  });
              return;
            }
            binding.stringPicker.setVisibility(View.GONE);
            if (userTags == null) {
              return;
            }
            for (UserTag item_ : userTags) {
              if (StringUtils.isEqual(item, formatTag(item_))) {
                viewModel.addTag(item_.getTag());
                break;
              }
            }
            markDirty();
          }
        });


    hideCurrentKeyboard();

    binding.colorPicker.setVisibility(View.GONE);
    binding.badgePicker.setVisibility(View.GONE);
    binding.titlePicker.setVisibility(View.GONE);
    binding.stringPicker.setVisibility(View.VISIBLE);
  }

  /**
   * Builds the picker label as tag, space, and the count in parentheses, for example "fps (12)". A
   * null tag gives null, which the caller skips.
   */
  private String formatTag(UserTag tag) {
    return (tag == null) ? null : tag.getTag() + " (" + tag.getCount() + ")";
  }

  public interface SaveCallback {

    void run();
  }

  /**
   * Does nothing when the adapter has no body. If the info row's URL is non-empty and differs from
   * the server value, the callback runs only from the confirm dialog's positive button. For
   * example, going from "abc" to "abd" asks first, while clearing it to "" runs at once.
   */
  public void validateThenRun(final SaveCallback callback) {
    List<ProfileEditItem> body = contentAdapter.getBody();

    if (body == null) {
      return;
    }
    for (ProfileEditItem item : body) {
      if (item instanceof MyInfoViewModel) {
        MyInfoViewModel viewModel = (MyInfoViewModel) item;

        String originUrl = viewModel.getProfile().getUrl();
        String url = viewModel.getUrl();
        if (StringUtils.isNotEmpty(url) && !StringUtils.isEqual(originUrl, url)) {
          DialogHelper.showConfirm(ProfileEditActivity.this,
              R.string.profile_edit_bio_title_url_alert, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  if (callback != null) {
                    callback.run();
                  }
                }
              });
          return;
        }
      }
    }
    if (callback != null) {
      callback.run();
    }
  }

  /**
   * Clears any queue left from an earlier attempt, then walks the sections in adapter order. Each
   * account section becomes a filtered list on a fresh GameAccounts, and the info section becomes
   * a profile update request. Any validation failure returns before anything is sent.
   */
  protected void saveProfile() {
    if (contentAdapter == null) {
      return;
    }
    requestQueue.clear();
    List<ProfileEditItem> body = contentAdapter.getBody();
    GameAccounts src = new GameAccounts();

    if (body != null) {
      for (int idx = 0; idx < body.size(); idx++) {
        ProfileEditItem item = body.get(idx);
        if (item instanceof StatViewModel) {
          StatViewModel viewModel = (StatViewModel) item;
          List<StatAccount> accounts = viewModel.getAccounts();
          List<StatAccount> list = new ArrayList<>();
          if (accounts != null) {
            for (StatAccount account : accounts) {
              final String id = account.getId();
              final String platformCode = account.getPlatform();
              final String regionName = account.getRegionName();
              final boolean regionNeed = account.isRegionNeed();
              // 지역을 사용하고 regionName 에 값을 변경한 경우 regionCode 로 변경한다.
              // 지역을 사용하지만 변경 하지 않았을 경우 regionCode 기존 값 유지한다.
              if (regionNeed) {
                for (StatAccountForm form : this.accountForm.getStatAccountFormList()) {
                  if (form.getLoungeNo() == account.getLoungeNo()) {
                    for (Lounge.LoungeGameRegion each : form.getRegionList()) {
                      if (StringUtils.isEqual(each.getName(), regionName)) {
                        account.setRegionCode(each.getRegionCode());
                        break;
                      }
                    }
                    break;
                  }
                }
              }
              // Rows with an empty ID are skipped entirely, whatever their platform, so blank rows
              // are neither checked nor sent.
              if (StringUtils.isEmpty(id) && StringUtils.isEmpty(platformCode)
                  || StringUtils.isEmpty(id)) {
                continue;
              }
              // The info section sits at position 0 and may already have queued its request.
              // Clearing the queue makes sure a stat error sends nothing, and the list scrolls to
              // the section at fault.
              if (regionNeed && StringUtils.isEmpty(regionName)) {
                DialogHelper.showMessage(ProfileEditActivity.this, R.string.profile_edit_bio_not_input_stat_region);
                requestQueue.clear();
                binding.recycler.scrollToPosition(idx);
                return;
              }
              if (!regionNeed && StringUtils.isEmpty(platformCode)) {
                DialogHelper.showMessage(ProfileEditActivity.this, R.string.profile_edit_bio_not_input_stat_platform);
                requestQueue.clear();
                binding.recycler.scrollToPosition(idx);
                return;
              }
              list.add(account);
            }
          }
          src.setStatAccountList(list);
        }
        // This is a separate if rather than part of the chain above, so after the stat check each
        // item is still tested against the other section types. Streaming rows with an empty ID
        // are dropped.
        if (item instanceof StreamingViewModel) {
          StreamingViewModel viewModel = (StreamingViewModel) item;
          List<StreamingAccount> accounts = viewModel.getAccounts();
          List<StreamingAccount> list = new ArrayList<>();
          if (accounts != null) {
            for (StreamingAccount account : accounts) {
              if (StringUtils.isEmpty(account.getId())) {
                continue;
              }
              list.add(account);
            }
          }
          src.setStreamingAccountList(list);
        } else if (item instanceof GameViewModel) {
          GameViewModel viewModel = (GameViewModel) item;
          List<GameAccount> accounts = viewModel.getAccounts();
          List<GameAccount> list = new ArrayList<>();
          if (accounts != null) {
            for (GameAccount account : accounts) {
              if (StringUtils.isEmpty(account.getId())) {
                continue;
              }
              list.add(account);
            }
          }
          src.setGameAccountList(list);
        } else if (item instanceof EtcViewModel) {
          EtcViewModel viewModel = (EtcViewModel) item;
          List<EtcAccount> accounts = viewModel.getAccounts();
          List<EtcAccount> list = new ArrayList<>();
          if (accounts != null) {
            for (EtcAccount account : accounts) {
              if (StringUtils.isEmpty(account.getId())) {
                continue;
              }
              list.add(account);
            }
          }
          src.setEtcAccountList(list);
        } else if (item instanceof MyInfoViewModel) {
          MyInfoViewModel modelSrc = (MyInfoViewModel) item;

          CoinPopupHelper.performQuest(this, QuestV2.QUEST_CODE.CHANGE_NAME);

          // The GIF flag depends only on the pending profile URL ending in ".gif": "x/a.gif" gives
          // true, and "" or null gives false. Null pending URLs fall back to the server values.
          MyProfileParams myProfileParams = new MyProfileParams(
              modelSrc.getUserName(),
              pendingProfileImageUrl != null && pendingProfileImageUrl.endsWith(".gif"),
              pendingProfileImageUrl != null
                  ? pendingProfileImageUrl : myProfile.getProfileImageUrl(),
              pendingCoverImageUrl != null
                  ? pendingCoverImageUrl : myProfile.getCoverImageUrl(),
              modelSrc.getBio(),
              modelSrc.getUrl(),
              modelSrc.getTags()
          );
          requestQueue.offer(userService.setMyProfile(myProfileParams));
        }
      }
    }

    // Game accounts are always queued, after the profile update, so once validation passes the
    // queue holds at least one request. Section lists that were never set keep whatever a new
    // GameAccounts starts with.
    requestQueue.offer(userService.setGameAccounts(myProfile.getUserNo(), src));
    // Equips a badge only when one was picked and it differs from the profile's current badge,
    // compared by image URL, or when the profile has none.
    if (selectedBadge != null && (myProfile.getBadge() == null || !selectedBadge.getImageUrl()
        .equals(myProfile.getBadge().getAosSmallImage()))) {
      requestQueue.offer(inventoryService.equipItem(
          new EquipmentRequestParams(selectedBadge.getInventoryNo(), ProfileItemType.BADGE.name())));
    }
    // The name color is equipped only when its color differs from the profile's original name
    // color; the color-change quest runs in that case too.
    if (selectedNameColor != null && !selectedNameColor.getColor()
        .equals(myProfile.getProfileNameColorOrigin())) {
      CoinPopupHelper.performQuest(this, QuestV2.QUEST_CODE.CHANGE_COLOR);
      requestQueue.offer(inventoryService.equipItem(new EquipmentRequestParams(
          selectedNameColor.getInventoryNo(), ProfileItemType.PROFILE_NAME_COLOR.name())));
    }
    // The title is equipped only when the selected title text differs from the profile's current
    // user title.
    if (selectedTitle != null && !selectedTitle.getTitle().equals(myProfile.getUserTitle())) {
      requestQueue.offer(inventoryService.equipItem(
          new EquipmentRequestParams(selectedTitle.getInventoryNo(), ProfileItemType.TITLE.name())));
    }

    sendQueuedRequests();
  }

  /**
   * Sends the head without removing it. After a success while other requests remain, it removes
   * the head and recurses. A success when one request is left counts as the end, so it refetches
   * the profile, clears the dirty flag, saves it to preferences, returns it under "user_profile"
   * and closes. For example, with three queued: two successes pop two, and the third triggers the
   * refetch. An empty queue returns before showing progress.
   */
  private void sendQueuedRequests() {
    ApiCallImpl request = requestQueue.peek();
    if (request == null) {
      return;
    }
    ProgressDialogHelper.show(ProfileEditActivity.this);
    ApiCallExecutor.getInstance().enqueue(request, new ToastApiCallback() {
      @Override
      public void onComplete(Object result) {
        super.onComplete(result);
        if (requestQueue.size() == 1) {
          ApiCallExecutor.getInstance().enqueue(userService.getMyProfile(),
              new ToastApiCallback<MyProfile>() {
                @Override
                public void onComplete(MyProfile profile) {
                  super.onComplete(profile);
                  hasChanges = false;
                  ProgressDialogHelper.dismiss();
                  AccountPreference.prefs().updateProfile(profile);
                  Intent intent = new Intent();
                  intent.putExtra("user_profile", profile);
                  setResult(RESULT_OK, intent);
                  closeIfIdle();
                }
              });
        } else {
          requestQueue.poll();
          sendQueuedRequests();
        }
      }

      @Override
      public void onError(ApiError error) {
        super.onError(error);
        ProgressDialogHelper.dismiss();
        // Errors 30005 to 30008 go inline into errorView with the queue cleared and the list
        // scrolled to the info row, but only once that view exists. Any other error keeps the
        // queue so the snackbar retry can resend the same request.
        int code = error.getErrorCode();
        if (errorView != null &&
            (code == 30005 || code == 30006 || code == 30007 || code == 30008)) {
          requestQueue.clear();
          errorView.setText(error.getErrorMessage());
          errorView.setVisibility(View.VISIBLE);
          binding.recycler.scrollToPosition(0);
          return;
        }
        showSaveError(error.getErrorMessage());
      }

      @Override
      public void onNetworkDisconnected() {
        super.onNetworkDisconnected();
        ProgressDialogHelper.dismiss();
        showSaveError(ResourceUtil.getString(R.string.err_notavailable_network));
      }
    });
  }

  /**
   * Adds the save option before the superclass builds the rest of the menu.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    saveButton.addToMenu(menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Any profile that is not a MyProfile is passed as null, which makes startWithMyProfile fetch
   * the user's own profile first.
   */
  public static void start(Activity activity, UserProfile profile) {
    startWithMyProfile(activity, (profile instanceof MyProfile) ? (MyProfile) profile : null);
  }

  /**
   * With a null profile it fetches the user's own profile and then launches. super.onSuccess is
   * called inside launch, so the base callback's success handling still runs first. Name, image
   * URL and bio travel as extras that bindProfile applies on top of the profile. CLEAR_TOP with
   * SINGLE_TOP reuses an editor already in the task instead of stacking a second one.
   */
  public static void startWithDetails(Activity activity, UserProfile profile,
      String name, String url, String bio) {

    if (profile == null) {
      UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
      ApiCallExecutor.getInstance()
          .enqueue(userService.getMyProfile(), new ProgressApiCallback(activity) {
            @Override
            public void onSuccess(Object result) {
              launch((MyProfile) result);
            }

            public void launch(MyProfile result) {
              super.onSuccess(result);
              Intent intent = new Intent(activity, ProfileEditActivity.class);
              intent.addFlags(
                  Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
              intent.putExtra("my_profile", result);
              intent.putExtra("user_name", name);
              intent.putExtra("user_profile_url", url);
              intent.putExtra("user_bio", bio);
              activity.startActivityForResult(intent, 3039);
            }
          });
      return;
    }

    Intent intent = new Intent(activity, ProfileEditActivity.class);
    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("my_profile", profile);
    intent.putExtra("user_name", name);
    intent.putExtra("user_profile_url", url);
    intent.putExtra("user_bio", bio);
    activity.startActivityForResult(intent, 3039);
  }

  /**
   * After fetching, it calls itself again with the non-null result, so both paths reach the same
   * intent with only the profile extra.
   */
  private static void startWithMyProfile(Activity activity, MyProfile myProfile) {

    if (myProfile == null) {
      UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
      ApiCallExecutor.getInstance()
          .enqueue(userService.getMyProfile(), new ProgressApiCallback(activity) {
            @Override
            public void onSuccess(Object result) {
              launch((MyProfile) result);
            }

            public void launch(MyProfile result) {
              super.onSuccess(result);
              startWithMyProfile(activity, result);
            }
          });
      return;
    }

    Intent intent = new Intent(activity, ProfileEditActivity.class);
    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("my_profile", myProfile);
    activity.startActivityForResult(intent, 3039);
  }

  /**
   * Finishes the activity only when finishToMainIfRoot returns false.
   */
  public void closeIfIdle() {
    if (!finishToMainIfRoot()) {
      finish();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * For request code 1213, a successful result with exactly one path ending in ".gif" is held back
   * for showGifApplyDialog and is not forwarded yet. For 3049, a successful result reloads
   * inventories, then updates the bio limit and counter in the info holder if it is on screen, and
   * reopens any open title or badge picker so it shows the fresh lists. Every other case reaches
   * mediaPicker at the end.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1213) {
      if (resultCode == RESULT_OK) {
        ArrayList<String> pathList = data.getStringArrayListExtra("picker_selected_list");
        if (pathList != null && pathList.size() == 1) {//photo select
          Uri uri = Uri.fromFile(new File(pathList.get(0)));
          if (StringUtils.endsWith(FileUriResolver.resolve(this, uri), ".gif")) {
            showGifApplyDialog(requestCode, resultCode, data);
            return;
          }
        }
      }
    } else if (requestCode == 3049) {
      if (resultCode == RESULT_OK) {
        loadProfileData(new BaseActivity.CompletionCallback() {
          @Override
          public void onComplete() {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // only a visible info row gets the new bio length.
            List bodies = contentAdapter.getAllItems();
            for (int i = 0; i < bodies.size(); i++) {
              RecyclerView.ViewHolder holder = binding.recycler.findViewHolderForAdapterPosition(i);
              if (holder instanceof ProfileEditAdapter.MyInfoViewHolder) {
                ProfileEditAdapter.MyInfoViewHolder myInfoHolder = (ProfileEditAdapter.MyInfoViewHolder) holder;
                ViewProfileEditMyInfoBinding binding = myInfoHolder
                    .getBinding();
                binding.getViewModel().setBioLength(myProfile.getBioLength());
                binding.countText.setText("(" + binding.introEdit.getText().toString().trim().length()
                    + "/" + myProfile.getBioLength() + ")");
                if (ProfileEditActivity.this.binding.titlePicker.getVisibility() == View.VISIBLE) {
                  showTitlePicker(((ProfileEditAdapter.MyInfoViewHolder) holder).getBinding().subtitleText);
                }
              }
            }
            if (ProfileEditActivity.this.binding.badgePicker.getVisibility() == View.VISIBLE) {
              showBadgePicker();
            }
          }
        });
      }
    }
    mediaPicker.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * With GIF unlocks left, it shows a confirm dialog with the count, and Apply forwards the result
   * it held back to mediaPicker so the upload proceeds. With none left, it offers the shop, and
   * both buttons drop the selection.
   */
  private void showGifApplyDialog(final int requestCode, final int resultCode, final Intent data) {
    if (gifCount > 0) {
      DialogHelper.showConfirm(this,
          ResourceUtil.getString(R.string.profile_edit_bio_change_gif_format,
              new Object[]{gifCount}),
          R.string.apply, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              mediaPicker.onActivityResult(requestCode, resultCode, data);
              dialog.dismiss();
            }
          }, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
    } else {
      DialogHelper.showConfirm(this,
          R.string.profile_edit_bio_change_gif_zero, R.string.picker_title_title,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              ShopHomeActivity.start(ProfileEditActivity.this);
            }
          }, R.string.picker_title_no_thx, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          });
    }
  }

  /**
   * pickTarget was set when the picker opened and decides which header image gets the URL. Either
   * way the screen is marked dirty.
   */
  @Override
  public void onPhotoUploaded(String imageUrl, int width, int height) {
    if (pickTarget == PickTarget.PROFILE) {
      setProfileImage(imageUrl);
    } else {
      setCoverImage(imageUrl);
    }
    markDirty();
  }

  /**
   * An open bottom picker takes the first back press and closes all four pickers. After that,
   * unsaved changes ask to save, which goes through validateThenRun, or to leave, which clears the
   * flag and closes. A clean screen closes at once.
   */
  @Override
  public void onBackPressed() {
    if (binding.badgePicker.getVisibility() == View.VISIBLE
        || binding.colorPicker.getVisibility() == View.VISIBLE
        || binding.titlePicker.getVisibility() == View.VISIBLE
        || binding.stringPicker.getVisibility() == View.VISIBLE) {
      binding.badgePicker.setVisibility(View.GONE);
      binding.colorPicker.setVisibility(View.GONE);
      binding.titlePicker.setVisibility(View.GONE);
      binding.stringPicker.setVisibility(View.GONE);
      return;
    }

    if (hasChanges) {
      DialogHelper.showConfirm(ProfileEditActivity.this,
          R.string.write_attach_modify_cancel_alert, R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              validateThenRun(new ProfileEditActivity.SaveCallback() {
                @Override
                public void run() {
                  saveProfile();
                }
              });
            }
          }, R.string.common_js_dialog_before_unload_positive_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              hasChanges = false;
              closeIfIdle();
            }
          });
    } else {
      if (!finishToMainIfRoot()) {
        finish();
      }
    }
  }

  /**
   * Retrying calls refreshProfile, which reloads without a completion callback.
   */
  public void showLoadRetry() {
    SnackbarHelper.showError(ProfileEditActivity.class, binding.getRoot(), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        refreshProfile();
      }
    });
  }

  /**
   * The retry action calls sendQueuedRequests, which resends the head of the queue. After an
   * ordinary error that is still the request that failed.
   */
  public void showSaveError(final String errorMessage) {
    SnackbarHelper.showMessage(ProfileEditActivity.class, binding.getRoot(), errorMessage, ResourceUtil.getString(R.string.retry),
        R.color.application_background, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            sendQueuedRequests();
          }
        }, true);
  }

  /**
   * View types are Section ordinals from getItemViewType. createBindingViewHolder maps them back
   * through Section.values(), so the two must use the same enum. UNKNOWN has no holder and returns
   * null.
   */
  private class ProfileEditAdapter extends ItemAdapter {

    public ProfileEditAdapter(LinearLayoutManager layoutManager) {
      super(layoutManager);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createBindingViewHolder(parent, viewType);
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
      switch (ProfileEditItem.Section.values()[viewType]) {
        case INFO:
          return new MyInfoViewHolder(
              DataBindingUtil
                  .inflate(LayoutInflater.from(parent.getContext()), R.layout.view_profile_edit_my_info,
                      parent, false));
        case STAT:
          return new StatViewHolder(
              DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_profile_edit_stat,
                  parent, false));
        case STREAMING:
          return new StreamingViewHolder(
              DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_profile_edit_streaming,
                  parent, false));
        case GAME:
          return new GameViewHolder(
              DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_profile_edit_game,
                  parent, false));
        case ETC:
          return new EtcViewHolder(
              DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_profile_edit_etc,
                  parent, false));

        case UNKNOWN:
        default:
          return null;
      }
    }

    /**
     * Rows whose item is null are left unbound.
     */
    public void bindItem(BindingViewHolder holder, int position) {
      ProfileEditItem item = (ProfileEditItem) getItem(position);
      if (item != null) {
        holder.bind(item);
      }
    }

    @Override
    public int getItemViewType(int position) {
      ProfileEditItem item = (ProfileEditItem) getItem(position);
      if (item == null) {
        return ProfileEditItem.Section.UNKNOWN.ordinal();
      } else {
        return item.getSection().ordinal();
      }
    }

    /**
     * Keeps the typed data binding for its row. Each subclass checks the item's type in bind and
     * ignores items it does not handle.
     */
    private abstract class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

      protected B binding;

      public BindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
      }

      public B getBinding() {
        return this.binding;
      }

      public abstract void bind(ProfileEditItem item);
    }

    private class StatViewHolder extends
        BindingViewHolder<ViewProfileEditStatBinding> {

      public StatViewHolder(ViewProfileEditStatBinding binding) {
        super(binding);
      }

      @Override
      public void bind(ProfileEditItem item) {
        if (item instanceof StatViewModel) {
          StatViewModel viewModel = (StatViewModel) item;
          bindStatAccounts(viewModel.getAccounts());
        }
      }

      /**
       * Rebuilds every row on each bind. Watchers that write to the model are attached before
       * setText, so the initial text fills the account; for the platform, the displayed name is
       * turned back into a code. The shared dirty watcher is attached after setText, so filling
       * the row does not mark the screen dirty. Depending on isRegionNeed, only the region field
       * or only the platform field is shown.
       */
      private void bindStatAccounts(List<StatAccount> accounts) {
        if (accounts == null) {
          accounts = new ArrayList<>();
        }
        binding.container.removeAllViews();
        for (final StatAccount account : accounts) {
          StatAccountView itemView = new StatAccountView(ProfileEditActivity.this);
          if (account.isRegionNeed()) {
            itemView.getBinding().regionText.setVisibility(View.VISIBLE);
            itemView.getBinding().platformText.setVisibility(View.GONE);
            itemView.getBinding().regionText.addTextChangedListener(new WordAwareTextWatcher() {
              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                account.setRegionName(s.toString().trim());
              }
            });
          } else {
            itemView.getBinding().regionText.setVisibility(View.GONE);
            itemView.getBinding().platformText.setVisibility(View.VISIBLE);
            itemView.getBinding().platformText.addTextChangedListener(new WordAwareTextWatcher() {
              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Text that matches a form platform name is stored as that platform's code; any
                // other text is stored as typed. For example, a form platform named "Alpha" with
                // code "A1" turns the text "Alpha" into "A1". Every matching form and platform is
                // checked, so the last match wins.
                String inputString = s.toString().trim();
                String platformCode = inputString;
                if (accountForm != null && accountForm.getStatAccountFormList() != null) {
                  for (StatAccountForm form : accountForm.getStatAccountFormList()) {
                    if (form.getLoungeNo() == account.getLoungeNo()) {
                      for (Lounge.LoungeGamePlatform each : form.getPlatformList()) {
                        if (StringUtils.isEqual(each.getName(), inputString)) {
                          platformCode = each.getCode();
                        }
                      }
                    }
                  }
                }
                account.setPlatform(platformCode);
              }
            });
          }
          itemView.getBinding().idEdit.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              super.onTextChanged(s, start, before, count);
              account.setId(s.toString().trim());
            }
          });

          // The placeholder comes from the stat form with the same lounge number.
          if (accountForm != null && accountForm.getStatAccountFormList() != null) {
            for (StatAccountForm form : accountForm.getStatAccountFormList()) {
              if (account.getLoungeNo() == form.getLoungeNo()) {
                itemView.getBinding().idEdit.setHint(form.getIdPlaceHolder());
                break;
              }
            }
          }
          // Turns the stored platform code into its display name for the text field. If nothing
          // matches, the raw code is shown.
          String platform = account.getPlatform();
          if (accountForm != null && accountForm.getStatAccountFormList() != null) {
            for (StatAccountForm form : accountForm.getStatAccountFormList()) {
              if (form.getLoungeNo() == account.getLoungeNo()) {
                for (Lounge.LoungeGamePlatform each : form.getPlatformList()) {
                  if (StringUtils.isEqual(each.getCode(), account.getPlatform())) {
                    platform = each.getName();
                  }
                }
              }
            }
          }

          itemView.getBinding().setAccount(account);
          itemView.getBinding().verifiedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              DialogHelper.showMessage(ProfileEditActivity.this, R.string.account_verify_cannot_modify);
            }
          });

          itemView.getBinding().idEdit.setText(account.getId());
          // Verified accounts show a trailing icon with 6dp padding, and tapping the verified icon
          // only explains that it cannot be edited. Unverified rows have their compound drawables
          // cleared.
          if (account.isVerified()) {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.ico_profile_verified_v);
            itemView.getBinding().idEdit
                .setCompoundDrawables(null, null, drawable, null);
            itemView.getBinding().idEdit
                .setCompoundDrawablePadding(ScreenUtil.getInstance().dpToPx(6.0F));
          } else {
            itemView.getBinding().idEdit.setCompoundDrawables(null, null, null, null);
          }

          itemView.getBinding().platformText.setText(platform);
          itemView.getBinding().regionText.setText(account.getRegionName());
          // Binds this activity as the row's presenter, which routes platform and region taps to
          // onAccountClick and onAccountMenu.
          itemView.getBinding().setListener(ProfileEditActivity.this);
          itemView.getBinding().platformText.addTextChangedListener(textChangeWatcher);
          itemView.getBinding().regionText.addTextChangedListener(textChangeWatcher);
          itemView.getBinding().idEdit.addTextChangedListener(textChangeWatcher);
          binding.container.addView(itemView);
        }
      }
    }

    private class StreamingViewHolder extends
        BindingViewHolder<ViewProfileEditStreamingBinding> {

      public StreamingViewHolder(ViewProfileEditStreamingBinding viewModel) {
        super(viewModel);
      }

      @Override
      public void bind(ProfileEditItem item) {
        if (item instanceof StreamingViewModel) {
          StreamingViewModel viewModel = (StreamingViewModel) item;
          bindStreamingAccounts(viewModel.getAccounts());
        }
      }

      /**
       * Rebuilds the rows on each bind. Each row's hint is the name from the first form with the
       * same streaming account type, and typed text is trimmed into the account ID.
       */
      private void bindStreamingAccounts(List<StreamingAccount> accounts) {
        if (accounts == null) {
          accounts = new ArrayList<>();
        }
        binding.container.removeAllViews();
        for (final StreamingAccount account : accounts) {
          StreamingAccountView itemView = new StreamingAccountView(ProfileEditActivity.this);
          itemView.getBinding().idEdit.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              super.onTextChanged(s, start, before, count);
              account.setId(s.toString().trim());
            }
          });
          if (accountForm != null && accountForm.getStreamingAccountFormList() != null) {
            for (StreamingAccountForm form : accountForm.getStreamingAccountFormList()) {
              if (StringUtils
                  .isEqual(account.getStreamingAccountType(), form.getStreamingAccountType())) {
                itemView.getBinding().idEdit.setHint(form.getStreamingAccountName());
                break;
              }
            }
          }
          itemView.getBinding().setAccount(account);
          itemView.getBinding().idEdit.setText(account.getId());
          itemView.getBinding().idEdit.addTextChangedListener(textChangeWatcher);
          binding.container.addView(itemView);
        }
      }
    }

    private class GameViewHolder extends BindingViewHolder<ViewProfileEditGameBinding> {

      public GameViewHolder(ViewProfileEditGameBinding viewModel) {
        super(viewModel);
      }

      @Override
      public void bind(ProfileEditItem item) {
        if (item instanceof GameViewModel) {
          GameViewModel viewModel = (GameViewModel) item;
          bindGameAccounts(viewModel.getAccounts());
        }
      }

      /**
       * Returns before clearing the container when the account forms are missing, so earlier rows
       * stay as they were. Otherwise each row writes trimmed text into its account, takes its hint
       * from the form with the same game account type, and has a clear button.
       */
      private void bindGameAccounts(List<GameAccount> accounts) {
        if (accounts == null) {
          accounts = new ArrayList<>();
        }
        if (accountForm == null) {
          return;
        }
        if (accountForm.getGameAccountFormList() == null) {
          return;
        }
        binding.container.removeAllViews();
        for (final GameAccount account : accounts) {
          GameAccountView itemView = new GameAccountView(ProfileEditActivity.this);
          itemView.getBinding().idEdit.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              super.onTextChanged(s, start, before, count);
              account.setId(s.toString().trim());
            }
          });
          if (accountForm != null && accountForm.getGameAccountFormList() != null) {
            for (GameAccountForm form : accountForm.getGameAccountFormList()) {
              if (StringUtils
                  .isEqual(account.getGameAccountType(), form.getGameAccountType())) {
                itemView.getBinding().idEdit.setHint(form.getGameAccountName());
                break;
              }
            }
          }
          itemView.getBinding().setAccount(account);
          itemView.getBinding().idEdit.setText(account.getId());
          itemView.getBinding().clearButton.setTag(account);
          // The button's tag holds the account object. Clearing resets both the verified flag and
          // the ID, then empties the field, which also sets the ID to "" through the row watcher.
          itemView.getBinding().clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Object tag = v.getTag();
              if (tag instanceof GameAccount) {
                GameAccount account = (GameAccount) tag;
                account.setVerified(false);
                account.setId("");
                itemView.getBinding().idEdit.setText("");
              }
            }
          });
          itemView.getBinding().verifiedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              DialogHelper.showMessage(ProfileEditActivity.this, R.string.account_verify_cannot_modify);
            }
          });
          itemView.getBinding().idEdit.addTextChangedListener(textChangeWatcher);
          binding.container.addView(itemView);
        }
      }
    }

    /**
     * Keeps one blank row at the end for new entries. Only the newest blank row, held in
     * lastEtcView, carries the focus and key listeners that append the next row.
     */
    private class EtcViewHolder extends BindingViewHolder<ViewProfileEditEtcBinding> {

      private EtcAccountView lastEtcView;
      private EtcViewModel etcViewModel;

      public EtcViewHolder(ViewProfileEditEtcBinding viewModel) {
        super(viewModel);
      }

      @Override
      public void bind(ProfileEditItem item) {
        if (item instanceof EtcViewModel) {
          etcViewModel = (EtcViewModel) item;
          bindEtcAccounts(etcViewModel.getAccounts());
        }
      }

      /**
       * Leaving a non-empty last row appends a new blank row without moving focus. Leaving an
       * empty row does nothing.
       */
      private View.OnFocusChangeListener etcFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          if (v instanceof EditText) {
            EditText editText = (EditText) v;
            if (editText.getText().toString().trim().length() == 0) {
              return;
            }
            if (!hasFocus) {
              addEtcAccountRow(false);
            }
          }
        }
      };
      /**
       * Acts only on key down. Enter is always consumed; on a non-empty row it appends a new row,
       * focuses it and opens the keyboard, and on an empty row it does nothing. Other keys pass
       * through.
       */
      private View.OnKeyListener etcKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
          if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
          }
          if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (v instanceof EditText) {
              EditText editText = (EditText) v;
              if (editText.getText().toString().trim().length() == 0) {
                return true;
              }
              addEtcAccountRow(true);
            }
            return true;
          }
          return false;
        }
      };

      /**
       * For example, IDs ["a", "", ""] are trimmed to ["a"], shown as one row, and then
       * addEtcAccountRow adds one blank row, giving ["a", ""]. This only works because bind sets
       * etcViewModel before calling here, since addEtcAccountRow checks it.
       */
      private void bindEtcAccounts(List<EtcAccount> accounts) {
        if (accounts == null) {
          accounts = new ArrayList<>();
        }
        // Blank rows left at the end by an earlier bind are dropped, so only one is kept.
        while (!accounts.isEmpty()
            && StringUtils.isEmpty(accounts.get(accounts.size() - 1).getId())) {
          accounts.remove(accounts.size() - 1);
        }
        binding.container.removeAllViews();
        for (final EtcAccount account : accounts) {
          EtcAccountView itemView = new EtcAccountView(ProfileEditActivity.this);
          itemView.getBinding().idEdit.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              super.onTextChanged(s, start, before, count);
              account.setId(s.toString().trim());
            }
          });
          itemView.getBinding().setAccount(account);
          itemView.getBinding().idEdit.setText(account.getId());
          itemView.getBinding().idEdit.addTextChangedListener(textChangeWatcher);
          binding.container.addView(itemView);
        }
        addEtcAccountRow(false);
      }

      /**
       * Removes the listeners from the previous last row so only the newest row can append. The
       * blank EtcAccount is added to the view model's own list so anything typed is saved;
       * saveProfile later drops rows whose ID is still empty.
       */
      private void addEtcAccountRow(boolean request) {
        if (etcViewModel == null || etcViewModel.getAccounts() == null) {
          return;
        }
        if (lastEtcView != null) {
          lastEtcView.getBinding().idEdit.setOnFocusChangeListener(null);
          lastEtcView.getBinding().idEdit.setOnKeyListener(null);
        }
        final EtcAccount account = new EtcAccount("");
        etcViewModel.getAccounts().add(account);
        EtcAccountView itemView = new EtcAccountView(ProfileEditActivity.this);
        itemView.getBinding().setAccount(account);
        itemView.getBinding().idEdit.addTextChangedListener(new WordAwareTextWatcher() {
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            account.setId(s.toString().trim());
          }
        });
        itemView.getBinding().idEdit.setOnFocusChangeListener(etcFocusListener);
        itemView.getBinding().idEdit.setOnKeyListener(etcKeyListener);
        itemView.getBinding().idEdit.addTextChangedListener(textChangeWatcher);
        binding.container.addView(itemView);
        if (request) {
          itemView.requestFocus();
          showKeyboard(itemView);
        }
        lastEtcView = itemView;
      }
    }

    /**
     * The constructor wires the listeners once per holder. They write to whichever view model was
     * bound last, so each one checks that viewModel is not null.
     */
    private class MyInfoViewHolder extends BindingViewHolder<ViewProfileEditMyInfoBinding> {

      private WordAwareTextWatcher nameWatcher;
      private WordAwareTextWatcher userTitleWatcher;
      private UrlTextWatcher bioWatcher;
      MyInfoViewModel viewModel;
      /**
       * Tapping a tag chip asks for confirmation, then closes the string picker, removes the tag
       * from the bound view model and marks the screen dirty.
       */
      private UserTagPresenter userTagPresenter = new UserTagPresenter() {
        @Override
        public void onUserTagClick(View v, final String tag) {
          DialogHelper.showMessage(ProfileEditActivity.this, "", ResourceUtil
              .getString(R.string.profile_edit_bio_remove_hashtag), R.string.ok,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  ProfileEditActivity.this.binding.stringPicker.setVisibility(View.GONE);
                  if (viewModel != null) {
                    viewModel.removeTag(tag);
                    markDirty();
                  }
                }
              });
        }
      };
      /**
       * Updates the save button and marks the screen dirty on every change. canSave always returns
       * true, so the button ends up enabled.
       */
      private TextChangeListener textChangeListener = new TextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          updateSaveButton();
          markDirty();
        }
      };
      private UserTagPresenterFactory userTagPresenterFactory = new UserTagPresenterFactory() {
        @Override
        public UserTagPresenter getPresenter() {
          return userTagPresenter;
        }
      };

      void updateSaveButton() {
        if (canSave()) {
          saveButton.setEnabled(true);
        } else {
          saveButton.setEnabled(false);
        }
      }

      public boolean canSave() {
        return true;
      }

      MyInfoViewHolder(ViewProfileEditMyInfoBinding binding) {
        super(binding);

        setupMyInfoListeners();
      }

      /**
       * Tapping the root opens the hashtag picker and tapping the subtitle opens the title picker,
       * both only after a view model is bound. The null checks make each text watcher get attached
       * only once. The bio watcher keeps the counter in sync: "hello " with a limit of 150 shows
       * "(5/150)", and empty text hides the counter.
       */
      private void setupMyInfoListeners() {
        binding.root.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (viewModel == null) {
              return;
            }
            showHashtagPicker(viewModel);
          }
        });

        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (viewModel == null) {
              return;
            }
            showTitlePicker(binding.subtitleText);
          }
        });

        if (bioWatcher == null) {
          bioWatcher = new UrlTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              super.onTextChanged(s, start, before, count);

              if (viewModel == null) {
                return;
              }
              String bio = (s == null) ? "" : s.toString().trim();
              viewModel.setBio(bio);
              if (bio.length() == 0) {
                binding.countText.setVisibility(View.GONE);
                return;
              }

              binding.countText.setVisibility(View.VISIBLE);
              binding.countText.setText(
                  "(" + s.toString().trim().length() + "/" + viewModel.getBioLength() + ")");
            }
          };
          binding.introEdit.addTextChangedListener(bioWatcher);
        }
        if (nameWatcher == null) {
          // Writes the trimmed nameEdit text into the view model's URL, which is the value
          // validateThenRun compares with the server URL.
          nameWatcher = new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              super.onTextChanged(s, start, before, count);

              if (viewModel == null) {
                return;
              }
              String url = (s == null) ? "" : s.toString().trim();
              viewModel.setUrl(url);
            }
          };
          binding.nameEdit.addTextChangedListener(nameWatcher);
        }
        if (userTitleWatcher == null) {
          userTitleWatcher = new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              super.onTextChanged(s, start, before, count);

              if (viewModel == null) {
                return;
              }
              String userTitle = (s == null) ? "" : s.toString().trim();
              viewModel.setUserTitle(userTitle);
            }
          };
          binding.subtitleText.addTextChangedListener(userTitleWatcher);
        }
      }

      /**
       * setNameField runs after the view model is bound and sets errorView, so inline save errors
       * can appear only once this row has been bound. The name becomes changeable when the user
       * has name changes left.
       */
      @Override
      public void bind(ProfileEditItem item) {
        if (item instanceof MyInfoViewModel) {
          viewModel = (MyInfoViewModel) item;
          int[] nameColor = viewModel.getProfile().getProfileNameColor();
          boolean changeAble = viewModel.getProfile().getUserNameChangeCount() > 0;
          setNameColor(viewModel.getUserName(), nameColor, changeAble);
          setTitleText(viewModel.getUserTitle());
          setBioText(viewModel.getBio());
          bindModel(viewModel);
          setNameField(viewModel.getUrl(), viewModel.isUrlEmpty());
          updateSaveButton();
        }
      }

      /**
       * The field and its save button are editable only when the view model reports isUrlEmpty.
       * The shared dirty watcher is removed around setText so binding does not mark the screen
       * dirty, while nameWatcher still copies the text into the view model.
       */
      private void setNameField(String url, boolean editAble) {
        if (!editAble) {
          binding.nameEdit.setFocusable(false);
          binding.nameEdit.setFocusableInTouchMode(false);
          binding.saveButton.setVisibility(View.GONE);
        } else {
          binding.nameEdit.setFocusable(true);
          binding.nameEdit.setFocusableInTouchMode(true);
          binding.saveButton.setVisibility(View.VISIBLE);
        }
        binding.nameEdit.removeTextChangedListener(textChangeWatcher);
        binding.nameEdit.setText(url);
        binding.nameEdit.addTextChangedListener(textChangeWatcher);
        errorView = binding.hintText;
      }

      /**
       * Draws the user name with the profile's name colors at a fixed 15sp.
       */
      private void setNameColor(String userName, int[] colors, boolean isChangeAble) {
        binding.titleText.setTextColor(colors);
        binding.titleText.setTextSize(15.0F);
        binding.titleText.setText(userName);
      }

      /**
       * Admins get no drop-down arrow on the title, just as the header sheet hides the badge
       * option for them.
       */
      private void setTitleText(String userTitle) {
        binding.subtitleText.setText(userTitle);
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            viewModel.getProfile() != null && viewModel.getProfile().isAdmin() ? 0
                : R.drawable.ico_navibar_drop_down, 0);
      }

      /**
       * Sets the bio without marking the screen dirty. The bio watcher still fires, which updates
       * the view model and the counter.
       */
      private void setBioText(String bio) {
        binding.introEdit.removeTextChangedListener(textChangeWatcher);
        binding.introEdit.setText(bio);
        binding.introEdit.addTextChangedListener(textChangeWatcher);
      }

      /**
       * Gives the layout the view model and the factory its tag chips use to get the removal
       * presenter.
       */
      private void bindModel(MyInfoViewModel viewModel) {
        binding.setViewModel(viewModel);
        binding.setUserTagModel(userTagPresenterFactory);
      }
    }
  }

  /**
   * PROFILE sends an uploaded image to the avatar and COVER sends it to the cover.
   */
  private enum PickTarget {
    PROFILE, COVER;
  }
}
