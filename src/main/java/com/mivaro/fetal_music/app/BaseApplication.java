/*
 * Application-wide holder. onCreate records itself as the shared instance, stores the package
 * version name in Constants and creates the activity stack. It then gets the notification service,
 * reads the login flag from preferences, stores the screen size and starts a thread that opens the
 * databases. Activities are tracked on a static stack: pushActivity first finishes tracked
 * activities of the same class, and the finish methods both remove entries and finish them. The
 * stack exists only after onCreate runs, so push or finish calls made before then throw
 * NullPointerException.
 */
package com.mivaro.fetal_music.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.dao.PrenatalMusicDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.util.Constants;
import com.mivaro.fetal_music.util.DisplayUtil;
import com.mivaro.fetal_music.util.PreferenceHelper;
import com.mivaro.fetal_music.model.FetalUser;

import java.util.Stack;

public class BaseApplication extends Application {
	public FetalUser user;
	public boolean loggedIn;
	private static BaseApplication instance;
	private static Stack<Activity> activityStack;
	public PrenatalUserDao userDao;
	public PrenatalMusicDao musicDao;
	public FetalDownDao fetalDownDao;
	public FavourDao favourDao;
	public static boolean debugMode = false;

	public NotificationManager notificationManager;

	/** The list the player plays from: 0 the FM list, 1 downloads, 2 favourites, 3 the chart. */
	public static int playingList = 0;

	public static BaseApplication getInstance() {
		if (instance == null) {
			instance = new BaseApplication();
		}
		return instance;
	}

	private void loadVersionName() {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			// The versionName is stored as text in Constants.versionName. String.valueOf turns a
			// null versionName into "null".
			Constants.versionName = String.valueOf(info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void initNotificationManager() {

		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
	}

	/**
	 * Finishes tracked activities of the same class before pushing, and the new one then becomes
	 * what currentActivity returns.
	 */
	public void pushActivity(Activity activity) {
		finishSameClassActivities(activity);
		activityStack.push(activity);
	}

	public void finishSameClassActivities(Activity activity) {
		for (int i = 0; i < activityStack.size(); i++) {
			Activity tmpActivity = activityStack.get(i);
			if (tmpActivity != null && activity != null && tmpActivity.getClass() == activity.getClass()) {
				finishActivity(tmpActivity);
			}
		}
	}

	public boolean isLoggedIn() {
		PreferenceHelper preHelper = new PreferenceHelper(this);
		return preHelper.getBoolean("login", false);
	}

	/**
	 * Top of the stack, the one most recently pushed; Stack.lastElement throws
	 * NoSuchElementException when the stack is empty.
	 */
	public Activity currentActivity() {
		return activityStack.lastElement();
	}

	/**
	 * Removes the entry even when the activity is already finishing; finish is called only if it
	 * is not finishing yet.
	 */
	public void finishActivity(Activity finishActivity) {
		activityStack.remove(finishActivity);
		if (finishActivity != null && !finishActivity.isFinishing()) {
			finishActivity.finish();
		}
	}

	public void finishAllActivities() {
		// Each pass removes the top entry through finishActivity, which is what lets this loop
		// end.
		while (!activityStack.isEmpty()) {
			Activity activity = currentActivity();
			finishActivity(activity);
		}
	}

	public void cancelAllNotifications() {
		notificationManager.cancelAll();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		loadVersionName();
		activityStack = new Stack<Activity>();

		initNotificationManager();
		// Read once from the stored login preference; later changes to that preference do not
		// update this field.
		this.loggedIn = isLoggedIn();
		Constants.screenWidth = DisplayUtil.getScreenWidth();
		Constants.screenHeight = DisplayUtil.getScreenHeight();
		new InitDatabaseThread(this).start();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		cancelAllNotifications();
	}

}
