/*
 * Abstract RelativeLayout that hosts a video surface, a thumbnail shutter with a play icon, a
 * loading spinner, a mute button and a MiniMediaController, and switches among them as playback
 * events arrive. Both constructors call initViews, which runs the subclass hooks inflateLayout and
 * createSurface before looking up child views in rootView, so a subclass must set rootView in
 * inflateLayout. Player state codes arrive through onStateChanged and are routed to onPlaying,
 * onPaused or showLoading. The controlsVisible and autoHideEnabled flags decide how touches show
 * or hide the controller.
 */
package com.peldatia.android.urlmedialoader.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.peldatia.android.urlmedialoader.AppResources;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class PlayerFrame extends RelativeLayout implements SurfaceHolder.Callback, PlaybackListener {
    public enum ScaleMode {
        CENTER_CROP,
        CENTER_INSIDE
    }

    /**
     * Set by the subclass in inflateLayout; every child lookup in initViews goes through it.
     */
    protected View rootView;

    Logger  logger = Logger.getLogger("PlayerFrame");
    /**
     * Held in pixels; setBottomMargin converts from dp.
     */
    public int bottomMargin = 0;

    protected PlayerController player;
    protected MiniMediaController controller;
    /**
     * When false, neither touches nor setControllerShown show the controller.
     */
    private boolean controlsVisible = false;
    /**
     * When true, taps toggle the controller, onPlaying shows it with timeout 3000, and
     * setControllerShown does nothing.
     */
    private boolean autoHideEnabled = false;
    /**
     * Remembered by setControllerShown so that onPlaying shows the controller again when playback
     * resumes.
     */
    private boolean showOnResume = false;
    private ScaleMode scaleType = ScaleMode.CENTER_CROP;
    /**
     * Last state code passed to onStateChanged.
     */
    private AtomicInteger playbackState = new AtomicInteger(0);
    /**
     * Set true by surfaceCreated; protected so subclasses can check it before attaching a player.
     */
    protected AtomicBoolean surfaceReady = new AtomicBoolean(false);
    /**
     * When true, onPaused shows the spinner instead of the shutter; changed through
     * setDuringBandwidthChange.
     */
    AtomicBoolean bandwidthChanging = new AtomicBoolean(false);

    private ImageView muteButton;
    private View    shutterPlayIcon;
    private ImageView shutterView;
    private ProgressBar loadingView;


    public PlayerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PlayerFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Uses the default display's metrics and rounds, e.g. 10 dp at density 2.0 gives 20 px;
     * returns 0 when there is no context.
     */
    public int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    public void setMuteClickListener(OnClickListener listener) {
        muteButton.setOnClickListener(listener);
    }

    /**
     * checked means muted: true shows the sound-off icon, false the sound-on icon.
     */
    public void setMute(boolean checked) {
        if (checked) {
            muteButton.setImageResource(AppResources.Drawables.ico_sound_off);
        } else {
            muteButton.setImageResource(AppResources.Drawables.ico_sound_on);
        }
    }

    public void setBandWidthVisible(boolean show) {
        controller.setBandWidthVisible(show);
    }

    public void showDialog(boolean title, String msg, String btn, OnClickListener listener) {
        controller.setBandwidthOption(title, msg, btn, listener);
    }

    /**
     * Hands the player to the MiniMediaController; this frame's own player field is left as it is.
     */
    public void setPlayerController(PlayerController controller) {
        this.controller.setPlayer(controller);
    }

    public void setShowAutoHide(boolean autoHide) {
        autoHideEnabled = autoHide;
    }

    public void setControllerStateListener(MiniMediaController.ControlStateListener listener) {
        controller.setControlStateListener(listener);
    }

    public void setImageScale(ImageView.ScaleType scaleType) {
        shutterView.setScaleType(scaleType);
    }

    /**
     * Takes dp and stores pixels, e.g. 8 dp at density 3.0 stores 24.
     */
    public void setBottomMargin(float margin) {
        this.bottomMargin = dpToPx(getContext(), margin);
    }

    public void setControlVisibility(boolean isVisible) {
        controlsVisible = isVisible;
        muteButton.setVisibility(isVisible == true ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An ACTION_DOWN on the frame itself shows the controller with timeout 3600 while controls
        // are enabled.
        if (controlsVisible && event.getAction() == MotionEvent.ACTION_DOWN) {
            setControllerVisible(true, 3600);
        }
        return super.onTouchEvent(event);
    }

    public void setControllerShown(boolean show) {
        if (!controlsVisible || autoHideEnabled)
            return;
        showOnResume = show;
        // 1000 * 3600 = 3,600,000 is passed as the timeout, much longer than the 3000 used for
        // taps.
        setControllerVisible(show, 1000 * 3600);
    }

    public void setControllerVisible(boolean visible, long timeout) {
        if (visible) {
            controller.show(timeout);
        } else {
            controller.hide();
        }
    }

    /**
     * Runs from the superclass constructor chain, before any subclass field initializers, so
     * inflateLayout and createSurface cannot rely on subclass fields.
     */
    public void initViews() {
        inflateLayout();
        createSurface();

        muteButton = rootView.findViewById(AppResources.Ids.mute);
        shutterPlayIcon = rootView.findViewById(AppResources.Ids.shutter_play_icon);
        shutterView = rootView.findViewById(AppResources.Ids.thumbnail);
        loadingView = rootView.findViewById(AppResources.Ids.loading);
        controller = rootView.findViewById(AppResources.Ids.controller);

        // Consumes the touch only when the controller exists and controls are enabled with
        // auto-hide; otherwise returning false lets it pass on.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            boolean touching = false;

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (controller == null || !controlsVisible || !autoHideEnabled)
                    return false;

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // ACTION_UP toggles the controller: a shown one hides, a hidden one shows with
                    // timeout 3000.
                    if (controller.isShown()) {
                        controller.hide();
                    } else {
                        controller.show(3000);
                    }
                }

                return true;
            }
        });

    }

    public ImageView getShutterView() {
        return shutterView;
    }

    /**
     * Hides the spinner and keeps the screen on; the controller is shown briefly under auto-hide,
     * or again if setControllerShown asked for it.
     */
    @Override
    public void onPlaying() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);

        setKeepScreenOn(true);

        if (autoHideEnabled) {
            controller.show(3000);
        } else if (showOnResume) {
            setControllerShown(true);
        }

    }

    @Override
    public void onPaused() {
        setKeepScreenOn(false);

        // A pause during a bandwidth change is shown as loading, so the shutter does not flash in
        // between.
        if (bandwidthChanging.get()) {
            showLoading();
        } else {
            showShutter();
        }
    }

    public void showLoading() {
        shutterPlayIcon.setVisibility(View.GONE);

        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also hides the spinner and the controller, so only the thumbnail and the play icon remain.
     */
    public void showShutter() {

        // Returns early if either view was not found in the inflated layout.
        if (shutterPlayIcon == null || shutterView == null)
            return;

        shutterPlayIcon.setVisibility(View.VISIBLE);
        shutterView.setVisibility(View.VISIBLE);

        loadingView.setVisibility(View.GONE);
        controller.setVisibility(View.GONE);
    }

    public void hideShutter() {
        logger.log(Level.INFO, "hideShutter");

        if (shutterPlayIcon == null || shutterView == null)
            return;

        shutterPlayIcon.setVisibility(View.GONE);
        shutterView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The thumbnail and play icon are showing again if the frame is later reattached.
        showShutter();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelWidthHeightRatio) {
        int containerWidth = rootView.getWidth();
        int containerHeight = rootView.getHeight();

        // A reported video size means the player has frames to show, so the thumbnail, play icon
        // and spinner are hidden.
        hideShutter();
    }

    public void setDuringBandwidthChange(boolean during) {
        bandwidthChanging.set(during);
    }

    @Override
    public void onStateChanged(int playbackState) {
        this.playbackState.set(playbackState);
        // 1 idle, 2 buffering, 4 ended; 10 and 11 are sent for the ready state
        switch (this.playbackState.get()) {
            // Idle and ended both go through onPaused, giving the shutter or, during a bandwidth
            // change, the spinner.
            case 1:
            case 4: {
                onPaused();
            }
            break;
            case 2: {
                showLoading();
            }
            break;
            case 10:
            // ExoPlayerWrapper sends 10 for ready while paused and 11 for ready while playing;
            // both call onPlaying.
            case 11: {
                onPlaying();
            }
            break;

            // Any other code is handled as a pause.
            default: {
                onPaused();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady.set(true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onPlaybackError(Exception e) {

    }

    // abstract
    protected abstract void inflateLayout();

    /**
     * Called from initViews right after inflateLayout and before child views are looked up.
     */
    protected abstract void createSurface();

    public abstract void setSurfaceView(final PlayerController player);

    public abstract Surface getSurface();
}
