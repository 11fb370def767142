/*
 * Checks whether a device can play video and forwards player requests to a PlayerController. init
 * creates the singleton, reusing any earlier one. It then builds and initialises a new controller
 * and stores the VideoListLoader whose listener goes with every attach; getInstance throws until
 * init has run. A suspended flag makes attachPlayer do nothing and tryAttachPlayer return false,
 * and currentKey records the VideoKey last left active. VideoKey identifies a video by its url's
 * hash and moves between activities as a Parcelable.
 */
package com.peldatia.android.urlmedialoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.urlmedialoader.player.PlaybackListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class VideoLoader
{
	private static final String[] unsupportedModels = {
			"Xiaomi 2013022"
	};

	private static final String[] noModels = {
	};

	/**
	 * Joins manufacturer and model with a space and reports unsupported when that text contains
	 * any listed entry; an empty list lets every device pass.
	 */
	public static boolean isUnsupportedDevice()
	{
		String varName = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;

		boolean unsupported = false;

		if (unsupportedModels != null && unsupportedModels.length > 0)
		{
			for (String prefix : unsupportedModels)
			{
				if (varName.contains(prefix))
				{
					unsupported = true;
					break;
				}
			}
		}
		return unsupported;
	}

	public static boolean supportsJellyBean()
	{
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean isLollipopOrLater()
	{
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * Playback needs API 16 or later and a device not on the list.
	 */
	public static boolean isPlayerSupported()
	{
		return !isUnsupportedDevice() && supportsJellyBean();
	}

	private AtomicBoolean initialized = new AtomicBoolean(false);
	private PlayerController playerManager;
	private static VideoLoader instance;
	private AtomicReference<VideoKey> currentKey = new AtomicReference<VideoKey>();
	private AtomicBoolean suspended = new AtomicBoolean(false);
	private boolean audioEnabled = true;
	private boolean videoEnabled = true;
	private HashMap<String, WeakReference<Bitmap>> bitmapCache = new HashMap<String, WeakReference<Bitmap>>();

	/**
	 * Throws until init has run once.
	 */
	public static VideoLoader getInstance()
	{
		if (instance == null)
		{
			throw new IllegalStateException("VideoLoader need to initModule");
		}
		return instance;
	}

	/**
	 * A second call keeps the singleton but replaces the controller with a freshly initialised one
	 * and swaps in the new VideoListLoader.
	 */
	public static void init(Context context, VideoListLoader listener)
	{
		if (instance == null)
		{
			instance = new VideoLoader();
		}
		instance.initialized.set(true);
		instance.playerManager = new PlayerController();
		instance.playerManager.initialize(context);
		instance.listener = listener;
	}

	public boolean isReady()
	{
		return playerManager.isBusy();
	}

	/**
	 * Matches the key's hash against the controller's current item.
	 */
	public boolean isCached(VideoKey key)
	{
		return playerManager.isCurrentItem(key.getHash());
	}

	public void detachActivity(Class activityClass)
	{
		playerManager.releaseFor(activityClass);
	}

	public void suspend()
	{
		suspended.set(true);
	}

	public void resume()
	{
		suspended.set(false);
	}

	public void clearCurrentKey()
	{
		currentKey.set(null);
	}

	/**
	 * key must not be null, since equals is called on it; an equal key leaves the stored reference
	 * as it is.
	 */
	public void setCurrentKey(VideoKey key)
	{
		if (key.equals(currentKey.get()))
			return;
		currentKey.set(key);
	}

	/**
	 * With no current key nothing counts as active; otherwise any key with a different hash does.
	 */
	public boolean isOtherKeyActive(VideoKey key)
	{

		if (currentKey.get() == null)
			return false;
		return !key.equals(currentKey.get());
	}

	/**
	 * Describes one playable url. resolvedPath stays null until set, and hasResolvedPath is false
	 * for null or empty.
	 */
	public static class MediaSource
	{
		boolean cacheable = false;
		String url;
		String title;
		String resolvedPath;

		public MediaSource(String url, String title, boolean cacheable)
		{

			this.url = url;
			this.title = title;
			this.cacheable = cacheable;
		}

		public String getUrl()
		{
			return url;
		}


		public boolean isCacheable()
		{
			return cacheable;
		}

		public String getOriginalUrl()
		{
			return url;
		}

		public void setResolvedPath(String resolvedPath)
		{
			this.resolvedPath = resolvedPath;
		}

		public boolean hasResolvedPath()
		{
			return resolvedPath != null && (!resolvedPath.isEmpty());
		}
	}

	/**
	 * Identity is the url's String.hashCode: equals compares only hashes, so two urls with the
	 * same hash count as the same video.
	 */
	public static class VideoKey implements Parcelable
	{
		private String url;
		private int hash;
		private String[] urls;

		/**
		 * url must not be null, since its hashCode is taken.
		 */
		public VideoKey(String url)
		{
			this.url = url;
			this.hash = url.hashCode();
			urls = new String[]{url};
		}

		public String getUrl()
		{
			return url;
		}

		public int getHash()
		{
			return hash;
		}

		public String[] getUrls()
		{
			return urls;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			// Writes url, hash, the array length and then the array. The Parcel constructor reads
			// in this order and needs the length to size the array for readStringArray.
			dest.writeString(this.url);
			dest.writeInt(this.hash);
			dest.writeInt(urls.length);
			dest.writeStringArray(this.urls);
		}

		public static final Parcelable.Creator<VideoKey> CREATOR = new Parcelable.Creator<VideoKey>()
		{
			@Override
			public VideoKey createFromParcel(Parcel source)
			{
				return new VideoKey(source);
			}

			@Override
			public VideoKey[] newArray(int size)
			{
				return new VideoKey[size];
			}
		};

		protected VideoKey(Parcel in)
		{
			int endurlsLength;
			this.url = in.readString();
			this.hash = in.readInt();
			endurlsLength = in.readInt();
			this.urls = new String[endurlsLength];
			in.readStringArray(this.urls);
		}

		@Override
		public boolean equals(Object obj)
		{
			if (!(obj instanceof VideoKey))
			{
				return false;
			}
			return (this.hash == ((VideoKey) obj).getHash());
		}
	}

	/**
	 * Set by init; its listener is handed to the controller on each attach.
	 */
	private VideoListLoader listener; // bridge to internal logic

	/**
	 * Ignored while suspended; otherwise the controller gets the activity class, the key, the
	 * loader's listener and the view to report to.
	 */
	public void attachPlayer(Class activityClass, VideoKey videoKey, PlaybackListener vLoaderView)
	{
		if (suspended.get())
		{
			return;
		}
		playerManager.tryPlay(activityClass, videoKey, listener.getListener(), vLoaderView);
	}

	/**
	 * Like attachPlayer but only prepares, and returns false while suspended.
	 */
	public boolean tryAttachPlayer(Class activityClass, VideoKey videoKey, PlaybackListener vLoaderView)
	{
		if (!suspended.get())
		{
			return playerManager.tryPrepare(activityClass, videoKey, listener.getListener(), vLoaderView);
		}
		return false;
	}

	/**
	 * Registers the view as the receiver of playback events for this key in the controller's
	 * registry.
	 */
	public void setCallbackFor(VideoKey videoKey, PlaybackListener listener)
	{
		playerManager.registry.bindFrame(videoKey, listener);
	}

	public boolean hasActivePlayer()
	{
		return playerManager.isYoutubeReady();
	}

}
