/*
 * Shares one ExoPlayerWrapper among many list frames and also drives GIF and YouTube items, with
 * every item keyed by the hash of its VideoKey. PlayerRegistry holds weak references to the
 * frames, the last player state per key, and one VideoItem per key. tryPlay and tryPrepare let one
 * caller class claim the controller through requestedClass, bind the frame, and then either handle
 * a GIF or YouTube item directly or hand an ExoPlayer item to prepareItem. prepareItem fetches
 * stale sources on a single background thread and then calls startPlayback on the main thread.
 * Player callbacks into onStateChanged attach the frame when the player is ready, record the
 * playing key and forward each state to the frame 300 ms later. The busy flag and currentItem keep
 * prepares from overlapping, and stopCurrentPlayer clears both and gives up audio focus.
 */
package com.peldatia.android.urlmedialoader;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.View;

import com.peldatia.android.urlmedialoader.player.MediaSourceProvider;
import com.peldatia.android.urlmedialoader.player.PlaybackListener;
import com.peldatia.android.urlmedialoader.player.PlayerFrame;
import com.peldatia.android.urlmedialoader.player.VideoPlayerListener;
import com.peldatia.android.urlmedialoader.player.exoplayer.ExoPlayerWrapper;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;
import com.peldatia.android.urlmedialoader.utils.StorageType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

class PlayerController implements MediaSourceProvider, VideoPlayerListener, YoutubePlayerHolder.FullscreenListener {

    static Logger logger = Logger.getLogger("PlayerController");

    private AudioManager audioManager;
    private ConnectivityManager cm;
    /**
     * Created in initialize, which must run before any other method here, since nearly all of them
     * read the registry.
     */
    PlayerRegistry registry;
    private ExoPlayerWrapper playerView;
    /**
     * The caller class that owns the controller. A call from any other class is refused until
     * releaseFor clears this field.
     */
    AtomicReference<Class> requestedClass = new AtomicReference<>();
    /**
     * Claimed with compareAndSet(false, true) while a prepare is in flight, and cleared once
     * playback starts, fails or is stopped.
     */
    private AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Has a single thread, so source fetches run one at a time in the order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Serializes the release of the shared player and the saving of the outgoing item's position
     * between prepareItem and stopCurrentPlayer.
     */
    private Object lock = new Object();
    private File videoDir = null;
    /**
     * True while this controller has requested audio focus for audible playback, so that focus is
     * given up only once.
     */
    private AtomicBoolean audioFocusHeld = new AtomicBoolean(false);

    public void initialize(Context context) {

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        registry = new PlayerRegistry();
        videoDir = StorageType.VIDEO.getDirectory(context);
        // The controller is passed both as the MediaSourceProvider and as the listener, so getUri,
        // getCacheKey and onStateChanged below serve this player.
        playerView = new ExoPlayerWrapper(context, this, this);
    }

    /**
     * ExoPlayer items are refused when this returns false. Only the Wi-Fi network is checked.
     */
    private boolean isWifiAvailable() {
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return netInfo.isAvailable();
    }

    public boolean isBusy()
    {
        // Also counts as busy while an item is current, not only while a prepare is pending.
        return currentItem!=null||busy.get();
    }

    public boolean isCurrentItem(int keyId) {
        return currentItem != null && currentItem.getKeyId() == keyId;
    }

    /**
     * Three maps, all keyed by the VideoKey hash. Frames are held weakly so the views are not kept
     * alive, and getFrame returns null once a view has been collected.
     */
    static class PlayerRegistry {
        private SparseArray<WeakReference<PlaybackListener>> frames = new SparseArray<>();
        private SparseIntArray states = new SparseIntArray();
        private SparseArray<VideoItem> items = new SparseArray<VideoItem>();

        private PlaybackListener getFrame(int key) {
            WeakReference<PlaybackListener> ref = frames.get(key);
            return ref != null ? ref.get() : null;
        }

        /**
         * Returns a position for removeAt, not a key. A collected reference never matches a
         * non-null frame.
         */
        private int indexOfFrame(PlaybackListener frame) {
            for (int i = 0; i < frames.size(); i++) {
                int k = frames.keyAt(i);
                WeakReference<PlaybackListener> ref = frames.get(k);
                if (ref != null && ref.get() == frame)
                    return i;
            }
            return -1;
        }

        /**
         * Binds a frame to only one key: its old binding is removed first, so a recycled view gets
         * no callbacks for its previous key. The VideoItem is created only once per hash and then
         * reused, so its position and finished flag survive rebinding. tryPlay and tryPrepare look
         * up the item before they call this method, so the item must already exist from an earlier
         * bind.
         */
        public void bindFrame(VideoLoader.VideoKey key, PlaybackListener frame) {
            logger.log(Level.INFO, "bindSurfaceView " + key.getHash() + " " + frame);
            if (frame == null)
                return;
            int index = indexOfFrame(frame);
            if (index >= 0)
                frames.removeAt(index);

            int hash = key.getHash();
            frames.remove(hash);
            frames.put(hash, new WeakReference<>(frame));
            if (items.indexOfKey(hash) < 0) {
                VideoItem videoItem = new VideoItem(key);
                items.put(hash, videoItem);
            }

        }


    }

    /**
     * Mutes on any loss of focus while audible playback runs, and unmutes on regaining focus only
     * if that loss caused the mute; focusLost makes sure of this. The frame's mute icon is then
     * set to the value of mute, which stays true unless the gain branch restores sound.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        AtomicBoolean focusLost = new AtomicBoolean(false);

        @Override
        public void onAudioFocusChange(int focusChange) {

            if (playerView == null)
                return;

            boolean mute = true;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // muted holds the value passed to the last startPlayback.
                    if (playerView.isPlaying() && !muted) {

                        audioFocusHeld.set(false);
                        focusLost.set(true);
                        playerView.setMuted(true);
                    }
                    break;

                case AudioManager.AUDIOFOCUS_GAIN:

                    if (playerView.isPlaying())
                        if (focusLost.compareAndSet(true, false)) {

                            // toggleMute returns the new mute state, so false here means sound is
                            // back on.
                            mute = playerView.toggleMute();
                            if (!mute)
                                audioFocusHeld.set(true);
                        }
                    break;

            }

            if (currentItem != null && registry.frames != null
                    ) {

                int keyId = currentItem.getKeyId();
                WeakReference<PlaybackListener> ref = registry.frames.get(keyId);
                if (ref != null) {
                    PlaybackListener playerFrame = ref.get();
                    if (playerFrame instanceof PlayerFrame)
                        ((PlayerFrame) playerFrame).setMute(mute);
                }
            }
        }
    };

    /**
     * Returns true when the request is accepted or the item is already playing, and false when it
     * is refused. Unlike tryPrepare, the failure paths here leave the requestedClass claim in
     * place, so releaseFor is needed to free it.
     */
    boolean tryPlay(Class clz, VideoLoader.VideoKey key, VideoListLoader.VideoListCallback callback, PlaybackListener playbackListener) {

        if (requestedClass.get() != null && !requestedClass.get().equals(clz))
            return false;

        requestedClass.set(clz);

        if (registry.items == null || registry.items.size() == 0) {
            return false;
        }

        int hash = key.getHash();

        VideoItem next = registry.items.get(hash);
        if (next == null) {
            return false;
        }

        // A finished item starts again from position 0.
        if(next.isFinished())
        {
            next.setPosition(0);
            next.setFinished(false);
        }

        registry.bindFrame(key, playbackListener);
        next.setBandwidthVisible(true);
        if (playbackListener instanceof PlayerFrame) {

            if (!VideoLoader.isPlayerSupported()) {
                return false;
            }

            if (!isWifiAvailable()) {
                return false;
            }

            // Taken when the key is already current or another prepare holds busy. In that case
            // playback restarts only when the current item is playing on a surface other than this
            // frame's. For example, a recycled row with a new surface has its position saved by
            // stopCurrentPlayer and then resumed.
            if ((currentItem != null && currentItem.getKeyId() == key.getHash()) || !busy.compareAndSet(false, true)) {
                if (currentItem != null && currentItem.getKeyId() == hash && playerView != null && playerView.isPlaying()) {
                    Surface surface = playerView.getSurface();
                    if (surface != null && playbackListener instanceof PlayerFrame && surface != ((PlayerFrame) playbackListener).getSurface()) {
                        stopCurrentPlayer();
                        prepareItem(next, false, next.isFinished(), callback);

                    }
                }
                return true;
            } else {

                // Gives back the busy flag that was claimed just above.
                if (playerView == null) {
                    busy.set(false);
                    return false;
                }

                // Picks a resolved source before the prepare, so that a valid cached item can
                // start without a fetch.
                next.selectSource();

                prepareItem(next, false, next.isFinished(), callback);

            }

        } else {

            // A GIF item does not use the player. It only becomes the current item and tells its
            // frame it is playing. Busy is held briefly so two calls cannot both switch the item.
            if (playbackListener != null && next.getKind() == 4) {
                if ((currentItem == null || currentItem.getKeyId() != hash) && busy.compareAndSet(false, true)) {
                    stopCurrentPlayer();

                    currentItem = next;
                    busy.set(false);
                    playbackListener.onPlaying();
                }

                return true;
            }
            else if (playbackListener instanceof YoutubePlayerHolder&&next.getKind()==5) {

                // Busy is only tested and is released at once. The holder loads the URL itself and
                // reports fullscreen changes to onFullscreenChanged.
                if (!busy.compareAndSet(false, true)) {

                    return false;
                }

                busy.set(false);

                YoutubePlayerHolder youtubePlayerHolder = (YoutubePlayerHolder) playbackListener;
                youtubePlayerHolder.loadUrl(key.getUrl());
                youtubePlayerHolder.setListener(this);
                currentItem=next;
                return true;
            } else
                return false;



        }

        // Reached after the ExoPlayer branch has started or restarted a prepare.
        return true;
    }

    /**
     * Works like tryPlay, but starts the player muted and never resets the position. The refusal
     * paths that check the item clear requestedClass, so a failed prepare does not keep ownership.
     */
    boolean tryPrepare(Class clz, VideoLoader.VideoKey key, VideoListLoader.VideoListCallback callback, PlaybackListener playbackListener) {

        if (requestedClass.get() != null && !requestedClass.get().equals(clz))
            return false;

        requestedClass.set(clz);

        if (registry.items == null || registry.items.size() == 0) {
            requestedClass.set(null);
            return false;
        }

        int hash = key.getHash();
        VideoItem next = registry.items.get(hash);
        if (next == null) {
            requestedClass.set(null);
            return false;
        }

        if(next.isFinished())
        {
            //현재 종료됨. 이럴경우 currentItem은 null이 되어 재생안됨
            requestedClass.set(null);
            return true;
        }

        registry.bindFrame(key, playbackListener);
        next.setBandwidthVisible(true);
        if (playbackListener instanceof PlayerFrame) {

            if (!VideoLoader.isPlayerSupported()) {

                return false;
            }

            if (!isWifiAvailable()) {

                return false;
            }

            // The PlayerFrame path always returns from within this block, because finished items
            // have already returned above.
            if (!next.isFinished()) {

                if ((currentItem != null && currentItem.getKeyId() == key.getHash()) || !busy.compareAndSet(false, true)) {
                    if (currentItem != null && currentItem.getKeyId() == hash && playerView != null && playerView.isPlaying()) {
                        Surface surface = playerView.getSurface();
                        if (surface != null && playbackListener instanceof PlayerFrame && surface != ((PlayerFrame) playbackListener).getSurface()) {
                            stopCurrentPlayer();

                            // Muted is true and resetPos is false, so a preview resumes silently
                            // from the stored position.
                            prepareItem(next, true, false, callback);

                        }
                    }
                } else {

                    if (playerView == null) {
                        busy.set(false);
                        return false;
                    }

                    next.selectSource();

                    prepareItem(next, true, false, callback);
                }


                return true;
            }

        } else {

            if (playbackListener != null && next.getKind() == 4) {
                if ((currentItem == null || currentItem.getKeyId() != hash) && busy.compareAndSet(false, true)) {
                    stopCurrentPlayer();

                    currentItem = next;
                    busy.set(false);
                    playbackListener.onPlaying();
                }

                return true;
            } else if (playbackListener != null && next.getKind() == 5) {
                // For a YouTube item, true is returned only when that item is already current.
                // Nothing is loaded here.
                if (currentItem != null && currentItem.getKeyId() == hash && busy.compareAndSet(false, true)) {

                    busy.set(false);
                    requestedClass.set(null);
                    return true;
                }
            }
        }

        // Reached when the listener matches no handled kind, or when a YouTube item is not
        // current.
        requestedClass.set(null);
        return false;
    }

    private boolean prepareItem(VideoItem item, boolean muted, boolean resetPos, VideoListLoader.VideoListCallback callback) {
        // Releases the shared player and stores the outgoing item's position under the lock. The
        // outgoing frame is paused and detached on the main thread, because these are view calls.
        synchronized (lock) {
            long duration = playerView.getDuration();
            long position = playerView.release();
            if (currentItem != null) {

                currentItem.setPosition(position);
                final int keyId = currentItem.getKeyId();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PlaybackListener playbackListener = registry.getFrame(keyId);
                        if (playbackListener != null) {
                            playbackListener.onPaused();
                        }

                        if (playbackListener instanceof PlayerFrame)
                            ((PlayerFrame) playbackListener).setPlayerController(null);
                    }
                });
            }

        }

        final int id = item.getKeyId();
        final VideoItem cached = registry.items.get(id);
        // SparseIntArray returns 0 for a key with no recorded state.
        final int state = registry.states.get(id);
        // When no item exists for the key, or its last reported state is 5 or 6, the player is
        // reset, busy is released and nothing starts.
        if (cached == null || state == 5 || state == 6) {
            if (playerView != null) {
                playerView.reset();
                playerView.release();
            }
            busy.set(false);
            return false;
        }

        // Sources older than one hour, or sources with no resolved path, are fetched again. The
        // frame shows loading until startPlayback or the failure branch runs.
        if (!cached.isFetchValid()) {
            PlaybackListener frame = registry.getFrame(id);
            if (frame instanceof PlayerFrame) {
                ((PlayerFrame) frame).showLoading();
            }

            logger.log(Level.INFO, "step1_prepareNext : requestCallback");
            final String[] urls = item.key.getUrls();

            // fetchVideos runs on the executor thread. Its sources are appended to those already
            // held, the fetch time is stamped, and the best source is chosen before startPlayback
            // is posted back to the main thread.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    List<VideoLoader.MediaSource> videos = callback.fetchVideos(urls);
                    if (videos != null) {
                        for (VideoLoader.MediaSource video : videos) {
                            cached.addSource(video);
                        }

                        cached.setFetchTime(System.currentTimeMillis());
                        cached.selectSource();

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startPlayback(cached, muted, resetPos);
                            }
                        });
                    } else {
                        // fetch failed: release the busy flag and detach the frame
                        busy.set(false);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                PlaybackListener playbackListener = registry.getFrame(id);
                                if (playbackListener != null) {
                                    playbackListener.onPaused();
                                }

                                if (playbackListener instanceof PlayerFrame) {
                                    ((PlayerFrame) playbackListener).setPlayerController(null);
                                }
                            }
                        });
                    }
                }
            });

            // Returns true before playback starts. Busy stays set until startPlayback or the
            // failure branch clears it.
            return true;
        }

        startPlayback(cached, muted, resetPos);

        return true;
    }

    private void startPlayback(VideoItem cached, boolean muted, boolean resetPos) {

        // getUri and getCacheKey read currentItem, so it is set before the player prepares.
        currentItem = cached;
        busy.set(false);

        if (resetPos)
            currentItem.setPosition(0);
        logger.log(Level.INFO, "step2_prepareVideo : preparePlayer");
        // Starts from the saved position of the item, or from 0 when resetPos cleared it just
        // above.
        playerView.prepare(currentItem.getPosition(), false);
        playerView.setMuted(muted);
        // Audio focus is requested only for audible playback, and only as a transient gain.
        if (!muted) {

            audioFocusHeld.set(true);
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }

        this.muted = muted;
    }

    /**
     * True when the current key differs from playingIndex. A ready state that arrives again for
     * the item already playing therefore does not attach the frame twice. With no current item,
     * the player is released as a side effect.
     */
    private boolean needsVideoAttach() {

        if (currentItem == null) {
            if (playerView != null) {
                playerView.release();
            }
            logger.log(Level.INFO, "videoAttachFail : currentPlayingItem is null");
            return false;
        }

        int key = currentItem.getKeyId();
        return playingIndex != key;

    }

    /**
     * Connects the ready player to the current item's frame: the source dialog, the player
     * controller, the mute button and finally the surface. When no PlayerFrame is bound, playback
     * is stopped instead.
     */
    private void attachVideo() {
        if (currentItem == null) {
            if (playerView != null) {
                playerView.release();
            }
            return;
        }

        int key = currentItem.getKeyId();
        PlaybackListener playbackListener = registry.getFrame(key);
        logger.log(Level.INFO, "step3_videoAttach " + key + " " + playbackListener);
        if (playbackListener instanceof PlayerFrame) {
            PlayerFrame playerFrame = (PlayerFrame) playbackListener;
            playerFrame.setDuringBandwidthChange(false);
            playerFrame.setBandWidthVisible(currentItem.isBandwidthVisible());
            // A click whose view tag matches the original URL moves to the next source. It saves
            // the current position and restarts playback from there with the same mute state.
            playerFrame.showDialog(currentItem.source.isCacheable(), currentItem.source.getOriginalUrl(), currentItem.source.getUrl(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String url = (String) v.getTag();
                    if (currentItem == null) {


                        return;
                    }
                    if (url == currentItem.source.getOriginalUrl()) {

                        currentItem.nextSource();
                        // When the next source has no resolved path, or the fetch is older than
                        // one hour, the switch is dropped and playback goes on unchanged.
                        if (!currentItem.isFetchValid()) {
                            logger.log(Level.INFO, "setBandWidth::Not AvailableBandwidth on [%s]", currentItem.key);
                            return;
                        }

                        int key = currentItem.getKeyId();
                        PlaybackListener playbackL = registry.getFrame(key);
                        if (playbackL instanceof PlaybackListener) {
                            ((PlayerFrame) playbackL).setDuringBandwidthChange(true);
                            if (playerView != null) {
                                long position = playerView.release();
                                if (currentItem != null)
                                    currentItem.setPosition(position);
                            }
                        }
                        startPlayback(currentItem, muted, false);
                    }
                }
            });
            playerFrame.setDuringBandwidthChange(false);
            playerFrame.setPlayerController(playerView);
            // Keeps audio focus in step with the mute button. Muting gives focus up if it was
            // held, and unmuting requests it again.
            playerFrame.setMuteClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean newMute = playerView.toggleMute();

                    if (audioManager != null) {
                        if (newMute) {
                            if (audioFocusHeld.get()) {
                                audioFocusHeld.set(false);
                                audioManager.abandonAudioFocus(audioFocusListener);
                            }
                        } else {
                            audioFocusHeld.set(true);
                            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                        }
                    }

                    if (currentItem != null && registry.frames != null) {
                        int keyId = currentItem.getKeyId();

                        PlaybackListener frame = registry.getFrame(keyId);
                        if (frame instanceof PlayerFrame) {
                            ((PlayerFrame) frame).setMute(newMute);
                        }

                    }
                }
            });

            // The frame starts out showing muted, whatever state the player is in.
            playerFrame.setMute(true);
            playerFrame.setSurfaceView(playerView);

        } else {
            stopCurrentPlayer();
        }
    }

    /**
     * A call from a class other than the owner is ignored. A YouTube item is cleared only when its
     * holder reports a successful release; otherwise the item stays current and the claim remains.
     */
    public void releaseFor(Class clz) {
        if (requestedClass.get() != null && !requestedClass.get().equals(clz))
            return;

        if (currentItem != null && currentItem.getKind() == 5) {
            PlaybackListener playbackListener = registry.getFrame(currentItem.getKeyId());
            if (playbackListener instanceof YoutubePlayerHolder) {
                YoutubePlayerHolder player = (YoutubePlayerHolder) playbackListener;
                if (player.release()) {
                    player.setListener(null);
                    stopCurrentPlayer();
                    requestedClass.set(null);
                }
            } else {
                stopCurrentPlayer();
                requestedClass.set(null);
            }
        }
        else {
            stopCurrentPlayer();

            requestedClass.set(null);
        }
    }

    /**
     * Guards against reentry, for example when a frame's onPaused leads back into a stop. A
     * concurrent call skips the body but still gives up audio focus.
     */
    private AtomicBoolean stopping = new AtomicBoolean(false);
    private boolean muted = true;

    void stopCurrentPlayer() {

        if (stopping.compareAndSet(false, true)) {
            synchronized (lock) {
                logger.log(Level.INFO, "stopCurrentPlayer");
                if (currentItem != null) {
                    PlaybackListener playbackListener = registry.getFrame(currentItem.getKeyId());
                    // Any Throwable from the release or the frame calls still pauses the frame,
                    // and the state below is cleared either way.
                    try {
                        if (playbackListener instanceof PlayerFrame && VideoLoader.isPlayerSupported()) {

                            if (playerView != null) {
                                long duration = playerView.getDuration();
                                long position = playerView.release();

                                currentItem.setPosition(position);
                                currentItem.setBandwidthVisible(false);
                                ((PlayerFrame) playbackListener).setShowAutoHide(false);
                                ((PlayerFrame) playbackListener).setDuringBandwidthChange(false);
                                playbackListener.onPaused();
                            }

                        } else {
                            if (playbackListener != null)
                                playbackListener.onPaused();
                        }
                    } catch (Throwable throwable) {

                        if (playbackListener != null)
                            playbackListener.onPaused();
                    }
                }

                // Clearing currentItem and busy lets the next tryPlay or tryPrepare claim the
                // player.
                currentItem = null;
                busy.set(false);
                stopping.set(false);
            }
        }

        // Sits outside the stopping guard, so focus is given up even when another stop is already
        // running.
        if (audioManager != null && audioFocusHeld.get()) {

            audioFocusHeld.set(false);
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    private VideoItem currentItem;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The key of the item that last reached state 11, or 0 when none has. needsVideoAttach reads
     * it.
     */
    private int playingIndex;

    @Override
    public void onStateUpdate(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onStateChanged(int state) {
        // Taken before the state-4 branch clears currentItem, so the end state is still recorded
        // and sent to the frame under the finished key.
        int key = currentItem == null ? 0 : currentItem.getKeyId();
        switch (state) {
            case 10:
                // The log labels state 10 as ready: the frame is attached at this point unless it
                // already is.
                if (needsVideoAttach()) {
                    attachVideo();
                }
                logger.log(Level.INFO, "onStateChanged : " + key + ":STATE_READY");
                break;
            case 11:
                playingIndex = key;
                logger.log(Level.INFO, "onStateChanged : " + key + ":STATE_PLAY");
                break;
            case 1:
            case 2:
                playingIndex = 0;
                logger.log(Level.INFO, "onStateChanged : " + key + ":" + state);
                break;
            // The log labels state 4 as the end. The item is marked finished, so a later tryPlay
            // restarts it from 0 and a later tryPrepare skips it.
            case 4:
                if (currentItem != null) {
                    currentItem.setFinished(true);
                    currentItem = null;

                    playingIndex = 0;
                }

                if (audioManager != null && audioFocusHeld.get()) {

                    audioFocusHeld.set(false);
                    audioManager.abandonAudioFocus(audioFocusListener);
                }

                logger.log(Level.INFO, "onStateChanged : " + key + ":STATE_END");
                break;
        }
        // The state is stored per key and read back when the delayed task runs. Changes within the
        // 300 ms delay therefore each deliver the latest state, and the frame is looked up at run
        // time.
        registry.states.put(key, state);
        final int keyId = key;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final int threadlocalState = registry.states.get(keyId);
                PlaybackListener playbackListener = registry.getFrame(keyId);

                if (playbackListener != null) {
                    playbackListener.onStateChanged(threadlocalState);
                    logger.log(Level.INFO, "postDelayed::onStateChanged : " + keyId + ":" + threadlocalState);
                }
            }
        }, 300);
    }

    @Override
    public void onPlaybackError(Exception e) {
        logger.log(Level.INFO, "onError : videostoped");

        // Any player error stops the current item and clears busy, so the next request can start.
        stopCurrentPlayer();
    }

    @Override
    public void onEnded() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {
        if (currentItem == null) {
            logger.log(Level.INFO, "onVideoSizeChanged : currentPlayingItem is null");
            return;
        }

        logger.log(Level.INFO, "step4_onVideoSizeChanged");
        int key = currentItem.getKeyId();
        PlaybackListener playbackListener = registry.getFrame(key);
        if (playbackListener != null) {
            playbackListener.onVideoSizeChanged(width, height, unAppliedRotationDegrees, pixelWidthHeightRatio);
        }
    }


    @Override
    public Uri getUri() {
        if (currentItem == null)
            return null;

        if (currentItem != null && currentItem.getName() != null && !currentItem.getName().isEmpty())
            return Uri.parse(currentItem.getName());
        return null;
    }

    @Override
    public String getCacheKey() {
        if (currentItem == null)
            return "";
        return currentItem.getUrl();
    }

    @Override
    public File getCacheDir() {
        return videoDir;
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {

        // Leaving fullscreen ends playback of the current item.
        if (!fullscreen) {
            stopCurrentPlayer();
        }
    }

    /**
     * Returns the result of exitFullscreen on the YouTube holder bound to the current key, and
     * false when no holder is bound.
     */
    public boolean isYoutubeReady() {

        if (currentItem != null) {
            int key = currentItem.key.getHash();
            VideoItem item = registry.items.get(key);
            if (item == null) {
                return false;
            }
            PlaybackListener playbackListener = registry.getFrame(key);
            if (playbackListener instanceof YoutubePlayerHolder) {
                return ((YoutubePlayerHolder) playbackListener).exitFullscreen();
            }
        }
        return false;
    }
}
