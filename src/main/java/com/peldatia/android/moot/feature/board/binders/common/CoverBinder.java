/*
 * Cover item for the user page whose only state is a visibility flag, mapped to an Android view
 * visibility.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

/**
 * 유저 페이지 커버 뷰바인더 아이템
 */
public class CoverBinder implements BoardItem {

    boolean visible;

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_COVER;
    }

    public int getVisibility() {
        // The flag starts false, so a fresh instance yields View.GONE rather than INVISIBLE and
        // the cover takes no layout space.
        return visible ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getKey() {
        return null;
    }
}
