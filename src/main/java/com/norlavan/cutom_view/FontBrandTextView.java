/*
 * TextView that loads fonts/fa-brands-400.ttf from assets in each of its three constructors, so
 * instances created in code and inflated from XML both use it. Each construction loads the asset
 * again, and a missing file makes createFromAsset throw.
 */
package com.norlavan.cutom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontBrandTextView extends TextView {
    public FontBrandTextView(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fa-brands-400.ttf"));
    }

    public FontBrandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fa-brands-400.ttf"));
    }

    public FontBrandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fa-brands-400.ttf"));
    }

    /**
     * Only delegates to super, so the font change is the view's sole difference from TextView.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
