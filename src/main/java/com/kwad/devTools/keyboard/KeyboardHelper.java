/*
 * Reports the soft keyboard appearing or disappearing by watching the window's visible height on
 * each global layout of the activity's decor view. The constructor registers the listener. The
 * first layout only records a baseline height. After that, a drop of more than 200px calls onShow
 * and a rise of more than 200px calls onHide, and each of these resets the baseline. The listener
 * field can be set at any time and may stay null.
 */
package com.kwad.devTools.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘相关监听
 *
 */
public final class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyboardListener {
        /**
         * 可见区域高度减少超过200px时的回调
         */
        void onShow();

        /**
         * 可见区域高度增加超过200px时的回调
         */
        void onHide();
    }

    private View contentView;
    /**
     * A value of 0 means no baseline has been recorded yet. Public, so callers can reset it.
     */
    public int previousHeight;
    public KeyboardListener listener;

    /**
     * @param activity 用于获取DecorView并注册布局监听
     */
    public KeyboardHelper(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        // Registration happens at construction and is never removed here.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        int height = r.height();
        if (previousHeight == 0) {
            // 记录初始显示区域的高度
            previousHeight = height;
            return;
        }

        // Changes of 200px or less leave previousHeight as it is, so several small changes are
        // measured against the old baseline until they add up past 200.
        if (previousHeight == height) {
            // 如果前后两次高度相等,则直接返回
            return;
        }

        // For example, a baseline of 1920 and a height of 1100 differ by 820, so onShow fires and
        // the baseline becomes 1100.
        if (previousHeight - height > 200) {
            // 前一次高度比当前高度大200px以上
            if (listener != null) {
                listener.onShow();
            }
            previousHeight = height;
            return;
        }

        if (height - previousHeight > 200) {
            // 当前高度比前一次高度大200px以上
            if (listener != null) {
                listener.onHide();
            }
            previousHeight = height;
        }
    }
}
