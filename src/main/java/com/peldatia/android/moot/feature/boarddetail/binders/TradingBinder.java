/*
 * Turns a post's trading content into display data: an image URL picked by size, the goods name, a
 * sale flag, the form title and an ordered list of label and value pairs. The constructor computes
 * all of it once. The options list starts with the game id pair, and the trading properties are
 * merged in after it.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.util.Pair;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class TradingBinder implements PostBinder {

    String largeImageUrl;
    String thumbnailUrl;
    String goodsName;

    boolean isSale;

    String formTitle;

    ArrayList<Pair<String, String>> options;

    Post post;


    public TradingBinder(Post post, Post.Content.Trading trading) {
        this.post = post;

        // If either side is above 100, the URL goes into largeImageUrl and thumbnailUrl is null.
        // For example, 120 by 80 counts as large, while 100 by 100 stays a thumbnail.
        if (trading.getGoodsImageHeight() > 100 || trading.getGoodsImageWidth() > 100) {
            //큰 사이즈
            this.largeImageUrl = trading.getGoodsImageUrl();
            this.thumbnailUrl = null;
        } else {
            //썸네일 사이즈
            this.thumbnailUrl = trading.getGoodsImageUrl();
            this.largeImageUrl = null;
        }
        this.goodsName = trading.getGoodsName();

        // Only a trading type of 2 (the writer's TradeType.SELL) counts as a sale.
        this.isSale = (trading.getTradingType() == 2);

        this.formTitle = trading.getTradingFormTitle();

        this.options = new ArrayList<>();
        this.options.add(new Pair<>(trading.getGameIdLabel(), trading.getGameId()));

        // Maps each group name to its labels so far, joined by commas, so that consecutive
        // properties of one group collapse into a single option pair.
        HashMap<String, String> groupList = new HashMap<>();
        for (Post.Content.Trading.Property property : trading.getPropertyList()) {

            if (StringUtils.isNotEmpty(property.getGroupName())) {
                if (property.getOptionCode() > 0) {
                    String optionName = groupList.get(property.getGroupName());
                    if (optionName == null) {
                        optionName = property.getLabel();
                        groupList.put(property.getGroupName(), optionName);
                    } else {
                        optionName += String.format(", %s", property.getLabel());
                        groupList.remove(property.getGroupName());
                        groupList.put(property.getGroupName(), optionName);
                    }

                    // The game id pair guarantees there is a last element. Properties Color/Red
                    // and then Color/Blue first give (Color, "Red") and then replace it with
                    // (Color, "Red, Blue"). If a different pair comes between them, the earlier
                    // pair stays and the merged pair is appended.
                    Pair<String, String> targetPair = options.get(options.size() - 1);
                    if (StringUtils.isEqual(targetPair.first, property.getGroupName())) {
                        options.remove(targetPair);
                    }
                    options.add(new Pair<>(property.getGroupName(), optionName));
                }
            } else if (property.getOptionCode() > 0) {
                options.add(new Pair<>(property.getLabel(), property.getOptionName()));
            }
        }
    }

    @Override
    public Post getPost() {
        return post;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public boolean isSale() {
        return isSale;
    }

    public boolean isOtherUsersPost() {
        if (post != null && post.getAuthor() != null) {
            return !UserInfo.isCurrentUserProfile(post.getAuthor());
        }
        return false;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public ArrayList<Pair<String, String>> getOptions() {
        return options;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_BODY_TRADING;
    }

    @Override
    public String getKey() {
        return post.getGroupId();
    }
}
