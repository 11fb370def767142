/*
 * Holds the state of a channel list screen for data binding: the selected list mode, whether a
 * load is in progress, and the last request state. The ChannelListMode enum pairs each mode with a
 * code, a display label and a key. Only the mode survives parceling: it is written as its enum
 * ordinal, or -1 for null, and the CREATOR reads it back through the protected parcel constructor.
 * As a result, loading and channelsState start fresh after restoration.
 */
package com.peldatia.android.moot.feature.dm;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.dm.RequestChannelsState;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

import androidx.databinding.BaseObservable;

public class ChannelViewModel extends BaseObservable implements Parcelable {

    public static final Creator<ChannelViewModel> CREATOR = new Creator<ChannelViewModel>() {

        @Override
        public ChannelViewModel createFromParcel(final Parcel parcel) {
            return new ChannelViewModel(parcel);
        }

        @Override
        public ChannelViewModel[] newArray(final int i) {
            return new ChannelViewModel[i];
        }
    };

    /**
     * Labels are resolved through ResourceUtil once, when the enum class is first initialized, so
     * they keep the strings resolved at that moment. CHATS uses the code "OPEN", which differs
     * from its constant name, and NO_DATA has an empty label.
     */
    public enum ChannelListMode {
        ALL("ALL", ResourceUtil.getString(R.string.dm_channel_list_mode_all), "all"),
        LFG("LFG", ResourceUtil.getString(R.string.dm_channel_list_mode_lfg), "lfg"),
        DM("DM", ResourceUtil.getString(R.string.dm_channel_list_mode_one_to_one), "dm"),
        CHATS("OPEN", ResourceUtil.getString(R.string.dm_channel_list_mode_group), "chats"),
        NO_DATA("NODATA", "", "nodata");

        private String code;
        private String label;
        private String key;

        private ChannelListMode(final String code, final String label, final String key) {
            this.code = code;
            this.label = label;
            this.key = key;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getKey() {
            return key;
        }
    }

    private ChannelListMode mode;
    private boolean loading = false;
    /**
     * Package-private, so classes in this package can assign it directly and bypass the setter's
     * change notification.
     */
    RequestChannelsState channelsState;

    public ChannelViewModel(final ChannelListMode mode) {
        this.mode = mode;
    }

    public ChannelListMode getMode() {
        return mode;
    }

    public void setMode(final ChannelListMode mode) {
        this.mode = mode;
        // Each setter notifies only its own numeric binding id.
        notifyPropertyChanged(296);
    }

    public RequestChannelsState getChannelsState() {
        return channelsState;
    }

    public void setChannelsState(final RequestChannelsState channelsState) {
        this.channelsState = channelsState;
        notifyPropertyChanged(297);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(100);
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        // Storing the ordinal ties parceled data to the enum's declaration order; reordering
        // ChannelListMode or inserting constants into it would map saved values to different
        // modes.
        parcel.writeInt(mode == null ? -1 : mode.ordinal());
    }

    protected ChannelViewModel(final Parcel parcel) {
        final int tmpMode = parcel.readInt();
        // Mirrors writeToParcel: -1 restores null and any other value indexes values(), so 2, for
        // example, restores DM.
        mode = tmpMode == -1 ? null : ChannelListMode.values()[tmpMode];
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
