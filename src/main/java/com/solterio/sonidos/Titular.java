package com.solterio.sonidos;

/**
 * One sound of the list: its title, image and audio names, its raw audio resource, whether it
 * plays, its volume from 0 to 100 and how often it was chosen.
 */
public class Titular {

	/**
	 * TitularDao keys the favourite mark by this id, so a sound keeps its mark only while its id
	 * stays the same.
	 */
	private String id;
	private String titulo;
	private String imagen;
	private String audio;
	private int audioInt;
	private boolean play;
	/**
	 * Only an object built with the empty constructor keeps this 100. The full constructor
	 * overwrites it, with null if null is passed.
	 */
	private Integer barraProgreso = 100;
	private int clicks;

	public Titular() {
	}

	public Titular(String id, String titulo, String imagen, String audio, int audioInt,
			Integer barraProgreso, boolean play, int clicks) {
		this.id = id;
		this.titulo = titulo;
		this.imagen = imagen;
		this.audio = audio;
		this.audioInt = audioInt;
		this.barraProgreso = barraProgreso;
		this.play = play;
		this.clicks = clicks;
	}

	public String getId() {
		return id;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getImagen() {
		return imagen;
	}

	public void setImagen(String imagen) {
		this.imagen = imagen;
	}

	public String getAudio() {
		return audio;
	}

	public int getAudioInt() {
		return audioInt;
	}

	public boolean getPlay() {
		return play;
	}

	public void setPlay(boolean play) {
		this.play = play;
	}

	public Integer getBarraProgreso() {
		return barraProgreso;
	}

	public void setBarraProgreso(Integer barraProgreso) {
		this.barraProgreso = barraProgreso;
	}

	public int getClicks() {
		return clicks;
	}
}
