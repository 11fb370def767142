/*
 * Game release schedule entry that is parcelled field by field and bound to views through
 * BaseObservable, with bookmark the one property that notifies on change. The release date string
 * is parsed lazily into a Calendar, and isAfterToday compares that Calendar with the current day
 * in the America/Los_Angeles zone, caching the result. Neither cache is parcelled, so a recreated
 * instance computes both again on first use.
 */
package com.peldatia.android.api.service.bang.entity.etc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.library.baseAdapters.BR;

import com.peldatia.android.commons.util.date.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 게임일정
 *
 * @dw.module
 */
public class GameCalendar extends BaseObservable implements Parcelable {
    /**
     * Holds the isAfterToday result; null means not yet computed.
     */
    AtomicInteger afterToday;
    /**
     * Parsed release date; null until getReleaseDateCal succeeds.
     */
    Calendar releaseCalendar;
    long gameCalendarNo;
    String releaseDate;
    String title;
    String description;
    String imageUrl;
    long loungeNo;
    boolean bookmark;
    Button button;

    /**
     * Reads a long, four strings, a long, a byte and the nested Button in the order writeToParcel
     * writes them; both cache fields stay null.
     */
    protected GameCalendar(Parcel in) {
        gameCalendarNo = in.readLong();
        releaseDate = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        loungeNo = in.readLong();
        bookmark = in.readByte() != 0;
        // Uses Button's class loader so the nested Parcelable can be rebuilt; a null Button
        // written by writeParcelable reads back as null.
        button = in.readParcelable(Button.class.getClassLoader());
    }

    /**
     * 게임일정번호
     *
     * @return gameCalendarNo
     */
    public long getGameCalendarNo() {
        return gameCalendarNo;
    }

    /**
     * 출시일 (YYYY-MM-DD) PST 기준
     *
     * @return releaseDate
     */
    public String getReleaseDate() {
        return releaseDate;
    }

    public Calendar getReleaseDateCal() {
        if (releaseCalendar == null) {
            try {
                // Parses with the default time zone and locale, so the Calendar marks local
                // midnight of that day, not midnight in Los Angeles.
                Date release = new SimpleDateFormat("yyyy-MM-dd").parse(releaseDate);
                releaseCalendar = new GregorianCalendar();
                releaseCalendar.setTime(release);
                return releaseCalendar;
            } catch (Throwable ignored) {
            }
        } else {
            return releaseCalendar;
        }
        // Reached only when parsing threw, including for a null or malformed releaseDate; nothing
        // is cached, so the next call parses again.
        return null;
    }

    /**
     * 게임일정 제목
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 게임일정 설명
     *
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 게임일정 이미지 url
     *
     * @return imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 라운지번호
     *
     * @return loungeNo
     */
    public long getLoungeNo() {
        return loungeNo;
    }

    /**
     * 북마크 여부 설정
     *
     * @param bookmark 북마크 여부, true = 북마크됨
     */
    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
        // Fires BR.bookmark after the assignment so bound views read the new state.
        notifyPropertyChanged(BR.bookmark);
    }

    /**
     * 북마크 여부
     *
     * @return true = 북마크됨
     */
    public boolean isBookmark() {
        return bookmark;
    }

    /**
     * 게임일정 버튼 정보
     *
     * @return {@link Button}
     */
    public Button getButton() {
        return button;
    }

    // 출시일과 PST 기준 현재 날짜의 비교 결과 (최초 호출 시 계산 후 보관)
    public int isAfterToday() {
        // Computed only on the first call; later changes to releaseDate or the passing of a day do
        // not update the cached answer.
        if (afterToday == null) {
            // Stores the parsed Calendar, null when the date string cannot be parsed, before
            // passing it to DateUtils.compareDay.
            releaseCalendar = getReleaseDateCal();
            Calendar pst = DateUtils.getCalendar("America/Los_Angeles");
            // The int from compareDay is kept as is; its sign convention is set by DateUtils.
            afterToday = new AtomicInteger(DateUtils.compareDay(pst, releaseCalendar));
        }
        return afterToday.get();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(gameCalendarNo);
        dest.writeString(releaseDate);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeLong(loungeNo);
        dest.writeByte((byte) (bookmark ? 1 : 0));
        // Button is written last, after the bookmark byte, matching the constructor's read order.
        dest.writeParcelable(button, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameCalendar> CREATOR = new Creator<GameCalendar>() {
        @Override
        public GameCalendar createFromParcel(Parcel in) {
            return new GameCalendar(in);
        }

        @Override
        public GameCalendar[] newArray(int size) {
            return new GameCalendar[size];
        }
    };

    /**
     * 게임일정 버튼 정보
     *
     * @dw.module
     */
    public static class Button implements Parcelable {
        String buttonText;
        String landingScheme;
        String landingUrl;

        /**
         * Reads the three strings in the order writeToParcel writes them.
         */
        protected Button(Parcel in) {
            buttonText = in.readString();
            landingScheme = in.readString();
            landingUrl = in.readString();
        }

        /**
         * 게임일정 버튼 Text
         *
         * @return buttonText
         */
        public String getButtonText() {
            return buttonText;
        }

        /**
         * 게임일정 버튼 랜딩 스킴
         *
         * @return landingScheme
         */
        public String getLandingScheme() {
            return landingScheme;
        }

        /**
         * 게임일정 버튼 랜딩 Url
         *
         * @return landingUrl
         */
        public String getLandingUrl() {
            return landingUrl;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(buttonText);
            dest.writeString(landingScheme);
            dest.writeString(landingUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Button> CREATOR = new Creator<Button>() {
            @Override
            public Button createFromParcel(Parcel in) {
                return new Button(in);
            }

            @Override
            public Button[] newArray(int size) {
                return new Button[size];
            }
        };
    }
}
