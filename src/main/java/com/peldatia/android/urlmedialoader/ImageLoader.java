/*
 * Wraps Glide 3 so callers can hand a url string and an ImageSize to an ImageView and get a sized,
 * cached, optionally shaped image. init stores a UrlResolver in a lazily created singleton. Every
 * request that fetches by url first passes the url and size through that resolver, so init has to
 * run before those calls. loadRounded reads the scheme with UriScheme and sends file and http
 * paths to loadInternal, drawable ids to loadResource and video paths to loadFile; the other load
 * overloads fill in defaults and end there. The Transform and GifTransform enums turn a choice
 * into a Glide Transformation, and ImageSize entries given 0 take maxTextureSize, read once from
 * EGL when the class loads.
 */
package com.peldatia.android.urlmedialoader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.peldatia.android.urlmedialoader.glidewrapper.cornerradius.CornerRadiusDrawable;
import com.peldatia.android.urlmedialoader.glidewrapper.cornerradius.CornerRadiusDrawableDecoder;
import com.peldatia.android.urlmedialoader.glidewrapper.cornerradius.CornerRadiusEncoder;
import com.peldatia.android.urlmedialoader.glidewrapper.cornerradius.CornerRadiusResourceCacheDecoder;
import com.peldatia.android.urlmedialoader.glidewrapper.drawable.DrawableResourceDecoder;
import com.peldatia.android.urlmedialoader.glidewrapper.gif.GifResourceDecoder;
import com.peldatia.android.urlmedialoader.glidewrapper.transform.CircleTransform;
import com.peldatia.android.urlmedialoader.glidewrapper.transform.GifCircleTransform;
import com.peldatia.android.urlmedialoader.glidewrapper.transform.GifRoundedTransform;
import com.peldatia.android.urlmedialoader.glidewrapper.transform.ResizeTransform;
import com.peldatia.android.urlmedialoader.view.NinePatchImageView;

import java.io.File;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Glide 연동해서 쓰는 loader
 */

public class ImageLoader
{
	/**
	 * Largest EGL_MAX_PBUFFER_WIDTH among the display's configs, or 2048 when the query throws
	 * before finding one. It is the pixel size of every ImageSize entry given 0 and the limit
	 * passed to the RESIZE transformation.
	 */
	public static final int maxTextureSize = computeMaxTextureSize();

	/**
	 * Creates the one ImageLoader on the first getInstance call and returns that same object
	 * afterwards; its only field is urlResolver.
	 */
	private static class Holder
	{
		private static ImageLoader instance;

		public static ImageLoader getInstance()
		{
			if (instance == null)
			{
				instance = new ImageLoader();
			}
			return instance;
		}
	}

	/**
	 * Calling init again replaces the resolver for all later requests; requests already built keep
	 * the string they resolved.
	 */
	public static void init(Application application, UrlResolver urlResolver)
	{
		ImageLoader instance = Holder.getInstance();
		instance.urlResolver = urlResolver;
	}

	/**
	 * Fetches and caches each url without a view. A destroyed FragmentActivity or a finishing
	 * Activity gets no requests, while an Application or other Context goes straight to the loop.
	 */
	public static void preload(Context context, ImageSize size, String... strings)
	{
		if (context instanceof FragmentActivity)
		{
			FragmentActivity activity = (FragmentActivity) context;
			if (activity.isDestroyed())
			{
				return;
			}
		}
		if (context instanceof Activity)
		{
			Activity activity = (Activity) context;
			if (activity.isFinishing())
			{
				return;
			}
		}
		for (String url : strings)
		{
			if (size.size > 0)
			{
				// With a positive size the bitmap is bounded to size by size and run through the
				// shared RESIZE transformation, with both source and result on disk; for example
				// SQUARE_SMALL asks for 280 by 280.
				Glide.with(context).load(Holder.getInstance().urlResolver.resolve(url, size)).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).override(size.size, size.size).transform(Transform.RESIZE.createDefaultTransformation(context)).preload();
			} else
			{
				Glide.with(context).load(Holder.getInstance().urlResolver.resolve(url, size)).asBitmap().preload();
			}
		}
	}

	/**
	 * Passes no transform and placeholder 0. Each overload down to loadWithListener adds one
	 * argument, and the chain ends in loadRounded.
	 */
	public static void load(Context context, ImageView imageView, String url, ImageSize size)
	{
		loadWithTransformAndPlaceholder(context, imageView, url, size, null, 0);
	}

	public static void loadWithPlaceholder(Context context, ImageView imageView, String url, ImageSize size, int placeholderId)
	{
		loadWithTransformAndPlaceholder(context, imageView, url, size, null, placeholderId);
	}

	public static void loadWithTransform(Context context, ImageView imageView, String url, ImageSize size, Transform transform)
	{
		loadWithTransformAndPlaceholder(context, imageView, url, size, transform, 0);
	}

	public static void loadWithTransformAndPlaceholder(Context context, ImageView imageView, String url, ImageSize size, Transform transform, int placeholderId)
	{
		loadWithListener(context, imageView, url, size, transform, placeholderId, null);
	}

	public static void loadWithListener(Context context, ImageView imageView, String url, ImageSize size, Transform transform, int placeholderId, RequestListener listener)
	{
		// The radius is fixed at 15 here and is read only when the transform is ROUND_RECT.
		loadRounded(context, imageView, url, size, transform, placeholderId, 15, listener);
	}

	public static void loadRounded(Context context, ImageView imageView, String url, ImageSize size, Transform transform, int placeholderId, float cornerRadius, RequestListener listener)
	{
		// Picks one of five routes by scheme and strips the scheme prefix before loading, except
		// for UNKNOWN, which loads nothing from the url.
		switch (UriScheme.parseScheme(url))
		{
			// Local files ignore the caller's size and use NOT_MODIFY, and RESULT keeps only the
			// transformed image on disk. A null transform becomes RESIZE here, as in the http
			// case.
			case FILE:
				url = UriScheme.FILE.stripScheme(url);
				if (transform != null)
				{
					loadInternal(context, imageView, url, DiskCacheStrategy.RESULT, ImageSize.NOT_MODIFY, transform, placeholderId, true, cornerRadius, listener);
				} else
				{
					loadInternal(context, imageView, url, DiskCacheStrategy.RESULT, ImageSize.NOT_MODIFY, Transform.RESIZE, placeholderId, true, cornerRadius, listener);
				}
				break;
			case HTTP:
				// Network images honour the requested size, and ALL stores both the downloaded
				// source and the transformed result.
				url = UriScheme.HTTP.stripScheme(url);
				if (transform != null)
				{
					loadInternal(context, imageView, url, DiskCacheStrategy.ALL, size, transform, placeholderId, true, cornerRadius, listener);
				} else
				{
					loadInternal(context, imageView, url, DiskCacheStrategy.ALL, size, Transform.RESIZE, placeholderId, true, cornerRadius, listener);
				}
				break;
			case DRAWABLE:
				url = UriScheme.DRAWABLE.stripScheme(url);
				// The text after the scheme must parse as a whole int; anything else loads nothing
				// and the view keeps what it already shows.
				try
				{
					int resourceId = Integer.valueOf(url);
					loadResource(context, imageView, resourceId);
				} catch (NumberFormatException nfe)
				{
					// not a resource id, nothing to load
				}
				break;
			case VIDEO:
				// Video paths lose the transform, corner radius and listener; only the placeholder
				// and size reach loadFile.
				loadFile(context, imageView, UriScheme.VIDEO.stripScheme(url), placeholderId, size);
				break;
			case UNKNOWN:
				// An unrecognised url shows the placeholder when one is given; otherwise the view
				// is emptied.
				if (placeholderId > 0)
				{
					loadResource(context, imageView, placeholderId);
				} else
				{
					imageView.setImageDrawable(null);
				}
				break;
		}
	}

	public static void loadSimple(Context context, final ImageView imageView, String url, ImageSize size, boolean withRadius, int placeholderId)
	{
		if (url != null && url.length() > 0)
		{
			// Blurs with radius 4 and decodes approximately to 422 by 264 whatever size is
			// requested; the size only shapes the resolved url.
			Glide.with(context).load(Holder.getInstance().urlResolver.resolve(url, size)).asBitmap().transform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(context, 4)})
					.diskCacheStrategy(DiskCacheStrategy.ALL).animate(AppResources.Anim.fade_in).approximate().override(422, 264).into(imageView);
		} else
		{
			// A null or empty url clears both the drawable and the bitmap of the view.
			imageView.setImageDrawable(null);
			imageView.setImageBitmap(null);
		}
	}

	/**
	 * Delivers a decoded Bitmap to the callback instead of a view. transform must not be null,
	 * since it is dereferenced; NONE leaves the bitmap unchanged.
	 */
	public static void loadBitmap(Context context, String url, ImageSize size, Transform transform, final BitmapCallback callback)
	{
		if (url == null || url.isEmpty())
		{
			if (callback != null)
			{
				callback.onFailure();
			}
			return;
		}
		// The target is a fixed 150 by 150 pixels, so size affects only the url from the resolver;
		// RESULT caches the transformed bitmap on disk.
		Glide.with(context).load(Holder.getInstance().urlResolver.resolve(url, size)).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).transform(transform.createDefaultTransformation(context)).listener(new RequestListener<String, Bitmap>()
		{
			@Override
			public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource)
			{
				// Returning true tells Glide the listener handled the event; with no callback,
				// false leaves the event to the target.
				if (callback != null)
				{
					callback.onFailure();
					return true;
				}
				return false;
			}

			@Override
			public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource)
			{
				if (callback != null)
				{
					callback.onSuccess(resource);
					return true;
				}
				return false;
			}
		}).into(150, 150);
	}

	/**
	 * Shows a local drawable resource and does nothing once a FragmentActivity is destroyed.
	 */
	private static void loadResource(Context context, ImageView imageView, int resourceId)
	{
		if (context instanceof FragmentActivity)
		{
			FragmentActivity activity = (FragmentActivity) context;
			if (activity.isDestroyed())
			{
				return;
			}
		}
		if (imageView instanceof NinePatchImageView)
		{
			NinePatchImageView npiv = (NinePatchImageView) imageView;
			// When the nine-patch view reports it is ready, a positive id becomes its placeholder
			// and Glide is not used at all. A zero or negative id clears that placeholder and
			// falls through to Glide.
			if (npiv.isImageReady())
			{
				if (resourceId > 0)
				{
					npiv.setPlaceHolder(resourceId);
					return;
				} else
				{
					npiv.setPlaceHolder(0);
				}
			}
		}
		// The int model is opened as an InputStream and decoded by DrawableResourceDecoder; disk
		// caching is off for these resources.
		Glide.with(context).using(new com.bumptech.glide.load.model.stream.StreamResourceLoader(context), InputStream.class).load(resourceId).as(Drawable.class).diskCacheStrategy(DiskCacheStrategy.NONE).decoder(new DrawableResourceDecoder(context)).into(imageView);
	}

	/**
	 * Builds the Glide request for file and http urls. asThumbnail is true on every call from
	 * loadRounded, so a positive size always produces an override.
	 */
	private static void loadInternal(Context context, ImageView imageView, String url, DiskCacheStrategy diskCacheStrategy, ImageSize size, Transform transform, int placeholderId, boolean asThumbnail, float cornerRadius, RequestListener listener)
	{
		if (context instanceof FragmentActivity)
		{
			FragmentActivity activity = (FragmentActivity) context;
			if (activity.isDestroyed())
			{
				return;
			}
		}
		if (imageView instanceof NinePatchImageView)
		{
			NinePatchImageView npiv = (NinePatchImageView) imageView;
			// The nine-patch view draws the placeholder itself. Zeroing the id makes the Glide
			// request below get placeholder 0.
			if (placeholderId > 0)
			{
				npiv.setPlaceHolder(placeholderId);
				placeholderId = 0;
			} else
			{
				npiv.setPlaceHolder(0);
			}
		}
		if (url == null)
		{
			// A null url becomes an empty string before the resolver sees it.
			url = "";
		}

		// Wraps the caller's listener: failures are logged and forwarded, and returning false
		// keeps Glide's own failure handling.
		RequestListener requestListener = new RequestListener()
		{
			@Override
			public boolean onException(Exception e, Object model, Target target, boolean isFirstResource)
			{
				Log.e("ImageLoader", "loadInternal exception", e);
				if (listener != null)
				{
					listener.onException(e, model, target, isFirstResource);
				}
				return false;
			}

			@Override
			public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource)
			{
				if (listener != null)
				{
					listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
				}
				// A memory-cache hit is put on the target directly with a null animation, and
				// returning true stops Glide from applying it again, so cached images skip the
				// fade_in.
				if (isFromMemoryCache)
				{
					target.onResourceReady(resource, null);
					return true;
				}
				return false;
			}
		};
		// ROUND_RECT on a CENTER_CROP view uses the CornerRadiusDrawable pipeline. It decodes,
		// caches and re-reads a drawable with the given radius instead of transforming a bitmap.
		if (transform == Transform.ROUND_RECT &&
				imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP)
		{
			Glide.with(context).using(new com.bumptech.glide.load.model.stream.StreamStringLoader(context), InputStream.class)
					.load(Holder.getInstance().urlResolver.resolve(url, size))
					.as(CornerRadiusDrawable.class)
					.placeholder(placeholderId)
					.diskCacheStrategy(diskCacheStrategy) // cache결정
					.decoder(new CornerRadiusDrawableDecoder(context, cornerRadius)) // 파일 <-> CornerRadiusDrawable
					.cacheDecoder(new CornerRadiusResourceCacheDecoder(context, cornerRadius)) // cache 파일 <-> CornerRadiusDrawable
					.encoder(new CornerRadiusEncoder()) // 캐시를 위해 CornerRadiusDrawable --> 파일
					.sourceEncoder(new StreamEncoder())
					.animate(AppResources.Anim.fade_in)
					.listener(requestListener)
					.into(imageView);
		} else if (asThumbnail && size.size > 0)
		{
			// The size is used for both sides; for example, MEDIUM asks for 1280 by 1280.
			int width = size.size;
			int height = size.size;
			Glide.with(context).load(Holder.getInstance().urlResolver.resolve(url, size)).asBitmap().override(width, height).transform(new Transformation[]{transform.createTransformationWithRadius(context, cornerRadius)}).diskCacheStrategy(diskCacheStrategy).placeholder(placeholderId).animate(AppResources.Anim.fade_in).listener(requestListener).approximate().into(imageView);
		} else
		{
			// Without a positive size no override is set, and Glide sizes the bitmap from the
			// view.
			Glide.with(context).load(Holder.getInstance().urlResolver.resolve(url, size)).asBitmap().transform(new Transformation[]{transform.createTransformationWithRadius(context, cornerRadius)}).diskCacheStrategy(diskCacheStrategy).placeholder(placeholderId).animate(AppResources.Anim.fade_in).listener(requestListener).approximate().into(imageView);
		}
	}

	/**
	 * Shows a local video by decoding a frame with FileDescriptorBitmapDecoder over
	 * VideoBitmapDecoder into an ARGB_8888 bitmap from Glide's pool.
	 */
	private static void loadFile(Context context, ImageView imageView, String uri, int placeholderId, final ImageSize size)
	{
		if (context instanceof FragmentActivity)
		{
			FragmentActivity activity = (FragmentActivity) context;
			if (activity.isDestroyed())
			{
				return;
			}
		}
		FileDescriptorBitmapDecoder firstFrameAsInput = new FileDescriptorBitmapDecoder(new VideoBitmapDecoder(), Glide.get(context).getBitmapPool(), DecodeFormat.PREFER_ARGB_8888);

		if (size.size > 0)
		{
			// size is given, so set an override size (measured size, or 100 when not measured yet)
			int w = 100;
			int h = 100;
			// Each side is replaced on its own: a view measured 320 wide but not yet measured in
			// height gets an override of 320 by 100.
			if (imageView.getMeasuredWidth() != 0)
			{
				w = imageView.getMeasuredWidth();
			}
			if (imageView.getMeasuredHeight() != 0)
			{
				h = imageView.getMeasuredHeight();
			}
			// uri is a plain path here and is wrapped into a file Uri; RESULT keeps only the
			// decoded frame on disk.
			Glide.with(context).load(Uri.fromFile(new File(uri))).asBitmap().placeholder(placeholderId).override(w, h).videoDecoder(firstFrameAsInput).diskCacheStrategy(DiskCacheStrategy.RESULT).animate(AppResources.Anim.fade_in).into(imageView);
		} else
		{
			Glide.with(context).load(Uri.fromFile(new File(uri))).asBitmap().placeholder(placeholderId).videoDecoder(firstFrameAsInput).diskCacheStrategy(DiskCacheStrategy.RESULT).animate(AppResources.Anim.fade_in).into(imageView);
		}
	}

	/**
	 * Receives the bitmap from loadBitmap, or onFailure for an empty url or a failed load.
	 */
	public interface BitmapCallback
	{
		void onFailure();

		void onSuccess(Bitmap bitmap);
	}

	/**
	 * Each entry goes to the resolver with the url, and its size is the override side in pixels.
	 * Entries given 0 are stored as maxTextureSize, so FULL on a device reporting 4096 asks for
	 * 4096.
	 */
	public enum ImageSize
	{
		NOT_MODIFY(0),
		REMOVE_TYPE(0),
		SQUARE_THUMB(150),
		SQUARE_SMALL(280),
		SQUARE_MEDIUM(640),
		SQUARE_GIF_THUMB(150),
		SQUARE_GIF_SMALL(280),
		SQUARE_GIF_MEDIUM(640),
		SMALL(640),
		MEDIUM(1280),
		LARGE(1920),
		FULL(0),
		EXTRA_FULL(0);

		/**
		 * Only the three square sizes change, to GIF entries with the same pixel size; any other
		 * entry comes back as given.
		 */
		public static ImageSize toGifVariant(ImageSize size)
		{
			switch (size)
			{
				case SQUARE_THUMB:
					return SQUARE_GIF_THUMB;
				case SQUARE_SMALL:
					return SQUARE_GIF_SMALL;
				case SQUARE_MEDIUM:
					return SQUARE_GIF_MEDIUM;
			}
			return size;
		}

		/**
		 * Read directly by ImageLoader for overrides; it is 0 only if maxTextureSize itself came
		 * out 0.
		 */
		int size;

		ImageSize(int size)
		{
			if (size == 0)
			{
				this.size = maxTextureSize;
			} else
			{
				this.size = size;
			}
		}
	}

	/**
	 * Each constant is one shared instance. The transformation cached in its field on first use
	 * serves every later request and was built with the Context of that first call.
	 */
	public enum Transform
	{
		NONE,
		CIRCLE, RESIZE,
		ROUND_RECT;
		Transformation transformation = null;

		/**
		 * NONE gives Glide's no-op transformation; ROUND_RECT is cached with a fixed radius of 15
		 * and no margin.
		 */
		private Transformation createDefaultTransformation(Context context)
		{
			switch (this)
			{
				case CIRCLE:
					if (transformation == null)
					{
						transformation = new CircleTransform(context);
					}
					break;
				case ROUND_RECT:
					if (transformation == null)
					{
						transformation = new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, 15, 0);
					}
					break;
				case RESIZE:
					if (transformation == null)
					{
						transformation = new ResizeTransform(context, maxTextureSize);
					}

					break;
				default:
					return UnitTransformation.get();
			}
			return transformation;
		}

		/**
		 * Same as the default method except for ROUND_RECT. That case builds a new transformation
		 * on every call from the radius cut to an int, so 15.7 gives 15, and it does not touch the
		 * cached field.
		 */
		private Transformation createTransformationWithRadius(Context context, float radius)
		{
			switch (this)
			{
				case CIRCLE:
					if (transformation == null)
					{
						transformation = new CircleTransform(context);
					}
					break;
				case ROUND_RECT:
					return new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, (int) radius, 0);
				case RESIZE:
					if (transformation == null)
					{
						transformation = new ResizeTransform(context, maxTextureSize);
					}
					break;
				default:
					return UnitTransformation.get();
			}
			return transformation;
		}

	}

	// GIF only
	public enum GifTransform
	{
		/**
		 * Unlike Transform, CORNER_RADIUS_GIF overwrites its field on every call, so only
		 * CIRCLE_GIF reuses one object.
		 */
		CIRCLE_GIF, CORNER_RADIUS_GIF;

		Transformation transformation = null;

		private Transformation<GifDrawable> createTransformation(float cornerRadius)
		{
			switch (this)
			{
				case CIRCLE_GIF:
					if (transformation == null)
						transformation = new GifCircleTransform();
					break;
				case CORNER_RADIUS_GIF:
					// A radius of 0 uses GifRoundedTransform's no-argument constructor; any other
					// value is passed on.
					if (cornerRadius == 0)
					{
						transformation = new GifRoundedTransform();
					} else
					{
						transformation = new GifRoundedTransform(cornerRadius);
					}
					break;
				default:
					return null;
			}

			return transformation;
		}
	}

	public static void loadGifWithPlaceholder(Context context, ImageView imageView, String url, ImageSize size, int placeholderId)
	{
		loadGif(context, imageView, url, size, placeholderId, null);
	}

	/**
	 * Shows an animated GIF with no transformation. The memory cache is skipped, and SOURCE keeps
	 * the downloaded bytes on disk for GifResourceDecoder to read back. The listener goes to Glide
	 * as given and may be null.
	 */
	public static void loadGif(Context context, ImageView imageView, String url, ImageSize size, int placeholderId, RequestListener listener)
	{
		if (url == null)
		{
			url = "";
		}
		if (imageView instanceof NinePatchImageView)
		{
			NinePatchImageView npiv = (NinePatchImageView) imageView;
			// Same nine-patch placeholder hand-off as in loadInternal.
			if (placeholderId > 0)
			{
				npiv.setPlaceHolder(placeholderId);
				placeholderId = 0;
			} else
			{
				npiv.setPlaceHolder(0);
			}
		}
		Glide
				.with(context)
				.using(new com.bumptech.glide.load.model.stream.StreamStringLoader(context), InputStream.class)
				.load(Holder.getInstance().urlResolver.resolve(url, size))
				.as(GifDrawable.class)
				.placeholder(placeholderId)
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE) // gif는 원본저장
				.cacheDecoder(new GifResourceDecoder())
				.sourceEncoder(new StreamEncoder())
				.animate(AppResources.Anim.fade_in)
				.listener(listener)
				.into(imageView);
	}

	public static void loadGifWithTransform(Context context, ImageView imageView, String url, ImageSize size, GifTransform transformType, int placeholderId)
	{
		// Radius 0 makes CORNER_RADIUS_GIF use GifRoundedTransform's default.
		loadGifRounded(context, imageView, url, size, transformType, placeholderId, 0.f);
	}

	/**
	 * Like loadGif plus a transformation, but with no listener attached. transformType must not be
	 * null, since it is dereferenced.
	 */
	public static void loadGifRounded(Context context, ImageView imageView, String url, ImageSize size, GifTransform transformType, int placeholderId, float cornerRadius)
	{
		if (url == null)
		{
			url = "";
		}
		if (imageView instanceof NinePatchImageView)
		{
			NinePatchImageView npiv = (NinePatchImageView) imageView;
			if (placeholderId > 0)
			{
				npiv.setPlaceHolder(placeholderId);
				placeholderId = 0;
			} else
			{
				npiv.setPlaceHolder(0);
			}
		}
		Glide
				.with(context).using(new com.bumptech.glide.load.model.stream.StreamStringLoader(context), InputStream.class)
				.load(Holder.getInstance().urlResolver.resolve(url, size))
				.as(GifDrawable.class)
				.placeholder(placeholderId)
				.transform(transformType.createTransformation(cornerRadius))
				.diskCacheStrategy(DiskCacheStrategy.SOURCE) // gif는 원본저장
				.cacheDecoder(new GifResourceDecoder())
				.skipMemoryCache(true)
				.sourceEncoder(new StreamEncoder())
				.animate(AppResources.Anim.fade_in)
				.into(imageView);
	}

	/**
	 * Counts the default display's configs, reads EGL_MAX_PBUFFER_WIDTH from each and keeps the
	 * largest, then terminates the display. If no config reports a positive width, the result is
	 * 0.
	 */
	public static int computeMaxTextureSize()
	{
		int maxTextureSize = 0;
		try
		{
			final EGL10 egl = (EGL10) EGLContext.getEGL();
			final EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

			final int[] version = new int[2];
			egl.eglInitialize(display, version);

			final int[] totalConfigurations = new int[1];
			// A null array with size 0 only fills in the count, which then sizes the array for the
			// second call.
			egl.eglGetConfigs(display, null, 0, totalConfigurations);

			final EGLConfig[] configurationsList = new EGLConfig[totalConfigurations[0]];
			egl.eglGetConfigs(display, configurationsList, totalConfigurations[0], totalConfigurations);

			final int[] textureSize = new int[1];
			maxTextureSize = 0;

			for (int i = 0; i < totalConfigurations[0]; i++)
			{
				egl.eglGetConfigAttrib(display, configurationsList[i], EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);

				if (maxTextureSize < textureSize[0])
				{
					maxTextureSize = textureSize[0];
				}
			}

			egl.eglTerminate(display);
		} catch (Throwable throwable)
		{
			// Any Throwable falls back to 2048, but a value already found before the failure is
			// kept.
			if (maxTextureSize == 0)
			{
				maxTextureSize = 2048;        // Safe minimum default size
			}
		}

		return maxTextureSize;
	}

	/**
	 * Set by init and read by every request built from a url; loadResource and loadFile do not use
	 * it.
	 */
	private UrlResolver urlResolver;
}
