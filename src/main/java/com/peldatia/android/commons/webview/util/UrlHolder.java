/*
 * Wraps one package-visible URL string, read through getUrl and null until assigned.
 */
package com.peldatia.android.commons.webview.util;

public class UrlHolder {
	String url;

	public String getUrl() {
		return url;
	}
}
