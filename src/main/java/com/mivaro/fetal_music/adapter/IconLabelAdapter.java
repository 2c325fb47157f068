/*
 * Feeds a grid with five fixed entries, each an icon and a text label taken from two parallel
 * resource arrays at the same position. Cells are reused through an IconLabelHolder kept in the
 * view's tag.
 */
package com.mivaro.fetal_music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.fetal_music.R;

public class IconLabelAdapter extends BaseAdapter {	
    private Context context;
    // 图标资源的ID数组
    private int[] iconIds = 
        {R.drawable.icon_dengpi,R.drawable.icon_jiepifu,R.drawable.icon_zhongshuifu,R.drawable.icon_banni, R.drawable.icon_more};
    // 文本资源的ID数组
    private int[] labelIds = 
        {R.string.icon_label_dengpi, R.string.icon_label_jiepifu, R.string.icon_label_zhongshuifu, R.string.icon_label_banni, R.string.icon_label_more};

    public IconLabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes from iconIds while getView also indexes labelIds, so both arrays must
        // keep the same length and order.
        return iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, boxed as an Integer; no other data stands behind a
        // cell.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconLabelHolder holder;
        if (convertView == null) {
            holder = new IconLabelHolder();
            // Inflated without a parent, so the root layout parameters from the cell layout are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_icon_label_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.home_icon);
            holder.label = (TextView) convertView.findViewById(R.id.home_label);
            convertView.setTag(holder);
        } else {
            holder = (IconLabelHolder) convertView.getTag();
        }

        holder.icon.setImageResource(iconIds[position]);
        holder.label.setText(labelIds[position]);
        return convertView;
    }

}
