package com.mivaro.fetal_music.widget;

/**
 * Panel states
 */
enum PanelState
{
    /**
     * The expanded state
     */
    EXPANDED,

    /**
     * the collapsed state
     */
    COLLAPSED,

    /**
     * the anchored state
     */
    ANCHORED
}
