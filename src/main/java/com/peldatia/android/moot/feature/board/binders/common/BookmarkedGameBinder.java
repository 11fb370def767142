/*
 * Board item for one bookmarked game. bind keeps the GameCalendar and the id, and copies the
 * calendar's title, image URL and formatted release date so the view can read them back.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.text.SimpleDateFormat;

public class BookmarkedGameBinder implements BoardItem {
    private String gameId;
    private GameCalendar game;
    private String releaseDateText;
    private String title;
    private String imageUrl;


    public BookmarkedGameBinder bind(String gameId, GameCalendar calendar){

        this.game = calendar;
        this.gameId = gameId;
        // A new SimpleDateFormat is built on each bind in the default locale, giving an
        // abbreviated month, an unpadded day and a four-digit year. The calendar and its release
        // calendar are dereferenced, so neither may be null.
        releaseDateText = new SimpleDateFormat("MMM d, yyyy").format(calendar.getReleaseDateCal().getTime());
        title = calendar.getTitle();
        imageUrl = calendar.getImageUrl();
        return this;
    }

    public GameCalendar getGame(){
        return game;
    }

    public CharSequence getReleaseDateText(){
        return releaseDateText;
    }

    public CharSequence getTitle(){
        return title;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_PROFILE_BIO_ITEM_BOOKMARKED_GAMES;
    }

    @Override
    public String getKey() {
        return null;
    }

}
