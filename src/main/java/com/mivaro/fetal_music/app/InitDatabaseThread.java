/*
 * Calls DatabaseManager.initDatabases on its own thread, so onCreate can return before both
 * databases are opened.
 */
package com.mivaro.fetal_music.app;

import com.mivaro.fetal_music.dao.DatabaseManager;

class InitDatabaseThread extends Thread {

	final BaseApplication application;
	
	InitDatabaseThread(BaseApplication application){
		this.application = application;
	}
	@Override
	public void run() {
		DatabaseManager.initDatabases();
	}
}
