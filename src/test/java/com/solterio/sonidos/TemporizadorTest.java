/*
 * Tests the sleep timer and what survives a screen rotation, driving MainListView through the
 * Pantalla helpers and moving Robolectric's main looper clock forward with avanzar. The clock
 * button opens a dialog whose custom view is a NumberPicker of minutes. Accepting the dialog
 * starts a countdown that writes the time left into tiemporestante and swaps the reloj button for
 * relojstop. When the count ends, every playing sound stops. Several tests recreate the activity
 * to check that playing sounds, the remaining time and the last chosen minutes are carried over,
 * while a finished or stopped count is not.
 */
package com.solterio.sonidos;

import static com.solterio.sonidos.Pantalla.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solterio.animales.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Jobs 8 and 12: the sleep timer, and what a rotation keeps. */
@RunWith(RobolectricTestRunner.class)
public class TemporizadorTest {

	@Test
	public void elTemporizadorCuentaAtrasYAlAcabarParaLosSonidos() {
		ActivityController<MainListView> controller = lanzar();
		MainListView activity = controller.get();
		View main = activity.findViewById(R.id.main);
		fila(activity, "gato").performClick();
		fila(activity, "vaca").performClick();

		clic(main, R.id.reloj);
		// Child 0 of the picker steps down, child 1 is its text field and child 2 steps up; the
		// value starts at 60.
		NumberPicker minutos = selector();
		assertEquals(60, minutos.getCurrent());
		minutos.getChildAt(2).performClick();
		assertEquals(61, minutos.getCurrent());
		minutos.getChildAt(0).performClick();
		minutos.getChildAt(0).performClick();
		assertEquals(59, minutos.getCurrent());
		((EditText) minutos.getChildAt(1)).setText("63");
		// Accepting starts a 63-minute count, which is 3,780 s.
		aceptar();

		TextView restante = activity.findViewById(R.id.tiemporestante);
		assertTrue(restante.getVisibility() == View.VISIBLE);
		assertTrue(visible(main, R.id.relojstop));
		assertFalse(visible(main, R.id.reloj));
		// After 54.5 s, 3,725.5 s remain, which shows as 1 h 2 min 5 s; the half second is
		// dropped.
		avanzar(Duration.ofMillis(54500));
		assertEquals("1:02:05 ", restante.getText().toString());
		// About 3,479.5 s have now gone by, which leaves 300.5 s, shown as 05:00.
		avanzar(Duration.ofMinutes(57).plusSeconds(5));
		assertEquals("05:00 ", restante.getText().toString());
		// Another 291 s leaves 9.5 s, shown as 00:09, and the sounds are still playing until the
		// end.
		avanzar(Duration.ofMinutes(4).plusSeconds(51));
		assertEquals("00:09 ", restante.getText().toString());
		assertTrue(activity.getMediaPlayer(titular(activity, "gato")).isPlaying());

		// Ten more seconds passes the 3,780 s end, so the count finishes, both players stop and
		// the play and clock icons come back.
		avanzar(Duration.ofSeconds(10));
		assertFalse(activity.getMediaPlayer(titular(activity, "gato")).isPlaying());
		assertFalse(activity.getMediaPlayer(titular(activity, "vaca")).isPlaying());
		assertTrue(visible(fila(activity, "gato"), R.id.imagenPlay));
		assertFalse(visible(fila(activity, "gato"), R.id.imagenStop));
		assertTrue(visible(main, R.id.reloj));
		assertFalse(visible(main, R.id.relojstop));
		assertFalse(restante.getVisibility() == View.VISIBLE);

		// A rotation after the end starts no new count.
		fila(activity, "gato").performClick();
		MainListView rotada = controller.recreate().get();
		avanzar(Duration.ofSeconds(5));
		assertTrue(rotada.getMediaPlayer(titular(rotada, "gato")).isPlaying());
		assertTrue(visible(rotada, R.id.reloj));

		clic(rotada.findViewById(R.id.main), R.id.reloj);
		// The dialog on the new activity opens at 63, the last value accepted, and not at the
		// starting 60.
		assertEquals(63, selector().getCurrent());
	}

	@Test
	public void elRelojParadoQuitaLaCuentaYLosSonidosSiguen() {
		ActivityController<MainListView> controller = lanzar();
		MainListView activity = controller.get();
		View main = activity.findViewById(R.id.main);
		fila(activity, "gato").performClick();
		clic(main, R.id.reloj);
		aceptar();
		avanzar(Duration.ofMinutes(1));
		TextView restante = activity.findViewById(R.id.tiemporestante);
		String antes = restante.getText().toString();

		clic(main, R.id.relojstop);
		assertFalse(restante.getVisibility() == View.VISIBLE);
		assertTrue(visible(main, R.id.reloj));
		// An hour is longer than the default count, so if stopping had not cancelled it, the text
		// would have changed and the sound would have been stopped.
		avanzar(Duration.ofMinutes(60));
		assertEquals(antes, restante.getText().toString());
		assertTrue(activity.getMediaPlayer(titular(activity, "gato")).isPlaying());

		// A rotation does not bring the stopped countdown back.
		MainListView rotada = controller.recreate().get();
		avanzar(Duration.ofMinutes(60));
		assertFalse(visible(rotada, R.id.tiemporestante));
		assertTrue(visible(rotada, R.id.reloj));
		assertTrue(rotada.getMediaPlayer(titular(rotada, "gato")).isPlaying());
	}

	@Test
	public void cerrarLaPantallaConLaCuentaEnMarchaLaCancela() {
		ActivityController<MainListView> controller = lanzar();
		MainListView activity = controller.get();
		fila(activity, "gato").performClick();
		clic(activity.findViewById(R.id.main), R.id.reloj);
		aceptar();
		TextView restante = activity.findViewById(R.id.tiemporestante);
		String antes = restante.getText().toString();
		// Tearing the activity down must cancel the count: the text stays frozen and the sound's
		// player ends up in Robolectric's END state.
		controller.pause().stop().destroy();
		avanzar(Duration.ofMinutes(61));
		assertEquals(antes, restante.getText().toString());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.getMediaPlayer(titular(activity, "gato"))).getState());
	}

	@Test
	public void alRotarSiguenLosSonidosYLaCuentaDesdeLoQueQuedaba() {
		ActivityController<MainListView> controller = lanzar();
		MainListView activity = controller.get();
		fila(activity, "gato").performClick();
		fila(activity, "lobo").performClick();
		clic(activity.findViewById(R.id.main), R.id.reloj);
		aceptar();
		// With the default 60 minutes, 50 min 0.5 s remain, so the new activity shows 50:00 and,
		// one second later, 49:59.
		avanzar(Duration.ofMinutes(10).minusMillis(500));

		MainListView rotada = controller.recreate().get();
		assertNotSame(activity, rotada);
		esperar();
		assertTrue(rotada.getMediaPlayer(titular(rotada, "gato")).isPlaying());
		assertTrue(rotada.getMediaPlayer(titular(rotada, "lobo")).isPlaying());
		// Vaca was never clicked, so no player exists for it.
		assertNull(rotada.getMediaPlayer(titular(rotada, "vaca")));
		assertTrue(visible(fila(rotada, "gato"), R.id.imagenStop));
		TextView restante = rotada.findViewById(R.id.tiemporestante);
		assertTrue(restante.getVisibility() == View.VISIBLE);
		assertEquals("50:00 ", restante.getText().toString());
		avanzar(Duration.ofSeconds(1));
		assertEquals("49:59 ", restante.getText().toString());
	}

	@Test
	public void elSelectorSoloDaLaVueltaConWrap() {
		lanzar();
		// The assertions below rely on a new picker starting from the value given here.
		TitularDao.setCurrent(1440);
		NumberPicker picker = nuevoSelector(false);
		// Without wrap, stepping up at the 1440 top stays at 1440. With wrap, it goes round to 1,
		// and stepping down from 1 goes back to 1440.
		picker.getChildAt(2).performClick();
		assertEquals(1440, picker.getCurrent());
		picker = nuevoSelector(true);
		picker.getChildAt(2).performClick();
		assertEquals(1, picker.getCurrent());
		picker.getChildAt(0).performClick();
		assertEquals(1440, picker.getCurrent());

		TitularDao.setCurrent(1);
		picker = nuevoSelector(false);
		picker.getChildAt(0).performClick();
		assertEquals(1, picker.getCurrent());
		((EditText) picker.getChildAt(1)).setText("5000");
		// Typed text outside 1..1440 is clamped to 1440, and empty text falls back to the start
		// value of 1.
		assertEquals(1440, picker.getCurrent());
		((EditText) picker.getChildAt(1)).setText("");
		assertEquals(1, picker.getCurrent());
	}

	@Test
	public void mantenerPulsadoRepiteElPasoHastaSoltar() {
		MainListView activity = lanzar().get();
		clic(activity.findViewById(R.id.main), R.id.reloj);
		NumberPicker picker = selector();
		View mas = picker.getChildAt(2);
		mas.performLongClick();
		avanzar(Duration.ofMillis(20));
		int pulsado = picker.getCurrent();
		// Holding the plus button for 20 ms must repeat the step more than 15 times past 60. After
		// ACTION_UP, another second brings no further change.
		assertTrue(pulsado > 75);
		long ahora = SystemClock.uptimeMillis();
		mas.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_UP, 0, 0, 0));
		avanzar(Duration.ofSeconds(1));
		assertEquals(pulsado, picker.getCurrent());
	}

	@Test
	public void elTextoDelTiempoRellenaConCerosYSoloMuestraHorasSiLasHay() {
		MainListView activity = lanzar().get();
		// The timer is built only to call onTick directly. Hours appear unpadded and only when
		// there is at least one, minutes and seconds always take two digits, and a space follows:
		// 3,725,000 ms gives 1:02:05 and 3,599,000 ms gives 59:59.
		MainListView.MiCountDownTimer timer = activity.new MiCountDownTimer(10000, 1000);
		TextView restante = activity.findViewById(R.id.tiemporestante);
		long[] millis = { 3725000, 3600000, 3599000, 600000, 60000, 59000, 9000 };
		String[] textos = { "1:02:05 ", "1:00:00 ", "59:59 ", "10:00 ", "01:00 ", "00:59 ", "00:09 " };
		for (int i = 0; i < millis.length; i++) {
			timer.onTick(millis[i]);
			assertEquals(textos[i], restante.getText().toString());
		}
		// A one-digit string gets a leading zero, and a two-digit one is left as it is.
		assertEquals("05", activity.rellenaCerosIzq("5", 5));
		assertEquals("10", activity.rellenaCerosIzq("10", 10));
	}

	/**
	 * Builds a picker outside any dialog, with the range 1 to 1440 set straight on its fields, so
	 * that wrapping can be tested on its own.
	 */
	private static NumberPicker nuevoSelector(boolean wrap) {
		NumberPicker picker = new NumberPicker(app());
		picker.mStart = 1;
		picker.mEnd = 1440;
		picker.mWrap = wrap;
		return picker;
	}

	private static NumberPicker selector() {
		return (NumberPicker) shadowOf(dialogo()).getView();
	}

	private static void aceptar() {
		dialogo().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esperar();
	}

	private static void avanzar(Duration duracion) {
		// Robolectric's paused main looper moves its clock forward by the duration and runs every
		// task due by then; this is what fires the countdown ticks and the picker's repeat steps.
		shadowOf(Looper.getMainLooper()).idleFor(duracion);
	}
}
