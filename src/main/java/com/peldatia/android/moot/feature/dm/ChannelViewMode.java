/*
 * Holds the display mode of the DM channel list in a form that data binding can observe and that
 * can travel in a Parcel. setMode notifies bound views, and the parcel form stores the enum
 * ordinal, with -1 standing for a null mode. Each Mode pairs a numeric id, a localized label and a
 * string key.
 */
package com.peldatia.android.moot.feature.dm;

import androidx.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

public class ChannelViewMode extends BaseObservable implements Parcelable {

    /**
     * May be null; the parcel round trip keeps null as null.
     */
    private Mode mode;

    public ChannelViewMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // Tells data-binding observers that the property with this id changed, so that bound views
        // re-read the mode.
        notifyPropertyChanged(143);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, not the id. For example, GROUP is written as 2 and a null mode as
        // -1, so the order of the constants is part of the parcel format.
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
    }

    protected ChannelViewMode(Parcel in) {
        int tmpMode = in.readInt();
        // Reverses writeToParcel: 2 maps to Mode.values()[2], which is GROUP, and -1 maps back to
        // null.
        this.mode = tmpMode == -1 ? null : Mode.values()[tmpMode];
    }

    public static final Creator<ChannelViewMode> CREATOR = new Creator<ChannelViewMode>() {
        @Override
        public ChannelViewMode createFromParcel(Parcel source) {
            return new ChannelViewMode(source);
        }

        @Override
        public ChannelViewMode[] newArray(int size) {
            return new ChannelViewMode[size];
        }
    };

    /**
     * The ids differ from the ordinals. ALL has id 999 but ordinal 0, and ONE_TO_ONE has id 0 but
     * ordinal 3.
     */
    public enum Mode {
        /**
         * Each label string is looked up once through ResourceUtil, when the enum class is
         * initialized, and is kept from then on.
         */
        ALL(999, ResourceUtil.getString(R.string.dm_channel_list_mode_all), "all"),
        LFG(2, ResourceUtil.getString(R.string.dm_channel_list_mode_lfg), "lfg"),
        GROUP(1,
              ResourceUtil.getString(R.string.dm_channel_list_mode_group),
              "grouped"),
        ONE_TO_ONE(0,
                   ResourceUtil.getString(R.string.dm_channel_list_mode_one_to_one),
                   "personal");

        private int id;
        private String label;
        private String key;

        Mode(int id , String label, String key) {
            this.id = id;
            this.label = label;
            this.key = key;
        }

        public int getId(){
            return this.id;
        }

        public String getLabel() {
            return this.label;
        }

        public String getKey(){
            return this.key;
        }
    }
}
