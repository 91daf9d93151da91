/*
 * Robolectric tests of mixes. They cover saving the playing sounds from MainListView, the Mezclas
 * tab and MezclasActivity's list, playing a mix back, deleting mixes and the rating prompt driven
 * by a visit count. A mix is "index;name;image-volume;…" and the stored value joins mixes with
 * "@", as the three constants show. Tests first launch once, so that TitularDao can reach the
 * preferences. They then seed the mixes with TitularDao.setMezcla and launch again so the screens
 * read them.
 */
package com.solterio.sonidos;

import static com.solterio.sonidos.Pantalla.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solterio.animales.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 4, 5, 6, 7 and 11: saving, listing, playing and deleting mixes, and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class MezclasTest {

	/**
	 * Position 0, named Granja, with gato at volume 40 and vaca at 100.
	 */
	private static final String GRANJA = "0;Granja;gato-40;vaca-100";
	private static final String BOSQUE = "1;Bosque;lobo-70";
	private static final String SELVA = "2;Selva;leon-100;tigre-30";

	@Test
	public void guardarMezclaGuardaLosSonidosQueSuenanConSusVolumenes() {
		MainListView activity = lanzar().get();
		View gato = fila(activity, "gato");
		gato.performClick();
		SeekBar volumen = gato.findViewById(R.id.volbar);
		volumen.setProgress(40);
		// The listener's stop-tracking call is made by hand, as the end of a drag would make it;
		// bar value 40 must give the player a volume of 0.4.
		shadowOf(volumen).getOnSeekBarChangeListener().onStopTrackingTouch(volumen);
		assertEquals(0.4f, shadowOf(activity.getMediaPlayer(titular(activity, "gato"))).getLeftVolume(), 0.0001f);
		fila(activity, "vaca").performClick();

		// The first mix saved gets index 0 and is stored with no leading "@".
		guardarComo(activity, "Granja");
		assertEquals(List.of(GRANJA), TitularDao.getMezclas());

		// A second tap stops vaca, so the next mix holds only gato, still at 40, gets index 1 and
		// is appended after an "@".
		fila(activity, "vaca").performClick();
		guardarComo(activity, "Solo gato");
		assertEquals(GRANJA + "@1;Solo gato;gato-40", preferencias().getString("MEZCLA", ""));
		assertEquals(List.of(GRANJA, "1;Solo gato;gato-40"), TitularDao.getMezclas());
	}

	@Test
	public void sinNadaSonandoNoSeGuardaNada() {
		MainListView activity = lanzar().get();
		fila(activity, "gato").performClick();
		fila(activity, "gato").performClick();
		// The two taps leave nothing playing, so saving shows the nosonando toast, opens no naming
		// dialog and stores nothing.
		clic(activity.findViewById(R.id.main), R.id.imagesalvar);
		assertEquals(activity.getString(R.string.nosonando), ShadowToast.getTextOfLatestToast());
		assertNull(dialogo());
		assertFalse(TitularDao.hayMezclas());
	}

	@Test
	public void laPestanaMezclasParaLosSonidosYListaCadaMezclaConSusIconos() {
		lanzar();
		// The second mix names eleven sounds, one more than a row's ten icon slots.
		TitularDao.setMezcla(GRANJA + "@1;Todos;abeja-1;buho-2;burro-3;caballo-4;cabra-5;canario-6;canguro-7;cerdo-8;chimpance-9;conejo-10;delfin-11");
		MainListView activity = lanzar().get();
		fila(activity, "perro").performClick();
		MediaPlayer perro = activity.getMediaPlayer(titular(activity, "perro"));

		// Opening the Mezclas tab stops what plays on the list before MezclasActivity starts.
		clic(activity.findViewById(R.id.main), R.id.mezclas);
		assertFalse(perro.isPlaying());
		MezclasActivity mezclas = seguir(activity, MezclasActivity.class);
		assertTrue(visible(mezclas, R.id.lineaHori3));
		ListView lista = lista(mezclas);
		// One row for each stored mix.
		assertEquals(2, lista.getAdapter().getCount());

		View granja = lista.getAdapter().getView(0, null, lista);
		assertEquals("Granja", ((TextView) granja.findViewById(R.id.lblTitulo)).getText().toString());
		assertIconos(granja, 2);
		assertEquals(R.drawable.gato, shadowOf(((android.widget.ImageView) granja.findViewById(R.id.imagenSonido)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.vaca, shadowOf(((android.widget.ImageView) granja.findViewById(R.id.imagenSonido2)).getDrawable()).getCreatedFromResId());
		// Eleven sounds: only the first ten get an icon.
		assertIconos(lista.getAdapter().getView(1, null, lista), 10);
	}

	@Test
	public void sinMezclasLaPestanaAvisaYSeQueda() {
		MainListView activity = lanzar().get();
		// With no mix stored, the tab only shows a toast: it starts no activity and keeps the
		// Sounds underline.
		clic(activity.findViewById(R.id.main), R.id.mezclas);
		assertEquals(activity.getString(R.string.nomezclas), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(visible(activity, R.id.lineaHori1));
	}

	@Test
	public void desdeMezclasLasPestanasVuelvenALaListaEnEsaPestana() {
		MezclasActivity mezclas = abrirMezclas(GRANJA);
		clic(mezclas.findViewById(R.id.main), R.id.sonidos);
		assertEquals(32, lista(seguir(mezclas, MainListView.class)).getAdapter().getCount());

		mezclas = abrirMezclas(GRANJA);
		// Index 11 of the full factory list is gato, so it becomes the only favourite.
		TitularDao.setTitularFavorito(TitularFactory.titularesBase().get(11));
		clic(mezclas.findViewById(R.id.main), R.id.favoritos);
		MainListView favoritos = seguir(mezclas, MainListView.class);
		assertTrue(visible(favoritos, R.id.lineaHori2));
		assertEquals(1, lista(favoritos).getAdapter().getCount());
		assertEquals("gato", titular(favoritos, "gato").getTitulo());
	}

	@Test
	public void elPlayDeUnaMezclaAbreLaListaConEsosSonidosASuVolumen() {
		MezclasActivity mezclas = abrirMezclas(GRANJA + "@" + BOSQUE);
		ListView lista = lista(mezclas);
		// Tapping play on the first row, Granja, must open MainListView with just that mix's
		// sounds playing.
		clic(lista.getAdapter().getView(0, null, lista), R.id.imagenPlay);

		MainListView activity = seguir(mezclas, MainListView.class);
		// Counts the playing players over every sound; a sound that was never started has no
		// player, so it gives null and is skipped.
		int sonando = 0;
		for (Titular titular : TitularFactory.titularesBase()) {
			MediaPlayer mp = activity.getMediaPlayer(titular(activity, titular.getTitulo()));
			if (mp != null && mp.isPlaying()) {
				sonando++;
			}
		}
		assertEquals(2, sonando);
		// Each sound plays at its saved volume over 100: gato at 40 gives 0.4, vaca at 100 gives
		// 1.0.
		assertEquals(0.4f, shadowOf(activity.getMediaPlayer(titular(activity, "gato"))).getLeftVolume(), 0.0001f);
		assertEquals(1.0f, shadowOf(activity.getMediaPlayer(titular(activity, "vaca"))).getLeftVolume(), 0.0001f);
		assertTrue(visible(fila(activity, "gato"), R.id.imagenStop));
		assertTrue(visible(fila(activity, "vaca"), R.id.imagenStop));
		assertTrue(visible(fila(activity, "lobo"), R.id.imagenPlay));
	}

	@Test
	public void recuperarMezclaCasaLosSonidosPorImagenYVolumen() {
		MainListView activity = lanzar().get();
		// Sounds are matched by exact image name. "Gato" with a capital matches nothing, so gato
		// stays stopped at the default 100. "nadie" matches no sound and is passed over, while
		// lobo plays at 70.
		activity.recuperarMezcla("3;Rara;Gato-20;lobo-70;nadie-50");
		assertFalse(titular(activity, "gato").getPlay());
		assertTrue(titular(activity, "lobo").getPlay());
		assertEquals(Integer.valueOf(70), titular(activity, "lobo").getBarraProgreso());
		assertEquals(Integer.valueOf(100), titular(activity, "gato").getBarraProgreso());
	}

	@Test
	public void eliminarQuitaSoloEsaMezclaYVuelveAAbrirLasMezclas() {
		MezclasActivity mezclas = abrirMezclas(GRANJA + "@" + BOSQUE + "@" + SELVA);
		ListView lista = lista(mezclas);
		// A long press on the middle row opens a menu whose first item deletes that mix.
		lista.getAdapter().getView(1, null, lista).performLongClick();
		AlertDialog dialogo = dialogo();
		assertEquals("Eliminar", shadowOf(dialogo).getItems()[0].toString());
		shadowOf(dialogo).clickOnItem(0);

		assertEquals("Mezcla eliminada", ShadowToast.getTextOfLatestToast());
		// Only BOSQUE is removed, and the two mixes left are joined by a single "@".
		assertEquals(GRANJA + "@" + SELVA, preferencias().getString("MEZCLA", ""));
		// After a deletion MezclasActivity finishes and starts itself again, showing the shorter
		// list.
		assertTrue(mezclas.isFinishing());
		mezclas = seguir(mezclas, MezclasActivity.class);
		assertEquals(2, lista(mezclas).getAdapter().getCount());

		lista = lista(mezclas);
		// The more-data icon opens the same menu as a long press.
		clic(lista.getAdapter().getView(0, null, lista), R.id.imagenmasdatos);
		shadowOf(dialogo()).clickOnItem(0);
		assertEquals(List.of(SELVA), TitularDao.getMezclas());
		mezclas = seguir(mezclas, MezclasActivity.class);

		lista = lista(mezclas);
		clic(lista.getAdapter().getView(0, null, lista), R.id.imagenmasdatos);
		shadowOf(dialogo()).clickOnItem(0);
		// Deleting the last mix leaves none stored and goes back to MainListView instead of
		// reopening Mezclas.
		assertFalse(TitularDao.hayMezclas());
		seguir(mezclas, MainListView.class);
	}

	@Test
	public void tras150VisitasPideValorarComoMuchoDosVeces() {
		lanzar();
		TitularDao.setMezcla(GRANJA);
		SharedPreferences visitas = app().getSharedPreferences(MezclasActivity.class.getName(), Context.MODE_PRIVATE);
		// The visit counter lives in a private preferences file named after MezclasActivity's
		// class. Seeded at 149, one opening shows no prompt and the next one shows it.
		visitas.edit().putInt("visitas", 149).commit();
		Robolectric.buildActivity(MezclasActivity.class).setup();
		assertNull(dialogo());

		MezclasActivity mezclas = Robolectric.buildActivity(MezclasActivity.class).setup().get();
		assertEquals(mezclas.getString(R.string.mensaje_market), shadowOf(dialogo()).getMessage().toString());
		// After the prompt is declined the counter is set to 150 again, so the next opening
		// prompts a second time.
		dialogo().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		esperar();

		visitas.edit().putInt("visitas", 150).commit();
		mezclas = Robolectric.buildActivity(MezclasActivity.class).setup().get();
		AlertDialog segundo = dialogo();
		// Accepting starts a view intent for the app's store page.
		segundo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esperar();
		Intent market = shadowOf(mezclas).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("https://market.android.com/details?id=com.solterio.animales", market.getDataString());

		// After the prompt was accepted, an opening from the same count creates no dialog, so the
		// latest one is still the second.
		visitas.edit().putInt("visitas", 150).commit();
		Robolectric.buildActivity(MezclasActivity.class).setup();
		assertSame(segundo, dialogo());
	}

	private static void guardarComo(MainListView activity, String nombre) {
		clic(activity.findViewById(R.id.main), R.id.imagesalvar);
		// The naming dialog's view is the EditText that takes the mix's name.
		AlertDialog dialogo = dialogo();
		((EditText) shadowOf(dialogo).getView()).setText(nombre);
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esperar();
		esperar();
	}

	/** MezclasActivity as MainListView's Mezclas tab starts it. */
	private static MezclasActivity abrirMezclas(String mezclas) {
		// The first launch only makes App's context available, so the mixes can be stored; the
		// second launch reads them.
		lanzar();
		TitularDao.setMezcla(mezclas);
		MainListView activity = lanzar().get();
		clic(activity.findViewById(R.id.main), R.id.mezclas);
		return seguir(activity, MezclasActivity.class);
	}

	private static void assertIconos(View fila, int visibles) {
		// The ten icon slots of a mix row, in order; the first `visibles` must show and the rest
		// must be hidden.
		int[] ids = { R.id.imagenSonido, R.id.imagenSonido2, R.id.imagenSonido3, R.id.imagenSonido4,
				R.id.imagenSonido5, R.id.imagenSonido6, R.id.imagenSonido7, R.id.imagenSonido8,
				R.id.imagenSonido9, R.id.imagenSonido10 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals("icon " + (i + 1), i < visibles, visible(fila, ids[i]));
		}
	}

	private static SharedPreferences preferencias() {
		return PreferenceManager.getDefaultSharedPreferences(app());
	}
}
