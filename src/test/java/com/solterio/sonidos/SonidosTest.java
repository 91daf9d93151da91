/*
 * Robolectric tests of the sound list in MainListView. A tap on a row, its image, or its play and
 * stop icons starts or stops a looping player for that sound, and at most ten play at once. The
 * star stores a favourite mark, the Favourites tab filters the list and the back key ends the
 * process. Players come from activity.getMediaPlayer, and their state is read through
 * ShadowMediaPlayer.
 */
package com.solterio.sonidos;

import static com.solterio.sonidos.Pantalla.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solterio.animales.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 2, 3 and 13: playing and stopping sounds, favourites, the back key. */
@RunWith(RobolectricTestRunner.class)
public class SonidosTest {

	/**
	 * Ten sounds fill the limit; vaca and gato are kept out of it for the eleventh try.
	 */
	private static final String[] DIEZ = { "abeja", "buho", "burro", "caballo", "cabra", "canario",
			"canguro", "cerdo", "chimpance", "conejo" };

	@Test
	public void unToqueEnLaFilaHaceSonarElSonidoYOtroLoPara() {
		MainListView activity = lanzar().get();
		View fila = fila(activity, "gato");
		fila.performClick();

		MediaPlayer gato = activity.getMediaPlayer(titular(activity, "gato"));
		ShadowMediaPlayer sombra = shadowOf(gato);
		assertTrue(gato.isPlaying());
		// Each sound plays its own raw resource in a loop, at volume 1.0 for the default bar value
		// of 100.
		assertTrue(gato.isLooping());
		assertEquals(R.raw.gato, sombra.getSourceResId());
		assertEquals(1.0f, sombra.getLeftVolume(), 0.0001f);
		assertTrue(visible(fila, R.id.imagenStop));
		assertFalse(visible(fila, R.id.imagenPlay));

		// A second tap pauses the sound, and the same player object is then checked to no longer
		// play.
		fila.performClick();
		assertFalse(gato.isPlaying());
		assertTrue(visible(fila, R.id.imagenPlay));
		assertFalse(visible(fila, R.id.imagenStop));

		// Playing it again releases the stopped player that the new one replaces.
		fila.performClick();
		assertEquals(ShadowMediaPlayer.State.END, sombra.getState());
		assertTrue(activity.getMediaPlayer(titular(activity, "gato")).isPlaying());
	}

	@Test
	public void laImagenYLosIconosDePlayYStopTambienSuenanYParan() {
		MainListView activity = lanzar().get();
		View vaca = fila(activity, "vaca");
		clic(vaca, R.id.imagenSonido);
		assertTrue(activity.getMediaPlayer(titular(activity, "vaca")).isPlaying());
		assertTrue(visible(vaca, R.id.imagenStop));
		clic(vaca, R.id.imagenSonido);
		assertFalse(activity.getMediaPlayer(titular(activity, "vaca")).isPlaying());

		View perro = fila(activity, "perro");
		clic(perro, R.id.imagenPlay);
		assertTrue(activity.getMediaPlayer(titular(activity, "perro")).isPlaying());
		assertTrue(visible(perro, R.id.imagenStop));
		assertFalse(visible(perro, R.id.imagenPlay));
		clic(perro, R.id.imagenStop);
		assertFalse(activity.getMediaPlayer(titular(activity, "perro")).isPlaying());
		assertTrue(visible(perro, R.id.imagenPlay));
	}

	@Test
	public void noSuenanMasDeDiezYUnoParadoDejaSitio() {
		MainListView activity = lanzar().get();
		for (String nombre : DIEZ) {
			fila(activity, nombre).performClick();
		}
		View undecimo = fila(activity, "vaca");
		undecimo.performClick();
		// The eleventh start is refused with a toast and no player is created, so the row keeps
		// its play icon.
		assertEquals("Máximo 10 sonidos", ShadowToast.getTextOfLatestToast());
		assertNull(activity.getMediaPlayer(titular(activity, "vaca")));
		assertTrue(visible(undecimo, R.id.imagenPlay));
		// The play icon is held to the same limit as a tap on the row.
		clic(fila(activity, "gato"), R.id.imagenPlay);
		assertNull(activity.getMediaPlayer(titular(activity, "gato")));

		// A stopped player no longer counts, even though it is still there.
		clic(fila(activity, "abeja"), R.id.imagenStop);
		assertNotNull(activity.getMediaPlayer(titular(activity, "abeja")));
		// With abeja stopped only nine count, so vaca may start.
		fila(activity, "vaca").performClick();
		assertTrue(activity.getMediaPlayer(titular(activity, "vaca")).isPlaying());
	}

	@Test
	public void laEstrellaMarcaFavoritosQueSobrevivenALaActividad() {
		MainListView activity = lanzar().get();
		View gato = fila(activity, "gato");
		clic(gato, R.id.imagenFavo);
		assertTrue(visible(gato, R.id.imagenFavoActivo));
		assertFalse(visible(gato, R.id.imagenFavo));
		// Playing a favourite from its row or its image keeps its mark.
		gato.performClick();
		clic(gato, R.id.imagenSonido);
		clic(fila(activity, "vaca"), R.id.imagenFavo);
		clic(fila(activity, "vaca"), R.id.imagenFavoActivo);

		// A new activity reads the marks from the preferences: gato is still marked, and vaca is
		// unmarked because its filled star was tapped.
		MainListView otra = lanzar().get();
		assertTrue(visible(fila(otra, "gato"), R.id.imagenFavoActivo));
		assertTrue(visible(fila(otra, "vaca"), R.id.imagenFavo));
		assertFalse(visible(fila(otra, "vaca"), R.id.imagenFavoActivo));
	}

	@Test
	public void laPestanaFavoritosListaSoloLosFavoritosYParaLoQueSuena() {
		MainListView activity = lanzar().get();
		clic(fila(activity, "gato"), R.id.imagenFavo);
		clic(fila(activity, "vaca"), R.id.imagenFavo);
		// perro plays but is not a favourite; switching tabs must stop it and list only gato and
		// vaca, in list order.
		fila(activity, "perro").performClick();
		MediaPlayer perro = activity.getMediaPlayer(titular(activity, "perro"));

		clic(activity.findViewById(R.id.main), R.id.favoritos);
		assertEquals(List.of("gato", "vaca"), titulos(activity));
		assertFalse(perro.isPlaying());
		assertTrue(visible(activity, R.id.lineaHori2));
		assertFalse(visible(activity, R.id.lineaHori1));
		assertEquals(activity.getResources().getColor(R.color.text_activado),
				((TextView) activity.findViewById(R.id.favoritos)).getCurrentTextColor());

		// Going back to Sounds shows all 32 again and moves the underline back.
		clic(activity.findViewById(R.id.main), R.id.sonidos);
		assertEquals(32, titulos(activity).size());
		assertTrue(visible(activity, R.id.lineaHori1));
	}

	@Test
	public void sinFavoritosLaPestanaAvisaYNoCambia() {
		MainListView activity = lanzar().get();
		// With no favourite marked, the tab shows the nofavoritos toast and the list stays full.
		clic(activity.findViewById(R.id.main), R.id.favoritos);
		assertEquals(activity.getString(R.string.nofavoritos), ShadowToast.getTextOfLatestToast());
		assertEquals(32, titulos(activity).size());
		assertTrue(visible(activity, R.id.lineaHori1));
	}

	@Test
	public void laFabricaDaSoloLosFavoritosMientrasSuPestanaEstaActiva() {
		lanzar();
		// With the flag off, the factory gives all 32 in its own order, from pato with id "1" to
		// grillo with id "32"; index 2 is vaca.
		List<Titular> todos = TitularFactory.titularesBase();
		assertEquals(32, todos.size());
		assertEquals("1", todos.get(0).getId());
		assertEquals("pato", todos.get(0).getTitulo());
		assertEquals("32", todos.get(31).getId());
		assertEquals("grillo", todos.get(31).getTitulo());
		TitularDao.setTitularFavorito(todos.get(2));

		// With the flag set only the one marked sound remains, and clearing the flag brings back
		// the full list.
		TitularDao.activarSharedProperty("favoritosActivo");
		List<Titular> favoritos = TitularFactory.titularesBase();
		assertEquals(1, favoritos.size());
		assertEquals("vaca", favoritos.get(0).getTitulo());

		TitularDao.desactivarSharedProperty("favoritosActivo");
		assertEquals(32, TitularFactory.titularesBase().size());
	}

	@Test
	public void laTeclaAtrasSueltaLosReproductoresYVaAlInicio() {
		MainListView activity = lanzar().get();
		fila(activity, "gato").performClick();
		MediaPlayer gato = activity.getMediaPlayer(titular(activity, "gato"));

		// Only a key-down event is dispatched. It must release each player, cancel the
		// notification, start the home screen with a MAIN intent of category HOME, and kill the
		// process.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertEquals(ShadowMediaPlayer.State.END, shadowOf(gato).getState());
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(shadowOf(manager).getNotification(52598776));
		Intent inicio = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, inicio.getAction());
		assertTrue(inicio.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/**
	 * Collects the titles in the order the adapter holds them.
	 */
	private static List<String> titulos(MainListView activity) {
		List<String> titulos = new ArrayList<>();
		for (int i = 0; i < lista(activity).getAdapter().getCount(); i++) {
			titulos.add(((Titular) lista(activity).getAdapter().getItem(i)).getTitulo());
		}
		return titulos;
	}
}
