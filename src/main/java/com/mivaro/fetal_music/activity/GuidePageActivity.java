/*
 * Onboarding screen that pages through three guide views with a row of indicator images.
 * initLayout inflates the root layout, findViews finds the pager and builds the last page with its
 * start button, and initPages adds the pages, indicators, adapter and page listener, so the base
 * class's hook order is required. A click on the start button reaches onViewClicked through
 * BaseActivity.onClick and posts GuideTimeoutTask after 200 ms. enterInitBabyActivity opens
 * InitBabyActivity and finishes this activity.
 */
package com.mivaro.fetal_music.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.fetal_music.R;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class GuidePageActivity extends BaseActivity {

	LayoutInflater inflater;
	private ViewGroup rootLayout,indicatorLayout; // 所有父容器的总布局，指示点容器
	private ImageView indicatorImage;
	LinearLayout indicatorBar; // 指示点总布局
	ImageView[] indicatorImages;
	ViewPager guidePager; // 引导页面总页面
	ArrayList<View> guidePages; // 引导页面内容数组
	ImageButton startButton; // 进入下一页面的ImageButton
	View lastPage; // 最后一个页面

	@Override
	protected void findViews() {
		// Uses rootLayout and inflater from initLayout, so initLayout must run first.
		indicatorLayout = (ViewGroup) rootLayout.findViewById(R.id.guide_indicator_bar);
		guidePager = (ViewPager) rootLayout.findViewById(R.id.guide_page_container);
		// Looks up the same id as indicatorLayout, but through the activity rather than
		// rootLayout.
		indicatorBar = (LinearLayout) findViewById(R.id.guide_indicator_bar);
		
		// Inflated here rather than in initPages so that setListeners, which runs before
		// initPages, can reach startButton.
		lastPage = inflater.inflate(R.layout.guide_page_last, null);
		startButton = (ImageButton) lastPage.findViewById(R.id.guide_enter_button);
	}

	@Override
	protected void onViewClicked(View v) {
		// BaseActivity.onClick handles no id for this button, so its only effect here is the
		// delayed task.
		if (v == startButton) {
			new Handler().postDelayed(new GuideTimeoutTask(this), 200);
		}
	}

	@Override
	protected void initLayout() {
		inflater = getLayoutInflater();
		rootLayout = (ViewGroup) inflater.inflate(R.layout.guide_page_layout, null);
		setContentView(rootLayout);
	}

	@Override
	protected void initPages() {
		guidePages = new ArrayList<View>();
		guidePages.add(inflater.inflate(R.layout.guide_page_1, null));
		guidePages.add(inflater.inflate(R.layout.guide_page_2, null));
		guidePages.add(lastPage);
		// Three pages give three indicator slots, filled in order by initIndicators.
		indicatorImages = new ImageView[guidePages.size()]; // 根据页面的数量来动态设置指示点数量大小
		initIndicators(); // 初始化指示点
		guidePager.setAdapter(new GuidePagerAdapter(this));
		guidePager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	protected void setListeners() {
		startButton.setOnClickListener(this);
	}

	/**
	 * 设置指示点层中的内容，当前指示点为亮色，其他为淡色
	 */
	private void initIndicators() {
		// 初始化指示点
		for (int i = 0; i < guidePages.size(); i++) {
			indicatorImage = new ImageView(getApplicationContext());
			if (i == 0) { // 设置第一个指示点为亮色
				indicatorImage
						.setImageResource(R.drawable.guide_indicator_active);
			} else {
				indicatorImage
						.setImageResource(R.drawable.ic_indicator_inactive);
			}
			indicatorImages[i] = indicatorImage;
			indicatorImage.setPadding(8, 8, 8, 8); // 设置指示点之间的距离
			indicatorLayout.addView(indicatorImage);      // 向指示点容器加入一个指示点
		}
	}
	/**
	 * 引导页面完成后，进入InitBabyActivity
	 */
	public void enterInitBabyActivity() {
		startActivity(new Intent(this,InitBabyActivity.class));
		finish();
	}

	/**
	 *屏蔽返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 重写此处屏蔽掉返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
