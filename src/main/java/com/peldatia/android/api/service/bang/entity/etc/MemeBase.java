/*
 * Read-only record of a meme base image with its lounge, number, URL, photo metadata and creation
 * time, passed between components as a Parcelable; the fields are set only by the Parcel
 * constructor.
 */
package com.peldatia.android.api.service.bang.entity.etc;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;

public class MemeBase implements Parcelable {
    long loungeNo;
    int memeBaseNo;
    String imageUrl;
    PhotoMetadata metadata;
    long createdAt;

    /**
     * 라운지 번호를 가져옵니다.
     * @return 라운지 번호
     */
    public long getLoungeNo() {
        return loungeNo;
    }

    /**
     * 베이스 번호를 가져옵니다.
     * @return 베이스 번호
     */
    public int getMemeBaseNo() {
        return memeBaseNo;
    }

    /**
     * 이미지 주소를 가져옵니다.
     * @return 이미지 주소
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 사진 메타데이터를 가져옵니다.
     * @return 사진 메타데이터
     */
    public PhotoMetadata getMetadata() {
        return metadata;
    }

    /**
     * 생성 시간을 가져옵니다.
     * @return 생성 시간
     */
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loungeNo);
        dest.writeInt(this.memeBaseNo);
        dest.writeString(this.imageUrl);
        // Metadata goes as a nested Parcelable; writeParcelable also records its class name, and a
        // null value is written as a null marker so it reads back null.
        dest.writeParcelable(this.metadata, flags);
        dest.writeLong(this.createdAt);
    }

    /**
     * Reads long, int, string, Parcelable, long in the order written above; a mismatch on either
     * side shifts every following field.
     */
    protected MemeBase(Parcel in) {
        this.loungeNo = in.readLong();
        this.memeBaseNo = in.readInt();
        this.imageUrl = in.readString();
        // PhotoMetadata's class loader lets readParcelable find its CREATOR.
        this.metadata = in.readParcelable(PhotoMetadata.class.getClassLoader());
        this.createdAt = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MemeBase> CREATOR = new Parcelable.Creator<MemeBase>() {
        @Override
        public MemeBase createFromParcel(Parcel source) {
            return new MemeBase(source);
        }

        @Override
        public MemeBase[] newArray(int size) {
            return new MemeBase[size];
        }
    };
}
