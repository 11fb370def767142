/*
 * Wraps one DM Message for a list row and decides which row layout it needs and which visual group
 * it joins. The constructor compares the message with the previous item to pick a group key, then
 * adds the message's timestamp to the GroupedLongViewModel for that key. hasPrevious, hasNext and
 * updateLastRead later read or change that same timestamp collection. Items must be built in
 * display order, each given its predecessor, for grouping to work. Parceling carries only the
 * Message.
 */
package com.peldatia.android.moot.feature.dm.messages;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.dm.Message;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.moot.entity.board.GroupedLongViewModel;
import com.peldatia.android.moot.util.UserInfo;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class DMMessageItemViewModel extends BaseObservable implements Parcelable {

    public static final Creator<DMMessageItemViewModel> CREATOR = new Creator<DMMessageItemViewModel>(){
        @Override
        public DMMessageItemViewModel createFromParcel(Parcel source) {
            return new DMMessageItemViewModel(source);
        }

        @Override
        public DMMessageItemViewModel[] newArray(int size) {
            return new DMMessageItemViewModel[size];
        }
    };

    /**
     * Callbacks a row uses to report taps on a message or its sender's profile. Span clicks come
     * from SpanClickCallback.
     */
    public interface MessageItemListener extends SpanClickCallback {
        boolean onItemLongClick(View view, DMMessageItemViewModel item);

        void onItemClick(View view, DMMessageItemViewModel item);

        void onItemDoubleClick(View view, DMMessageItemViewModel item);

        void onProfileClick(View view, DMMessageItemViewModel item);
    }

    /**
     * Each constant carries an int code: ME_ types use the 101–104 range, OTHER_ types 201–204,
     * and DM_ types 11–17. getViewType returns only SYSTEM_MESSAGE, the ME_ and OTHER_ types, and
     * UNKNOWN.
     */
    public enum MessageViewType {
        SYSTEM_MESSAGE(1),
        ME_TEXT(101),
        ME_PHOTO(102),
        ME_GIPHY(103),
        ME_STICKER(104),
        OTHER_TEXT(201),
        OTHER_PHOTO(202),
        OTHER_GIPHY(203),
        OTHER_STICKER(204),

        DM_SYSTEM_MESSAGE(11),
        DM_ME_TEXT(12),
        DM_ME_PHOTO(13),
        DM_ME_GIPHY(14),
        DM_OTHER_TEXT(15),
        DM_OTHER_PHOTO(16),
        DM_OTHER_GIPHY(17),

        UNKNOWN(999);

        int code;

        MessageViewType(int code) {
            this.code = code;
        }
    }

    private Message message;
    private String groupKey;
    private GroupedLongViewModel groupedMessage;
    private Post.Content.Snippet snippet;

    /**
     * Grouping rules, in order: a first item starts a group; a system message after a system
     * message joins it; a different sender starts a new group; a different epoch minute starts a
     * new group; otherwise the item joins the previous group. For example, 12:03:10 and 12:03:50
     * from one sender share a key, while 12:03:59 and 12:04:01 split even though they are 2
     * seconds apart.
     */
    public DMMessageItemViewModel(ViewModelStoreOwner lifecycleOwner, Message message, DMMessageItemViewModel previousItem) {
        this.message = message;
        // The key is built from channel, sender (0 when the user is null) and creation time. It is
        // taken from the first message that opens a group and is reused by later members.
        String newGroupKey = String
                .format("GROUPED_MESSAGE_CHANNEL_NO_%1$d_USER_NO_%2$d_CREATE_AT_%3$d", message.getMessageChannelNo(),
                        message.getUser() == null ? 0 : message.getUser().getUserNo(), message.getCreatedAt());

        if (previousItem == null) {
            groupKey = newGroupKey;
        } else {
            if (message.isSystemSenderMessage() && previousItem.isSystemMessage()) {
                // 연속으로 시스템 메시지가 들어왔을 경우에는 항상하나로 그루핑
                groupKey = previousItem.getGroupKey();
            } else if (message.getSenderUserNo() != previousItem.getSenderUserNo()) {
                // 이전 메시지와 보낸이가 다르면 새로운 그룹키 생성
                groupKey = newGroupKey;
            } else if (TimeUnit.MILLISECONDS.toMinutes(previousItem.getCreatedAt()) != TimeUnit.MILLISECONDS
                    .toMinutes(message.getCreatedAt())) {
                // 이전 메시지와 분이 다르면 새로운 그룹키 생성
                groupKey = newGroupKey;
            } else {
                groupKey = previousItem.getGroupKey();
            }
        }

        // Items that resolve to the same key call getInstance with that key, and each adds its own
        // creation time to the group's values.
        groupedMessage = GroupedLongViewModel.getInstance(lifecycleOwner, groupKey);
        groupedMessage.add(message.getCreatedAt());

        snippet = message.getSnippet();
    }

    public String getGroupKey() {
        return groupKey;
    }

    public Message getMessage() {
        return message;
    }

    public long getMessageNo() {
        return message.getMessageNo();
    }

    public String getText() {
        return message.getText();
    }

    public Post.Content.Snippet getSnippet() {
        return snippet;
    }

    public long getSenderUserNo() {
        return message.getSenderUserNo();
    }

    public MutableLiveData<CopyOnWriteArrayList<Long>> getUserNosLiveData() {
        return groupedMessage.getLiveData();
    }

    /**
     * True when this item is the newest in its group (the group's max is not after it). For a
     * group of {100, 200, 300}, the item at 300 returns true and the item at 200 returns false.
     */
    public boolean hasPrevious(androidx.lifecycle.LiveData<CopyOnWriteArrayList<Long>> userNosLiveData) {
        return groupedMessage.getMaxValue() <= getCreatedAt();
    }

    /**
     * True when this item is the oldest in its group. For a group of {100, 200, 300}, only the
     * item at 100 returns true.
     */
    public boolean hasNext(androidx.lifecycle.LiveData<CopyOnWriteArrayList<Long>> userNosLiveData) {
        return groupedMessage.getMinValue() >= getCreatedAt();
    }

    /**
     * Removes this item's timestamp from the group, which changes the min and max that hasPrevious
     * and hasNext compare against.
     */
    public void updateLastRead() {
        groupedMessage.remove(getCreatedAt());
    }

    public ChannelUserProfile getUser() {
        return message.getUser();
    }

    public long getCreatedAt() {
        return message.getCreatedAt();
    }

    /**
     * Compares against the logged-in user from UserInfo, not against the userNo passed to
     * getViewType.
     */
    public boolean isMine() {
        return message.isMyMessage(UserInfo.getUserNo());
    }

    public Message.Content getContent() {
        return message.getContent();
    }

    /**
     * A null content always gives UNKNOWN, even for system messages. "Mine" is decided by the
     * profile's userNo equalling the given userNo, so a null profile falls to the OTHER_ branch.
     * Content types other than the four listed also give UNKNOWN.
     */
    public MessageViewType getViewType(long userNo, boolean isOnlyOnePerson) {
        boolean isSystemMessage = isSystemMessage();
        Message.Content content = getContent();
        ChannelUserProfile channelUserProfile = getUser();

        if (content != null) {
            if (isSystemMessage) {
                return MessageViewType.SYSTEM_MESSAGE;
            }
            if (channelUserProfile != null && channelUserProfile.getUserNo() == userNo) {
                switch (content.getType()) {
                    case TEXT:
                        return MessageViewType.ME_TEXT;
                    case PHOTO:
                        return MessageViewType.ME_PHOTO;
                    case GIPHY:
                        return MessageViewType.ME_GIPHY;
                    case STICKER:
                        return MessageViewType.ME_STICKER;
                    default:
                        break;
                }
            } else {
                switch (content.getType()) {
                    case TEXT:
                        return MessageViewType.OTHER_TEXT;
                    case PHOTO:
                        return MessageViewType.OTHER_PHOTO;
                    case GIPHY:
                        return MessageViewType.OTHER_GIPHY;
                    case STICKER:
                        return MessageViewType.OTHER_STICKER;
                    default:
                        break;
                }
            }
        }
        return MessageViewType.UNKNOWN;
    }

    public boolean isSystemMessage() {
        return message.isSystemSenderMessage();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the message is written; groupKey, groupedMessage and snippet are not.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.message, flags);
    }

    /**
     * A restored item has its message only, with groupKey, groupedMessage and snippet left null.
     * Calls that go through groupedMessage need an item built with the public constructor.
     */
    protected DMMessageItemViewModel(Parcel in) {
        this.message = in.readParcelable(Message.class.getClassLoader());
    }
}
