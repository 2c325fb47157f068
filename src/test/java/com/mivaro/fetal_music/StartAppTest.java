/*
 * Launches the app through the package manager's launcher intent, prints each screen to standard
 * output, and checks where the splash leads: the guide while init is unset, the main screen once
 * it is true.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.activity.GuidePageActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher as a user would, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Before
	public void setUp() {
		Phone.serverUp();
	}

	private Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class is read from the manifest rather than named here; without a launcher
		// entry the intent is null and the test fails.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, intent).setup().get();
		System.out.println("== " + launcher.getSimpleName() + " ==\n" + Phone.screen(splash));
		// Lets anything the splash has posted for up to 2500 ms of looper time run before the
		// started activity is read.
		Phone.wait(2500);
		return splash;
	}

	@Test
	public void splashLeadsToTheGuideOnAFirstStartAndToTheMainScreenAfterwards() throws Exception {
		Activity splash = launch();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		Activity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
		System.out.println("== GuidePageActivity ==\n" + Phone.screen(guide));

		// Marking init as true records a finished first start, so the next launch skips the guide.
		new PreferenceHelper(splash).putBoolean("init", true);
		next = shadowOf(launch()).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
	}
}
