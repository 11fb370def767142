package com.peldatia.android.moot.feature.crop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.meme.MemeImageView;
import com.peldatia.android.moot.databinding.ActMemeEditBinding;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * Meme editor started by PhotoViewerActivity (request 3060) with the picture's "url" and, for a
 * meme base, its "meme_base_no". The picture is shown in a MemeImageView whose upper and lower
 * texts the user types; done flattens them into one JPEG and returns its path as "url", with the
 * picture's "original_url" and the "meme_base_no". Back cancels.
 */
public class MemeEditActivity extends AppCompatActivity {

    private MemeImageView memeImageView;
    private String originalUrl;
    private int memeBaseNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActMemeEditBinding binding = DataBindingUtil.setContentView(this, R.layout.act_meme_edit);
        originalUrl = getIntent().getStringExtra("url");
        memeBaseNo = getIntent().getIntExtra("meme_base_no", 0);

        FrameLayout root = (FrameLayout) binding.getRoot();
        memeImageView = new MemeImageView(this, null);
        root.addView(memeImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView done = new TextView(this);
        done.setText(android.R.string.ok);
        done.setTextColor(getResources().getColor(R.color.common_point_color_enable));
        done.setPadding(40, 40, 40, 40);
        done.setOnClickListener(v -> saveAndFinish());
        root.addView(done, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        if (!TextUtils.isEmpty(originalUrl)) {
            ImageLoader.load(this, memeImageView.getInnerImageView(), originalUrl, ImageLoader.ImageSize.NOT_MODIFY);
        }
    }

    private void saveAndFinish() {
        String memePath = memeImageView.saveMeme();
        if (memePath == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("url", memePath);
            data.putExtra("original_url", originalUrl);
            data.putExtra("meme_base_no", memeBaseNo);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
