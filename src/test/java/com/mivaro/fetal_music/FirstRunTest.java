/*
 * Walks the first start under Robolectric: the splash opens the guide pages, whose enter button
 * opens the baby profile setup, which leads to the main screen. Skipping the setup or submitting
 * it writes the "init" preference and a FetalUser through PrenatalUserDao, and after that the
 * splash goes straight to the main screen. The helpers act as a user would: form turns down the
 * skip dialog, type edits at the cursor, and pick drags each date wheel to a target item. Each
 * step confirms which activity comes next through Library.next and builds that activity from the
 * intent it was started with.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.fetal_music.activity.user.UserCenterLocationActivity;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.NetworkUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kankan.widget.wheel.WheelView;

import com.mivaro.fetal_music.activity.Appstart;
import com.mivaro.fetal_music.activity.GuidePageActivity;
import com.mivaro.fetal_music.activity.InitBabyActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.model.FetalUser;
import com.mivaro.fetal_music.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The first start: the guide pages, then the baby profile setup, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstRunTest {

	/**
	 * No server is needed here, and Phone.serverUp is left out: native graphics give this class its
	 * own sandbox, where the server stand-in could not bind the ports the other classes hold.
	 */
	@Before
	public void setUp() {
		Phone.network(false, true);
	}

	/** The activity the given one started next, checked to be of the given class, set up. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Building the next activity from the intent that was actually started keeps its extras as
		// the app set them.
		return Robolectric.buildActivity(type, Library.next(from, type)).setup().get();
	}

	static Activity splash() {
		Activity splash = Robolectric.buildActivity(Appstart.class).setup().get();
		// The splash moves on by itself after a delay, and 2500 ms lets that pass before its next
		// activity is checked.
		Phone.wait(2500);
		return splash;
	}

	@Test
	public void guidePagesLeadToTheSetupWhoseSkipOpensTheMainScreenForGood() {
		GuidePageActivity guide = next(splash(), GuidePageActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_page_container);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.guide_indicator_bar);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// The guide does not consume a volume key, so the system still handles it.
		assertFalse(guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The dots hide on the last page and show again on any earlier one.
		pager.setCurrentItem(2);
		assertEquals(View.INVISIBLE, dots.getVisibility());
		pager.setCurrentItem(1);
		assertEquals(View.VISIBLE, dots.getVisibility());
		pager.setCurrentItem(2);
		guide.findViewById(R.id.guide_enter_button).performClick();
		Phone.wait(300);
		InitBabyActivity init = next(guide, InitBabyActivity.class);
		// Entering the setup finishes the guide, so Back cannot return to it.
		assertTrue(guide.isFinishing());

		// The setup opens with a skip offer at once; accepting it opens the main screen and saves
		// a user with an empty nickname and -1 for pregnancy numbers.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(init.getString(R.string.tip_quit),
				((TextView) confirm.findViewById(R.id.tv_common_dialog_message)).getText().toString());
		confirm.findViewById(R.id.bt_common_dialog_accept).performClick();
		Phone.wait(10);
		Library.next(init, MainTabActivity.class);
		assertTrue(new PreferenceHelper(init).getBoolean("init", false));
		FetalUser user = new PrenatalUserDao().queryUser();
		assertEquals("", user.getBaby_nickname());
		assertEquals(-1L, user.getPregn_numbers());

		// With the "init" flag set, a later splash goes straight to the main screen.
		Library.next(splash(), MainTabActivity.class);
	}

	/** The setup form with its skip offer turned down ("继续填写"). */
	static InitBabyActivity form() {
		InitBabyActivity init = Robolectric.buildActivity(InitBabyActivity.class).setup().get();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.bt_common_dialog_cancel).performClick();
		Phone.wait(10);
		assertFalse(confirm.isShowing());
		assertFalse(init.isFinishing());
		return init;
	}

	/** Types the text at the cursor, one character at a time, as a keyboard does. */
	static void type(EditText input, String text) {
		for (char c : text.toCharArray()) {
			// Replacing the selection range with one character acts as an insert when nothing is
			// selected and as an overwrite otherwise; sending characters one at a time lets the
			// field's length check see each keystroke.
			input.getText().replace(input.getSelectionStart(), input.getSelectionEnd(), String.valueOf(c));
		}
	}

	/** Turns each wheel of the open date picker to the given date, with a drag as a finger does. */
	static void pick(Dialog picker, Calendar date) {
		int[] ids = { R.id.wv_date_picker_year, R.id.wv_date_picker_month, R.id.wv_date_picker_day };
		// The year wheel puts the current year at item 100, so next year is 101 and last year 99;
		// Calendar months are already 0-based, and days start at 1, hence the -1.
		int[] targets = { date.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR) + 100,
				date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH) - 1 };
		for (int i = 0; i < 3; i++) {
			WheelView wheel = (WheelView) picker.findViewById(ids[i]);
			// Each wheel item is taken as 36 dp tall, e.g. 54 px at density 1.5; moving from item
			// 5 to item 8 drags up by 3 × 54 = 162 px.
			float step = 36 * wheel.getResources().getDisplayMetrics().density;
			float from = wheel.getHeight() / 2f, to = from - (targets[i] - wheel.getCurrentItem()) * step;
			// A down, move and up sequence with timestamps a second apart makes up one drag; the
			// assertion confirms the wheel landed on the target.
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, from, 0));
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, to, 0));
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, to, 0));
			assertEquals(targets[i], wheel.getCurrentItem());
		}
	}

	static Calendar daysAhead(int days) {
		// Counts from the current time, so negative values give past dates.
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, days);
		return date;
	}

	@Test
	public void nicknameTakesFourteenWithAChineseCharacterCountingTwo() {
		InitBabyActivity init = form();
		EditText name = (EditText) init.findViewById(R.id.id_init_nickname);
		// Seven Chinese characters at 2 each reach the limit of 14 exactly, so no toast appears
		// yet.
		type(name, "宝宝宝宝宝宝宝");
		assertNull(Phone.toast());
		// One more character would make 15, so it is refused with a toast and the cursor stays at
		// 7.
		type(name, "a");
		assertEquals(init.getString(R.string.tip_name_length_tag), Phone.toast());
		assertEquals("宝宝宝宝宝宝宝", name.getText().toString());
		assertEquals(7, name.getSelectionStart());

		name.setText("");
		type(name, "abcdefghijklm");
		name.setSelection(2);
		type(name, "x");
		// 13 ASCII characters plus x make 14, so a Chinese character would give 16 and is refused;
		// the text and cursor stay as they were.
		type(name, "宝");
		assertEquals("abxcdefghijklm", name.getText().toString());
		assertEquals(3, name.getSelectionStart());

		name.setText("");
		// Ten Chinese characters inserted at once would be 20; the stored text measures 14, so the
		// limit is kept on pasted text as well.
		name.getText().insert(0, "宝宝宝宝宝宝宝宝宝宝");
		assertEquals(14, NetworkUtils.getByteLength(name.getText().toString()));
	}

	@Test
	public void dueDateIsTomorrowUpTo280DaysAhead() {
		InitBabyActivity init = form();
		TextView day = (TextView) init.findViewById(R.id.id_init_pregnancy_day);
		day.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// Confirming an untouched picker is refused as not being at least tomorrow; yesterday and
		// 281 days ahead are refused with their own messages.
		picker.findViewById(R.id.tv_date_picker_confirm).performClick();
		assertEquals(init.getString(R.string.select_date_at_least_tomorrow), Phone.toast());
		pick(picker, daysAhead(-1));
		picker.findViewById(R.id.tv_date_picker_confirm).performClick();
		assertEquals(init.getString(R.string.at_least_today), Phone.toast());
		pick(picker, daysAhead(281));
		picker.findViewById(R.id.tv_date_picker_confirm).performClick();
		assertEquals(init.getString(R.string.at_most_280_days_later), Phone.toast());
		assertTrue(picker.isShowing());
		// While refusing, the picker stays open and the field stays empty.
		assertEquals("", day.getText().toString());

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// 280 days ahead is the last date accepted; it closes the picker and fills the field as
		// yyyy-MM-dd.
		pick(picker, daysAhead(280));
		picker.findViewById(R.id.tv_date_picker_confirm).performClick();
		assertFalse(picker.isShowing());
		assertEquals(format.format(daysAhead(280).getTime()), day.getText().toString());
		day.performClick();
		picker = ShadowDialog.getLatestDialog();
		pick(picker, daysAhead(1));
		// Cancel keeps the earlier date, while confirming tomorrow replaces it.
		picker.findViewById(R.id.tv_date_picker_cancel).performClick();
		assertEquals(format.format(daysAhead(280).getTime()), day.getText().toString());
		day.performClick();
		picker = ShadowDialog.getLatestDialog();
		pick(picker, daysAhead(1));
		picker.findViewById(R.id.tv_date_picker_confirm).performClick();
		assertEquals(format.format(daysAhead(1).getTime()), day.getText().toString());
	}

	@Test
	public void avatarFromCameraOrGalleryIsCroppedSavedAndShownRound() {
		InitBabyActivity init = form();
		ImageView avatar = (ImageView) init.findViewById(R.id.id_init_avatar);
		avatar.performClick();
		// The dialog's confirm button picks the camera: request code 1 with an output URI, and its
		// result starts a crop, code 6, on that same URI.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_main_logout_confirm).performClick();
		Phone.wait(10);
		IntentForResult camera = shadowOf(init).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(1, camera.requestCode);
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		shadowOf(init).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(init).getNextStartedActivityForResult();
		assertEquals(6, crop.requestCode);
		assertEquals(photo, crop.intent.getData());

		Bitmap cropped = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.RED);
		// The cropped bitmap comes back as the "data" extra; it is saved to FileStorage.photoPath
		// and shown with its centre red and its corner transparent, i.e. clipped round.
		shadowOf(init).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		assertTrue(new File(FileStorage.photoPath).length() > 0);
		Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
		assertEquals(Color.RED, shown.getPixel(50, 50));
		assertEquals(0, Color.alpha(shown.getPixel(2, 2)));

		avatar.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_main_logout_cancel).performClick();
		Phone.wait(10);
		IntentForResult gallery = shadowOf(init).getNextStartedActivityForResult();
		assertEquals("image/*", gallery.intent.getType());
		Uri chosen = Uri.fromFile(new File("/sdcard/DCIM/baby.jpg"));
		shadowOf(init).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(chosen));
		crop = shadowOf(init).getNextStartedActivityForResult();
		assertEquals(6, crop.requestCode);
		assertEquals(chosen, crop.intent.getData());
	}

	@Test
	public void filledProfileIsSavedWhenOnlineAndOpensTheMainScreen() {
		InitBabyActivity init = form();
		// An empty form is refused with a toast and starts nothing.
		init.findViewById(R.id.id_init_submit).performClick();
		assertEquals(init.getString(R.string.complete_profile), Phone.toast());
		assertNull(shadowOf(init).getNextStartedActivity());

		type((EditText) init.findViewById(R.id.id_init_nickname), "小宝");
		init.findViewById(R.id.id_init_pregnancy_day).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		pick(picker, daysAhead(100));
		picker.findViewById(R.id.tv_date_picker_confirm).performClick();
		init.findViewById(R.id.id_init_city).performClick();
		IntentForResult forCity = shadowOf(init).getNextStartedActivityForResult();
		Activity cities = Robolectric.buildActivity(UserCenterLocationActivity.class, forCity.intent).setup().get();
		ListView list = (ListView) cities.findViewById(R.id.city_list_view);
		// Row 2 of the city list gives 广州; the city screen finishes, and its result is passed back
		// by hand, as the system would do on return.
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertTrue(cities.isFinishing());
		shadowOf(init).receiveResult(forCity.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("广州", ((TextView) init.findViewById(R.id.id_init_city)).getText().toString());

		// With the network off, the submit is refused and nothing is saved; once it is back on,
		// the same form goes through.
		Phone.network(false, false);
		init.findViewById(R.id.id_init_submit).performClick();
		assertEquals(init.getString(R.string.network_unavailable), Phone.toast());
		Phone.network(true, false);
		init.findViewById(R.id.id_init_submit).performClick();
		Library.next(init, MainTabActivity.class);
		FetalUser user = new PrenatalUserDao().queryUser();
		assertEquals("小宝", user.getBaby_nickname());
		// The city is stored with a number before the name, as the city screen returned it.
		assertEquals("231,广州", user.getCity());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(daysAhead(100).getTime()), user.getPregn_day());
		assertTrue(new PreferenceHelper(init).getBoolean("init", false));
	}
}
