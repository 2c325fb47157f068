/*
 * An Activity base that makes its window transparent and gives its content swipe-to-finish. The
 * SwipeBackLayout is created in onCreate, so subclasses can configure it through
 * getSwipeBackLayout after super.onCreate. The layout wraps the content in onPostCreate, after the
 * subclass's onCreate has set the content view.
 */
package com.mivaro.fetal_music.ui.swipeback.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.mivaro.fetal_music.ui.swipeback.SwipeBackLayout;

/**
 * An activity whose content can be swiped away from an edge to finish it. The layout exists from
 * onCreate on and wraps the content once onCreate is done.
 */
public class SwipeBackActivity extends Activity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // Null before onCreate has run.
        return swipeBackLayout;
    }
}
