/*
 * Keeps flags, timer minutes, saved mixes and favourite marks as entries of the default shared
 * preferences, reached through App's stored context, so App.onCreate must have run before any
 * call. Flags and favourite marks are ints where 1 means on, and a key never written reads as 0.
 * All the mixes share one string in which "@" separates them. Each write ends in commit, so the
 * value is stored by the time the call returns.
 */
package com.solterio.sonidos;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Keeps the app's state in the default shared preferences: the tab flags, the timer minutes
 * ("CURRENT"), the saved mixes ("MEZCLA", joined with "@") and the favourite marks.
 */
public class TitularDao {

	private static final String MEZCLA = "MEZCLA";
	private static final String FAVORITO = "favorito_";

	private static SharedPreferences preferencias() {
		return PreferenceManager.getDefaultSharedPreferences(App.getContext());
	}

	private static void guardar(String aNombre, int aValor) {
		preferencias().edit().putInt(aNombre, aValor).commit();
	}

	public static int getSharedProperty(String aNombreProperty) {
		return preferencias().getInt(aNombreProperty, 0);
	}

	public static void activarSharedProperty(String aNombreProperty) {
		guardar(aNombreProperty, 1);
	}

	public static void desactivarSharedProperty(String aNombreProperty) {
		guardar(aNombreProperty, 0);
	}

	public static void setCurrent(int aMinutos) {
		guardar("CURRENT", aMinutos);
	}

	public static List<String> getMezclas() {
		// A missing key reads as an empty string; it is caught here because "".split("@") would
		// give a list with one empty element instead of none.
		String tmpMezclas = preferencias().getString(MEZCLA, "");
		if (tmpMezclas.equals("")) {
			return new ArrayList<String>();
		}
		// Splitting "a@b" gives [a, b]; the list is copied into an ArrayList so callers get one
		// they can change.
		return new ArrayList<String>(Arrays.asList(tmpMezclas.split("@")));
	}

	/** Appends the mix as it comes: salvarMezcla already starts every mix but the first with "@". */
	public static void anadirMezcla(String aMezcla) {
		setMezcla(preferencias().getString(MEZCLA, "") + aMezcla);
	}

	public static void setMezcla(String aMezclas) {
		preferencias().edit().putString(MEZCLA, aMezclas).commit();
	}

	public static boolean hayMezclas() {
		return !getMezclas().isEmpty();
	}

	public static void setTitularFavorito(Titular aTitular) {
		// The key is the prefix plus the sound's id, so the sound with id "12" is stored under
		// "favorito_12".
		guardar(FAVORITO + aTitular.getId(), 1);
	}

	public static void persistTitularNoFavorito(Titular aTitular) {
		guardar(FAVORITO + aTitular.getId(), 0);
	}

	public static int getTitularFavorito(Titular aTitular) {
		return getSharedProperty(FAVORITO + aTitular.getId());
	}

	public static boolean hayFavoritos() {
		// Scans every stored entry. Only a favourite key whose value is the Integer 1 counts, so a
		// mark set back to 0 does not, and a non-int value never equals 1.
		for (Map.Entry<String, ?> tmpEntrada : preferencias().getAll().entrySet()) {
			if (tmpEntrada.getKey().startsWith(FAVORITO) && Integer.valueOf(1).equals(tmpEntrada.getValue())) {
				return true;
			}
		}
		return false;
	}
}
