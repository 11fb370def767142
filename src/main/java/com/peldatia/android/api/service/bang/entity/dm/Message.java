/*
 * Models a direct message and its typed content so it can be read from JSON and passed through
 * Android parcels. A Message carries the ids from MessageBase plus a timestamp, deletion state,
 * sender profile, a system flag and one Content. Its text and snippet accessors look inside the
 * content only when it is a TextContent. Each Content subclass writes and reads its own fields in
 * a fixed order and exposes a CREATOR, which readParcelable finds from the class name stored with
 * the object. MessageDeserializer picks the concrete Content class from the JSON "type" field and
 * hands the element back to the shared Gson to fill in.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds a timestamp, deletion state, sender, system flag and content to the two ids kept by
 * MessageBase; after construction only the content can be replaced, through setContent.
 */
public class Message extends MessageBase {

    /**
     * Rebuilds a Message through the protected Parcel constructor, so that constructor must read
     * fields in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
    private static final int SYSTEM_MESSAGE_SENDER_USER_NO = -314;

    /**
     * May hold any Content subclass or null; getText and getSnippet fall back to their defaults
     * unless it is a TextContent.
     */
    private Message.Content messageContent;
    private long createdAt;
    /**
     * No constructor argument or setter here assigns deleted or deletedReason, so a Message built
     * with the public constructors starts with false and null.
     */
    private boolean deleted;
    private String deletedReason;
    private ChannelUserProfile user;
    private boolean systemMessage;

    /**
     * Leaves every field at its Java default (0, false, null), so getText returns an empty string
     * and getSenderUserNo returns 0.
     */
    public Message() {
        super();
    }

    /**
     * createdAt is stored as given with no unit conversion; deleted stays false and deletedReason
     * stays null.
     */
    public Message(long messageNo, long messageChannelNo, long createdAt, ChannelUserProfile user, boolean systemMessage, Content messageContent) {
        super(messageNo, messageChannelNo);
        this.createdAt = createdAt;
        this.user = user;
        this.systemMessage = systemMessage;
        this.messageContent = messageContent;
    }

    /**
     * Returns an empty string rather than null when the content is null or not text; for text it
     * defers to TextContent.getText.
     */
    public String getText() {
        if (messageContent instanceof TextContent) {
            TextContent textContent = (TextContent) messageContent;
            return textContent.getText();
        } else {
            return "";
        }
    }

    /**
     * Only the first snippet is returned. Null comes back when the content is not text, or when
     * its snippet list is null or empty, as it is for any TextContent built with its public
     * constructors.
     */
    public Post.Content.Snippet getSnippet() {
        if (messageContent instanceof TextContent) {
            TextContent textContent = (TextContent) this.messageContent;
            if (textContent.getSnippets() != null && !textContent.getSnippets().isEmpty()) {
                return textContent.getSnippets().get(0);
            }
        }
        return null;
    }

    public long getSenderUserNo() {
        // A missing user yields 0 rather than an exception.
        return user != null ? user.getUserNo() : 0;
    }

    public ChannelUserProfile getUser() {
        return user;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getDeletedReason() {
        return deletedReason;
    }

    /**
     * The zero check stops a 0 id from matching a message with no user. With myUserNo 0 and user
     * null, getSenderUserNo is also 0, and the equality alone would return true. For example,
     * myUserNo 42 with sender 42 gives true, while myUserNo 0 always gives false.
     */
    public boolean isMyMessage(long myUserNo) {
        return myUserNo != 0L && myUserNo == getSenderUserNo();
    }

    public Content getContent() {
        return messageContent;
    }

    /**
     * Replaces the content in place and leaves all other fields untouched.
     */
    public void setContent(Content messageContent) {
        this.messageContent = messageContent;
    }

    public boolean isSystemSenderMessage() {
        return systemMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base ids go first because the Parcel constructor calls super(in) before reading
        // anything else. Every write below must stay in step with the reads there, and each
        // boolean travels as one byte, 1 for true and 0 for false.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.createdAt);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeString(this.deletedReason);
        // writeParcelable records the concrete class name, so the reader can rebuild the right
        // profile or content subclass.
        dest.writeParcelable(this.user, flags);
        dest.writeByte(this.systemMessage ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.messageContent, flags);
    }

    protected Message(Parcel in) {
        super(in);
        this.createdAt = in.readLong();
        // Any non-zero byte reads back as true.
        this.deleted = in.readByte() != 0;
        this.deletedReason = in.readString();
        // The class loader is used to find the concrete class named in the parcel, along with its
        // CREATOR.
        this.user = in.readParcelable(BaseUserProfile.class.getClassLoader());
        this.systemMessage = in.readByte() != 0;
        this.messageContent = in.readParcelable(Content.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds the raw type string as received. getType maps that string to a TYPE, while every
     * subclass here overrides getType to return its own constant.
     */
    public static abstract class Content extends BaseObservable implements Parcelable {

        private String type;

        public Content() {
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Never returns null, because empty or unrecognised strings become UNKNOWN.
         */
        public TYPE getType() {
            return TYPE.parseOf(type);
        }

        public enum TYPE {
            TEXT, GIPHY, PHOTO, STICKER, UNKNOWN;

            /**
             * Compares the input with each constant's name and returns the first match. For
             * example, "STICKER" returns STICKER, while "AUDIO" or an empty string falls through
             * to UNKNOWN.
             */
            public static TYPE parseOf(String type) {
                if (StringUtils.isNotEmpty(type)) {
                    for (TYPE value : TYPE.values()) {
                        if (StringUtils.isEqual(value.name(), type)) {
                            return value;
                        }
                    }
                }
                return UNKNOWN;
            }
        }
    }

    /**
     * Carries the message text, its URLs and preview snippets; of these, only the snippets feed
     * Message.getSnippet.
     */
    public static class TextContent extends Content {

        public static final Creator<TextContent> CREATOR = new Creator<TextContent>() {
            @Override
            public TextContent createFromParcel(Parcel in) {
                return new TextContent(in);
            }

            @Override
            public TextContent[] newArray(int size) {
                return new TextContent[size];
            }
        };

        private String text;
        private List<String> urls;
        private List<Post.Content.Snippet> snippets;

        public String getText() {
            return StringUtils.nullToEmpty(text);
        }

        public List<Post.Content.Snippet> getSnippets() {
            return snippets;
        }

        /**
         * Starts urls as an empty list rather than null and leaves snippets null.
         */
        public TextContent(String text) {
            this.text = text;
            this.urls = new ArrayList<>();
            setType(TYPE.TEXT.name());
        }

        /**
         * Stores the given urls list itself, without copying it, so later changes to that list
         * show here; snippets stays null.
         */
        public TextContent(String text, List<String> urls) {
            this.text = text;
            this.urls = urls;
            setType(TYPE.TEXT.name());
        }

        // The type field is not parcelled, so it is fixed here like in the other content classes
        @Override
        public TYPE getType() {
            return TYPE.TEXT;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Parcel constructor. A null urls or snippets list
            // is written as a null marker and read back as null.
            dest.writeString(this.text);
            dest.writeStringList(this.urls);
            dest.writeTypedList(this.snippets);
        }

        protected TextContent(Parcel in) {
            this.text = in.readString();
            this.urls = in.createStringArrayList();
            this.snippets = in.createTypedArrayList(Post.Content.Snippet.CREATOR);
        }
    }

    /**
     * Base for image-like content. Giphy and sticker content reuse its URL and metadata fields and
     * parcel them first.
     */
    public static class PhotoContent extends Content {

        public static final Creator<PhotoContent> CREATOR = new Creator<PhotoContent>() {
            @Override
            public PhotoContent createFromParcel(Parcel in) {
                return new PhotoContent(in);
            }

            @Override
            public PhotoContent[] newArray(int size) {
                return new PhotoContent[size];
            }
        };
        private String imageUrl;
        private PhotoMetadata metadata;
        /**
         * Not written to the parcel, so a PhotoContent rebuilt from a parcel always reports false
         * here.
         */
        transient boolean isAttached = false;

        public PhotoContent(String imageUrl, boolean isAttached) {
            // Sets type to PHOTO; subclasses overwrite it after calling this constructor.
            setType(TYPE.PHOTO.name());
            this.imageUrl = imageUrl;
            this.isAttached = isAttached;
        }

        public void setAttached(boolean attached) {
            isAttached = attached;
        }

        public boolean isAttached() {
            return this.isAttached;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public PhotoMetadata getMetadata() {
            return metadata;
        }

        public void setMetadata(PhotoMetadata metadata) {
            this.metadata = metadata;
        }

        @Override
        public TYPE getType() {
            return TYPE.PHOTO;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Subclass writeToParcel methods call this first, and their Parcel constructors call
            // super(in) first, so imageUrl and metadata always lead the parcel for every
            // photo-like content.
            dest.writeString(this.imageUrl);
            dest.writeParcelable(this.metadata, flags);
        }

        protected PhotoContent(Parcel in) {
            this.imageUrl = in.readString();
            this.metadata = in.readParcelable(PhotoMetadata.class.getClassLoader());
        }
    }

    /**
     * Adds a still image URL and an image type to the photo fields.
     */
    public static class GiphyContent extends PhotoContent {

        public static final Creator<GiphyContent> CREATOR = new Creator<GiphyContent>() {
            @Override
            public GiphyContent createFromParcel(Parcel in) {
                return new GiphyContent(in);
            }

            @Override
            public GiphyContent[] newArray(int size) {
                return new GiphyContent[size];
            }
        };

        private String imageType;
        private String stillImageUrl;

        public String getImageType() {
            return imageType;
        }

        public String getStillImageUrl() {
            return stillImageUrl;
        }

        public GiphyContent(PhotoMetadata metadata, String stillImageUrl, String imageUrl, boolean isAttached) {
            // super sets type to PHOTO and the setType call after it replaces that with GIPHY, so
            // these two lines must stay in this order. imageType stays null for instances built
            // here.
            super(imageUrl, isAttached);
            setType(TYPE.GIPHY.name());
            setMetadata(metadata);
            this.stillImageUrl = stillImageUrl;
        }

        @Override
        public TYPE getType() {
            return TYPE.GIPHY;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order is imageUrl and metadata from PhotoContent, then imageType, then
            // stillImageUrl, matching the reads in the Parcel constructor.
            super.writeToParcel(dest, flags);
            dest.writeString(this.imageType);
            dest.writeString(this.stillImageUrl);
        }

        protected GiphyContent(Parcel in) {
            super(in);
            this.imageType = in.readString();
            this.stillImageUrl = in.readString();
        }
    }

    /**
     * Adds a sticker number and a text field to the photo fields.
     */
    public static class StickerContent extends PhotoContent {
        public static final Creator<StickerContent> CREATOR = new Creator<StickerContent>() {
            @Override
            public StickerContent createFromParcel(Parcel source) {
                return new StickerContent(source);
            }

            @Override
            public StickerContent[] newArray(int size) {
                return new StickerContent[size];
            }
        };

        private long stickerNo;
        private String text;

        public long getStickerNo() {
            return stickerNo;
        }

        public String getText() {
            return text;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // stickerNo and text follow the PhotoContent fields, in the same order the Parcel
            // constructor reads them.
            super.writeToParcel(dest, flags);
            dest.writeLong(this.stickerNo);
            dest.writeString(this.text);
        }

        public StickerContent(long stickerNo, String url, PhotoMetadata metadata) {
            // Passing false means a new sticker is never marked as attached. The type is then
            // switched from PHOTO to STICKER, and text is left null.
            super(url, false);
            setType(TYPE.STICKER.name());
            this.stickerNo = stickerNo;
            setMetadata(metadata);
        }

        protected StickerContent(Parcel in) {
            super(in);
            this.stickerNo = in.readLong();
            this.text = in.readString();
        }

        @Override
        public TYPE getType() {
            return TYPE.STICKER;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Stands in for content whose type is not recognised and carries no fields of its own.
     */
    public static class UnknownContent extends Content {

        public static final Creator<UnknownContent> CREATOR = new Creator<UnknownContent>() {
            @Override
            public UnknownContent createFromParcel(Parcel in) {
                return new UnknownContent(in);
            }

            @Override
            public UnknownContent[] newArray(int size) {
                return new UnknownContent[size];
            }
        };

        public UnknownContent() {
            super();
            setType(TYPE.UNKNOWN.name());
        }

        @Override
        public TYPE getType() {
            return TYPE.UNKNOWN;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing, so the parcel holds only the class name that writeParcelable recorded.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        /**
         * Reads nothing, to match the empty write. The type string stays null, but getType still
         * returns UNKNOWN.
         */
        protected UnknownContent(Parcel in) {
        }
    }

    /**
     * Chooses the Content subclass to build from the JSON "type" field.
     */
    public static class MessageDeserializer implements JsonDeserializer<Content> {

        @Override
        public Content deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Expects a JSON object; a missing or JSON-null type yields null instead of a Content.
            JsonElement jsonElement = json.getAsJsonObject().get("type");
            if (jsonElement == null || jsonElement.isJsonNull()) {
                return null;
            }

            // parseOf never returns null, so every type reaches the switch, and an unrecognised
            // string ends up as an UnknownContent.
            Content.TYPE type = Content.TYPE.parseOf(jsonElement.getAsString());
            if (type != null) {
                // Passing the concrete class to the shared Gson makes it fill that subclass's
                // fields from the same element. For example, an element with "type":"GIPHY"
                // becomes a GiphyContent.
                Gson gson = GsonSingleton.getGson();
                switch (type) {
                    case TEXT:
                        return gson.fromJson(json, TextContent.class);
                    case PHOTO:
                        return gson.fromJson(json, PhotoContent.class);
                    case GIPHY:
                        return gson.fromJson(json, GiphyContent.class);
                    case STICKER:
                        return gson.fromJson(json, StickerContent.class);
                    case UNKNOWN:
                        return gson.fromJson(json, UnknownContent.class);
                }
            }
            return null;
        }
    }

}
