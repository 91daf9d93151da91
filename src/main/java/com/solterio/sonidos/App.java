package com.solterio.sonidos;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps its own context so that classes without one, such as TitularDao, can
 * reach the shared preferences.
 */
public class App extends Application {

	/**
	 * Stays null until onCreate runs, so getContext and TitularDao cannot be used before the
	 * application is created.
	 */
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
