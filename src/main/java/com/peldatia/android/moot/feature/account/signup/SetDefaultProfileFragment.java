/*
 * Runs the sign-up profile step: it shows a starting name, lets the user change the name, photo
 * and bio, and saves them. onCreateView reads the account action and type, wires the views in
 * setupViews, then handleAccountAction fills the name from Facebook, Google, the band profile or
 * the user's own profile, and handles any stored invitation link. Picked photos go through
 * PhotoAttachHelper and PhotoUploadHelper, and the uploaded path comes back in onPhotoUploaded. On
 * done, saveProfile sends the fields, reloads the profile, stores it in AccountPreference and
 * tells the host activity through SignUpCallback.
 */
package com.peldatia.android.moot.feature.account.signup;

import android.app.Activity;
import androidx.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.InvitationService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.invitation.InvitationCreateParams;
import com.peldatia.android.api.service.bang.entity.invitation.InvitationResponse;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragSignupProfileBinding;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.spannable.AlignedImageSpan;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.FacebookLoginManager;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.GoogleLoginManager;
import com.peldatia.android.moot.feature.lounge.profile.ProfilePhotoMenuListener;
import com.peldatia.android.moot.feature.profile.ProfileEditActivity;
import com.peldatia.android.moot.feature.profile.ProfileViewerActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PhotoAttachHelper;
import com.peldatia.android.moot.helper.PhotoUploadHelper;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements PhotoUploadCallback so that PhotoUploadHelper can hand the uploaded image path back
 * through onPhotoUploaded.
 */
public class SetDefaultProfileFragment extends BaseFragment implements PhotoUploadHelper.PhotoUploadCallback {
    /**
     * Each service is obtained once per fragment instance when the field is initialised, before
     * onAttach runs.
     */
    private UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
    private EtcService etcService = (EtcService) BangApiCaller.DirectService.ETC.get();
    private FragSignupProfileBinding binding;
    private AccountAuth.Action accountAction;
    private AccountType accountType;
    private UserProfile userProfile;
    private PhotoAttachHelper photoPicker;
    private SignUpCallback signUpCallback;
    private FacebookLoginManager facebookHelper;
    private GoogleLoginManager googleHelper;
    /**
     * Tri-state flag: null means no profile-info-keep request has succeeded yet. It is set to true
     * only from a successful request and is never set to false.
     */
    private Boolean profileInfoKept = null;

    /**
     * Only loadMyProfile sets this. On the Facebook, Google and band paths it stays null when the
     * done button builds the change_name flag.
     */
    String originalName = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SignUpCallback, or this cast throws ClassCastException
        // when the fragment attaches.
        this.signUpCallback = (SignUpCallback) activity;
        facebookHelper = new FacebookLoginManager();
        googleHelper = new GoogleLoginManager(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.WELCOME_SIGN_UP_PROFILE);
    }

    /**
     * Called after each profile load and again after a save. It resets the name text and registers
     * the close and done click listeners again each time.
     */
    protected void showProfile(String userName, String profileImageUrl) {
        binding.profileBioEdit.setText(userName);

        // The image is reloaded only when the requested URL differs from the one already shown, so
        // showing the same uploaded URL after a save does not load it twice.
        if (!StringUtils.isEqual(binding.profileImage.getUrl(), profileImageUrl)) {
            binding.profileImage.loadUrl(profileImageUrl, ImageLoader.ImageSize.SQUARE_MEDIUM);
        }

        // 삭제(x) 버튼 클릭
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.profileBioEdit.setText("");
            }
        });

        // ProfilePhotoMenuListener reads this tag to learn the current image. onPhotoUploaded and
        // onDeletePhoto keep it in step with the image view.
        binding.profileEditIcon.setTag(ProfilePhotoMenuListener.TAG_IMAGE_URL, profileImageUrl);

        // 완료 버튼 클릭
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -- GS Tracker. 최초 회원가입 완료 이벤트 (닉네임 변경, 프로필 사진 설정, 자기소개 입력)
                String isChangeProfile = StringUtils.isEqual(originalName,
                        binding.profileBioEdit.getText().toString()) == false
                        && StringUtils.isNotEmpty(binding.profileBioEdit.getText().toString()) ? "true" : "false";
                // Any URL on the image view counts as a change, so an image that was already on
                // the view also reports "true".
                String isChangeProfileImage = StringUtils.isNotEmpty(binding.profileImage.getUrl()) ? "true" : "false";
                String isChangeDesc = StringUtils.isNotEmpty(binding.profileNameEdit.getText().toString()) ? "true" : "false";

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("change_name", isChangeProfile);
                params.put("change_image", isChangeProfileImage);
                params.put("change_bio", isChangeDesc);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WELCOME_SIGN_UP_PROFILE_DONE, params);

                // Fields go to saveProfile in name, image URL, bio order. The finish flag is true,
                // so a successful save ends with onProfileSaved.
                saveProfile(binding.profileBioEdit.getText().toString(), binding.profileImage.getUrl(),
                        binding.profileNameEdit.getText().toString(), true);
            }
        });
    }

    protected void setupViews() {
        // Set up for a single square image with no GIFs: at most one image, no GIF allowed, and a
        // 1:1 crop.
        photoPicker = new PhotoAttachHelper(getActivity(), true);
        photoPicker.setMaxCount(1);
        photoPicker.setMaxGifCount(0);
        photoPicker.setCropSize(1, 1);

        photoPicker.setCallback(new PhotoAttachHelper.ImageResultCallback() {
            @Override
            public void onImageResult(String mediaPath, Bitmap thumbnail) {
                // The picked file is uploaded at once, and the view is updated only later, when
                // onPhotoUploaded receives the uploaded path.
                PhotoUploadHelper.uploadPhoto(getActivity(), mediaPath, SetDefaultProfileFragment.this);
            }
        });

        binding.profileNameLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -- GS Tracker. 최초 회원가입 프로필 설정 더보기 클릭
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WELCOME_SIGN_UP_PROFILE_MORE);

                String name = binding.profileBioEdit.getText().toString();
                String imageUrl = binding.profileImage.getUrl();
                String bio = binding.profileNameEdit.getText().toString();
                // Hands the unsaved on-screen edits and the loaded userProfile to the full edit
                // screen. userProfile is still null if no profile load has finished yet.
                ProfileEditActivity.startWithDetails(getActivity(), userProfile, name, imageUrl, bio);
                // Finishing the activity removes this sign-up step, so the user continues on the
                // edit screen.
                getActivity().finish();
            }
        });

        binding.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local variable hides the userProfile field. The viewer gets the current
                // on-screen name and image rather than the loaded profile.
                UserProfile userProfile =
                        new UserProfile(binding.profileBioEdit.getText().toString(), binding.profileImage.getUrl(), null);
                ProfileViewerActivity.start(getActivity(), userProfile);
            }
        });

        binding.profileNameEdit.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // The count uses trimmed text. For example, "  hi " shows "(2/500)", and text made
                // only of spaces hides the label.
                String content = s == null ? "" : s.toString().trim();

                if (content.length() == 0) {
                    binding.profileBioLabel.setVisibility(View.GONE);
                } else {
                    binding.profileBioLabel.setVisibility(View.VISIBLE);
                    binding.profileBioLabel.setText("(" + String.valueOf(s.toString().trim().length())
                            + "/500)");
                }
            }
        });

        binding.profileEditIcon.setOnClickListener(new ProfilePhotoMenuListener(getActivity(), ProfilePhotoMenuListener.PhotoMenuItem.TAKE_PHOTO,
                ProfilePhotoMenuListener.PhotoMenuItem.SELECT_PHOTO, ProfilePhotoMenuListener.PhotoMenuItem.DELETE_PHOTO) {

            @Override
            public void onClick(View v) {
                // Hides the keyboard before the photo menu opens.
                SetDefaultProfileFragment.this.keyboardHelper.hideKeyboard(
                        SetDefaultProfileFragment.this.getActivity().getCurrentFocus());
                super.onClick(v);
            }

            // 카메라로 촬영
            @Override
            public void onCameraSelected() {
                // The camera opens only after the keep-on request succeeds. If the request fails,
                // the flag stays null, so the next menu choice sends the request again.
                if (profileInfoKept == null) {
                    // 프로필 정보 유지 요청은 한 번만 보낸다.
                    ApiCallExecutor.getInstance().enqueue(etcService.profileInfoKeepOn(),
                            new ProgressApiCallback(SetDefaultProfileFragment.this.getActivity()) {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            profileInfoKept = true;
                            photoPicker.openCamera();
                        }
                    });
                } else {
                    photoPicker.openCamera();
                }
            }

            // 앨범에서 선택
            @Override
            public void onGallerySelected() {
                // Same gate as the camera path, but it opens the gallery picker after the first
                // successful request.
                if (profileInfoKept == null) {
                    // 프로필 정보 유지 요청은 한 번만 보낸다.
                    ApiCallExecutor.getInstance().enqueue(etcService.profileInfoKeepOn(),
                            new ProgressApiCallback(SetDefaultProfileFragment.this.getActivity()) {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            profileInfoKept = true;
                            photoPicker.openPicker();
                        }
                    });
                } else {
                    photoPicker.openPicker();
                }
            }

            @Override
            public void onDeletePhoto() {
                // Only clears the view and the menu tag. Nothing is sent until done is pressed.
                binding.profileEditIcon.setTag(ProfilePhotoMenuListener.TAG_IMAGE_URL, null);
                // Clearing the image URL also makes change_image report "false" and sends a null
                // image URL when done is pressed.
                binding.profileImage.setUrl(null);
            }

            @Override
            public void onEditName() {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before setupViews and handleAccountAction run, because both write to the
        // binding's views.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup_profile, container, false);

        if (savedInstanceState == null) {    // 최초 플로우
            // The fragment must be created with arguments that hold both keys. Without arguments,
            // getArguments() returns null and this line throws.
            accountAction = (AccountAuth.Action) getArguments().getSerializable("account_action");
            accountType = (AccountType) getArguments().getSerializable("account_type");
        } else {
            // Restoring from the saved state keeps the flow after recreation. onSaveInstanceState
            // writes the same two keys.
            accountAction = (AccountAuth.Action) savedInstanceState.getSerializable("account_action");
            accountType = (AccountType) savedInstanceState.getSerializable("account_type");
        }

        // Must run before handleAccountAction, since the profile loaders call showProfile, which
        // uses the views and listeners set here.
        setupViews();

        handleAccountAction();

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("account_action", accountAction);
        outState.putSerializable("account_type", accountType);
    }

    private void handleAccountAction() {
        // A null accountAction makes this switch throw NullPointerException, so one of the two
        // bundles must supply the action.
        switch (accountAction) {
            case SIGNUP:
                if (accountType == AccountType.FACEBOOK) {
                    loadFacebookProfile();
                } else if (accountType == AccountType.GOOGLE) {
                    loadGoogleProfile();
                } else {
                    // On sign-up, an account type other than Facebook or Google falls back to the
                    // server's own profile.
                    loadMyProfile();
                }
                break;
            case LOGIN:
                // 재가입 시 밴드에 저장되어 있는 이름으로 보여주고 그대로 사용한다.
                loadBandProfile();
                break;
            default:
                loadMyProfile();
                break;
        }

        // 초대 링크 URL
        String invitationUrl = AccountPreference.prefs().getInvitationInfoFromUrl();
        // Without a stored invitation link, the screen keeps its default labels and no invitation
        // call is made.
        if (invitationUrl == null || invitationUrl.isEmpty()) {
            return;
        }
        try {
            Uri invitationUri = Uri.parse(invitationUrl);
            String invite = invitationUri.getQueryParameter("invite");
            // Both query parameters must be present and non-empty. Otherwise the method returns,
            // and the finally block still clears the stored link.
            String dt = invitationUri.getQueryParameter("dt");
            // 양식에 맞지 않는 경우 예외 처리
            if (invite == null || invite.isEmpty() || dt == null || dt.isEmpty()) {
                return;
            }

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("inviter_no", invite);
            AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.SIGN_UP_WITH_INVITATION, params);

            // Long.valueOf throws NumberFormatException for non-numeric invite or dt values. The
            // catch below handles that and no request is sent.
            ApiCallExecutor.getInstance().enqueue(
                    BangApiCaller.getInstance().create(InvitationService.class).invitation(Long.valueOf(invite),
                            new InvitationCreateParams(Long.valueOf(dt))), new ToastApiCallback<InvitationResponse>() {
                        @Override
                        public void onComplete(InvitationResponse invitationResponse) {
                            super.onComplete(invitationResponse);
                            // The response can arrive after the screen has gone, so the views are
                            // left alone when there is no activity or it is finishing.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // An unsuccessful invitation keeps the profileNameLabel button and
                            // hides the invitation message.
                            if (!invitationResponse.isSuccess()) {
                                binding.profileNameLabel.setVisibility(View.VISIBLE);
                                binding.deleteText.setVisibility(View.GONE);
                                return;
                            }
                            // On success, the message replaces the profileNameLabel button.
                            binding.profileNameLabel.setVisibility(View.GONE);
                            binding.deleteText.setVisibility(View.VISIBLE);
                            String imageSpanFormat = getResources().getString(R.string.image_span_format);
                            String message = getResources().getString(R.string.profile_set_invite_desc_format_n_3,
                                    invitationResponse.getInvitationUserName(), imageSpanFormat,
                                    String.valueOf(invitationResponse.getCoin()));
                            // Finds where the image placeholder sits in the formatted message. For
                            // example, a 3-character placeholder at index 10 gives span bounds 10
                            // to 13, where the coin icon is drawn.
                            int spanStart = message.indexOf(imageSpanFormat);
                            int spanEnd = imageSpanFormat.length() + spanStart;
                            // The message is parsed as HTML before the span is added, so the
                            // string resource can carry markup around the inviter name and coin
                            // count.
                            SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(message));
                            builder.setSpan(new AlignedImageSpan(ResourceUtil.getDrawable(R.drawable.ico_coin_11)),
                                    spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                            binding.deleteText.setText(builder, TextView.BufferType.SPANNABLE);
                        }

                        @Override
                        public void onError(ApiError apiError) {
                            super.onError(apiError);
                            binding.deleteText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPostExecute(boolean isSuccess) {
                            super.onPostExecute(isSuccess);
                            // 성공 여부와 관계없이 초대 링크 정보를 비운다.
                            AccountPreference.prefs().setInvitationInfoFromUrl("");
                        }
                    });
        } catch (Exception e) {
            // Any failure while parsing the link or building the request hides the invitation
            // message.
            binding.deleteText.setVisibility(View.GONE);
        } finally {
            // 성공 여부와 관계없이 초대 링크 정보를 비운다.
            AccountPreference.prefs().setInvitationInfoFromUrl("");
        }
    }

    private void loadFacebookProfile() {
        // A Handler created here is bound to the calling thread's looper. Posting delays the
        // lookup until onCreateView has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Returns with nothing shown when no Facebook profile is available, so the name
                // field stays empty.
                Profile facebookProfile = facebookHelper.getProfile();

                if (facebookProfile == null) {
                    return;
                }

                Uri profileImageUri = facebookProfile.getProfilePictureUri(
                        ScreenUtil.getInstance().dpToPx(120.0F), ScreenUtil.getInstance().dpToPx(120.0F));
                if (profileImageUri != null && StringUtils.isNotEmpty(profileImageUri.toString())) {
                    profileImageUri.toString();
                }

                // Passes only the name. A null image URL leaves the image view as it is unless it
                // already holds a URL.
                showProfile(facebookProfile.getName(), null);
            }
        });
    }

    private void loadGoogleProfile() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Without a signed-in Google account, nothing is shown.
                GoogleSignInAccount account = googleHelper.getSignInAccount(getActivity());

                if (account == null) {
                    return;
                }

                showProfile(account.getDisplayName(), null);
            }
        });
    }

    private void loadBandProfile() {
        // The profile is fetched by the current user number. originalName is not set on this path.
        ApiCallExecutor.getInstance().enqueue(userService.getBandProfile(UserInfo.getUserNo()),
                new ProgressApiCallback(getActivity()) {
                    @Override
                    public void onSuccess(Object data) {
                        // onSuccess passes the cast result to onProfileLoaded, which calls the
                        // superclass handler itself.
                        onProfileLoaded((MyProfile) data);
                    }

                    public void onProfileLoaded(MyProfile myProfile) {
                        super.onSuccess(myProfile);
                        // Stored so that the more button can pass it to ProfileEditActivity.
                        userProfile = myProfile;
                        showProfile(myProfile.getUserName(), null);
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);
                    }
                });
    }

    private void loadMyProfile() {
        ApiCallExecutor.getInstance().enqueue(userService.getMyProfile(),
                new ProgressApiCallback(getActivity()) {
                    @Override
                    public void onSuccess(Object data) {
                        onProfileLoaded((MyProfile) data);
                    }

                    public void onProfileLoaded(MyProfile myProfile) {
                        super.onSuccess(myProfile);
                        userProfile = myProfile;
                        // Records the server name so the done button can tell whether the user
                        // changed it.
                        originalName = myProfile.getUserName();
                        showProfile(myProfile.getUserName(), null);
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);
                    }
                });
    }

    protected void saveProfile(final String userName, final String profileImageUrl,
                               final String comment, final boolean isFinishOnSuccess) {

        // Clears any earlier inline error before a new attempt.
        if (binding.profileNameError != null) {
            binding.profileNameError.setVisibility(View.GONE);
        }

        // Save and reload are two chained requests. The profile is read again only after the save
        // succeeds.
        ApiCallExecutor.getInstance().enqueue(userService.setMyProfile(new MyProfileParams(userName, profileImageUrl, comment)),
                new ProgressApiCallback(getActivity()) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);

                        final Activity activity = SetDefaultProfileFragment.this.getActivity();
                        // Skips the reload when the screen has already gone by the time the save
                        // returns.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        ApiCallExecutor.getInstance().enqueue(userService.getMyProfile(),
                                new ProgressApiCallback(SetDefaultProfileFragment.this.getActivity()) {
                                    @Override
                                    public void onSuccess(Object data) {
                                        onProfileLoaded((MyProfile) data);
                                    }

                                    public void onProfileLoaded(MyProfile myProfile) {
                                        super.onSuccess(myProfile);
                                        // Shows the values that were submitted, while
                                        // AccountPreference receives the server's reloaded
                                        // profile.
                                        showProfile(userName, profileImageUrl);
                                        AccountPreference.prefs().updateProfile(myProfile);

                                        // Checks the activity again, since it may have finished
                                        // during the second request.
                                        if (isFinishOnSuccess) {
                                            Activity activity = SetDefaultProfileFragment.this.getActivity();
                                            if (activity == null || activity.isFinishing()) { return; }
                                            signUpCallback.onProfileSaved();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);

                        // apiError null 일 경우 대비
                        if (apiError == null) {
                            return;
                        }

                        // Error codes of 30000 or more appear inline under the name field. Lower
                        // codes are shown as a long toast.
                        if (apiError.getErrorCode() >= 30000) {
                            if (binding.profileNameError != null) {
                                binding.profileNameError.setVisibility(View.VISIBLE);
                                binding.profileNameError.setText(apiError.getErrorMessage());
                            }
                        } else {
                            ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_LONG);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both helpers get every result. photoPicker handles camera and gallery results, and
        // facebookHelper handles login results.
        photoPicker.onActivityResult(requestCode, resultCode, data);
        facebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPhotoUploaded(String imagePath, int width, int height) {

        binding.profileEditIcon.setTag(ProfilePhotoMenuListener.TAG_IMAGE_URL, imagePath);  // 이미지 선택 후 다시 클릭시 filepath 필요
        // Setting the URL here makes the next done press send the uploaded path as the profile
        // image.
        binding.profileImage.setUrl(imagePath);
    }
}
