package com.mivaro.fetal_music.widget;

import android.view.View;

/**
 * Implemented by the adapter of a {@link PinnedHeaderListView} to describe and fill its header.
 */
public interface SectionHeaderProvider {

    /** The header is not shown. */
    int HEADER_GONE = 0;
    /** The header is shown at the top of the list. */
    int HEADER_VISIBLE = 1;
    /** The header is pushed up by the first row of the next section. */
    int HEADER_PUSHED_UP = 2;

    /** Returns the header state for the first visible position. */
    int getHeaderState(int position);

    /** Fills the header for the given position; alpha is 0 to 255. */
    void bindHeader(View header, int position, int alpha);
}
