/*
 * Read-only description of a post video: dimensions, duration, identifiers, source and provider
 * details, expiry time, logo image and a map of sizes.
 */
package com.peldatia.android.api.entity.board.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class PostVideo {
	/**
	 * Starts as an empty map, so getSizes returns a non-null map unless it is replaced; the getter
	 * hands out this same map, not a copy.
	 */
	private Map<String, Long> sizes = new HashMap<>();
	private int height;
	private int width;
	private long duration;
	private String buid;
	private String source;
	/**
	 * Binds the JSON key videoId to this field.
	 */
	@SerializedName("videoId")
	private String videoId;
	private long expiresAt;
	private String provider;
	private String type;
	private String logoImage;
	private boolean isSizeCredible;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public long getDuration() {
		return duration;
	}

	public String getBuid() {
		return buid;
	}

	public String getSource() {
		return source;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getProvider() {
		return provider;
	}

	public String getType() {
		return type;
	}

	public String getLogoImage() {
		return logoImage;
	}

	public Map<String, Long> getSizes() {
		return sizes;
	}

	public boolean isSizeCredible() {
		return isSizeCredible;
	}

	public long getExpiresAt() {
		return expiresAt;
	}
}
