package com.mivaro.fetal_music.activity;

/**
 * Posted runnable that leaves the guide for the baby profile setup when it runs.
 */
class GuideTimeoutTask implements Runnable {
	final GuidePageActivity activity;

	GuideTimeoutTask(final GuidePageActivity guidePageActivity) {
		this.activity = guidePageActivity;
	}

	@Override
	public void run() {
		this.activity.enterInitBabyActivity();
	}
}
