/*
 * Models a lounge and its nested option types as received from the server. Gson fills the fields,
 * and Android parcels carry a lounge between components. The outer class answers several
 * interfaces by mapping their methods onto its own fields. It also has lookups over its platform
 * and category lists, and checks for whether each optional list has any entries. Two enums hold
 * the supported translation languages and the landing types. TRANSLATE_TYPE can rank the device's
 * locale list against its entries, and DEFAULT_LANDING_TYPE turns the raw landing string into a
 * board number. Every nested type parcels its fields in a fixed order, and its Parcel constructor
 * reads them back in that same order.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.LocaleListCompat;

import com.peldatia.android.api.service.bang.entity.board.StepUploadViewModelAware;
import com.peldatia.android.api.service.bang.entity.firebase.FBAppIndexingPublicContentAware;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

/**
 * Most fields have no setter and are filled by Gson from field names. The interface methods
 * further down route to these fields, so one lounge object can serve search, indexing and upload
 * flows without any adapter.
 */
public class Lounge implements Parcelable, StepUploadViewModelAware, FBAppIndexingPublicContentAware, SoundSearchAware {

    /**
     * Server identifier of the lounge; getLoungeNo and getId both return this value.
     */
    private long              loungeNo;
    private String            loungeName;
    private String            iconUrl;
    private String            coverUrl;
    /**
     * Gson reads this flag from either the "isPinned" key or the "pinned" key, and writes it under
     * "isPinned". setPinned and updatePinned change it after parsing.
     */
    @SerializedName(value = "isPinned",
        alternate = "pinned")
    private boolean           isPinned;
    private boolean           newLounge;
    private long              lfgBoardNo;
    private long              defaultBoardNo;
    private String            incubatingNoticeUrl;
    private String            shareUrl;
    private LoungeSummary     loungeSummary;
    private boolean           incubatingLounge;
    private boolean           statLounge;
    private String            regionName;
    /**
     * Each optional list below stays null when the response omits it. The isSupport* methods treat
     * null and empty alike, as not supported.
     */
    private List<LoungeGameMode> loungeGameModeResponses;
    private List<LoungeGamePlatform>    gamePlatformResponses;
    private List<LoungeGameRegion>              loungeRegionResponses;
    private List<LoungeCategory>          loungeGameCategoryList;
    private List<LoungeShortcut>          loungeShortcuts;
    private boolean                    plugLounge;
    private String postDefaultImageUrl;
    private boolean recommended;
    private String defaultOrder;
    private Wiki wiki;
    private List<Property> properties;
    /**
     * Raw landing type string; getDefaultLandingBoardNo parses it through
     * DEFAULT_LANDING_TYPE.parseOf instead of reading it directly.
     */
    private String defaultLandingType;
    private long teamCount;
    private long memberCount;

    /**
     * Supported translation languages, each with a wire code, a display title in its own language
     * and a Locale. The Locale is used only to rank entries against the device's preferred
     * locales.
     */
    public enum TRANSLATE_TYPE {
        ENGLISH("en", "English(US)", Locale.ENGLISH),
        CHINESE_SIMPLIFIED("zh-hans", "中文(简体)", Locale.SIMPLIFIED_CHINESE),
        CHINESE_TRADITIONAL("zh-hant", "中文(繁體)", Locale.TRADITIONAL_CHINESE),
        GERMAN("de", "Deutsch", new Locale("de")),
        HINDI("hi", "हिन्दी", new Locale("hi")),
        INDONESIAN("id", "Bahasa Indonesia", new Locale("in")),
        JAPANESE("ja", "日本語", new Locale("ja")),
        KOREAN("ko", "한국어", new Locale("ko")),
        PORTUGUESE("pt", "Português", new Locale("pt")),
        RUSSIAN("ru", "Русский", new Locale("ru")),
        SPANISH("es", "Español", new Locale("es")),
        THAI("th", "ภาษาไทย", new Locale("th")),
        VIETNAMESE("vi", "Tiếng Việt", new Locale("vi"));

        String title;
        String code;
        /**
         * Most entries build a language-only Locale. CHINESE_SIMPLIFIED and CHINESE_TRADITIONAL
         * use the JDK constants, which also carry a country, so they can score an extra point for
         * a country match in getFirstMatch.
         */
        Locale compareCode;

        /**
         * Arguments come code first, then title, and every constant above is declared in that
         * order; swapping them would make nameOf and codeOf compare against the wrong field.
         */
        TRANSLATE_TYPE(String code, String title, Locale compareCode) {
            this.title = title;
            this.code = code;
            this.compareCode = compareCode;
        }

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        /**
         * Looks up an entry by its display title rather than by its enum name. It scans in
         * declaration order and returns the first equal title, or ENGLISH when none matches.
         */
        public static TRANSLATE_TYPE nameOf(String title) {
            for(TRANSLATE_TYPE type : values()) {
                if(StringUtils.isEqual(type.title, title)) {
                    return type;
                }
            }
            return ENGLISH;
        }

        /**
         * Looks up an entry by wire code, for example "zh-hant" gives CHINESE_TRADITIONAL. An
         * unknown code falls back to ENGLISH rather than returning null, so callers always get a
         * usable entry.
         */
        public static TRANSLATE_TYPE codeOf(String code) {
            for(TRANSLATE_TYPE type : values()) {
                if(StringUtils.isEqual(type.code, code)) {
                    return type;
                }
            }
            return ENGLISH;
        }

        /**
         * Picks the supported language that best fits the locale list from LocaleListCompat.getDefault().
         * ENGLISH is the result when nothing fits.
         */
        public static TRANSLATE_TYPE closedLanguage() {
            final LocaleListCompat closedLanguage;
            // The default list holds the user's preferred locales in priority order, so its index
            // order is what gives earlier preferences more weight in getFirstMatch.
            closedLanguage = LocaleListCompat.getDefault();
            return getFirstMatch(closedLanguage, values());
        }

        /**
         * Scores every pair of a preferred locale and a supported entry, and keeps the single
         * highest-scoring entry. A language match is worth (list size minus index), a country
         * match 1 and a variant match 1. Example with the list [ja-JP, en-US]: at index 0,
         * JAPANESE scores 2 on language (its Locale has no country), and at index 1, ENGLISH
         * scores only 1, so JAPANESE wins. With [zh-CN] alone, CHINESE_SIMPLIFIED scores 1+1=2 and
         * CHINESE_TRADITIONAL scores 1, so simplified wins.
         */
        private static TRANSLATE_TYPE getFirstMatch(LocaleListCompat preferredLanguage, TRANSLATE_TYPE[] supportedLanguage) {
            // An empty preferred list skips the loops entirely and the method returns the initial
            // ENGLISH.
            int countPreffered = preferredLanguage.size();

            int rank = 0;
            // The rank starts at 0 and a contender must beat it strictly, so when no pair scores
            // above zero the result stays ENGLISH.
            TRANSLATE_TYPE mostAccurateMatch = ENGLISH;
            for(int i = 0 ; i < countPreffered; i++) {

                Locale preferred = preferredLanguage.get(i);

                for (TRANSLATE_TYPE contender : supportedLanguage) {
                    // This weight falls as the preference index rises: with three preferred
                    // locales a language match is worth 3, 2 and 1 at indexes 0, 1 and 2. That
                    // lets an earlier preference outweigh a later one plus a country bonus.
                    int refferLength = countPreffered - i;
                    int temporaryRank = 0;

                    // Parts that are empty in the entry's Locale are skipped, so an entry without
                    // a country can never earn the country point.
                    if (!contender.compareCode.getLanguage().isEmpty()) {
                        if (contender.compareCode.getLanguage().equals(preferred.getLanguage())) {
                            temporaryRank += refferLength;
                        }
                    }
                    if (!contender.compareCode.getCountry().isEmpty()) {
                        if (contender.compareCode.getCountry().equals(preferred.getCountry())) {
                            temporaryRank += 1;
                        }
                    }
                    if (!contender.compareCode.getVariant().isEmpty()) {
                        if (contender.compareCode.getVariant().equals(preferred.getVariant())) {
                            temporaryRank += 1;
                        }
                    }
                    // The comparison is strict, so on a tie the earlier pair keeps the win: first
                    // the earlier preferred locale, then the earlier enum constant.
                    if (rank < temporaryRank){
                        mostAccurateMatch = contender;
                        rank = temporaryRank;
                    }
                }
            }
            return mostAccurateMatch;
        }
    }

    /**
     * One game mode of a lounge, as given in the lounge response. Lounge lists these and
     * isSupportGameMode checks whether any exist.
     */
    public static class LoungeGameMode implements Parcelable {
        private long gameModeNo;
        private String gameMode;
        private long loungeNo;
        private int listOrder;

        /**
         * Builds a mode in code rather than from JSON; listOrder is fixed at 0 here and has no
         * setter.
         */
        public LoungeGameMode(final long gameModeNo, final String gameMode, final long loungeNo) {
            this.gameModeNo = gameModeNo;
            this.gameMode = gameMode;
            this.loungeNo = loungeNo;
            this.listOrder = 0;
        }

        public long getGameModeNo() {
            return gameModeNo;
        }

        public String getGameMode() {
            return gameMode;
        }

        public long getLoungeNo() {
            return loungeNo;
        }

        public int getListOrder() {
            return listOrder;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order written here must stay identical to the read order in the Parcel
            // constructor below; a mismatch would shift every value that follows.
            dest.writeLong(this.gameModeNo);
            dest.writeString(this.gameMode);
            dest.writeLong(this.loungeNo);
            dest.writeInt(this.listOrder);
        }

        protected LoungeGameMode(Parcel in) {
            this.gameModeNo = in.readLong();
            this.gameMode = in.readString();
            this.loungeNo = in.readLong();
            this.listOrder = in.readInt();
        }

        public static final Creator<LoungeGameMode> CREATOR = new Creator<LoungeGameMode>() {
            @Override
            public LoungeGameMode createFromParcel(Parcel source) {
                return new LoungeGameMode(source);
            }

            @Override
            public LoungeGameMode[] newArray(int size) {
                return new LoungeGameMode[size];
            }
        };
    }

    /**
     * One game platform with its icon URLs for filter and tag display. getGamePlatform and
     * getGamePlatformByName find entries by code or name.
     */
    public static class LoungeGamePlatform implements Parcelable {
        private String code;
        private String name;
        private String filterOffIconUrl;
        private String filterOnIconUrl;
        private String filterIconUrl;
        private String tagIconUrl;

        /**
         * Only code and name are set here; the four icon URLs stay null unless Gson or a parcel
         * fills them.
         */
        public LoungeGamePlatform(final String code, final String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getFilterOffIconUrl() {
            return filterOffIconUrl;
        }

        public String getFilterOnIconUrl() {
            return filterOnIconUrl;
        }

        public String getTagIconUrl() {
            return tagIconUrl;
        }

        public String getFilterIconUrl() {
            return filterIconUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All six strings are written in the same order that the Parcel constructor reads
            // them; null strings are allowed.
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.filterOffIconUrl);
            dest.writeString(this.filterOnIconUrl);
            dest.writeString(this.filterIconUrl);
            dest.writeString(this.tagIconUrl);
        }

        protected LoungeGamePlatform(Parcel in) {
            this.code = in.readString();
            this.name = in.readString();
            this.filterOffIconUrl = in.readString();
            this.filterOnIconUrl = in.readString();
            this.filterIconUrl = in.readString();
            this.tagIconUrl = in.readString();
        }

        public static final Creator<LoungeGamePlatform> CREATOR = new Creator<LoungeGamePlatform>() {
            @Override
            public LoungeGamePlatform createFromParcel(Parcel source) {
                return new LoungeGamePlatform(source);
            }

            @Override
            public LoungeGamePlatform[] newArray(int size) {
                return new LoungeGamePlatform[size];
            }
        };

    }

    @Override
    public long getLoungeNo() {
        return loungeNo;
    }

    public String getLoungeName() {
        return loungeName;
    }

    public long getTeamCount() {
        return teamCount;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setLoungeNo(long loungeNo) {
        this.loungeNo = loungeNo;
    }

    public void setLoungeName(String loungeName) {
        this.loungeName = loungeName;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public boolean isPinned() {
        return isPinned;
    }

    public void setPinned(boolean isPinned) {
        this.isPinned = isPinned;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isIncubatingLounge() {
        return incubatingLounge;
    }

    public String getIncubatingNoticeUrl() {
        return incubatingNoticeUrl;
    }

    public boolean isNewLounge() {
        return newLounge;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<LoungeGameMode> getLoungeGameModeResponses() {
        return loungeGameModeResponses;
    }

    /**
     * True only when the mode list is present and holds at least one entry. The other isSupport*
     * checks below follow the same rule for platforms, regions and properties.
     */
    public boolean isSupportGameMode() {
        return loungeGameModeResponses != null && !loungeGameModeResponses.isEmpty();
    }

    public List<LoungeGamePlatform> getGamePlatformList() {
        return gamePlatformResponses;
    }

    /**
     * Linear scan that returns the first platform whose code equals the argument. It returns null
     * when the list is absent or nothing matches, so callers must check for null.
     */
    public LoungeGamePlatform getGamePlatform(String code) {
        if (gamePlatformResponses != null) {
            for (LoungeGamePlatform gamePlatform : gamePlatformResponses) {
                if (StringUtils.isEqual(code, gamePlatform.getCode())) {
                    return gamePlatform;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getGamePlatform but compares names; the first equal name wins when names
     * repeat.
     */
    public LoungeGamePlatform getGamePlatformByName(String name) {
        if (gamePlatformResponses != null) {
            for (LoungeGamePlatform gamePlatform : gamePlatformResponses) {
                if (StringUtils.isEqual(name, gamePlatform.getName())) {
                    return gamePlatform;
                }
            }
        }
        return null;
    }

    public boolean isSupportGamePlatforms() {
        return gamePlatformResponses != null && !gamePlatformResponses.isEmpty();
    }

    public boolean isSupportGameRegion() {
        return loungeRegionResponses != null && !loungeRegionResponses.isEmpty();
    }

    /**
     * Checks the same properties list that getLfgProperties returns.
     */
    public boolean isSupportOtherProperties() {
        return properties != null && !properties.isEmpty();
    }

    public List<LoungeGameRegion> getLoungeRegionResponses() {
        return loungeRegionResponses;
    }

    public long getLfgBoardNo() {
        return lfgBoardNo;
    }

    public List<LoungeShortcut> getLoungeShortcuts() {
        return loungeShortcuts;
    }

    public boolean isStatLounge() {
        return statLounge;
    }

    /**
     * The interface methods from here to hasCategoryCode map the lounge onto generic content: the
     * icon serves as the image, the share URL as the link, and the lounge name as title and search
     * keyword.
     */
    @Override
    public String getImageUrl() {
        return getIconUrl();
    }

    @Override
    public String getUrl() {
        return getShareUrl();
    }

    @Override
    public String getTitle() {
        return getLoungeName();
    }

    /**
     * The greeting is built from getTitle, so a null lounge name is concatenated into the text as
     * the four characters "null".
     */
    @Override
    public String getDescription() {
        return "Welcome to moot " + getTitle() + " lounge";
    }

    @Override
    public String getKeyword() {
        return loungeName;
    }

    /**
     * Delegates to isNewLounge, which returns the newLounge flag.
     */
    @Override
    public boolean isNew() {
        return isNewLounge();
    }

    @Override
    public long getId() {
        return loungeNo;
    }

    /**
     * A lounge is not a board, so this always returns the constant -1 whatever the lounge data
     * holds.
     */
    @Override
    public long getBoardNo() {
        return -1L;
    }

    @Override
    public void updatePinned(boolean pinned) {
        setPinned(pinned);
    }

    /**
     * Walks the category list and returns true on the first entry with an equal gameCategoryNo. It
     * skips null entries, and it returns false when the list is absent or empty.
     */
    @Override
    public boolean hasCategoryCode(int categoryNo) {
        if(getLoungeGameCategoryList() != null) {
            for(LoungeCategory loungeCategory : getLoungeGameCategoryList()) {
                if(loungeCategory != null && loungeCategory.gameCategoryNo == categoryNo) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gamer and post counts of a lounge. It has only the Parcel constructor, so its fields are
     * read from JSON or from a parcel.
     */
    public static class LoungeSummary implements Parcelable {
        long gamerCount;
        long postCount;

        public long getGamerCount() {
            return gamerCount;
        }

        public long getPostCount() {
            return postCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.gamerCount);
            dest.writeLong(this.postCount);
        }

        protected LoungeSummary(Parcel in) {
            this.gamerCount = in.readLong();
            this.postCount = in.readLong();
        }

        public static final Creator<LoungeSummary> CREATOR = new Creator<LoungeSummary>() {
            @Override
            public LoungeSummary createFromParcel(Parcel source) {
                return new LoungeSummary(source);
            }

            @Override
            public LoungeSummary[] newArray(int size) {
                return new LoungeSummary[size];
            }
        };
    }

    public LoungeSummary getLoungeSummary() {
        return loungeSummary;
    }

    public String getPostDefaultImageUrl() {
        return postDefaultImageUrl;
    }

    public List<LoungeCategory> getLoungeGameCategoryList() {
        return loungeGameCategoryList;
    }

    public boolean isRecommended() {
        return recommended;
    }

    /**
     * Maps the parsed landing type to a board number: HOME gives -1, ALL_POSTS gives 0 and CHATS
     * gives -3. For example, a stored "CHATS" yields -3, while a null, empty or unknown string
     * parses as HOME and yields -1.
     */
    public long getDefaultLandingBoardNo() {
        DEFAULT_LANDING_TYPE defaultLandingType = DEFAULT_LANDING_TYPE.parseOf(this.defaultLandingType);
        if(defaultLandingType == DEFAULT_LANDING_TYPE.HOME) {
            return -1L;
        } else if(defaultLandingType == DEFAULT_LANDING_TYPE.ALL_POSTS) {
            return 0L;
        } else if(defaultLandingType == DEFAULT_LANDING_TYPE.CHATS) {
            return -3L;
        }
        // parseOf returns one of the three listed constants, so this line is reached only if a new
        // constant is added to DEFAULT_LANDING_TYPE without a branch above.
        return -1L;
    }

    public long getDefaultBoardNo() {
        return defaultBoardNo;
    }

    public String getDefaultOrder() {
        return defaultOrder;
    }

    public Wiki getWiki() {
        return wiki;
    }

    public void setWiki(Wiki wiki) {
        this.wiki = wiki;
    }

    /**
     * Returns the raw properties list, which may be null; isSupportOtherProperties tells whether
     * it holds anything.
     */
    public List<Property> getLfgProperties() {
        return properties;
    }

    /**
     * Landing types are matched by exact enum name, so the server string must match one of these
     * names for parseOf to choose it.
     */
    public enum DEFAULT_LANDING_TYPE {
        HOME,
        ALL_POSTS,
        CHATS;

        /**
         * 문자열에 맞는 타입 얻기
         * - 정보 없을 시 HOME으로 반환
         */
        public static DEFAULT_LANDING_TYPE parseOf(String defaultLandingType) {
            // The cast picks the CharSequence overload of isNotEmpty. The loop then compares each
            // constant's name() against the input, and it is skipped entirely for empty input.
            if(StringUtils.isNotEmpty((CharSequence) defaultLandingType)) {
                for(DEFAULT_LANDING_TYPE type : DEFAULT_LANDING_TYPE.values()) {
                    if(StringUtils.isEqual(type.name(), defaultLandingType)) {
                        return type;
                    }
                }
            }
            return HOME;
        }
    }

    /**
     * Game region of a lounge. Unlike the other nested types it has a public no-arg constructor
     * and setters, so code can build regions without JSON.
     */
    public static class LoungeGameRegion implements Parcelable {
        private long regionCode;
        private String name;

        public LoungeGameRegion() {

        }

        public void setRegionCode(long regionCode) {
            this.regionCode = regionCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getRegionCode() {
            return regionCode;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.regionCode);
            dest.writeString(this.name);
        }

        protected LoungeGameRegion(Parcel in) {
            this.regionCode = in.readLong();
            this.name = in.readString();
        }

        public static final Creator<LoungeGameRegion> CREATOR = new Creator<LoungeGameRegion>() {
            @Override
            public LoungeGameRegion createFromParcel(Parcel source) {
                return new LoungeGameRegion(source);
            }

            @Override
            public LoungeGameRegion[] newArray(int size) {
                return new LoungeGameRegion[size];
            }
        };
    }

    /**
     * Game category tag of a lounge. Its gameCategoryNo is the value that hasCategoryCode compares
     * against.
     */
    public static class LoungeCategory implements Parcelable {
        long loungeNo;
        int gameCategoryNo;
        String categoryName;

        public long getLoungeNo() {
            return loungeNo;
        }

        public int getGameCategoryNo() {
            return gameCategoryNo;
        }

        public String getCategoryName() {
            return categoryName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.loungeNo);
            dest.writeInt(this.gameCategoryNo);
            dest.writeString(this.categoryName);
        }

        protected LoungeCategory(Parcel in) {
            this.loungeNo = in.readLong();
            this.gameCategoryNo = in.readInt();
            this.categoryName = in.readString();
        }

        public static final Creator<LoungeCategory> CREATOR = new Creator<LoungeCategory>() {
            @Override
            public LoungeCategory createFromParcel(Parcel source) {
                return new LoungeCategory(source);
            }

            @Override
            public LoungeCategory[] newArray(int size) {
                return new LoungeCategory[size];
            }
        };
    }

    /**
     * Wiki link of a lounge with a flag for a new mark. Lounge can swap the whole object through
     * setWiki.
     */
    public static class Wiki implements Parcelable {
        String title;
        String webUrl;
        boolean newMark;

        public String getTitle() {
            return title;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public boolean isNewMark() {
            return newMark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(webUrl);
            // The boolean is written as a byte, 1 or 0; the Parcel constructor reads any nonzero
            // byte as true.
            dest.writeByte((byte) (newMark ? 1 : 0));
        }

        protected Wiki(Parcel in) {
            title = in.readString();
            webUrl = in.readString();
            newMark = in.readByte() != 0;
        }

        public static final Creator<Wiki> CREATOR = new Creator<Wiki>() {
            @Override
            public Wiki createFromParcel(Parcel in) {
                return new Wiki(in);
            }

            @Override
            public Wiki[] newArray(int size) {
                return new Wiki[size];
            }
        };
    }

    /**
     * Shortcut shown for a lounge, made of a title, an icon URL and an app scheme string; it has
     * only getters.
     */
    public static class LoungeShortcut implements Parcelable {
        String title;
        String iconUrl;
        String appScheme;

        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getAppScheme() {
            return appScheme;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.iconUrl);
            dest.writeString(this.appScheme);
        }

        protected LoungeShortcut(Parcel in) {
            this.title = in.readString();
            this.iconUrl = in.readString();
            this.appScheme = in.readString();
        }

        public static final Creator<LoungeShortcut> CREATOR = new Creator<LoungeShortcut>() {
            @Override
            public LoungeShortcut createFromParcel(Parcel source) {
                return new LoungeShortcut(source);
            }

            @Override
            public LoungeShortcut[] newArray(int size) {
                return new LoungeShortcut[size];
            }
        };
    }

    /**
     * Filter property of a lounge, made of a parameter name, a label and its selectable values.
     */
    public static class Property implements Parcelable {
        String parameterName;
        String label;
        List<Value> values;

        public String getParameterName() {
            return parameterName;
        }

        public String getLabel() {
            return label;
        }

        public List<Value> getValues() {
            return values;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.parameterName);
            dest.writeString(this.label);
            // A typed list writes no class name per element, so it must be read back with
            // createTypedArrayList and the matching Value.CREATOR, as the constructor below does.
            dest.writeTypedList(this.values);
        }

        protected Property(Parcel in) {
            this.parameterName = in.readString();
            this.label = in.readString();
            this.values = in.createTypedArrayList(Value.CREATOR);
        }

        public static final Creator<Property> CREATOR = new Creator<Property>() {
            @Override
            public Property createFromParcel(Parcel source) {
                return new Property(source);
            }

            @Override
            public Property[] newArray(int size) {
                return new Property[size];
            }
        };

        /**
         * One selectable choice of a Property, a numeric code paired with display text.
         */
        public static class Value implements Parcelable {
            long code;
            String value;

            public long getCode() {
                return code;
            }

            public String getValue() {
                return value;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.code);
                dest.writeString(this.value);
            }

            protected Value(Parcel in) {
                this.code = in.readLong();
                this.value = in.readString();
            }

            public static final Creator<Value> CREATOR = new Creator<Value>() {
                @Override
                public Value createFromParcel(Parcel source) {
                    return new Value(source);
                }

                @Override
                public Value[] newArray(int size) {
                    return new Value[size];
                }
            };
        }
    }

    /**
     * No-arg constructor used when Gson builds lounges from JSON; all fields then start at their
     * defaults.
     */
    public Lounge() {
        super();
    }

    @Override
    public boolean isPlugLounge() {
        return plugLounge;
    }

    /**
     * Writes the lounge field by field. The order here is a contract with the Parcel constructor
     * below, so any field added, removed or reordered must change both places the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loungeNo);
        dest.writeString(this.loungeName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.coverUrl);
        dest.writeString(this.shareUrl);
        // Booleans travel as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.incubatingLounge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPinned ? (byte) 1 : (byte) 0);
        dest.writeString(this.incubatingNoticeUrl);
        dest.writeString(this.regionName);
        // writeList tags each element with its type, and a null list is written as a length of -1,
        // so an absent list comes back as null rather than empty.
        dest.writeList(this.loungeGameModeResponses);
        dest.writeList(this.gamePlatformResponses);
        dest.writeByte(plugLounge ? (byte) 1 : (byte) 0);
        dest.writeList(this.loungeRegionResponses);
        dest.writeLong(this.lfgBoardNo);
        dest.writeList(this.loungeShortcuts);
        dest.writeByte(this.statLounge ? (byte) 1 : (byte) 0);
        dest.writeString(postDefaultImageUrl);
        dest.writeList(this.loungeGameCategoryList);
        // writeParcelable stores the class name before the object and writes a null marker for a
        // missing summary, which readParcelable turns back into null.
        dest.writeParcelable(this.loungeSummary, flags);
        dest.writeByte(recommended ? (byte) 1 : (byte) 0);
        dest.writeLong(defaultBoardNo);
        dest.writeString(defaultOrder);
        dest.writeParcelable(wiki, flags);
        dest.writeList(properties);
        dest.writeString(defaultLandingType);
        dest.writeLong(teamCount);
        dest.writeLong(memberCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a lounge by reading values in exactly the order writeToParcel wrote them; Android
     * reaches this through CREATOR.
     */
    protected Lounge(Parcel in) {
        this.loungeNo = in.readLong();
        this.loungeName = in.readString();
        this.iconUrl = in.readString();
        this.coverUrl = in.readString();
        this.shareUrl = in.readString();
        this.incubatingLounge = in.readByte() != 0;
        this.isPinned = in.readByte() != 0;
        this.incubatingNoticeUrl = in.readString();
        this.regionName = in.readString();
        // Each list is read with the class loader of its element type so that the parceled
        // elements can be recreated. The result is an ArrayList, or null when the list was written
        // as null.
        this.loungeGameModeResponses = in.readArrayList(LoungeGameMode.class.getClassLoader());
        this.gamePlatformResponses = in.readArrayList(LoungeGamePlatform.class.getClassLoader());
        this.plugLounge = in.readByte() != 0;
        this.loungeRegionResponses = in.readArrayList(LoungeGameRegion.class.getClassLoader());
        this.lfgBoardNo = in.readLong();
        this.loungeShortcuts = in.readArrayList(LoungeShortcut.class.getClassLoader());
        this.statLounge = in.readByte() != 0;
        this.postDefaultImageUrl = in.readString();
        this.loungeGameCategoryList = in.readArrayList(LoungeCategory.class.getClassLoader());
        this.loungeSummary = in.readParcelable(LoungeSummary.class.getClassLoader());
        this.recommended = in.readByte() != 0;
        this.defaultBoardNo = in.readLong();
        this.defaultOrder = in.readString();
        // The wiki, like the summary, can come back null when none was written.
        this.wiki = in.readParcelable(Wiki.class.getClassLoader());
        this.properties = in.readArrayList(Property.class.getClassLoader());
        this.defaultLandingType = in.readString();
        this.teamCount = in.readLong();
        this.memberCount = in.readLong();
    }

    /**
     * Android uses this creator to rebuild lounges from a parcel and to allocate arrays of them;
     * both delegate to the Parcel constructor above.
     */
    public static final Parcelable.Creator<Lounge> CREATOR = new Parcelable.Creator<Lounge>() {
        @Override
        public Lounge createFromParcel(Parcel source) {
            return new Lounge(source);
        }

        @Override
        public Lounge[] newArray(int size) {
            return new Lounge[size];
        }
    };
}
