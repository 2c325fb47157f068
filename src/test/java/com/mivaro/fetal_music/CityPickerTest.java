/*
 * Checks the city picker, opened directly or from the first-run profile form. It covers the
 * located-city header, the pinned-header list with the hot cities ahead of the letter sections,
 * the letter index bar, the search box and the City the picker returns. The located city comes
 * from the system property fetal.location.city, which tearDown clears so it cannot carry into the
 * next test. The static helpers picker, returned, header and search are package-visible. returned
 * asserts that the picker finished with result code 200 and hands back its City extra.
 */
package com.mivaro.fetal_music;

import static com.mivaro.fetal_music.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.fetal_music.activity.InitBabyActivity;
import com.mivaro.fetal_music.activity.user.UserCenterLocationActivity;
import com.mivaro.fetal_music.model.City;
import com.mivaro.fetal_music.widget.PinnedHeaderListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The city picker: the located city, the A-Z list with the hot cities, the search. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

	@Before
	public void setUp() {
		Phone.serverUp();
	}

	@After
	public void tearDown() {
		System.clearProperty("fetal.location.city");
	}

	static Activity picker() {
		Activity picker = Robolectric.buildActivity(UserCenterLocationActivity.class).setup().get();
		// Gives the new activity a short moment after setup before the test reads its views.
		Phone.wait(10);
		return picker;
	}

	static City returned(Activity picker) {
		assertTrue(picker.isFinishing());
		// 200 is the code the picker sets on a successful choice; it differs from
		// Activity.RESULT_OK, which is -1.
		assertEquals(200, shadowOf(picker).getResultCode());
		return (City) shadowOf(picker).getResultIntent().getSerializableExtra("city");
	}

	@Test
	public void locatedCityGoesBackToTheProfileForm() {
		// The property supplies the located name with its trailing 市, and the header and returned
		// City show it without that character.
		System.setProperty("fetal.location.city", "广州市");
		InitBabyActivity init = FirstRunTest.form();
		init.findViewById(R.id.id_init_city).performClick();
		// Starts the picker with the exact intent the form sent, so its result can be fed back to
		// the form.
		IntentForResult request = shadowOf(init).getNextStartedActivityForResult();
		Activity picker = Robolectric.buildActivity(UserCenterLocationActivity.class, request.intent).setup().get();
		Phone.wait(10);
		assertEquals("当前定位城市：广州", text(picker.findViewById(R.id.at_user_left_text)));
		picker.findViewById(R.id.at_user_center_current_city).performClick();
		assertEquals("广州", returned(picker).getName());
		// Hands the picker's result intent to the form's onActivityResult, after which the form's
		// city field shows the chosen name.
		shadowOf(init).receiveResult(request.intent, 200, shadowOf(picker).getResultIntent());
		assertEquals("广州", text(init.findViewById(R.id.id_init_city)));
	}

	@Test
	public void listHoldsTheCitiesInLetterSectionsAfterTheHotOnes() throws Exception {
		Activity picker = picker();
		PinnedHeaderListView list = (PinnedHeaderListView) picker.findViewById(R.id.city_list_view);
		// The adapter must hold 209 entries, written as 197 + 12, and the pinned header shows 热门城市
		// while the first row sits under #.
		assertEquals(197 + 12, list.getAdapter().getCount());
		assertEquals("热门城市", text(header(list).findViewById(R.id.txtSectionName)));
		assertEquals("#", text(list.getChildAt(0).findViewById(R.id.txtSectionName)));
		assertEquals("北京", text(list.getChildAt(0).findViewById(R.id.txtCityName)));
		// Only a section's first row shows the section label; later rows hide it.
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.txtSectionName).getVisibility());
		// Puts position 11 half a row height above the list top, and the pinned header must then
		// be partly pushed off with a negative top.
		list.setSelectionFromTop(11, -list.getChildAt(1).getHeight() / 2);
		Phone.wait(20);
		assertTrue(header(list).getTop() < 0);

		View blade = picker.findViewById(R.id.menu);
		// Splits the index bar into 27 equal slices. A touch at 7.5 slices lands in the middle of
		// the eighth, which must scroll the list to section G.
		float row = blade.getHeight() / 27f;
		blade.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, row * 7.5f, 0));
		blade.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, row * 7.5f, 0));
		Phone.wait(20);
		View first = list.getChildAt(0);
		assertEquals("G", text(first.findViewById(R.id.txtSectionName)));
		assertEquals("G", text(header(list).findViewById(R.id.txtSectionName)));
		assertEquals("赣州", text(first.findViewById(R.id.txtCityName)));
		// The name 广东 must not appear at any position in the list.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			assertFalse("广东".equals(((City) list.getAdapter().getItem(i)).getName()));
		}
		// Clicking the first visible row returns 赣州 with pid 14.
		list.performItemClick(first, list.getFirstVisiblePosition(), 0);
		City city = returned(picker);
		assertEquals("赣州", city.getName());
		assertEquals(14, city.getPid());
	}

	static View header(PinnedHeaderListView list) throws Exception {
		// Reads the list's private header field by reflection; renaming that field makes these
		// tests fail with NoSuchFieldException.
		java.lang.reflect.Field header = PinnedHeaderListView.class.getDeclaredField("header");
		header.setAccessible(true);
		return (View) header.get(list);
	}

	/** Types the text in the search box and waits for the given number of results. */
	static ListView search(Activity picker, String text, int count) throws InterruptedException {
		((EditText) picker.findViewById(R.id.at_user_center_edit)).setText(text);
		ListView results = (ListView) picker.findViewById(R.id.city_result_list);
		// Returns the result list once its adapter count equals count; a count of 0 waits for an
		// empty result.
		Phone.until(() -> results.getAdapter().getCount() == count);
		return results;
	}

	@Test
	public void searchFiltersByNameOrPinyinAndClears() throws Exception {
		Activity picker = picker();
		// Lower-case gui matches entries whose index string starts with GUI, so the pinyin match
		// ignores case.
		ListView results = search(picker, "gui", 2);
		assertEquals(View.VISIBLE, picker.findViewById(R.id.search_result_frame).getVisibility());
		assertEquals(View.VISIBLE, picker.findViewById(R.id.at_uer_clean_btn).getVisibility());
		for (int i = 0; i < 2; i++) {
			assertTrue(((City) results.getAdapter().getItem(i)).getIdx_char().startsWith("GUI"));
		}
		// Chinese input matches by name and gives six results. xyz matches nothing and shows the
		// no-result view.
		search(picker, "江", 6);
		search(picker, "xyz", 0);
		assertEquals(View.VISIBLE, picker.findViewById(R.id.no_result_view).getVisibility());

		// Clearing empties the box, shows the located-city block again and hides the clear button.
		picker.findViewById(R.id.at_uer_clean_btn).performClick();
		assertEquals("", text(picker.findViewById(R.id.at_user_center_edit)));
		assertEquals(View.VISIBLE, picker.findViewById(R.id.located_city_include).getVisibility());
		assertEquals(View.GONE, picker.findViewById(R.id.at_uer_clean_btn).getVisibility());

		// Upper-case SU gives two results, and the first one returned is 宿迁.
		results = search(picker, "SU", 2);
		results.performItemClick(results.getChildAt(0), 0, 0);
		assertEquals("宿迁", returned(picker).getName());
	}

	@Test
	public void anUnknownOrMissingLocationReturnsNothingAndBackLeaves() {
		// A located name the picker does not know shows the unfit_city text, and tapping it does
		// not finish the picker.
		System.setProperty("fetal.location.city", "纽约");
		Activity picker = picker();
		assertEquals(picker.getString(R.string.unfit_city), text(picker.findViewById(R.id.at_user_left_text)));
		picker.findViewById(R.id.at_user_center_current_city).performClick();
		assertFalse(picker.isFinishing());

		// With no property set, the header keeps its waiting text and tapping it still does not
		// finish.
		System.clearProperty("fetal.location.city");
		picker = picker();
		assertEquals("正在定位…", text(picker.findViewById(R.id.at_user_left_text)));
		picker.findViewById(R.id.at_user_center_current_city).performClick();
		assertFalse(picker.isFinishing());
		// Skip finishes the picker with RESULT_CANCELED.
		picker.findViewById(R.id.m_skip_text).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
	}
}
