/*
 * Provides an on-screen control bar for a PlayerController, with a play/pause button, a seek bar,
 * current and total time labels and an optional quality button. A ControlHandler drives two timed
 * messages. FADE_OUT hides the bar after the timeout given to show. SHOW_PROGRESS refreshes the
 * bar and reposts itself near each whole second while the bar is showing, the player plays and the
 * user is not dragging. The seek bar works in thousandths of the duration, and the optional
 * ControlStateListener hears each visibility change. The button and seek actions do nothing until
 * setPlayer supplies a controller.
 */
package com.peldatia.android.urlmedialoader.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peldatia.android.urlmedialoader.AppResources;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class MiniMediaController extends LinearLayout {

    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;

    View controllerView;
    private View bandwidthView;
    private ImageView pauseButton;

    private TextView totalTimeView;
    private TextView currentTimeView;
    private TextView bandwidthText;
    private SeekBar progressBar;

    private StringBuilder formatBuilder;
    private Formatter formatter;

    private ControlHandler handler;

    private boolean isShowing = false;
    /**
     * True while the user holds the seek bar thumb; updateProgress and the SHOW_PROGRESS loop both
     * stop while it is set.
     */
    private boolean isDragging = false;
    private PlayerController player;
    private boolean isInitialized = false;


    ControlStateListener stateListener = null;


    public interface ControlStateListener
    {
        public void onVisibilityChanged(boolean visible);
    }

    public void setControlStateListener(ControlStateListener listener)
    {
        stateListener = listener;
    }

    /**
     * Static with a WeakReference so queued delayed messages do not keep the view alive; a cleared
     * reference makes every message a no-op.
     */
    private static class ControlHandler extends Handler {

        private WeakReference<MiniMediaController> controllerRef;
        private ControlHandler(MiniMediaController controller) {
            this.controllerRef = new WeakReference<MiniMediaController>(controller);
        }

        @Override public void handleMessage(Message msg) {
            if(controllerRef.get() == null) return;
            long pos;
            switch (msg.what) {
                case FADE_OUT:
                    controllerRef.get().hide();
                    break;
                case SHOW_PROGRESS:
                    pos = controllerRef.get().updateProgress();
                    if (!controllerRef.get().isDragging && controllerRef.get().isShowing && controllerRef.get().player != null && controllerRef.get().player.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // The delay lands the next update on the next whole second of playback,
                        // e.g. position 12345 ms waits 655 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }


                    break;
            }
        }
    }

    public MiniMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        
    }
    public MiniMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }

    /**
     * Called from both constructors. The seek bar range is 0 to 1000, so progress is a per-mille
     * of the duration.
     */
    public void initViews(Context context){

        handler = new ControlHandler(this);
        controllerView = LayoutInflater.from(context).inflate(AppResources.Layouts.media_controller, this, true);
        progressBar = controllerView.findViewById(AppResources.Ids.controller_progress);
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(seekListener);
            progressBar.setMax(1000);
        }

        bandwidthView = controllerView.findViewById(AppResources.Ids.bandwidth);
        bandwidthText = controllerView.findViewById(AppResources.Ids.bandwidth_text);

        pauseButton = controllerView.findViewById(AppResources.Ids.pause);

        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(player == null) return;
                if (player.isPlaying()) {
                    player.pause();
                }
                else {
                    player.play();
                }
                updatePausePlay();
                // Showing again after a toggle restarts the 3 second fade timer.
                show(3000);
            }
        });

        totalTimeView = controllerView.findViewById(AppResources.Ids.time);
        currentTimeView = controllerView.findViewById(AppResources.Ids.time_current);
        formatBuilder = new StringBuilder();
        // formatter appends to formatBuilder, which stringForTime clears before each use.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

    }


    public void setBandWidthVisible(boolean visible)
    {
        bandwidthView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }



    public void setBandwidthOption(boolean hd, String label, String text, OnClickListener listener)
    {
        if(bandwidthView != null) {
            // The label rides on the view as its tag so a shared click listener can tell options
            // apart; hd text is opaque white, otherwise white with alpha 0x4d.
            bandwidthView.setTag(label);
            bandwidthView.setOnClickListener(listener);

            bandwidthText.setText(text);

            if (hd) {
                bandwidthText.setTextColor(0xffffffff);
                bandwidthText.setBackgroundResource(AppResources.Drawables.btn_quality_high);
            } else {
                bandwidthText.setTextColor(0x4dffffff);
                bandwidthText.setBackgroundResource(AppResources.Drawables.btn_quality_low);
            }
        }
    }




    public void setPlayer(PlayerController player)
    {
        this.player = player;
    }




    /**
     *
     * @param timeout 0 means shown forever
     */
    public void show(long timeout) {
        isShowing = true;
        controllerView.setVisibility(View.VISIBLE);
        
        if(pauseButton != null) pauseButton.requestFocus();
        // Each call starts a progress refresh right away, which restarts the repeating update if
        // it had stopped.
        handler.sendEmptyMessage(SHOW_PROGRESS);
        
        if(stateListener != null) stateListener.onVisibilityChanged(true);
        
        if (timeout != 0) {
            // Removing the pending fade first means only the latest timeout counts.
            handler.removeMessages(FADE_OUT);
            Message msg = handler.obtainMessage(FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
    }


    public void hide() {
        // The guard keeps repeated hides from notifying the listener twice.
        if(!isShowing) return;

        try {
        	if(stateListener != null) stateListener.onVisibilityChanged(false);
        	
            // Removing SHOW_PROGRESS ends the refresh loop; an IllegalArgumentException from this
            // block is ignored and the bar is still marked hidden.
            handler.removeMessages(SHOW_PROGRESS);
            controllerView.setVisibility(View.GONE);
        } catch (IllegalArgumentException ex) {

        }
        isShowing = false;
    }

    public void updatePausePlay() {
        if (player.isPlaying()) {
            pauseButton.setImageResource(AppResources.Drawables.ico_movie_pause);
        }
        else {
            pauseButton.setImageResource(AppResources.Drawables.ico_movie_play);
        }
    }

    private long updateProgress() {
        if (player == null || isDragging) {
            // Returning 0 while dragging leaves the thumb where the user holds it.
            return 0;
        }

        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (progressBar != null) {
            if (duration > 0) {
                // Example: 30000 ms into 120000 ms gives 250; a buffered 40 percent becomes 400 on
                // the same 0 to 1000 scale.
                long pos = 1000L * position / duration;
                progressBar.setProgress((int)pos);
            }
            int percent = player.getBufferedPercentage();
            progressBar.setSecondaryProgress(percent * 10);
        }

        updatePausePlay();


        if (totalTimeView != null)
            totalTimeView.setText(stringForTime(duration));
        if (currentTimeView != null)
            currentTimeView.setText(stringForTime(position));

        return position;
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            // An hour-long timeout keeps the bar up during the drag, and removing SHOW_PROGRESS
            // stops refreshes from moving the thumb.
            show(3600000);
            isDragging = true;
            handler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            if(player == null) return;
            
            long duration = player.getDuration();
            // Seeks on every user move, e.g. progress 250 of a 120000 ms duration seeks to 30000
            // ms.
            long newposition = (duration * progress) / 1000L;
            player.seekTo( (int) newposition);
            if (currentTimeView != null)
                currentTimeView.setText(stringForTime((int) newposition));
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Dragging must be cleared first, since updateProgress does nothing while it is set.
            isDragging = false;
            updateProgress();
            show(3000);

            // Ensure that progress is properly updated in the future.
            handler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };


    /**
     * Example: 3725000 ms is 3725 s, printed 1:02:05; 65000 ms prints 01:05 with no hours field.
     */
    private String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

}
