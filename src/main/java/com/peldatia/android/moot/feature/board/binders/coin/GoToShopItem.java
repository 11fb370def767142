/*
 * Board row model for the go-to-shop entry, always rendered by TYPE_GO_TO_SHOP. It carries a
 * GoToShopType plus an image width and height for the layout. Each GoToShopType constant holds a
 * title, a button text and an image, and all three constants use the same resources.
 */
package com.peldatia.android.moot.feature.board.binders.coin;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

public class GoToShopItem implements BoardItem {

    GoToShopType type;
    float imageWidth;
    float imageHeight;

    public GoToShopItem(GoToShopType type, float imageWidth, float imageHeight) {
        this.type = type;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public ItemBinder getKind() {
        return CoinBinderType.TYPE_GO_TO_SHOP;
    }

    @Override
    public String getKey() {
        return null;
    }


    public enum GoToShopType {
        SHOP(R.string.coin_achievements_go_to_shop_title,R.string.coin_achievements_go_to_shop_button, R.drawable.img_goals_shop),
        FAQ(R.string.coin_achievements_go_to_shop_title,R.string.coin_achievements_go_to_shop_button, R.drawable.img_goals_shop),
        MORE_QUEST(R.string.coin_achievements_go_to_shop_title,R.string.coin_achievements_go_to_shop_button, R.drawable.img_goals_shop);


        String title;
        String buttonText;
        @DrawableRes
        int imageRes;

        /**
         * Strings are resolved once, when the enum class is first initialized, and kept as text,
         * so later resource or locale changes do not update them.
         */
        GoToShopType(@StringRes int title, @StringRes  int buttonText, @DrawableRes int imageRes) {
            this.title = ResourceUtil.getString(title);
            this.buttonText = ResourceUtil.getString(buttonText);
            this.imageRes = imageRes;
        }

    }

}
