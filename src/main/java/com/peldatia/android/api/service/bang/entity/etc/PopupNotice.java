/*
 * Holds one popup notice: its display window, its registrant and modifier profiles, its country
 * and platform targets, an optional image and a list of buttons. It travels between Android
 * components as a Parcelable. writeToParcel writes every field in a fixed sequence, and the Parcel
 * constructor reads them back in that same sequence. Each CREATOR rebuilds an instance through its
 * class's Parcel constructor, and the nested Image and Button types follow the same pattern. The
 * button helpers treat the first two list entries as the first and second buttons.
 */
package com.peldatia.android.api.service.bang.entity.etc;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;

import java.util.ArrayList;
import java.util.HashMap;

public class PopupNotice implements Parcelable {

    int noticeNo;
    boolean opened;
    String title;
    String timezone;
    long startAt;
    long endAt;
    long createdAt;
    long updatedAt;
    int registrantNo;
    LoungeUserProfile registrant;
    long modifierNo;
    LoungeUserProfile modifier;
    String targetCountryType;
    ArrayList<String> targetPlatformTypes;
    Image image;
    ArrayList<Button> buttons;

    public int getNoticeNo() {
        return noticeNo;
    }

    public boolean isOpened() {
        return opened;
    }

    public String getTitle() {
        return title;
    }

    public String getTimezone() {
        return timezone;
    }

    public long getStartAt() {
        return startAt;
    }

    public long getEndAt() {
        return endAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getRegistrantNo() {
        return registrantNo;
    }

    public LoungeUserProfile getRegistrant() {
        return registrant;
    }

    public long getModifierNo() {
        return modifierNo;
    }

    public LoungeUserProfile getModifier() {
        return modifier;
    }

    public String getTargetCountryType() {
        return targetCountryType;
    }

    public ArrayList<String> getTargetPlatformTypes() {
        return targetPlatformTypes;
    }

    public Image getImage() {
        return image;
    }

    public ArrayList<Button> getButtons() {
        return buttons;
    }

    /**
     * True only when the list exists and has at least one entry, so a null list counts the same as
     * an empty one.
     */
    public boolean hasFirstButton() {
        if (buttons != null && buttons.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs at least two entries; with a one-button list this returns false while hasFirstButton
     * returns true.
     */
    public boolean hasSecondButton() {
        if (buttons != null && buttons.size() > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The null and size checks stop a NullPointerException or IndexOutOfBoundsException; callers
     * get null when there is no first button.
     */
    public Button getFirstButton() {
        if (buttons != null && buttons.size() > 0) {
            return buttons.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns index 1 only when the list holds two or more buttons, otherwise null.
     */
    public Button getSecondButton() {
        if (buttons != null && buttons.size() > 1) {
            return buttons.get(1);
        } else {
            return null;
        }
    }

    /**
     * Image URL, pixel size and a string-to-string map of landing URLs, written by writeToParcel
     * and read by the Parcel constructor in the same field sequence.
     */
    public static class Image implements Parcelable {

        String url;
        int height;
        int width;
        HashMap<String, String> landingUrls;

        public String getUrl() {
            return url;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public HashMap<String, String> getLandingUrls() {
            return landingUrls;
        }

        protected Image(Parcel in) {
            url = in.readString();
            height = in.readInt();
            width = in.readInt();
            // readSerializable returns a plain Serializable, so this cast to the map type is
            // unchecked.
            landingUrls = (HashMap<String, String>) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeInt(height);
            dest.writeInt(width);
            dest.writeSerializable(landingUrls);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
    }

    /**
     * Button label plus its own landing URL map, parcelled as a string followed by a serializable
     * map.
     */
    public static class Button implements Parcelable {

        String text;
        HashMap<String, String> landingUrls;

        public String getText() {
            return text;
        }

        public HashMap<String, String> getLandingUrls() {
            return landingUrls;
        }

        /**
         * Reads text and then the map, matching the sequence in writeToParcel below.
         */
        protected Button(Parcel in) {
            text = in.readString();
            landingUrls = (HashMap<String, String>) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeSerializable(landingUrls);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.noticeNo);
        // Parcel has no boolean writer here, so the flag becomes byte 1 or 0; the constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.opened ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.timezone);
        dest.writeLong(this.startAt);
        dest.writeLong(this.endAt);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeInt(this.registrantNo);
        // writeParcelable records the object's class name before its contents, so the reader must
        // pass a class loader that can find LoungeUserProfile.
        dest.writeParcelable(this.registrant, flags);
        dest.writeLong(this.modifierNo);
        dest.writeParcelable(this.modifier, flags);
        dest.writeString(this.targetCountryType);
        dest.writeStringList(this.targetPlatformTypes);
        dest.writeParcelable(this.image, flags);
        // writeTypedList stores entries without class names, so reading needs Button.CREATOR
        // explicitly, as the constructor does.
        dest.writeTypedList(this.buttons);
    }

    /**
     * Reads must follow writeToParcel exactly, including the int/long width of each number; one
     * misplaced read shifts every later field.
     */
    protected PopupNotice(Parcel in) {
        this.noticeNo = in.readInt();
        this.opened = in.readByte() != 0;
        this.title = in.readString();
        this.timezone = in.readString();
        this.startAt = in.readLong();
        this.endAt = in.readLong();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.registrantNo = in.readInt();
        this.registrant = in.readParcelable(LoungeUserProfile.class.getClassLoader());
        this.modifierNo = in.readLong();
        this.modifier = in.readParcelable(LoungeUserProfile.class.getClassLoader());
        this.targetCountryType = in.readString();
        this.targetPlatformTypes = in.createStringArrayList();
        // Pairs with writeParcelable of the image; the class loader lets the stored class name
        // resolve to Image and its CREATOR.
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.buttons = in.createTypedArrayList(Button.CREATOR);
    }

    public static final Creator<PopupNotice> CREATOR = new Creator<PopupNotice>() {
        @Override
        public PopupNotice createFromParcel(Parcel source) {
            return new PopupNotice(source);
        }

        @Override
        public PopupNotice[] newArray(int size) {
            return new PopupNotice[size];
        }
    };
}
