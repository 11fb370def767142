/*
 * Keeps the signed-in user's state in the private "USER" preference file: the user number, tokens,
 * profile fields, verification and invitation data, and a few UI flags. The full auth token is the
 * one exception, because release builds keep it as user data on an AccountManager account named
 * after the user number. saveUserAuth and the two updateProfile overloads batch their writes
 * between setAutoCommit(false) and flush(). clearAll removes that account before clearing the
 * preference file.
 */
package com.peldatia.android.moot.base.preference;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.peldatia.android.api.entity.intro.UserAuth;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.preference.PreferenceModel;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 규칙은 기존의 USER preference 를 사용하며 oauth 토큰 저장하는 것만 acount manager 활용하게 함.
 */
public class AccountPreference extends PreferenceModel {
    private static final Logger LOG = Logger.forTag("UserPreference");

    private static AccountPreference instance;


    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static AccountPreference prefs() {
        if (instance == null) {
            instance = new AccountPreference();
        }
        return instance;
    }

    @Override
    public String getPreferenceName() {
        return "USER";
    }

    @Override
    public int getPreferenceMode() {
        return Context.MODE_PRIVATE;
    }

    public int getVersion() {
        return 2;
    }

    /**
     * Private so that instances come only from prefs().
     */
    private AccountPreference() {

    }

    /**
     * @return 현재 인증된 사용자의 userNo
     */
    public long getUserNo() {
        // Returns 0 when no user number has been stored, for example before the first saveUserAuth
        // or updateProfile(MyProfile).
        return get("user_no", 0L);
    }

    private void setUserNo(long no) {
        putLong("user_no", no);
    }

    private void setBandUserNo(long no) {
        putLong("band_user_no", no);
    }

    /*                                                    <AUTH TOKEN>                                               */

    /**
     * @return full auth token.
     */
    public String getFullAuthToken() {
        // Release builds read the token from the account that getAccount() derives from the
        // current user number, so the result depends on user_no being set.
        // AccountManager.getUserData returns null when that account holds no token. Other builds
        // return "" when nothing is stored.
        if (BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.REAL) {
            //실서비스 프로파일에서는 AccountManager 에서 사용한다.
            AccountManager accountManager = AccountManager.get(getContext());
            return accountManager.getUserData(getAccount(), "full_auth_token");
        } else {
            //개발/QA용 프로파일에서는 preference에서 관리한다.
            return get("full_auth_token", "");

        }
    }

    private void setFullAuthToken(String token) {
        if (BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.REAL) {
            //실서비스 프로파일에서는 AccountManager 에서 사용한다.
            AccountManager accountManager = AccountManager.get(getContext());
            // addAccountExplicitly returns false and changes nothing when the account already
            // exists, so repeated saves keep one account and setUserData overwrites the token on
            // it.
            accountManager.addAccountExplicitly(getAccount(), null, null);
            accountManager.setUserData(getAccount(), "full_auth_token", token);
        } else {
            //개발/QA용 프로파일에서는 preference에서 관리한다.
            putValue("full_auth_token", token);
        }
    }

    public String getLastInputGameId() {
        return get("last_input_game_id", "");
    }

    public void setLastInputGameId(String gameId) {
        putValue("last_input_game_id", gameId);
    }


    /**
     * @return refresh auth token key. 없을 경우 blank string.
     */
    public String getRefreshAuthToken() {
        return get("refresh_auth_token", "");
    }

    private void setRefreshAuthToken(String token) {
        putValue("refresh_auth_token", token);
    }

    public String getTokenValidateAt() {
        // Holds String.valueOf of UserAuth.getValidateAt(), as saveUserAuth writes it, or "" when
        // unset.
        return get("token_validate_at", "");
    }

    private void setTokenValidateAt(String validateAt) {
        putValue("token_validate_at", validateAt);
    }

    public void setDeviceToken(String token) {
        putValue("device_token", token);
    }

    public String getDeviceToken() {
        return get("device_token");
    }


    /*                                                      <USER PROFILE>                                             */

    /**
     * @return 로컬 프로필 닉네임.
     */
    public String getName() {
        return get("name", "");
    }

    public void setName(String name) {
        putValue("name", name);
    }

    public String getCountry() {
        return get("country", "");
    }

    public String getFace() {
        return get("face", "");
    }

    public void setFace(String face) {
        putValue("face", face);
    }

    public void setQnaClass(String qnaClass) {
        // A null class is ignored, so the previously stored value stays.
        if (qnaClass != null)
            putValue("qna_class", qnaClass);
    }

    public String getQnaClass() {
        return get("qna_class", "");
    }

    public void setBadge(UserProfile.Badge badge) {
        putValue("badge", badge);
    }

    public void setFaceGif(boolean isFaceGif) {
        putBoolean("face_gif", isFaceGif);
    }

    public boolean isFaceGif() {
        return get("face_gif", false);
    }

    public void setNameColor(String nameColor) {
        putValue("name_color", nameColor);
    }

    public String getTemporaryEmail() {
        return get("temporary_email", "");
    }

    public void setTemporaryEmail(String tempEmail) {
        putValue("temporary_email", tempEmail);
    }

    public boolean isCompleteFirstUserFollow() {
        return get("complete_first_user_follow", false);
    }

    public void setCompleteFirstUserFollow(boolean complete) {
        putBoolean("complete_first_user_follow", complete);
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////// 이하는 AUTH 정보 ///////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 각종 key를 저장하고 관련데이터를 아래와 같이 설정한다.
     *
     * @see #getUserNo()
     * @see UserProfile
     */
    public void saveUserAuth(UserAuth userAuth) {
        // A blank token is only logged. The rest of the auth data is still saved, including the
        // blank token.
        if (StringUtils.isBlank(userAuth.getToken())) {
            AccountPreference.LOG.warn("auth token from server is blank!\nuserNo", userAuth.getUserNo());
        }
        // Clears any temporary email and pending verification before the new login data is
        // written.
        setTemporaryEmail(null);
        clearVerification();
        setAutoCommit(false);
        // setUserNo runs before setFullAuthToken because in release builds the token is stored on
        // the account that getAccount() names by getUserNo().
        setUserNo(userAuth.getUserNo());
        setFullAuthToken(userAuth.getToken());
        setRefreshAuthToken(userAuth.getRefreshToken());
        setTokenValidateAt(String.valueOf(userAuth.getValidateAt()));
        flush();
    }

    @SuppressWarnings("MissingPermission")
    public Account getAccount() {
        // The account name is the decimal user number, for example "1234" for user 1234, or "0"
        // when no user number is stored.
        return new Account(String.valueOf(getUserNo()), getContext().getString(R.string.account_type));
    }

    public void setRejectSignupTime(long rejectSignupAt) {
        putLong("reject_signup_time_at", rejectSignupAt);
    }

    public long getRejectSignupTime() {
        return get("reject_signup_time_at", 0L);
    }

    /**
     * 각종 인증요청 토큰들의 유효성을 판별하지 않고, 저장한다.
     */
    public void setVerification(String token, long validateAt, VerificationType type) {
        // Writes the token, its expiry and its type between setAutoCommit(false) and flush(), so
        // they are written as one group.
        setAutoCommit(false);
        setVerificationToken(token);
        setVerificationTokenValidateAt(validateAt);
        setVerificationTokenType(type);
        flush();
    }

    private void setVerificationToken(String token) {
        putValue("verification_token", token);
    }

    public String getVerificationToken() {
        return get("verification_token", "");
    }

    private void setVerificationTokenValidateAt(long validateAt) {
        putLong("verification_token_validate_at", validateAt);
    }

    private void setVerificationTokenType(VerificationType type) {
        // Stores the ordinal, so reordering or inserting VerificationType constants changes how
        // saved values map back to types.
        putInt("verification_token_type", type.ordinal());
    }


    public void setInvitationInfoFromUrl(String invitationInfo) {
        putValue("invitation_info_from_url", invitationInfo);
    }

    public String getInvitationInfoFromUrl() {
        return get("invitation_info_from_url", "");
    }

    /**
     * Appends the entry only if it is not already present, then joins the list with commas. For
     * example, stored "a,b" plus "c" becomes "a,b,c", while adding "a" rewrites "a,b" unchanged.
     */
    public void addInvitedUser(String userInfo) {
        List<String> userList = getInvitationInfoAllUsers();
        if(!userList.contains(userInfo)) {
            userList.add(userInfo);
        }

        String invitationUsersInfo = "";
        for(int i = 0 ; i < userList.size() ; i++) {
            String info = userList.get(i);
            if(i == 0){
                invitationUsersInfo += info;
            } else {
                invitationUsersInfo += ("," + info);
            }
        }

        putValue("invitation_info_all_user", invitationUsersInfo);
    }

    public List<String> getInvitationInfoAllUsers() {
        String userListString = get("invitation_info_all_user", "");
        List<String> userList = null;
        // An empty or missing value gives a fresh empty list rather than [""], which is what split
        // would produce.
        if (userListString == null || userListString.isEmpty())
            return new ArrayList<String>();

        try {
            // The split result is copied into an ArrayList because Arrays.asList is fixed-size,
            // and addInvitedUser adds to the returned list. For example, "a,b" becomes a mutable
            // [a, b].
            userList = new ArrayList<String>(Arrays.asList(userListString.split(",")));
        } catch (Exception e) {
            return new ArrayList<String>();
        } catch (Throwable tw) {//an error 대응방안
            return null;
        }

        return userList;
    }




    /**
     * Resets the token to "" and its expiry to 0. The stored verification type is left as it is.
     */
    public void clearVerification() {
        setVerificationToken("");
        setVerificationTokenValidateAt(0);
    }

    /**
     * {@link MyProfile} 로 부터 현재상태의 계정정보값들을 업데이트한다.
     */
    public void updateProfile(MyProfile myProfile) {
        // Unlike the UserProfile overload, this one also rewrites both user numbers. The QnA class
        // changes only when a QnA profile is present.
        setAutoCommit(false);
        setBandUserNo(myProfile.getBandUserNo());
        setUserNo(myProfile.getUserNo());
        setName(myProfile.getUserName());
        setNameColor(myProfile.getProfileNameColorOrigin());
        setFace(myProfile.getProfileImageUrl());
        setBadge(myProfile.getBadge());
        setFaceGif(myProfile.isProfileImageGif());

        if (myProfile.getQnaProfile() != null) {
            setQnaClass(myProfile.getQnaProfile().getQnaClassIconUrl());
        }
        flush();
    }

    public void updateProfile(UserProfile userProfile) {
        // Updates only the display fields and leaves user_no and band_user_no untouched.
        setAutoCommit(false);
        setName(userProfile.getUserName());
        setNameColor(userProfile.getProfileNameColorOrigin());
        setFace(userProfile.getProfileImageUrl());
        setBadge(userProfile.getBadge());
        setFaceGif(userProfile.isProfileImageGif());

        if (userProfile.getQnaProfile() != null) {
            setQnaClass(userProfile.getQnaProfile().getQnaClassIconUrl());
        }
        flush();
    }

    @Override
    public void clearAll() {
        // The account is removed before super.clearAll(), while getUserNo() still returns the
        // number the account was created under.
        if (BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.REAL) {
            //실서비스 프로파일에서는 AccountManager 에서 사용한다.
            AccountManager accountManager = AccountManager.get(getContext());
            accountManager.removeAccount(getAccount(), null, null);
        }
        super.clearAll();
    }

    public enum VerificationType {
        EMAIL_RESET_PASSWORD_AUTH_NUMBER,
        EMAIL_RESET_PASSWORD_INPUT_PASSWORD,
        /**
         * 이메일로 인증을 통한 회원가입
         */
        EMAIL_SIGN_UP,
    }

    public int getPopupNoticeDontShow() {
        return get("popup_notice_dont_show", 0);
    }

    public void setPopupNoticeDontShow(int popupNoticeSeq) {
        putInt("popup_notice_dont_show", popupNoticeSeq);
    }

    public void setExistLogoutPinnedLounges(boolean value) {
        putBoolean("exist_logout_pinned_lounges", value);
    }

    public Boolean getExistLogoutPinnedLounges() {
        return get("exist_logout_pinned_lounges", false);
    }

    public boolean shouldShowRecentMediaDlg() {
        // Defaults to 0, so the dialog shows until a suppression time has been stored.
        long expiry = get("show_recent_media_dlg", 0L);

        long currentAt = System.currentTimeMillis();
        return currentAt >= expiry;
    }

    public void setRecentMediaDlgSuppressedUntilTomorrow() {
        // Computes the next local midnight. For example, a call at 15:40 on the 3rd adds one day,
        // giving the 4th at 15:40, then zeroes the time fields, giving the 4th at 00:00:00.000.
        Calendar suppressedUntil = Calendar.getInstance();
        suppressedUntil.setTimeInMillis(System.currentTimeMillis());
        suppressedUntil.add(Calendar.DAY_OF_MONTH, 1);
        suppressedUntil.set(Calendar.MILLISECOND, 0);
        suppressedUntil.set(Calendar.SECOND, 0);
        suppressedUntil.set(Calendar.MINUTE, 0);
        suppressedUntil.set(Calendar.HOUR_OF_DAY, 0);

        putLong("show_recent_media_dlg", suppressedUntil.getTimeInMillis());
    }

    /**
     * The size option photos are uploaded with (see getImageWidthForOption); large unless set.
     */
    public int getImageSizeOption() {
        return get("image_size_option", 2);
    }

    public static int getImageWidthForOption(int sizeOption) {
        // Options 0, 1 and 2 map to 640, 1280 and 1920. Any other value falls through default into
        // case 2, so unknown options also get 1920.
        switch (sizeOption) {
            case 0: // small
                return 640;
            case 1: // medium
                return 1280;
            default:
            case 2: // large
                return 1920;
        }

    }
}
