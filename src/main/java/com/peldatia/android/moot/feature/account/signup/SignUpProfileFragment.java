/*
 * Shows and saves the user's name, profile image and status text during sign-up. onCreateView
 * restores the entry action and account type and wires the view listeners. It then fills the form
 * from Facebook, Google or the server profile, depending on that pair, and handles any pending
 * invitation link. The image can come from a sticker, the camera or the gallery. A photo is
 * uploaded first, and only its URL is kept in the view until the title button saves everything
 * through setMyProfile. After a save, the server profile is fetched again and cached in
 * AccountPreference, and the host's finishAccountFlow ends the flow.
 */
package com.peldatia.android.moot.feature.account.signup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.InvitationService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.invitation.InvitationCreateParams;
import com.peldatia.android.api.service.bang.entity.invitation.InvitationResponse;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragSignupProfileBinding;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.FacebookLoginManager;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.GoogleLoginManager;
import com.peldatia.android.moot.feature.lounge.profile.ProfilePhotoMenuListener;
import com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog;
import com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel;
import com.peldatia.android.moot.feature.profile.ProfileEditActivity;
import com.peldatia.android.moot.feature.profile.ProfileViewerActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.PhotoAttachHelper;
import com.peldatia.android.moot.helper.PhotoUploadHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.spannable.AlignedImageSpan;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * 프로필이미지 변경 프래그먼트
 */
public class SignUpProfileFragment extends BaseFragment implements PhotoUploadHelper.PhotoUploadCallback {
    private UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
    private EtcService etcService = (EtcService) BangApiCaller.DirectService.ETC.get();
    private FragSignupProfileBinding binding;
    /**
     * The host activity, cast in onAttach. It is used only after a successful save with
     * finishActivity set, to end the account flow.
     */
    private SignUpCallback listener;
    private PhotoAttachHelper imagePicker;
    private AccountType accountType;
    private UserProfile userProfile;
    private FacebookLoginManager facebookManager;
    private GoogleLoginManager googleManager;
    private AccountAuth.Action accountAction;
    /**
     * Optional. When it is null, a tap on saveText does nothing.
     */
    private View.OnClickListener nextClickListener;

    /**
     * Stays null until the first profileInfoKeepOn call succeeds, then becomes true and is never
     * reset. A failed call leaves it null, so the next sticker, camera or gallery choice tries the
     * call again before opening its picker.
     */
    private Boolean profileInfoLoaded = null;

    /**
     * Set only by loadMyProfile. On the Facebook, Google and LOGIN entry paths it stays null. The
     * title click compares it with the current name text to decide whether the name was edited.
     */
    String originalName = null;
    String originalImageUrl = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // SignUpCallback, so any activity hosting this fragment must implement it.
        this.listener = (SignUpCallback) activity;
        facebookManager = new FacebookLoginManager();
        googleManager = new GoogleLoginManager(getActivity());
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
        // Logged on every resume, not just the first entry, so returning from another screen logs
        // the scene again.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.WELCOME_SIGN_UP_PROFILE);
    }

    public void setNextClickListener(View.OnClickListener nextClickListener) {
        this.nextClickListener = nextClickListener;
    }

    /**
     * Safe to call many times. It overwrites the name text and re-registers the close and title
     * listeners each time, replacing the earlier ones. The sticker dialog and the post-save
     * refresh call it again to show a new image.
     */
    protected void showProfile(String name, String imageUrl) {
        // 텍스트를 화면에 반영한다.
        binding.profileBioEdit.setText(name);
        // Loads the image only when the URL differs from the one already shown. This avoids a
        // reload when the same sticker or saved URL is shown again.
        if (!StringUtils.isEqual(binding.profileImage.getUrl(), imageUrl)) {
            binding.profileImage.loadUrl(imageUrl, ImageLoader.ImageSize.SQUARE_MEDIUM);
        }
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.profileBioEdit.setText("");
            }
        });
        // The photo menu listener reads this tag to learn the current image. onDeletePhoto and
        // onPhotoUploaded keep it in step with the view.
        binding.profileEditIcon.setTag(ProfilePhotoMenuListener.TAG_IMAGE_URL, imageUrl);

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: if loadMyProfile gave "A" and the field now reads "B", the name counts
                // as edited. The quest then runs and change_name is logged as "true", because the
                // text is not empty.
                boolean isEditedName = !StringUtils.isEqual(originalName, binding.profileBioEdit.getText().toString());

                String changeName = isEditedName && StringUtils.isNotEmpty(binding.profileBioEdit.getText().toString()) ? "true" : "false";
                // Reports "true" whenever any image URL is shown, even if it is unchanged from the
                // loaded profile.
                String changeImage = StringUtils.isNotEmpty(binding.profileImage.getUrl()) ? "true" : "false";
                String changeBio = StringUtils.isNotEmpty(binding.profileNameEdit.getText().toString()) ? "true" : "false";

                HashMap<String, Object> params = new HashMap<>();
                params.put("change_name", changeName);
                params.put("change_image", changeImage);
                params.put("change_bio", changeBio);

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WELCOME_SIGN_UP_PROFILE_DONE, params);
                // The quest is triggered before the save request is sent, and only while the
                // activity is still alive.
                if (isEditedName && getActivity() != null && !getActivity().isFinishing()) {
                    CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.CHANGE_NAME);
                }
                // The profileBioEdit text is sent as the name and the profileNameEdit text as the
                // status message. finishActivity is true, so a successful save ends the account
                // flow.
                saveProfile(binding.profileBioEdit.getText().toString(), binding.profileImage.getUrl(),
                        binding.profileNameEdit.getText().toString(), true);
            }
        });
    }

    protected void setupListeners() {
        // Configured for one still image cropped 1:1. A GIF limit of 0 keeps GIFs out.
        imagePicker = new PhotoAttachHelper(getActivity(), true);
        imagePicker.setMaxCount(1);
        imagePicker.setMaxGifCount(0); // gif 지원 안 함
        imagePicker.setCropSize(1, 1);
        imagePicker.setCallback(new PhotoAttachHelper.ImageResultCallback() {
            @Override
            public void onImageResult(String path, Bitmap bitmap) {
                // The picked image is uploaded first. The resulting URL comes back through
                // onPhotoUploaded and is only saved to the profile on the next title click.
                PhotoUploadHelper.uploadPhoto(getActivity(), path, SignUpProfileFragment.this);
            }
        });

        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (nextClickListener != null) {
                    nextClickListener.onClick(v);
                }
            }
        });
        binding.profileNameLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WELCOME_SIGN_UP_PROFILE_MORE);
                String name = binding.profileBioEdit.getText().toString();
                String url = binding.profileImage.getUrl();
                String bio = binding.profileNameEdit.getText().toString();
                // Hands the current unsaved name, image URL and status text to the full profile
                // editor, then finishes this activity. This leaves the sign-up flow without
                // calling finishAccountFlow.
                ProfileEditActivity.startWithDetails(getActivity(), userProfile, name, url, bio);
                getActivity().finish();
            }
        });

        binding.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer is built from the fields' current values, so it shows unsaved edits
                // as well.
                ProfileViewerActivity.start(getActivity(), new UserProfile(binding.profileBioEdit.getText().toString(), binding.profileImage.getUrl(), null));
            }
        });

        binding.profileNameEdit.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // Counts trimmed characters. For example, "  hi " shows "(2/500)", and text that
                // is only spaces hides the counter.
                String text = s == null ? "" : s.toString().trim();
                if (text.length() == 0) {
                    binding.profileBioLabel.setVisibility(View.GONE);
                } else {
                    binding.profileBioLabel.setVisibility(View.VISIBLE);
                    binding.profileBioLabel.setText(("(" + String.valueOf(s.toString().trim().length()) + "/500)"));
                }
            }
        });

        // The menu offers exactly these four items. onEditName is left empty, since renaming
        // happens in the text field.
        binding.profileEditIcon.setOnClickListener(new ProfilePhotoMenuListener(getActivity(),
                ProfilePhotoMenuListener.PhotoMenuItem.SELECT_STICKER,
                ProfilePhotoMenuListener.PhotoMenuItem.TAKE_PHOTO,
                ProfilePhotoMenuListener.PhotoMenuItem.SELECT_PHOTO,
                ProfilePhotoMenuListener.PhotoMenuItem.DELETE_PHOTO) {

            @Override
            public void onClick(View v) {
                // 포토메뉴가 뜰때 키보드가 활성화되어 있었다면 닫아준다.
                keyboardHelper.hideKeyboard(getActivity().getCurrentFocus());
                super.onClick(v);
            }

            @Override
            public void onStickerSelected() {
                if (profileInfoLoaded == null) {
                    // On the first choice, the profileInfoKeepOn request must succeed before the
                    // dialog opens. If it fails, no dialog is shown.
                    ApiCallExecutor.getInstance().enqueue(etcService.profileInfoKeepOn(), new ProgressApiCallback(getActivity()) {
                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);

                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            profileInfoLoaded = true;

                            ProfileStickerDialog.show(getActivity(), new ProfileStickerDialog.OnStickerDoneListener() {
                                @Override
                                public void onStickerDone(View v, DialogInterface dialog, SelectProfileStickerViewModel vm) {
                                    // Without a chosen sticker, the dialog stays open and nothing
                                    // changes.
                                    if (vm == null || vm.getSticker() == null) {
                                        return;
                                    }

                                    dialog.dismiss();
                                    // Only the view changes here. The sticker URL is not sent to
                                    // the server until the profile is saved.
                                    showProfile(binding.profileBioEdit.getText().toString(), vm.getSticker().getImageUrl());
                                }

                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });
                        }
                    });
                } else {
                    // This is the same dialog handling as above, used once the keep-on call has
                    // already succeeded.
                    ProfileStickerDialog.show(getActivity(), new ProfileStickerDialog.OnStickerDoneListener() {
                        @Override
                        public void onStickerDone(View v, DialogInterface dialog, SelectProfileStickerViewModel vm) {
                            if (vm == null || vm.getSticker() == null) {
                                return;
                            }

                            dialog.dismiss();
                            showProfile(binding.profileBioEdit.getText().toString(), vm.getSticker().getImageUrl());
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                }
            }

            @Override
            public void onCameraSelected() {
                if (profileInfoLoaded == null) {
                    // The camera opens only after the keep-on call succeeds on the first use.
                    // Later uses open it directly.
                    ApiCallExecutor.getInstance().enqueue(etcService.profileInfoKeepOn(), new ProgressApiCallback(getActivity()) {
                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);

                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            profileInfoLoaded = true;
                            imagePicker.openCamera();
                        }
                    });
                } else {
                    imagePicker.openCamera();
                }

            }

            @Override
            public void onGallerySelected() {
                if (profileInfoLoaded == null) {
                    // This follows the same keep-on-then-open order as the camera, but opens the
                    // gallery picker.
                    ApiCallExecutor.getInstance().enqueue(etcService.profileInfoKeepOn(), new ProgressApiCallback(getActivity()) {
                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);

                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            profileInfoLoaded = true;
                            imagePicker.openPicker();
                        }
                    });
                } else {
                    imagePicker.openPicker();
                }
            }

            @Override
            public void onDeletePhoto() {
                // Deleting only clears the shown URL and the menu tag; the server keeps the old
                // image until the profile is saved with the empty URL.
                binding.profileEditIcon.setTag(ProfilePhotoMenuListener.TAG_IMAGE_URL, null);
                binding.profileImage.setUrl(null);
            }

            @Override
            public void onEditName() {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setupListeners and handleEntryAction run, because both
        // work on its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup_profile, container, false);
        if (savedInstanceState == null) {
            // On first creation, both values come from the fragment arguments. After recreation,
            // they come from the state that onSaveInstanceState wrote under the same keys.
            accountAction = (AccountAuth.Action) getArguments().getSerializable("account_action");
            accountType = (AccountType) getArguments().getSerializable("account_type");
        } else {
            accountAction = (AccountAuth.Action) savedInstanceState.getSerializable("account_action");
            accountType = (AccountType) savedInstanceState.getSerializable("account_type");
        }
        setupListeners();
        // Runs after setupListeners so that the picker and menu are ready by the time the loaded
        // profile is shown.
        handleEntryAction();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // These keys must match the ones read in onCreateView, or a recreated fragment loses its
        // entry path.
        savedInstanceState.putSerializable("account_action", accountAction);
        savedInstanceState.putSerializable("account_type", accountType);
    }

    /**
     * 진입 경로에 따라 프로필을 불러오고 초대장 정보를 처리한다.
     */
    private void handleEntryAction() {
        // SIGNUP picks the source by account type. Facebook and Google fill in only the name, and
        // any other type loads the server profile. LOGIN loads the band profile, and every other
        // action loads the server profile.
        switch (accountAction) {
            case SIGNUP:
                if (accountType == AccountType.FACEBOOK) {
                    loadFacebookProfile();
                } else if (accountType == AccountType.GOOGLE) {
                    loadGoogleProfile();
                } else {
                    loadMyProfile();
                }
                break;
            case LOGIN:
                loadBandProfile();
                break;
            default:
                loadMyProfile();
                break;
        }

        // 초대장 확인
        String invitationInfo = AccountPreference.prefs().getInvitationInfoFromUrl();
        // A null or empty stored link skips invitation handling entirely.
        if (invitationInfo != null && !invitationInfo.isEmpty()) {
            try {
                Uri uri = Uri.parse(invitationInfo);
                String inviteNo = uri.getQueryParameter("invite");
                String dt = uri.getQueryParameter("dt");

                // Both the invite and dt parameters must be present and non-empty, or no request
                // is made. The stored link is still cleared by the finally block.
                if (inviteNo != null && !inviteNo.isEmpty() && dt != null && !dt.isEmpty()) {
                    // 초대장으로 가입 시
                    Map<String, Object> param = new HashMap();
                    param.put("inviter_no", inviteNo);
                    AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.SIGN_UP_WITH_INVITATION, param);

                    // A non-numeric value throws NumberFormatException. The catch below handles it
                    // by hiding deleteText before any request is sent.
                    long inviteNoLong = Long.valueOf(inviteNo);
                    long dtLong = Long.valueOf(dt);

                    InvitationService invitationService = BangApiCaller.getInstance().create(InvitationService.class);
                    ApiCallExecutor.getInstance().enqueue(invitationService.invitation(inviteNoLong, new InvitationCreateParams(dtLong)), new ToastApiCallback<InvitationResponse>() {
                        @Override
                        public void onComplete(InvitationResponse response) {
                            super.onComplete(response);
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // On success, deleteText replaces the profile-edit label and shows the
                            // inviter's name and the coin amount. On failure, the label stays
                            // visible.
                            if (response.isSuccess()) {
                                binding.profileNameLabel.setVisibility(View.GONE);
                                binding.deleteText.setVisibility(View.VISIBLE);

                                String imageSpan = getResources().getString(R.string.image_span_format);
                                String inviterName = response.getInvitationUserName();
                                String coin = String.valueOf(response.getCoin());
                                String format = getResources().getString(R.string.profile_set_invite_desc_format_n_3, inviterName, imageSpan, coin);
                                // The offsets of the image placeholder are found in the formatted
                                // string. The coin icon span is then placed over that range in the
                                // HTML-converted text.
                                int start = format.indexOf(imageSpan);
                                int end = start + imageSpan.length();

                                SpannableStringBuilder sb = new SpannableStringBuilder(Html.fromHtml(format));
                                sb.setSpan(new AlignedImageSpan(ResourceUtil.getDrawable(R.drawable.ico_coin_11)),
                                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                binding.deleteText.setText(sb, TextView.BufferType.SPANNABLE);
                            } else {
                                binding.profileNameLabel.setVisibility(View.VISIBLE);
                                binding.deleteText.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(ApiError apiError) {
                            super.onError(apiError);
                            binding.deleteText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPostExecute(boolean success) {
                            super.onPostExecute(success);
                            // Clears the stored link once the request finishes, whatever the
                            // outcome, so the invitation is not sent again.
                            AccountPreference.prefs().setInvitationInfoFromUrl("");
                        }
                    });
                }
            } catch (Exception e) {
                binding.deleteText.setVisibility(View.GONE);
            } finally {
                // Runs right after the request is queued or the parsing fails, so the link is
                // cleared even before the request completes.
                AccountPreference.prefs().setInvitationInfoFromUrl("");
            }
        }
    }

    /**
     * 페이스북 프로필 로드
     */
    private void loadFacebookProfile() {
        // UI 업데이트는 Handler를 사용해서 한다.
        Handler handler = new Handler();
        // Posting defers the work until after onCreateView returns, so showProfile runs against an
        // inflated view. A null Facebook profile leaves the form empty.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Profile profile = facebookManager.getProfile();
                if (profile == null) {
                    return;
                }

                Uri profileUri = profile.getProfilePictureUri(ScreenUtil.getInstance().dpToPx(120.0F), ScreenUtil.getInstance().dpToPx(120.0F));
                if (profileUri != null && StringUtils.isNotEmpty(profileUri.toString())) {
                    String uri = profileUri.toString();
                }
                // Only the Facebook name is shown, and the image stays empty.
                showProfile(profile.getName(), null);
            }
        });
    }

    /**
     * 구글 프로필 로드
     */
    private void loadGoogleProfile() {
        // UI 업데이트는 Handler를 사용해서 한다.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null account leaves the form empty. Otherwise only the display name is shown,
                // with no image.
                GoogleSignInAccount account = googleManager.getSignInAccount(getActivity());
                if (account == null) {
                    return;
                }
                showProfile(account.getDisplayName(), null);
            }
        });
    }

    /**
     * 밴드 프로필을 로드하는 API
     */
    private void loadBandProfile() {
        // Loads the profile for the user number held by UserInfo. Its name is shown without an
        // image, and originalName is not set on this path.
        ApiCallExecutor.getInstance().enqueue(
                userService.getBandProfile(UserInfo.getUserNo()),
                new ProgressApiCallback(getActivity()) {
                    @Override
                    public void onSuccess(Object result) {
                        handleProfile((MyProfile) result);
                    }

                    public void handleProfile(MyProfile profile) {
                        // Calling the base onSuccess from here lets ProgressApiCallback finish its
                        // own success handling before the fields are set.
                        super.onSuccess(profile);
                        userProfile = profile;
                        showProfile(profile.getUserName(), null);
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);
                    }
                });
    }

    /**
     * 내 프로필을 로드하는 API
     */
    private void loadMyProfile() {
        ApiCallExecutor.getInstance().enqueue(userService.getMyProfile(), new ProgressApiCallback(getActivity()) {
            @Override
            public void onSuccess(Object result) {
                handleProfile((MyProfile) result);
            }

            public void handleProfile(MyProfile profile) {
                super.onSuccess(profile);
                // Keeps the loaded profile for the full editor and records the original name and
                // image used to tell what the user changed.
                userProfile = profile;
                originalName = profile.getUserName();
                originalImageUrl = profile.getProfileImageUrl();
                showProfile(profile.getUserName(), profile.getProfileImageUrl());
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
            }
        });
    }

    protected void saveProfile(final String name, final String imageUrl, final String statusMsg, final boolean finishActivity) {
        // 에러 메시지 초기화
        if (binding.profileNameError != null) {
            // Any earlier name error is hidden before each new save attempt.
            binding.profileNameError.setVisibility(View.GONE);
        }
        ApiCallExecutor.getInstance().enqueue(userService.setMyProfile(new MyProfileParams(name, imageUrl, statusMsg)), new ProgressApiCallback(getActivity()) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // 다시 유저 정보를 받아온 다음 저장한다.
                ApiCallExecutor.getInstance().enqueue(userService.getMyProfile(), new ProgressApiCallback(getActivity()) {
                    @Override
                    public void onSuccess(Object result) {
                        handleProfile((MyProfile) result);
                    }

                    public void handleProfile(MyProfile profile) {
                        super.onSuccess(profile);
                        // The form shows the submitted name and URL rather than the fetched ones,
                        // while the preference cache stores the fetched profile.
                        showProfile(name, imageUrl);
                        AccountPreference.prefs().updateProfile(profile);
                        if(finishActivity) {
                            // The activity is checked again because the second request may finish
                            // after the user has left the screen.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            listener.finishAccountFlow();
                        }
                    }
                });
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);

                // 에러일 경우 에러 코드에 따라서 현재 화면에 출력한다.
                if (apiError != null) {
                    // Codes of 30000 or above are shown under the name field. Lower codes appear
                    // as a long toast. A null error shows nothing beyond the base handling.
                    if (apiError.getErrorCode() >= 30000) {
                        if (binding.profileNameError != null) {
                            binding.profileNameError.setVisibility(View.VISIBLE);
                            binding.profileNameError.setText(apiError.getErrorMessage());
                        }
                    } else {
                        ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to both the image picker and the Facebook manager, and each one
        // handles its own request codes. imagePicker is created in setupListeners, so results can
        // only arrive after onCreateView.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        facebookManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPhotoUploaded(String photoUrl, int width, int height) {
        // Updates the menu tag and the shown image together. The uploaded URL is saved only when
        // the title is clicked.
        binding.profileEditIcon.setTag(ProfilePhotoMenuListener.TAG_IMAGE_URL, photoUrl);
        binding.profileImage.setUrl(photoUrl);
    }
}
