/*
 * Bindable holder of a user's number, nickname and profile image URL; only the number has a
 * setter, and none of the accessors send data-binding change notifications.
 */
package com.peldatia.android.api.service.bang.entity.user;

import androidx.databinding.BaseObservable;

public class NickNameProfile extends BaseObservable {
    /**
     * 사용자 프로필 이미지 URL.
     */
    private String profileImageUrl;

    /**
     * 사용자 식별번호.
     */
    private long userNo;

    /**
     * 사용자의 닉네임.
     */
    private String nickName;

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public long getUserNo() {
        return userNo;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
