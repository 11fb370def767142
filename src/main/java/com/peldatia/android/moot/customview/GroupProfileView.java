/*
 * Builds the avatar model for a chat channel: setViewModel picks which image URLs to show and
 * passes them to the inflated view_group_profile binding as a ProfileImageViewModel. That model
 * also carries the size, spacing and background color read in the constructors. A channel image
 * URL takes precedence; otherwise member images are used, with the signed-in user removed or
 * moved. The model's placeholder depends on how many URLs it holds, unless a custom placeholder
 * attribute was set.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.user.BaseUserNoProfile;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewGroupProfileBinding;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.Presenter;
import com.peldatia.android.moot.util.binding.PresenterView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupProfileView extends FrameLayout implements PresenterView<Channel, Presenter> {

    int imageSize;
    int imageSpacing;
    int backgroundColor;
    /**
     * Zero means no custom placeholder; getPlaceholderRes then picks one by image count.
     */
    int customPlaceholderRes;
    ViewGroupProfileBinding binding;


    public GroupProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are assigned before init so they stay in effect when attrs is null; init
        // repeats the same fallbacks for attributes missing from the XML.
        imageSpacing = ScreenUtil.getInstance().dpToPx(3f);
        imageSize = ScreenUtil.getInstance().dpToPx(30f);
        backgroundColor = ResourceUtil.getColor(R.color.board_background_v3);
        customPlaceholderRes = 0;
        init(context, attrs);
    }

    public GroupProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageSpacing = ScreenUtil.getInstance().dpToPx(3f);
        imageSize = ScreenUtil.getInstance().dpToPx(30f);
        backgroundColor = ResourceUtil.getColor(R.color.board_background_v3);
        customPlaceholderRes = 0;
        init(context, attrs);
    }

    private final void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this view; setViewModel later fills the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_group_profile, this, true);
        if (attrs != null) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.GroupProfileView, 0, 0);
            imageSpacing = a.getDimensionPixelSize(R.styleable.GroupProfileView_groupImageSpacing, ScreenUtil.getInstance().dpToPx(3f));
            imageSize = a.getDimensionPixelSize(R.styleable.GroupProfileView_groupImageSize, ScreenUtil.getInstance().dpToPx(30f));
            backgroundColor = a.getColor(R.styleable.GroupProfileView_groupBackgroundColor, ResourceUtil.getColor(R.color.board_background_v3));
            customPlaceholderRes = a.getResourceId(R.styleable.GroupProfileView_groupPlaceholder, 0);
            a.recycle();
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {

    }

    @Override
    public void setViewModel(Channel channel) {
        // A null channel leaves the previous binding values unchanged.
        if (channel == null) {
            return;
        }
        List<ChannelUserProfile> originChannelUserList = channel.getMessageUserResponseList();
        // Works on a copy so the channel's own member list is not reordered; the size checks below
        // read the original list, so they still count the current user.
        List<ChannelUserProfile> channelUserList = new ArrayList(originChannelUserList);
        List<String> imagesList = new ArrayList();
        boolean singleImage = true;
        BaseUserNoProfile.OnlineStatus onlineStatus = null;
        // A channel image takes precedence: it is the single URL, singleImage stays true and no
        // online status is set.
        if (StringUtils.isNotEmpty(channel.getImgUrl())) {
            imagesList.add(channel.getImgUrl());
        } else {
            int i;
            if (!channel.isPersonal()) {
                // Groups with more than four members drop the current user so that only the others
                // are shown.
                if (originChannelUserList.size() > 4) {
                    for (i = 0; i < channelUserList.size(); ++i) {
                        BaseUserProfile channelUser = (BaseUserProfile) channelUserList.get(i);
                        if (channelUser.getUserNo() == UserInfo.getUserNo()) {
                            channelUserList.remove(channelUser);
                            break;
                        }
                    }
                } else {
                    // With four or fewer members the current user is moved rather than dropped.
                    // With exactly four it goes to index 2, e.g. [A, me, B, C] becomes [A, B, me,
                    // C]; otherwise it goes to the end, e.g. [me, A, B] becomes [A, B, me].
                    for (i = 0; i < channelUserList.size(); ++i) {
                        ChannelUserProfile channelUser = (ChannelUserProfile) channelUserList.get(i);
                        if (channelUser.getUserNo() == UserInfo.getUserNo()) {
                            channelUserList.remove(channelUser);
                            if (originChannelUserList.size() == 4) {
                                channelUserList.add(2, channelUser);
                            } else {
                                channelUserList.add(channelUser);
                            }
                            break;
                        }
                    }
                }
            } else {
                // Personal channels drop the current user, leaving the other participants.
                for (i = 0; i < channelUserList.size(); ++i) {
                    BaseUserProfile channelUser = (BaseUserProfile) channelUserList.get(i);
                    if (channelUser.getUserNo() == UserInfo.getUserNo()) {
                        channelUserList.remove(channelUser);
                        break;
                    }
                }
            }

            Iterator userIterator = channelUserList.iterator();

            while (userIterator.hasNext()) {
                BaseUserProfile channelUserProfile = (BaseUserProfile) userIterator.next();
                String url = channelUserProfile.getProfileImageUrl();
                // A missing URL is kept as an empty string so the member still takes a slot in
                // imagesList.
                if (StringUtils.isEmpty(url)) {
                    url = "";
                }

                imagesList.add(url);
            }

            // An online status is passed to the binding only when exactly one member remains;
            // otherwise it stays null.
            if (channelUserList.size() == 1 && channelUserList.get(0) != null) {
                onlineStatus = ((ChannelUserProfile) channelUserList.get(0)).getOnlineStatus();
            } else {
                singleImage = false;
            }
            singleImage = false;
        }

        // Ensures the model never holds an empty list, e.g. for a channel with no image and no
        // other members; getPlaceholderRes then returns img_profile_49.
        if (imagesList.isEmpty()) {
            imagesList.add("");
        }

        binding.setOnlineStatus(onlineStatus);
        binding.setProfile(new ProfileImageViewModel(imagesList, singleImage, imageSpacing, imageSize, backgroundColor));
    }

    /**
     * A new instance is made on each setViewModel call and handed to the layout binding. As an
     * inner class, it reads the outer view's customPlaceholderRes whenever getPlaceholderRes is
     * called.
     */
    public class ProfileImageViewModel extends BaseObservable {
        List<String> imageUrls;
        boolean singleImage;
        int spacing;
        int imageSize;
        int backgroundColor;

        public ProfileImageViewModel(List<String> imageUrls, boolean singleImage, int spacing, int imageSize, int bgColor) {
            this.imageUrls = imageUrls;
            this.singleImage = singleImage;
            this.spacing = spacing;
            this.imageSize = imageSize;
            this.backgroundColor = bgColor;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public boolean isSingleImage() {
            return singleImage;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public int getSpacing() {
            return spacing;
        }

        public int getImageSize() {
            return imageSize;
        }

        /**
         * A custom placeholder set in XML wins. Otherwise zero or one URL gives img_profile_49,
         * two give img_profile_30, and three or more give img_profile_23.
         */
        public int getPlaceholderRes() {
            if(customPlaceholderRes != 0) {
                return customPlaceholderRes;
            }

            if (imageUrls.size() <= 1) {
                return R.drawable.img_profile_49;
            } else if (imageUrls.size() <= 2) {
                return R.drawable.img_profile_30;
            }

            return R.drawable.img_profile_23;
        }
    }
}
