/*
 * Shows a swipeable, auto-advancing row of banner images with a dot indicator whose highlight
 * stretches between dots as pages scroll. setImages copies the list and builds one image view and
 * one dot per entry through setImageList. It then installs the adapter, which loads each image
 * into its prebuilt view, and starts the timer. The page listener reads the laid-out dot positions
 * to move the PageIndicator's head and foot points, and the auto-play runnable and touch handling
 * share currentIndex and the timer. A scroller set by reflection gives every page change the fixed
 * scrollDuration.
 */
package com.pritaria.jalnovia.widget.banner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.pritaria.jalnovia.global.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import indicator.PageIndicator;

import app.material.MultiActionClickListener;

import app.model.BannerInfo;

import app.refresh.TaskScheduler;

import app.util.DensityUtils;

public class Banner extends FrameLayout {
    public BannerPagerAdapter pagerAdapter;
    public ScrollablePager viewPager;
    public FrameLayout indicatorContainer;
    public LinearLayout indicatorLayout;
    public List<BannerInfo> images;
    /**
     * One ImageView per image, built by setImageList and handed out by position by the adapter;
     * its size is the page count.
     */
    public ArrayList imageViews;
    /**
     * One dot per image inside indicatorLayout; their laid-out x positions anchor the moving
     * indicator points.
     */
    public ArrayList indicatorViews;
    // 占位图
    public int placeholderResId = R.drawable.img_banner_load;
    /**
     * Size a head or foot point shrinks to at the far end of a transition.
     */
    public float pointOffset;
    /**
     * Equals halfIndicatorSize minus pointOffset, so offset plus full stretch gives back the
     * resting size.
     */
    public float pointStretch;// 点的伸缩范围
    /**
     * Page offset after which the foot starts following the head; before it only the head moves,
     * which stretches the highlight.
     */
    public float transitionThreshold = 0.39999998f;
    public int scrollDuration = 800;// 滑动时长
    public int indicatorSize = DensityUtils.dp2px(8);
    public int indicatorMarginBottom = DensityUtils.dp2px(10);// 指示器距离底部的边距
    public float halfIndicatorSize;// 点的半径
    public Context context;
    /**
     * Read at each schedule, so a new value applies from the next scheduled advance.
     */
    public int delayTime = 5000;// 轮播间隔时间
    public boolean autoPlay = true;
    public int imageCount = 0;
    public TaskScheduler timer = new TaskScheduler();
    /**
     * Advances one page and reschedules itself; with one image or auto-play off it stops
     * rescheduling, ending the chain until startAutoPlay runs again. The index wraps: with 3
     * images, 2 becomes 0.
     */
    public final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public final void run() {
           if (imageCount > 1 && autoPlay) {
                currentIndex = currentIndex >= imageCount - 1 ? 0 : currentIndex + 1;
                viewPager.setCurrentItem(currentIndex);
                timer.schedule(autoPlayRunnable, delayTime);
            }
        }
    };
    /**
     * Shared by the auto-play runnable and the page listener.
     */
    public int currentIndex;
    public PageIndicator indicatorView;
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the pair on screen and positionOffset runs 0 to 1
            // toward the next; for every dot but the last, head and foot move along the gap to the
            // next dot at different rates.
            try {
                if (position < indicatorViews.size() - 1) {
                    // 设置头部大小
                    if (positionOffset < 0.5f) {
                        // 切换距离为一半之前 设置大小为原大小
                        indicatorView.getHeadPoint().size = pointOffset;
                    } else {
                        // 切换距离为一半之后 设置大小为扩大后的大小
                        indicatorView.getHeadPoint().size =
                                pointOffset + ((positionOffset - 0.5f) / 0.5f) * pointStretch;
                    }
                    // 设置尾部大小
                    if (positionOffset < 0.5f) {
                        // Foot shrinks from the resting size at offset 0 to pointOffset at 0.5,
                        // while the head grows back by the mirror formula from 0.5 to 1; with 8dp
                        // at 16px (sizes 8 and 4), at offset 0.25 the foot is 4 + 0.5·4 = 6.
                        indicatorView.getFootPoint().size =
                                pointOffset + (1 - positionOffset / 0.5f) * pointStretch;
                    } else {
                        indicatorView.getFootPoint().size = pointOffset;
                    }
                    // 设置头部位置
                    float scrollHeadRate = 1;
                    // Eases the head from 0 at offset 0 to 1 at 0.6 along an arctangent curve
                    // normalised by 2·atan(0.5); at 0.3 the argument is 0, giving 0.5. Past 0.6
                    // the head stays on the next dot.
                    if (positionOffset < 0.6f) {
                        scrollHeadRate = (float) ((Math.atan(positionOffset / 0.6f * 0.5f * 2 - 0.5f) + Math
                                .atan(0.5)) / (2 * Math.atan(0.5)));
                    }
                    // Gap is this dot's x minus the next dot's, so subtracting rate times gap
                    // carries the point from this centre to the next as the rate goes 0 to 1.
                    indicatorView.getHeadPoint().x =
                            getImageCenterX(Banner.this, position) - scrollHeadRate * getImageGap(Banner.this, position);
                    // 设置尾部位置
                    float scrollFootRate = 0;
                    // Same curve over only the offsets above transitionThreshold: at 0.7,
                    // (0.7-0.4)/0.6 = 0.5 gives rate 0.5 while the head has already arrived; the
                    // foot reaches the next dot at 1.
                    if (positionOffset > transitionThreshold) {
                        scrollFootRate = (float) ((Math.atan((positionOffset - transitionThreshold)
                                / (1 - transitionThreshold) * 0.5f * 2 - 0.5f) + Math
                                .atan(0.5)) / (2 * Math.atan(0.5)));
                    }
                    indicatorView.getFootPoint().x =
                            getImageCenterX(Banner.this, position) - scrollFootRate * getImageGap(Banner.this, position);
                    // 未滑动时恢复点的大小
                    if (positionOffset == 0) {
                        // At offset 0 the head formula would leave the head at pointOffset, so
                        // both are restored to full size.
                        indicatorView.getHeadPoint().size = halfIndicatorSize;
                        indicatorView.getFootPoint().size = halfIndicatorSize;
                    }
                } else {
                    // On the last dot there is no next dot, so both points sit on its centre at
                    // full size; an empty dot list makes get throw here, which the catch absorbs.
                    indicatorView.getHeadPoint().x = getImageCenterX(Banner.this, position);
                    indicatorView.getFootPoint().x = getImageCenterX(Banner.this, position);
                    indicatorView.getHeadPoint().size = halfIndicatorSize;
                    indicatorView.getFootPoint().size = halfIndicatorSize;
                }
                indicatorView.postInvalidate();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
 
        @Override
        public final void onPageScrollStateChanged(int arg0) {
            // Copying the pager's item keeps auto-play counting from the page a swipe left it on.
            currentIndex = viewPager.getCurrentItem();
        }
 
        @Override
        public final void onPageSelected(int arg0) {
        }
    };
 
    // 获取指定指示点中心的x坐标
    public static float getImageCenterX(Banner banner, int index) {
        // width/2 is integer division, so a 17px dot gives 8; positions are only meaningful after
        // layout.
        return ((ImageView) banner.indicatorViews.get(index)).getX()
                + ((ImageView) banner.indicatorViews.get(index)).getWidth() / 2;
    }
 
    // 获取指定指示点与下一个指示点的x坐标差
    public static float getImageGap(Banner banner, int index) {
        try {
            // Past the last dot the lookup throws and the gap is 0, leaving the point in place.
            float nextX = ((ImageView) banner.indicatorViews.get(index + 1)).getX();
            return ((ImageView) banner.indicatorViews.get(index)).getX() - nextX;
        } catch (Exception e) {
            return 0;
        }
    }
 
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
 
        this.context = context;
        images = new ArrayList();
        imageViews = new ArrayList();
        indicatorViews = new ArrayList();
        // With 8dp at 16px, halfIndicatorSize is 8 and pointOffset 4, so pointStretch is 4.
        halfIndicatorSize = indicatorSize / 2.0f;
        pointOffset = DensityUtils.dp2px(2);
        pointStretch = halfIndicatorSize - pointOffset;
        this.setBackgroundResource(placeholderResId);
        this.imageViews.clear();
        viewPager = new ScrollablePager(context);
        this.addView(viewPager);
        this.indicatorContainer = new FrameLayout(context);
        LayoutParams indicatorParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, indicatorSize);
        indicatorParams.gravity = Gravity.BOTTOM;
        //设置指示器距离底部边距
        indicatorParams.bottomMargin = indicatorMarginBottom;
        // Pinned to the bottom, one dot high, and drawn over the pager because FrameLayout draws
        // later children on top.
        this.addView(indicatorContainer, indicatorParams);
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        this.indicatorContainer.addView(indicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorSize));
        this.indicatorView = new PageIndicator(getContext());
        indicatorView.setIndicatorColor(Color.WHITE);
        // Added after indicatorLayout so the moving indicator draws over the static dots; both
        // share height and origin, so dot coordinates map directly onto it.
        indicatorContainer.addView(indicatorView,
                new LayoutParams(LayoutParams.MATCH_PARENT, indicatorSize));
 
        try {
            // Replaces ViewPager's private scroller so page changes animate over scrollDuration;
            // if the field can't be set, the default scroller stays.
            Field mScroller = ViewPager.class
                    .getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            SlowScroller scroller = new SlowScroller(
                    viewPager.getContext());
            scroller.duration = scrollDuration;
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
 
    /**
     * Pager whose swipe handling can be switched off; setImages turns it off for zero or one
     * image.
     */
    public final class ScrollablePager extends ViewPager {
        public ScrollablePager(Context context) {
            super(context);
        }
 
        public boolean scrollEnabled = true;
 
        @Override
        public final boolean onInterceptTouchEvent(MotionEvent ev) {
            // Disabled, both methods return false without calling the ViewPager handlers, so drags
            // never move pages.
            return scrollEnabled && super.onInterceptTouchEvent(ev);
        }
 
        @Override
        public final boolean onTouchEvent(MotionEvent ev) {
            return scrollEnabled && super.onTouchEvent(ev);
        }
    }
 
    /**
     * Pages are the prebuilt ImageViews themselves, so instantiateItem returns the view and
     * isViewFromObject compares by identity.
     */
    public final class BannerPagerAdapter extends PagerAdapter {
        public final Banner banner = Banner.this;

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) imageViews.get(position));
            final ImageView currentImageView = (ImageView) imageViews.get(position);
            // A position past images yields null, which is loaded as an empty string.
            final BannerInfo bannerInfo = position < images.size() ? images.get(position) : null;
            // 设置图片
            Context context = Banner.this.getContext();
            Glide.with(context).load(bannerInfo == null ? "" : bannerInfo.getBannerImg()).into(currentImageView);
            //处理图片点击事件
            currentImageView.setOnClickListener(new MultiActionClickListener(1, this, bannerInfo));
            return currentImageView;
        }
 
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
 
        @Override
        public final int getCount() {
            // Page count follows imageViews, so it is 0 after an empty list.
            if (imageViews == null) {
                return 0;
            }
            return imageViews.size();
        }
 
        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
 
    // 设置指示的小点
    private void setImageList(List<BannerInfo> imageUrlList) {
        // Rebuilds from scratch on each call; an empty or null list leaves no pages and hides the
        // moving indicator.
        this.imageViews.clear();
        this.indicatorViews.clear();
        this.indicatorLayout.removeAllViewsInLayout();
        if (null == imageUrlList || imageUrlList.isEmpty()) {
            indicatorView.setVisibility(View.INVISIBLE);
            return;
        }
        // 指示点之间的距离
        int pointGap = DensityUtils.dp2px(6);
        // Loops to imageCount, not the list size, so setImages must set imageCount first.
        for (int index = 0; index < imageCount; index++) {
            ImageView currentImageView = new ImageView(context);
            // 设置填充
            currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            this.imageViews.add(currentImageView);
            ImageView currentIndicatorView = new ImageView(context);
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                    indicatorSize, indicatorSize);
            // 不是第一张设置左边框，与上一个指示器间隔
            if (index == 0) {
                indicatorParams.setMargins(0, 0, 0, 0);
            } else {
                // Only dots after the first get a left margin, so n dots span n·8dp + (n-1)·6dp;
                // three take 36dp.
                indicatorParams.setMargins(pointGap, 0, 0, 0);
            }
            currentIndicatorView.setImageResource(R.drawable.banner_indicator);
            currentIndicatorView.setPadding(0, 0, 0, 0);
            // A single image shows neither dot nor moving indicator.
            if (1 == imageCount) {
                currentIndicatorView.setVisibility(View.INVISIBLE);
            }
            this.indicatorViews.add(currentIndicatorView);
            this.indicatorLayout.addView(currentIndicatorView, indicatorParams);
        }
        indicatorView.setVisibility(imageCount <= 1 ? View.INVISIBLE : View.VISIBLE);
        // 不能直接获取indicatorlayout的坐标和大小，因为indicatorlayout还没显示出来
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, once dots have positions; both points go to the current dot's
                // centre, and pivoting there makes the scale-in grow out of that dot.
                if (viewPager.getCurrentItem() < indicatorViews.size()) {
                    View firstView = (View) indicatorViews.get(viewPager.getCurrentItem());
                    indicatorView.getHeadPoint().x = firstView.getX() + indicatorSize / 2;
                    indicatorView.getHeadPoint().y = firstView.getY() + indicatorSize / 2;

                    indicatorView.getFootPoint().x = firstView.getX() + indicatorSize / 2;
                    indicatorView.getFootPoint().y = firstView.getY() + indicatorSize / 2;
                    indicatorView.setPivotX(indicatorView.getHeadPoint().x);
                    indicatorView.setPivotY(indicatorView.getFootPoint().y);
                    //指示器增加动画效果
                    AnimatorSet mAnimatorSet = new AnimatorSet();
                    // Fades in and scales from 30% to full over 500ms after a 300ms delay,
                    // overshooting before settling.
                    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(indicatorView, "scaleX", 0.3f, 1.0f);
                    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(indicatorView, "scaleY", 0.3f, 1.0f);
                    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(indicatorView, "alpha", 0f, 1.0f);
                    mAnimatorSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
                    mAnimatorSet.setDuration(500);
                    mAnimatorSet.setInterpolator(new OvershootInterpolator());
                    mAnimatorSet.setStartDelay(300);
                    mAnimatorSet.start();

                }
            }
        });
    }
 
    // 按下时暂停自动轮播，抬起或取消时重新开始
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses while a finger is down and restarts the full delay on release; the event still
        // reaches the pager through super.
        if (autoPlay) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    timer.cancel(autoPlayRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoPlay();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
 
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the timer on every attach; the runnable checks autoPlay and image count before
        // advancing.
        startAutoPlay();
    }
 
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending advance while detached; reattaching starts it again.
        timer.cancel(autoPlayRunnable);
    }
 
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
 
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }
 
    /**
     * list must be non-null since its size is read; images keeps its own copy unless it was null,
     * when the caller's list is adopted.
     */
    public void setImages(List<BannerInfo> list) {
        if (images != null) {
            this.images.clear();
            this.images.addAll(list);
        } else {
            this.images = list;
        }
        this.imageCount = list.size();
        // 设置图片
        setImageList(images);
 
        // Adapter and listener are created once, so repeated calls don't stack listeners;
        // setAdapter still runs each time so the pager rebuilds pages from the new views.
        if (pagerAdapter == null) {
            pagerAdapter = new BannerPagerAdapter();
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setFocusable(true);
        // Jump to the first page without animation and reset the shared index to match.
        viewPager.setCurrentItem(0, false);
        currentIndex = 0;
        if (imageCount > 1) {
            viewPager.scrollEnabled = true;
        } else {
            viewPager.scrollEnabled = false;
        }
        // 执行自动播放效果
        if (autoPlay) {
            startAutoPlay();
        }
        // Re-selects the current item one second later.
        postDelayed(new PagerRefresher(this), 1000);
    }
 
    public void setAutoPlay(boolean isAutoPlay) {
        // Only stores the flag; the runnable and touch handler read it, so turning it off stops at
        // the next tick, and turning it on needs startAutoPlay, a touch release or an attach.
        this.autoPlay = isAutoPlay;
    }
 
    public final void startAutoPlay() {
        // Cancelling first makes each call restart the full delayTime wait.
        timer.cancel(autoPlayRunnable);
        timer.schedule(autoPlayRunnable, delayTime);
    }
 
    /**
     * Ignores the duration ViewPager computes, so every smooth page change, including the wrap
     * from last to first, takes the same time.
     */
    public final class SlowScroller extends Scroller {
        public SlowScroller(Context context) {
            super(context);
        }
 
        public int duration = scrollDuration;
 
        @Override
        public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
 
        @Override
        public final void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
 
    //设置指示器距底部边距
    public void setIndicatorMarginBottom(int indicatorMarginBottom) {
        this.indicatorMarginBottom = indicatorMarginBottom;
        // Updates the live LayoutParams when present; no layout is requested, so the margin shows
        // on the container's next layout pass.
        FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) indicatorContainer.getLayoutParams();
        if (indicatorParams != null) {
            indicatorParams.bottomMargin = this.indicatorMarginBottom;
        }
    }
 
}
