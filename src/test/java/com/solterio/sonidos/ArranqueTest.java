/*
 * Robolectric tests of the first screen. Each test starts MainListView with the launcher intent
 * through Pantalla.lanzar. It then checks the tab underlines and colours, every list row, the
 * notification, the ad view and whether the cookie notice shows for the locale set by the
 * qualifier.
 */
package com.solterio.sonidos;

import static com.solterio.sonidos.Pantalla.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solterio.animales.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the launcher opens the sounds list, posts the notification and, in the EU, the cookie notice. */
@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

	@Test
	public void elLanzadorAbreLaListaDeSonidosOrdenada() {
		MainListView activity = lanzar().get();

		// On start only the Sounds tab's underline shows, and only its label takes the active
		// colour.
		assertTrue(visible(activity, R.id.lineaHori1));
		assertFalse(visible(activity, R.id.lineaHori2));
		assertFalse(visible(activity, R.id.lineaHori3));
		int activado = activity.getResources().getColor(R.color.text_activado);
		int desactivado = activity.getResources().getColor(R.color.text_desactivado);
		// The two colours are first checked to differ, so the colour asserts below could not pass
		// by chance.
		assertNotEquals(activado, desactivado);
		assertEquals(activado, ((TextView) activity.findViewById(R.id.sonidos)).getCurrentTextColor());
		assertEquals(desactivado, ((TextView) activity.findViewById(R.id.favoritos)).getCurrentTextColor());
		assertEquals(desactivado, ((TextView) activity.findViewById(R.id.mezclas)).getCurrentTextColor());

		ListView lista = lista(activity);
		// All 32 sounds are listed, because a fresh run has no active favourites tab.
		assertEquals(32, lista.getAdapter().getCount());
		List<String> titulos = new ArrayList<>();
		for (int i = 0; i < 32; i++) {
			Titular titular = (Titular) lista.getAdapter().getItem(i);
			titulos.add(titular.getTitulo());
			android.view.View fila = lista.getAdapter().getView(i, null, lista);
			// Each row's text and image come from the string and drawable resources named after
			// the sound's title, looked up by name in the app's package.
			int texto = activity.getResources().getIdentifier(titular.getTitulo(), "string", "com.solterio.animales");
			int imagen = activity.getResources().getIdentifier(titular.getTitulo(), "drawable", "com.solterio.animales");
			assertEquals(activity.getString(texto), ((TextView) fila.findViewById(R.id.lblTitulo)).getText().toString());
			ImageView icono = fila.findViewById(R.id.imagenSonido);
			assertEquals(imagen, shadowOf(icono.getDrawable()).getCreatedFromResId());
			assertTrue(visible(fila, R.id.imagenPlay));
		}
		// The rows must come in sorted order of their raw names, not in the factory's order, which
		// starts with "pato".
		List<String> ordenados = new ArrayList<>(titulos);
		ordenados.sort(null);
		assertEquals(ordenados, titulos);
		assertEquals("abeja", titulos.get(0));
		// The second row shows the localized string for "buho", accent included, not the raw name.
		assertEquals("Búho", ((TextView) lista.getAdapter().getView(1, null, lista).findViewById(R.id.lblTitulo)).getText().toString());

		// The notification is looked up by the fixed id that the app posts it under.
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notificacion = shadowOf(manager).getNotification(52598776);
		assertNotNull(notificacion);
		assertEquals(activity.getString(R.string.appname), notificacion.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Anuncio", ((TextView) activity.findViewById(R.id.adView2)).getText().toString());
		// With the default locale no dialog is shown at all.
		assertNull(dialogo());
	}

	@Test
	@Config(qualifiers = "es-rES")
	public void enEspanaElAvisoDeCookiesSaleEnEspanolHastaPulsarSuBoton() {
		lanzar();
		// Under the Spain locale the notice is shown in Spanish with a single neutral button.
		AlertDialog aviso = dialogo();
		assertTrue(aviso.isShowing());
		assertTrue(textoDelAviso(aviso).startsWith("Utilizamos tecnologias como cookies"));
		assertEquals("Continuar", aviso.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

		// A second launch before the button is pressed shows a new notice.
		lanzar();
		assertNotSame(aviso, dialogo());
		dialogo().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		esperar();

		// Once the button has been pressed and the main looper drained, another launch creates no
		// dialog, so the latest one is still the same object.
		AlertDialog ultimo = dialogo();
		lanzar();
		assertSame(ultimo, dialogo());
	}

	@Test
	@Config(qualifiers = "en-rGB")
	public void enBretanaElAvisoSaleEnIngles() {
		lanzar();
		assertTrue(textoDelAviso(dialogo()).startsWith("We use technologies such as cookies"));
		assertEquals("Continue", dialogo().getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void enEstadosUnidosNoHayAviso() {
		// Under the US locale no notice is shown.
		lanzar();
		assertNull(dialogo());
	}

	private static String textoDelAviso(AlertDialog aviso) {
		// The notice's custom view is a TextView that holds its text.
		return ((TextView) shadowOf(aviso).getView()).getText().toString();
	}
}
