/*
 * Represents a link preview inside a post (title, image and size, url, domain and type, plus extra
 * video data when the link is a video) and lets it take part in post editing as a PostItem.
 * Instances come from Gson or from a Parcel; the Parcel constructor and writeToParcel share one
 * field sequence, and the nested SnippetVideo is carried as a nested Parcelable.
 */
package com.peldatia.android.api.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.entity.PostItem;
import com.peldatia.android.api.entity.PostViewAttachable;
import com.peldatia.android.commons.util.StringUtils;

public class Snippet implements PostItem {

    //type equals video
    public static final String SNIPPET_TYPE_VIDEO = "video";

    private String title;
    private String image;
    private String url;
    private String description;
    private String domain;
    private String type;
    private int imageWidth;;
    private int imageHeight;
    private String key;

    /**
     * Set only through setPostItemId and not part of the parcel, so a rebuilt snippet has it null.
     */
    private String postItemId;

    // 비디오일때 추가정보
    private SnippetVideo video;

    /**
     * Reads fields in the same sequence writeToParcel writes them; key is read after the image
     * size and before the nested video.
     */
    private Snippet(Parcel in) {
        title = in.readString();
        image = in.readString();
        url = in.readString();
        description = in.readString();
        domain = in.readString();
        type = in.readString();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
        key = in.readString();
        // May read back null when the snippet was written with no video.
        video = in.readParcelable(SnippetVideo.class.getClassLoader());
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getDomain() {
        return domain;
    }

    public String getType() {
        return type;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public boolean isYoutubeSnippet() {
        return StringUtils.isEqual(domain, "www.youtube.com");
    }

    public SnippetVideo getVideo() {
        return video;
    }

    /**
     * Places snippets in the snippet slot of the drag-and-drop edit list.
     */
    @Override
    public DragDropItemViewType getEditViewType() {
        return DragDropItemViewType.POST_SNIPPET;
    }

    @Override
    public PostViewAttachable.DetailViewType getDetailViewType() {
        // Returns null, so callers choosing a detail view must handle a snippet having no detail
        // type.
        return null;
    }

    public void setPostItemId(String postItemId) {
        this.postItemId = postItemId;
    }

    /**
     * Static accessor for CREATOR, for callers that need the creator through a method.
     */
    public static Parcelable.Creator<Snippet> getCreator() {
        return CREATOR;
    }

    public static final Parcelable.Creator<Snippet> CREATOR = new Parcelable.Creator<Snippet>() {
        public Snippet createFromParcel(Parcel in) {
            return new Snippet(in);
        }

        public Snippet[] newArray(int size) {
            return new Snippet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeString(domain);
        dest.writeString(type);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
        dest.writeString(key);
        dest.writeParcelable(video, 0);
    }

    /**
     * Hashes by url alone, so two snippets with the same url hash alike and url must be non-null
     * whenever a snippet is hashed.
     */
    @Override
    public int hashCode() {
        return url.hashCode();
    }

    // 비디오 타입 스니펫 일때, 추가정보
    public static class SnippetVideo implements Parcelable {
        String url;
        String secureUrl;
        String type;
        int width;
        int height;

        /**
         * A null Parcel leaves every field at its default: null strings and zero width and height.
         */
        public SnippetVideo(Parcel in) {
            if (in == null) {
                return;
            }
            url = in.readString();
            secureUrl = in.readString();
            type = in.readString();
            width = in.readInt();
            height = in.readInt();
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(secureUrl);
            dest.writeString(type);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<SnippetVideo> CREATOR = new Parcelable.Creator<SnippetVideo>() {
            public SnippetVideo createFromParcel(Parcel in) {
                return new SnippetVideo(in);
            }

            public SnippetVideo[] newArray(int size) {
                return new SnippetVideo[size];
            }
        };
    }
}
