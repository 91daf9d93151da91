package com.solterio.sonidos;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric puts this in place of App: it gives the host's media player the media info it needs
 * for MediaPlayer.create, then starts the app as usual. The media lasts a day: Robolectric's
 * player doubles its pending events each time a looping sound starts over, which a test that lets
 * an hour of sleep timer pass would not survive.
 */
public class TestApp extends App {

	@Override
	public void onCreate() {
		// The length is 24 × 60 × 60 × 1000 = 86,400,000 ms, and the 0 prepares at once.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(24 * 60 * 60 * 1000, 0));
		// The provider is set first, so players made while the app starts already find it.
		super.onCreate();
	}
}
