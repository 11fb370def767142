/*
 * Holds one input-field definition for a board form: an id, label, placeholder, raw input-type
 * string, group name and a list of selectable options. The object is passed between Android
 * components as a Parcel. The input type is stored as text and is only turned into INPUT_TYPE when
 * getInputTypeEnum is called, so an unrecognised value still survives a parcel round trip. The
 * five strings are parceled first and the option list last, and the Parcel constructor must read
 * them in the same order that writeToParcel writes them.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.StringUtils;

import java.util.List;

public class Property implements Parcelable {

    public String getPropertyId() {
        return propertyId;
    }

    public String getLabel() {
        return label;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    /**
     * Parses on every call and caches nothing; a null, empty or unmatched string yields UNKNOWN.
     */
    public INPUT_TYPE getInputTypeEnum() {
        return INPUT_TYPE.parseOf(inputType);
    }

    public String getInputType() {
        return inputType;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    private String propertyId;
    private String label;
    private String placeHolder;
    private String inputType;
    private String groupName;
    private List<Option> optionList;

    /**
     * One selectable choice as a code/name pair. The code is parceled before the name, and the
     * Parcel constructor reads them back in that order.
     */
    public static class Option implements Parcelable {
        private int code;
        private String name;

        public Option(String name, int code) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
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
            dest.writeInt(this.code);
            dest.writeString(this.name);
        }

        public Option() {
        }

        protected Option(Parcel in) {
            this.code = in.readInt();
            this.name = in.readString();
        }

        /**
         * Property's createTypedArrayList uses this to rebuild each option in the list.
         */
        public static final Creator<Option> CREATOR = new Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel source) {
                return new Option(source);
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };
    }

    /**
     * LIST_SELECT, GRID_SELECT and CHECKBOX are the recognised types; UNKNOWN is the fallback that
     * parseOf returns for anything else.
     */
    public enum INPUT_TYPE {
        LIST_SELECT, GRID_SELECT, CHECKBOX, UNKNOWN;

        public static INPUT_TYPE parseOf(String type) {
            // Null or empty input returns UNKNOWN before the scan starts.
            if (StringUtils.isEmpty((CharSequence) type)) {
                return UNKNOWN;
            }

            INPUT_TYPE[] types = values();
            for (INPUT_TYPE t : types) {
                // Compares against each constant's declared name as StringUtils.isEqual decides. A
                // literal "UNKNOWN" also lands on the UNKNOWN constant.
                if (StringUtils.isEqual(t.name(), type)) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.propertyId);
        dest.writeString(this.label);
        dest.writeString(this.placeHolder);
        dest.writeString(this.inputType);
        dest.writeString(this.groupName);
        // writeTypedList writes a null marker for a null list, so the list can be null on both
        // sides of the parcel.
        dest.writeTypedList(this.optionList);
    }

    protected Property(Parcel in) {
        this.propertyId = in.readString();
        this.label = in.readString();
        this.placeHolder = in.readString();
        this.inputType = in.readString();
        this.groupName = in.readString();
        // Returns null when the writer sent a null list; otherwise each element is rebuilt through
        // Option.CREATOR.
        this.optionList = in.createTypedArrayList(Option.CREATOR);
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
}
