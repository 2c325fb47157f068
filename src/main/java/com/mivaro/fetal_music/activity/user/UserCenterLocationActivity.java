/*
 * Lets the user choose a city from an alphabetically sectioned list, from search results filtered
 * while typing, or from the city a Baidu location fix resolves to. returnCity hands the choice
 * back as result code 200 with a "city" extra. initPages creates the CityDao, configures and
 * starts the LocationClient, binds the views, builds the section index and then requests a fix.
 * The small listener classes in this package keep a reference to this activity, read or write its
 * package-private fields and call returnCity.
 */
package com.mivaro.fetal_music.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationMode;
import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.BaseActivity;
import com.mivaro.fetal_music.activity.InitBabyActivity;
import com.mivaro.fetal_music.adapter.CityAdapter;
import com.mivaro.fetal_music.adapter.CitySectionAdapter;
import com.mivaro.fetal_music.common.CityRepository;
import com.mivaro.fetal_music.dao.CityDao;
import com.mivaro.fetal_music.fragment.BabyInfoFragment;
import com.mivaro.fetal_music.model.City;
import com.mivaro.fetal_music.util.Logger;
import com.mivaro.fetal_music.widget.BladeView;
import com.mivaro.fetal_music.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCenterLocationActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	String TAG = "UserCenterLocationActivity";
	//最后获取的定位城市
	City currentCity;
	// 城市列表、搜索结果区域
	PinnedHeaderListView cityListView;
	private ListView searchResultListView;
	// 地址管理器
	CityRepository cityManager;
	// 地址适配器
	CityAdapter searchAdapter;
	CitySectionAdapter cityListAdapter;
	// 百度定位
	public LocationClient locationClient = null;
	/**
	 * Created during field initialization, so the listener already exists when initPages registers
	 * it with the client.
	 */
	public BDLocationListener locationListener = new CityLocationListener(this);
	// 搜索地址集
	private List<City> searchSourceCities = new ArrayList<City>();
	// 检索字母
	private final String letterPattern = "^[a-z,A-Z]*$";
	// 所有城市数据
	private List<City> allCities;
	// 分组索引
	private List<String> sectionTitles;
	// 根据分组后的城市
	private Map<String, List<City>> citiesBySection;
	// 分区的起始位置
	private List<Integer> sectionPositions;
	// 城市列表索引
	Map<String, Integer> sectionIndexMap;
	// 输入管理
	InputMethodManager inputMethodManager;
	// 查询输入框、清除按钮
	EditText searchEditText;
	private ImageButton clearButton;
	private View locationContainer;

	// 当前城市视图
	TextView locationText;
	TextView locationSubText;

	// 记录最后选中的城市
	private StringBuffer cityCodeBuffer = new StringBuffer("");
	private View searchResultContainer;
	private View defaultPanel;
	private BladeView bladeView;
	boolean pickedFromList = false;
	private boolean autoLocate = true;

	private Handler handler = new LocationHandler(this);

	/**
	 * Read from the "fromInit" intent extra at the end of initPages, false when absent; it decides
	 * which class returnCity names on its result intent.
	 */
	private boolean fromInit = false;

	@Override
	protected void findViews() {

	}

	@Override
	protected void initLayout() {

		setContentView(R.layout.activity_user_center_location);
	}

	@Override
	protected void initPages() {
		skipText.setVisibility(View.VISIBLE);
		// cityManager must exist before buildCityIndex runs and before any location result
		// arrives, since both call into it.
		cityManager = new CityDao(this);
		// 定位
		locationClient = new LocationClient(this);
		// 设置定位参数
		setLocationOption();

		// The options are applied and the listener registered before start, so the first results
		// already carry addresses and reach CityLocationListener.
		locationClient.registerLocationListener(locationListener);
		locationClient.start();

		// 初始化视图和城市列表
		bindViews();
		initCityList();

		// 定位
		subtitleText.setText(R.string.locating);
		// start was called above; if the client still reports it is not started, only an error is
		// logged.
		startLocation(true);

		fromInit = getIntent().getBooleanExtra("fromInit", false);
	}

	@Override
	protected void setListeners() {
		skipText.setOnClickListener(this);
	}

	@Override
	protected void onViewClicked(View v) {

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Skip finishes without setResult, so the caller gets the default canceled result and no
		// city.
		case R.id.m_skip_text:
			finish();
			break;
		case R.id.at_uer_clean_btn:
			// Clearing an already empty box does nothing; otherwise setText("") fires
			// onTextChanged, which brings back the default panel and hides the clear button.
			if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
				searchEditText.setText("");
				// 隐藏软键盘
				inputMethodManager.hideSoftInputFromWindow(
						searchEditText.getWindowToken(), 0);
			}
			break;
		case R.id.at_user_center_current_city:
			// currentCity stays null until a location fix matches a known city, so taps on the
			// location row before that do nothing.
			if (currentCity != null) {
				returnCity(currentCity);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// 停止定位，未收到定位结果时定位仍在进行
		locationClient.stop();
		super.onDestroy();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each change builds a fresh CityAdapter over the full searchSourceCities list and filters
		// it with the whole current text, so results never build on a previous filter.
		searchAdapter = new CityAdapter(this, searchSourceCities);
		searchResultListView.setAdapter(searchAdapter);
		searchResultListView.setTextFilterEnabled(true);
		// Results show only when cities are loaded and the text is non-empty; for example, an
		// empty box after clearing returns to the default panel with the clear button gone.
		if (allCities.size() >= 1 && !TextUtils.isEmpty(s)) {
			clearButton.setVisibility(View.VISIBLE);
			defaultPanel.setVisibility(View.INVISIBLE);
			searchResultContainer.setVisibility(View.VISIBLE);
			searchAdapter.getFilter().filter(s);
		} else {
			defaultPanel.setVisibility(View.VISIBLE);
			searchResultContainer.setVisibility(View.INVISIBLE);
			clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * 开始定位
	 */
	private void startLocation(boolean autoLocate) {
		this.autoLocate = autoLocate;
		// 如果正在定位
		if (null != locationClient && locationClient.isStarted()) {
			locationClient.requestLocation();
		} else {
			Logger.logError("LocSDK3", "locClient is null or not started");
		}
	}

	/**
	 * 设置定位参数
	 */
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		// High-accuracy mode, BD-09 latitude/longitude and a 5000 ms scan span make the client
		// keep reporting every five seconds until stopped; the address is requested so each fix
		// carries the city name that CityLocationListener looks up.
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(false);
		locationClient.setLocOption(option);
	}

	/**
	 * 结束该Activity，返回所选城市
	 * 
	 * @param city
	 */
	void returnCity(City city) {
		// city must be non-null, since getPid is called on it first; the buffer becomes pid, id
		// and 0 joined by commas, for example "3,42,0" for pid 3 and id 42.
		cityCodeBuffer = new StringBuffer(city.getPid() + "," + city.getId()
				+ "," + 0);
		// Both branches return the same "city" extra under code 200 and finish; they differ only
		// in the class named on the intent, which setResult does not start.
		if (fromInit) {
			
			Intent intent = new Intent(UserCenterLocationActivity.this,
					InitBabyActivity.class);
			intent.putExtra("city", city);
			setResult(200, intent);
			finish();
		} else {
			Intent intent = new Intent(UserCenterLocationActivity.this,
					BabyInfoFragment.class);
			intent.putExtra("city", city);
			setResult(200, intent);
			finish();
		}
		
	}

	/**
	 * 初始化视图
	 */
	private void bindViews() {

		// Binds views and listeners. This must run before initCityList, which uses
		// cityListView and bladeView.
		locationContainer = findViewById(R.id.at_user_center_current_city);
		locationText = (TextView) locationContainer
				.findViewById(R.id.at_user_left_text);
		locationSubText = (TextView) locationContainer
				.findViewById(R.id.at_user_right_text);

		searchEditText = (EditText) findViewById(R.id.at_user_center_edit);
		searchEditText.addTextChangedListener(this);
		clearButton = (ImageButton) findViewById(R.id.at_uer_clean_btn);
		clearButton.setOnClickListener(this);

		locationContainer.setOnClickListener(this);

		defaultPanel = findViewById(R.id.located_city_include);
		searchResultContainer = findViewById(R.id.search_result_frame);
		cityListView = (PinnedHeaderListView) findViewById(R.id.city_list_view);
		// Each list gets its own empty view, which the ListView shows while its adapter has no
		// rows.
		cityListView.setEmptyView(findViewById(R.id.no_city_view));

		bladeView = (BladeView) findViewById(R.id.menu);
		bladeView.setSectionChangeListener(new SectionSelectListener(this));
		// The letter bar stays hidden until initCityList has built the index and attached the
		// adapter.
		bladeView.setVisibility(View.GONE);

		searchResultListView = (ListView) findViewById(R.id.city_result_list);
		searchResultListView.setEmptyView(findViewById(R.id.no_result_view));

		// Search results start hidden; onTextChanged switches between them and the default panel.
		searchResultContainer.setVisibility(View.GONE);
		searchResultListView.setOnTouchListener(new TouchHideKeyboardListener(this));
		cityListView.setOnItemClickListener(new PinnedItemClickListener(this));
		searchResultListView.setOnItemClickListener(new SearchItemClickListener(this));
	}

	/**
	 * 初始化城市列表
	 */
	private void initCityList() {
		// Fetched here because the clear button and TouchHideKeyboardListener both use
		// inputMethodManager.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// buildCityIndex only returns true, so this branch runs every time.
		if (buildCityIndex()) {
			cityListAdapter = new CitySectionAdapter(this, allCities,
					citiesBySection, sectionTitles, sectionPositions);
			cityListView.setAdapter(cityListAdapter);
			cityListView.setOnScrollListener(cityListAdapter);
			LayoutInflater inflater = LayoutInflater.from(this);
			// The pinned header reuses the row layout, inflated with the list as parent for its
			// layout params but not attached to it.
			cityListView.setPinnedHeaderView(inflater.inflate(
					R.layout.city_list_item, cityListView, false));
			bladeView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 构建城市列表，按字母区分
	 * 
	 * @return
	 */
	private boolean buildCityIndex() {
		int position = 0;
		allCities = new ArrayList<City>();
		sectionTitles = new ArrayList<String>();
		citiesBySection = new HashMap<String, List<City>>();
		sectionPositions = new ArrayList<Integer>();
		sectionIndexMap = new HashMap<String, Integer>();
		// Two separate listCities calls feed the sectioned list and the search source, so the hot
		// cities appended below join allCities but not searchSourceCities.
		allCities = cityManager.listCities();
		searchSourceCities = cityManager.listCities();

		// Each string in the hot_city array is resolved through findCity, and entries that do not
		// resolve are skipped; found cities get index character "#", which fails the letter
		// pattern and so lands in the "#" section.
		String[] hotCityCodes = getResources().getStringArray(R.array.hot_city);
		int hotCityCodesSize = hotCityCodes.length;
		for (int i = 0; i < hotCityCodesSize; i++) {
			City city = cityManager.findCity(hotCityCodes[i]);
			if (city != null) {
				city.setIdx_char("#");
				allCities.add(city);
			}
		}

		for (City city : allCities) {
			// idx_char must be non-empty, because substring(0, 1) throws on an empty string; for
			// example, "beijing" gives "B".
			String firstChar = city.getIdx_char().substring(0, 1).toUpperCase();
			// The first city of a section keeps its type and each later one is set to type 2; for
			// example, "anqing" then "anshan" start section A and add a type-2 row to it.
			if (firstChar.matches(letterPattern)) {
				if (sectionTitles.contains(firstChar)) {
					city.setType(2);
					citiesBySection.get(firstChar).add(city);
				} else {
					sectionTitles.add(firstChar);
					List<City> sectionCities = new ArrayList<City>();
					sectionCities.add(city);
					citiesBySection.put(firstChar, sectionCities);
				}
			} else {
				// 非字母开头的归入#分组
				if (sectionTitles.contains("#")) {
					city.setType(2);
					citiesBySection.get("#").add(city);
				} else {
					sectionTitles.add("#");
					List<City> sectionCities = new ArrayList<City>();
					sectionCities.add(city);
					citiesBySection.put("#", sectionCities);
				}
			}
		}
		// Sorting puts "#" first, because its character code is below that of any uppercase
		// letter.
		Collections.sort(sectionTitles);
		// Each title maps to the summed sizes of the sections sorted before it; for example, sizes
		// # 5, A 3 and B 4 give offsets 0, 5 and 8.
		for (int i = 0; i < sectionTitles.size(); i++) {
			sectionIndexMap.put(sectionTitles.get(i), position);
			sectionPositions.add(position);
			position += citiesBySection.get(sectionTitles.get(i)).size();
		}

		return true;
	}
}
