/*
 * Board row model for one achievement, copied from an Achievement at construction and read through
 * getters by the layout. The attendance constructor replaces the "Attendance" category with a
 * count label. The second constructor chains to it with a count of 0, then adds the
 * remaining-count text and the sold-out flag. getDescriptionHtml appends that text to the goal as
 * grey HTML.
 */
package com.peldatia.android.moot.feature.board.binders.coin;

import com.peldatia.android.api.service.bang.entity.coin.Achievement;
import com.peldatia.android.api.service.bang.entity.coin.Payment;
import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

public class AchievementItem implements BoardItem {
    /**
     * Transient, so it is left out of serialization and starts false on a deserialized copy.
     */
    private transient boolean checked;
    private String category;
    private String goal;
    private String resetDescription;
    private long coin;
    private Payment.MONEY_TYPE moneyType;
    private boolean soldOut;
    private Popup.QuestPopup questPopup;
    private boolean initialized = false;
    /**
     * Returned as the item's kind, so whoever builds the item chooses the binder that renders it.
     */
    ItemBinder parent;
    String leftCountText;

    public AchievementItem(ItemBinder parent, Achievement achievement, int attendanceCount) {
        this.parent = parent;
        this.category = achievement.getCategory();
        // Only an exact "Attendance" category is replaced; for example, a count of 7 is formatted
        // into the continuous-attendance string.
        if (StringUtils.isEqual(category, "Attendance")) {
            category = ResourceUtil.getString(R.string.coin_achievements_continuous_attendance_count, attendanceCount);
        }
        this.goal = achievement.getGoal();
        this.resetDescription = achievement.getResetDescription();
        this.coin = achievement.getCoin();
        this.moneyType = achievement.getMoneyType();
        this.questPopup = null;
    }

    public AchievementItem(ItemBinder parent, Achievement achievement, boolean clamGamesService) {
        this(parent, achievement, 0);
        // No text is built for 0 or fewer left, so getDescriptionHtml then shows the goal alone.
        if (achievement.getLeftCount() > 0) {
            leftCountText = String.format("%d left", achievement.getLeftCount());
        }
        // Sold out when the left count is 0 or negative.
        this.soldOut = achievement.getLeftCount() > 0 ? false:true;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Popup.QuestPopup getQuestPopup() {
        return questPopup;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public ItemBinder getKind() {
        return parent;
    }

    /**
     * Example: goal "Read 3 posts" with 4 left gives "Read 3 posts <font ...>(4 left)</font>", so
     * the result carries HTML markup.
     */
    public String getDescriptionHtml() {
        StringBuilder sb = new StringBuilder();
        sb.append(goal);

        if (StringUtils.isNotEmpty(leftCountText)) {
            sb.append(" <font color=\"#878b9f\">(").append(leftCountText).append(")</font>");
        }
        return sb.toString();
    }

    public String getCategory() {
        return category;
    }

    public String getResetDescription() {
        return resetDescription;
    }

    public long getCoin() {
        return coin;
    }

    public Payment.MONEY_TYPE getMoneyType() {
        return moneyType;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSoldOut() {
        return soldOut;
    }
}
