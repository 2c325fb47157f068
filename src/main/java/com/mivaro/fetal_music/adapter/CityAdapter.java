/*
 * Lists cities for a searchable list. The full list stays in cities, while rows, counts and items
 * all come from filteredCities, which CityFilter replaces after each query. Each row shows only
 * the city name.
 */
package com.mivaro.fetal_music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter implements Filterable {
    private Context context;
    List<City> cities;
    List<City> filteredCities;
    private LayoutInflater inflater;

    public CityAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
        // Starts empty, so the list shows no rows until a filter pass publishes its results.
        this.filteredCities = new ArrayList<City>();
        inflater = LayoutInflater.from(this.context);              
    }

    public City getCity(int position) {
        return filteredCities.get(position);
    }

    @Override
    public int getCount() {
        return filteredCities.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a fresh CityFilter bound to this adapter, and that filter writes
        // straight into filteredCities.
        return new CityFilter(this);
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions in the current filtered list, so they change whenever the filter
        // result does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_city, null);                
        }
        TextView txtCityIdx = (TextView) convertView.findViewById(R.id.txtCityIdx);
        TextView txtCityName = (TextView) convertView.findViewById(R.id.txtCityName);
        txtCityName.setText(filteredCities.get(position).getName());
        return convertView;
    }
}
