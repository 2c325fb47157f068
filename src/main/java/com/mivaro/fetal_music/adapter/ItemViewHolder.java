/*
 * Groups one list row's container layout, icon, title view and subtitle view.
 */
package com.mivaro.fetal_music.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {		// 缓存列表项控件的小类
    LinearLayout container;
    ImageView icon;
    TextView titleView;
    TextView subtitleView;
}
