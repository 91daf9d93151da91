/*
 * Starts the app under Robolectric the way the home screen does and prints its first screen. main
 * runs the class through JUnit, so the Robolectric runner sets up the Android environment before
 * arrancar runs. arrancar takes the launcher activity from the package manager instead of naming
 * it. It starts that activity up to resumed, then prints each tab with its active mark, each row
 * with its playing state, the text of each posted notification and the text of the ad view.
 */
package com.solterio.sonidos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import com.solterio.animales.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric the way the launcher does and prints what its screen shows.
 * Run with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class Lanzador {

	public static void main(String[] args) {
		// The class runs through JUnitCore because arrancar needs the set-up that the Robolectric
		// runner gives; calling it directly would lack that set-up.
		Result result = new JUnitCore().run(Lanzador.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Exits with 0 when the run passed and 1 on any failure, after each failure's trace is
		// printed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void arrancar() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(clase, launch).setup().get();

		System.out.println("Pantalla: " + activity.getClass().getSimpleName());
		int[][] tabs = { { R.id.sonidos, R.id.lineaHori1 }, { R.id.favoritos, R.id.lineaHori2 }, { R.id.mezclas, R.id.lineaHori3 } };
		for (int[] tab : tabs) {
			TextView label = activity.findViewById(tab[0]);
			// A tab counts as active when its underline view is visible.
			boolean activa = activity.findViewById(tab[1]).getVisibility() == View.VISIBLE;
			System.out.println("Pestaña " + label.getText() + (activa ? "  [activa]" : ""));
		}
		ListView lista = activity.findViewById(R.id.lstOpciones);
		ListAdapter adapter = lista.getAdapter();
		System.out.println("Sonidos: " + adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, lista);
			TextView titulo = row.findViewById(R.id.lblTitulo);
			// A row counts as playing when its stop icon is visible, the same sign the tests
			// check.
			boolean suena = row.findViewById(R.id.imagenStop).getVisibility() == View.VISIBLE;
			System.out.println(String.format("%2d. %-12s %s", i + 1, titulo.getText(), suena ? "sonando" : "parado"));
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			System.out.println("Notificación: " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		System.out.println("Anuncio: " + ((TextView) activity.findViewById(R.id.adView2)).getText());
	}
}
