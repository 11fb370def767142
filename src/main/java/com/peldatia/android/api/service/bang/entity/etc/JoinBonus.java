package com.peldatia.android.api.service.bang.entity.etc;

/**
 * 라운지 가입시 받을 수 있는 조인 보너스 (회원에게 주어지는 포인트)
 *
 * @dw.module
 */
public class JoinBonus {
    /**
     * Read-only values with no setters or constructor arguments, so they keep 0 unless populated
     * elsewhere.
     */
    int   coin;
    int   ticket;

    /**
     * 조인 보너스 코인
     *
     * @return 코인
     */
    public int getCoin() {
        return coin;
    }

    /**
     * 조인 보너스 티켓
     *
     * @return 티켓
     */
    public int getTicket() {
        return ticket;
    }

}
