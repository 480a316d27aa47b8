/*
 * A vertical frame whose first child is the header from setHeaderView and whose last child is the
 * list. onInterceptTouchEvent keeps the down position and takes over a gesture once it moves down
 * past the touch slop while the list is at its top. onTouchEvent then measures the pull against a
 * needed distance. A release past that distance hands the header a ReleaseEvent, or calls
 * setRefreshing(true) when there is no RefreshHeader. While refreshing is set, no pull is taken
 * until finishRefresh clears it.
 */
package com.pritaria.jalnovia.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import app.pull.RefreshListener;
import pullrefresh.RefreshHeader;
import pullrefresh.ReleaseEvent;

/**
 * Pull-to-refresh frame around a list: pulling the list down from its top, farther than the
 * header is tall, shows the header and tells the listener; finishRefresh hides the header again.
 */
public class RefreshLayout extends LinearLayout {
    public boolean enableRefresh = true;
    public boolean refreshing;
    public View headerView;
    public RefreshListener listener;
    public float downY;
    /**
     * Distance in pixels a finger must move before the gesture counts as a drag; four times it is
     * also the least pull that can refresh.
     */
    public final int touchSlop;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        // The header is inserted hidden at index 0, so the list stays the last child that
        // getContent returns.
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        if (headerView instanceof RefreshHeader) {
            ((RefreshHeader) headerView).reset();
        }
    }

    /** Shows the header as refreshing and tells the listener. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            finishRefresh();
            return;
        }
        this.refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (headerView instanceof RefreshHeader) {
            ((RefreshHeader) headerView).onRefreshing();
        }
        // The listener is called without a null check, so one must be set before this is called
        // with true.
        listener.onRefresh();
    }

    /** The list: the last child, below the header. */
    public View getContent() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, refreshing or without a listener, no touch is taken, so the list gets
        // them all.
        if (!enableRefresh || refreshing || listener == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Down is never intercepted, so the list still receives it and taps keep working; only
            // its y is kept for measuring the pull.
            return false;
        }
        View content = getContent();
        boolean atTop = content == null || !content.canScrollVertically(-1);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && atTop && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing || listener == null) {
            return super.onTouchEvent(ev);
        }
        // With a 120 px header and an 8 px slop, needed is max(120, 32) = 120; without a header it
        // is 32.
        int needed = headerView == null ? touchSlop * 4 : Math.max(headerView.getHeight(), touchSlop * 4);
        float pulled = ev.getY() - downY;
        RefreshHeader header = headerView instanceof RefreshHeader ? (RefreshHeader) headerView : null;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && header != null) {
            // The header shows while the list is pulled, telling how far the pull has gone.
            headerView.setVisibility(VISIBLE);
            // The fraction is the pull over the needed distance, for example 60 / 120 = 0.5; it
            // can exceed 1, or go below 0 when the finger moves back up.
            header.onPulling(pulled / needed);
            header.onPullProgress(pulled / needed);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (pulled > needed) {
                if (header != null) {
                    header.onRelease(new ReleaseEvent(this));
                } else {
                    setRefreshing(true);
                }
            }
            // Unless the release left the layout refreshing, the header is hidden and reset.
            if (!refreshing) {
                finishRefresh();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            finishRefresh();
        }
        return true;
    }
}
