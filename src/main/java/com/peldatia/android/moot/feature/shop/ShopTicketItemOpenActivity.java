/*
 * Shows a full-screen overlay with the result of opening a shop ticket. It reads a ShopTicketItem
 * from the launching intent, turns it into a ViewState of win flag, image and title, and binds
 * that to the layout. A tap anywhere closes it with a fade-out.
 */
package com.peldatia.android.moot.feature.shop;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.databinding.ActShopTicketOpenBinding;

public class ShopTicketItemOpenActivity extends BaseActivity {
    ActShopTicketOpenBinding binding;
    ShopTicketItem ticketItem;
    ViewState viewState;

    /**
     * Binding model filled only by buildViewState; the layout reads it through these getters.
     */
    public static class ViewState {
        boolean win = false;
        String title = null;
        String imageUrl = null;

        public boolean isWin() {
            return win;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Fades the overlay in over the calling screen, with no exit animation for that screen.
        overridePendingTransition(R.anim.fade_in, 0);

        binding = DataBindingUtil.setContentView(this, R.layout.act_shop_ticket_open);
        // The root view covers the whole overlay, so any tap closes it.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buildViewState();
        bindViewState();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the fade-out replaces the default closing animation.
        overridePendingTransition(0, R.anim.fade_out);
    }

    public void buildViewState() {
        // The caller must put a ShopTicketItem under "shop_item"; otherwise ticketItem is null and
        // the next line throws.
        ticketItem = getIntent().getParcelableExtra("shop_item");

        viewState = new ViewState();
        viewState.win = ticketItem.isWin();
        viewState.imageUrl = ticketItem.getImageUrl();

        // The title is the only part chosen here: the winner string on a win, or the fail string
        // otherwise.
        if(ticketItem.isWin()) {
            viewState.title = ResourceUtil.getString(R.string.shop_home_ticket_winner);
        } else {
            viewState.title = ResourceUtil.getString(R.string.shop_home_ticket_fail);
        }
    }

    public void bindViewState() {
        binding.setItem(viewState);
    }
}
