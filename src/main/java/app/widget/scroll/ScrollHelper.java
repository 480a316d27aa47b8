/*
 * Decides whether a scrollable view sits at its top or bottom edge, and scrolls a view by a pixel
 * amount, picking a strategy from the view's runtime type. List views compare child positions with
 * the adapter range, and RecyclerViews ask their layout manager for completely visible positions.
 * WebViews compare scaled content height with the scrolled window, and other views fall back to
 * scroll offsets or the first child's height.
 */
package app.widget.scroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ScrollHelper {

    public static boolean isAtTop(View view, int offset) {
        boolean isTop = false;
        // A null view is never at the top; a view that is not a list counts as at top while its
        // vertical scroll stays within twice the offset, so scrollY 6 passes with offset 3.
        if (view != null) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                isTop = isAbsListViewTop(absListView, offset);
            } else if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                isTop = isRecyclerViewTop(recyclerView, offset);
            } else if (Math.abs(view.getScrollY()) <= offset * 2) {
                isTop = true;
            }
        }
        return isTop;
    }

    public static boolean isAtBottom(View view, int offset) {
        boolean isBottom = false;
        // WebView, AbsListView and RecyclerView are all ViewGroups, so their checks must come
        // before the ViewGroup branch; a null view matches none of them and gives false.
        if (view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            isBottom = isAbsListViewBottom(absListView);
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            isBottom = isRecyclerViewBottom(recyclerView);
        } else if (view instanceof WebView) {
            WebView webView = (WebView) view;
            isBottom = isWebViewBottom(webView, offset);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            isBottom = isViewGroupBottom(viewGroup, offset);
        }

        return isBottom;
    }

    public static void scrollBy2(View view, int offset) {
        // RecyclerView jumps at once and ScrollView animates; AbsListView's smoothScrollBy takes a
        // distance and a duration, so offset is the distance and the duration is 0.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollBy(0, offset);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).smoothScrollBy(0, offset);
        }
        else if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(offset, 0);
        }
        else {
            // getDeclaredMethod finds smoothScrollBy(int, int) only when it is declared on the
            // exact runtime class; any failure falls back to a plain scrollBy.
            try {
                Method method = view.getClass().getDeclaredMethod("smoothScrollBy", int.class, int.class);
                method.invoke(view, 0, offset);
            } catch (Exception e) {
                view.scrollBy(0, offset);
            }
        }
    }

    private static boolean isWebViewBottom(WebView webView, int offset) {
        if (webView == null) return false;
        // Content height is scaled before the comparison. Height 1000 at scale 2 gives 2000, and a
        // view 800 high scrolled to 1190 shows up to 1990, leaving 10, which counts as bottom for
        // an offset of 5.
        float webContent = webView.getContentHeight() * webView.getScale();
        float webNow = webView.getHeight() + webView.getScrollY();

        return webContent - webNow <= offset * 2;
    }

    private static boolean isAbsListViewTop(AbsListView absListView, int offset) {
        if (absListView == null) {
            return false;
        }
        int firstVisibleItemTop = 0;
        if (absListView.getChildCount() > 0) {
            // The first child's top is measured from the top padding, so the list counts as at top
            // only when position 0 sits flush against that padding; with no children the gap
            // counts as 0.
            firstVisibleItemTop = absListView.getChildAt(0).getTop() - absListView.getPaddingTop();
        }
        return (absListView.getFirstVisiblePosition() == 0 && firstVisibleItemTop == 0);
    }

    private static boolean isAbsListViewBottom(AbsListView absListView) {
        if (absListView == null) {
            return false;
        }
        boolean result = false;
        if (absListView.getAdapter() != null
                && absListView.getChildCount() > 0
                && absListView.getLastVisiblePosition() == absListView.getAdapter().getCount() - 1) {
            final View bottomView = absListView.getChildAt(absListView.getChildCount() - 1);
            if (bottomView.getBottom() <= absListView.getMeasuredHeight()) {
                result = true;
            }
        }
        return result;
    }

    private static boolean isRecyclerViewTop(RecyclerView recyclerView, int offset) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A missing layout manager or an empty adapter counts as already at the top.
        if (layoutManager == null || layoutManager.getItemCount() == 0) return true;
        int firstVisiblePosition = -1;
        int scrollDis = 0;
        if (recyclerView.getChildCount() > 0) {
            View firstViewTop = recyclerView.getChildAt(0);
            // A first child at least as tall as the RecyclerView can never be completely visible,
            // so whether the view can still scroll up decides instead.
            if (firstViewTop != null && firstViewTop.getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                return !recyclerView.canScrollVertically(-1);
            }

            View child = recyclerView.getChildAt(0);
            int firstTop = 0;
            // 减去通过反射读取的装饰区域顶部偏移，读取失败时按 0 计算
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - lp.topMargin;
            try {
                Field rectField = RecyclerView.LayoutParams.class.getDeclaredField("mDecorInsets");
                rectField.setAccessible(true);
                Rect rect = (Rect) rectField.get(lp);
                firstTop = rect.top;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // scrollDis is the gap between the child's outer top and the padding edge: top 20,
            // margin 0, decoration inset 8 and padding 12 give 0, which means flush.
            scrollDis = top - firstTop - recyclerView.getPaddingTop();
        }
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager and so takes this branch; when no item
            // is completely visible the position is -1.
            final View topChildView = layoutManager.findViewByPosition(((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition());
            firstVisiblePosition = topChildView != null ? layoutManager.getPosition(topChildView) : -1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstPositions = new int[manager.getSpanCount()];
            // 逐列求第一个完全可见的位置
            // Each span is scanned from its last view when the layout is reversed, otherwise from
            // its first.
            manager.findFirstCompletelyVisibleItemPositions(firstPositions);
            firstVisiblePosition = firstPositions[0];
        } else {
            return false;
        }

        // Position 0, or -1 when nothing is completely visible, passes as long as the gap is 0;
        // other layout managers already returned false.
        return (firstVisiblePosition < 1 && scrollDis == 0);
    }

    private static boolean isRecyclerViewBottom(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager.getItemCount() != 0) {
                if (layoutManager instanceof LinearLayoutManager) {
                    View bottomChildView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    // As at the top, a last child at least as tall as the RecyclerView defers to
                    // whether the view can still scroll down.
                    if (bottomChildView != null && bottomChildView.getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                        return !recyclerView.canScrollVertically(1);
                    }

                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    View lastChildView = linearManager.findViewByPosition(linearManager.findLastCompletelyVisibleItemPosition());
                    int lastVisiblePosition = lastChildView != null ? linearManager.getPosition(lastChildView) : -1;
                    return lastVisiblePosition == linearManager.getItemCount() - 1;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // Passing null makes the manager allocate one entry per span; reaching the
                    // last index in any span is enough.
                    int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);

                    for (int aInto : into) {
                        if (aInto == layoutManager.getItemCount() - 1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static boolean isViewGroupBottom(ViewGroup viewGroup, int offset) {
        View contentView = viewGroup.getChildAt(0);
        if (contentView != null) {
            // The first child's measured height is compared with the bottom of the visible window:
            // content 1500 with scrollY 700 and height 800 reaches 1500, so the view counts as at
            // bottom.
            int contentScrollY = contentView.getMeasuredHeight();
            int nowScrollY = viewGroup.getScrollY() + viewGroup.getHeight();
            return contentScrollY <= nowScrollY;
        } else {
            return false;
        }
    }
}
