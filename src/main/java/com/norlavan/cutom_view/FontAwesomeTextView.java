/*
 * TextView that sets a Font Awesome solid typeface from the assets folder in each of its three
 * constructors, so code-built and XML-inflated instances look alike. The asset path contains
 * spaces and must match the bundled file name exactly, or createFromAsset throws while the view is
 * being constructed.
 */
package com.norlavan.cutom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontAwesomeTextView extends TextView {
    public FontAwesomeTextView(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Font Awesome 5 Free-Solid-900.otf"));
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Font Awesome 5 Free-Solid-900.otf"));
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Font Awesome 5 Free-Solid-900.otf"));
    }

    /**
     * Only calls super, so drawing is the same as a plain TextView.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
