/*
 * The wheel's item count follows items.size() on each call, so it reflects the list as it is when
 * read.
 */
package com.mivaro.fetal_music.adapter;

import android.content.Context;

import java.util.List;

import kankan.widget.wheel.adapters.AbstractWheelTextAdapter;

/**
 * 基于字符串列表的wheel轮子的adapter。接收字符串列表和一个后缀字符串，然后显示列表中的每个字符串并加上后缀。
 */
public class StringWheelAdapter extends AbstractWheelTextAdapter {
    private List<String> items;
    private String suffix;

    /**
     * 构造函数
     *
     * @param context 上下文关系
     * @param items 显示字符串列表
     * @param suffix 字符串后缀
     */
    public StringWheelAdapter(Context context, List<String> items, String suffix) {
        super(context);

        this.items = items;
        this.suffix = suffix;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // For the entry "30" with suffix "kg", the wheel shows "30kg"; a null suffix appends the
        // text "null".
        return items.get(index) + suffix;
    }
}
