/*
 * Board item and SoundSearchAware entry for one lounge in the LFG home list. bind copies the icon,
 * name and two count labels into public fields, while the SoundSearchAware getters read the kept
 * Lounge directly, so those need a prior bind with a non-null lounge. Its key and search keyword
 * are both the lounge name.
 */
package com.peldatia.android.moot.feature.board.binders.lfg;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

public class LfgLoungeBinder implements SoundSearchAware, BoardItem {
	public String iconUrl;
	public String loungeName;
	public String postCountText;
	public String playerCountText;
	public Lounge lounge;
	boolean hideBackground;

	@Override
	public String getKey() {
		return getKeyword();
	}

	public LfgLoungeBinder(boolean hideBackground) {
		this.hideBackground = hideBackground;
	}

	public LfgLoungeBinder bind(Lounge lounge) {
		// A null lounge is ignored, leaving earlier values in place, or nulls on a fresh instance.
		if (lounge != null) {
			this.lounge = lounge;
			this.iconUrl = lounge.getIconUrl();
			this.loungeName = lounge.getLoungeName();
			// The post label is built from the lounge's team count and the player label from its
			// member count. Each is abbreviated and suffixed with Posts or Players.
			this.postCountText = StringUtils.format("%s Posts", StringUtils.abbreviate(lounge.getTeamCount(), true));
			this.playerCountText = StringUtils.format("%s Players", StringUtils.abbreviate(lounge.getMemberCount(), true));
		}
		return this;
	}

	@Override
	public ItemBinder getKind() {
		return LfgBinderType.TYPE_LFG_HOME_LOUNGE;
	}

	public String getIconUrlValue() {
		return iconUrl;
	}

	public String getLoungeName() {
		return loungeName;
	}

	public String getPostCountText() {
		return postCountText;
	}

	public String getPlayerCountText() {
		return playerCountText;
	}

	public Drawable getBackgroundDrawable() {
		// A new ColorDrawable is made on each call, and hideBackground yields null instead.
		return hideBackground ? null : new ColorDrawable(ResourceUtil.getColor(R.color.common_background_14));
	}

	@Override
	public String getKeyword() {
		return loungeName;
	}

	/**
	 * Reads the live lounge, unlike getIconUrlValue, which returns the copy taken at bind.
	 */
	@Override public String getIconUrl() {
		return lounge.getIconUrl();
	}

	@Override public String getTitle() {
		return lounge.getTitle();
	}

	@Override public boolean isPinned() {
		return lounge.isPinned();
	}

	@Override
	public void updatePinned(boolean pinned) {

	}

	@Override
	public boolean hasCategoryCode(int categoryCode) {
		// Reports no category membership for any code.
		return false;
	}

	@Override public boolean isNew() {
		return lounge.isNew();
	}

	@Override public boolean isPlugLounge() {
		return lounge.isPlugLounge();
	}

	@Override public long getId() {
		return lounge.getId();
	}

	@Override public long getLoungeNo() {
		return lounge.getLoungeNo();
	}

	@Override public long getBoardNo() {
		// The board number is the lounge's LFG board number.
		return lounge.getLfgBoardNo();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<LfgLoungeBinder> CREATOR = new Parcelable.Creator<LfgLoungeBinder>() {
		@Override public LfgLoungeBinder createFromParcel(Parcel source) {
			return new LfgLoungeBinder(source);
		}

		@Override public LfgLoungeBinder[] newArray(int size) {
			return new LfgLoungeBinder[size];
		}
	};

	public LfgLoungeBinder(Parcel in) {
	}
}
