// Stand-in for libpag's PAGView (native PAG animation player; not usable from Maven Central): a plain
// View that "plays" the file set by setPath: play() reports start and, after the repeats, end to the
// listeners on the main looper.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private int repeatCount = 1;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public boolean setPath(String path) {
        this.path = path;
        return path != null;
    }

    /** 0 repeats for ever. */
    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void play() {
        if (path == null || playing) return;
        playing = true;
        main.post(() -> {
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
            for (int i = 1; i < repeatCount; i++) {
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(this);
            }
            if (repeatCount > 0) {
                playing = false;
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
            }
        });
    }
}
