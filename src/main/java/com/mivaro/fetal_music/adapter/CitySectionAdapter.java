/*
 * Shows cities grouped into named sections, with the section name drawn on the first row of each
 * group and a pinned header kept in step while scrolling. Rows are addressed by a global position.
 * sectionPositions holds each section's first position in ascending order, and a position becomes
 * a section plus an offset into that section's list in citiesBySection. The count comes from the
 * flat cities list, so it must equal the sum of the section lists.
 */
package com.mivaro.fetal_music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.model.City;
import com.mivaro.fetal_music.widget.PinnedHeaderListView;
import com.mivaro.fetal_music.widget.SectionHeaderProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CitySectionAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, SectionHeaderProvider {

	private LayoutInflater inflater; 
	private Context context;
	private List<City> cities;
	private Map<String, List<City>> citiesBySection;
	private List<String> sectionNames;
	private List<Integer> sectionPositions;
	/**
	 * Regex class matching a single '#', ',' or full-width '＃' character; a section titled with
	 * one of these gets the current-location string as its header.
	 */
	private final String sectionPattern = "[#,＃]";
	
	public CitySectionAdapter(Context context, List<City> cities, 
			Map<String, List<City>> citiesBySection, List<String> sectionNames,
			List<Integer> sectionPositions) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		this.cities = cities;
		this.citiesBySection = citiesBySection;
		this.sectionNames = sectionNames;
		this.sectionPositions = sectionPositions;
	}
	
	public City getCityAt(int position) {
		int sectionNumber = getSectionForPosition(position);
		// The offset is the position minus the section's start: with starts [0, 3, 7], position 5
		// is section 1, entry 2.
		return citiesBySection.get(sectionNames.get(sectionNumber)).get(position - getPositionForSection(sectionNumber));
	}
	
	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCityAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(
			int position, final View convertView, final ViewGroup parent) {
		int sectionNumber = getSectionForPosition(position);
		View layout = convertView;
		if (layout == null) {
			layout = inflater.inflate(R.layout.list_item_city_section, null);
		}
		
		TextView txtSectionName = (TextView) layout.findViewById(R.id.txtSectionName);
		TextView txtCityName = (TextView) layout.findViewById(R.id.txtCityName);
		
		// Only the first row of a section shows the inline section name; other rows hide it with
		// GONE so it takes no space.
		if (getPositionForSection(sectionNumber) == position) {
			txtSectionName.setVisibility(View.VISIBLE);
			txtSectionName.setText(sectionNames.get(sectionNumber));
		}else{
			txtSectionName.setVisibility(View.GONE);
		}
		txtCityName.setText(citiesBySection.get(sectionNames.get(sectionNumber)).get(position - getPositionForSection(sectionNumber)).getName());
		return layout;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Passes the first visible row on so a PinnedHeaderListView can redraw its header; other
		// list types are ignored.
		if(view instanceof PinnedHeaderListView){
			((PinnedHeaderListView)view).updateHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public int getPositionForSection(int section) {
        if (section < 0 || section >= sectionPositions.size()) {
            return -1;
        }

        return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }

        // Finds the last section starting at or before the position: with starts [0, 3, 7],
        // position 5 is not found, binarySearch returns -3, and -(-3)-2 gives section 1; an exact
        // hit such as 3 returns its index directly.
        int index = Arrays.binarySearch(sectionPositions.toArray(), position);
        return index >= 0 ? index : -index - 2;
	}

	@Override
	public Object[] getSections() {
		return sectionNames.toArray();
	}

    @Override
    public int getHeaderState(int position) {
        if(position < 0 || position >= getCount()){
            return HEADER_GONE;
        }
        // For the last section the next start is -1, so its rows report HEADER_VISIBLE.
        int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
        // 当前项是本分组的最后一项
        if(nextSectionPosition !=-1 && position == (nextSectionPosition - 1)){
        	return HEADER_PUSHED_UP;
        }
        return HEADER_VISIBLE;
    }

    @Override
    public void bindHeader(View header, int position, int alpha) {
        int section = getSectionForPosition(position);
        String title = (String) getSections()[section];
        TextView txtTitle = ((TextView) header.findViewById(R.id.txtSectionName));
        txtTitle.getPaint().setFakeBoldText(true);
        if(title.matches(sectionPattern)){
        	txtTitle.setText(context.getString(R.string.current_location));	
        }else{
        	txtTitle.setText(title);
        }
    }
}
