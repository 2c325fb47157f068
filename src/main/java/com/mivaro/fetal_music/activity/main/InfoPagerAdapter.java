/*
 * Supplies the two fixed pages of the top info pager. Page 0 shows the cover, title and artist of
 * the song at PlayMusicService.currentPosition, and page 1 shows its brief. Inflating a page also
 * stores its views in the activity's coverImage, titleView, artistView and subtitleView fields.
 * Activity code that updates those fields works only after the matching page has been
 * instantiated, and a re-created page replaces the stored references.
 */
package com.mivaro.fetal_music.activity.main;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.widget.CircleImageView;

class InfoPagerAdapter extends PagerAdapter {

    private final BaseFragmentActivity activity;

    InfoPagerAdapter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the topPager child at index position, not the object argument, so this relies on
        // the children staying in page order.
        container.removeView(activity.topPager.getChildAt(position));
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (position == 0) {
            view = inflater.inflate(R.layout.play_info, container, false);
            activity.coverImage = (CircleImageView) view.findViewById(R.id.cover_image);
            activity.titleView = (TextView) view.findViewById(R.id.info_title);
            activity.artistView = (TextView) view.findViewById(R.id.info_artist);
            // playlist must hold an entry at currentPosition, or get throws
            // IndexOutOfBoundsException.
            activity.titleView.setText(activity.playlist.get(PlayMusicService.currentPosition).getTitle());
            activity.artistView.setText(activity.playlist.get(PlayMusicService.currentPosition).getArtist());
            activity.imageLoader.displayImage(activity.playlist.get(PlayMusicService.currentPosition).getCover_url(), null, activity.coverImage,
                    1);
            container.addView(view);
        } else {
            view = inflater.inflate(R.layout.play_brief, container, false);
            activity.subtitleView = (TextView) view.findViewById(R.id.subtitle_brief);
            String brief = activity.playlist.get(PlayMusicService.currentPosition).getBrief();
            // A null or empty brief shows the no_info string instead.
            activity.subtitleView.setText(TextUtils.isEmpty(brief) ? activity.getString(R.string.no_info) : brief);
            container.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
