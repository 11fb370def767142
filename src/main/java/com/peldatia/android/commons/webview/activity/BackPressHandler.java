package com.peldatia.android.commons.webview.activity;

import android.app.Activity;

/**
 * 앱내 웹뷰가 열려 있는경우 Activity에서 백버튼을 처리할 수 있는 인터페이스
 */
public interface BackPressHandler {
    boolean handleBack(Activity activity);
}
