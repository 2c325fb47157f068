/*
 * Callback with one method that receives a section title.
 */
package com.mivaro.fetal_music.widget;

/**
 * Told by a {@link BladeView} when the user touches another section letter.
 */
public interface SectionChangeListener {

    void onSectionChanged(String title);
}
