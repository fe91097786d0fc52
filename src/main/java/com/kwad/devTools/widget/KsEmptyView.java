/*
 * A FrameLayout with one centered TextView made in code; callers write the reason through the
 * public textView.
 */
package com.kwad.devTools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Placeholder shown instead of a list; its text says why the list is empty.
 */
public class KsEmptyView extends FrameLayout {
    public final TextView textView;

    public KsEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
