/*
 * Models a user's news-feed notification and turns the server's JSON for it into a typed object
 * that can also cross Android component boundaries as a Parcelable. NotificationDeserializer reads
 * the "newsType" string and maps it through NotificationType.getValue. It then hands the whole
 * JSON object back to Gson with the matching subclass, whose type argument fixes the content
 * class. The base class holds the shared header (creation time, raw type string, read flag,
 * substitute type) and a content object. Every subclass parcels them in one fixed order: the four
 * header fields, then the content through writeParcelable. The nested content classes each parcel
 * their own fields and supply the lounge name that getLoungeNameVisibility and display code rely
 * on.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * 새소식 Entity
 */
public class Notification<T extends Notification.Content> implements Parcelable {

    /**
     * Gson adapter for the Notification type that picks the concrete subclass from the "newsType"
     * field. It returns null instead of throwing when it cannot pick a subclass, so callers
     * receive null for that element. A string that matches no constant goes through getValue to
     * NONE and is read as Unknown; for example {"newsType":"NEW_KIND"} yields an Unknown whose
     * content is an UnknownContent.
     */
    public static class NotificationDeserializer implements JsonDeserializer<Notification> {

        @Override
        public Notification deserialize(JsonElement json, final Type typeOfT,
                        final JsonDeserializationContext context) throws JsonParseException {
            // getAsJsonObject throws IllegalStateException when the element is not a JSON object,
            // so arrays and primitives are not handled by this adapter.
            JsonElement newsType = json.getAsJsonObject().get("newsType");
            // A missing key and an explicit JSON null are both treated as having no type, and the
            // notification becomes null. An unrecognised string does not become null: it is parsed
            // as Unknown.
            if(newsType == null || newsType.isJsonNull()) {
                return null;
            }

            // The lookup is exact and case-sensitive, so "comment" becomes NONE, not COMMENT.
            NotificationType notificationType = NotificationType.getValue(newsType.getAsString());
            if(notificationType == null) {
                return null;
            }

            // Each branch deserializes the same JSON tree again into a subclass, and that
            // subclass's type argument decides which content class Gson builds for the content
            // field. Several types share one parsing target. The seven QNA_ACCEPT_, QNA_WONDER_
            // and QNA_ANSWER_ constants all become QnA, while QNA_REQUEST_ACCEPT alone becomes
            // QnASystem with its own content class.
            switch(notificationType) {
                case COMMENT:
                    // Comment and Recomment (next case) both carry CommentContent; only the
                    // subclass, and so the parcel target, differs.
                    return GsonSingleton.getGson().fromJson(json, Comment.class);
                case RECOMMENT:
                    return GsonSingleton.getGson().fromJson(json, Recomment.class);
                case COMMENT_DISLIKE:
                    return GsonSingleton.getGson().fromJson(json, CommentDislike.class);
                case COMMENT_LIKE:
                    return GsonSingleton.getGson().fromJson(json, CommentLike.class);
                // POST_LIKE, POST_DISLIKE and the two comment like/dislike cases above all parse
                // into BoardLikeContent; newsType is what still tells them apart afterwards.
                case POST_LIKE:
                    return GsonSingleton.getGson().fromJson(json, PostLike.class);
                case POST_DISLIKE:
                    return GsonSingleton.getGson().fromJson(json, PostDislike.class);
                case LEVEL_UP:
                    return GsonSingleton.getGson().fromJson(json, LevelUp.class);
                case VOTE_END:
                    return GsonSingleton.getGson().fromJson(json, VoteEnd.class);
                case POST_LOUNGE_PICKED:
                    return GsonSingleton.getGson().fromJson(json, PostPicked.class);
                case ADMIN:
                    return GsonSingleton.getGson().fromJson(json, Admin.class);
                case COIN:
                    return GsonSingleton.getGson().fromJson(json, Coin.class);
                case QNA_REQUEST_ACCEPT:
                    return GsonSingleton.getGson().fromJson(json, QnASystem.class);
                case ITEM_WISH:
                    return GsonSingleton.getGson().fromJson(json, ItemWish.class);
                case FOLLOWING:
                    // This is the only branch that adjusts the parsed object. followingVisible is
                    // overwritten with the negation of following: following=true gives
                    // followingVisible=false, and following=false gives true, whatever the JSON
                    // held for followingVisible. The JSON has to carry a content object; otherwise
                    // getContent() is null and this call throws NullPointerException.
                    Following following = GsonSingleton.getGson().fromJson(json, Following.class);
                    following.getContent().setFollowingVisible(!following.getContent().isFollowing());
                    return following;
                case LFG:
                    return GsonSingleton.getGson().fromJson(json, Lfg.class);
                case GAME_REVIEW:
                    return GsonSingleton.getGson().fromJson(json, GameReview.class);
                case GAME_REVIEW_LIKE:
                    return GsonSingleton.getGson().fromJson(json, GameReviewLike.class);
                case QNA_ACCEPT_BY_LIKE:
                case QNA_ACCEPT_BY_USER:
                case QNA_ACCEPT_TIPPING:
                case QNA_ACCEPT_TO_WONDER_USER:
                case QNA_WONDER_TO_WRITER:
                case QNA_ANSWER_TO_WRITER:
                case QNA_ANSWER_TO_WONDER_USER:
                    return GsonSingleton.getGson().fromJson(json, QnA.class);
                // NONE is both a real type and the fallback from getValue, so every unrecognised
                // type string lands here and produces an Unknown.
                case NONE:
                    return GsonSingleton.getGson().fromJson(json, Unknown.class);
                // Every constant has its own case above, so this branch is reached only if a
                // constant is added without a matching case.
                default:
                    return null;

            }

        }
    }


    // 새소식 타입
    public static enum NotificationType {

        /**
         * Constant names must match the server's newsType strings exactly, because getValue
         * compares against name(); renaming a constant changes which JSON it accepts and which
         * subclass the deserializer picks.
         */
        COMMENT,

        RECOMMENT,

        VOTE_END,

        LEVEL_UP,

        COMMENT_DISLIKE,

        COMMENT_LIKE,

        POST_DISLIKE,

        POST_LIKE,

        POST_LOUNGE_PICKED,

        ADMIN,

        COIN,

        ITEM_WISH,

        FOLLOWING,

        LFG,

        GAME_REVIEW,

        GAME_REVIEW_LIKE,

        QNA_ACCEPT_TIPPING,

        QNA_ACCEPT_TO_WONDER_USER,

        QNA_ACCEPT_BY_USER,

        QNA_ACCEPT_BY_LIKE,

        QNA_ANSWER_TO_WONDER_USER,

        QNA_ANSWER_TO_WRITER,

        QNA_WONDER_TO_WRITER,

        QNA_REQUEST_ACCEPT,

        /**
         * Fallback returned by getValue for unknown or null strings, and the key the deserializer
         * maps to Unknown.
         */
        NONE,

        ;

        /**
         * Scans values() in declaration order and returns the first constant whose name equals the
         * string exactly. Any miss returns NONE. A null argument makes contentEquals throw
         * NullPointerException, which the catch also turns into NONE, so this method never returns
         * null. Examples: "LFG" gives LFG, "lfg" gives NONE, and null gives NONE.
         */
        public static NotificationType getValue(String type) {
            try {
                for(NotificationType value : values()) {
                    if(value.name().contentEquals(type)){
                        return value;
                    }
                }
                return NONE; // 못찾는 경우 -> 기본 return
            } catch (Exception e) {
                return NONE;
            }

        }

    }



    /**
     * Creation time as received; it is the first value in every subclass's parcel layout.
     */
    long createdAt;

    /**
     * The raw type string is kept as received and converted on each getNewsType call, so the
     * parcel carries the original text rather than an enum ordinal.
     */
    String newsType;

    public long getCreatedAt() {
        return this.createdAt;
    }



    /**
     * Hides the lounge name row for LEVEL_UP, ADMIN, COIN and ITEM_WISH; the content classes of
     * those four types (LevelUpContent, AdminContent, CoinContent, ItemWishContent) all return
     * null from getLoungeName. Every other type, including NONE, gets View.VISIBLE. Each
     * getNewsType call rescans the enum, so a single call here can scan it up to four times.
     */
    public int getLoungeNameVisibility() {
        return (this.getNewsType() == NotificationType.LEVEL_UP || this.getNewsType() == NotificationType.ADMIN || this.getNewsType() == NotificationType.COIN || this.getNewsType() == NotificationType.ITEM_WISH)
                        ? View.GONE
                        : View.VISIBLE;
    }

    /**
     * Converted on demand through getValue, so a null or unrecognised newsType reads as NONE and
     * never as null.
     */
    public NotificationType getNewsType() {
        return NotificationType.getValue(this.newsType);
    }


    /**
     * Returned exactly as parsed or parceled; nothing in this class derives or checks it.
     */
    public String getSubstituteNewsType() {
        return substituteNewsType;
    }

    /**
     * Fourth header field in the parcel layout, written after readFlag and before the content.
     */
    String substituteNewsType;

    /**
     * The only header field with a setter, so it can change after parsing; the new value travels
     * with the object when it is parceled, as one byte (1 or 0).
     */
    boolean readFlag;

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(final boolean readFlag) {
        this.readFlag = readFlag;
    }

    /**
     * T is the type argument fixed by the subclass. The value is whatever Gson or readParcelable
     * placed there, and it is null when the JSON had no content object.
     */
    public T getContent() {
        return content;
    }

    /**
     * Filled by Gson or by readParcelable when read from a parcel.
     */
    T content;

    /**
     * Common view of every content payload. getLoungeName returns null for the Unknown, Following,
     * ItemWish, Coin, Admin and LevelUp contents, so callers must handle null.
     */
    public interface Content {

        public String getLoungeName();
    }

    /**
     * Content for the NONE type. It has no fields, so its parcel form is empty: writeToParcel and
     * the parcel constructor both do nothing. Gson ignores whatever keys the JSON content object
     * holds.
     */
    public static class UnknownContent implements Parcelable, Content {

        @Override
        public String getLoungeName() {
            return null;
        }

        /**
         * Each content class declares its own CREATOR, because readParcelable finds the creator
         * through the class name that writeParcelable recorded.
         */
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

        /**
         * Reads nothing, matching the empty writeToParcel; a field added here needs a matching
         * read and write in the same position.
         */
        protected UnknownContent(final Parcel in) {
            // no body
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            // no body
        }

        @Override public int describeContents() {
            return 0;
        }
    }

    /**
     * Content shared by the seven QnA accept, wonder and answer types. Its categoryName doubles as
     * the lounge name, so the lounge row stays visible for these types.
     */
    public static class QnAContent implements Parcelable, Content {

        long actorUserNo;

        String image;

        /**
         * alternate lets Gson fill targetContent from either a "targetContent" or a "content" key,
         * so both JSON shapes land in the same field; serialization writes only "targetContent".
         */
        @SerializedName(value = "targetContent", alternate = { "content" })
        String targetContent;

        String actorName;

        String categoryName;

        String landingScheme;

        String landingUrl;

        /**
         * Exposes actorUserNo under a shorter name; no other getter reads that field.
         */
        public long getActorNo() {
            return actorUserNo;
        }

        public String getImage() {
            return image;
        }

        public String getActorName() {
            return actorName;
        }

        public String getTargetContent() {
            return targetContent;
        }

        public String getCategoryName() {
            return categoryName;
        }

        @Override
        public String getLoungeName() {
            return categoryName;
        }

        public String getLandingScheme() {
            return landingScheme;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public static final Creator<QnAContent> CREATOR = new Creator<QnAContent>() {

            @Override
            public QnAContent createFromParcel(Parcel in) {
                return new QnAContent(in);
            }

            @Override
            public QnAContent[] newArray(int size) {
                return new QnAContent[size];
            }
        };

        /**
         * The parcel order is actorUserNo, actorName, image, targetContent, categoryName,
         * landingScheme, landingUrl, which differs from the field declaration order. It must stay
         * identical to writeToParcel below, because Parcel reads by position: swapping two strings
         * would silently move values between fields.
         */
        protected QnAContent(final Parcel in) {
            actorUserNo = in.readLong();
            actorName = in.readString();
            image = in.readString();
            targetContent = in.readString();
            categoryName = in.readString();
            landingScheme = in.readString();
            landingUrl = in.readString();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(actorUserNo);
            parcel.writeString(actorName);
            parcel.writeString(image);
            parcel.writeString(targetContent);
            parcel.writeString(categoryName);
            parcel.writeString(landingScheme);
            parcel.writeString(landingUrl);
        }

        @Override public int describeContents() {
            return 0;
        }
    }

    /**
     * Content for FOLLOWING. Both flags have setters and can change after parsing, but neither
     * setter updates the other flag.
     */
    public static class FollowingContent implements Parcelable, Content {

       boolean following;

       /**
        * Any value the JSON supplies is replaced by the deserializer with !following, so after
        * parsing it always starts as the opposite of following.
        */
       boolean followingVisible;

       long followedUserNo;

       String landingScheme;

       String landingUrl;

       String content;

       String image;

        /**
         * Changing following here does not recompute followingVisible; only the deserializer links
         * the two flags.
         */
        public void setFollowing(final boolean isFollowing) {
            this.following = isFollowing;
        }

        public boolean isFollowing() {
            return this.following;
        }

        public boolean isFollowingVisible() {
            return followingVisible;
        }

        public void setFollowingVisible(final boolean followingVisible) {
            this.followingVisible = followingVisible;
        }

        public long getFollowedUserNo() {
            return followedUserNo;
        }

        public String getLandingScheme() {
            return landingScheme;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String getLoungeName() {
            return null;
        }

        public static final Creator<FollowingContent> CREATOR = new Creator<FollowingContent>() {

            @Override
            public FollowingContent createFromParcel(Parcel in) {
                return new FollowingContent(in);
            }

            @Override
            public FollowingContent[] newArray(int size) {
                return new FollowingContent[size];
            }
        };

        /**
         * Each boolean travels as one byte. The reader treats only exactly 1 as true, which
         * matches the 1 or 0 that writeToParcel writes; the order is followedUserNo, the two
         * flags, then the four strings.
         */
        protected FollowingContent(final Parcel in) {
            followedUserNo = in.readLong();
            following = in.readByte() == 1;
            followingVisible = in.readByte() == 1;
            landingScheme = in.readString();
            landingUrl = in.readString();
            content = in.readString();
            image = in.readString();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(followedUserNo);
            parcel.writeByte((byte) (following ? 1 : 0));
            parcel.writeByte((byte) (followingVisible ? 1 : 0));
            parcel.writeString(landingScheme);
            parcel.writeString(landingUrl);
            parcel.writeString(content);
            parcel.writeString(image);
        }

        @Override public int describeContents() {
            return 0;
        }
    }

    /**
     * LikeContent variant for GAME_REVIEW_LIKE. It adds a game title and reports it as the lounge
     * name instead of LikeContent's loungeName. Its own CREATOR hides the inherited one, so
     * readParcelable rebuilds this subclass together with its extra field.
     */
    public static class GameReviewLikeContent extends LikeContent {

       String gameTitle;


       /**
        * Returns the same inherited field as LikeContent's getter, so the result does not change.
        */
       @Override
       public String getLandingScheme() {
           return landingScheme;
       }

       @Override
       public String getLandingUrl() {
           return landingUrl;
       }

        @Override
        public String getLoungeName() {
            return this.gameTitle;
        }

        public static final Creator<GameReviewLikeContent> CREATOR = new Creator<GameReviewLikeContent>() {

            @Override
            public GameReviewLikeContent createFromParcel(Parcel in) {
                return new GameReviewLikeContent(in);
            }

            @Override
            public GameReviewLikeContent[] newArray(int size) {
                return new GameReviewLikeContent[size];
            }
        };

        /**
         * super(in) runs first, so LikeContent's eight values are read before gameTitle. This
         * matches writeToParcel, which writes the parent's values before gameTitle.
         */
        protected GameReviewLikeContent(final Parcel in) {
            super(in);
            gameTitle = in.readString();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeString(gameTitle);
        }

    }

    // LFG 타입
    public static class LfgContent implements Parcelable, Content {

        /**
         * Content for LFG. Unlike most content classes here, it parcels its long loungeNo last,
         * after all five strings.
         */
        String image;

        String landingScheme;

        String landingUrl;

        String content;

        String loungeName;

        long loungeNo;

        /**
         * Returns the image field under a different name; this class has no getImage.
         */
        public String getProfileUrlImage() {
            return this.image;
        }

        public String getLandingScheme() {
            return this.landingScheme;
        }

        public String getLandingUrl() {
            return this.landingUrl;
        }

        public String getContent() {
            return this.content;
        }

        public long getLoungeNo() {
            return this.loungeNo;
        }

        @Override
        public String getLoungeName() {
            return this.loungeName;
        }

        /**
         * This method appears before the parcel constructor in this class but uses the same order:
         * image, landingScheme, landingUrl, content, loungeName, then loungeNo.
         */
        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeString(this.image);
            parcel.writeString(this.landingScheme);
            parcel.writeString(this.landingUrl);
            parcel.writeString(this.content);
            parcel.writeString(this.loungeName);
            parcel.writeLong(this.loungeNo);
        }

        protected LfgContent(final Parcel in) {
            image = in.readString();
            landingScheme = in.readString();
            landingUrl = in.readString();
            content = in.readString();
            loungeName = in.readString();
            loungeNo = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LfgContent> CREATOR = new Creator<LfgContent>() {

            @Override
            public LfgContent createFromParcel(Parcel in) {
                return new LfgContent(in);
            }

            @Override
            public LfgContent[] newArray(final int size) {
                return new LfgContent[size];
            }
        };
    }

    // 콘텐츠 클래스 정의
    public static class ItemWishContent implements Parcelable, Content {

        /**
         * Content for ITEM_WISH, one of the four types whose lounge row getLoungeNameVisibility
         * hides; getLoungeName returns null accordingly.
         */
        public long getItemNo() {
            return itemNo;
        }

        public String getLandingScheme() {
            return landingScheme;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String getLoungeName() {
            return null;
        }

        long itemNo;

        String landingScheme;

        String landingUrl;

        String content;

        public static final Creator<ItemWishContent> CREATOR = new Creator<ItemWishContent>() {

            @Override
            public ItemWishContent createFromParcel(Parcel in) {
                return new ItemWishContent(in);
            }

            @Override
            public ItemWishContent[] newArray(int size) {
                return new ItemWishContent[size];
            }
        };

        /**
         * The order is itemNo, then landingScheme, landingUrl and content, mirrored by
         * writeToParcel.
         */
        protected ItemWishContent(final Parcel in) {
            itemNo = in.readLong();
            landingScheme = in.readString();
            landingUrl = in.readString();
            content = in.readString();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(itemNo);
            parcel.writeString(landingScheme);
            parcel.writeString(landingUrl);
            parcel.writeString(content);
        }

        @Override public int describeContents() {
            return 0;
        }

    }

    // QnA 콘텐츠 클래스
    public static class QnASystemContent implements Parcelable, Content {

       /**
        * Content for QNA_REQUEST_ACCEPT. getContent returns targetContent, and categoryName serves
        * as the lounge name.
        */
       public String getImage() {
           return image;
       }

       String image;

        public String getLandingScheme() {
            return landingScheme;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public String getContent() {
            return targetContent;
        }

        String landingScheme;

        String landingUrl;

        /**
         * Filled only from a "targetContent" key; unlike QnAContent, this field has no alternate
         * JSON name.
         */
        String targetContent;

        String categoryName;

        long actorUserNo;

        @Override
        public String getLoungeName() {
            return categoryName;
        }

        public static final Creator<QnASystemContent> CREATOR = new Creator<QnASystemContent>() {

            @Override
            public QnASystemContent createFromParcel(Parcel in) {
                return new QnASystemContent(in);
            }

            @Override
            public QnASystemContent[] newArray(int size) {
                return new QnASystemContent[size];
            }
        };

        /**
         * Five strings in the order image, landingScheme, landingUrl, targetContent, categoryName;
         * writeToParcel uses the same order.
         */
        protected QnASystemContent(final Parcel in) {
            image = in.readString();
            landingScheme = in.readString();
            landingUrl = in.readString();
            targetContent = in.readString();
            categoryName = in.readString();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeString(image);
            parcel.writeString(landingScheme);
            parcel.writeString(landingUrl);
            parcel.writeString(targetContent);
            parcel.writeString(categoryName);
        }

        @Override public int describeContents() {
            return 0;
        }

    }

    // Coin 콘텐츠 클래스
    public static class CoinContent implements Parcelable, Content {

        /**
         * Content for COIN: four strings parceled as image, landingScheme, landingUrl, content.
         * getLoungeName is null, and getLoungeNameVisibility hides the row for COIN.
         */
        public String getImage() {
            return image;
        }

        String image;

        String landingScheme;

        String landingUrl;

        String content;


        public String getLandingScheme() {
            return landingScheme;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String getLoungeName() {
            return null;
        }

        public static final Creator<CoinContent> CREATOR = new Creator<CoinContent>() {

            @Override
            public CoinContent createFromParcel(Parcel in) {
                return new CoinContent(in);
            }

            @Override
            public CoinContent[] newArray(int size) {
                return new CoinContent[size];
            }
        };

        protected CoinContent(final Parcel in) {
            image = in.readString();
            landingScheme = in.readString();
            landingUrl = in.readString();
            content = in.readString();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeString(image);
            parcel.writeString(landingScheme);
            parcel.writeString(landingUrl);
            parcel.writeString(content);
        }

        @Override public int describeContents() {
            return 0;
        }

    }

    // Admin 콘텐츠 클래스
    public static class AdminContent implements Parcelable, Content {

        /**
         * Content for ADMIN, with the same fields and parcel order as CoinContent but a separate
         * class, so each type keeps its own CREATOR and its own Gson target.
         */
        public String getImage() {
            return image;
        }

        String image;

        String landingScheme;

        String landingUrl;

        String content;

        public String getLandingScheme() {
            return landingScheme;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String getLoungeName() {
            return null;
        }

        public static final Creator<AdminContent> CREATOR = new Creator<AdminContent>() {

            @Override
            public AdminContent createFromParcel(Parcel in) {
                return new AdminContent(in);
            }

            @Override
            public AdminContent[] newArray(int size) {
                return new AdminContent[size];
            }
        };

        protected AdminContent(final Parcel in) {
            image = in.readString();
            landingScheme = in.readString();
            landingUrl = in.readString();
            content = in.readString();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeString(image);
            parcel.writeString(landingScheme);
            parcel.writeString(landingUrl);
            parcel.writeString(content);
        }

        @Override public int describeContents() {
            return 0;
        }

    }


    /**
     * LikeContent extended with lounge, board, post and comment numbers. It is the content of all
     * four like and dislike notifications (PostLike, PostDislike, CommentLike, CommentDislike).
     * Its own CREATOR shadows LikeContent's, so readParcelable restores the four numbers as well.
     */
    public static class BoardLikeContent extends LikeContent {

        long loungeNo;

        long boardNo;

        long postNo;

        long commentNo;

        public long getLoungeNo() {
            return loungeNo;
        }

        public long getBoardNo() {
            return boardNo;
        }

        public long getPostNo() {
            return postNo;
        }

        public long getCommentNo() {
            return commentNo;
        }

        public static final Creator<BoardLikeContent> CREATOR = new Creator<BoardLikeContent>() {

            @Override
            public BoardLikeContent createFromParcel(Parcel in) {
                return new BoardLikeContent(in);
            }

            @Override
            public BoardLikeContent[] newArray(int size) {
                return new BoardLikeContent[size];
            }
        };

        /**
         * Parent values come first, then loungeNo, boardNo, postNo and commentNo; writeToParcel
         * follows the same order after calling super.writeToParcel.
         */
        protected BoardLikeContent(final Parcel in) {
            super(in);
            loungeNo = in.readLong();
            boardNo = in.readLong();
            postNo = in.readLong();
            commentNo = in.readLong();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeLong(this.loungeNo);
            parcel.writeLong(this.boardNo);
            parcel.writeLong(this.postNo);
            parcel.writeLong(this.commentNo);
        }

    }

    /**
     * Base class for the like-type contents. getTargetContent routes through
     * StringUtils.nullToEmpty, while the other string getters return the raw field.
     */
    public static class LikeContent implements Parcelable, Content {

        int count;

        String loungeName;

        String image;

        String actorName;

        long actorUserNo;

        String targetContent;

        long createAt;

        String landingScheme;

        String landingUrl;

        public int getCount() {
            return count;
        }

        @Override
        public String getLoungeName() {
            return loungeName;
        }

        public String getImage() {
            return image;
        }

        public String getActorName() {
            return actorName;
        }

        public long getActorUserNo() {
            return actorUserNo;
        }

        public String getTargetContent() {
            return StringUtils.nullToEmpty(targetContent);
        }

        public String getLandingScheme() {
            return landingScheme;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public static final Creator<LikeContent> CREATOR = new Creator<LikeContent>() {

            @Override
            public LikeContent createFromParcel(Parcel in) {
                return new LikeContent(in);
            }

            @Override
            public LikeContent[] newArray(int size) {
                return new LikeContent[size];
            }
        };

        /**
         * The order is count, loungeName, image, actorName, targetContent, actorUserNo,
         * landingScheme, landingUrl. Subclasses read their own fields only after this constructor
         * returns, so anything appended here shifts every subclass field unless writeToParcel
         * changes in step.
         */
        protected LikeContent(final Parcel in) {
            count = in.readInt();
            loungeName = in.readString();
            image = in.readString();
            actorName = in.readString();
            targetContent = in.readString();
            actorUserNo = in.readLong();
            landingScheme = in.readString();
            landingUrl = in.readString();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeInt(this.count);
            parcel.writeString(this.loungeName);
            parcel.writeString(this.image);
            parcel.writeString(this.actorName);
            parcel.writeString(this.targetContent);
            parcel.writeLong(this.actorUserNo);
            parcel.writeString(this.landingScheme);
            parcel.writeString(this.landingUrl);
        }

        @Override public int describeContents() {
            return 0;
        }
    }

    /**
     * Content for LEVEL_UP: image, level and userClass, parceled in that order. getLoungeName is
     * null because this type has no lounge.
     */
    public static class LevelUpContent implements Parcelable, Content {

        public String getImage() {
            return image;
        }

        String image;

        int level;

        public int getLevel() {
            return level;
        }

        public String getUserClass() {
            return userClass;
        }

        String userClass;

        public static final Creator<LevelUpContent> CREATOR = new Creator<LevelUpContent>() {

            @Override
            public LevelUpContent createFromParcel(Parcel in) {
                return new LevelUpContent(in);
            }

            @Override
            public LevelUpContent[] newArray(int size) {
                return new LevelUpContent[size];
            }
        };

        protected LevelUpContent(final Parcel in) {
            image = in.readString();
            // level is an int in the parcel, placed between the two strings.
            level = in.readInt();
            userClass = in.readString();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeString(this.image);
            parcel.writeInt(this.level);
            parcel.writeString(this.userClass);
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override
        public String getLoungeName() {
            return null;
        }
    }

    // 투표 종료 콘텐츠 클래스
    public static class VoteEndContent implements Parcelable, Content {

        /**
         * Content for VOTE_END, holding lounge, board and post numbers plus text and a lounge
         * name. The three longs are parceled before the two strings, lounge number first.
         */
        long loungeNo;

        long boardNo;

        long postNo;

        String content;

        String loungeName;

        public long getLoungeNo() {
            return loungeNo;
        }

        public long getBoardNo() {
            return boardNo;
        }

        public long getPostNo() {
            return postNo;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String getLoungeName() {
            return loungeName;
        }

        public static final Creator<VoteEndContent> CREATOR = new Creator<VoteEndContent>() {

            @Override
            public VoteEndContent createFromParcel(Parcel in) {
                return new VoteEndContent(in);
            }

            @Override
            public VoteEndContent[] newArray(int size) {
                return new VoteEndContent[size];
            }
        };

        protected VoteEndContent(final Parcel in) {
            loungeNo = in.readLong();
            boardNo = in.readLong();
            postNo = in.readLong();
            content = in.readString();
            loungeName = in.readString();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.loungeNo);
            parcel.writeLong(this.boardNo);
            parcel.writeLong(this.postNo);
            parcel.writeString(this.content);
            parcel.writeString(this.loungeName);
        }

        @Override public int describeContents() {
            return 0;
        }

    }

    // Post Picked 콘텐츠 클래스
    public static class PostPickedContent implements Parcelable, Content {

        /**
         * Content for POST_LOUNGE_PICKED. The parcel starts with image, then postNo, loungeNo and
         * boardNo (post number first, unlike VoteEndContent's lounge-first order), then content
         * and loungeName.
         */
        String image;

        long postNo;

        long loungeNo;

        long boardNo;

        String content;

        String loungeName;

        /**
         * The parcel constructor sits above the getters here, but its order must still mirror
         * writeToParcel at the end of the class.
         */
        protected PostPickedContent(final Parcel in) {
            image = in.readString();
            postNo = in.readLong();
            loungeNo = in.readLong();
            boardNo = in.readLong();
            content = in.readString();
            loungeName = in.readString();
        }

        public String getImage() {
            return image;
        }

        public long getPostNo() {
            return postNo;
        }

        public long getLoungeNo() {
            return loungeNo;
        }

        public long getBoardNo() {
            return boardNo;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String getLoungeName() {
            return loungeName;
        }

        public static final Creator<PostPickedContent> CREATOR = new Creator<PostPickedContent>() {

            @Override
            public PostPickedContent createFromParcel(Parcel in) {
                return new PostPickedContent(in);
            }

            @Override
            public PostPickedContent[] newArray(int size) {
                return new PostPickedContent[size];
            }
        };

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeString(this.image);
            parcel.writeLong(this.postNo);
            parcel.writeLong(this.loungeNo);
            parcel.writeLong(this.boardNo);
            parcel.writeString(this.content);
            parcel.writeString(this.loungeName);
        }

        @Override public int describeContents() {
            return 0;
        }
    }

    // 게임 리뷰 콘텐츠
    public static class GameReviewContent extends CommentContent {

       /**
        * CommentContent extended for GAME_REVIEW. gameTitle replaces loungeName as the lounge
        * name, and the class adds landing fields that CommentContent lacks. These fields are
        * private, so only this class's parcel constructor and Gson's reflection set them.
        */
       private String gameTitle;

        private String landingScheme;

        private String landingUrl;

        public String getLandingScheme() {
            return landingScheme;
        }

        @Override
        public String getLoungeName() {
            return gameTitle;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public static final Creator<GameReviewContent> CREATOR = new Creator<GameReviewContent>() {

            @Override
            public GameReviewContent createFromParcel(Parcel in) {
                return new GameReviewContent(in);
            }

            @Override
            public GameReviewContent[] newArray(int size) {
                return new GameReviewContent[size];
            }
        };

        /**
         * CommentContent's eleven values come first, then gameTitle, landingScheme and landingUrl,
         * the same order writeToParcel uses after calling super.
         */
        protected GameReviewContent(final Parcel in) {
            super(in);
            gameTitle = in.readString();
            landingScheme = in.readString();
            landingUrl = in.readString();
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeString(this.gameTitle);
            parcel.writeString(this.landingScheme);
            parcel.writeString(this.landingUrl);
        }

    }

    /**
     * Content for COMMENT and RECOMMENT, and the parent of GameReviewContent. getContent and
     * getTargetContent go through StringUtils.nullToEmpty; the other getters return raw fields.
     */
    public static class CommentContent implements Parcelable, Content {

        long loungeNo;

        long boardNo;

        long postNo;

        long commentNo;

        String loungeName;

        int count;

        String actorName;

        long actorUserNo;

        String content;

        String targetContent;

        String image;

        public long getLoungeNo() {
            return loungeNo;
        }

        public long getBoardNo() {
            return boardNo;
        }

        public long getPostNo() {
            return postNo;
        }

        public long getCommentNo() {
            return commentNo;
        }

        @Override
        public String getLoungeName() {
            return loungeName;
        }

        public int getCount() {
            return count;
        }

        public String getActorName() {
            return actorName;
        }

        public long getActorUserNo() {
            return actorUserNo;
        }

        public String getContent() {
            return StringUtils.nullToEmpty(content);
        }

        public String getTargetContent() {
            return StringUtils.nullToEmpty(targetContent);
        }

        public String getImage() {
            return image;
        }

        public static final Creator<CommentContent> CREATOR = new Creator<CommentContent>() {

            @Override
            public CommentContent createFromParcel(Parcel in) {
                return new CommentContent(in);
            }

            @Override
            public CommentContent[] newArray(int size) {
                return new CommentContent[size];
            }
        };

        /**
         * The order is the four longs, loungeName, count, actorName, content, targetContent,
         * image, and finally actorUserNo, which differs from the field declaration order.
         * GameReviewContent reads its fields right after this constructor, so any change here must
         * be matched in writeToParcel to keep both classes aligned.
         */
        protected CommentContent(final Parcel in) {
            loungeNo = in.readLong();
            boardNo = in.readLong();
            postNo = in.readLong();
            commentNo = in.readLong();
            loungeName = in.readString();
            count = in.readInt();
            actorName = in.readString();
            content = in.readString();
            targetContent = in.readString();
            image = in.readString();
            actorUserNo = in.readLong();

        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.loungeNo);
            parcel.writeLong(this.boardNo);
            parcel.writeLong(this.postNo);
            parcel.writeLong(this.commentNo);
            parcel.writeString(this.loungeName);
            parcel.writeInt(this.count);
            parcel.writeString(this.actorName);
            parcel.writeString(this.content);
            parcel.writeString(this.targetContent);
            parcel.writeString(this.image);
            parcel.writeLong(this.actorUserNo);
        }

        @Override public int describeContents() {
            return 0;
        }
    }


    /**
     * Notification for NONE and for unrecognised type strings, carrying an empty UnknownContent.
     */
    public static class Unknown extends Notification<UnknownContent> {

        /**
         * Like every subclass below, this constructor reads the header itself after the implicit
         * no-arg Notification() instead of calling Notification(Parcel). The field order must
         * match writeToParcel here and in the base class.
         */
        public Unknown(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            // readParcelable uses this class loader to load the content class whose name
            // writeParcelable recorded; all content classes are nested in the same outer class.
            this.content = parcel.readParcelable(Unknown.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for the seven QnA accept, wonder and answer types, which all share QnAContent;
     * getNewsType still tells them apart because newsType keeps the original string.
     */
    public static class QnA extends  Notification<QnAContent> {

        public QnA(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(QnAContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }
    }

    /**
     * Target for GAME_REVIEW_LIKE; its content reports the game title as the lounge name.
     */
    public static class GameReviewLike extends Notification<GameReviewLikeContent> {

        public GameReviewLike(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(GameReviewLikeContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for GAME_REVIEW. Its parceled content carries CommentContent's values followed by the
     * game title and the two landing fields.
     */
    public static class GameReview extends Notification<GameReviewContent> {

        public GameReview(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(GameReviewContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for FOLLOWING. The deserializer sets its content's followingVisible right after Gson
     * builds it, and a parcel round trip keeps whatever value followingVisible holds at that time.
     */
    public static class Following extends Notification<FollowingContent> {

        public Following(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(FollowingContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for LFG. The lounge row stays visible for this type, showing LfgContent's loungeName.
     */
    public static class Lfg extends Notification<LfgContent> {

        public Lfg(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(LfgContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for ITEM_WISH; getLoungeNameVisibility returns View.GONE for it.
     */
    public static class ItemWish extends Notification<ItemWishContent> {

        public ItemWish(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(ItemWishContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for QNA_REQUEST_ACCEPT only; it uses QnASystemContent rather than the QnAContent
     * shared by the other QnA types.
     */
    public static class QnASystem extends Notification<QnASystemContent> {

        public QnASystem(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(QnASystemContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for COIN; the lounge row is hidden and the content has no lounge name.
     */
    public static class Coin extends Notification<CoinContent> {

        public Coin(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(CoinContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for ADMIN; the lounge row is hidden and the content has no lounge name.
     */
    public static class Admin extends Notification<AdminContent> {

        public Admin(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(AdminContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for POST_LOUNGE_PICKED. The enum name and the class name differ, so the link between
     * them exists only in the deserializer's switch.
     */
    public static class PostPicked extends Notification<PostPickedContent> {

        public PostPicked(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(PostPickedContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for POST_LIKE. The four like and dislike classes share BoardLikeContent, so the
     * content alone does not say which kind it is; newsType does.
     */
    public static class PostLike extends Notification<BoardLikeContent> {

        public PostLike(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(BoardLikeContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for POST_DISLIKE, with the same BoardLikeContent as PostLike.
     */
    public static class PostDislike extends Notification<BoardLikeContent> {

        public PostDislike(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(BoardLikeContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for COMMENT_LIKE; commentNo in its BoardLikeContent identifies the comment.
     */
    public static class CommentLike extends Notification<BoardLikeContent> {

        public CommentLike(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(BoardLikeContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for COMMENT_DISLIKE, with the same content layout as CommentLike.
     */
    public static class CommentDislike extends Notification<BoardLikeContent> {

        public CommentDislike(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(BoardLikeContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for LEVEL_UP; the lounge row is hidden because LevelUpContent has no lounge name.
     */
    public static class LevelUp extends Notification<LevelUpContent> {

        public LevelUp(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(LevelUp.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for VOTE_END, carrying lounge, board and post numbers in VoteEndContent.
     */
    public static class VoteEnd extends Notification<VoteEndContent> {

        public VoteEnd(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(VoteEndContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for RECOMMENT; it has the same CommentContent and parcel layout as Comment.
     */
    public static class Recomment extends Notification<CommentContent> {

        public Recomment(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(CommentContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Target for COMMENT; it has the same CommentContent and parcel layout as Recomment.
     */
    public static class Comment extends Notification<CommentContent> {

        public Comment(final Parcel parcel) {
            this.createdAt = parcel.readLong();
            this.newsType = parcel.readString();
            this.readFlag = parcel.readByte() != 0;
            this.substituteNewsType = parcel.readString();
            this.content = parcel.readParcelable(CommentContent.class.getClassLoader());
        }

        @Override public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeLong(this.createdAt);
            parcel.writeString(this.newsType);
            parcel.writeByte((byte) (this.readFlag ? 1 : 0));
            parcel.writeString(this.substituteNewsType);
            parcel.writeParcelable(this.content, flags);
        }

    }

    /**
     * Package-private no-arg constructor. Every subclass's parcel constructor runs it implicitly
     * and then fills the fields itself.
     */
    Notification() {
        // no body
    }

    /**
     * Reads the four header fields, then the content written by writeParcelable.
     */
    @SuppressWarnings("unchecked")
    protected Notification(final Parcel in) {
        // Reads in the order writeToParcel writes: a long, a string, a byte (any non-zero value is
        // true), a string, then the content.
        createdAt = in.readLong();
        newsType = in.readString();
        readFlag = in.readByte() != 0;
        substituteNewsType = in.readString();
        // The cast to T is unchecked. At runtime only the Content bound is checked, so the exact
        // content class is whatever class name the parcel recorded.
        content = (T) in.readParcelable(Notification.class.getClassLoader());
    }


    /**
     * Writes the header, then the content after substituteNewsType, in the same layout the
     * subclasses use.
     */
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeLong(createdAt);
        parcel.writeString(newsType);
        parcel.writeByte((byte) (readFlag ? 1 : 0));
        parcel.writeString(substituteNewsType);
        // T is bounded by Content, not Parcelable, hence the cast. Every Content class in this
        // file implements Parcelable, and a Content that did not would throw ClassCastException
        // here. A null content is allowed: writeParcelable writes a null marker that
        // readParcelable turns back into null.
        parcel.writeParcelable((Parcelable) content, flags);
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors; every content class here returns 0
     * as well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a plain Notification from the header layout followed by its content.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        // None of the subclasses declares its own CREATOR. The rebuilt object still answers
        // getNewsType from the parceled string, and its content comes back as whatever content
        // class the parcel names.
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };


}
