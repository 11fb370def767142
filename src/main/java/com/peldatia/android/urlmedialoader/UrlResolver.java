/*
 * Turns a url and an ImageSize into the string ImageLoader gives Glide.
 */
package com.peldatia.android.urlmedialoader;

public interface UrlResolver
{
	String resolve(String url, ImageLoader.ImageSize size);
}
