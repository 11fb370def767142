/*
 * Models one board inside a lounge. It holds the board's number, name, type, view type, ordering,
 * trading forms and display state, and round-trips them through a Parcel. copy() reuses that
 * Parcel round trip to clone a board. equals and hashCode use only name and board number. getTabId
 * hashes lounge and board numbers into a string for the BoardTabViewModel tab contract. Text codes
 * are turned into enums by nameOf/parseOf helpers that fall back to a default when nothing
 * matches. getBoardType likewise turns a null type into UNKNOWN.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.annotations.Expose;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * 게시판 정보
 */
public class Board implements Parcelable, BoardTabViewModel {

    public static final long HOME_BOARD_NO = -1L;
    public static final long WIKI_BOARD_NO = -2L;
    public static final long OPEN_CHAT_BOARD_NO = -3L;
    public static final long POSTS_BOARD_NO = 0L;

    /**
     * Deep copy by writing to a Parcel, rewinding to position 0 and reading back; without
     * setDataPosition(0) the read would start past the data. The obtained Parcel is recycled
     * afterwards.
     */
    public Board copy() {
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public FILTER_SAVE getSortTypeCode() {
        return FILTER_SAVE.DEFAULT;
    }

    /**
     * Each constant carries a lowercase value string, and lookups match on that string.
     */
    public enum FILTER_SAVE {
        DEFAULT("default"),
        CLIENT("client");

        String value;

        FILTER_SAVE(String value) {
            this.value = value;
        }

        /**
         * Compares input with each constant's value field, not with name(). Input that matches no
         * value, including null, returns DEFAULT.
         */
        public static FILTER_SAVE nameOf(String from) {
            for (FILTER_SAVE filterSave : FILTER_SAVE.values()) {
                if (StringUtils.isEqual(filterSave.value, from)) {
                    return filterSave;
                }
            }
            return DEFAULT;
        }
    }

    @Expose
    private int position = -1;
    private long boardNo;
    private long loungeNo;
    private String boardName;
    /**
     * Defaults to UNKNOWN, but the Parcel constructor can store null here when -1 was written.
     * getBoardType repairs that case, while getBoardViewType returns the null as is.
     */
    private Type boardType = Type.UNKNOWN;
    private ViewType boardViewType = ViewType.UNKNOWN;
    /**
     * Not written by writeToParcel, so copy() and any Parcel round trip leave it null.
     */
    private String sortTypeCode;
    private long lastContentCreatedAt;
    private String iconUrl;
    private boolean newBoard;
    private List<TradingForm> tradingFormList;
    /**
     * Kept as the raw string and parsed by getDefaultOrder on every call.
     */
    private String defaultOrder;


    public Board(long loungeNo, long boardNo, String boardName, Type boardType) {
        this.loungeNo = loungeNo;
        this.boardNo = boardNo;
        this.boardName = boardName;
        this.boardType = boardType;
        position = -1;
    }

    /**
     * boardType keeps its UNKNOWN field default here.
     */
    public Board(long loungeNo, long boardNo, String boardName) {
        this.loungeNo = loungeNo;
        this.boardNo = boardNo;
        this.boardName = boardName;
        position = -1;
    }

    public Board(long loungeNo, long boardNo, String boardName, String defaultOrder) {
        this.loungeNo = loungeNo;
        this.boardNo = boardNo;
        this.boardName = boardName;
        position = -1;
        this.defaultOrder = defaultOrder;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Enums come back from ordinals,
     * so reordering the Type or ViewType constants changes what existing parcels decode to. An
     * ordinal past the end of values() throws ArrayIndexOutOfBoundsException.
     */
    protected Board(Parcel in) {
        this.boardNo = in.readLong();
        this.loungeNo = in.readLong();
        this.boardName = in.readString();
        int tmpBoardType = in.readInt();
        this.boardType = tmpBoardType == -1 ? null : Type.values()[tmpBoardType];
        int tmpBoardViewType = in.readInt();
        this.boardViewType = tmpBoardViewType == -1 ? null : ViewType.values()[tmpBoardViewType];
        this.lastContentCreatedAt = in.readLong();
        this.position = in.readInt();
        this.iconUrl = in.readString();
        // newBoard was written as the int 1 or 0, and only 1 reads back as true.
        this.newBoard = in.readInt() == 1;
        // Returns null when writeTypedList was given a null list. Otherwise it builds each element
        // with TradingForm.CREATOR.
        this.tradingFormList = in.createTypedArrayList(TradingForm.CREATOR);
        this.defaultOrder = in.readString();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getBoardNo() {
        return boardNo;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    /**
     * Replaces a null type with UNKNOWN and stores it. Because of this, isLfgBoard, isTradingBoard
     * and getTabName never compare against null.
     */
    public Type getBoardType() {
        if (boardType == null) {
            boardType = Type.UNKNOWN;
        }
        return boardType;
    }

    public void setBoardType(Type boardType) {
        this.boardType = boardType;
    }

    public ViewType getBoardViewType() {
        return boardViewType;
    }

    @Override
    public long getLastContentCreatedAt() {
        return lastContentCreatedAt;
    }

    public void setLastContentCreatedAt(long lastContentCreatedAt) {
        this.lastContentCreatedAt = lastContentCreatedAt;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isLfgBoard() {
        return getBoardType() == Type.LFG_POSTS;
    }

    public boolean isNewBoard() {
        return newBoard;
    }

    /**
     * A null or unrecognised defaultOrder string yields HOT.
     */
    public DefaultOrder getDefaultOrder() {
        return DefaultOrder.parseOf(defaultOrder);
    }

    public boolean isTradingBoard() {
        return getBoardType() == Type.TRADING_POSTS;
    }

    public List<TradingForm> getTradingFormList() {
        return tradingFormList;
    }


    public enum ViewType {
        NORMAL,
        TITLE,
        UNKNOWN
    }

    public enum Type {
        DEFAULT,
        NORMAL,
        LFG_POSTS,     //LFG board
        TRADING_POSTS, //Trading board
        PICKED_POSTS,
        RANKING_POSTS, //랭킹보드.
        UNKNOWN;

        public static Type nameOf(String from) {
            for (Type type : Type.values()) {
                if (StringUtils.isEqual(type.name(), from)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * One trading form, a code and a title. Its only constructor reads from a Parcel, so instances
     * come through CREATOR.
     */
    public static class TradingForm implements Parcelable {
        int tradingFormCode;
        String tradingFormTitle;

        protected TradingForm(Parcel in) {
            this.tradingFormCode = in.readInt();
            this.tradingFormTitle = in.readString();
        }

        public static final Creator<TradingForm> CREATOR = new Creator<TradingForm>() {
            @Override
            public TradingForm createFromParcel(Parcel source) {
                return new TradingForm(source);
            }

            @Override
            public TradingForm[] newArray(int size) {
                return new TradingForm[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public int getTradingFormCode() {
            return tradingFormCode;
        }

        public String getTradingFormTitle() {
            return tradingFormTitle;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.tradingFormCode);
            dest.writeString(this.tradingFormTitle);
        }
    }

    public enum DefaultOrder {
        HOT, NEW, TOP;

        /**
         * Emits every constant and keeps those whose name equals the input. blockingFirst(HOT)
         * returns the first match, or HOT when the filter emits nothing. For example, "NEW" gives
         * NEW, while null gives HOT.
         */
        public static DefaultOrder parseOf(String from) {
            return Observable.fromArray(DefaultOrder.values())
                    .filter((Predicate<DefaultOrder>) defaultOrder -> StringUtils.isEqual(defaultOrder.name(), from))
                    .blockingFirst(HOT);
        }
    }

    /**
     * Boards are equal when names and board numbers match; loungeNo is ignored. Null names are
     * equal only to null names. hashCode is overridden to match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Board) {
            Board tmp = (Board) obj;
            return (this.getBoardName() == null ? tmp.getBoardName() == null
                    : this.getBoardName().equals(tmp.getBoardName())) &&
                    this.getBoardNo() == tmp.getBoardNo();
        }
        // Board extends Object, so for any non-Board this is an identity check and yields false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int result = boardName != null ? boardName.hashCode() : 0;
        // Combines the name hash with the board number folded to an int by XORing its high half
        // into its low half. For example, -1L folds to 0, the same as 0L.
        return 31 * result + (int) (boardNo ^ (boardNo >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.boardNo);
        dest.writeLong(this.loungeNo);
        dest.writeString(this.boardName);
        // Stores the enum's ordinal, or -1 for null, which the Parcel constructor turns back into
        // null.
        dest.writeInt(this.boardType == null ? -1 : this.boardType.ordinal());
        dest.writeInt(this.boardViewType == null ? -1 : this.boardViewType.ordinal());
        dest.writeLong(this.lastContentCreatedAt);
        dest.writeInt(this.position);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.newBoard ? 1 : 0);
        // writeTypedList accepts a null list and marks it so createTypedArrayList returns null.
        dest.writeTypedList(tradingFormList);
        dest.writeString(defaultOrder);
    }

    public static final Parcelable.Creator<Board> CREATOR = new Parcelable.Creator<Board>() {
        @Override
        public Board createFromParcel(Parcel source) {
            return new Board(source);
        }

        @Override
        public Board[] newArray(int size) {
            return new Board[size];
        }
    };

    @Override
    public String getTabId() {
        return createTabId(loungeNo, boardNo);
    }

    /**
     * Starts at 17 and, for each number, multiplies by 31 and adds that number folded to an int,
     * letting int arithmetic wrap. For example, lounge 1 and board 2 give 17*31+1 = 528, then
     * 528*31+2 = 16370, which becomes "16370". Lounge 0 with board 31 gives 16368, the same as
     * lounge 1 with board 0.
     */
    public static String createTabId(long loungeNo, long boardNo) {
        int hash = 17;
        hash = hash * 31 + (int) (loungeNo ^ (loungeNo >>> 32));
        hash = hash * 31 + (int) (boardNo ^ (boardNo >>> 32));
        return String.valueOf(hash);
    }

    @Override
    public String getTabName() {
        if (getBoardType() == Type.NORMAL) {
            return getBoardName();
        } else {
            return getBoardName();
        }
    }

}
