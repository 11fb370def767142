/*
 * Runs an auto-sliding banner carousel inside a board list. attachPager gives a ViewPager the
 * shared BannerPagerAdapter and creates a BannerAutoSlider for it. It also installs listeners that
 * pause sliding while the user drags and stop the enclosing container from taking the pager's
 * touches. BannerAutoSlider waits on its own background thread and posts each page change to the
 * pager. startAutoSlide and stopAutoSlide only forward to the current slider, so they do nothing
 * before attachPager has made one.
 */
package com.peldatia.android.moot.feature.board.binders.sidebar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.api.service.bang.entity.etc.Banner;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SideBarBannerBinder implements BoardItem {


    @Override
    public ItemBinder getKind() {
        return SideBarBinderType.TYPE_BANNER;
    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * Slider for the current pager; it is replaced, and its thread shut down, whenever the pager
     * sits under a new parent.
     */
    BannerAutoSlider slider;
    BannerPagerAdapter adapter;
    /**
     * Parent of the pager at the last rewiring; attachPager compares against it, and the touch
     * listener reads it at touch time.
     */
    ViewParent parent;

    public void stopAutoSlide() {
        if (slider != null) {
            slider.stop();
        }
    }

    public void startAutoSlide() {
        if (slider != null) {
            slider.start();
        }
    }

    /**
     * Rewires only when the pager's parent differs from the remembered one, so rebinding the same
     * view just restarts sliding.
     */
    public void attachPager(ViewPager pager) {
        if (parent != pager.getParent()) {
            // The old slider is stopped and its executor shut down so its background thread can
            // end instead of running beside the new one.
            if (slider != null) {
                slider.stop();
                slider.executor.shutdown();
            }
            slider = new BannerAutoSlider(pager, adapter);
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Idle means no drag or settle is in progress, so sliding resumes. Any drag
                    // pauses it and cancels the pending step, so after release the full 3000 ms
                    // wait starts over.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        startAutoSlide();
                    } else {
                        stopAutoSlide();
                    }
                }
            });
            // On ACTION_DOWN the parent is told not to intercept, so the whole gesture stays with
            // the pager even if it drifts; up, cancel or outside hands control back. It uses the
            // parent field, which is assigned at the end of this block.
            View.OnTouchListener touchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        //detect the touch event
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);//Disallow the touch request for parent scroll on touch of child view
                        }
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // Returning false leaves the event unconsumed, so the pager still swipes and
                    // the image still gets its click.
                    return false;
                }
            };
            // The same listener goes on the pager and, through the adapter, on every banner image,
            // so a press starting on either one blocks interception.
            adapter.setTouchListener(touchListener);
            pager.setOnTouchListener(touchListener);
            parent = pager.getParent();
        }
        // Runs on every attach; start ignores the call while a step is pending or when there are
        // fewer than two banners.
        if (slider != null) slider.start();
    }


    /**
     * Builds one page per Banner: a FrameLayout wrapping an aspect-ratio image, with the shared
     * touch and click listeners on every image.
     */
    static class BannerPagerAdapter extends PagerAdapter {
        ArrayList<Banner> banners;
        View.OnTouchListener touchListener;
        View.OnClickListener clickListener;
        private Context context;

        public void setTouchListener(View.OnTouchListener touchListener) {
            this.touchListener = touchListener;
        }


        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            context = container.getContext();
            FrameLayout frameLayout = new FrameLayout(context);
            AspectRatioImageView imageView = new AspectRatioImageView(context);
            imageView.setAspect(0);

            int leftPara = ScreenUtil.getInstance().dpToPx(16.0F);
            int rightPara = ScreenUtil.getInstance().dpToPx(24.0F);
            // The image width is the screen's short side less 40 dp, then less 16 dp and 24 dp.
            // For example, with a 1080 px short side and dpToPx giving 120, 48 and 72, the result
            // is 960, then 840 px.
            int imageWidth = ScreenUtil.getInstance().getScreenShortSide() - ScreenUtil.getInstance().dpToPx(40.0F);
            int imageViewWidth = imageWidth - leftPara - rightPara;
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(imageViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewGroup.MarginLayoutParams fmLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = rightPara;
            fmLayoutParams.rightMargin = rightPara;

            Banner bannerInfo = banners.get(position);
            imageView.setVerticalRatio(61);
            imageView.setHorizontalRatio(280);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnTouchListener(touchListener);
            imageView.setOnClickListener(clickListener);
            // Tags the image with its Banner so a handler given only the view can tell which
            // banner was tapped.
            imageView.setTag(bannerInfo);
            ImageLoader.load(context, imageView, bannerInfo.getImageUrl(), ImageLoader.ImageSize.LARGE);
            frameLayout.addView(imageView, layoutParams);
            container.addView(frameLayout, fmLayoutParams);

            return frameLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same FrameLayout that instantiateItem added and returned as the page
            // key.
            container.removeView((View) object);
        }
    }

    /**
     * Moves the pager one page forward every 3000 ms on a single background thread; task and this
     * object's lock keep at most one step pending.
     */
    public static class BannerAutoSlider {
        ViewPager pager;
        PagerAdapter adapter;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future task;


        public BannerAutoSlider(ViewPager pager, PagerAdapter adapter) {
            this.pager = pager;
            this.adapter = adapter;
        }

        public synchronized void start() {
            // Submits only when nothing is pending and there are at least two pages, so repeated
            // calls never stack timers.
            if (task == null && pager != null && adapter != null && adapter.getCount() > 1) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        int duration = 3000;
                        try {
                            // stop cancels with interruption, which ends the sleep here and
                            // returns without moving the page.
                            Thread.sleep(duration);
                        } catch (InterruptedException e) {
                            Logger.forTag("Sliding").d("stopSliding()");
                            return;
                        }

                        Logger.forTag("Sliding").d("startSliding()");

                        if (pager != null && adapter != null) {
                            int sliderCount = adapter.getCount();
                            int current = pager.getCurrentItem();
                            // Wraps past the last page: with 3 banners and page 2 showing, next is
                            // 3, which is not below 3, so it becomes 0.
                            int next = current + 1;
                            if (next >= sliderCount) {
                                next = 0;
                            }
                            final int target = next;
                            pager.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pager != null) {
                                        pager.setCurrentItem(target);
                                    }
                                }
                            });

                            // Under the lock, an interrupt means stop cancelled this step, so the
                            // loop ends. Otherwise task is cleared so the reentrant start call can
                            // schedule the next step.
                            synchronized (BannerAutoSlider.this) {
                                if (Thread.currentThread().isInterrupted()) {
                                    return;
                                }
                                task = null;
                                start();
                            }

                        }
                    }
                };
                task = executor.submit(runnable);
            }
        }

        public synchronized void stop() {
            // cancel(true) interrupts a sleeping step; clearing task lets a later start submit a
            // fresh one.
            if (task != null) {
                task.cancel(true);
                task = null;
            }

        }
    }


}
