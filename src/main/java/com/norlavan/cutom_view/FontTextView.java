/*
 * TextView that sets MaterialFont.ttf, read from the assets root, as its typeface in each of its
 * three constructors, so every way of creating the view applies it. A missing asset makes
 * Typeface.createFromAsset throw during construction.
 */
package com.norlavan.cutom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {
    public FontTextView(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "MaterialFont.ttf"));
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "MaterialFont.ttf"));
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "MaterialFont.ttf"));
    }

    /**
     * Only calls super, so rendering is unchanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
