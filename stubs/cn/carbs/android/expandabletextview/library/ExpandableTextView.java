// Stand-in for carbs' ExpandableTextView (not served by any registry): a TextView that shows a few
// lines and expands / shrinks on a click, telling its OnExpandListener.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private static final int SHRUNK_LINES = 2;
    private OnExpandListener listener;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(SHRUNK_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : SHRUNK_LINES);
            if (listener == null) return;
            if (expanded) listener.onExpand(this);
            else listener.onShrink(this);
        });
    }

    public void setExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }
}
