package com.solterio.sonidos;

import android.os.Binder;

/**
 * The binder type that both activities expect in onServiceConnected.
 */
public class MediaBinder extends Binder {
}
