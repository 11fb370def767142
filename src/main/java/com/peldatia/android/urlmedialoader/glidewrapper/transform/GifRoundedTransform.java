/*
 * Gives the decoded GifDrawable a CornerRadiusTransform so its frames draw with rounded corners,
 * changing the resource in place and returning it.
 */
package com.peldatia.android.urlmedialoader.glidewrapper.transform;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.transforms.CornerRadiusTransform;

public class GifRoundedTransform implements Transformation<GifDrawable> {

	/**
	 * Default radius; with it getId returns "GifRoundedTransform20.0", since float concatenation
	 * keeps the decimal.
	 */
	float radius = 20;

	public GifRoundedTransform()
	{

	}

	public GifRoundedTransform(float radius)
	{
		this.radius = radius;
	}

	@Override public Resource<GifDrawable> transform(Resource<GifDrawable> resource, int outWidth, int outHeight) {
		resource.get().setTransform(new CornerRadiusTransform(radius));
		return resource;
	}

	@Override public String getId() {
		// This id names this transform and includes the radius.
		return "GifRoundedTransform" + radius;
	}

}
