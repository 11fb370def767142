/*
 * Wraps a ShopTicketV3Item together with the view type used to show it in a list. It exposes the
 * item's fields and ready-made English labels for data binding. The view type is held as its enum
 * name and parsed back on each getItemViewType call, and both values pass through a Parcel in a
 * fixed order.
 */
package com.peldatia.android.moot.feature.popup.shop.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.shop.SHOP_SALES_ITEM_VIEW_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopSalesItemViewTypeAware;
import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketV3Item;
import com.peldatia.android.commons.util.StringUtils;

/**
 * 티켓 응모 아이템을 view type 과 함께 표시하기 위한 item
 */
public class ShopTicketItemViewModel extends BaseObservable implements ShopSalesItemViewTypeAware {
    /**
     * Source of every value the getters below return.
     */
    private ShopTicketV3Item ticketItem;
    /**
     * Stored as the enum name so it can be written with writeString; parseOf turns it back into
     * the enum.
     */
    private String viewTypeName;


    /**
     * The name is taken from viewType at once, so viewType must not be null.
     */
    public ShopTicketItemViewModel(ShopTicketV3Item shopTicketV3Item, SHOP_SALES_ITEM_VIEW_TYPE viewType) {
        this.ticketItem = shopTicketV3Item;
        this.viewTypeName = viewType.name();
    }

    @Override
    public SHOP_SALES_ITEM_VIEW_TYPE getItemViewType() {
        return SHOP_SALES_ITEM_VIEW_TYPE.parseOf(viewTypeName);
    }

    public ShopTicketV3Item getTicketItem() {
        return ticketItem;
    }

    public long getStandNo() {
        return getTicketItem().getTangibleItemStandNo();
    }

    public String getImageUrl() {
        return getTicketItem().getImageUrl();
    }

    public PhotoMetadata getPhotoMetadata() {
        return getTicketItem().getMetadata();
    }



    public String getItemName() {
        return getTicketItem().getItemName();
    }

    public int getWinnerCount() {
        return getTicketItem().getWinnerCount();
    }

    public int getLeftCount() {
        return getTicketItem().getLeftCount();
    }

    public long getNeedTickets() {
        return getTicketItem().getNeedTickets();
    }

    public String getNeedTicketsText() {
        // Wide items get the longer label, and S is added unless exactly one ticket is needed: 1
        // gives "NEED 1 TICKET", 3 on a wide item gives "NEED 3 TICKETS TO ENTER".
        if (getItemViewType() == SHOP_SALES_ITEM_VIEW_TYPE.ITEM_WIDE) {
            return String.format("NEED %d TICKET%s TO ENTER", getNeedTickets(), getNeedTickets() != 1 ? "S" : "");
        } else {
            return String.format("NEED %d TICKET%s", getNeedTickets(), getNeedTickets() != 1 ? "S" : "");
        }
    }

    public String getLeftText() {
        // Left count, a slash, then winner count, each formatted by StringUtils.formatLong,
        // followed by two spaces and LEFT.
        return String.format("%s/%s  LEFT", StringUtils.formatLong(getLeftCount()), StringUtils.formatLong(getWinnerCount()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: the item first, then the view type
        // name.
        dest.writeParcelable(this.ticketItem, flags);
        dest.writeString(this.viewTypeName);
    }

    protected ShopTicketItemViewModel(Parcel in) {
        // Reads with the ShopTicketItem class loader, in the same order writeToParcel wrote.
        this.ticketItem = in.readParcelable(ShopTicketItem.class.getClassLoader());
        this.viewTypeName = in.readString();
    }

    /**
     * Lets Android rebuild the view model from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<ShopTicketItemViewModel> CREATOR = new Parcelable.Creator<ShopTicketItemViewModel>() {
        @Override
        public ShopTicketItemViewModel createFromParcel(Parcel source) {
            return new ShopTicketItemViewModel(source);
        }

        @Override
        public ShopTicketItemViewModel[] newArray(int size) {
            return new ShopTicketItemViewModel[size];
        }
    };
}
