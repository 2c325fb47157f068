/*
 * Receives Baidu location results for UserCenterLocationActivity: a non-null fix stops the
 * activity's LocationClient and its city name is looked up through cityManager. On a match,
 * currentCity is set and the location row names that city; otherwise the row shows the unfit-city
 * text.
 */
package com.mivaro.fetal_music.activity.user;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.model.City;

/**
 * 定位信息处理
 */
public class CityLocationListener implements BDLocationListener {

	final UserCenterLocationActivity activity;
	
	public CityLocationListener(UserCenterLocationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null result is ignored, and the client is left running.
		if (location == null)
			return;
		String cityName = location.getCity();
		activity.locationClient.stop();
		City city = activity.cityManager.findCity(cityName);
		if (city != null) {
			activity.currentCity = city;
			activity.locationText.setText(activity.getString(R.string.location_to_city,
					city.getName()));
			activity.locationSubText.setText(" ");
		} else {
			// 未定位到系统当中的城市
			activity.locationText.setText(activity.getString(R.string.unfit_city));
			activity.locationSubText.setText(" ");
		}

	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}
}
