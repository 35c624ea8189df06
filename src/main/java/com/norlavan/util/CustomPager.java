/*
 * A ViewPager that can size its height to fit one page. Callers pass the page to
 * measureCurrentView, which requests a new layout pass. onMeasure then measures that page with
 * unbounded height and forces the pager to exactly that height.
 */
package com.norlavan.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomPager extends ViewPager {
    private boolean              enabled;
    private View mCurrentView;

    public CustomPager(Context context) {
        super(context);
    }

    public CustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.enabled = true;
    }

    // Sizes the pager to the measured height of the current page, if one is set
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCurrentView == null) {
            try {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // An UNSPECIFIED height spec lets the page report its full natural height rather than
        // being capped at the pager's current height.
        mCurrentView.measure(widthMeasureSpec, MeasureSpec
                .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = mCurrentView.getMeasuredHeight();
        if (h <= 0) {
            h = 0;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        requestLayout();
    }

    public int measureFragment(View view) {
        if (view == null) {
            return 0;
        }

        // A spec of 0 means UNSPECIFIED with size 0, so the view is measured with both dimensions
        // unbounded.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

}
