/*
 * Holds one section of a discover screen parsed from JSON: a description, a section type, a
 * new-mark flag and a payload whose Java type depends on the section type. The constructor reads
 * the scalar fields from a JsonObject, and DiscoverDeserializer then fills the payload. The
 * payload getters therefore only return data for objects built through the deserializer. Each
 * payload getter casts the shared object field, and only getEditorPickSeries checks the section
 * type first.
 */
package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Discover {

    String description;
    TYPE sectionType;
    Feed.LAYOUT_TYPE layout;
    boolean newMark;

    Object object;

    /**
     * A JSON null description or newMark leaves that field at null or false. The layout is fixed
     * to TITLE_VERTICAL whatever the JSON says.
     */
    public Discover(JsonObject c) {

        JsonElement descriptionE = c.get("description");
        JsonElement sectionTypeE = c.get("sectionType");
        JsonElement newMarkE = c.get("newMark");

        if (!descriptionE.isJsonNull())
            description = descriptionE.getAsString();

        layout = Feed.LAYOUT_TYPE.TITLE_VERTICAL;
        sectionType = TYPE.parseOf(sectionTypeE.getAsString());

        if (!newMarkE.isJsonNull())
            newMark = newMarkE.getAsBoolean();
    }


    public TYPE getSectionType() {
        return sectionType;
    }

    public String getDescription() {
        return description;
    }

    public boolean isNewMark() {
        return newMark;
    }

    public Feed.LAYOUT_TYPE getLayout() {
        return layout;
    }

    /**
     * Unchecked cast of the payload. It returns null when no payload was set; otherwise the caller
     * must know the stored list holds UserProfile items.
     */
    public List<UserProfile> getUsers() {
        return (List<UserProfile>) object;
    }


    /**
     * This holds a list only for NOTICE sections, where the deserializer reads the payload as
     * EditorPick items.
     */
    public List<EditorPick> getNoticeList() {
        return (List<EditorPick>) object;
    }

    public MootPickSeries getEditorPickSeries() {
        if (sectionType == TYPE.EDITOR_CONTENT) {
            return (MootPickSeries) object;
        }

        return null;
    }


    public List<QuickLink> getQuickLinkList() {
        return (List<QuickLink>) object;
    }


    public enum TYPE {
        NOTICE("NOTICE"),
        EDITOR_CONTENT("EDITOR_CONTENT"),
        QUICK_LINK("QUICK_LINK"),
        UNKNOWN("following_other_action");

        String name;

        TYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Matches case-insensitively against the constant names, not the label passed to the
         * constructor, so "quick_link" gives QUICK_LINK. Null, empty or unmatched text gives
         * UNKNOWN.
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


    public static class DiscoverDeserializer implements JsonDeserializer<Discover> {
        public Discover deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || json.isJsonNull()) {
                return null;
            }

            Discover discover = new Discover(json.getAsJsonObject());
            // This is null when the JSON has no object key; Gson's fromJson then returns null,
            // which leaves the payload null.
            JsonElement objectElement = json.getAsJsonObject().get("object");

            TYPE objType = discover.getSectionType();
            if (objType != null) {
                switch (objType) {

                    case NOTICE:
                        discover.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<EditorPick>>() {
                        }.getType());
                        break;

                    case EDITOR_CONTENT:
                        discover.object = GsonSingleton.getGson().fromJson(objectElement, MootPickSeries.class);
                        // Copies the section description into the series title, so the series
                        // carries the wrapper's text.
                        if (discover.object instanceof MootPickSeries) {
                            ((MootPickSeries) discover.object).setTitle(discover.getDescription());// description의 타이틀을 따로 set
                        }
                        break;


                    case QUICK_LINK:
                        discover.object = GsonSingleton.getGson().fromJson(objectElement, new TypeToken<List<QuickLink>>() {
                        }.getType());
                        break;


                    // UNKNOWN sections keep a null payload.
                    default:
                        break;
                }
            }

            return discover;
        }
    }


}
