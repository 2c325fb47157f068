/*
 * Contract for finding one city by name and listing all cities.
 */
package com.mivaro.fetal_music.common;

import com.mivaro.fetal_music.model.City;

import java.util.List;

public interface CityRepository {
	
	public City findCity(String name);
	
	public List<City> listCities();
}
