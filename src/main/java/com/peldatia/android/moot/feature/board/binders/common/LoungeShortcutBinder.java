/*
 * Observable data-binding model for the lounge home shortcut row, holding up to two shortcut
 * slots. setShortcuts and updateShortcuts both fill the slots from a list and then call
 * notifyChange, so bound views re-read every getter. Each slot has a shown flag plus a title, an
 * icon URL and an app scheme. getShortcutHeight collapses the row when neither slot is shown.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.util.ScreenUtil;

import java.util.List;

public class LoungeShortcutBinder extends BaseObservable implements BoardItem {

    //라운지 바로가기 첫번째 item 노출 여부
    boolean hasFirst;
    /**
     * Before the first update the flags are false and these strings are null, not empty.
     */
    String firstTitle;
    String firstIconUrl;
    String firstAppScheme;

    //라운지 바로가기 두번째 item 노출 여부
    boolean hasSecond;
    String secondTitle;
    String secondIconUrl;
    String secondAppScheme;

    /**
     * Chaining wrapper around updateShortcuts, so the item can be built inline.
     */
    public LoungeShortcutBinder setShortcuts(List<Lounge.LoungeShortcut> shortcuts) {
        updateShortcuts(shortcuts);
        return this;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_LOUNGE_HOME_SHORTCUT;
    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * 라운지 Shortcut 정보를 업데이트하는 메소드.
     * 첫번째 shortcut은 shortcuts.size()>0일때에만 노출하고,
     * 두번째 shortcut은 shortcuts.size()>1일때에만 노출한다.
     * @param shortcuts 새로운 shortcut 배열
     */
    public void updateShortcuts(List<Lounge.LoungeShortcut> shortcuts) {
        // A null or empty list clears both slots to empty strings and hides them.
        if(shortcuts== null || shortcuts.isEmpty()) {
            hasFirst = false;
            firstTitle = "";
            firstIconUrl = "";
            firstAppScheme = "";
            hasSecond = false;
            secondTitle = "";
            secondIconUrl = "";
            secondAppScheme = "";
        } else {
            // Only slots present in the new list get written. A list of one clears the second
            // slot to empty strings and hides it.
            if (shortcuts.size() > 0) {
                hasFirst = true;
                // Each shortcut needs a non-null title, since it is upper-cased here.
                firstTitle = shortcuts.get(0).getTitle().toUpperCase();
                firstIconUrl = shortcuts.get(0).getIconUrl();
                firstAppScheme = shortcuts.get(0).getAppScheme();
            }
            if (shortcuts.size() > 1) {
                hasSecond = true;
                secondTitle = shortcuts.get(1).getTitle().toUpperCase();
                secondIconUrl = shortcuts.get(1).getIconUrl();
                secondAppScheme = shortcuts.get(1).getAppScheme();
            } else {
                hasSecond = false;
                secondTitle = "";
                secondIconUrl = "";
                secondAppScheme = "";
            }
        }
        // notifyChange invalidates every bound property, so each getter is read again after any
        // update.
        notifyChange();
    }

    /**
     * @return shortcut이 모두 없으면 높이를 0으로 반환한다.
     */
    public int getShortcutHeight() {
        // Example: one shortcut shows the row at 40dp converted to pixels, while none gives 0 so
        // the row takes no space.
        if(hasFirst || hasSecond) {
            return ScreenUtil.getInstance().dpToPxCeil(40.0f);
        } else {
            return 0;
        }
    }

    public boolean isFirstShown() {
        return hasFirst;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public String getFirstIconUrl() {
        return firstIconUrl;
    }

    public String getFirstAppScheme() {
        return firstAppScheme;
    }

    public boolean isSecondShown() {
        return hasSecond;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getSecondIconUrl() {
        return secondIconUrl;
    }

    public String getSecondAppScheme() {
        return secondAppScheme;
    }
}
