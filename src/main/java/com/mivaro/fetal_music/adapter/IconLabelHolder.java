/*
 * IconLabelAdapter stores one of these per cell in the view's tag.
 */
package com.mivaro.fetal_music.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconLabelHolder {		// 缓存列表项控件的小类
    ImageView icon;
    TextView label;
}
