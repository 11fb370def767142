/*
 * Shows video on a SurfaceView inside an AspectRatioFrameLayout, which sizes itself to the video's
 * aspect ratio. In portrait it moves the controller upward when the centered video would reach
 * below the bottom margin. Each video size change stores the size, sets the ratio and computes the
 * offset once, and a configuration change recomputes it from the stored size. The surface comes
 * straight from the SurfaceView holder, so setSurfaceView hands it over at once.
 */
package com.peldatia.android.urlmedialoader.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.peldatia.android.urlmedialoader.AppResources;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public class FullScreenPlayerFrame extends PlayerFrame {

    private AspectRatioFrameLayout aspectFrame;
    private SurfaceView surfaceView;


    public FullScreenPlayerFrame(Context context) {
        this(context, null);
    }

    public FullScreenPlayerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public FullScreenPlayerFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onPlaying()
    {
        super.onPlaying();
    }

    @Override
    public void dispatchConfigurationChanged(Configuration newConfig) {
        super.dispatchConfigurationChanged(newConfig);
        // Rotation changes the display size, so the offset is recomputed with resize true.
        if(videoWidth > 0 && videoHeight > 0)
            updateControllerOffset(videoWidth, videoHeight, true);
    }

    private static int dpToPixels(Context context, float dpValue) {

    	// Returns 0 without a context; otherwise 5 dp on a density of 3 gives 15 px.
    	if(context == null) return 0;
    	
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics));
    }

    int videoWidth;
    int videoHeight;
    int verticalOffset;

    // moves the controller up so it does not sit below the bottom margin in portrait
    private void updateControllerOffset(int videoWidth, int videoHeight, boolean resize)
    {

        if(controller != null && bottomMargin > 0) {
            // Without resize, an offset that is already nonzero is kept.
            if(!resize && verticalOffset != 0) return;

            float aspectRatio = (float) videoWidth / (float) videoHeight;
            boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            int height = getContext().getResources().getDisplayMetrics().heightPixels;

            int paddingDp = 5;
            int paddingPx = dpToPixels(getContext(), paddingDp);

            float displayWidth = width * aspectRatio;
            // displayHeight is the height the video takes when it fills the screen width;
            // finalHeight ends up as that height capped at the screen height.
            float displayHeight = (int) (width / aspectRatio);
            float finalHeight;

            if (height > width)
            {
                finalHeight = displayWidth > displayHeight ? Math.min(displayHeight, height) : Math.min(displayHeight, height);
            }
            else
            {
                finalHeight = displayWidth > displayHeight ? Math.min(displayHeight, height) : Math.min(displayHeight, height);
            }

            int bottom = height - bottomMargin;
            // Example: a portrait 1080x1920 screen, a square video and bottomMargin 500 give
            // finalHeight 1080, videoBottom (1920 - 1080) / 2 + 1080 = 1500, bottom 1420 and diff
            // -80, so the controller moves up 80 px before padding.
            int videoBottom = (int)((height - finalHeight) / 2 + finalHeight);
            int diff = bottom - videoBottom;

            if (diff < 0 && !landscape)
                verticalOffset = diff;
            else
                verticalOffset = 0;

            // The padding is added even when the offset is 0.
            controller.setTranslationY(verticalOffset + paddingPx);
        }

    }



    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio)
    {
        // The pixel aspect ratio widens or narrows the stored width, e.g. 720x576 with ratio
        // 1.4222 gives about 1.78.
        final float aspectRatio = width * pixelWidthHeightRatio / height;

        if(aspectFrame != null) {
            aspectFrame.setAspectRatio(aspectRatio);
        }

        videoWidth = width;
        videoHeight = height;


        // Passing false keeps an offset already set by an earlier call.
        updateControllerOffset(videoWidth, videoHeight, false);

        super.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);

    }


    @Override
    protected void createSurface() {
        aspectFrame = rootView.findViewById(AppResources.Ids.video_frame);
        surfaceView = rootView.findViewById(AppResources.Ids.surface_view);
    }


    @Override
    protected void inflateLayout() {
        rootView = LayoutInflater.from(getContext()).inflate(AppResources.Layouts.view_player_frame_fullscreen, this, true);

    }

    @Override
    public void setSurfaceView(PlayerController controller)
    {
        controller.setSurface(getSurface());
    }

    @Override
    public Surface getSurface()
    {
        return  surfaceView.getHolder().getSurface();
    }

}
