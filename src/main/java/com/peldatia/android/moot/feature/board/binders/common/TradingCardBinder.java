/*
 * Board item for a trading post. create builds a TradingCardState from the post, and the private
 * constructor registers that state with a PostViewModel for the fragment's activity.
 * getStateLiveData reads it back from that store as LiveData, passing the state class and this
 * binder's class. The post-related getters all go through getPost, which reads the post from the
 * store rather than from the state field, and the key is the post's group id.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.board.PostViewModel;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItem;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class TradingCardBinder implements PostBoardItem {

    private PostViewModel<TradingCardState> store;
    private TradingCardState state;
    private boolean highlighted;

    private TradingCardBinder(FragmentActivity activity, TradingCardState state, boolean highlighted) {
        this.store = PostViewModel.create(activity, state, TradingCardBinder.class);
        this.state = state;
        this.highlighted = highlighted;
    }

    public static TradingCardBinder create(Fragment fragment, Post post, boolean highlighted) {
        return new TradingCardBinder(fragment.getActivity(), new TradingCardState(post), highlighted);
    }

    public androidx.lifecycle.MutableLiveData<TradingCardState> getStateLiveData() {
        return store.getModel(TradingCardState.class, getClass());
    }

    public TradingCardState getState() {
        return state;
    }

    @Override
    public Post getPost() {
        return store.getPost();
    }

    @Override
    public LoungeUserProfile getAuthor() {
        return state.getAuthor();
    }

    @Override
    public long getLoungeNo() {
        return getPost().getLoungeNo();
    }

    @Override
    public long getBoardNo() {
        return getPost().getBoardNo();
    }

    @Override
    public long getPostNo() {
        return getPost().getPostNo();
    }

    @Override
    public HashMap getPostRequestParams() {
        return getPost().getPostRequestParams();
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_TRADING_CARD;
    }

    @Override
    public String getKey() {
        return getPost().getGroupId();
    }

    /**
     * Display state derived once from a post in the constructor; the getters return the derived
     * fields, except getCreatedAt and isAuthorActive, which read the post each time.
     */
    public static class TradingCardState extends PostViewModel.PostModel {

        LoungeUserProfile author;
        String userName;
        String profileImageUrl;
        String smallImageUrl;
        String largeImageUrl;
        String goodsName;
        boolean trading;
        String tradingFormTitle;
        ArrayList<String> properties;
        String titleText;

        public TradingCardState(Post post) {
            super(post);
            author = post.getAuthor();
            // Without an author the name falls back to the no_user string and profileImageUrl
            // stays null.
            if (author != null) {
                userName = author.getUserName();
                profileImageUrl = author.getProfileImageUrl();
            } else {
                userName = ResourceUtil.getString(R.string.no_user);
            }
            // Later contents overwrite earlier ones: the last TEXT content gives the title, and
            // each TRADING content replaces all trading fields, including a fresh properties list.
            for(Post.Content content: getPost().getContents()) {
                switch (content.getContentType()) {
                    case TEXT:
                        titleText = ((Post.TextContent) content).getText();
                        break;
                    case TRADING:
                        Post.Content.Trading trading = ((Post.TradingContent) content).getContent();
                        // Either side over 100 selects the large image, and the other URL is
                        // cleared so only one is set. For example 120x80 gives largeImageUrl,
                        // while 100x100 gives smallImageUrl.
                        if (trading.getGoodsImageHeight() > 100 || trading.getGoodsImageWidth() > 100) {
                            largeImageUrl = trading.getGoodsImageUrl();
                            smallImageUrl = null;
                        } else {
                            smallImageUrl = trading.getGoodsImageUrl();
                            largeImageUrl = null;
                        }
                        goodsName = trading.getGoodsName();
                        // Trading type 2 (the writer's TradeType.SELL, a sale, as the post page's
                        // TradingBinder reads it) means trading is true. Any other code means false.
                        this.trading = (trading.getTradingType() == 2);
                        tradingFormTitle = trading.getTradingFormTitle();
                        properties = new ArrayList<>();
                        for (Post.Content.Trading.Property property : trading.getPropertyList()) {
                            // Only properties with a positive option code are listed; a property
                            // with a group name shows its label, otherwise its option name.
                            if (property.getOptionCode() > 0) {
                                if(StringUtils.isNotEmpty(property.getGroupName())) {
                                    properties.add(property.getLabel());
                                } else {
                                    properties.add(property.getOptionName());
                                }
                            }
                        }
                        break;
                }
            }
            // A post without a non-empty TEXT content uses the post's title instead.
            if (StringUtils.isEmpty(titleText)) {
                titleText = getPost().getTitle();
            }
        }

        public LoungeUserProfile getAuthor() {
            return author;
        }

        public String getUserName() {
            return userName;
        }

        public String getProfileImageUrl() {
            return profileImageUrl;
        }

        public String getLargeImageUrl() {
            return largeImageUrl;
        }

        public String getSmallImageUrl() {
            return smallImageUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public boolean isTrading() {
            return trading;
        }

        public String getTradingFormTitle() {
            return tradingFormTitle;
        }

        /**
         * Lazily creates an empty list when no TRADING content was found, so callers never get
         * null.
         */
        public ArrayList<String> getProperties() {
            if (properties == null) {
                properties = new ArrayList<>();
            }
            return properties;
        }

        public String getTitleText() {
            return titleText;
        }

        public long getCreatedAt() {
            return getPost().getCreatedAt();
        }

        /**
         * Arrays.equals compares the colour arrays element by element; an author still on the
         * default colours gets a single white entry, any other author gets their own array, and no
         * author gives null.
         */
        public int[] getNameColor() {
            if (author != null) {
                int[] profileNameColor = BaseUserProfile.getDefaultProfileNameColor();
                if (Arrays.equals(profileNameColor, author.getProfileNameColor())) {
                    profileNameColor = new int[] {Color.parseColor("#ffffff")};
                } else {
                    profileNameColor = author.getProfileNameColor();
                }
                return profileNameColor;
            }
            return null;
        }


        /**
         * True only when the post has an author who is not the current user; reads the post's
         * author, not the cached author field.
         */
        public boolean isAuthorActive() {
            if (getPost() != null && getPost().getAuthor() != null) {
                return (UserInfo.isCurrentUserProfile(getPost().getAuthor()) == false);
            }
            return false;
        }
    }
}
