/*
 * Models popups sent by the server: each popup holds a raw type string and a payload, and each
 * nested subclass fixes the payload to a list of view-data objects or to a single one.
 * AchievementDeserializer reads a JSON object's popupType and popupData, picks a subclass from the
 * parsed type and fills its payload with Gson. Popups and their view data are Parcelable so they
 * can be passed between Android components, and each class writes and reads its fields in one
 * fixed order. PopupType.parseOf maps the raw string to an enum case-insensitively, with UNKNOWN
 * as the fallback.
 */
package com.peldatia.android.api.service.bang.entity.etc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import androidx.databinding.library.baseAdapters.BR;
import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem;
import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 팝업 스펙 엔티티
 * 팝업 JSON 스펙 정의 변경될때 마다 팝업이 추가되므로 내용을 수정해야 함
 * 새로운 타입추가시 Popup, ViewData 의 서브클래스 타입 정의해야하며 AchievementDeserializer.deserialize() 에서 처리해주어야 한다.
 */
public abstract class Popup<T> implements Parcelable {

    /**
     * No-argument constructor used by the deserializer and, implicitly, by every subclass Parcel
     * constructor, which fill popupType and popupData afterwards.
     */
    public Popup() {
    }

    /**
     * Raw type string with its case kept as received; it is turned into a PopupType only when
     * getPopupType is called.
     */
    protected String popupType;
    protected T popupData;

    /**
     * Parses on every call, so a missing or unrecognised string yields UNKNOWN rather than null.
     */
    public PopupType getPopupType() {
        return PopupType.parseOf(popupType);
    }

    /**
     * Returns the payload as stored; for the list-based popups this is the list itself, so changes
     * made by a caller show up in the popup.
     */
    public T getViewData() {
        return popupData;
    }

    /**
     * Sets both fields with no check that the string matches the subclass's payload type.
     */
    public Popup(String popupType, T popupData) {
        this.popupType = popupType;
        this.popupData = popupData;
    }

    public enum PopupType {
        BONUS,
        LEVELUP,
        QUEST,
        RATING,
        TICKET,
        UNKNOWN;

        /**
         * Upper-cases the input and compares it with each constant name, so "levelUp" yields
         * LEVELUP; null, empty or any other spelling, such as "level_up", yields UNKNOWN.
         */
        public static PopupType parseOf(String effectTypeString) {
            if (effectTypeString == null || effectTypeString.isEmpty()) return UNKNOWN;
            for (PopupType popupType : values()) {
                if (effectTypeString.toUpperCase().equals(popupType.name().toUpperCase())) {
                    return popupType;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Payload is a list of RatingViewData; AchievementDeserializer does not build this type, so
     * instances come from its constructors or a Parcel.
     */
    public static class RatingPopup extends Popup<List<RatingViewData>> {

        public static final Creator<RatingPopup> CREATOR = new Creator<RatingPopup>() {
            @Override
            public RatingPopup createFromParcel(Parcel in) {
                return new RatingPopup(in);
            }

            @Override
            public RatingPopup[] newArray(int size) {
                return new RatingPopup[size];
            }
        };

        public RatingPopup() {
            super();
        }

        public RatingPopup(String popupType, List<RatingViewData> popupData) {
            super(popupType, popupData);
        }

        /**
         * Writes the type string first and the list second; the Parcel constructor reads in that
         * same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.popupType);
            dest.writeList(this.popupData);
        }

        protected RatingPopup(Parcel in) {
            this.popupType = in.readString();
            // readList appends into the list it is given, so an empty list has to exist first.
            this.popupData = new ArrayList<>();
            in.readList(this.popupData, RatingViewData.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Describes one step of a rating dialog: the step value, an image, a message and two buttons,
     * where each button's mode constant says what pressing it does.
     */
    public static class RatingViewData implements Parcelable {

        /**
         * Values for step; step is set only by the constructors and has no setter.
         */
        public static final int STEP_INIT = 0;
        public static final int STEP_RATING = 1;
        public static final int STEP_FEEDBACK = 2;

        /**
         * Values for firstButtonMode and secondButtonMode; the setters accept any int, not only
         * these.
         */
        public static final int BUTTON_RATING = 0; // 별점
        public static final int BUTTON_GOTO_STORE = 1; // 스토어로 가기
        public static final int BUTTON_DISLIKE = 2; // 싫어요
        public static final int BUTTON_FEEDBACK = 3; // 의견 보내기
        public static final int BUTTON_CLOSE = 4; // 다음에 하기


        int step = STEP_INIT;

        String imageUrl;
        String message;
        String firstButtonText;
        String secondButtonText;

        /**
         * Until the setters change them, the first button is a rating button and the second a
         * close button.
         */
        int firstButtonMode = BUTTON_RATING;
        int secondButtonMode = BUTTON_CLOSE;

        @Override
        public int describeContents() {
            return 0;
        }

        public int getStep() {
            return step;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMessage() {
            return message;
        }

        public String getFirstButtonText() {
            return firstButtonText;
        }

        public String getSecondButtonText() {
            return secondButtonText;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setFirstButtonText(String firstButtonText) {
            this.firstButtonText = firstButtonText;
        }

        public void setSecondButtonText(String secondButtonText) {
            this.secondButtonText = secondButtonText;
        }

        public int getFirstButtonMode() {
            return firstButtonMode;
        }

        public void setFirstButtonMode(int firstButtonMode) {
            this.firstButtonMode = firstButtonMode;
        }

        public int getSecondButtonMode() {
            return secondButtonMode;
        }

        public void setSecondButtonMode(int secondButtonMode) {
            this.secondButtonMode = secondButtonMode;
        }

        /**
         * Visibility of the second button depends only on its text as judged by
         * StringUtils.isNotEmpty, not on secondButtonMode.
         */
        public boolean isSecondButtonVisible() {
            return StringUtils.isNotEmpty((CharSequence) secondButtonText);
        }

        /**
         * Writes step, the four strings, then the two modes; the Parcel constructor reads this
         * exact sequence, so a new field needs the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.step);
            dest.writeString(this.imageUrl);
            dest.writeString(this.message);
            dest.writeString(this.firstButtonText);
            dest.writeString(this.secondButtonText);
            dest.writeInt(this.firstButtonMode);
            dest.writeInt(this.secondButtonMode);
        }

        /**
         * The only public constructor; image, message, texts and modes are filled through the
         * setters afterwards.
         */
        public RatingViewData(int step) {
            this.step = step;
        }

        protected RatingViewData(Parcel in) {
            this.step = in.readInt();
            this.imageUrl = in.readString();
            this.message = in.readString();
            this.firstButtonText = in.readString();
            this.secondButtonText = in.readString();
            this.firstButtonMode = in.readInt();
            this.secondButtonMode = in.readInt();
        }

        public static final Creator<RatingViewData> CREATOR = new Creator<RatingViewData>() {
            @Override
            public RatingViewData createFromParcel(Parcel source) {
                return new RatingViewData(source);
            }

            @Override
            public RatingViewData[] newArray(int size) {
                return new RatingViewData[size];
            }
        };
    }

    /**
     * Payload is a list of QuestViewData; AchievementDeserializer builds this subclass for the
     * QUEST type.
     */
    public static class QuestPopup extends Popup<List<QuestViewData>> {

        public static final Creator<QuestPopup> CREATOR = new Creator<QuestPopup>() {
            @Override
            public QuestPopup createFromParcel(Parcel in) {
                return new QuestPopup(in);
            }

            @Override
            public QuestPopup[] newArray(int size) {
                return new QuestPopup[size];
            }
        };

        public QuestPopup() {
            super();
        }

        public QuestPopup(String popupType, List<QuestViewData> popupData) {
            super(popupType, popupData);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.popupType);
            dest.writeList(this.popupData);
        }

        protected QuestPopup(Parcel in) {
            this.popupType = in.readString();
            this.popupData = new ArrayList<>();
            // Passes QuestViewData's class loader so readList can rebuild each element through its
            // CREATOR.
            in.readList(this.popupData, QuestViewData.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }

    /**
     * Has no setters and no public constructor; its fields are filled by Gson from each popupData
     * entry, matched by field name, or read back from a Parcel.
     */
    public static class QuestViewData implements Parcelable {

        String title;
        String imageUrl;
        String subTitle;
        String message;
        String landingScheme;
        String buttonText;
        int coin; // 획득 코인

        /**
         * Reads the six strings in declaration order and then coin, the same order writeToParcel
         * uses.
         */
        protected QuestViewData(Parcel in) {
            this.title = in.readString();
            this.imageUrl = in.readString();
            this.subTitle = in.readString();
            this.message = in.readString();
            this.landingScheme = in.readString();
            this.buttonText = in.readString();
            this.coin = in.readInt();
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getMessage() {
            return message;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getLandingScheme() {
            return landingScheme;
        }

        public int getCoin() {
            return coin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
            dest.writeString(this.subTitle);
            dest.writeString(this.message);
            dest.writeString(this.landingScheme);
            dest.writeString(this.buttonText);
            dest.writeInt(this.coin);
        }

        public static final Creator<QuestViewData> CREATOR = new Creator<QuestViewData>() {
            @Override
            public QuestViewData createFromParcel(Parcel in) {
                return new QuestViewData(in);
            }

            @Override
            public QuestViewData[] newArray(int size) {
                return new QuestViewData[size];
            }
        };
    }

    /**
     * Payload is a list of LevelUpViewData; AchievementDeserializer builds this subclass for the
     * LEVELUP type.
     */
    public static class LevelUpPopup extends Popup<List<LevelUpViewData>> {
        public static final Creator<LevelUpPopup> CREATOR = new Creator<LevelUpPopup>() {
            @Override
            public LevelUpPopup createFromParcel(Parcel in) {
                return new LevelUpPopup(in);
            }

            @Override
            public LevelUpPopup[] newArray(int size) {
                return new LevelUpPopup[size];
            }
        };

        public LevelUpPopup() { super(); }

        public LevelUpPopup(String popupType, List<LevelUpViewData> popupData) {
            super(popupType, popupData);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.popupType);
            dest.writeList(this.popupData);
        }

        protected LevelUpPopup(Parcel in) {
            this.popupType = in.readString();
            this.popupData = new ArrayList<>();
            in.readList(this.popupData, LevelUpViewData.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }

    /**
     * Carries a level and a class label; Gson fills it through the no-argument constructor, and
     * the setters let code build one by hand.
     */
    public static class LevelUpViewData implements Parcelable {
        private long level;
        private String userClass;

        public LevelUpViewData() { }

        public long getLevel() {
            return level;
        }

        public String getUserClass() {
            return userClass;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Level first, then class; the Parcel constructor reads them in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.level);
            dest.writeString(this.userClass);
        }

        public void setLevel(long level) {
            this.level = level;
        }

        public void setUserClass(String userClass) {
            this.userClass = userClass;
        }

        protected LevelUpViewData(Parcel in) {
            this.level = in.readLong();
            this.userClass = in.readString();
        }

        public static final Creator<LevelUpViewData> CREATOR = new Creator<LevelUpViewData>() {
            @Override
            public LevelUpViewData createFromParcel(Parcel in) {
                return new LevelUpViewData(in);
            }

            @Override
            public LevelUpViewData[] newArray(int size) {
                return new LevelUpViewData[size];
            }
        };
    }


    /**
     * Payload is a list of BonusViewData; it has only the no-argument and Parcel constructors, so
     * its payload comes from AchievementDeserializer, for the BONUS type, or from a Parcel.
     */
    public static class BonusPopup extends Popup<List<BonusViewData>> {
        public static final Creator<BonusPopup> CREATOR = new Creator<BonusPopup>() {
            @Override
            public BonusPopup createFromParcel(Parcel in) {
                return new BonusPopup(in);
            }

            @Override
            public BonusPopup[] newArray(int size) {
                return new BonusPopup[size];
            }
        };

        public BonusPopup() {
            super();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.popupType);
            dest.writeList(this.popupData);
        }

        protected BonusPopup(Parcel in) {
            this.popupType = in.readString();
            this.popupData = new ArrayList<>();
            in.readList(this.popupData, BonusViewData.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds an older message field, missionName, and a newer one, missionMessage, together with
     * the point value.
     */
    public static class BonusViewData implements Parcelable {
        private String missionName; // DEPRECATED
        private String missionMessage;
        private long point;

        @SuppressWarnings({"unused", "DeprecatedIsStillUsed"})
        @Deprecated
        public String getMissionName() {
            return missionName;
        }

        public String getMissionMessage() {
            return missionMessage;
        }

        /**
         * Reports whether missionMessage has text, as judged by StringUtils.isNotEmpty, which lets
         * a caller choose between it and the deprecated missionName.
         */
        public boolean isNewVersionMessage() {
            return StringUtils.isNotEmpty((CharSequence) getMissionMessage());
        }

        public long getPoint() {
            return point;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public BonusViewData() { }

        /**
         * missionName is still written so it survives a Parcel round trip; the order missionName,
         * missionMessage, point matches the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.missionName);
            dest.writeString(this.missionMessage);
            dest.writeLong(this.point);
        }

        protected BonusViewData(Parcel in) {
            this.missionName = in.readString();
            this.missionMessage = in.readString();
            this.point = in.readLong();
        }

        public static final Creator<BonusViewData> CREATOR = new Creator<BonusViewData>() {
            @Override
            public BonusViewData createFromParcel(Parcel in) {
                return new BonusViewData(in);
            }

            @Override
            public BonusViewData[] newArray(int size) {
                return new BonusViewData[size];
            }
        };
    }

    /**
     * Unlike the other popups the payload is one TicketDetailViewData instead of a list, so it
     * goes through writeParcelable and readParcelable; AchievementDeserializer returns null for
     * TICKET, so these come from the constructors or a Parcel.
     */
    public static class TicketDetailPopup extends Popup<TicketDetailViewData> {
        public static final Creator<TicketDetailPopup> CREATOR = new Creator<TicketDetailPopup>() {
            @Override
            public TicketDetailPopup createFromParcel(Parcel in) {
                return new TicketDetailPopup(in);
            }

            @Override
            public TicketDetailPopup[] newArray(int size) {
                return new TicketDetailPopup[size];
            }
        };

        public TicketDetailPopup() {
            super();
        }

        public TicketDetailPopup(String popupType, TicketDetailViewData ticketDetailViewData) {
            super(popupType, ticketDetailViewData);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.popupType);
            // writeParcelable records the class name ahead of the data, which is why the reader
            // passes TicketDetailViewData's class loader.
            dest.writeParcelable(this.popupData, 0);
        }

        protected TicketDetailPopup(Parcel in) {
            this.popupType = in.readString();
            this.popupData = in.readParcelable(TicketDetailViewData.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Extends BaseObservable so a data-binding layout can follow myEntry; the other fields have
     * only getters and are set once, from a ShopTicketItem or a Parcel.
     */
    public static class TicketDetailViewData extends BaseObservable implements Parcelable {
        private String title;
        private String imageUrl;
        private long entry;
        private long total;
        private long winnerCount;
        private long ticketCount;
        private long ticketStandNo;
        /**
         * Stored in a Parcel as one byte, 1 for true and 0 for false.
         */
        private boolean end;
        private long myEntry;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getEntry() {
            return entry;
        }

        public long getTotal() {
            return total;
        }

        public long getWinnerCount() {
            return winnerCount;
        }

        public long getTicketCount() {
            return ticketCount;
        }

        public boolean isEnd() {
            return end;
        }

        public long getTicketStandNo() {
            return ticketStandNo;
        }

        public long getMyEntry() {
            return myEntry;
        }

        /**
         * Notifies the binding with BR.myEntry. A direct write to the field would skip
         * that update.
         */
        public void setMyEntry(long myEntry) {
            this.myEntry = myEntry;
            notifyPropertyChanged(BR.myEntry);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order differs from declaration order: end, ticketCount, ticketStandNo, winnerCount,
            // title, imageUrl, entry, total, myEntry. The Parcel constructor reads this exact
            // sequence, and swapping two long writes would swap their values with no error, since
            // both sides only see longs.
            dest.writeByte(this.end ? (byte) 1 : (byte) 0);
            dest.writeLong(this.ticketCount);
            dest.writeLong(this.ticketStandNo);
            dest.writeLong(this.winnerCount);
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
            dest.writeLong(this.entry);
            dest.writeLong(this.total);
            dest.writeLong(this.myEntry);
        }

        /**
         * Copies the item's details, takes ticketCount from the caller and starts myEntry at 1.
         */
        public TicketDetailViewData(ShopTicketItem ticketItem, long ticketCount) {
            this.title = ticketItem.getItemName();
            this.imageUrl = ticketItem.getImageUrl();
            this.entry = ticketItem.getEnteringCount();
            this.total = ticketItem.getMaxEnteringCount();
            this.ticketStandNo = ticketItem.getTangibleItemStandNo();
            this.end = ticketItem.isEnd();
            this.ticketCount = ticketCount;
            this.winnerCount = ticketItem.getWinnerCount();
            this.myEntry = 1;
        }

        protected TicketDetailViewData(Parcel in) {
            // Any non-zero byte reads as true.
            this.end = in.readByte() != 0;
            this.ticketCount = in.readLong();
            this.ticketStandNo = in.readLong();
            this.winnerCount = in.readLong();
            this.title = in.readString();
            this.imageUrl = in.readString();
            this.entry = in.readLong();
            this.total = in.readLong();
            this.myEntry = in.readLong();
        }

        public static final Creator<TicketDetailViewData> CREATOR = new Creator<TicketDetailViewData>() {
            @Override
            public TicketDetailViewData createFromParcel(Parcel source) {
                return new TicketDetailViewData(source);
            }

            @Override
            public TicketDetailViewData[] newArray(int size) {
                return new TicketDetailViewData[size];
            }
        };
    }

    /**
     * Gson deserializer for Popup that returns a QuestPopup, LevelUpPopup or BonusPopup, or null
     * when the type is missing or maps to any other PopupType.
     */
    public static class AchievementDeserializer implements JsonDeserializer<Popup> {
        @Override
        public Popup deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsJsonObject throws if the element is not a JSON object, so a popup given as an
            // array or string fails here.
            final JsonObject jsonObject = json.getAsJsonObject();
            final JsonElement popupTypeElement = jsonObject.get("popupType");
            final JsonElement popupDataElement = jsonObject.get("popupData");

            // A missing or JSON-null popupType gives null instead of a Popup of type UNKNOWN.
            if (popupTypeElement == null || popupTypeElement.isJsonNull()) {
                return null;
            }
            final String popupTypeString = popupTypeElement.getAsString();

            Popup popup = null;

            // Switches on the parsed enum but stores the raw string, so "Quest" selects QUEST, and
            // getPopupType later parses "Quest" to the same value.
            switch (PopupType.parseOf(popupTypeString)) {
                case QUEST:
                    popup = new QuestPopup();

                    // The fields are assigned directly, which the nested class may do; because
                    // popup has the raw Popup type, the Gson result can be stored without a cast.
                    popup.popupType = popupTypeString;
                    // The anonymous TypeToken subclass keeps the generic type List<QuestViewData>,
                    // so Gson builds QuestViewData elements rather than generic maps.
                    popup.popupData = GsonSingleton.getGson().fromJson(popupDataElement, new TypeToken<List<QuestViewData>>() {
                    }.getType());

                    break;

                case LEVELUP:
                    popup = new LevelUpPopup();

                    popup.popupType = popupTypeString;
                    // Same pattern as QUEST, with LevelUpViewData as the element type.
                    popup.popupData = GsonSingleton.getGson().fromJson(popupDataElement, new TypeToken<List<LevelUpViewData>>() {
                    }.getType());

                    break;
                case BONUS:
                    popup = new BonusPopup();

                    popup.popupType = popupTypeString;
                    // Same pattern again, with BonusViewData as the element type.
                    popup.popupData = GsonSingleton.getGson().fromJson(popupDataElement, new TypeToken<List<BonusViewData>>() {
                    }.getType());

                    break;
                // RATING, TICKET and UNKNOWN land here, leaving popup null, which is what the
                // method returns.
                default:
                    break;
            }

            return popup;
        }
    }
}
