/*
 * Bundles what is needed to send a message: the channel number from MessageChannelNo, a receiver
 * user number and one Content. The parcel holds the channel long, then the receiver long, then the
 * content with its class name.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageCreateParams<VM extends Message.Content> extends MessageChannelNo {

    public static final Parcelable.Creator<MessageCreateParams> CREATOR = new Parcelable.Creator<MessageCreateParams>() {
        @Override
        public MessageCreateParams createFromParcel(Parcel source) {
            return new MessageCreateParams(source);
        }

        @Override
        public MessageCreateParams[] newArray(int size) {
            return new MessageCreateParams[size];
        }
    };
    private long receiverUserNo;
    /**
     * VM limits the content to Message.Content subtypes, but the raw-typed CREATOR rebuilds the
     * object without that type information.
     */
    private VM content;

    public MessageCreateParams(long messageChannelNo, long receiverUserNo, VM content) {
        super(messageChannelNo);
        this.receiverUserNo = receiverUserNo;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.receiverUserNo);
        dest.writeParcelable(this.content, flags);
    }

    protected MessageCreateParams(Parcel in) {
        super(in);
        this.receiverUserNo = in.readLong();
        // readParcelable uses the class name stored by writeParcelable to pick the right Content
        // CREATOR, such as the one for TextContent.
        this.content = in.readParcelable(Message.Content.class.getClassLoader());
    }
}
