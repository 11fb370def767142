/*
 * Base for container fragments: it runs their custom transition animators and handles a new
 * transition that arrives while one is still running. It installs and re-installs a toolbar as the
 * activity's support action bar. It routes the home menu item to the navigation click listener and
 * forwards activity results to visible child fragments. Subclasses configure the toolbar through
 * applyToolbarConfig. updateBadges, onBundleReady, onNavigationReset and allowsBack are hooks they
 * can override.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.feature.lounge.LoginCallback;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 각종 컨테이너 프래그먼트가 상속받게 되는 베이스 프래그먼트
 * - 컨테이너 프래그먼트인지를 구분하는 기준이 됨
 * - 액티비티 애니메이션을 동일하게 적용하기 위한 Hidden, Animator 처리 공통화
 * - 옵션 및 네비게이션 메뉴 처리 => 툴바와 연관된 로직 공통화
 */
public abstract class ContainerFragment extends BaseFragment {

    static Logger logger = Logger.forTag("ContainerFragment");

    /**
     * Weak references keep this list from holding children in memory. Entries are only appended
     * and never removed, so cleared references are skipped when the list is read.
     */
    private LinkedList<WeakReference<Fragment>> childFragments = new LinkedList<>();

    BaseToolbar toolbar;
    /**
     * Non-null only while an animator from onCreateAnimator is running, and true when that
     * animation is an enter. onAnimationEnd resets it to null.
     */
    AtomicBoolean animationDirection = null;
    Animator runningAnimator = null;
    /**
     * Stays null unless the attached activity implements LoginCallback.
     */
    LoginCallback activityHost;

    /**
     * Kept so onHiddenChanged can re-attach it and onOptionsItemSelected can call it for the home
     * item.
     */
    View.OnClickListener navigationClickListener;

    public LoginCallback getLoungeHost() {
        return activityHost;
    }

    @Override
    public Animator onCreateAnimator(int transit, final boolean enter, int nextAnim) {
        // A positive nextAnim is an animator resource; with 0 the default from super is used.
        if (nextAnim > 0) {
            // 이미 방향이 정해진 애니메이션이면 반대로 그냥 취소시켜서, 위치에 따라 다시 처리하도록 한다.
            if (animationDirection != null && runningAnimator != null) {
                try {
                    // The new direction is set before cancel() because cancelling fires the
                    // listener's end callback, which reads this flag and then clears both fields.
                    animationDirection.set(enter);
                    runningAnimator.cancel();
                } catch (Throwable e) {
                    logger.logError(e);
                }
                // The view is put back at rest and shown, and an empty animator is returned so
                // this transition does not animate on top of the cancelled one.
                getView().setTranslationX(0);
                getView().setVisibility(View.VISIBLE);
                return AnimatorInflater.loadAnimator(getActivity(), R.animator.none);
            }

            animationDirection = new AtomicBoolean(enter);
            runningAnimator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
            // The hardware layer is active only for the animation, and onAnimationEnd switches it
            // back to none.
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            runningAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Sets the direction again at start, which overrides any change made before
                    // the animator began.
                    animationDirection.set(enter);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view can be gone by the time the animation ends, so it is touched only
                    // if it still exists.
                    if (getView() != null) {
                        getView().setLayerType(View.LAYER_TYPE_NONE, null);
                        // After an enter the view is shown with no offset. After an exit only the
                        // offset is reset, and visibility is left as it is.
                        if (animationDirection.get()) {
                            getView().setTranslationX(0);
                            getView().setVisibility(View.VISIBLE);
                        } else {
                            getView().setTranslationX(0);
                        }
                    }
                    // Clearing both fields means the next onCreateAnimator starts a new animator
                    // instead of taking the cancel branch.
                    animationDirection = null;
                    runningAnimator = null;
                }
            });
            return runningAnimator;
        } else {
            return super.onCreateAnimator(transit, enter, nextAnim);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LoginCallback) {
            activityHost = (LoginCallback) activity;
        }
    }

    //
    // 옵션 메뉴와 네비게이션 메뉴를 처리하는 함수
    //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so this fragment receives onOptionsItemSelected, including android.R.id.home.
        setHasOptionsMenu(true);
    }

    /**
     * Example: with hasNavigation, icon 0 and a listener, the default up indicator is shown and
     * the listener handles clicks. With a non-zero icon and no listener, the custom icon keeps the
     * default up behaviour. The title is cleared in every case. An exception is printed, and any
     * settings already applied stay in place.
     */
    public void applyToolbarConfig(ToolbarBuilder factory) {
        // Does nothing for other activities, so toolbar stays null and the later toolbar hooks
        // skip their work.
        if (getActivity() instanceof AppCompatActivity) {
            this.toolbar = factory.toolbar;
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            try {
                if (factory.hasNavigation) {
                    // if need navi button
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    if (factory.navigationIconRes != 0) {
                        // specified navi button
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(factory.navigationIconRes);
                        if (factory.navigationListener != null) {
                            // have click listener
                            navigationClickListener = factory.navigationListener;
                            toolbar.setNavigationOnClickListener(navigationClickListener);
                        } else {
                            // no listener : default action
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        }
                    } else {
                        // default navi button
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        if (factory.navigationListener != null) {
                            navigationClickListener = factory.navigationListener;
                            toolbar.setNavigationOnClickListener(navigationClickListener);
                        }
                    }
                }
                // Runs even when hasNavigation is false.
                toolbar.setNavigationContentDescription(toolbar.getNavigationOpenStrRes());
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    /**
     * 메뉴 노출 등의 활성화될 때 다시 툴바 설정.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        if (getActivity() instanceof AppCompatActivity) {
            // Re-installs this container's toolbar on both show and hide. Before
            // applyToolbarConfig, toolbar is null and nothing happens.
            if (toolbar != null) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            }
        }
    }

    /**
     * 닫히는 컨테이너의 네비게이션 가로채기를 방지하는 함수
     * hidden이 풀리는 컨테이너에서 동일하게 네비 콜백 설정
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Puts this container's listener back on the toolbar each time it is shown again, when
        // both have been set.
        if (!hidden && toolbar != null && navigationClickListener != null) {
            toolbar.setNavigationOnClickListener(navigationClickListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 네비게이션 리스너가 있으면 홈 메뉴 선택을 네비게이션 아이콘 클릭으로 처리
        if (item.getItemId() == android.R.id.home && toolbar != null && navigationClickListener != null) {
            // Passes the navigation icon view as the clicked view, so the home item acts the same
            // as tapping the icon.
            navigationClickListener.onClick(toolbar.getNavigationIconView());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Appended on every attach, with no check for duplicates.
        childFragments.add(new WeakReference<>(childFragment));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only while this container is visible, and only to children that
        // are still referenced and visible. super still runs for every result.
        if (isVisible() && !childFragments.isEmpty()) {
            for (WeakReference<Fragment> childRef : childFragments) {
                if (childRef != null && childRef.get() != null && childRef.get().isVisible()) {
                    childRef.get().onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void updateBadges(AppBadges badges, boolean first) {
        // nothing to do
    }

    public void onBundleReady(Bundle bundle) {
        // nothing to do
    }

    public void onNavigationReset() {
        // nothing to do
    }

    /**
     * Default lets back proceed; subclasses can override this to return false.
     */
    public boolean allowsBack() {
        return true;
    }
}
