package com.solterio.sonidos;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.solterio.animales.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helper: starts the app as a user does and finds the views of its rows. */
final class Pantalla {

	private Pantalla() {
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** MainListView started with the launcher's intent, as the home screen starts it. */
	static ActivityController<MainListView> lanzar() {
		// Started with the launcher's intent, so the activity gets the same action and categories
		// as from the home screen.
		return Robolectric.buildActivity(MainListView.class,
				app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
	}

	/** The activity that an activity asked to start, started with that very intent. */
	static <T extends Activity> T seguir(Activity desde, Class<T> clase) {
		// getNextStartedActivity takes the intent off the queue, so each start can be followed
		// only once.
		Intent intent = shadowOf(desde).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(clase.getName())) {
			// Fails when nothing was started or when a different activity was started.
			fail("expected " + clase.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	static ListView lista(Activity activity) {
		return activity.findViewById(R.id.lstOpciones);
	}

	private static int posicion(Activity activity, String titulo) {
		ListView lista = lista(activity);
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			if (((Titular) lista.getAdapter().getItem(i)).getTitulo().equals(titulo)) {
				return i;
			}
		}
		// fail throws, so the -1 is never returned. It only satisfies the compiler.
		fail(titulo + " is not listed");
		return -1;
	}

	static Titular titular(Activity activity, String titulo) {
		return (Titular) lista(activity).getAdapter().getItem(posicion(activity, titulo));
	}

	/** The row that the list's adapter draws for the sound of that title. */
	static View fila(Activity activity, String titulo) {
		// Each call builds a new row, so it reflects the Titular's state at that moment, not an
		// earlier row's.
		return lista(activity).getAdapter().getView(posicion(activity, titulo), null, lista(activity));
	}

	static boolean visible(Activity padre, int id) {
		return padre.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static boolean visible(View padre, int id) {
		return padre.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static void clic(View padre, int id) {
		padre.findViewById(id).performClick();
		// Runs the main looper so that work posted by the click is done before the test checks
		// anything.
		esperar();
	}

	static void esperar() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialogo() {
		// The latest dialog of the whole test, which may be one left from an earlier step. Tests
		// compare instances to tell a new dialog from an old one.
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
