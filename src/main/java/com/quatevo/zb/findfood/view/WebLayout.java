package com.quatevo.zb.findfood.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The vertical layout holding the progress bar and the WebView inside a SwipeRefreshLayout. It
 * reports that it can scroll while one of its children (the WebView) can, so pulling down on a
 * page scrolled down scrolls the page back instead of starting a refresh.
 */
public class WebLayout extends LinearLayout {

    public WebLayout(Context context) {
        super(context);
    }

    public WebLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return super.canScrollVertically(direction);
    }
}
