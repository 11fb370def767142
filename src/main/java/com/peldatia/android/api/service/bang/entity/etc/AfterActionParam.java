package com.peldatia.android.api.service.bang.entity.etc;

/**
 * 액션 호출 시, 인자로 보내면 Response가 왔을 때, 다른 Event를 수행할 수 있게 해주는 객체
 */
public class AfterActionParam {
    /**
     * Defaults are coinPopupNo 0 and questPopup false. A constructor that omits an argument keeps
     * its default.
     */
    long coinPopupNo = 0L;
    boolean questPopup = false;

    public AfterActionParam(long coinPopupNo) {
        this.coinPopupNo = coinPopupNo;
    }

    public AfterActionParam(long coinPopupNo, boolean questPopup) {
        this.coinPopupNo = coinPopupNo;
        this.questPopup = questPopup;
    }

    public AfterActionParam(boolean questPopup) {
        this.questPopup = questPopup;
    }
}
