/*
 * Lists the saved sound mixes and lets the user replay one in MainListView, delete it, share the
 * app or switch to the sounds or favorites tabs. Each row comes from a stored mix string and shows
 * a name and up to ten animal icons. Which tab is active is kept in three TitularDao flags, and
 * the tab switches and the play icon call paraMotores before opening MainListView. Playback uses
 * forty MediaPlayer fields keyed by Titular ids "1" to "40": play creates and loops a player,
 * fijarVolumen scales its volume from a 0–100 value and detener stops it. Deleting a mix rewrites
 * the '@'-joined MEZCLA preference and then restarts a screen so the list is rebuilt.
 */
package com.solterio.sonidos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solterio.animales.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Activity for the mixes tab; it implements ServiceConnection only so the two callbacks at the end
 * can store or clear a MediaBinder reference.
 */
public class MezclasActivity extends Activity implements ServiceConnection {

	/**
	 * Base titulars from TitularFactory; paraMotores walks this list to stop sounds, sortLinks and
	 * sortABC reorder it in place, and onRetainNonConfigurationInstance hands it back to the
	 * framework.
	 */
	List<Titular> datos;
	/**
	 * Adapter built once in onCreate over the mezclas list, so each row is one raw mix string.
	 */
	private AdaptadorTitulares adaptador;

	/**
	 * One player per titular id, mp1 for "1" through mp40 for "40"; each stays null until play
	 * creates it, and after detener it keeps its stopped instance, so the next play sees
	 * !isPlaying() and builds a fresh one.
	 */
	MediaPlayer mp1,mp2,mp3,mp4,mp5,mp6,mp7,mp8,mp9,mp10;
	MediaPlayer mp11,mp12,mp13,mp14,mp15,mp16,mp17,mp18,mp19,mp20;
	MediaPlayer mp21,mp22,mp23,mp24,mp25,mp26,mp27,mp28,mp29,mp30;
	MediaPlayer mp31,mp32,mp33,mp34,mp35,mp36,mp37,mp38,mp39,mp40;

	/**
	 * Raw mix strings from TitularDao; getView expects each to be
	 * "position;name;image-volume;image-volume;..." with fields split on ';' and each sound split
	 * on '-'.
	 */
	List<String> mezclas;
	/**
	 * Set in onServiceConnected and cleared to null in onServiceDisconnected; it is null until a
	 * connection has been made.
	 */
	private MediaBinder binder;
	private AdView adView;
	private boolean isConfigurationChanging = false;

	/**
	 * Notification id passed to NotificationManager.cancel in onDestroy; it only cancels a
	 * notification that was posted under the same id.
	 */
	private static final int NOTIF_ALERTA_ID = 52598776; 

	// Carga los titulares base y las mezclas guardadas
	private void obtenerDatos() {
		// The same List object is kept once it exists and is cleared and refilled, so anyone
		// holding the earlier reference, such as the one given out by
		// onRetainNonConfigurationInstance, sees the new contents.
		List<Titular> tmp = TitularFactory.titularesBase();
		if (datos == null) {
			datos = tmp;
		} else {
			datos.clear();
			datos.addAll(tmp);
		}
		// mezclas is reassigned rather than refilled, so the adapter built in onCreate keeps the
		// list it was given and later calls from the click handlers do not change the rows on
		// screen.
		mezclas = TitularDao.getMezclas();
	}

	/*
	 * Evento llamado cuando se crea la actividad
	 */
	public void onCreate(Bundle savedInstanceState) {
		// Pasar el mensaje al padre
		super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; the platform rejects window
        // features requested after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
       
		// The main layout is shared with the other tabs, so its save, timer, stop-timer,
		// remaining-time and two vertical panels are hidden here because this screen does not use
		// them.
		ImageView ImageSalvar = (ImageView) findViewById(R.id.imagesalvar);
		ImageView ImageTiempo = (ImageView) findViewById(R.id.reloj);
		ImageView ImageRelojStop = (ImageView) findViewById(R.id.relojstop);	
		TextView tmpTiempoRestante= (TextView) findViewById(R.id.tiemporestante);
		LinearLayout  vertical1 = (LinearLayout) findViewById(R.id.lineaVertical5);
		LinearLayout  vertical2 = (LinearLayout) findViewById(R.id.lineaVerticalshare);
		ImageSalvar.setVisibility(View.INVISIBLE);
		ImageTiempo.setVisibility(View.INVISIBLE);
		ImageRelojStop.setVisibility(View.INVISIBLE);
		tmpTiempoRestante.setVisibility(View.INVISIBLE);
		vertical1.setVisibility(View.INVISIBLE);
		vertical2.setVisibility(View.INVISIBLE);

		TextView tmpSonidos = (TextView) findViewById(R.id.sonidos);
		TextView tmpFavoritos = (TextView) findViewById(R.id.favoritos);	
		TextView tmpMezcla = (TextView) findViewById(R.id.mezclas);
		LinearLayout tmpLinea1 =(LinearLayout) findViewById(R.id.lineaHori1);
		LinearLayout tmpLinea2 =(LinearLayout) findViewById(R.id.lineaHori2);
		LinearLayout tmpLinea3 =(LinearLayout) findViewById(R.id.lineaHori3);
		ImageView compartir =(ImageView) findViewById(R.id.imagecompartir);
		
		// Only the third underline stays visible, marking the mixes tab, and the colors below make
		// the mixes label the active one and the other two inactive.
		tmpLinea1.setVisibility(View.INVISIBLE);
		tmpLinea2.setVisibility(View.INVISIBLE);
		tmpLinea3.setVisibility(View.VISIBLE);
		
		tmpSonidos.setTextColor(getResources().getColor(R.color.text_desactivado));
		tmpFavoritos.setTextColor(getResources().getColor(R.color.text_desactivado));
		tmpMezcla.setTextColor(getResources().getColor(R.color.text_activado));
        
		// Sounds tab: it acts only when the sonidosActivo flag reads 0, so a tap while that tab is
		// already active does nothing.
		tmpSonidos.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {

				// These flags go through TitularDao, not through this class's own
				// getSharedProperty, which reads the activity's private preferences.
				int tmpSonidosActivo = TitularDao.getSharedProperty("sonidosActivo");
				if(tmpSonidosActivo==0)
				{
					findViewById(R.id.lineaHori1).setVisibility(View.VISIBLE);
					findViewById(R.id.lineaHori2).setVisibility(View.INVISIBLE);					
					findViewById(R.id.lineaHori3).setVisibility(View.INVISIBLE);			

					TitularDao.desactivarSharedProperty("favoritosActivo");
					TextView tmpSonidos = (TextView) findViewById(R.id.sonidos);
					TextView tmpFavoritos = (TextView) findViewById(R.id.favoritos);
					TextView tmpMezcla = (TextView) findViewById(R.id.mezclas);

					tmpSonidos.setTextColor(getResources().getColor(R.color.text_activado));
					tmpFavoritos.setTextColor(getResources().getColor(R.color.text_desactivado));
					tmpMezcla.setTextColor(getResources().getColor(R.color.text_desactivado));

					// The three flag writes leave exactly one tab marked active, with
					// sonidosActivo on; favoritosActivo is cleared both here and a few lines
					// above.
					TitularDao.desactivarSharedProperty("favoritosActivo");
					TitularDao.desactivarSharedProperty("mezclasActivo");
					TitularDao.activarSharedProperty("sonidosActivo");
					// Any titular in datos flagged as playing is stopped before the sounds screen
					// opens, so loops started from this activity do not keep running behind it.
					paraMotores();

					obtenerDatos();
					// MainListView is started without extras, unlike the play icon in getView,
					// which passes the mix string under "datosActivar".
					Intent viewIntent = new Intent(MezclasActivity.this,MainListView.class);
					startActivity(viewIntent);	

				}			
			}
		});

		// Favorites tab: it switches only if TitularDao reports favorites and the favorites flag
		// is 0; with no favorites it shows a toast, unless the flag already says the favorites tab
		// is active.
		tmpFavoritos.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				if (TitularDao.hayFavoritos())
				{
					//Compruebo la posicón en la que se encuentre cada una de las propiedades
					int tmpFavoritosActivo = TitularDao.getSharedProperty("favoritosActivo");
					// A flag value other than 0 means the favorites tab is already active, so the
					// tap is ignored even though favorites exist.
					if(tmpFavoritosActivo==0)
					{
						findViewById(R.id.lineaHori1).setVisibility(View.INVISIBLE);
						findViewById(R.id.lineaHori2).setVisibility(View.VISIBLE);
						findViewById(R.id.lineaHori3).setVisibility(View.INVISIBLE);

						TextView tmpSonidos = (TextView) findViewById(R.id.sonidos);
						TextView tmpFavoritos = (TextView) findViewById(R.id.favoritos);
						TextView tmpMezcla = (TextView) findViewById(R.id.mezclas);

						tmpSonidos.setTextColor(getResources().getColor(R.color.text_desactivado));
						tmpFavoritos.setTextColor(getResources().getColor(R.color.text_activado));
						tmpMezcla.setTextColor(getResources().getColor(R.color.text_desactivado));
						
						TitularDao.desactivarSharedProperty("sonidosActivo");
						// Clears sonidosActivo and mezclasActivo and sets favoritosActivo, so only
						// the favorites tab is marked active when MainListView reads the flags.
						TitularDao.activarSharedProperty("favoritosActivo");
						TitularDao.desactivarSharedProperty("mezclasActivo");


						paraMotores();

						obtenerDatos();
						Intent viewIntent = new Intent(MezclasActivity.this,MainListView.class);
						startActivity(viewIntent);

					}


				}
				else if(TitularDao.getSharedProperty("favoritosActivo")==0){
					// Shown when there are no favorites and the favorites tab is not active, so
					// the user learns why the tab did not open.
					Toast.makeText(MezclasActivity.this, getApplicationContext().getString(R.string.nofavoritos), Toast.LENGTH_LONG).show();
				}

			}
		});

		// Mixes tab: this is the screen already open, so on success it only reapplies the
		// underline, colors and flags and starts no activity.
		tmpMezcla.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				// With no saved mixes the layout stays untouched and a fixed-text toast appears
				// instead.
				if (TitularDao.hayMezclas())
				{
					{
						findViewById(R.id.lineaHori1).setVisibility(View.INVISIBLE);
						findViewById(R.id.lineaHori2).setVisibility(View.INVISIBLE);
						findViewById(R.id.lineaHori3).setVisibility(View.VISIBLE);
						
						TextView tmpSonidos = (TextView) findViewById(R.id.sonidos);
						TextView tmpFavoritos = (TextView) findViewById(R.id.favoritos);
						TextView tmpMezcla = (TextView) findViewById(R.id.mezclas);

						tmpSonidos.setTextColor(getResources().getColor(R.color.text_desactivado));
						tmpFavoritos.setTextColor(getResources().getColor(R.color.text_desactivado));
						tmpMezcla.setTextColor(getResources().getColor(R.color.text_activado));


						TitularDao.desactivarSharedProperty("sonidosActivo");
						TitularDao.desactivarSharedProperty("favoritosActivo");
						// Marks the mixes tab as active and clears the other two flags, in the
						// same order as the other tab handlers.
						TitularDao.activarSharedProperty("mezclasActivo");

					}

				}else{
					Toast.makeText(MezclasActivity.this, "No hay mezclas", Toast.LENGTH_LONG).show();
				}

			}
		});

		// Share icon: it offers a plain-text message with a subject and the app's store link to
		// any app that handles ACTION_SEND.
		compartir.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				
				   Intent shareIntent = new Intent(Intent.ACTION_SEND); //android.intent.action.SEND
	                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Look this app");
	                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.solterio.animales");
	                shareIntent.setType("text/plain");

	                // MATCH_DEFAULT_ONLY restricts the query to activities that accept the default
	                // category, which is what an implicit startActivity can reach.
	                List<ResolveInfo> list = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
	                if (list.size() > 0){
	                   // With at least one match the system chooser opens, titled with a single
	                   // space.
	                   startActivity(Intent.createChooser(shareIntent, " "));
	                }          

	                else{
	                   /* Google Play link for Gmail app on your device. */
	                   Uri uri = Uri.parse("market://details?id=com.google.android.gm");

	                   Intent it = new Intent(Intent.ACTION_VIEW, uri);
	                   startActivity(it);

	                }		


			}
		});

		// The onCreate local shadows the adView field, so the banner in adView2 is loaded through
		// this local and the field keeps its default value.
		AdView adView = (AdView)this.findViewById(R.id.adView2);
		// Builds a Google Mobile Ads request through AdRequest.Builder and loads it into the
		// banner view.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("R.string.appAdUnitId").build();
		adView.loadAd(adRequest);


		//Pasamos los datos necesarios al adaptador de datos y lo enlazamos
		//con la listview para que realice la muestra de los datos.

		obtenerDatos();
	
		// Must come after obtenerDatos, which fills mezclas; the adapter keeps this list for the
		// life of the activity.
		adaptador = new AdaptadorTitulares(mezclas);
		ListView lstOpciones = (ListView) findViewById(R.id.lstOpciones);

		// Attaching the adapter makes the ListView call getView for each stored mix string.
		lstOpciones.setAdapter(adaptador);	
		
		/***
		 * Condiciones para comunicar valoracion al cliente
		 */
		
		int visitas = actualizarSharedProperty(1,"visitas");
		// Each onCreate adds 1 to "visitas"; adding 0 to "veces" reads the current count and
		// writes it back unchanged.
		int veces = actualizarSharedProperty(0,"veces");
		/*
		 * Si el número de visitas es mayor a 150 
		 * y no se lo hemos dicho 2 veces
		 * 
		 */
		if(visitas > 150 && veces<2)
		{
			// The dialog shows asynchronously, so the reset and increment below run right away,
			// before the user answers.
			launchMarketMessage();	
			
			inicializarSharedProperty("visitas");
			// Counted whether the user taps OK or Cancel; OK adds a further 10, so after OK on the
			// first prompt veces is 11 and the veces<2 test never passes again.
			actualizarSharedProperty(1,"veces");
		}

	}

	public void sortLinks() {
		// Sorts datos by click count, highest first, by subtracting object1's count from
		// object2's: for clicks 5 and 2, compare returns 2-5=-3, so the 5-click titular comes
		// first.
		Collections.sort(datos, new Comparator<Titular>() {

			public int compare(Titular object1, Titular object2) {

				return object2.getClicks()- object1.getClicks() ;
			}
		});
	}

	public void sortABC() {
		// Sorts datos alphabetically by title, ignoring case by lowercasing both titles in the
		// default locale before compareTo.
		Collections.sort(datos, new Comparator<Titular>() {

			public int compare(Titular object1, Titular object2) {
				return object1.getTitulo().toLowerCase().compareTo(object2.getTitulo().toLowerCase());


			}
		});
	}

	/**
	 * Opens a list dialog with one "Eliminar" entry; choosing it deletes the given mix string
	 * through eliminarMezcla.
	 */
	private void crearDialogoSeleccion(final String tmpMezclaEliminar) {

		String[] items = { "Eliminar" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Mezcla ...");
		// Mostrar los elementos del dialogo

		builder.setItems(items , new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int item) {

				// The index of the chosen entry is passed on; it is always 0 here, since the
				// dialog has one item.
				eliminarMezcla(MezclasActivity.this.getApplicationContext(), tmpMezclaEliminar, item);
			}

		});
		// builder.show() builds and shows its own dialog, so the AlertDialog returned by create()
		// here is not the one on screen.
		builder.create();
		builder.show();
	}

	/**
	 * Removes every stored entry equal to tmpItem from the '@'-joined MEZCLA string, saves the
	 * rest and restarts a screen so the list reflects the change.
	 */
	public void eliminarMezcla (Context context, String tmpItem, int tmpItemInt)
	{
		String tmpValoresMezcla;
		String tmpValor;
		String tmpValoresMezclaDef="";


		// Reads the raw string straight from the default shared preferences and writes the result
		// back through TitularDao.setMezcla.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());

		tmpValoresMezcla = prefs.getString("MEZCLA", "");


		// '@' has no special meaning in a regular expression, so the split is literal; an empty
		// MEZCLA gives [""], which matches no item and rebuilds to "", which then leads to
		// MainListView.
		String[] valoresMezcla = tmpValoresMezcla.split("@");

		List<String> mezclas = new ArrayList<String>();

		for (int iCnt=0;iCnt<valoresMezcla.length;iCnt++)
		{
			tmpValor = valoresMezcla[iCnt];
			// Every entry equal to tmpItem is dropped, with one toast each: from "a@b@a", removing
			// "a" leaves "b" and shows two toasts.
			if(tmpValor.equals(tmpItem))
			{
				Toast.makeText(MezclasActivity.this, "Mezcla eliminada", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// A separator goes in only once something has been kept, so the result never
				// starts with '@'; keeping "b" then "c" gives "b@c".
				if (!tmpValoresMezclaDef.equals(""))
				{
					tmpValoresMezclaDef = tmpValoresMezclaDef + "@";
				}		
				tmpValoresMezclaDef = tmpValoresMezclaDef + tmpValor;
			}
		}
		TitularDao.setMezcla(tmpValoresMezclaDef);
		// When nothing is left the mixes tab has nothing to show, so the user is sent to
		// MainListView; otherwise a fresh instance of this activity re-reads the mixes.
		if (tmpValoresMezclaDef.equals(""))
		{
			// finish only marks this instance to close; the new activity starts afterwards, and
			// the finished one is then removed from the back stack.
			finish();
			Intent viewIntent = new Intent(MezclasActivity.this,MainListView.class);
			startActivity(viewIntent);	
		}

		else
		{
			finish();
			Intent viewIntent = new Intent(MezclasActivity.this,MezclasActivity.class);
			startActivity(viewIntent);
		}
	}


	/**
	 * Adds aNumero to a counter in this activity's private preferences, clamps the result at 0 and
	 * returns it. For example, stored 3 plus -5 gives -2, which is saved as 0.
	 */
	private int actualizarSharedProperty(int aNumero, String aNombreProperty) {
		// getPreferences uses a file tied to this activity class, separate from the default
		// preferences that eliminarMezcla reads.
		SharedPreferences preferencias = getPreferences(MODE_PRIVATE);
		int property = preferencias.getInt(aNombreProperty, 0) + aNumero;

		if (property < 0) {
			property = 0;
		}

		// commit writes synchronously, so the new value is on disk before the method returns it.
		preferencias.edit().putInt(aNombreProperty, property).commit();

		return property;
	}

	/**
	 * Returns 0 for a counter that has never been written.
	 */
	public int getSharedProperty(String aNombreProperty) {
		SharedPreferences preferencias = getPreferences(MODE_PRIVATE);
		return preferencias.getInt(aNombreProperty, 0);
	}
	
	/**
	 * Resets the named counter to 0; onCreate uses this on "visitas" after the rating prompt.
	 */
	private void inicializarSharedProperty(String aNombreProperty) {

		getPreferences(MODE_PRIVATE).edit().putInt(aNombreProperty, 0).commit();
	}
	

	/**
	 * Rating prompt that cannot be dismissed with Back or an outside touch: OK opens this app's
	 * store page and adds 10 to "veces", Cancel only closes it.
	 */
	private void launchMarketMessage() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(getString(R.string.gracias));
		builder.setMessage(getString(R.string.mensaje_market))
		.setCancelable(false)
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The page is built from getPackageName(), so it always points at the running
				// app's own listing.
				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://market.android.com/details?id="
								+ getPackageName())
								);
				startActivity(browserIntent);
				//Se suma a "veces" para no volver a mostrar el aviso
				actualizarSharedProperty(10, "veces");
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Cancel leaves the counters alone, and onCreate has already added 1 to "veces".
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}


	public void onServiceConnected(ComponentName name, IBinder service) {
		// The IBinder passed in must be a MediaBinder; any other binder makes this cast throw
		// ClassCastException.
		binder = (MediaBinder) service;

	}


	public void onServiceDisconnected(ComponentName name) {
		binder = null;

	}
	
	/**
	 * Row adapter: each item is one raw mix string, shown with its name, up to ten sound icons, a
	 * play icon and a menu icon.
	 */
	class AdaptadorTitulares extends ArrayAdapter<String> {

		AdaptadorTitulares(List<String> datos) {
			// Passes R.layout.mezclas as the row resource, although getView inflates that layout
			// itself.
			super(MezclasActivity.this, R.layout.mezclas,datos);

		}

		@SuppressWarnings({ "deprecation", "unchecked" })
		public View getView(int position, View convertView, ViewGroup parent) {

			//Comprobamos que nuestra vista no existe,
			//cargamos el contenido desde el XML
			View item = convertView;

			// Reuses the recycled row when the ListView provides one, and only inflates a new one
			// when convertView is null.
			if (item == null) {
				LayoutInflater inflater = getLayoutInflater();
				item = inflater.inflate(R.layout.mezclas, null);
			}

			//Referenciamos los ImageView y le damos su valor en function
			//de los datos

			final ImageView lblImagen = (ImageView) item.findViewById(R.id.imagenSonido);
			final ImageView lblImagen2 = (ImageView) item.findViewById(R.id.imagenSonido2);
			final ImageView lblImagen3 = (ImageView) item.findViewById(R.id.imagenSonido3);
			final ImageView lblImagen4 = (ImageView) item.findViewById(R.id.imagenSonido4);
			final ImageView lblImagen5 = (ImageView) item.findViewById(R.id.imagenSonido5);
			final ImageView lblImagen6 = (ImageView) item.findViewById(R.id.imagenSonido6);
			final ImageView lblImagen7 = (ImageView) item.findViewById(R.id.imagenSonido7);
			final ImageView lblImagen8 = (ImageView) item.findViewById(R.id.imagenSonido8);
			final ImageView lblImagen9 = (ImageView) item.findViewById(R.id.imagenSonido9);
			final ImageView lblImagen10 = (ImageView) item.findViewById(R.id.imagenSonido10);
			// Recycled rows still carry the previous mix's icons, so all ten slots are reset to
			// the launcher icon and hidden first. The first five use INVISIBLE and keep their
			// space; the last five use GONE and collapse.
			lblImagen.setVisibility(View.INVISIBLE);
			lblImagen.setImageResource(R.drawable.ic_launcher);
			lblImagen2.setVisibility(View.INVISIBLE);
			lblImagen2.setImageResource(R.drawable.ic_launcher);
			lblImagen3.setVisibility(View.INVISIBLE);
			lblImagen3.setImageResource(R.drawable.ic_launcher);
			lblImagen4.setVisibility(View.INVISIBLE);
			lblImagen4.setImageResource(R.drawable.ic_launcher);
			lblImagen5.setVisibility(View.INVISIBLE);
			lblImagen5.setImageResource(R.drawable.ic_launcher);
			lblImagen6.setVisibility(View.GONE);
			lblImagen6.setImageResource(R.drawable.ic_launcher);
			lblImagen7.setVisibility(View.GONE);
			lblImagen7.setImageResource(R.drawable.ic_launcher);
			lblImagen8.setVisibility(View.GONE);
			lblImagen8.setImageResource(R.drawable.ic_launcher);
			lblImagen9.setVisibility(View.GONE);
			lblImagen9.setImageResource(R.drawable.ic_launcher);
			lblImagen10.setVisibility(View.GONE);
			lblImagen10.setImageResource(R.drawable.ic_launcher);

			// Final so the listeners below can capture it; delete and play both work on this exact
			// string.
			final String tmpMezcla = getItem(position);

			// A long press on the row opens the same delete dialog as the menu icon.
			item.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {

					crearDialogoSeleccion(tmpMezcla);
					return true;
				}
			});
			// Worked parse: "3;Farm;vaca-50;gato-80" gives position "3", name "Farm" and two
			// sounds, vaca at 50 and gato at 80. A string with fewer than two fields makes
			// valoresMezcla[1] throw.
			String[] valoresMezcla = tmpMezcla.split(";");

			String tmpPos  = valoresMezcla[0].trim();
			String tmpNombre = valoresMezcla[1].trim();

			Vector sonidos = new Vector();

			// Fields from index 2 onward are sounds; each needs an image name, a '-' and an
			// integer volume, or the split or the Integer parse throws.
			for (int iCnt=2;iCnt<valoresMezcla.length;iCnt++)
			{
				String tmpValor = valoresMezcla[iCnt];

				String[] valores  = tmpValor.split("-");

				Titular tmpTitularActivo = new Titular();

				tmpTitularActivo.setImagen(valores[0]);
				// The volume is stored on the temporary Titular but is not shown in this row; only
				// the image name is used below.
				tmpTitularActivo.setBarraProgreso(new Integer(valores[1]).intValue());
				sonidos.add(tmpTitularActivo);
			}
			TextView lblTitulo = (TextView)item.findViewById(R.id.lblTitulo);
			// The row title is the second field of the mix string, trimmed.
			lblTitulo.setText(tmpNombre);

			// The sound's position in the mix picks the slot: index 0 fills the first icon and
			// index 9 the tenth; a mix with more than ten sounds shows only its first ten.
			for (int iCnt=0;iCnt<sonidos.size();iCnt++)
			{
				Titular tmpTitular = (Titular) sonidos.elementAt(iCnt);
				if (iCnt==0)
				{
					// The slot is made visible before the icon is chosen, so an unknown image name
					// still shows the launcher icon set during the reset.
					lblImagen.setVisibility(View.VISIBLE);
					// Names match case-insensitively; the ifs are not chained, but the names are
					// distinct, so at most one of them sets the image.
					if(tmpTitular.getImagen().equalsIgnoreCase("cerdo"))
						lblImagen.setImageResource(R.drawable.cerdo);

					if(tmpTitular.getImagen().equalsIgnoreCase("vaca"))
						lblImagen.setImageResource(R.drawable.vaca);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallina"))
						lblImagen.setImageResource(R.drawable.gallina);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallo"))
						lblImagen.setImageResource(R.drawable.gallo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pollo"))
						lblImagen.setImageResource(R.drawable.pollo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pato"))
						lblImagen.setImageResource(R.drawable.pato);

					if(tmpTitular.getImagen().equalsIgnoreCase("caballo"))
						lblImagen.setImageResource(R.drawable.caballo);

					if(tmpTitular.getImagen().equalsIgnoreCase("burro"))
						lblImagen.setImageResource(R.drawable.burro);

					if(tmpTitular.getImagen().equalsIgnoreCase("oveja"))
						lblImagen.setImageResource(R.drawable.oveja);

					if(tmpTitular.getImagen().equalsIgnoreCase("conejo"))
						lblImagen.setImageResource(R.drawable.conejo);

					if(tmpTitular.getImagen().equalsIgnoreCase("perro"))
						lblImagen.setImageResource(R.drawable.perro);

					if(tmpTitular.getImagen().equalsIgnoreCase("gato"))
						lblImagen.setImageResource(R.drawable.gato);

					if(tmpTitular.getImagen().equalsIgnoreCase("cabra"))
						lblImagen.setImageResource(R.drawable.cabra);

					if(tmpTitular.getImagen().equalsIgnoreCase("buho"))
						lblImagen.setImageResource(R.drawable.buho);

					if(tmpTitular.getImagen().equalsIgnoreCase("chimpance"))
						lblImagen.setImageResource(R.drawable.chimpance);

					if(tmpTitular.getImagen().equalsIgnoreCase("oso"))
						lblImagen.setImageResource(R.drawable.oso);

					if(tmpTitular.getImagen().equalsIgnoreCase("abeja"))
						lblImagen.setImageResource(R.drawable.abeja);

					if(tmpTitular.getImagen().equalsIgnoreCase("canguro"))
						lblImagen.setImageResource(R.drawable.canguro);

					if(tmpTitular.getImagen().equalsIgnoreCase("foca"))
						lblImagen.setImageResource(R.drawable.foca);

					if(tmpTitular.getImagen().equalsIgnoreCase("leon"))
						lblImagen.setImageResource(R.drawable.leon);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosca"))
						lblImagen.setImageResource(R.drawable.mosca);

					if(tmpTitular.getImagen().equalsIgnoreCase("perdiz"))
						lblImagen.setImageResource(R.drawable.perdiz);

					if(tmpTitular.getImagen().equalsIgnoreCase("serpiente"))
						lblImagen.setImageResource(R.drawable.serpiente);

					if(tmpTitular.getImagen().equalsIgnoreCase("tigre"))
						lblImagen.setImageResource(R.drawable.tigre);

					if(tmpTitular.getImagen().equalsIgnoreCase("lobo"))
						lblImagen.setImageResource(R.drawable.lobo);

					if(tmpTitular.getImagen().equalsIgnoreCase("canario"))
						lblImagen.setImageResource(R.drawable.canario);

					if(tmpTitular.getImagen().equalsIgnoreCase("delfin"))
						lblImagen.setImageResource(R.drawable.delfin);

					if(tmpTitular.getImagen().equalsIgnoreCase("hipopotamo"))
						lblImagen.setImageResource(R.drawable.hipopotamo);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosquito"))
						lblImagen.setImageResource(R.drawable.mosquito);

					if(tmpTitular.getImagen().equalsIgnoreCase("rana"))
						lblImagen.setImageResource(R.drawable.rana);

					if(tmpTitular.getImagen().equalsIgnoreCase("elefante"))
						lblImagen.setImageResource(R.drawable.elefante);

					if(tmpTitular.getImagen().equalsIgnoreCase("grillo"))
						lblImagen.setImageResource(R.drawable.grillo);
				}
				else if (iCnt==1){
					// Second sound: same name-to-drawable table as the first slot, applied to the
					// second icon.
					lblImagen2.setVisibility(View.VISIBLE);
					if(tmpTitular.getImagen().equalsIgnoreCase("cerdo"))
						lblImagen2.setImageResource(R.drawable.cerdo);

					if(tmpTitular.getImagen().equalsIgnoreCase("vaca"))
						lblImagen2.setImageResource(R.drawable.vaca);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallina"))
						lblImagen2.setImageResource(R.drawable.gallina);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallo"))
						lblImagen2.setImageResource(R.drawable.gallo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pollo"))
						lblImagen2.setImageResource(R.drawable.pollo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pato"))
						lblImagen2.setImageResource(R.drawable.pato);

					if(tmpTitular.getImagen().equalsIgnoreCase("caballo"))
						lblImagen2.setImageResource(R.drawable.caballo);

					if(tmpTitular.getImagen().equalsIgnoreCase("burro"))
						lblImagen2.setImageResource(R.drawable.burro);

					if(tmpTitular.getImagen().equalsIgnoreCase("oveja"))
						lblImagen2.setImageResource(R.drawable.oveja);

					if(tmpTitular.getImagen().equalsIgnoreCase("conejo"))
						lblImagen2.setImageResource(R.drawable.conejo);

					if(tmpTitular.getImagen().equalsIgnoreCase("perro"))
						lblImagen2.setImageResource(R.drawable.perro);

					if(tmpTitular.getImagen().equalsIgnoreCase("gato"))
						lblImagen2.setImageResource(R.drawable.gato);

					if(tmpTitular.getImagen().equalsIgnoreCase("cabra"))
						lblImagen2.setImageResource(R.drawable.cabra);

					if(tmpTitular.getImagen().equalsIgnoreCase("buho"))
						lblImagen2.setImageResource(R.drawable.buho);

					if(tmpTitular.getImagen().equalsIgnoreCase("chimpance"))
						lblImagen2.setImageResource(R.drawable.chimpance);

					if(tmpTitular.getImagen().equalsIgnoreCase("oso"))
						lblImagen2.setImageResource(R.drawable.oso);

					if(tmpTitular.getImagen().equalsIgnoreCase("abeja"))
						lblImagen2.setImageResource(R.drawable.abeja);

					if(tmpTitular.getImagen().equalsIgnoreCase("canguro"))
						lblImagen2.setImageResource(R.drawable.canguro);

					if(tmpTitular.getImagen().equalsIgnoreCase("foca"))
						lblImagen2.setImageResource(R.drawable.foca);

					if(tmpTitular.getImagen().equalsIgnoreCase("leon"))
						lblImagen2.setImageResource(R.drawable.leon);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosca"))
						lblImagen2.setImageResource(R.drawable.mosca);

					if(tmpTitular.getImagen().equalsIgnoreCase("perdiz"))
						lblImagen2.setImageResource(R.drawable.perdiz);

					if(tmpTitular.getImagen().equalsIgnoreCase("serpiente"))
						lblImagen2.setImageResource(R.drawable.serpiente);

					if(tmpTitular.getImagen().equalsIgnoreCase("tigre"))
						lblImagen2.setImageResource(R.drawable.tigre);

					if(tmpTitular.getImagen().equalsIgnoreCase("lobo"))
						lblImagen2.setImageResource(R.drawable.lobo);

					if(tmpTitular.getImagen().equalsIgnoreCase("canario"))
						lblImagen2.setImageResource(R.drawable.canario);

					if(tmpTitular.getImagen().equalsIgnoreCase("delfin"))
						lblImagen2.setImageResource(R.drawable.delfin);

					if(tmpTitular.getImagen().equalsIgnoreCase("hipopotamo"))
						lblImagen2.setImageResource(R.drawable.hipopotamo);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosquito"))
						lblImagen2.setImageResource(R.drawable.mosquito);

					if(tmpTitular.getImagen().equalsIgnoreCase("rana"))
						lblImagen2.setImageResource(R.drawable.rana);

					if(tmpTitular.getImagen().equalsIgnoreCase("elefante"))
						lblImagen2.setImageResource(R.drawable.elefante);

					if(tmpTitular.getImagen().equalsIgnoreCase("grillo"))
						lblImagen2.setImageResource(R.drawable.grillo);

				}

				else if (iCnt==2){
					// Third sound, third icon; an unmatched name leaves the launcher icon visible.
					lblImagen3.setVisibility(View.VISIBLE);
					if(tmpTitular.getImagen().equalsIgnoreCase("cerdo"))
						lblImagen3.setImageResource(R.drawable.cerdo);

					if(tmpTitular.getImagen().equalsIgnoreCase("vaca"))
						lblImagen3.setImageResource(R.drawable.vaca);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallina"))
						lblImagen3.setImageResource(R.drawable.gallina);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallo"))
						lblImagen3.setImageResource(R.drawable.gallo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pollo"))
						lblImagen3.setImageResource(R.drawable.pollo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pato"))
						lblImagen3.setImageResource(R.drawable.pato);

					if(tmpTitular.getImagen().equalsIgnoreCase("caballo"))
						lblImagen3.setImageResource(R.drawable.caballo);

					if(tmpTitular.getImagen().equalsIgnoreCase("burro"))
						lblImagen3.setImageResource(R.drawable.burro);

					if(tmpTitular.getImagen().equalsIgnoreCase("oveja"))
						lblImagen3.setImageResource(R.drawable.oveja);

					if(tmpTitular.getImagen().equalsIgnoreCase("conejo"))
						lblImagen3.setImageResource(R.drawable.conejo);

					if(tmpTitular.getImagen().equalsIgnoreCase("perro"))
						lblImagen3.setImageResource(R.drawable.perro);

					if(tmpTitular.getImagen().equalsIgnoreCase("gato"))
						lblImagen3.setImageResource(R.drawable.gato);

					if(tmpTitular.getImagen().equalsIgnoreCase("cabra"))
						lblImagen3.setImageResource(R.drawable.cabra);

					if(tmpTitular.getImagen().equalsIgnoreCase("buho"))
						lblImagen3.setImageResource(R.drawable.buho);

					if(tmpTitular.getImagen().equalsIgnoreCase("chimpance"))
						lblImagen3.setImageResource(R.drawable.chimpance);

					if(tmpTitular.getImagen().equalsIgnoreCase("oso"))
						lblImagen3.setImageResource(R.drawable.oso);

					if(tmpTitular.getImagen().equalsIgnoreCase("abeja"))
						lblImagen3.setImageResource(R.drawable.abeja);

					if(tmpTitular.getImagen().equalsIgnoreCase("canguro"))
						lblImagen3.setImageResource(R.drawable.canguro);

					if(tmpTitular.getImagen().equalsIgnoreCase("foca"))
						lblImagen3.setImageResource(R.drawable.foca);

					if(tmpTitular.getImagen().equalsIgnoreCase("leon"))
						lblImagen3.setImageResource(R.drawable.leon);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosca"))
						lblImagen3.setImageResource(R.drawable.mosca);

					if(tmpTitular.getImagen().equalsIgnoreCase("perdiz"))
						lblImagen3.setImageResource(R.drawable.perdiz);

					if(tmpTitular.getImagen().equalsIgnoreCase("serpiente"))
						lblImagen3.setImageResource(R.drawable.serpiente);

					if(tmpTitular.getImagen().equalsIgnoreCase("tigre"))
						lblImagen3.setImageResource(R.drawable.tigre);

					if(tmpTitular.getImagen().equalsIgnoreCase("lobo"))
						lblImagen3.setImageResource(R.drawable.lobo);

					if(tmpTitular.getImagen().equalsIgnoreCase("canario"))
						lblImagen3.setImageResource(R.drawable.canario);

					if(tmpTitular.getImagen().equalsIgnoreCase("delfin"))
						lblImagen3.setImageResource(R.drawable.delfin);

					if(tmpTitular.getImagen().equalsIgnoreCase("hipopotamo"))
						lblImagen3.setImageResource(R.drawable.hipopotamo);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosquito"))
						lblImagen3.setImageResource(R.drawable.mosquito);

					if(tmpTitular.getImagen().equalsIgnoreCase("rana"))
						lblImagen3.setImageResource(R.drawable.rana);

					if(tmpTitular.getImagen().equalsIgnoreCase("elefante"))
						lblImagen3.setImageResource(R.drawable.elefante);

					if(tmpTitular.getImagen().equalsIgnoreCase("grillo"))
						lblImagen3.setImageResource(R.drawable.grillo);

				}
				else if (iCnt==3){

					// Fourth sound; this slot and the fifth were reset to INVISIBLE, so they keep
					// their place in the row even when empty.
					lblImagen4.setVisibility(View.VISIBLE);
					if(tmpTitular.getImagen().equalsIgnoreCase("cerdo"))
						lblImagen4.setImageResource(R.drawable.cerdo);

					if(tmpTitular.getImagen().equalsIgnoreCase("vaca"))
						lblImagen4.setImageResource(R.drawable.vaca);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallina"))
						lblImagen4.setImageResource(R.drawable.gallina);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallo"))
						lblImagen4.setImageResource(R.drawable.gallo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pollo"))
						lblImagen4.setImageResource(R.drawable.pollo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pato"))
						lblImagen4.setImageResource(R.drawable.pato);

					if(tmpTitular.getImagen().equalsIgnoreCase("caballo"))
						lblImagen4.setImageResource(R.drawable.caballo);

					if(tmpTitular.getImagen().equalsIgnoreCase("burro"))
						lblImagen4.setImageResource(R.drawable.burro);

					if(tmpTitular.getImagen().equalsIgnoreCase("oveja"))
						lblImagen4.setImageResource(R.drawable.oveja);

					if(tmpTitular.getImagen().equalsIgnoreCase("conejo"))
						lblImagen4.setImageResource(R.drawable.conejo);

					if(tmpTitular.getImagen().equalsIgnoreCase("perro"))
						lblImagen4.setImageResource(R.drawable.perro);

					if(tmpTitular.getImagen().equalsIgnoreCase("gato"))
						lblImagen4.setImageResource(R.drawable.gato);

					if(tmpTitular.getImagen().equalsIgnoreCase("cabra"))
						lblImagen4.setImageResource(R.drawable.cabra);

					if(tmpTitular.getImagen().equalsIgnoreCase("buho"))
						lblImagen4.setImageResource(R.drawable.buho);

					if(tmpTitular.getImagen().equalsIgnoreCase("chimpance"))
						lblImagen4.setImageResource(R.drawable.chimpance);

					if(tmpTitular.getImagen().equalsIgnoreCase("oso"))
						lblImagen4.setImageResource(R.drawable.oso);

					if(tmpTitular.getImagen().equalsIgnoreCase("abeja"))
						lblImagen4.setImageResource(R.drawable.abeja);

					if(tmpTitular.getImagen().equalsIgnoreCase("canguro"))
						lblImagen4.setImageResource(R.drawable.canguro);

					if(tmpTitular.getImagen().equalsIgnoreCase("foca"))
						lblImagen4.setImageResource(R.drawable.foca);

					if(tmpTitular.getImagen().equalsIgnoreCase("leon"))
						lblImagen4.setImageResource(R.drawable.leon);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosca"))
						lblImagen4.setImageResource(R.drawable.mosca);

					if(tmpTitular.getImagen().equalsIgnoreCase("perdiz"))
						lblImagen4.setImageResource(R.drawable.perdiz);

					if(tmpTitular.getImagen().equalsIgnoreCase("serpiente"))
						lblImagen4.setImageResource(R.drawable.serpiente);

					if(tmpTitular.getImagen().equalsIgnoreCase("tigre"))
						lblImagen4.setImageResource(R.drawable.tigre);

					if(tmpTitular.getImagen().equalsIgnoreCase("lobo"))
						lblImagen4.setImageResource(R.drawable.lobo);

					if(tmpTitular.getImagen().equalsIgnoreCase("canario"))
						lblImagen4.setImageResource(R.drawable.canario);

					if(tmpTitular.getImagen().equalsIgnoreCase("delfin"))
						lblImagen4.setImageResource(R.drawable.delfin);

					if(tmpTitular.getImagen().equalsIgnoreCase("hipopotamo"))
						lblImagen4.setImageResource(R.drawable.hipopotamo);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosquito"))
						lblImagen4.setImageResource(R.drawable.mosquito);

					if(tmpTitular.getImagen().equalsIgnoreCase("rana"))
						lblImagen4.setImageResource(R.drawable.rana);

					if(tmpTitular.getImagen().equalsIgnoreCase("elefante"))
						lblImagen4.setImageResource(R.drawable.elefante);

					if(tmpTitular.getImagen().equalsIgnoreCase("grillo"))
						lblImagen4.setImageResource(R.drawable.grillo);

				}	

				else if (iCnt==4){

					// Fifth sound, the last of the slots whose empty space is kept.
					lblImagen5.setVisibility(View.VISIBLE);
					if(tmpTitular.getImagen().equalsIgnoreCase("cerdo"))
						lblImagen5.setImageResource(R.drawable.cerdo);

					if(tmpTitular.getImagen().equalsIgnoreCase("vaca"))
						lblImagen5.setImageResource(R.drawable.vaca);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallina"))
						lblImagen5.setImageResource(R.drawable.gallina);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallo"))
						lblImagen5.setImageResource(R.drawable.gallo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pollo"))
						lblImagen5.setImageResource(R.drawable.pollo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pato"))
						lblImagen5.setImageResource(R.drawable.pato);

					if(tmpTitular.getImagen().equalsIgnoreCase("caballo"))
						lblImagen5.setImageResource(R.drawable.caballo);

					if(tmpTitular.getImagen().equalsIgnoreCase("burro"))
						lblImagen5.setImageResource(R.drawable.burro);

					if(tmpTitular.getImagen().equalsIgnoreCase("oveja"))
						lblImagen5.setImageResource(R.drawable.oveja);

					if(tmpTitular.getImagen().equalsIgnoreCase("conejo"))
						lblImagen5.setImageResource(R.drawable.conejo);

					if(tmpTitular.getImagen().equalsIgnoreCase("perro"))
						lblImagen5.setImageResource(R.drawable.perro);

					if(tmpTitular.getImagen().equalsIgnoreCase("gato"))
						lblImagen5.setImageResource(R.drawable.gato);

					if(tmpTitular.getImagen().equalsIgnoreCase("cabra"))
						lblImagen5.setImageResource(R.drawable.cabra);

					if(tmpTitular.getImagen().equalsIgnoreCase("buho"))
						lblImagen5.setImageResource(R.drawable.buho);

					if(tmpTitular.getImagen().equalsIgnoreCase("chimpance"))
						lblImagen5.setImageResource(R.drawable.chimpance);

					if(tmpTitular.getImagen().equalsIgnoreCase("oso"))
						lblImagen5.setImageResource(R.drawable.oso);

					if(tmpTitular.getImagen().equalsIgnoreCase("abeja"))
						lblImagen5.setImageResource(R.drawable.abeja);

					if(tmpTitular.getImagen().equalsIgnoreCase("canguro"))
						lblImagen5.setImageResource(R.drawable.canguro);

					if(tmpTitular.getImagen().equalsIgnoreCase("foca"))
						lblImagen5.setImageResource(R.drawable.foca);

					if(tmpTitular.getImagen().equalsIgnoreCase("leon"))
						lblImagen5.setImageResource(R.drawable.leon);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosca"))
						lblImagen5.setImageResource(R.drawable.mosca);

					if(tmpTitular.getImagen().equalsIgnoreCase("perdiz"))
						lblImagen5.setImageResource(R.drawable.perdiz);

					if(tmpTitular.getImagen().equalsIgnoreCase("serpiente"))
						lblImagen5.setImageResource(R.drawable.serpiente);

					if(tmpTitular.getImagen().equalsIgnoreCase("tigre"))
						lblImagen5.setImageResource(R.drawable.tigre);

					if(tmpTitular.getImagen().equalsIgnoreCase("lobo"))
						lblImagen5.setImageResource(R.drawable.lobo);

					if(tmpTitular.getImagen().equalsIgnoreCase("canario"))
						lblImagen5.setImageResource(R.drawable.canario);

					if(tmpTitular.getImagen().equalsIgnoreCase("delfin"))
						lblImagen5.setImageResource(R.drawable.delfin);

					if(tmpTitular.getImagen().equalsIgnoreCase("hipopotamo"))
						lblImagen5.setImageResource(R.drawable.hipopotamo);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosquito"))
						lblImagen5.setImageResource(R.drawable.mosquito);

					if(tmpTitular.getImagen().equalsIgnoreCase("rana"))
						lblImagen5.setImageResource(R.drawable.rana);

					if(tmpTitular.getImagen().equalsIgnoreCase("elefante"))
						lblImagen5.setImageResource(R.drawable.elefante);

					if(tmpTitular.getImagen().equalsIgnoreCase("grillo"))
						lblImagen5.setImageResource(R.drawable.grillo);

				}

				else if (iCnt==5){

					// Sixth sound; slots six to ten start as GONE, so they take up space only once
					// a sound fills them.
					lblImagen6.setVisibility(View.VISIBLE);
					if(tmpTitular.getImagen().equalsIgnoreCase("cerdo"))
						lblImagen6.setImageResource(R.drawable.cerdo);

					if(tmpTitular.getImagen().equalsIgnoreCase("vaca"))
						lblImagen6.setImageResource(R.drawable.vaca);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallina"))
						lblImagen6.setImageResource(R.drawable.gallina);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallo"))
						lblImagen6.setImageResource(R.drawable.gallo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pollo"))
						lblImagen6.setImageResource(R.drawable.pollo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pato"))
						lblImagen6.setImageResource(R.drawable.pato);

					if(tmpTitular.getImagen().equalsIgnoreCase("caballo"))
						lblImagen6.setImageResource(R.drawable.caballo);

					if(tmpTitular.getImagen().equalsIgnoreCase("burro"))
						lblImagen6.setImageResource(R.drawable.burro);

					if(tmpTitular.getImagen().equalsIgnoreCase("oveja"))
						lblImagen6.setImageResource(R.drawable.oveja);

					if(tmpTitular.getImagen().equalsIgnoreCase("conejo"))
						lblImagen6.setImageResource(R.drawable.conejo);

					if(tmpTitular.getImagen().equalsIgnoreCase("perro"))
						lblImagen6.setImageResource(R.drawable.perro);

					if(tmpTitular.getImagen().equalsIgnoreCase("gato"))
						lblImagen6.setImageResource(R.drawable.gato);

					if(tmpTitular.getImagen().equalsIgnoreCase("cabra"))
						lblImagen6.setImageResource(R.drawable.cabra);

					if(tmpTitular.getImagen().equalsIgnoreCase("buho"))
						lblImagen6.setImageResource(R.drawable.buho);

					if(tmpTitular.getImagen().equalsIgnoreCase("chimpance"))
						lblImagen6.setImageResource(R.drawable.chimpance);

					if(tmpTitular.getImagen().equalsIgnoreCase("oso"))
						lblImagen6.setImageResource(R.drawable.oso);

					if(tmpTitular.getImagen().equalsIgnoreCase("abeja"))
						lblImagen6.setImageResource(R.drawable.abeja);

					if(tmpTitular.getImagen().equalsIgnoreCase("canguro"))
						lblImagen6.setImageResource(R.drawable.canguro);

					if(tmpTitular.getImagen().equalsIgnoreCase("foca"))
						lblImagen6.setImageResource(R.drawable.foca);

					if(tmpTitular.getImagen().equalsIgnoreCase("leon"))
						lblImagen6.setImageResource(R.drawable.leon);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosca"))
						lblImagen6.setImageResource(R.drawable.mosca);

					if(tmpTitular.getImagen().equalsIgnoreCase("perdiz"))
						lblImagen6.setImageResource(R.drawable.perdiz);

					if(tmpTitular.getImagen().equalsIgnoreCase("serpiente"))
						lblImagen6.setImageResource(R.drawable.serpiente);

					if(tmpTitular.getImagen().equalsIgnoreCase("tigre"))
						lblImagen6.setImageResource(R.drawable.tigre);

					if(tmpTitular.getImagen().equalsIgnoreCase("lobo"))
						lblImagen6.setImageResource(R.drawable.lobo);

					if(tmpTitular.getImagen().equalsIgnoreCase("canario"))
						lblImagen6.setImageResource(R.drawable.canario);

					if(tmpTitular.getImagen().equalsIgnoreCase("delfin"))
						lblImagen6.setImageResource(R.drawable.delfin);

					if(tmpTitular.getImagen().equalsIgnoreCase("hipopotamo"))
						lblImagen6.setImageResource(R.drawable.hipopotamo);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosquito"))
						lblImagen6.setImageResource(R.drawable.mosquito);

					if(tmpTitular.getImagen().equalsIgnoreCase("rana"))
						lblImagen6.setImageResource(R.drawable.rana);

					if(tmpTitular.getImagen().equalsIgnoreCase("elefante"))
						lblImagen6.setImageResource(R.drawable.elefante);

					if(tmpTitular.getImagen().equalsIgnoreCase("grillo"))
						lblImagen6.setImageResource(R.drawable.grillo);

				}


				else if (iCnt==6){

					// Seventh sound, same table applied to the seventh icon.
					lblImagen7.setVisibility(View.VISIBLE);

					if(tmpTitular.getImagen().equalsIgnoreCase("cerdo"))
						lblImagen7.setImageResource(R.drawable.cerdo);

					if(tmpTitular.getImagen().equalsIgnoreCase("vaca"))
						lblImagen7.setImageResource(R.drawable.vaca);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallina"))
						lblImagen7.setImageResource(R.drawable.gallina);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallo"))
						lblImagen7.setImageResource(R.drawable.gallo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pollo"))
						lblImagen7.setImageResource(R.drawable.pollo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pato"))
						lblImagen7.setImageResource(R.drawable.pato);

					if(tmpTitular.getImagen().equalsIgnoreCase("caballo"))
						lblImagen7.setImageResource(R.drawable.caballo);

					if(tmpTitular.getImagen().equalsIgnoreCase("burro"))
						lblImagen7.setImageResource(R.drawable.burro);

					if(tmpTitular.getImagen().equalsIgnoreCase("oveja"))
						lblImagen7.setImageResource(R.drawable.oveja);

					if(tmpTitular.getImagen().equalsIgnoreCase("conejo"))
						lblImagen7.setImageResource(R.drawable.conejo);

					if(tmpTitular.getImagen().equalsIgnoreCase("perro"))
						lblImagen7.setImageResource(R.drawable.perro);

					if(tmpTitular.getImagen().equalsIgnoreCase("gato"))
						lblImagen7.setImageResource(R.drawable.gato);

					if(tmpTitular.getImagen().equalsIgnoreCase("cabra"))
						lblImagen7.setImageResource(R.drawable.cabra);

					if(tmpTitular.getImagen().equalsIgnoreCase("buho"))
						lblImagen7.setImageResource(R.drawable.buho);

					if(tmpTitular.getImagen().equalsIgnoreCase("chimpance"))
						lblImagen7.setImageResource(R.drawable.chimpance);

					if(tmpTitular.getImagen().equalsIgnoreCase("oso"))
						lblImagen7.setImageResource(R.drawable.oso);

					if(tmpTitular.getImagen().equalsIgnoreCase("abeja"))
						lblImagen7.setImageResource(R.drawable.abeja);

					if(tmpTitular.getImagen().equalsIgnoreCase("canguro"))
						lblImagen7.setImageResource(R.drawable.canguro);

					if(tmpTitular.getImagen().equalsIgnoreCase("foca"))
						lblImagen7.setImageResource(R.drawable.foca);

					if(tmpTitular.getImagen().equalsIgnoreCase("leon"))
						lblImagen7.setImageResource(R.drawable.leon);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosca"))
						lblImagen7.setImageResource(R.drawable.mosca);

					if(tmpTitular.getImagen().equalsIgnoreCase("perdiz"))
						lblImagen7.setImageResource(R.drawable.perdiz);

					if(tmpTitular.getImagen().equalsIgnoreCase("serpiente"))
						lblImagen7.setImageResource(R.drawable.serpiente);

					if(tmpTitular.getImagen().equalsIgnoreCase("tigre"))
						lblImagen7.setImageResource(R.drawable.tigre);

					if(tmpTitular.getImagen().equalsIgnoreCase("lobo"))
						lblImagen7.setImageResource(R.drawable.lobo);

					if(tmpTitular.getImagen().equalsIgnoreCase("canario"))
						lblImagen7.setImageResource(R.drawable.canario);

					if(tmpTitular.getImagen().equalsIgnoreCase("delfin"))
						lblImagen7.setImageResource(R.drawable.delfin);

					if(tmpTitular.getImagen().equalsIgnoreCase("hipopotamo"))
						lblImagen7.setImageResource(R.drawable.hipopotamo);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosquito"))
						lblImagen7.setImageResource(R.drawable.mosquito);

					if(tmpTitular.getImagen().equalsIgnoreCase("rana"))
						lblImagen7.setImageResource(R.drawable.rana);

					if(tmpTitular.getImagen().equalsIgnoreCase("elefante"))
						lblImagen7.setImageResource(R.drawable.elefante);

					if(tmpTitular.getImagen().equalsIgnoreCase("grillo"))
						lblImagen7.setImageResource(R.drawable.grillo);

				}


				else if (iCnt==7){

					// Eighth sound, eighth icon.
					lblImagen8.setVisibility(View.VISIBLE);

					if(tmpTitular.getImagen().equalsIgnoreCase("cerdo"))
						lblImagen8.setImageResource(R.drawable.cerdo);

					if(tmpTitular.getImagen().equalsIgnoreCase("vaca"))
						lblImagen8.setImageResource(R.drawable.vaca);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallina"))
						lblImagen8.setImageResource(R.drawable.gallina);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallo"))
						lblImagen8.setImageResource(R.drawable.gallo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pollo"))
						lblImagen8.setImageResource(R.drawable.pollo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pato"))
						lblImagen8.setImageResource(R.drawable.pato);

					if(tmpTitular.getImagen().equalsIgnoreCase("caballo"))
						lblImagen8.setImageResource(R.drawable.caballo);

					if(tmpTitular.getImagen().equalsIgnoreCase("burro"))
						lblImagen8.setImageResource(R.drawable.burro);

					if(tmpTitular.getImagen().equalsIgnoreCase("oveja"))
						lblImagen8.setImageResource(R.drawable.oveja);

					if(tmpTitular.getImagen().equalsIgnoreCase("conejo"))
						lblImagen8.setImageResource(R.drawable.conejo);

					if(tmpTitular.getImagen().equalsIgnoreCase("perro"))
						lblImagen8.setImageResource(R.drawable.perro);

					if(tmpTitular.getImagen().equalsIgnoreCase("gato"))
						lblImagen8.setImageResource(R.drawable.gato);

					if(tmpTitular.getImagen().equalsIgnoreCase("cabra"))
						lblImagen8.setImageResource(R.drawable.cabra);

					if(tmpTitular.getImagen().equalsIgnoreCase("buho"))
						lblImagen8.setImageResource(R.drawable.buho);

					if(tmpTitular.getImagen().equalsIgnoreCase("chimpance"))
						lblImagen8.setImageResource(R.drawable.chimpance);

					if(tmpTitular.getImagen().equalsIgnoreCase("oso"))
						lblImagen8.setImageResource(R.drawable.oso);

					if(tmpTitular.getImagen().equalsIgnoreCase("abeja"))
						lblImagen8.setImageResource(R.drawable.abeja);

					if(tmpTitular.getImagen().equalsIgnoreCase("canguro"))
						lblImagen8.setImageResource(R.drawable.canguro);

					if(tmpTitular.getImagen().equalsIgnoreCase("foca"))
						lblImagen8.setImageResource(R.drawable.foca);

					if(tmpTitular.getImagen().equalsIgnoreCase("leon"))
						lblImagen8.setImageResource(R.drawable.leon);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosca"))
						lblImagen8.setImageResource(R.drawable.mosca);

					if(tmpTitular.getImagen().equalsIgnoreCase("perdiz"))
						lblImagen8.setImageResource(R.drawable.perdiz);

					if(tmpTitular.getImagen().equalsIgnoreCase("serpiente"))
						lblImagen8.setImageResource(R.drawable.serpiente);

					if(tmpTitular.getImagen().equalsIgnoreCase("tigre"))
						lblImagen8.setImageResource(R.drawable.tigre);

					if(tmpTitular.getImagen().equalsIgnoreCase("lobo"))
						lblImagen8.setImageResource(R.drawable.lobo);

					if(tmpTitular.getImagen().equalsIgnoreCase("canario"))
						lblImagen8.setImageResource(R.drawable.canario);

					if(tmpTitular.getImagen().equalsIgnoreCase("delfin"))
						lblImagen8.setImageResource(R.drawable.delfin);

					if(tmpTitular.getImagen().equalsIgnoreCase("hipopotamo"))
						lblImagen8.setImageResource(R.drawable.hipopotamo);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosquito"))
						lblImagen8.setImageResource(R.drawable.mosquito);

					if(tmpTitular.getImagen().equalsIgnoreCase("rana"))
						lblImagen8.setImageResource(R.drawable.rana);

					if(tmpTitular.getImagen().equalsIgnoreCase("elefante"))
						lblImagen8.setImageResource(R.drawable.elefante);

					if(tmpTitular.getImagen().equalsIgnoreCase("grillo"))
						lblImagen8.setImageResource(R.drawable.grillo);

				}	


				else if (iCnt==8){

					// Ninth sound, ninth icon.
					lblImagen9.setVisibility(View.VISIBLE);

					if(tmpTitular.getImagen().equalsIgnoreCase("cerdo"))
						lblImagen9.setImageResource(R.drawable.cerdo);

					if(tmpTitular.getImagen().equalsIgnoreCase("vaca"))
						lblImagen9.setImageResource(R.drawable.vaca);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallina"))
						lblImagen9.setImageResource(R.drawable.gallina);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallo"))
						lblImagen9.setImageResource(R.drawable.gallo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pollo"))
						lblImagen9.setImageResource(R.drawable.pollo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pato"))
						lblImagen9.setImageResource(R.drawable.pato);

					if(tmpTitular.getImagen().equalsIgnoreCase("caballo"))
						lblImagen9.setImageResource(R.drawable.caballo);

					if(tmpTitular.getImagen().equalsIgnoreCase("burro"))
						lblImagen9.setImageResource(R.drawable.burro);

					if(tmpTitular.getImagen().equalsIgnoreCase("oveja"))
						lblImagen9.setImageResource(R.drawable.oveja);

					if(tmpTitular.getImagen().equalsIgnoreCase("conejo"))
						lblImagen9.setImageResource(R.drawable.conejo);

					if(tmpTitular.getImagen().equalsIgnoreCase("perro"))
						lblImagen9.setImageResource(R.drawable.perro);

					if(tmpTitular.getImagen().equalsIgnoreCase("gato"))
						lblImagen9.setImageResource(R.drawable.gato);

					if(tmpTitular.getImagen().equalsIgnoreCase("cabra"))
						lblImagen9.setImageResource(R.drawable.cabra);

					if(tmpTitular.getImagen().equalsIgnoreCase("buho"))
						lblImagen9.setImageResource(R.drawable.buho);

					if(tmpTitular.getImagen().equalsIgnoreCase("chimpance"))
						lblImagen9.setImageResource(R.drawable.chimpance);

					if(tmpTitular.getImagen().equalsIgnoreCase("oso"))
						lblImagen9.setImageResource(R.drawable.oso);

					if(tmpTitular.getImagen().equalsIgnoreCase("abeja"))
						lblImagen9.setImageResource(R.drawable.abeja);

					if(tmpTitular.getImagen().equalsIgnoreCase("canguro"))
						lblImagen9.setImageResource(R.drawable.canguro);

					if(tmpTitular.getImagen().equalsIgnoreCase("foca"))
						lblImagen9.setImageResource(R.drawable.foca);

					if(tmpTitular.getImagen().equalsIgnoreCase("leon"))
						lblImagen9.setImageResource(R.drawable.leon);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosca"))
						lblImagen9.setImageResource(R.drawable.mosca);

					if(tmpTitular.getImagen().equalsIgnoreCase("perdiz"))
						lblImagen9.setImageResource(R.drawable.perdiz);

					if(tmpTitular.getImagen().equalsIgnoreCase("serpiente"))
						lblImagen9.setImageResource(R.drawable.serpiente);

					if(tmpTitular.getImagen().equalsIgnoreCase("tigre"))
						lblImagen9.setImageResource(R.drawable.tigre);

					if(tmpTitular.getImagen().equalsIgnoreCase("lobo"))
						lblImagen9.setImageResource(R.drawable.lobo);

					if(tmpTitular.getImagen().equalsIgnoreCase("canario"))
						lblImagen9.setImageResource(R.drawable.canario);

					if(tmpTitular.getImagen().equalsIgnoreCase("delfin"))
						lblImagen9.setImageResource(R.drawable.delfin);

					if(tmpTitular.getImagen().equalsIgnoreCase("hipopotamo"))
						lblImagen9.setImageResource(R.drawable.hipopotamo);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosquito"))
						lblImagen9.setImageResource(R.drawable.mosquito);

					if(tmpTitular.getImagen().equalsIgnoreCase("rana"))
						lblImagen9.setImageResource(R.drawable.rana);

					if(tmpTitular.getImagen().equalsIgnoreCase("elefante"))
						lblImagen9.setImageResource(R.drawable.elefante);

					if(tmpTitular.getImagen().equalsIgnoreCase("grillo"))
						lblImagen9.setImageResource(R.drawable.grillo);

				}


				else if (iCnt==9){

					// Tenth and last slot; sounds at index 10 or higher reach no branch and are
					// not drawn.
					lblImagen10.setVisibility(View.VISIBLE);

					if(tmpTitular.getImagen().equalsIgnoreCase("cerdo"))
						lblImagen10.setImageResource(R.drawable.cerdo);

					if(tmpTitular.getImagen().equalsIgnoreCase("vaca"))
						lblImagen10.setImageResource(R.drawable.vaca);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallina"))
						lblImagen10.setImageResource(R.drawable.gallina);

					if(tmpTitular.getImagen().equalsIgnoreCase("gallo"))
						lblImagen10.setImageResource(R.drawable.gallo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pollo"))
						lblImagen10.setImageResource(R.drawable.pollo);

					if(tmpTitular.getImagen().equalsIgnoreCase("pato"))
						lblImagen10.setImageResource(R.drawable.pato);

					if(tmpTitular.getImagen().equalsIgnoreCase("caballo"))
						lblImagen10.setImageResource(R.drawable.caballo);

					if(tmpTitular.getImagen().equalsIgnoreCase("burro"))
						lblImagen10.setImageResource(R.drawable.burro);

					if(tmpTitular.getImagen().equalsIgnoreCase("oveja"))
						lblImagen10.setImageResource(R.drawable.oveja);

					if(tmpTitular.getImagen().equalsIgnoreCase("conejo"))
						lblImagen10.setImageResource(R.drawable.conejo);

					if(tmpTitular.getImagen().equalsIgnoreCase("perro"))
						lblImagen10.setImageResource(R.drawable.perro);

					if(tmpTitular.getImagen().equalsIgnoreCase("gato"))
						lblImagen10.setImageResource(R.drawable.gato);

					if(tmpTitular.getImagen().equalsIgnoreCase("cabra"))
						lblImagen10.setImageResource(R.drawable.cabra);

					if(tmpTitular.getImagen().equalsIgnoreCase("buho"))
						lblImagen10.setImageResource(R.drawable.buho);

					if(tmpTitular.getImagen().equalsIgnoreCase("chimpance"))
						lblImagen10.setImageResource(R.drawable.chimpance);

					if(tmpTitular.getImagen().equalsIgnoreCase("oso"))
						lblImagen10.setImageResource(R.drawable.oso);

					if(tmpTitular.getImagen().equalsIgnoreCase("abeja"))
						lblImagen10.setImageResource(R.drawable.abeja);

					if(tmpTitular.getImagen().equalsIgnoreCase("canguro"))
						lblImagen10.setImageResource(R.drawable.canguro);

					if(tmpTitular.getImagen().equalsIgnoreCase("foca"))
						lblImagen10.setImageResource(R.drawable.foca);

					if(tmpTitular.getImagen().equalsIgnoreCase("leon"))
						lblImagen10.setImageResource(R.drawable.leon);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosca"))
						lblImagen10.setImageResource(R.drawable.mosca);

					if(tmpTitular.getImagen().equalsIgnoreCase("perdiz"))
						lblImagen10.setImageResource(R.drawable.perdiz);

					if(tmpTitular.getImagen().equalsIgnoreCase("serpiente"))
						lblImagen10.setImageResource(R.drawable.serpiente);

					if(tmpTitular.getImagen().equalsIgnoreCase("tigre"))
						lblImagen10.setImageResource(R.drawable.tigre);

					if(tmpTitular.getImagen().equalsIgnoreCase("lobo"))
						lblImagen10.setImageResource(R.drawable.lobo);

					if(tmpTitular.getImagen().equalsIgnoreCase("canario"))
						lblImagen10.setImageResource(R.drawable.canario);

					if(tmpTitular.getImagen().equalsIgnoreCase("delfin"))
						lblImagen10.setImageResource(R.drawable.delfin);

					if(tmpTitular.getImagen().equalsIgnoreCase("hipopotamo"))
						lblImagen10.setImageResource(R.drawable.hipopotamo);

					if(tmpTitular.getImagen().equalsIgnoreCase("mosquito"))
						lblImagen10.setImageResource(R.drawable.mosquito);

					if(tmpTitular.getImagen().equalsIgnoreCase("rana"))
						lblImagen10.setImageResource(R.drawable.rana);

					if(tmpTitular.getImagen().equalsIgnoreCase("elefante"))
						lblImagen10.setImageResource(R.drawable.elefante);

					if(tmpTitular.getImagen().equalsIgnoreCase("grillo"))
						lblImagen10.setImageResource(R.drawable.grillo);

				}

			}

			// Referenciamos y preparamos las imagenes.
			ImageView lblImagenPlay = (ImageView) item.findViewById(R.id.imagenPlay);		
			ImageView imagenmasdatos =(ImageView) item.findViewById(R.id.imagenmasdatos);

			// Play icon: stops anything flagged as playing, then opens MainListView with the raw
			// mix string under "datosActivar".
			lblImagenPlay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					paraMotores();
					Intent viewIntent = new Intent(MezclasActivity.this,MainListView.class);
					viewIntent.putExtra("datosActivar", tmpMezcla);
					startActivity(viewIntent);

				}
			});

			// Menu icon: opens the same delete dialog as a long press on the row.
			imagenmasdatos.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					crearDialogoSeleccion(tmpMezcla);
				}
			});


			//Devolvemos la vista para que se muestre en el ListView.
			return item;
		}
	}

	@Override  
	public Object onRetainNonConfigurationInstance() {  
		return datos;  
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig){		    
		super.onConfigurationChanged(newConfig);	   
		// setContentView creates new views, so the visibility, colors, listeners and adapter that
		// onCreate applied to the old views are not on these ones.
		setContentView(R.layout.main);
	}


	@Override	
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		//Pulsación de la tecla Atrás (Back)
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//Yo me destruyo
			onDestroy();	    	 

			//Y vuelvo a la pantalla de inicio
			Intent i = new Intent();
			i.setAction(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			// FLAG_ACTIVITY_CLEAR_TOP is set on the home intent before it starts, right before the
			// process is killed.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			//Y me acabo de matar ;-)
			android.os.Process.killProcess(android.os.Process.myPid());

		}

		//Devolvemos el evento al sistema
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		//Devolvemos el evento al sistema
		return super.onKeyUp(keyCode, event);
	}

	/************** inicio de métodos auxiliares  Sonidos*********************************/

	public void play(Titular tit) {

		// The play flag is set before the player exists, so esPlaying and paraMotores treat this
		// titular as playing even if no id matches below.
		tit.setPlay(true);


		// The id string picks one of forty fixed fields: "1" uses mp1 through "40" uses mp40; any
		// other id creates no player.
		if(tit.getId().equals("1")){
			// A player that is already running is left alone, so a second play keeps its position;
			// a null or stopped player is replaced by a new one from the titular's audio resource.
			if(mp1==null || (mp1!=null && !mp1.isPlaying() )){

				mp1=MediaPlayer.create(this, tit.getAudioInt());
				// Looping keeps each sound repeating until detener stops it.
				mp1.setLooping(true);
				mp1.start();
			}

		}else if(tit.getId().equals("2")){
			if(mp2==null || (mp2!=null && !mp2.isPlaying() )){

				mp2=MediaPlayer.create(this, tit.getAudioInt());
				mp2.setLooping(true);
				mp2.start();
			}

		}else if(tit.getId().equals("3")){
			if(mp3==null || (mp3!=null && !mp3.isPlaying() )){

				mp3=MediaPlayer.create(this, tit.getAudioInt());
				mp3.setLooping(true);
				mp3.start();
			}
		}else if(tit.getId().equals("4")){
			if(mp4==null || (mp4!=null && !mp4.isPlaying() )){

				mp4=MediaPlayer.create(this, tit.getAudioInt());
				mp4.setLooping(true);
				mp4.start();
			}
		}else if(tit.getId().equals("5")){
			if(mp5==null || (mp5!=null && !mp5.isPlaying() )){

				mp5=MediaPlayer.create(this, tit.getAudioInt());
				mp5.setLooping(true);
				mp5.start();
			}
		}else if(tit.getId().equals("6")){
			if(mp6==null || (mp6!=null && !mp6.isPlaying() )){

				mp6=MediaPlayer.create(this, tit.getAudioInt());
				mp6.setLooping(true);
				mp6.start();
			}
		}else if(tit.getId().equals("7")){
			if(mp7==null || (mp7!=null && !mp7.isPlaying() )){

				mp7=MediaPlayer.create(this, tit.getAudioInt());
				mp7.setLooping(true);
				mp7.start();
			}
		}else if(tit.getId().equals("8")){
			if(mp8==null || (mp8!=null && !mp8.isPlaying() )){

				mp8=MediaPlayer.create(this, tit.getAudioInt());
				mp8.setLooping(true);
				mp8.start();
			}
		}else if(tit.getId().equals("9")){
			if(mp9==null || (mp9!=null && !mp9.isPlaying() )){

				mp9=MediaPlayer.create(this, tit.getAudioInt());
				mp9.setLooping(true);
				mp9.start();
			}
		}else if(tit.getId().equals("10")){
			if(mp10==null || (mp10!=null && !mp10.isPlaying() )){

				mp10=MediaPlayer.create(this, tit.getAudioInt());
				mp10.setLooping(true);
				mp10.start();
			}
		}else if(tit.getId().equals("11")){
			if(mp11==null || (mp11!=null && !mp11.isPlaying() )){

				mp11=MediaPlayer.create(this, tit.getAudioInt());
				mp11.setLooping(true);
				mp11.start();
			}
		}else if(tit.getId().equals("12")){
			if(mp12==null || (mp12!=null && !mp12.isPlaying() )){

				mp12=MediaPlayer.create(this, tit.getAudioInt());
				mp12.setLooping(true);
				mp12.start();
			}
		}else if(tit.getId().equals("13")){
			if(mp13==null || (mp13!=null && !mp13.isPlaying() )){

				mp13=MediaPlayer.create(this, tit.getAudioInt());
				mp13.setLooping(true);
				mp13.start();
			}
		}else if(tit.getId().equals("14")){
			if(mp14==null || (mp14!=null && !mp14.isPlaying() )){

				mp14=MediaPlayer.create(this, tit.getAudioInt());
				mp14.setLooping(true);
				mp14.start();
			}
		}else if(tit.getId().equals("15")){
			if(mp15==null || (mp15!=null && !mp15.isPlaying() )){

				mp15=MediaPlayer.create(this, tit.getAudioInt());
				mp15.setLooping(true);
				mp15.start();
			}
		}else if(tit.getId().equals("16")){
			if(mp16==null || (mp16!=null && !mp16.isPlaying() )){

				mp16=MediaPlayer.create(this, tit.getAudioInt());
				mp16.setLooping(true);
				mp16.start();
			}
		}else if(tit.getId().equals("17")){
			if(mp17==null || (mp17!=null && !mp17.isPlaying() )){

				mp17=MediaPlayer.create(this, tit.getAudioInt());
				mp17.setLooping(true);
				mp17.start();
			}
		}else if(tit.getId().equals("18")){
			if(mp18==null || (mp18!=null && !mp18.isPlaying() )){

				mp18=MediaPlayer.create(this, tit.getAudioInt());
				mp18.setLooping(true);
				mp18.start();
			}
		}else if(tit.getId().equals("19")){
			if(mp19==null || (mp19!=null && !mp19.isPlaying() )){

				mp19=MediaPlayer.create(this, tit.getAudioInt());
				mp19.setLooping(true);
				mp19.start();
			}
		}else if(tit.getId().equals("20")){
			if(mp20==null || (mp20!=null && !mp20.isPlaying() )){

				mp20=MediaPlayer.create(this, tit.getAudioInt());
				mp20.setLooping(true);
				mp20.start();
			}
		}else if(tit.getId().equals("21")){
			if(mp21==null || (mp21!=null && !mp21.isPlaying() )){

				mp21=MediaPlayer.create(this, tit.getAudioInt());
				mp21.setLooping(true);
				mp21.start();
			}

		}else if(tit.getId().equals("22")){
			if(mp22==null || (mp22!=null && !mp22.isPlaying() )){

				mp22=MediaPlayer.create(this, tit.getAudioInt());
				mp22.setLooping(true);
				mp22.start();
			}

		}else if(tit.getId().equals("23")){
			if(mp23==null || (mp23!=null && !mp23.isPlaying() )){

				mp23=MediaPlayer.create(this, tit.getAudioInt());
				mp23.setLooping(true);
				mp23.start();
			}
		}else if(tit.getId().equals("24")){
			if(mp24==null || (mp24!=null && !mp24.isPlaying() )){

				mp24=MediaPlayer.create(this, tit.getAudioInt());
				mp24.setLooping(true);
				mp24.start();
			}
		}else if(tit.getId().equals("25")){
			if(mp25==null || (mp25!=null && !mp25.isPlaying() )){

				mp25=MediaPlayer.create(this, tit.getAudioInt());
				mp25.setLooping(true);
				mp25.start();
			}
		}else if(tit.getId().equals("26")){
			if(mp26==null || (mp26!=null && !mp26.isPlaying() )){

				mp26=MediaPlayer.create(this, tit.getAudioInt());
				mp26.setLooping(true);
				mp26.start();
			}
		}else if(tit.getId().equals("27")){
			if(mp27==null || (mp27!=null && !mp27.isPlaying() )){

				mp27=MediaPlayer.create(this, tit.getAudioInt());
				mp27.setLooping(true);
				mp27.start();
			}
		}else if(tit.getId().equals("28")){
			if(mp28==null || (mp28!=null && !mp28.isPlaying() )){

				mp28=MediaPlayer.create(this, tit.getAudioInt());
				mp28.setLooping(true);
				mp28.start();
			}
		}else if(tit.getId().equals("29")){
			if(mp29==null || (mp29!=null && !mp29.isPlaying() )){

				mp29=MediaPlayer.create(this, tit.getAudioInt());
				mp29.setLooping(true);
				mp29.start();
			}
		}else if(tit.getId().equals("30")){
			if(mp30==null || (mp30!=null && !mp30.isPlaying() )){

				mp30=MediaPlayer.create(this, tit.getAudioInt());
				mp30.setLooping(true);
				mp30.start();
			}
		}else if(tit.getId().equals("31")){
			if(mp31==null || (mp31!=null && !mp31.isPlaying() )){

				mp31=MediaPlayer.create(this, tit.getAudioInt());
				mp31.setLooping(true);
				mp31.start();
			}

		}else if(tit.getId().equals("32")){
			if(mp32==null || (mp32!=null && !mp32.isPlaying() )){

				mp32=MediaPlayer.create(this, tit.getAudioInt());
				mp32.setLooping(true);
				mp32.start();
			}
		}else if(tit.getId().equals("33")){
			if(mp33==null || (mp33!=null && !mp33.isPlaying() )){

				mp33=MediaPlayer.create(this, tit.getAudioInt());
				mp33.setLooping(true);
				mp33.start();
			}
		}else if(tit.getId().equals("34")){
			if(mp34==null || (mp34!=null && !mp34.isPlaying() )){

				mp34=MediaPlayer.create(this, tit.getAudioInt());
				mp34.setLooping(true);
				mp34.start();
			}
		}else if(tit.getId().equals("35")){
			if(mp35==null || (mp35!=null && !mp35.isPlaying() )){

				mp35=MediaPlayer.create(this, tit.getAudioInt());
				mp35.setLooping(true);
				mp35.start();
			}
		}else if(tit.getId().equals("36")){
			if(mp36==null || (mp36!=null && !mp36.isPlaying() )){

				mp36=MediaPlayer.create(this, tit.getAudioInt());
				mp36.setLooping(true);
				mp36.start();
			}
		}else if(tit.getId().equals("37")){
			if(mp37==null || (mp37!=null && !mp37.isPlaying() )){

				mp37=MediaPlayer.create(this, tit.getAudioInt());
				mp37.setLooping(true);
				mp37.start();
			}
		}else if(tit.getId().equals("38")){
			if(mp38==null || (mp38!=null && !mp38.isPlaying() )){

				mp38=MediaPlayer.create(this, tit.getAudioInt());
				mp38.setLooping(true);
				mp38.start();
			}
		}else if(tit.getId().equals("39")){
			if(mp39==null || (mp39!=null && !mp39.isPlaying() )){

				mp39=MediaPlayer.create(this, tit.getAudioInt());
				mp39.setLooping(true);
				mp39.start();
			}
		}else if(tit.getId().equals("40")){
			if(mp40==null || (mp40!=null && !mp40.isPlaying() )){

				mp40=MediaPlayer.create(this, tit.getAudioInt());
				mp40.setLooping(true);
				mp40.start();
			}
		}


		// The progress bar value from 0 to 100 becomes a MediaPlayer volume from 0.0 to 1.0: 75
		// gives 0.75, which is used for both left and right channels.
		Float progreso = tit.getBarraProgreso().floatValue();
		float tmpProgreso = progreso/100;
		fijarVolumen(tit, tmpProgreso);
	}

	/**
	 * Clears the play flag, then stops the player for this id if it was ever created; unknown ids
	 * and never-created players only have their flag cleared.
	 */
	public void detener(Titular tit) {

		tit.setPlay(false);

		if(tit.getId().equals("1")){
			// stop() leaves the player in the stopped state without discarding it, which is why
			// play builds a new one rather than restarting this one.
			if(mp1 != null)
				mp1.stop();

		}
		else if(tit.getId().equals("2")){
			if(mp2 != null)
				mp2.stop();
		}
		else if(tit.getId().equals("3")){
			if(mp3 != null)
				mp3.stop();
		}
		else if(tit.getId().equals("4")){
			if(mp4 != null)
				mp4.stop();
		}
		else if(tit.getId().equals("5")){
			if(mp5 != null)
				mp5.stop();
		}
		else if(tit.getId().equals("6")){
			if(mp6 != null)
				mp6.stop();
		}
		else if(tit.getId().equals("7")){
			if(mp7 != null)
				mp7.stop();
		}
		else if(tit.getId().equals("8")){
			if(mp8 != null)
				mp8.stop();
		}
		else if(tit.getId().equals("9")){
			if(mp9 != null)
				mp9.stop();
		}
		else if(tit.getId().equals("10")){
			if(mp10 != null)
				mp10.stop();
		}else if(tit.getId().equals("11")){
			if(mp11 != null)
				mp11.stop();		

		}else if(tit.getId().equals("12")){
			if(mp12 != null)
				mp12.stop();		

		}else if(tit.getId().equals("13")){
			if(mp13 != null)
				mp13.stop();		

		}else if(tit.getId().equals("14")){
			if(mp14 != null)
				mp14.stop();		

		}else if(tit.getId().equals("15")){
			if(mp15 != null)
				mp15.stop();		

		}else if(tit.getId().equals("16")){
			if(mp16 != null)
				mp16.stop();		

		}else if(tit.getId().equals("17")){
			if(mp17 != null)
				mp17.stop();		

		}else if(tit.getId().equals("18")){
			if(mp18 != null)
				mp18.stop();		

		}else if(tit.getId().equals("19")){
			if(mp19 != null)
				mp19.stop();		

		}else if(tit.getId().equals("20")){
			if(mp20 != null)
				mp20.stop();		

		}else if(tit.getId().equals("21")){
			if(mp21 != null)
				mp21.stop();		

		}else if(tit.getId().equals("22")){
			if(mp22 != null)
				mp22.stop();		

		}else if(tit.getId().equals("23")){
			if(mp23 != null)
				mp23.stop();		

		}else if(tit.getId().equals("24")){
			if(mp24 != null)
				mp24.stop();		

		}else if(tit.getId().equals("25")){
			if(mp25 != null)
				mp25.stop();		

		}else if(tit.getId().equals("26")){
			if(mp26 != null)
				mp26.stop();		

		}else if(tit.getId().equals("27")){
			if(mp27 != null)
				mp27.stop();		

		}else if(tit.getId().equals("28")){
			if(mp28 != null)
				mp28.stop();		

		}else if(tit.getId().equals("29")){
			if(mp29 != null)
				mp29.stop();		

		}else if(tit.getId().equals("30")){
			if(mp30 != null)
				mp30.stop();		

		}else if(tit.getId().equals("31")){
			if(mp31 != null)
				mp31.stop();		

		}else if(tit.getId().equals("32")){
			if(mp32 != null)
				mp32.stop();		

		}else if(tit.getId().equals("33")){
			if(mp33 != null)
				mp33.stop();		

		}else if(tit.getId().equals("34")){
			if(mp34 != null)
				mp34.stop();		

		}else if(tit.getId().equals("35")){
			if(mp35 != null)
				mp35.stop();		

		}else if(tit.getId().equals("36")){
			if(mp36 != null)
				mp36.stop();		

		}else if(tit.getId().equals("37")){
			if(mp37 != null)
				mp37.stop();		

		}else if(tit.getId().equals("38")){
			if(mp38 != null)
				mp38.stop();		

		}else if(tit.getId().equals("39")){
			if(mp39 != null)
				mp39.stop();		

		}else if(tit.getId().equals("40")){
			if(mp40 != null)
				mp40.stop();		

		}

	}

	public MediaPlayer getMediaPlayer(Titular tit){
		// Maps an id to its player field without creating anything; an id outside "1" to "40"
		// falls through to mp1, and the result is null for a player never created.
		return tit.getId().equals("1") ? mp1
			: tit.getId().equals("2") ? mp2
			: tit.getId().equals("2") ? mp2
			: tit.getId().equals("3") ? mp3
			: tit.getId().equals("4") ? mp4
			: tit.getId().equals("5") ? mp5
			: tit.getId().equals("6") ? mp6
			: tit.getId().equals("7") ? mp7
			: tit.getId().equals("8") ? mp8
			: tit.getId().equals("9") ? mp9
			: tit.getId().equals("10") ? mp10
			: tit.getId().equals("11") ? mp11
			: tit.getId().equals("12") ? mp12
			: tit.getId().equals("13") ? mp13
			: tit.getId().equals("14") ? mp14
			: tit.getId().equals("15") ? mp15
			: tit.getId().equals("16") ? mp16
			: tit.getId().equals("17") ? mp17
			: tit.getId().equals("18") ? mp18
			: tit.getId().equals("19") ? mp19
			: tit.getId().equals("20") ? mp20
			: tit.getId().equals("21") ? mp21
			: tit.getId().equals("22") ? mp22
			: tit.getId().equals("23") ? mp23
			: tit.getId().equals("24") ? mp24
			: tit.getId().equals("25") ? mp25
			: tit.getId().equals("26") ? mp26
			: tit.getId().equals("27") ? mp27
			: tit.getId().equals("28") ? mp28
			: tit.getId().equals("29") ? mp29
			: tit.getId().equals("30") ? mp30
			: tit.getId().equals("31") ? mp31
			: tit.getId().equals("32") ? mp32
			: tit.getId().equals("33") ? mp33
			: tit.getId().equals("34") ? mp34
			: tit.getId().equals("35") ? mp35
			: tit.getId().equals("36") ? mp36
			: tit.getId().equals("37") ? mp37
			: tit.getId().equals("38") ? mp38
			: tit.getId().equals("39") ? mp39
			: tit.getId().equals("40") ? mp40 : mp1;
	}

	public void onDestroy(){

		// Cancels the notification posted under NOTIF_ALERTA_ID before the normal teardown;
		// onKeyDown also calls this method directly on Back.
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Cancel the persistent notification.
		mNotificationManager.cancel(NOTIF_ALERTA_ID);

		super.onDestroy();

	} 

	/**
	 * Reports the titular's play flag, not the MediaPlayer's own state; play and detener keep the
	 * flag in step.
	 */
	public boolean esPlaying(Titular tit){
		return tit.getPlay();
	}

	//fijar Volumen
	public void fijarVolumen(Titular aTitular ,float progreso){

		// Each of the forty blocks changes only the player whose id matches and that already
		// exists. A volume set before play is not remembered, since no player receives it.
		if (mp1 != null){
			if (aTitular.getId().equals("1")){
				mp1.setVolume(progreso, progreso);
			}						
		}

		if (mp2 != null){
			if (aTitular.getId().equals("2")){
				mp2.setVolume(progreso, progreso);
			}						
		}

		if (mp3 != null){
			if (aTitular.getId().equals("3")){
				mp3.setVolume(progreso, progreso);
			}						
		}

		if (mp4 != null){
			if (aTitular.getId().equals("4")){
				mp4.setVolume(progreso, progreso);
			}						
		}

		if (mp5 != null){
			if (aTitular.getId().equals("5")){
				mp5.setVolume(progreso, progreso);
			}						
		}

		if (mp6 != null){
			if (aTitular.getId().equals("6")){
				mp6.setVolume(progreso, progreso);
			}						
		}

		if (mp7 != null){
			if (aTitular.getId().equals("7")){
				mp7.setVolume(progreso, progreso);
			}						
		}

		if (mp8 != null){
			if (aTitular.getId().equals("8")){
				mp8.setVolume(progreso, progreso);
			}						
		}


		if (mp9 != null){
			if (aTitular.getId().equals("9")){
				mp9.setVolume(progreso, progreso);
			}						
		}


		if (mp10 != null){
			if (aTitular.getId().equals("10")){
				mp10.setVolume(progreso, progreso);
			}						
		}


		if (mp11 != null){
			if (aTitular.getId().equals("11")){
				mp11.setVolume(progreso, progreso);
			}						
		}


		if (mp12 != null){
			if (aTitular.getId().equals("12")){
				mp12.setVolume(progreso, progreso);
			}						
		}

		if (mp13 != null){
			if (aTitular.getId().equals("13")){
				mp13.setVolume(progreso, progreso);
			}						
		}


		if (mp14 != null){
			if (aTitular.getId().equals("14")){
				mp14.setVolume(progreso, progreso);
			}						
		}


		if (mp15 != null){
			if (aTitular.getId().equals("15")){
				mp15.setVolume(progreso, progreso);
			}						
		}


		if (mp16 != null){
			if (aTitular.getId().equals("16")){
				mp16.setVolume(progreso, progreso);
			}						
		}


		if (mp17 != null){
			if (aTitular.getId().equals("17")){
				mp17.setVolume(progreso, progreso);
			}						
		}


		if (mp18 != null){
			if (aTitular.getId().equals("18")){
				mp18.setVolume(progreso, progreso);
			}						
		}


		if (mp19 != null){
			if (aTitular.getId().equals("19")){
				mp19.setVolume(progreso, progreso);
			}						
		}


		if (mp20 != null){
			if (aTitular.getId().equals("20")){
				mp20.setVolume(progreso, progreso);
			}						
		}


		if (mp21 != null){
			if (aTitular.getId().equals("21")){
				mp21.setVolume(progreso, progreso);
			}						
		}


		if (mp22 != null){
			if (aTitular.getId().equals("22")){
				mp22.setVolume(progreso, progreso);
			}						
		}


		if (mp23 != null){
			if (aTitular.getId().equals("23")){
				mp23.setVolume(progreso, progreso);
			}						
		}


		if (mp24 != null){
			if (aTitular.getId().equals("24")){
				mp24.setVolume(progreso, progreso);
			}						
		}


		if (mp25 != null){
			if (aTitular.getId().equals("25")){
				mp25.setVolume(progreso, progreso);
			}						
		}


		if (mp26 != null){
			if (aTitular.getId().equals("26")){
				mp26.setVolume(progreso, progreso);
			}						
		}


		if (mp27 != null){
			if (aTitular.getId().equals("27")){
				mp27.setVolume(progreso, progreso);
			}						
		}


		if (mp28 != null){
			if (aTitular.getId().equals("28")){
				mp28.setVolume(progreso, progreso);
			}						
		}


		if (mp29 != null){
			if (aTitular.getId().equals("29")){
				mp29.setVolume(progreso, progreso);
			}						
		}


		if (mp30 != null){
			if (aTitular.getId().equals("30")){
				mp30.setVolume(progreso, progreso);
			}						
		}

		if (mp31 != null){
			if (aTitular.getId().equals("31")){
				mp31.setVolume(progreso, progreso);
			}						
		}


		if (mp32 != null){
			if (aTitular.getId().equals("32")){
				mp32.setVolume(progreso, progreso);
			}						
		}


		if (mp33 != null){
			if (aTitular.getId().equals("33")){
				mp33.setVolume(progreso, progreso);
			}						
		}


		if (mp34 != null){
			if (aTitular.getId().equals("34")){
				mp34.setVolume(progreso, progreso);
			}						
		}


		if (mp35 != null){
			if (aTitular.getId().equals("35")){
				mp35.setVolume(progreso, progreso);
			}						
		}


		if (mp36 != null){
			if (aTitular.getId().equals("36")){
				mp36.setVolume(progreso, progreso);
			}						
		}


		if (mp37 != null){
			if (aTitular.getId().equals("37")){
				mp37.setVolume(progreso, progreso);
			}						
		}


		if (mp38 != null){
			if (aTitular.getId().equals("38")){
				mp38.setVolume(progreso, progreso);
			}						
		}


		if (mp39 != null){
			if (aTitular.getId().equals("39")){
				mp39.setVolume(progreso, progreso);
			}						
		}


		if (mp40 != null){
			if (aTitular.getId().equals("40")){
				mp40.setVolume(progreso, progreso);
			}						
		}

	}

	/*
	 * Detiene todos los sonidos que estén sonando
	 */
	public void paraMotores(){

		// Walks every titular in datos and calls detener only for those flagged as playing; datos
		// must already be loaded, which onCreate does through obtenerDatos.
		for(int i=0; i<datos.size(); i++){
			Titular tmpTitular = datos.get(i);
			if(tmpTitular.getPlay())
				detener(tmpTitular);
		}
	}

}
