package com.peldatia.android.commons.util.search;

import android.os.Parcelable;

public interface SoundSearchAware extends Parcelable {

    /**
     * @return 사운드 검색시도시 비교할 문자열
     */
    public String getKeyword();

    /**
     * @return 사운드 검색 검색결과로 노출할 타이틀
     */
    public String getTitle();

    public long getId();

    /**
     * @return 고정 대상 여부
     */
    public boolean isPinned();

    /**
     * @param isPinned 고정 여부
     */
    public void updatePinned(boolean isPinned);

    /**
     * @return 새글(아이콘) 대상 여부
     */
    public boolean isNew();

    /**
     * @return 클래스 내부 특성으로 인해 사운드검색 타입이 구분될 경우 사용 가능하다.
     */
    public boolean hasCategoryCode(int categoryCode);

    /**
     * @return BoardNo
     */
    public long getBoardNo();

    /**
     * @return LoungeNo
     */
    public long getLoungeNo();

    /**
     * @return 플러그 라운지 여부
     */
    public boolean isPlugLounge();

    /**
     * @return 검색 결과에 노출할 아이콘 URL
     */
    public String getIconUrl();

}
