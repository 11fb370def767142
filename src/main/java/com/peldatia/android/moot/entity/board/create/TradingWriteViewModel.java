/*
 * Holds the state of a trade post being written, on top of the inherited Post.TradingContent
 * fields: the chosen trading form, the picked goods, the trade type (BUY or SELL) and the game id.
 * Its getters fall back to string resources or empty values while nothing is chosen. The setters
 * for form, goods and trade type call notifyPropertyChanged so bound views re-read the getters,
 * and choosing a new form also clears the goods. Parceling adds only the form code and the game id
 * after the parent's fields, so the Parcel constructor must read them in that same order.
 */
package com.peldatia.android.moot.entity.board.create;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.board.Goods;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.TradingCreateForm;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;

/**
 * View 전용 객체
 */
public class TradingWriteViewModel extends Post.TradingContent {
    private TradingCreateForm createForm;
    /**
     * Copied from createForm in setCreateForm, and 0 when the form is null. It is kept as its own
     * field because it is written to the parcel and createForm is not.
     */
    private int tradingFormCode;

    private Goods goods;

    private TradeWriteActivity.TradeType tradeType;              // 거래 유형(BUY / SELL)
    private String gameId;

    /**
     * Reads the parent's fields first, then tradingFormCode and gameId, mirroring writeToParcel.
     * createForm, goods and tradeType are not in the parcel, so they start out null here.
     */
    protected TradingWriteViewModel(Parcel in) {
        super(in);
        this.tradingFormCode = in.readInt();
        this.gameId = in.readString();
    }

    public static final Parcelable.Creator<TradingWriteViewModel> CREATOR = new Parcelable.Creator<TradingWriteViewModel>() {
        @Override
        public TradingWriteViewModel createFromParcel(Parcel in) {
            return new TradingWriteViewModel(in);
        }

        @Override
        public TradingWriteViewModel[] newArray(int size) {
            return new TradingWriteViewModel[size];
        }
    };

    public TradingWriteViewModel(Post.Content.Trading trading) {
        super(trading);
    }

    public TradingCreateForm getCreateForm() {
        return createForm;
    }

    public void setCreateForm(TradingCreateForm createForm) {
        this.createForm = createForm;
        // A null form yields code 0. The goods reset below runs before the form notifications, so
        // getGoods returns null after any form change.
        this.tradingFormCode = (createForm != null) ? createForm.getTradingFormCode() : 0;

        // 거래 양식이 변경되는 시점에 선택된 상품을 리셋처리한다.
        setGoods(null);

        // 데이터 바인딩 프로퍼티 ID
        notifyPropertyChanged(33);
        notifyPropertyChanged(376);
        notifyPropertyChanged(270);
        notifyPropertyChanged(364);
    }

    public int getTradingFormCode() {
        return tradingFormCode;
    }

    public Goods getGoods() {
        return goods;
    }

    /**
     * 단일 상품 선택 결과 모델 저장
     */
    public void setGoods(Goods goods) {
        this.goods = goods;

        // 데이터 바인딩 프로퍼티 ID
        notifyPropertyChanged(57);
        notifyPropertyChanged(420);
    }

    /**
     * Returns true only when goods exist and both image sides are at most 100. For example, 100x80
     * gives true and 120x80 gives false, and no goods gives false.
     */
    public boolean isSmallImage() {
        if (goods == null) {
            return false;
        }

        return (goods.getImageWidth() <= 100 && goods.getImageHeight() <= 100);
    }

    /**
     * Gives an empty string rather than null while no form is set.
     */
    public String getTradingFormTitle() {
        return (createForm == null) ? "" : createForm.getTradingFormTitle();
    }

    /**
     * With no form, labels and hints come from the app's string resources. Once a form is set, its
     * own label or placeholder is returned as is.
     */
    public String getGameIdTitle() {
        return (createForm == null) ? ResourceUtil.getString(R.string.trading_create_game_id_title) : createForm.getGameIdLabel();
    }

    public String getGameIdHint() {
        return (createForm == null) ? ResourceUtil.getString(R.string.trading_create_game_id_hint) : createForm.getGameIdPlaceHolder();
    }

    public String getGoodsHint() {
        return (createForm == null) ? ResourceUtil.getString(R.string.trading_create_goods_hint) : createForm.getGoodsPlaceHolder();
    }

    /**
     * Both isBuy and isSell return false while no trade type is set.
     */
    public boolean isBuy() {
        if (tradeType == null) {
            return false;
        }

        return (tradeType == TradeWriteActivity.TradeType.BUY);
    }

    public boolean isSell() {
        if (tradeType == null) {
            return false;
        }

        return (tradeType == TradeWriteActivity.TradeType.SELL);
    }

    public TradeWriteActivity.TradeType getTradeType() {
        return tradeType;
    }

    /**
     * Returns null when no trade type is set, while getTradeTypeCode gives 0 in that case.
     */
    public String getTradeTypeName() {
        if (tradeType == null) {
            return null;
        }
        return tradeType.getTitle();
    }

    /**
     * 거래 유형 설정
     */
    public void setTradeType(TradeWriteActivity.TradeType tradeType) {
        this.tradeType = tradeType;
        // 데이터 바인딩 프로퍼티 ID
        notifyPropertyChanged(4);
        notifyPropertyChanged(387);
    }

    /**
     * 모델에 저장할 거래 유형 코드
     */
    public int getTradeTypeCode() {
        // Returns 0 when no trade type is chosen; otherwise it returns the enum's own code.
        if (tradeType == null) {
            return 0;
        }

        return tradeType.getCode();
    }

    /**
     * With no goods picked, these return number 0 and an empty name instead of null.
     */
    public long getGoodsNo() {
        return (goods == null) ? 0L : goods.getGoodsNo();
    }

    public String getGoodsName() {
        return (goods == null) ? "" : goods.getGoodsName();
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, and the two extra fields must keep this order to match the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.tradingFormCode);
        dest.writeString(this.gameId);
    }
}
