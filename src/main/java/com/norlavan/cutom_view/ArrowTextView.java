/*
 * AppCompatTextView that shows its text in the MaterialIcons-Regular font from the app's assets.
 * Each of the three constructors sets the typeface after super, so views built in code and views
 * inflated from XML, which use the two- and three-argument forms, all get the font.
 * Typeface.createFromAsset throws if the asset is absent, so the file name must match the asset
 * exactly.
 */
package com.norlavan.cutom_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ArrowTextView extends AppCompatTextView {
    public ArrowTextView(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf"));
    }

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf"));
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf"));
    }
}
