/*
 * Holds one board post as Gson reads it, with its text, counters, notice flags, owning band,
 * optional poll, and keyed maps of snippets, videos and photos, and carries it between Android
 * components as a Parcelable. Gson fills the fields directly, using the annotated names for the
 * video, photo and poll keys. The private Parcel constructor and writeToParcel must visit the
 * fields in one shared sequence.
 */
package com.peldatia.android.api.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.entity.account.Author;
import com.peldatia.android.api.entity.band.BandMicro;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.Map;

/**
 * @description richpost 정보.
 */
public class RichPost implements Parcelable {

    private Author author;
    private long postNo;
    private long createdAt;
    private int readCount;
    private int commentCount;
    private String content;

    /**
     * Starts as an empty map rather than null, so the Parcel constructor's readMap has a target to
     * fill and the getter returns an empty map when the JSON has no snippets.
     */
    private Map<String, Snippet> snippetMap = new HashMap<>();
    @SerializedName("video")
    private Map<String, Video> videoMap = new HashMap<>();
    @SerializedName("photo")
    private Map<String, Photo> photoMap = new LinkedTreeMap<>();

    private long publishesAt;
    private boolean hasCountlessPhotos;
    private boolean isNotice;
    private boolean isMajorNotice;
    private BandMicro band;

    /**
     * Gson reads the nested poll object under the "poll" key into a Vote.
     */
    @SerializedName("poll")
    private Vote vote;

    public RichPost() {
    }

    /**
     * Android uses this creator to rebuild a RichPost from a Parcel and to size arrays of them.
     */
    @SuppressWarnings("checkstyle:abbreviationaswordinname")
    public static final Parcelable.Creator<RichPost> CREATOR = new Parcelable.Creator<RichPost>() {
        public RichPost createFromParcel(Parcel in) {
            return new RichPost(in);
        }

        public RichPost[] newArray(int size) {
            return new RichPost[size];
        }
    };

    /**
     * The reads must follow the sequence writeToParcel uses (postNo, band, times and counters,
     * content, the three maps, vote, publishesAt, then the three flags); moving one read shifts
     * every later field.
     */
    private RichPost(Parcel in) {
        postNo = in.readLong();
        band = in.readParcelable(BandMicro.class.getClassLoader());
        createdAt = in.readLong();
        readCount = in.readInt();
        commentCount = in.readInt();
        content = in.readString();
        // readMap adds entries into the already initialised map, so the field initialisers must
        // run before this constructor body.
        in.readMap(snippetMap, Snippet.class.getClassLoader());
        in.readMap(videoMap, Video.class.getClassLoader());
        in.readMap(photoMap, Photo.class.getClassLoader());
        vote = in.readParcelable(Vote.class.getClassLoader());
        publishesAt = in.readLong();
        isNotice = (in.readInt() != 0 );
        isMajorNotice = (in.readInt() != 0 );
        hasCountlessPhotos = (in.readInt() != 0);
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    /**
     * Returns the band's lounge number, so band must be non-null; a post whose JSON lacked the
     * band object fails here.
     */
    public long getBandNo() {
        return band.getLoungeNo();
    }

    public long getPostNo() {
        return postNo;
    }

    public void setPostNo(long postNo) {
        this.postNo = postNo;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isHasCountlessPhotos() {
        return hasCountlessPhotos;
    }

    public void setHasCountlessPhotos(boolean hasCountlessPhotos) {
        this.hasCountlessPhotos = hasCountlessPhotos;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public void setNotice(boolean isNotice) {
        this.isNotice = isNotice;
    }

    public boolean isMajorNotice() {
        return isMajorNotice;
    }

    public void setMajorNotice(boolean isMajorNotice) {
        this.isMajorNotice = isMajorNotice;
    }

    public long getPublishesAt() {
        return publishesAt;
    }

    public void setPublishesAt(long publishesAt) {
        this.publishesAt = publishesAt;
    }

    public Map<String, Snippet> getSnippetMap() {
        return snippetMap;
    }

    public void setSnippetMap(Map<String, Snippet> snippetMap) {
        this.snippetMap = snippetMap;
    }

    public Map<String, Video> getVideoMap() {
        return videoMap;
    }

    public void setVideoMap(Map<String, Video> videoMap) {
        this.videoMap = videoMap;
    }

    public Map<String, Photo> getPhotoMap() {
        return photoMap;
    }

    public void setPhotoMap(Map<String, Photo> photoMap) {
        this.photoMap = photoMap;
    }

    public Vote getVote() {
        return vote;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(postNo);
        // Flags of 0 are passed to the nested band, not the flags this method received.
        dest.writeParcelable(band, 0);
        dest.writeLong(createdAt);
        dest.writeInt(readCount);
        dest.writeInt(commentCount);
        dest.writeString(content);
        // writeMap writes each value through the Parcel's generic value writer, which handles
        // Snippet, Video and Photo as Parcelables.
        dest.writeMap(snippetMap);
        dest.writeMap(videoMap);
        dest.writeMap(photoMap);
        // A null vote is accepted by writeParcelable, and the Parcel constructor's readParcelable
        // reads it back as null.
        dest.writeParcelable(vote, 0);
        dest.writeLong(publishesAt);
        dest.writeByte((byte) (isNotice ? 1 : 0));
        dest.writeByte((byte) (isMajorNotice ? 1 : 0));
        dest.writeByte((byte) (hasCountlessPhotos ? 1 : 0));
    }
}
