/*
 * Common contract for animators that show or hide a view and report state.
 */
package animation;

/**
 * 动画接口
 */

public interface VisibilityAnimator {

    void show();
    void hide();
    void cancel();
    void setMode(int mode);
    /**
     * @return 1 表示显示，0 表示隐藏
     */
    int getState();

}
