/*
 * Rebuilds the city list for a typed query and hands it back to CityAdapter: performFiltering
 * scans the full list, and publishResults swaps the result in and refreshes the adapter.
 */
package com.mivaro.fetal_music.adapter;

import android.widget.Filter;

import com.mivaro.fetal_music.model.City;

import java.util.ArrayList;

class CityFilter extends Filter {
	final CityAdapter adapter;

	CityFilter(CityAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		String filterString = constraint.toString().toLowerCase();
		FilterResults results = new FilterResults();
		ArrayList<City> filterList = new ArrayList<City>();
		if (adapter.cities != null && adapter.cities.size() != 0) {
			for (City citi : adapter.cities) {
				// A city matches if its index text starts with the upper-cased query or its name
				// contains the lower-cased query; for "bj", idx_char must begin with "BJ".
				if (citi.getIdx_char().indexOf(filterString.toUpperCase()) == 0
						|| citi.getName().indexOf(filterString) > -1) {
					filterList.add(citi);
				}
			}
		}

		results.values = filterList;
		results.count = filterList.size();
		return results;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.filteredCities = (ArrayList<City>) results.values;
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
