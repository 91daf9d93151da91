package com.solterio.sonidos;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric puts this in place of App: it gives the host's media player the media info it needs
 * for MediaPlayer.create, then starts the app as usual.
 */
public class TestApp extends App {

	@Override
	public void onCreate() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		super.onCreate();
	}
}
