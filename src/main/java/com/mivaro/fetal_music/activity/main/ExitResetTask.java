/*
 * Runs on the Timer's thread once the delay ends and clears the shared static exiting flag, which
 * closes the window for a second exit press.
 */
package com.mivaro.fetal_music.activity.main;

import java.util.TimerTask;

class ExitResetTask extends TimerTask
{

    final MainTabActivity activity;

    ExitResetTask(MainTabActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        MainTabActivity.exiting = false;
    }
}
