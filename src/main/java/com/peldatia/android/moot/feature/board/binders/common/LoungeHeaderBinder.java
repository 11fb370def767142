/*
 * Board item used as either the header or the footer of a lounge's LFG section, chosen by the
 * header flag, which sets both its kind and its fixed key. It holds the lounge and the user's game
 * accounts, and setLounge derives from them whether the stats link shows, then notifies bound
 * views. Because setLounge reads gameAccounts, call setGameAccounts before setLounge for the
 * accounts to count.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.base.preference.GuidePreference;

import androidx.databinding.BaseObservable;

import java.util.Locale;

public class LoungeHeaderBinder extends BaseObservable implements BoardItem {
    Lounge lounge;
    GameAccounts gameAccounts;
    boolean showStatsLink = false;
    boolean header = true;

    public LoungeHeaderBinder(Lounge lounge, boolean header) {
        // setLounge runs here before any accounts exist, so the first stats-link decision is made
        // without account data.
        setLounge(lounge);
        this.header = header;
    }

    public void setGameAccounts(GameAccounts gameAccounts) {
        // Null is ignored, so accounts once set cannot be cleared. This does not recompute
        // showStatsLink, which changes only on the next setLounge or hideLoungeBanner.
        if (gameAccounts != null) this.gameAccounts = gameAccounts;
    }

    @Override
    public ItemBinder getKind() {
        return header? CommonBinderType.TYPE_HOME_LFG_HEADER : CommonBinderType.TYPE_HOME_LFG_FOOTER;
    }

    @Override
    public String getKey() {
        return header? "TYPE_HOME_LFG_HEADER" : "TYPE_HOME_LFG_FOOTER";
    }

    public Lounge getLounge() {
        return lounge;
    }

    public GameAccounts getGameAccounts() {
        return gameAccounts;
    }

    /**
     * Hides the stats link now and records the time it was hidden in preferences, so for a day
     * later setLounge calls see shouldShowUserLfgStatInput and can keep it hidden.
     */
    public void hideLoungeBanner(long hiddenAt) {
        showStatsLink = false;
        notifyPropertyChanged(110);
        GuidePreference.prefs().setUserLfgStatInput(hiddenAt);
    }

    public CharSequence getMoreLabel() {
        if (lounge == null) {
            return null;
        }
        // The lounge name is inserted into HTML and parsed, so it appears as the purple span
        // before the fixed suffix text.
        return StringUtils.fromHtml(String.format(Locale.US, "<font color=\"#8c51f4\">%1$s</font> LFG Board More", lounge.getLoungeName()));
    }

    public boolean isShowStatsLink() {
        return showStatsLink;
    }

    public void setLounge(Lounge lounge) {
        this.lounge = lounge;
        if (lounge == null) {
            showStatsLink = false;
            return;
        }
        if (!GuidePreference.prefs().shouldShowUserLfgStatInput()) {
            showStatsLink = false;
            return;
        }
        String userName = "";
        if (gameAccounts != null) {
            // There is no break, so if several accounts match the lounge, the id of the last one
            // wins.
            for (StatAccount statAccount : gameAccounts.getStatAccountList()) {
                if (statAccount != null && statAccount.getLoungeNo() == lounge.getLoungeNo())
                    userName = statAccount.getId();
            }
        }

        showStatsLink = lounge.isStatLounge() && StringUtils.hasText(userName);
        notifyPropertyChanged(110);
    }
}
