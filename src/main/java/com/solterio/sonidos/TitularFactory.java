/*
 * Builds the sounds from two parallel arrays, one Titular per index. Each one's id is its position
 * plus one, and its name serves as title, image and audio name; it starts at volume 100, stopped,
 * with no clicks. When the "favoritosActivo" flag reads 1, a sound stays only if its favourite
 * mark is not 0.
 */
package com.solterio.sonidos;

import com.solterio.animales.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of sounds. While the favourites tab is the active one, only the favourite
 * sounds are in it.
 */
public class TitularFactory {

	private static final String[] NOMBRES = { "pato", "cerdo", "vaca", "gallina", "gallo", "pollo",
			"caballo", "burro", "oveja", "conejo", "perro", "gato", "cabra", "buho", "chimpance", "oso",
			"abeja", "canguro", "foca", "leon", "mosca", "perdiz", "serpiente", "tigre", "lobo",
			"canario", "delfin", "hipopotamo", "mosquito", "rana", "elefante", "grillo" };

	/**
	 * Must keep the same length and order as NOMBRES, since the loop reads both at the same index.
	 */
	private static final int[] AUDIOS = { R.raw.pato, R.raw.cerdo, R.raw.vaca, R.raw.gallina,
			R.raw.gallo, R.raw.pollo, R.raw.caballo, R.raw.burro, R.raw.oveja, R.raw.conejo, R.raw.perro,
			R.raw.gato, R.raw.cabra, R.raw.buho, R.raw.chimpance, R.raw.oso, R.raw.abeja, R.raw.canguro,
			R.raw.foca, R.raw.leon, R.raw.mosca, R.raw.perdiz, R.raw.serpiente, R.raw.tigre, R.raw.lobo,
			R.raw.canario, R.raw.delfin, R.raw.hipopotamo, R.raw.mosquito, R.raw.rana, R.raw.elefante,
			R.raw.grillo };

	public static List<Titular> titularesBase() {
		boolean tmpSoloFavoritos = TitularDao.getSharedProperty("favoritosActivo") == 1;
		List<Titular> tmpTitulares = new ArrayList<Titular>();
		for (int i = 0; i < NOMBRES.length; i++) {
			// Ids start at 1: NOMBRES[0], "pato", gets id "1" and so the favourite key
			// "favorito_1".
			Titular tmpTitular = new Titular(String.valueOf(i + 1), NOMBRES[i], NOMBRES[i], NOMBRES[i],
					AUDIOS[i], 100, false, 0);
			// With the flag off every sound is kept, whatever its mark.
			if (!tmpSoloFavoritos || TitularDao.getTitularFavorito(tmpTitular) != 0) {
				tmpTitulares.add(tmpTitular);
			}
		}
		return tmpTitulares;
	}
}
