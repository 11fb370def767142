/*
 * Represents one entry of a feed parsed from JSON: a description, a feed type, a layout and a
 * payload whose Java type depends on the feed type. The constructor reads the scalar fields.
 * FeedDeserializer then parses the object key into a Post, a list, a series, a profile, a banner
 * or an Integer, chosen by a switch on the feed type. Type-specific getters check feedType before
 * casting and return null or zero otherwise. The list getters and getRecentQnA cast with no check,
 * so callers must pair them with the right feed type.
 */
package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.entity.etc.Banner;
import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.rating.GameReviewInPopular;
import com.peldatia.android.api.service.bang.entity.user.LevelupUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Feed {

    String description;
    TYPE feedType;
    LAYOUT_TYPE layout;
    /**
     * Shared payload, written only by FeedDeserializer. Its runtime type is set by feedType, e.g.
     * a Post for POST and an Integer for FOLLOWING_COUNT.
     */
    Object object;

    /**
     * A missing or JSON null layout becomes UNKNOWN through parseOf. A JSON null description
     * leaves description null.
     */
    public Feed(JsonObject c) {

        JsonElement descriptionE = c.get("description");
        JsonElement feedTypeE = c.get("feedType");
        JsonElement layoutE = c.get("layout");

        if (!descriptionE.isJsonNull())
            description = descriptionE.getAsString();

        String layoutStr = null;
        if(layoutE != null && !layoutE.isJsonNull())
           layoutStr = layoutE.getAsString();

        // The layout is parsed before the deserializer fills the payload, which matters because
        // the MOOT_PICK branch copies it into the parsed series.
        layout = LAYOUT_TYPE.parseOf(layoutStr);
        feedType = TYPE.parseOf(feedTypeE.getAsString());

    }


    public TYPE getFeedType() {
        return feedType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Covers each feed type the deserializer parses as a Post, so the cast holds for all six.
     * Every other type gets null.
     */
    public Post getPost() {
        if (feedType == TYPE.POST || feedType == TYPE.POPULAR_POST || feedType == TYPE.COMMENT
                  || feedType == TYPE.LFG_POST || feedType == TYPE.QNA_QUESTION || feedType == TYPE.FEED_RECOMMENDED_POST) {
            return (Post) object;
        }
        return null;
    }

    public Banner getBanner() {
        if( feedType == TYPE.BANNER )
            return (Banner) object;
        return null;
    }

    /**
     * Returns null for every type but MOOT_PICK. The series returned already carries the feed's
     * layout, set during deserialization.
     */
    public MootPickSeries getMootPickSeries() {
        if( feedType == TYPE.MOOT_PICK ) {
            return (MootPickSeries) object;
        }
        return null;
    }

    /**
     * Returns the MootPickSeries parsed for FOLLOWING_RECOMMEND_WITH_CONTENT. Unlike MOOT_PICK,
     * this type does not have its layout copied into the series.
     */
    public MootPickSeries getRecommendMembers() {
        if (feedType == TYPE.FOLLOWING_RECOMMEND_WITH_CONTENT) {
            return (MootPickSeries) object;
        }
        return null;
    }

    public List<GameCalendar> getGameCalendars() {
        if( feedType == TYPE.GAME_CALENDAR ) {
            return (List<GameCalendar>) object;
        }
        return null;
    }

    public List<GameReviewInPopular> getGameReviews() {
        if( feedType == TYPE.GAME_REVIEW ) {
            return (List<GameReviewInPopular>) object;
        }
        return null;
    }

    public UserGameReview getUserGameReview() {
        if( feedType == TYPE.USER_GAME_REVIEW ) {
            return (UserGameReview) object;
        }
        return null;
    }

    /**
     * Unboxes the Integer the deserializer stored from the count key, e.g. {"count": 12} gives 12.
     * Other feed types give 0.
     */
    public int getFollowingCount() {
        if (feedType == TYPE.FOLLOWING_COUNT) {
            return (int) object;
        }
        return 0;
    }

    public LAYOUT_TYPE getLayout() {
        return layout;
    }

    /**
     * Unchecked cast; the payload holds UserProfile items only for FOLLOWING_RECOMMEND and
     * LFG_RECOMMEND_USER. Because generics are erased, a wrong feed type fails at the cast when
     * the payload is not a List, and otherwise later, when an element is used.
     */
    public List<UserProfile> getUsers() {
        return (List<UserProfile>) object;
    }


    /**
     * Filled for EDITOR_PICK and HOME_RECOMMENDED_POST, both parsed as EditorPick lists.
     */
    public List<EditorPick> getEditorsPick() {
        return (List<EditorPick>) object;
    }

    /**
     * Filled only for QUEST.
     */
    public List<QuestAchievementRate> getQuestData() {
        return (List<QuestAchievementRate>) object;
    }

    /**
     * Filled only for PINNED_LOUNGE.
     */
    public List<Lounge> getPinnedLounges() {
        return (List<Lounge>) object;
    }

    /**
     * Filled only for LFG_RECENT_TEAMMATE.
     */
    public List<LfgHistory> getRecentLfgUsers() {
        return (List<LfgHistory>) object;
    }

    /**
     * Filled for QNA and QNA_RECOMMEND_QUESTION.
     */
    public List<RecommendedQuestion> getRecommendedQuestion() {
        return (List<RecommendedQuestion>) object;
    }

    public RecentQnA getRecentQnA() {
        return (RecentQnA) object;
    }

    public UserProfile getProfile() {
        if( feedType == TYPE.PROFILE ) {
            return (UserProfile) object;
        }
        return null;
    }

    /**
     * The LEVEL_UP payload is parsed as LevelupUserProfile, separate from the UserProfile used for
     * PROFILE.
     */
    public LevelupUserProfile getLevelupProfile() {
        if( feedType == TYPE.LEVEL_UP ) {
            return (LevelupUserProfile) object;
        }
        return null;
    }

    /**
     * Layout hint for a feed entry, where UNKNOWN stands for a missing or unrecognised value.
     */
    public enum LAYOUT_TYPE {
        NORMAL,
        TITLE,
        LIST_HORIZONTAL,
        TITLE_VERTICAL,
        UNKNOWN;

        /**
         * Case-insensitive match on the constant names; null, empty or unknown text yields
         * UNKNOWN. For example, "list_horizontal" gives LIST_HORIZONTAL.
         */
        public static LAYOUT_TYPE parseOf(String value) {
            if (value == null || value.isEmpty()) {
                return UNKNOWN;
            }

            for (int idx = 0; idx < values().length; idx++) {
                if (value.toUpperCase().equals(values()[idx].name().toUpperCase())) {
                    return values()[idx];
                }
            }
            return UNKNOWN;
        }
    }

    public enum TYPE {
        POST("following_post"),
        COMMENT("following_comment"),
        POPULAR_POST("popular_post"),
        FOLLOWING_RECOMMEND("recommend_follower"),
        EDITOR_PICK("EDITOR_PICK"),
        QNA("QNA"),
        PINNED_LOUNGE("PINNED_LOUNGE"),
        BANNER("BANNER"),
        QUEST("QUEST"),
        MOOT_PICK("MOOT_PICK"),
        PROFILE("PROFILE"),
        LFG_POST("LFG_POST"),
        LEVEL_UP("LEVEL_UP"),
        LFG_RECOMMEND_USER("LFG_RECOMMEND_USER"),
        LFG_RECENT_TEAMMATE("LFG_RECENT_TEAMMATE"),
        GAME_CALENDAR("GAME_CALENDAR"),
        GAME_REVIEW("GAME_REVIEW"),
        USER_GAME_REVIEW("USER_GAME_REVIEW"),
        QNA_RECOMMEND_QUESTION("QNA_RECOMMEND_QUESTION"),
        QNA_QUESTION("QNA_QUESTION"),
        HOME_RECOMMENDED_POST("HOME_RECOMMENDED_POST"),
        FEED_RECOMMENDED_POST("FEED_RECOMMENDED_POST"),
        FOLLOWING_COUNT("FOLLOWING_COUNT"),
        FOLLOWING_RECOMMEND_WITH_CONTENT("FOLLOWING_RECOMMEND_WITH_CONTENT"),
        UNKNOWN("following_other_action");

        String name;

        TYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Compares against the constant names, not the labels given to the constructor, so
         * "popular_post" yields POPULAR_POST. No match, null or empty text gives UNKNOWN.
         */
        public static TYPE parseOf(String value) {
            if (value == null || value.isEmpty()) {
                return UNKNOWN;
            }

            for (int idx = 0; idx < values().length; idx++) {
                if (value.toUpperCase().equals(values()[idx].name().toUpperCase())) {
                    return values()[idx];
                }
            }
            return UNKNOWN;
        }

    }


    /**
     * feedType에 따라 object 필드를 알맞은 타입으로 파싱하는 deserializer.
     */
    public static class FeedDeserializer implements JsonDeserializer<Feed> {
        public Feed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || json.isJsonNull()) {
                return null;
            }

            Feed feed = new Feed(json.getAsJsonObject());
            // Read after the constructor so feedType is known before the target type is chosen. A
            // missing key leaves a null element, which the Gson branches turn into a null payload.
            JsonElement objectElement = json.getAsJsonObject().get("object");

            TYPE objType = feed.getFeedType();
            if (objType != null) {
                switch (objType) {
                    // These five types share the Post shape, as does POPULAR_POST below, and
                    // getPost accepts exactly these six.
                    case COMMENT:
                    case POST:
                    case LFG_POST:
                    case FEED_RECOMMENDED_POST:
                    case QNA_QUESTION: {
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, Post.class);
                        break;
                    }
                    case LFG_RECOMMEND_USER:
                    case FOLLOWING_RECOMMEND: {
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<UserProfile>>() {
                        }.getType());
                        break;
                    }
                    case LFG_RECENT_TEAMMATE: {
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<LfgHistory>>() {
                        }.getType());
                        break;
                    }
                    case EDITOR_PICK:
                    case HOME_RECOMMENDED_POST: {
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<EditorPick>>() {
                        }.getType());
                        break;
                    }
                    case PINNED_LOUNGE: {
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<Lounge>>() {
                        }.getType());
                        break;
                    }
                    // Parsed the same way as the grouped post types above, in its own branch.
                    case POPULAR_POST: {
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, Post.class);
                        break;
                    }

                    case BANNER: {
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, Banner.class);
                        break;
                    }

                    case QUEST:
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<QuestAchievementRate>>() {
                        }.getType());

                        break;

                    case MOOT_PICK: {
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, MootPickSeries.class);
                        // The instanceof check is also false for a null result, so the layout is
                        // copied only into a parsed series.
                        if (feed.object instanceof MootPickSeries) {
                            ((MootPickSeries) feed.object).setLayoutType(feed.layout); // layout을 따로 set
                        }
                        break;
                    }

                    case LEVEL_UP:
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, LevelupUserProfile.class);
                        break;

                    case PROFILE:
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, UserProfile.class);
                        break;

                    case GAME_CALENDAR:
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<GameCalendar>>() {
                        }.getType());
                        break;

                    case GAME_REVIEW:
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<GameReviewInPopular>>() {
                        }.getType());
                        break;

                    case USER_GAME_REVIEW:
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, UserGameReview.class);
                        break;

                    case QNA_RECOMMEND_QUESTION:
                    case QNA:
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<RecommendedQuestion>>() {
                        }.getType());
                        break;

                    case FOLLOWING_RECOMMEND_WITH_CONTENT:
                        feed.object = GsonSingleton.getGson().fromJson(objectElement, MootPickSeries.class);
                        break;

                    case FOLLOWING_COUNT:
                        // Expects the object key to be a JSON object and reads its count field as
                        // an int, which is autoboxed to the Integer that getFollowingCount
                        // unboxes.
                        feed.object = objectElement.getAsJsonObject().get("count").getAsInt();
                        break;

                    // Only UNKNOWN reaches here, since each other constant has a case. Its payload
                    // stays null, so the getters return null or 0 for it.
                    default:
                        break;
                }
            }

            return feed;
        }
    }
}
