package com.peldatia.android.moot.util.binding;

/**
 * ViewModel 과 {@link Presenter} 를 설정받는 View 를 위한 인터페이스.
 *
 * @param <T> ViewModel 타입
 * @param <P> {@link Presenter} 타입
 */
public interface PresenterView<T, P extends Presenter> {

    /**
     * View 에 연결할 Presenter 를 설정함.
     * @param newPresenter Presenter
     */
    void setPresenter(P newPresenter);

    /**
     * View 에 연결할 ViewModel 을 설정함.
     * @param newViewModel ViewModel
     */
    void setViewModel(T newViewModel);

}
