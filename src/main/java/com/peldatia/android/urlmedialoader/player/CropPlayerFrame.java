/*
 * Shows video on a TextureView and rescales its content so the video fills the frame, cropping
 * instead of leaving bars. The Surface only exists after the TextureView reports its texture. If
 * it already exists, setSurfaceView gives it to the controller at once; otherwise it parks the
 * controller in player so the texture listener hands the surface over later, with surfaceLock
 * keeping that check and the surface creation from interleaving. The shutter area appears only
 * while shutterShown is true, and video size changes update the texture transform before the base
 * class sees them.
 */
package com.peldatia.android.urlmedialoader.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldatia.android.urlmedialoader.AppResources;

import java.util.concurrent.atomic.AtomicBoolean;

public class CropPlayerFrame extends PlayerFrame {

    protected TextureView textureView;
    protected Surface surface;

    protected TextView errorView;
    protected FrameLayout shutterArea;

    /**
     * Starts false; showShutter makes the shutter area visible only while this holds true.
     */
    protected AtomicBoolean shutterShown = new AtomicBoolean(false);
    private Object surfaceLock = new Object();

    public CropPlayerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public CropPlayerFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    public void showLoading()
    {
        super.showLoading();
        shutterArea.setVisibility(GONE);
    }
    @Override
    public void showShutter() {
        super.showShutter();
        if(shutterShown.get()) {
            shutterArea.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideShutter() {
        super.hideShutter();
        shutterArea.setVisibility(GONE);
    }

    @Override
    public void initViews(){
        super.initViews();
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            @SuppressLint("NewApi")
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                synchronized (surfaceLock){
                    surface = new Surface(surfaceTexture);
                    // Setting the surface and the ready flag under the lock means setSurfaceView
                    // either sees the surface or leaves its controller for the handoff below.
                    surfaceReady.set(true);
                }
                // hand the new surface to a player that was waiting for it
                if(player != null) {
                    player.setSurface(surface);
                    // Clearing player makes the handoff happen once per waiting controller.
                    player = null;
                }
            }

            @Override
            @SuppressLint("NewApi")
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

                if(surfaceTexture != null)
                    surfaceTexture.release();

                if(surface != null) {
                    surface.release();
                    // With surface null, getSurface returns null and a later setSurfaceView parks
                    // its controller until the next texture arrives.
                    surface = null;
                }

                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }


    @Override
    public void setSurfaceView(PlayerController controller)
    {
        Surface s = null;
        synchronized (surfaceLock){
            if(getSurface() != null) {
                s = getSurface();
            }
            else {
                this.player = controller;
            }
        }
        if(s != null) {
            controller.setSurface(s);
        }
    }


    @Override
    public Surface getSurface()
    {
        return surface;
    }

    @Override
    protected void createSurface() {
        // Only the view is looked up here; the Surface comes later from the texture listener.
        textureView = rootView.findViewById(AppResources.Ids.texture_view);
    }

    @Override
    protected void inflateLayout() {
        rootView = LayoutInflater.from(getContext()).inflate(AppResources.Layouts.view_player_frame_crop, this, true);
        shutterArea = rootView.findViewById(AppResources.Ids.shutter_area);
        errorView = rootView.findViewById(AppResources.Ids.error_view);
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight, int videoUnappliedRotationDegrees, float videoPixelWidthHeightRatio)
    {
        configureTextureViewTransform(videoWidth, videoHeight, videoUnappliedRotationDegrees, videoPixelWidthHeightRatio);
        super.onVideoSizeChanged(videoWidth, videoHeight, videoUnappliedRotationDegrees, videoPixelWidthHeightRatio);
    }

    private void configureTextureViewTransform(int videoWidth, int videoHeight, int videoUnappliedRotationDegrees, float videoPixelWidthHeightRatio) {

        int width = rootView.getWidth();
        int height = rootView.getHeight();

        float vscaleX = 1.0f;
        float vscaleY = 1.0f;

        // With an unknown (zero) video size both scales stay 1, giving an identity transform.
        if (videoHeight > 0 && videoWidth > 0) {
            float widthRatio = (float) width / videoWidth;
            float heightRatio = (float) height / videoHeight;

            // stretch along the axis that would otherwise leave bars when the aspect ratios differ by more than 10%
            float aspectDiff = widthRatio/heightRatio;
            // Example: a 1080x1080 frame and 1920x1080 video give widthRatio 0.5625 and
            // heightRatio 1.0, so aspectDiff is 0.5625 and vscaleX becomes 1920 * 1.0 / 1080 ≈
            // 1.78, widening the picture and cropping its sides; ratios from 0.90 to 1.1 leave
            // both scales at 1.
            if(aspectDiff < 0.90f || aspectDiff > 1.1f) {
                if(aspectDiff < 1.0f)
                    vscaleX = videoWidth * heightRatio / width;
                else
                    vscaleY = videoHeight * widthRatio / height;
            }

        }

        Matrix matrix = new Matrix();
        // Pivoting on the frame center makes the crop equal on both sides.
        matrix.setScale(vscaleX, vscaleY,width / 2, height / 2);
        textureView.setTransform(matrix);
    }
}
