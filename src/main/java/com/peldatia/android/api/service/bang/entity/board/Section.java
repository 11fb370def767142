/*
 * Represents one section of a home feed whose payload type depends on its section type.
 * SectionDeserializer is the entry point. It builds a Section from the JSON description and
 * sectionType, then parses the "object" element with the shared Gson instance into the type that
 * matches that section, storing it in the untyped object field. Each getter checks the section
 * type and casts object back, returning null on a mismatch, so callers pick the getter that fits
 * getSectionType. An unrecognised type string maps to UNKNOWN, and object then stays null.
 */
package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.lounge.RecentReviews;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.ActiveUsers;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Section {
    String description;
    /**
     * The runtime type is set by SectionDeserializer per section type. It stays null for UNKNOWN
     * and for POPULAR, which have no case in the deserializer's switch.
     */
    Object object;
    TYPE sectionType;

    /**
     * Reads only description and sectionType. Description is optional and stays null when absent
     * or JSON null. sectionType is read with getAsString directly, so a missing key throws a
     * NullPointerException.
     */
    public Section(JsonObject jsonObject) {
        JsonElement description = jsonObject.get("description");
        JsonElement sectionType = jsonObject.get("sectionType");
        if (description != null && !description.isJsonNull()) {
            this.description = description.getAsString();
        }
        this.sectionType = TYPE.parseOf(sectionType.getAsString());
    }

    public Section.TYPE getSectionType() {
        return sectionType;
    }

    public String getDescription() {
        return description;
    }

    public List<Post> getNoticePosts() {
        if (sectionType == TYPE.NOTICE) {
            // Unchecked cast; the element type is whatever the deserializer's NOTICE case parsed,
            // here Post.
            return (List<Post>) object;
        }
        return null;
    }

    public List<String> getHashTags() {
        if (sectionType == TYPE.HASH_TAGS) {
            return (List<String>) object;
        }
        return null;
    }

    public List<HotPosts.HotPost> getRecentLfg() {
        if (sectionType == TYPE.RECENT_LFG) {
            // Matches the deserializer's RECENT_LFG case, which parses a list of HotPosts.HotPost.
            return (List<HotPosts.HotPost>) object;
        }
        return null;
    }

    /**
     * Accepts three section types and returns object as stored. What each one holds is decided by
     * the matching deserializer case, and POPULAR has no case there, so for it this returns null.
     */
    public List<HotPosts> getHotPosts() {
        if (sectionType == TYPE.LOUNGE_RECOMMENDED_POST
                || sectionType == TYPE.POPULAR
                || sectionType == TYPE.RECENT_LFG) {
            return (List<HotPosts>) object;
        }
        return null;
    }


    public List<RecentMedia> getRecentMedia() {
        if (sectionType == TYPE.RECENT_MEDIA) {
            return (List<RecentMedia>) object;
        }
        return null;
    }

    public ActiveUsers getActiveUsers() {
        // LEADER_BOARD holds a single ActiveUsers object, not a list.
        if (sectionType == TYPE.LEADER_BOARD) {
            return (ActiveUsers) object;
        }
        return null;
    }

    public RecentReviews getRecentReviews() {
        if (sectionType == TYPE.RECENT_REVIEW) {
            return (RecentReviews) object;
        }
        return null;
    }

    public RecentQnA getRecentQnA() {
        // RECENT_QNA holds one RecentQnA summary, not a list.
        if (sectionType == TYPE.RECENT_QNA) {
            return (RecentQnA) object;
        }
        return null;
    }

    public List<WikiHistory> getWikiHistory() {
        if (sectionType == TYPE.RECENT_WIKI) {
            return (List<WikiHistory>) object;
        }
        return null;
    }

    public List<Channel> getOpenChatChannels() {
        if (sectionType == TYPE.RECENT_MESSAGE_OPENCHAT) {
            return (List<Channel>) object;
        }
        return null;
    }

    /**
     * 게임 스탯 검색 가능 여부.
     * GAME_STAT 섹션이 아니면 null 을 반환한다.
     * @return
     */
    public Boolean hasUserStatSearch() {
        // A JSON-null or absent payload is parsed to null, so even a GAME_STAT section can return
        // null here.
        if (sectionType == TYPE.GAME_STAT) {
            return (Boolean) object;
        }
        return null;
    }

    /**
     * Each constant pairs with a wire name that can differ from the constant name: HASH_TAGS
     * matches "HASHTAG" and POPULAR matches "LOUNGE_POPULAR_POST".
     */
    public enum TYPE {
        NOTICE("NOTICE"),
        RECENT_WIKI("RECENT_WIKI"),
        RECENT_MESSAGE_OPENCHAT("RECENT_MESSAGE_OPENCHAT"),
        HASH_TAGS("HASHTAG"),
        RECENT_QNA("RECENT_QNA"),
        RECENT_REVIEW("RECENT_REVIEW"),
        POPULAR("LOUNGE_POPULAR_POST"),
        RECENT_MEDIA("RECENT_MEDIA"),
        LEADER_BOARD("LEADER_BOARD"),
        LOUNGE_RECOMMENDED_POST("LOUNGE_RECOMMENDED_POST"),
        RECENT_LFG("RECENT_LFG"),
        GAME_STAT("GAME_STAT"),
        UNKNOWN("unknown");

        /**
         * The wire name that parseOf matches against, not the constant's own name.
         */
        String name;

        TYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns UNKNOWN for null or empty input and never returns null.
         */
        public static TYPE parseOf(String name) {
            if (name == null || name.isEmpty())
                return UNKNOWN;
            for (TYPE t : TYPE.values()) {
                // Both sides are upper-cased, so "hashtag" maps to HASH_TAGS. The constant name
                // "POPULAR" is not a wire name and maps to UNKNOWN.
                if (name.toUpperCase().equals(t.getName().toUpperCase()))
                    return t;
            }
            return UNKNOWN;
        }
    }

    public static class SectionDeserializer implements JsonDeserializer<Section> {

        @Override
        public Section deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Section homeSection = null;
            // A missing or JSON-null section deserializes to null rather than to an empty Section.
            if (json == null || json.isJsonNull()) {
                return null;
            }
            homeSection = new Section(json.getAsJsonObject());
            // Null when the key is absent. Gson's fromJson returns null for a null element, so the
            // section keeps a null payload.
            JsonElement objectElement = json.getAsJsonObject().get("object");
            TYPE sectionType = homeSection.getSectionType();
            // parseOf always returns a constant, so this check passes. The switch still has no
            // case for UNKNOWN or POPULAR, and for those object stays null.
            if (sectionType != null) {
                switch (sectionType) {
                    // Each case captures its target with an anonymous TypeToken subclass, so Gson
                    // keeps the generic element type, for example List<Post>, and builds Post
                    // objects instead of generic maps.
                    case NOTICE:
                        // 공지
                        homeSection.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<Post>>() {
                        }.getType());
                        break;
                    case HASH_TAGS:
                        // 화제글 태그
                        homeSection.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<String>>() {
                        }.getType());
                        break;
                    case RECENT_LFG:
                        // 최근 LFG 글
                        homeSection.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<HotPosts.HotPost>>() {
                        }.getType());
                        break;
                    case LOUNGE_RECOMMENDED_POST:
                        // 라운지 추천글
                        homeSection.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<HotPosts>>() {
                        }.getType());
                        break;
                    case RECENT_MEDIA:
                        // 최근사진
                        homeSection.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<RecentMedia>>() {
                        }.getType());
                        break;
                    case LEADER_BOARD:
                        // 리더보드
                        homeSection.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<ActiveUsers>() {
                        }.getType());
                        break;
                    case RECENT_REVIEW:
                        // 리뷰모아보기
                        homeSection.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<RecentReviews>() {
                        }.getType());
                        break;
                    case RECENT_QNA:
                        // 지식백과
                        homeSection.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<RecentQnA>() {
                        }.getType());
                        break;
                    case RECENT_MESSAGE_OPENCHAT:
                        // 오픈채팅 리스트
                        homeSection.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<Channel>>() {
                        }.getType());
                        break;
                    case RECENT_WIKI:
                        // 위키 최신 수정글
                        homeSection.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<WikiHistory>>() {
                        }.getType());
                        break;
                    // A plain Boolean needs no TypeToken. As the last case it needs no break.
                    case GAME_STAT:
                        // 게임 스탯 검색 가능 유무
                        homeSection.object = GsonSingleton.getGson().fromJson(objectElement, Boolean.class);
                }
            }

            // Returned even when object stayed null, so callers still get the type and description
            // with an empty payload.
            return homeSection;
        }
    }
}
