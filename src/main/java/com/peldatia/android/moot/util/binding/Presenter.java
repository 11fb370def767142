package com.peldatia.android.moot.util.binding;

/**
 * {@link PresenterView} 에 설정되는 Presenter 의 marker 인터페이스.
 */
public interface Presenter {
}
