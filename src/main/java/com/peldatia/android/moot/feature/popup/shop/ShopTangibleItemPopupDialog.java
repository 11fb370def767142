/*
 * Shows a popup for entering a ticket draw for a physical item. It shows the user's ticket count
 * with an inline ticket icon and lets the user adjust the entry count. It then closes with
 * RESULT_OK or RESULT_CANCELED, carrying the ticket data as "shop_item". initContent inflates the
 * layout and restores the user profile, then runs bindData and onViewsReady, which attaches the
 * listener. bindData also downloads the item image on a background thread, crops it square, masks
 * it with a frame drawable and posts the result to the image view.
 */
package com.peldatia.android.moot.feature.popup.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.etc.Popup.TicketDetailViewData;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.DlgPopupShopTangibleItemBinding;
import com.peldatia.android.moot.feature.popup.BasePopupDialog;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.spannable.AlignedImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShopTangibleItemPopupDialog extends BasePopupDialog<TicketDetailViewData> {

    DlgPopupShopTangibleItemBinding binding;
    UserProfile userProfile;

    /**
     * Attached to the layout in onViewsReady; onCountChanged changes the given
     * TicketDetailViewData in place, and the other two callbacks return it to the caller.
     */
    TicketActionListener listener = new TicketActionListener() {
        @Override
        public void onConfirm(View v, TicketDetailViewData popotestItem) {
            Intent data = new Intent();
            data.putExtra("shop_item", popotestItem);
            setResult(Activity.RESULT_OK, data);
            finish();
        }

        @Override
        public void onCancel(View v, TicketDetailViewData popupItem) {
            Intent data = new Intent();
            data.putExtra("shop_item", popupItem);
            setResult(Activity.RESULT_CANCELED, data);
            finish();

            finish();
        }

        @Override
        public void onCountChanged(View v, TicketDetailViewData popupItem, long countDelta) {
            // The limits are checked in order: the popup data's ticket count first, then the floor
            // of 1, then 999. Example: ticket count 10, entry 9, delta +3 gives 12, capped to 10;
            // entry 1, delta -1 gives 0, raised to 1.
            final long counter = popupItem.getMyEntry() + countDelta;

            if (counter >= getPopupData().getTicketCount()) {
                popupItem.setMyEntry(getPopupData().getTicketCount());
            } else if (counter < 1) {
                popupItem.setMyEntry(1);
            } else if (counter > 999) {
                popupItem.setMyEntry(999);
            } else {
                popupItem.setMyEntry(counter);
            }
        }
    };

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_shop_tangible_item, null, false);
        setContentView(binding.getRoot());

        overridePendingTransition(R.anim.fade_in, 0);
        if (savedInstanceState == null) {
            userProfile = getIntent().getParcelableExtra("user_profile");
        } else {
            userProfile = savedInstanceState.getParcelable("user_profile");
        }
        bindData();

        onViewsReady();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user_profile", userProfile);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void bindData() {
        setPopupData(getPopupData());

        // Hands the whole ticket data to the layout binding, which displays its fields.
        binding.setTicketDetail(getPopupData());

        // 보유티켓 설정
        String imageSpanString = getResources().getString(R.string.image_span_format2);
        String formatString = getResources().getString(R.string.dlg_shop_tangible_item_total_ticket2, imageSpanString, String.valueOf(getPopupData().getTicketCount()));
        // start and end mark where the placeholder string sits in the format string, and the
        // AlignedImageSpan set over that range draws the ticket icon in place of those characters.
        int start = formatString.indexOf(imageSpanString);
        int end = start + imageSpanString.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(Html.fromHtml(formatString));
        spannableStringBuilder.setSpan(new AlignedImageSpan(ResourceUtil.getDrawable(R.drawable.ico_ticket_11)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.entriesText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

        // 아이템 이미지 설정
        HandlerThread imageLoaderThread = new HandlerThread("shopImageLoaderThread");
        imageLoaderThread.start();
        final Handler shopImageLoaderHander = new Handler(imageLoaderThread.getLooper());
        shopImageLoaderHander.post(new Runnable() {
            @Override
            public void run() {
                final Bitmap underLayBitmap = downloadBitmap(getPopupData().getImageUrl());
                // A null bitmap, from an IOException or from data BitmapFactory could not decode,
                // stops the work and leaves the image view as it was.
                if (underLayBitmap == null) {
                    ToastUtil.show("Loading image failed...");
                    return;
                }

                // 테두리 이미지로 마스킹하기
                Bitmap overLayBitmap = loadDrawableBitmap(R.drawable.shape_shop_tangible_bg);
                int frameSize = ScreenUtil.getInstance().dpToPx(90.0F);
                int imageSize = ScreenUtil.getInstance().dpToPx(76.0F);
                // Centers the image inside the frame: a 90dp frame around a 76dp image leaves 7dp
                // on each side, e.g. 14px at density 2, where the sizes are 180px and 152px.
                int offset = (frameSize - imageSize) / 2;

                // Center-crops to a square of the shorter side, e.g. a 400x300 image becomes
                // 300x300, before scaling to imageSize.
                Bitmap squareBitmap = ThumbnailUtils.extractThumbnail(underLayBitmap, squareSize(underLayBitmap), squareSize(underLayBitmap));
                Bitmap resizedUnderLayBitmap = Bitmap.createScaledBitmap(squareBitmap, imageSize, imageSize, true);
                Bitmap resizedOverLayBitmap = Bitmap.createScaledBitmap(overLayBitmap, frameSize, frameSize, true);
                final Bitmap result = Bitmap.createBitmap(frameSize, frameSize, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(result);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the already drawn image only where the frame bitmap is opaque,
                // scaled by its alpha, so the frame's shape masks the photo and the frame's own
                // colors are not drawn.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(resizedUnderLayBitmap, offset, offset, null);
                canvas.drawBitmap(resizedOverLayBitmap, 0, 0, paint);
                paint.setXfermode(null);
                // View.post runs the update on the main thread, since views must not be touched
                // from the loader thread.
                binding.dotImage.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.dotImage.setImageBitmap(result);
                    }
                });
            }
        });
        // quitSafely lets the already posted task run to completion before the looper stops, so
        // calling it right after post does not cancel the download.
        imageLoaderThread.quitSafely();
    }

    /**
     * Returns the shorter of width and height, used as the square crop size.
     */
    public int squareSize(Bitmap underLayBitmap) {
        return underLayBitmap.getWidth() < underLayBitmap.getHeight() ? underLayBitmap.getWidth() : underLayBitmap.getHeight();
    }

    /**
     * Draws the drawable into a new ARGB_8888 bitmap of its intrinsic size; Bitmap.createBitmap
     * rejects a zero width or height, so the drawable needs a positive intrinsic size.
     */
    private Bitmap loadDrawableBitmap(int drawableId) {
        Drawable d = getResources().getDrawable(drawableId);

        Canvas canvas = new Canvas();
        Bitmap bm = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bm);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);
        return bm;
    }


    /**
     * Downloads and decodes on the calling thread; any IOException, including a malformed URL,
     * yields null. The finally blocks close the stream and disconnect whether decoding succeeds or
     * fails.
     */
    public Bitmap downloadBitmap(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection)url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 기본 initialize 작업과 bindData 후 수행된다.
     */
    protected void onViewsReady() {
        // Binding the handler here puts it in place after bindData has set the ticket data.
        binding.setHandler(listener);
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Callbacks bound to the layout through setHandler; countDelta is added to the current entry
     * count, negative to decrease it.
     */
    public interface TicketActionListener {
        void onConfirm(View v, TicketDetailViewData popupItem);

        void onCountChanged(View v, TicketDetailViewData popupItem, long countDelta);

        void onCancel(View v, TicketDetailViewData popupItem);
    }
}
