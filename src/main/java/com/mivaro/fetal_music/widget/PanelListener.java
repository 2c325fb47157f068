package com.mivaro.fetal_music.widget;

import android.view.View;

/**
 * Panel state listener
 */
public interface PanelListener
{
    /**
     * Called when the panel slides
     * @param panel the panel view
     * @param slideOffset the sliding offset
     */
    void onPanelSlide(View panel, float slideOffset);

    /**
     * Called when panel is expanded
     * @param panel the panel view
     */
    void onPanelExpanded(View panel);

    /**
     * Called when panel is collapsed
     * @param panel the panel view
     */
    void onPanelCollapsed(View panel);

    /**
     * Called when panel is moved to a middle point
     * @param panel the panel view
     */
    void onPanelAnchored(View panel);
}
