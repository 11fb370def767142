package com.peldatia.android.commons.webview.util;

public class WebLocalStorage {
	public static String noneLabel = " none";
	public static boolean enabled;
	public static String baseDir;
	// built once at class load from the value baseDir has at that time
	public static String[] storageDirs = {
			baseDir + "/app_webview/Local Storage",
			baseDir + "/app_content_shell/content_shell/Local Storage"};
	public static boolean isEnabled() {
		return enabled;
	}
}
