/*
 * Sizes an ImageView to keep the image's aspect ratio within the given min and max bounds, then
 * loads the URL into it through ImageLoader. URLs ending in .gif go through the GIF loader with a
 * placeholder.
 */
package com.peldatia.android.moot.util;

import android.widget.ImageView;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ImageLoadHelper {
	public static void loadImageFitted(ImageView iv, String url, int maxWidth, int maxHeight, int minWidth, int minHeight, int width, int height, ImageLoader.ImageSize imageSize) {

		int resultWidth = 0, resultHeight = 0;
		// Square images (width == height) take the else branch. Example: an 800x400 image with
		// maxWidth 600 becomes 600 wide and 400*600/800 = 300 high, which is kept while minHeight
		// <= 300 <= maxHeight.
		if (width > height) {
			// 가로가 긴 이미지: 최대 너비 기준으로 맞춘 뒤 높이를 제한한다.
			resultWidth = maxWidth;
			resultHeight = (int) (height * (resultWidth / (width * 1.0f)));
			if (resultHeight < minHeight) {
				resultHeight = minHeight;
			}
			// The max check runs after the min check, so when minHeight exceeds maxHeight the
			// height ends at maxHeight and the width shrinks by the same ratio, but not below
			// minWidth.
			if (resultHeight > maxHeight) {
				resultWidth = (int) (resultWidth * (maxHeight / (resultHeight * 1.0f)));
				resultHeight = maxHeight;
				if (resultWidth < minWidth) {
					resultWidth = minWidth;
				}
			}
		} else {
			// 세로가 긴 이미지: 최대 높이 기준으로 맞춘 뒤 너비를 제한한다.
			resultHeight = maxHeight;
			resultWidth = (int) (width * (resultHeight / (height * 1.0f)));
			if (resultWidth < minWidth) {
				resultWidth = minWidth;
			}
			if (resultWidth > maxWidth) {
				resultHeight = (int) (resultHeight * (maxWidth / (resultWidth * 1.0f)));
				resultWidth = maxWidth;
				if (resultHeight < minHeight) {
					resultHeight = minHeight;
				}
			}
		}

		// The existing layout params are changed in place and requestLayout applies them, so the
		// view must already have layout params.
		iv.getLayoutParams().width = resultWidth;
		iv.getLayoutParams().height = resultHeight;
		iv.requestLayout();

		if (StringUtils.endsWith(url, ".gif")) {
			ImageLoader.loadGifWithPlaceholder(iv.getContext(), iv, url, imageSize, 0);
		} else {
			ImageLoader.load(iv.getContext(), iv, url, imageSize);
		}
	}
}
