package com.solterio.sonidos;

import static com.solterio.sonidos.Pantalla.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.solterio.animales.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Jobs 9 and 10: a sound as ringtone, notification or alarm, and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class TonoYCompartirTest {

	/** Stands in for the device's MediaStore: keeps what is inserted and answers with a row uri. */
	public static class MediaStoreFalso extends ContentProvider {
		/**
		 * Inserts are kept in order, so a test reads the values of the n-th insert at index n - 1.
		 */
		final List<ContentValues> insertados = new ArrayList<>();

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			insertados.add(values);
			// The appended id is the list size after adding, so the first insert returns id 1, the
			// second id 2, and so on.
			return ContentUris.withAppendedId(uri, insertados.size());
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cadaOpcionCopiaElSonidoYLoHaceTonoDeSuTipo() throws Exception {
		// Registering under the media authority routes the app's MediaStore inserts to this
		// instance.
		MediaStoreFalso media = Robolectric.setupContentProvider(MediaStoreFalso.class, "media");
		MainListView activity = lanzar().get();
		String[] sonidos = { "gato", "vaca", "lobo" };
		int[] raws = { R.raw.gato, R.raw.vaca, R.raw.lobo };
		String[] marcas = { MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION,
				MediaStore.Audio.Media.IS_ALARM };
		int[] tipos = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM };

		for (int i = 0; i < 3; i++) {
			View fila = fila(activity, sonidos[i]);
			// The first sound opens the menu with a long press and the others with the more-data
			// button, so both ways are covered; sound i then picks option i, so each loop tests a
			// different type.
			if (i == 0) {
				fila.performLongClick();
			} else {
				clic(fila, R.id.imagenmasdatos);
			}
			CharSequence[] opciones = shadowOf(dialogo()).getItems();
			assertEquals(activity.getString(R.string.tonollamada), opciones[0].toString());
			assertEquals(activity.getString(R.string.tonomensaje), opciones[1].toString());
			assertEquals(activity.getString(R.string.tonoalarma), opciones[2].toString());
			shadowOf(dialogo()).clickOnItem(i);

			File copia = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), sonidos[i] + ".mp3");
			try (InputStream original = activity.getResources().openRawResource(raws[i])) {
				assertArrayEquals(original.readAllBytes(), Files.readAllBytes(copia.toPath()));
			}
			ContentValues valores = media.insertados.get(i);
			assertEquals(copia.getAbsolutePath(), valores.getAsString(MediaStore.MediaColumns.DATA));
			for (int j = 0; j < 3; j++) {
				// Only the flag of the chosen type is true: for i = 1, IS_NOTIFICATION is true and
				// IS_RINGTONE and IS_ALARM are false.
				assertEquals(marcas[j], i == j, valores.getAsBoolean(marcas[j]));
			}
			Uri registro = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(copia.getAbsolutePath()), i + 1);
			assertEquals(registro, RingtoneManager.getActualDefaultRingtoneUri(activity, tipos[i]));
		}
	}

	@Test
	public void compartirMandaElEnlaceOAbreElMarketDelCorreo() {
		MainListView activity = lanzar().get();
		clic(activity.findViewById(R.id.main), R.id.imagecompartir);
		// No app resolves plain-text ACTION_SEND yet, so the app opens the market page instead.
		Intent correo = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, correo.getAction());
		assertEquals("market://details?id=com.google.android.gm", correo.getDataString());

		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.example.mensajes";
		app.activityInfo.name = "com.example.mensajes.Enviar";
		// Registering a handler for the same plain-text intent switches the share button to the
		// chooser.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
		clic(activity.findViewById(R.id.main), R.id.imagecompartir);
		Intent selector = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent compartir = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, compartir.getAction());
		assertEquals("text/plain", compartir.getType());
		assertEquals("http://play.google.com/store/apps/details?id=com.solterio.animales",
				compartir.getStringExtra(Intent.EXTRA_TEXT));
	}
}
