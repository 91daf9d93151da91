package com.solterio.sonidos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solterio.animales.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MainListView extends Activity implements ServiceConnection
{
	
	/**
	 * Id under which onCreate posts the notification and onDestroy cancels it. Both calls must use
	 * this same value, or the notification would outlive the activity.
	 */
	private static final int NOTIF_ALERTA_ID = 52598776;
	
	/**
	 * Written by onTick as the time already counted: StartTime minus the time left. With StartTime
	 * 600000 and 420000 left, it holds 180000.
	 */
	private long timeElapsed;
	/**
	 * Length in ms of the most recently constructed MiCountDownTimer, set by its constructor.
	 * Because it is a field of the activity and not of the timer, a newer timer overwrites the
	 * value for every older one.
	 */
	private long StartTime;
	private boolean isConfigurationChanging = false;
	/**
	 * One player per sound slot. play, detener, fijarVolumen, getMediaPlayer, haySonando,
	 * puedoSonar and onDestroy each pick the field by comparing Titular.getId() with "1" to "40".
	 * A field stays null until play first creates it, so every reader checks for null first.
	 */
	MediaPlayer mp1;
	MediaPlayer mp2;
	MediaPlayer mp3;
	MediaPlayer mp4;
	MediaPlayer mp5;
	MediaPlayer mp6;
	MediaPlayer mp7;
	MediaPlayer mp8;
	MediaPlayer mp9;
	MediaPlayer mp10;
	MediaPlayer mp11;
	MediaPlayer mp12;
	MediaPlayer mp13;
	MediaPlayer mp14;
	MediaPlayer mp15;
	MediaPlayer mp16;
	MediaPlayer mp17;
	MediaPlayer mp18;
	MediaPlayer mp19;
	MediaPlayer mp20;
	MediaPlayer mp21;
	MediaPlayer mp22;
	MediaPlayer mp23;
	MediaPlayer mp24;
	MediaPlayer mp25;
	MediaPlayer mp26;
	MediaPlayer mp27;
	MediaPlayer mp28;
	MediaPlayer mp29;
	MediaPlayer mp30;
	MediaPlayer mp31;
	MediaPlayer mp32;
	MediaPlayer mp33;
	MediaPlayer mp34;
	MediaPlayer mp35;
	MediaPlayer mp36;
	MediaPlayer mp37;
	MediaPlayer mp38;
	MediaPlayer mp39;
	MediaPlayer mp40;
	
	
	/**
	 * Kept as a field, unlike the other two tab labels, because onCreate colours it outside the
	 * listener that looks the labels up again.
	 */
	private TextView tmpMezcla;
    /**
     * Shows the countdown text written by onTick. It is visible only while a count runs and is
     * hidden again by the stop icon and by onFinish.
     */
    private TextView tmpTiempoRestante;
	/**
	 * Clock icon that opens the minute picker. It swaps visibility with relojstop, so exactly one
	 * of the two shows at a time in the code paths below.
	 */
	private ImageView ImageTiempo;
	/**
	 * Stop icon for the countdown, visible only while a count runs.
	 */
	private ImageView relojstop;
	NotificationManager manager;
	Notification myNotification;
	
	/**
	 * Created together with the activity so that the cancel calls in onCreate, in the stop icon's
	 * handler and in onDestroy always have an object. It is only started after being replaced, in
	 * onCreate's restore branch or in the minute dialog.
	 */
	MiCountDownTimer timer=new MiCountDownTimer(10000, 1000);
	/**
	 * Time left in ms on the running count. onTick updates it, and it is set back to 0 when the
	 * count is stopped or ends. It is handed to the next instance, where a value above 0 makes
	 * onCreate start a new count of that length.
	 */
	private long millis=0;
	/**
	 * List behind the adapter. obtenerDatos fills the same object again (clear plus addAll)
	 * instead of replacing it, so the adapter keeps drawing the current entries after
	 * notifyDataSetChanged.
	 */
	List<Titular> datos;
	private AdaptadorTitulares adaptador;
	
	// ServiceConnection.
	@Override
	public void onServiceConnected(ComponentName arg0, IBinder arg1) {
		// The cast assumes the bound service hands back a MediaBinder; any other binder type
		// throws ClassCastException here.
		binder = (MediaBinder)arg1;
	}
	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		binder = null;
	}

	/**
	 * Set by the ServiceConnection callbacks above and null while no service is connected.
	 */
	private MediaBinder binder;

	/**
	 * Loads datos in four steps, in order: pick the source list, copy it into datos, mark the
	 * entries of a shared mix, then start each flagged entry and sort. Sorting comes last so that
	 * the adapter shows the final order. An empty or null aDatosCompartidos skips the mix step.
	 */
	private void obtenerDatos(String aDatosCompartidos)
	{
		// Default source when there is no previous instance: the base entries, with their stored
		// flags and volumes.
		List<Titular> tmp = TitularFactory.titularesBase();
		
		// Recupera la lista de titulares original de una configuración anterior de Activity, si la hay.
	    Object restore=getLastNonConfigurationInstance();
	    if (restore!=null) {
	    	@SuppressWarnings("unchecked")
			HashMap<String, Object> tmpDatosRestaurar = (HashMap<String, Object>)restore;
	    	// The list from the previous instance still carries each entry's play flag and volume
	    	// bar, so the loop below restarts the same sounds after a rotation.
	    	tmp = (List<Titular>) tmpDatosRestaurar.get("datos");
	    }
	    
	    // On the first call from onCreate, datos is null and simply takes the list, which the
	    // adapter is built on right after. Calls from the tab listeners come after that and refill
	    // the existing object so that the adapter's reference stays valid.
	    if (datos==null){
	        datos = tmp;
	    }else{
	        datos.clear();
	        datos.addAll(tmp);
	    }
	    
	    // recuperarMezcla only sets flags and volumes on the matching entries. The loop below is
	    // what starts them.
	    if (aDatosCompartidos!=null && !aDatosCompartidos.equals("")){
	    	recuperarMezcla(aDatosCompartidos);
	    }
	    
	    // Reproduce, si se ha quedado, el sonido en una configuración anterior de Activity.
		for (int i = 0; i < datos.size(); i++) {
			Titular tmpTitular = datos.get(i);
			if (tmpTitular.getPlay()){
				play(tmpTitular);
			}
		}
	    
		// The ordenar string resource switches on alphabetical order when it holds "S" in any
		// case. Any other value keeps the source order before sorting by clicks.
		String tmpIndOrdenar = getString (R.string.ordenar);
		if (tmpIndOrdenar!=null && tmpIndOrdenar.equalsIgnoreCase("S")){
			sortABC();
		}
		// Runs after sortABC. Collections.sort is stable, so entries with equal clicks keep their
		// alphabetical order. For example, abeja and burro with 2 clicks each stay in that order
		// behind an entry with 5.
		sortLinks();
	}

	/**
	 * Builds the screen in order: layout and notification, countdown restore, tab colours and
	 * listeners, ads, data and adapter, then the button listeners and the first-run notice. The
	 * data must be loaded before the adapter is built, and the views must be looked up before any
	 * listener uses them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView: Android only accepts window features that are requested
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Context contexto = getApplicationContext();
		setContentView(R.layout.main);


		// Declara las variables necesarias para crear una notificación.
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence textoEstado = contexto.getString(R.string.appname);
		long hora = System.currentTimeMillis();
		// Tapping the notification brings back this activity. SINGLE_TOP reuses the instance when
		// it is already on top instead of stacking a second copy.
		Intent notIntent = new Intent(contexto, MainListView.class);
		PendingIntent pendingIntent = null;
		Notification.Builder builder = new Notification.Builder(contexto);
		notIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 and no PendingIntent flags, so later calls with an equal intent get the
		// same PendingIntent.
		pendingIntent=PendingIntent.getActivity(contexto, 0, notIntent, 0);
		builder.setContentText(textoEstado);
		builder.setWhen(hora);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentIntent(pendingIntent);
		myNotification = builder.build();
		// Se lanza la notificación.
		   manager.notify(NOTIF_ALERTA_ID, myNotification);
		
		final LinearLayout layout = (LinearLayout)findViewById(R.id.main);
		final TextView tmpSonidos = (TextView)findViewById(R.id.sonidos);
		final TextView tmpFavoritos = (TextView)findViewById(R.id.favoritos);
		tmpMezcla = (TextView)findViewById(R.id.mezclas);
		tmpTiempoRestante = (TextView)findViewById(R.id.tiemporestante);
	    // Becomes true only when the previous instance handed over more than 0 ms left. It decides
	    // which of the two clock icons shows below.
	    boolean tmpCuentaAtrasActivo=false;
		
		// Reconfigura el tiempo restante en una configuración anterior de Activity, si la hay.
	    Object restore=getLastNonConfigurationInstance();
	    if (restore!=null) {

	    	@SuppressWarnings("unchecked")
			HashMap<String, Object> tmpDatosRestaurar =  (HashMap<String, Object>)restore;
	    	// onRetainNonConfigurationInstance always stores "millis", so the null branch is only
	    	// reached with a map that lacks the key.
	    	if (tmpDatosRestaurar.get("millis")!=null){
		    	millis=(Long) tmpDatosRestaurar.get("millis");
		    	if (millis>0){
		    		tmpCuentaAtrasActivo = true;
			    	millis=(Long) tmpDatosRestaurar.get("millis");
			    	// The old timer is taken only so that it can be cancelled below. A new timer
			    	// of the remaining length replaces it. For example, 95000 ms left at rotation
			    	// gives new MiCountDownTimer(95000, 1000).
			    	timer = (MiCountDownTimer) tmpDatosRestaurar.get("timer");
		    	}
	    	}else{
			tmpTiempoRestante = (TextView)findViewById(R.id.tiemporestante);
	    	}
	    }else{
			tmpTiempoRestante = (TextView)findViewById(R.id.tiemporestante);
	    }

		ImageView ImageSalvar = (ImageView)findViewById(R.id.imagesalvar);
		ImageView compartir = (ImageView)findViewById(R.id.imagecompartir);
		ImageTiempo = (ImageView)findViewById(R.id.reloj);
		relojstop = (ImageView)findViewById(R.id.relojstop);
		
		// Contador
		relojstop.setVisibility(View.INVISIBLE);
		if (!tmpCuentaAtrasActivo){
			tmpTiempoRestante.setVisibility(View.INVISIBLE);
			relojstop.setVisibility(View.INVISIBLE);
			ImageTiempo.setVisibility(View.VISIBLE);
		}else{
			relojstop.setVisibility(View.VISIBLE);
			ImageTiempo.setVisibility(View.INVISIBLE);
			// The retained timer belongs to the previous instance. Cancelling it stops its ticks
			// and its onFinish from writing that instance's millis and stopping that instance's
			// players while the new count runs here.
			timer.cancel();
			timer = new MiCountDownTimer(millis, 1000);
			timer.start();
			tmpTiempoRestante.setVisibility(View.VISIBLE);
		}

		LinearLayout tmpLinea1 = (LinearLayout)findViewById(R.id.lineaHori1);
		LinearLayout tmpLinea2 = (LinearLayout)findViewById(R.id.lineaHori2);
		LinearLayout tmpLinea3 = (LinearLayout)findViewById(R.id.lineaHori3);

		// Restores which tab looks selected: 1 highlights favourites, and any other value
		// highlights sounds. The mixes tab is never shown as selected on start.
		int tmpFavoritosActivo = TitularDao.getSharedProperty("favoritosActivo");
		
		if (tmpFavoritosActivo==1){
			tmpLinea1.setVisibility(View.INVISIBLE);
			tmpLinea2.setVisibility(View.VISIBLE);
			tmpLinea3.setVisibility(View.INVISIBLE);
			tmpSonidos.setTextColor(getResources().getColor(R.color.text_desactivado));
			tmpFavoritos.setTextColor(getResources().getColor(R.color.text_activado));
			tmpMezcla.setTextColor(getResources().getColor(R.color.text_desactivado));
		}else {
			tmpLinea1.setVisibility(View.VISIBLE);
			tmpLinea2.setVisibility(View.INVISIBLE);
			tmpLinea3.setVisibility(View.INVISIBLE);
			tmpSonidos.setTextColor(getResources().getColor(R.color.text_activado));
			tmpFavoritos.setTextColor(getResources().getColor(R.color.text_desactivado));
			tmpMezcla.setTextColor(getResources().getColor(R.color.text_desactivado));
		}

		// Acts only while sonidosActivo is 0, so tapping the tab that is already active does
		// nothing. All sounds are stopped before obtenerDatos reloads the list, which clears the
		// flags of the entries that were playing before the reload's play loop runs.
		tmpSonidos.setOnClickListener(new OnClickListener() {					
			public void onClick(View v) {
				if (TitularDao.getSharedProperty("sonidosActivo") == 0 ){
					
					findViewById(R.id.lineaHori1).setVisibility(View.VISIBLE);
					findViewById(R.id.lineaHori2).setVisibility(View.INVISIBLE);
					findViewById(R.id.lineaHori3).setVisibility(View.INVISIBLE);
					TitularDao.desactivarSharedProperty("favoritosActivo");
					
					TextView tmpSonidos = (TextView)findViewById(R.id.sonidos);
					TextView tmpFavoritos = (TextView)findViewById(R.id.favoritos);
					TextView tmpMezcla = (TextView)findViewById(R.id.mezclas);
					tmpSonidos.setTextColor(getResources().getColor(R.color.text_activado));
					tmpFavoritos.setTextColor(getResources().getColor(R.color.text_desactivado));
					tmpMezcla.setTextColor(getResources().getColor(R.color.text_desactivado));
					
					TitularDao.desactivarSharedProperty("favoritosActivo");
					TitularDao.activarSharedProperty("sonidosActivo");
					TitularDao.desactivarSharedProperty("mezclasActivo");
					paraMotores();
					obtenerDatos("");
					adaptador.notifyDataSetChanged();
				}
            }
		});

		tmpFavoritos.setOnClickListener(new OnClickListener() {					
			public void onClick(View v) {
				// Switches only when there is at least one favourite and the tab is not already
				// active. With no favourites and the tab inactive, a toast explains why; tapping
				// the active tab does nothing.
				if (TitularDao.hayFavoritos() && TitularDao.getSharedProperty("favoritosActivo") == 0 ){
					findViewById(R.id.lineaHori1).setVisibility(View.INVISIBLE);
					findViewById(R.id.lineaHori2).setVisibility(View.VISIBLE);
					findViewById(R.id.lineaHori3).setVisibility(View.INVISIBLE);
					
					TextView tmpSonidos = (TextView)findViewById(R.id.sonidos);
					TextView tmpFavoritos = (TextView)findViewById(R.id.favoritos);
					TextView tmpMezcla = (TextView)findViewById(R.id.mezclas);
					tmpSonidos.setTextColor(getResources().getColor(R.color.text_desactivado));
					tmpFavoritos.setTextColor(getResources().getColor(R.color.text_activado));
					tmpMezcla.setTextColor(getResources().getColor(R.color.text_desactivado));
					
					TitularDao.desactivarSharedProperty("sonidosActivo");
					TitularDao.activarSharedProperty("favoritosActivo");
					TitularDao.desactivarSharedProperty("mezclasActivo");
					paraMotores();
					// Refills datos in place, so notifyDataSetChanged redraws rows from the same
					// adapter.
					obtenerDatos("");
					adaptador.notifyDataSetChanged();
				}else if (TitularDao.getSharedProperty("favoritosActivo") == 0){
	    			Toast.makeText(MainListView.this, 
	    					contexto.getApplicationContext().getString(R.string.nofavoritos), 
	    					Toast.LENGTH_LONG).show();
				}
            }
		});

		tmpMezcla.setOnClickListener(new OnClickListener() {					
			public void onClick(View v) {
				// Unlike the other two tabs, this one does not check whether it is already active.
				// It stops every sound and opens MezclasActivity instead of reloading this list,
				// and shows a toast when there are no mixes.
				if (TitularDao.hayMezclas()){
					findViewById(R.id.lineaHori1).setVisibility(View.INVISIBLE);
					findViewById(R.id.lineaHori2).setVisibility(View.INVISIBLE);
					findViewById(R.id.lineaHori3).setVisibility(View.VISIBLE);
					
					TextView tmpSonidos = (TextView)findViewById(R.id.sonidos);
					TextView tmpFavoritos = (TextView)findViewById(R.id.favoritos);
					TextView tmpMezcla = (TextView)findViewById(R.id.mezclas);
					tmpSonidos.setTextColor(getResources().getColor(R.color.text_desactivado));
					tmpFavoritos.setTextColor(getResources().getColor(R.color.text_desactivado));
					tmpMezcla.setTextColor(getResources().getColor(R.color.text_activado));
					
					TitularDao.desactivarSharedProperty("favoritosActivo");
					TitularDao.desactivarSharedProperty("sonidosActivo");
					TitularDao.activarSharedProperty("mezclasActivo");

					paraMotores();
					
					Intent viewIntent = new Intent(MainListView.this, MezclasActivity.class);
					startActivity(viewIntent);
				}else{
	    			Toast.makeText(MainListView.this, 
	    					contexto.getApplicationContext().getString(R.string.nomezclas), 
	    					Toast.LENGTH_LONG).show();

				}
	    	}});
		
		// Para el contador.
		relojstop.setOnClickListener(new OnClickListener() {					
			// Only stops the countdown and restores the clock icon. Sounds keep playing, and
			// millis goes back to 0 so that a configuration change does not restart the count.
			public void onClick(View v) {
				tmpTiempoRestante.setVisibility(View.INVISIBLE);
		    	relojstop.setVisibility(View.INVISIBLE);
				ImageTiempo.setVisibility(View.VISIBLE);
				timer.cancel();
				millis=0;
			}
		});

		// Requests an ad for the banner in the layout each time the activity is created.
		AdView adView=(AdView) findViewById(R.id.adView2);
	   	AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice("R.string.appAdUnitId")
	        .build();

		adView.loadAd(adRequest);
		// "datosActivar" carries a mix string when the activity is opened from a saved mix. The
		// empty default makes obtenerDatos skip the mix step.
		String tmpDatosCompartidos = "";
		if (getIntent()!=null && getIntent().getExtras()!=null 
				&& getIntent().getExtras().getString("datosActivar") != null){
			tmpDatosCompartidos = getIntent().getExtras().getString("datosActivar"); 
		}
		
	    obtenerDatos(tmpDatosCompartidos);
	    // The adapter takes the datos object itself, so the later in-place refills by obtenerDatos
	    // reach it.
	    adaptador = new AdaptadorTitulares(datos);
	    ListView lstOpciones = (ListView)findViewById(R.id.lstOpciones);
		lstOpciones.setAdapter(adaptador);

		// Offers the name dialog only when at least one player is actually playing. haySonando
		// asks the players, not the entry flags, so an entry flagged but not yet started does not
		// count.
		ImageSalvar.setOnClickListener(new OnClickListener() {								
			public void onClick(View v) {
				boolean tmpHayAudios = haySonando();
				if (tmpHayAudios){
					crearDialogoConfirmacion();
				}else{
	    			Toast.makeText(MainListView.this, 
	    					contexto.getApplicationContext().getString(R.string.nosonando), 
	    					Toast.LENGTH_LONG).show();
				}
            }
		});


		ImageTiempo.setOnClickListener(new OnClickListener() {								
			public void onClick(View v) {
				// The picker's OK button starts the count. Cancel leaves the current state as it
				// was.
				crearDialogoMinutes();
            }
		});

		// Sends a plain-text message through the system chooser. The activity query runs first so
		// that the chooser is only started when some app can take ACTION_SEND with text/plain;
		// otherwise a market page opens instead.
		compartir.setOnClickListener(new OnClickListener() {								
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.putExtra(Intent.EXTRA_SUBJECT, "Mira esta aplicación ..");
				share.putExtra(Intent.EXTRA_TEXT, 
						"http://play.google.com/store/apps/details?id=com.solterio.animales");
				share.setType("text/plain");

				PackageManager pm = getPackageManager();
				List<ResolveInfo> appsList = pm.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
				if(appsList.size() > 0) {
				startActivity(Intent.createChooser(share, " "));
				} else {
                  // show a message to download a gmail
				  Uri uri = Uri.parse("market://details?id=com.google.android.gm");
                  Intent it3 = new Intent(Intent.ACTION_VIEW, uri);
                  startActivity(it3);
				}
            }
		});
		

		// isFirstRun is cleared only by the notice's button. Outside the listed countries it stays
		// true, so the check runs again on every create without showing anything.
		SharedPreferences settings=getSharedPreferences("localPreferences", MODE_PRIVATE);
		if( settings.getBoolean("isFirstRun", true)) 
		{	

			// The cookie notice is shown only when esUE matches the device country.
			if(esUE()){
				TextView tx1 = new TextView(MainListView.this); 
				// Makes the link inside the HTML text respond to taps within the dialog.
				tx1.setMovementMethod(LinkMovementMethod.getInstance());
				Locale myLocale = getApplicationContext().getResources().getConfiguration().locale;
				// The ISO 639-2 code "spa" selects the Spanish text, and any other language gets
				// the English one.
				String language = myLocale.getISO3Language();
				if(language.equals("spa")){
				tx1.setText(Html.fromHtml("Utilizamos tecnologias como cookies para mejorar " +
							"la experiencia de navegación y la gestión de campañas publicitarias." +
							" Al continuar utilizando la aplicación, aceptas su uso. " +
							"<a href='https://cookies-info.example/'>Más información</a>"));

				// setCancelable(false) means back or an outside tap cannot close it, so the button
				// is the only way out and the only place isFirstRun is set to false.
				AlertDialog alert = new AlertDialog.Builder(MainListView.this)
							.setTitle("cookies")
							.setCancelable(false)
							.setNeutralButton("Continuar", new DialogInterface.OnClickListener(){
								
							    public void onClick(DialogInterface dialog, int id) {
							    	// commit writes synchronously, so the flag is on disk before
							    	// the dialog closes.
							    	settings.edit().putBoolean("isFirstRun", false).commit();
							    }
							})
							.setView(tx1)
							.show();
				}else{
					tx1.setText(Html.fromHtml("We use technologies such as cookies to improve the " +
								"experience in the browse and management of advertising campaigns. " +
								"As you continue using the application, you are accepting its use " +
								"<a href='https://cookies-info.example/'>See details</a>"));

					// Same dialog as the Spanish branch, with English text and button label.
					AlertDialog alert = new AlertDialog.Builder(MainListView.this)
					.setTitle("cookies")
					.setCancelable(false)
					.setNeutralButton("Continue", new DialogInterface.OnClickListener(){

						public void onClick(DialogInterface dialog, int id) {
							settings.edit().putBoolean("isFirstRun", false).commit();
						}
					})
					.setView(tx1)
					.show();
				}
			}	
		}
	
	}
	
	/**
	 * Decides on the locale's three-letter ISO 3166 country code. It returns true when
	 * getISO3Country gives null or one of the codes listed below, for example "ESP" gives true and
	 * "USA" gives false.
	 */
	public boolean esUE(){
		 
		boolean esUE=false;
		// Obtenemos el país del sistema
		String country = getApplicationContext().getResources().getConfiguration().locale.getISO3Country();
		if(country == null){
			esUE=true;
		}else{
			// The codes are compared exactly and are case sensitive; getISO3Country returns
			// upper-case codes.
			if((country.equals("AUT") || country.equals("BEL") || country.equals("BGR") || country.equals("CYP")|| country.equals("HRV")|| country.equals("CZE")
					|| country.equals("DNK")|| country.equals("EST")|| country.equals("FIN")|| country.equals("FRA")|| country.equals("DEU") || country.equals("GRC")
					|| country.equals("HUN")|| country.equals("IRL")|| country.equals("ITA")|| country.equals("LVA")|| country.equals("LTU")|| country.equals("LUX")
					|| country.equals("MLT")|| country.equals("NLD")|| country.equals("POL")|| country.equals("PRT")|| country.equals("ROU") || country.equals("SVK")
					|| country.equals("SVN")|| country.equals("ESP")|| country.equals("SWE")|| country.equals("GBR")|| country.equals("ALB")|| country.equals("MKD")
					|| country.equals("MNE") || country.equals("SRB")|| country.equals("TUR")|| country.equals("BIH")|| country.equals("UNK"))){
						esUE=true;
			
			}
		}
		return esUE;
	}
	/**
	 * Sorts datos in place by clicks, highest first. For clicks 3 and 7, compare(3-entry, 7-entry)
	 * returns 7 - 3 = 4, so the entry with 7 comes first. Equal counts return 0 and keep their
	 * earlier order.
	 */
	public void sortLinks() {
		Collections.sort(datos, new Comparator<Titular>(){
			public int compare(Titular object1, Titular object2) {

			return object2.getClicks() - object1.getClicks();
			} 
		});
		
	}
	/**
	 * Orders by the lower-cased internal title key, not by the translated label that getView
	 * shows. So "abeja" comes before "burro" in every language, even where the translated labels
	 * would sort differently.
	 */
	public void sortABC() {
		Collections.sort(datos, new Comparator<Titular>(){
			public int compare(Titular object1, Titular object2) {
				return object1.getTitulo().toLowerCase().compareTo(object2.getTitulo().toLowerCase());
			}
		});
	}
	
	/**
	 * Adds aNumero to the stored int, taking a missing key as 0. The result is floored at 0,
	 * committed and returned; for example, stored 3 plus -5 stores and returns 0. It uses this
	 * activity's own getPreferences file, not the "localPreferences" file that holds isFirstRun.
	 */
	private int actualizarSharedProperty(int aNumero, String aNombreProperty){
		
		SharedPreferences preferencias = getPreferences(Context.MODE_PRIVATE);
		int property = preferencias.getInt(aNombreProperty, 0) + aNumero;
		if (property<0){
			property=0;
		}
		preferencias.edit().putInt(aNombreProperty, property).commit();
		return property;
	}
	
	/**
	 * Reads from the same activity-private file as actualizarSharedProperty and returns 0 for a
	 * key never written.
	 */
	public int getSharedProperty(String aNombreProperty){
		SharedPreferences preferencias = getPreferences(Context.MODE_PRIVATE);
		return preferencias.getInt(aNombreProperty, 0);
	}
	
	/**
	 * Writes 0 for the key, which getSharedProperty then reports the same as a missing key.
	 */
	private void inicializarSharedProperty(String aNombreProperty){
		SharedPreferences preferencias = getPreferences(Context.MODE_PRIVATE);
		preferencias.edit().putInt(aNombreProperty, 0).commit();
	}

	/**
	 * Shows a dialog that cannot be cancelled. OK opens the store page for this package and adds
	 * 10 to "veces"; Cancel just closes it.
	 */
	private void launchMarketMessage(){

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(getString(R.string.gracias));
		builder.setMessage(getString(R.string.mensaje_market)).setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int id) {
			    	Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://market.android.com/details?id="+getPackageName()));
			    	startActivity(browserIntent);
			    	// Goes through actualizarSharedProperty, so the stored value grows by 10 each
			    	// time OK is pressed.
			    	actualizarSharedProperty(10, "veces");
		        }
		    })
		    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) {
		        	dialog.cancel();
		        }
		    });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Hands the current state to the next instance after a configuration change. obtenerDatos
	 * reads "datos", and onCreate reads "millis" and "timer", so these keys must stay in step with
	 * those reads. millis is boxed as a Long because onCreate casts the value back to Long.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {

		HashMap<String, Object> tmpDatosGuardar = new HashMap<String, Object>();

		tmpDatosGuardar.put("datos", datos);
		tmpDatosGuardar.put("tmpTiempoRestante", tmpTiempoRestante);
		tmpDatosGuardar.put("millis", new Long (millis));
		tmpDatosGuardar.put("timer", timer);
	    return tmpDatosGuardar;
	}
	
	/**
	 * Android calls this only for configuration changes that the manifest declares the activity
	 * handles itself. Those changes keep this instance instead of going through the
	 * retain-and-recreate path, and the method inflates the main layout again.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    setContentView(R.layout.main);
	}

	/**
	 * Back releases the players through onDestroy, starts the home screen and then ends the whole
	 * process, so the keyDown handling that follows is not reached for Back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	 
	       onDestroy();
		    Intent i = new Intent();
		    i.setAction(Intent.ACTION_MAIN);
		    i.addCategory(Intent.CATEGORY_HOME);
		    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        
		    startActivity(i);
	        android.os.Process.killProcess(android.os.Process.myPid());
	    } else if (keyCode == KeyEvent.KEYCODE_HOME) {
	        // action to be performed when Home key is pressed 
	    	onRetainNonConfigurationInstance();
	    }
	    return super.onKeyDown(keyCode, event);
	   }

	@Override
	public boolean  onKeyUp(int keyCode, KeyEvent event) {
	    return super.onKeyUp(keyCode, event);
	   }
	
	/**
	 * Draws one row per entry of the list it was built on, which is the activity's datos object.
	 * Every handler it sets calls back into the activity's play, detener, fijarVolumen and dialog
	 * methods, so the rows hold no player state of their own.
	 */
	class AdaptadorTitulares extends ArrayAdapter<Titular>{
		AdaptadorTitulares(List<Titular> datos) {
			super(MainListView.this, R.layout.listitem_titular, datos);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;
			// Reuses the recycled row when the list offers one. Every listener and visibility is
			// set again below, so a reused view never keeps the handlers of the entry it showed
			// before.
			if (itemView == null){
				itemView = getLayoutInflater().inflate(R.layout.listitem_titular, null);
			}
			
			// Made final so that each listener created below acts on this row's entry and not on
			// whatever the view shows later.
			final Titular titular = getItem(position);
			
			// Long press opens the same save-as dialog as the more-data icon.
			itemView.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					MainListView.this.crearDialogoSeleccion(titular);
					return true;
				}
			});

			// Asigna el título traducido.
			Context contexto = getApplicationContext();
			TextView lblTitulo = (TextView)itemView.findViewById(R.id.lblTitulo);
			// Turns the internal title key into the localized label. A key missing from this chain
			// leaves the label with the text it had before, which for a recycled row is the
			// previous entry's title.
			if (titular.getTitulo().equals("pato")){
				lblTitulo.setText(contexto.getString(R.string.pato));
			}else if (titular.getTitulo().equals("cerdo")){
				lblTitulo.setText(contexto.getString(R.string.cerdo));
			}else if (titular.getTitulo().equals("vaca")){
				lblTitulo.setText(contexto.getString(R.string.vaca));
			}else if (titular.getTitulo().equals("gallina")){
				lblTitulo.setText(contexto.getString(R.string.gallina));
			}else if (titular.getTitulo().equals("gallo")){
				lblTitulo.setText(contexto.getString(R.string.gallo));
			}else if (titular.getTitulo().equals("pollo")){
				lblTitulo.setText(contexto.getString(R.string.pollo));
			}else if (titular.getTitulo().equals("caballo")){
				lblTitulo.setText(contexto.getString(R.string.caballo));
			}else if (titular.getTitulo().equals("burro")){
				lblTitulo.setText(contexto.getString(R.string.burro));
			}else if (titular.getTitulo().equals("oveja")){
				lblTitulo.setText(contexto.getString(R.string.oveja));
			}else if (titular.getTitulo().equals("conejo")){
				lblTitulo.setText(contexto.getString(R.string.conejo));
			}else if (titular.getTitulo().equals("perro")){
				lblTitulo.setText(contexto.getString(R.string.perro));
			}else if (titular.getTitulo().equals("gato")){
				lblTitulo.setText(contexto.getString(R.string.gato));
			}else if (titular.getTitulo().equals("cabra")){
				lblTitulo.setText(contexto.getString(R.string.cabra));
			}else if (titular.getTitulo().equals("buho")){
				lblTitulo.setText(contexto.getString(R.string.buho));
			}else if (titular.getTitulo().equals("chimpance")){
				lblTitulo.setText(contexto.getString(R.string.chimpance));
			}else if (titular.getTitulo().equals("oso")){
				lblTitulo.setText(contexto.getString(R.string.oso));	
			}else if (titular.getTitulo().equals("abeja")){
				lblTitulo.setText(contexto.getString(R.string.abeja));
			}else if (titular.getTitulo().equals("canguro")){
				lblTitulo.setText(contexto.getString(R.string.canguro));
			}else if (titular.getTitulo().equals("foca")){
				lblTitulo.setText(contexto.getString(R.string.foca));
			}else if (titular.getTitulo().equals("leon")){
				lblTitulo.setText(contexto.getString(R.string.leon));
			}else if (titular.getTitulo().equals("mosca")){
				lblTitulo.setText(contexto.getString(R.string.mosca));
			}else if (titular.getTitulo().equals("perdiz")){
				lblTitulo.setText(contexto.getString(R.string.perdiz));
			}else if (titular.getTitulo().equals("serpiente")){
				lblTitulo.setText(contexto.getString(R.string.serpiente));
			}else if (titular.getTitulo().equals("tigre")){
				lblTitulo.setText(contexto.getString(R.string.tigre));
			}else if (titular.getTitulo().equals("lobo")){
				lblTitulo.setText(contexto.getString(R.string.lobo));
			}else if (titular.getTitulo().equals("canario")){
				lblTitulo.setText(contexto.getString(R.string.canario));
			}else if (titular.getTitulo().equals("delfin")){
				lblTitulo.setText(contexto.getString(R.string.delfin));
			}else if (titular.getTitulo().equals("hipopotamo")){
				lblTitulo.setText(contexto.getString(R.string.hipopotamo));				
			}else if (titular.getTitulo().equals("mosquito")){
				lblTitulo.setText(contexto.getString(R.string.mosquito));
			}else if (titular.getTitulo().equals("rana")){
				lblTitulo.setText(contexto.getString(R.string.rana));
			}else if (titular.getTitulo().equals("elefante")){
				lblTitulo.setText(contexto.getString(R.string.elefante));
			}else if (titular.getTitulo().equals("grillo")){
				lblTitulo.setText(contexto.getString(R.string.grillo));
			}
			
			// The image key is matched without regard to case, in a run of separate ifs. Since the
			// keys differ, at most one of them sets the picture, and an unmatched key leaves the
			// previous picture.
			ImageView lblImagenSonido = (ImageView)itemView.findViewById(R.id.imagenSonido);
			// Asigna la imagen del sonido.
			if (titular.getImagen().equalsIgnoreCase("cerdo")){
				lblImagenSonido.setImageResource(R.drawable.cerdo);
			}
			if (titular.getImagen().equalsIgnoreCase("vaca")){
				lblImagenSonido.setImageResource(R.drawable.vaca);
			}
			if (titular.getImagen().equalsIgnoreCase("gallina")){
				lblImagenSonido.setImageResource(R.drawable.gallina);
			}
			if (titular.getImagen().equalsIgnoreCase("gallo")){
				lblImagenSonido.setImageResource(R.drawable.gallo);
			}
			if (titular.getImagen().equalsIgnoreCase("pollo")){
				lblImagenSonido.setImageResource(R.drawable.pollo);
			}	
			if (titular.getImagen().equalsIgnoreCase("pato")){
				lblImagenSonido.setImageResource(R.drawable.pato);
			}
			if (titular.getImagen().equalsIgnoreCase("caballo")){
				lblImagenSonido.setImageResource(R.drawable.caballo);
			}
			if (titular.getImagen().equalsIgnoreCase("burro")){
				lblImagenSonido.setImageResource(R.drawable.burro);
			}
			if (titular.getImagen().equalsIgnoreCase("oveja")){
				lblImagenSonido.setImageResource(R.drawable.oveja);
			}
			if (titular.getImagen().equalsIgnoreCase("conejo")){
				lblImagenSonido.setImageResource(R.drawable.conejo);
			}
			if (titular.getImagen().equalsIgnoreCase("perro")){
				lblImagenSonido.setImageResource(R.drawable.perro);
			}
			if (titular.getImagen().equalsIgnoreCase("gato")){
				lblImagenSonido.setImageResource(R.drawable.gato);
			}
			if (titular.getImagen().equalsIgnoreCase("cabra")){
				lblImagenSonido.setImageResource(R.drawable.cabra);
			}
			if (titular.getImagen().equalsIgnoreCase("buho")){
				lblImagenSonido.setImageResource(R.drawable.buho);
			}
			if (titular.getImagen().equalsIgnoreCase("chimpance")){
				lblImagenSonido.setImageResource(R.drawable.chimpance);
			}
			if (titular.getImagen().equalsIgnoreCase("oso")){
				lblImagenSonido.setImageResource(R.drawable.oso);
			}
			if (titular.getImagen().equalsIgnoreCase("abeja")){
				lblImagenSonido.setImageResource(R.drawable.abeja);
			}
			if (titular.getImagen().equalsIgnoreCase("canguro")){
				lblImagenSonido.setImageResource(R.drawable.canguro);
			}
			if (titular.getImagen().equalsIgnoreCase("foca")){
				lblImagenSonido.setImageResource(R.drawable.foca);
			}
			if (titular.getImagen().equalsIgnoreCase("leon")){
				lblImagenSonido.setImageResource(R.drawable.leon);
			}
			if (titular.getImagen().equalsIgnoreCase("mosca")){
				lblImagenSonido.setImageResource(R.drawable.mosca);
			}
			if (titular.getImagen().equalsIgnoreCase("perdiz")){
				lblImagenSonido.setImageResource(R.drawable.perdiz);
			}
			if (titular.getImagen().equalsIgnoreCase("serpiente")){
				lblImagenSonido.setImageResource(R.drawable.serpiente);
			}
			if (titular.getImagen().equalsIgnoreCase("tigre")){
				lblImagenSonido.setImageResource(R.drawable.tigre);
			}
			if (titular.getImagen().equalsIgnoreCase("lobo")){
				lblImagenSonido.setImageResource(R.drawable.lobo);
			}
			if (titular.getImagen().equalsIgnoreCase("canario")){
				lblImagenSonido.setImageResource(R.drawable.canario);
			}
			if (titular.getImagen().equalsIgnoreCase("delfin")){
				lblImagenSonido.setImageResource(R.drawable.delfin);
			}
			if (titular.getImagen().equalsIgnoreCase("hipopotamo")){
				lblImagenSonido.setImageResource(R.drawable.hipopotamo);
			}
			if (titular.getImagen().equalsIgnoreCase("mosquito")){
				lblImagenSonido.setImageResource(R.drawable.mosquito);
			}
			if (titular.getImagen().equalsIgnoreCase("rana")){
				lblImagenSonido.setImageResource(R.drawable.rana);
			}
			if (titular.getImagen().equalsIgnoreCase("elefante")){
				lblImagenSonido.setImageResource(R.drawable.elefante);
			}
			if (titular.getImagen().equalsIgnoreCase("grillo")){
				lblImagenSonido.setImageResource(R.drawable.grillo);
			}
			lblImagenSonido.setClickable(false);
			
			final ImageView lblImagenPlay = (ImageView)itemView.findViewById(R.id.imagenPlay);
			final ImageView lblImagenStop = (ImageView)itemView.findViewById(R.id.imagenStop);
			ImageView imagenmasdatos = (ImageView)itemView.findViewById(R.id.imagenmasdatos);
			
			// A tap on the row toggles the entry. The choice is made from which icon is visible,
			// not from the entry's flag. Starting is refused with a toast when puedoSonar reports
			// ten sounds already playing.
			itemView.setOnClickListener(new OnClickListener() {					
				public void onClick(View v) {
					if (lblImagenPlay.getVisibility()==View.VISIBLE){
						if (puedoSonar()){
							lblImagenPlay.setVisibility(View.INVISIBLE);
							lblImagenStop.setVisibility(View.VISIBLE);
							play(titular);
						}else{
							Toast.makeText(MainListView.this, "Máximo 10 sonidos", 
									Toast.LENGTH_LONG).show();
						}
					}else{
						lblImagenPlay.setVisibility(View.VISIBLE);
						lblImagenStop.setVisibility(View.INVISIBLE);
						detener(titular);
					}
					onRetainNonConfigurationInstance();
	            }
			});
		
			final ImageView lblImagenFavoritos = (ImageView)itemView.findViewById(R.id.imagenFavo);
			final ImageView lblImagenFavoritosActivo = (ImageView)itemView.findViewById(R.id.imagenFavoActivo);
			SeekBar volbar = (SeekBar)itemView.findViewById(R.id.volbar);
			// Hidden, but still set to the entry's stored level and wired below, so the entry
			// keeps its volume across redraws.
			volbar.setVisibility(View.INVISIBLE);
			volbar.setProgress(titular.getBarraProgreso());
			volbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {				
				@Override
				public void onStopTrackingTouch(SeekBar arg0) {
					// The bar's 0 to 100 progress is stored on the entry and turned into a 0.0 to
					// 1.0 volume. For example, 35 gives 0.35. The change is applied only when the
					// finger lifts, not on each move.
					titular.setBarraProgreso(arg0.getProgress());
					float progressNew = arg0.getProgress();
					progressNew = progressNew/100;
					fijarVolumen(titular, progressNew);
				}				
				@Override
				public void onStartTrackingTouch(SeekBar arg0) { }
				
				@Override
				public void onProgressChanged(SeekBar arg0, int progress,
						boolean arg2) {  }
				});
			// Rows are redrawn often, so the player follows the entry's flag on every bind. This
			// relies on play leaving a running player alone and on detener doing nothing while the
			// slot's field is still null.
			if( esPlaying(titular) )
			{
				lblImagenStop.setVisibility(View.VISIBLE);
				lblImagenPlay.setVisibility(View.INVISIBLE);
				play(titular);
			}else{
				lblImagenStop.setVisibility(View.INVISIBLE);
				lblImagenPlay.setVisibility(View.VISIBLE);
				detener(titular);
			}
			// TitularDao reports 0 for an entry that is not a favourite, which shows the empty
			// star; any other value shows the filled one.
			if (TitularDao.getTitularFavorito(titular)==0){
				lblImagenFavoritos.setVisibility(View.VISIBLE);
				lblImagenFavoritosActivo.setVisibility(View.INVISIBLE);
			}else{
				lblImagenFavoritos.setVisibility(View.INVISIBLE);
				lblImagenFavoritosActivo.setVisibility(View.VISIBLE);
			}
			
			
			imagenmasdatos.setOnClickListener(new OnClickListener() {				
				public void onClick(View v) {
				  crearDialogoSeleccion(titular);  
				}
            });
			
			
			// The play icon checks only the ten-sound cap before starting; the stop icon below
			// always stops.
			lblImagenPlay.setOnClickListener(new OnClickListener() {					
				public void onClick(View v) {
					if (puedoSonar()){
						play(titular);
						lblImagenStop.setVisibility(View.VISIBLE);
						lblImagenPlay.setVisibility(View.INVISIBLE);
						onRetainNonConfigurationInstance();
					}else{
						Toast.makeText(MainListView.this, "Máximo 10 sonidos", 
								Toast.LENGTH_LONG).show();
					}
                }
			});
			
			lblImagenStop.setOnClickListener(new OnClickListener() {					
				public void onClick(View v) {							
					lblImagenStop.setVisibility(View.INVISIBLE);
					lblImagenPlay.setVisibility(View.VISIBLE);
					detener(titular);
					onRetainNonConfigurationInstance();
	            }
			});
			
			// The two stars swap visibility, and TitularDao stores the change, so the next bind
			// shows the same state.
			lblImagenFavoritos.setOnClickListener(new OnClickListener() {					
				public void onClick(View v) {
					lblImagenFavoritos.setVisibility(View.INVISIBLE);
					lblImagenFavoritosActivo.setVisibility(View.VISIBLE);
					TitularDao.setTitularFavorito(titular);
					onRetainNonConfigurationInstance();
	            }
			});
			
			lblImagenFavoritosActivo.setOnClickListener(new OnClickListener() {					
				public void onClick(View v) {
					lblImagenFavoritos.setVisibility(View.VISIBLE);
					lblImagenFavoritosActivo.setVisibility(View.INVISIBLE);
					TitularDao.persistTitularNoFavorito(titular);
					onRetainNonConfigurationInstance();
	            }
			});
			

		// Same toggle as a tap on the row, so the picture, the row and the icons all lead to the
		// same play and detener calls.
		lblImagenSonido.setOnClickListener(new OnClickListener() {					
				public void onClick(View v) {
					if (lblImagenPlay.getVisibility()==View.VISIBLE){
						if (puedoSonar()){
							lblImagenPlay.setVisibility(View.INVISIBLE);
							lblImagenStop.setVisibility(View.VISIBLE);
							play(titular);
						}else{
							Toast.makeText(MainListView.this, "Máximo 10 sonidos", 
									Toast.LENGTH_LONG).show();
						}
					}else{
						lblImagenPlay.setVisibility(View.VISIBLE);
						lblImagenStop.setVisibility(View.INVISIBLE);
						detener(titular);
					}
					onRetainNonConfigurationInstance();
				}
			});

			return itemView;
		}	
	}
	
	/**
	 * Sets the entry's flag first, so the entry counts as playing even when its id matches no
	 * slot. It then starts the slot's player if it is missing or not playing, and finally applies
	 * the stored volume: getBarraProgreso() / 100, for example 80 gives 0.8, because a newly
	 * created player starts at full volume. Tap handlers check puedoSonar before calling this;
	 * obtenerDatos and getView call it directly.
	 */
	public void play(Titular tit)
	{
		tit.setPlay(true);
		// Every branch below follows the same pattern and touches only the field for its own id.
		if (tit.getId().equals("1")){
	     // A new player is created only when the field is null or the current player is not
	     // playing. So a repeated call, for example from getView rebinding a row, leaves a running
	     // sound alone. After detener the stopped player is released and replaced by a fresh one
	     // instead of being restarted.
	     if ( (mp1 == null) || !mp1.isPlaying()){
	       if (mp1 != null) mp1.release();
	       // MediaPlayer.create returns a player that is already prepared, so start can follow
	       // directly. setLooping(true) keeps the sound repeating until detener stops it.
	       mp1 = MediaPlayer.create(this, tit.getAudioInt());
	       mp1.setLooping(true);
	       mp1.start();
	     }
	   }
	   else if (tit.getId().equals("2")){
	     if ( (mp2 == null) || !mp2.isPlaying()){
	       if (mp2 != null) mp2.release();
	       mp2 = MediaPlayer.create(this, tit.getAudioInt());
	       mp2.setLooping(true);
	       mp2.start();
	     }
	   }
	   else if (tit.getId().equals("3")){
	     if ( (mp3 == null) || !mp3.isPlaying()){
	       if (mp3 != null) mp3.release();
	       mp3 = MediaPlayer.create(this, tit.getAudioInt());
	       mp3.setLooping(true);
	       mp3.start();
	     }
	   }
	   else if (tit.getId().equals("4")){
	     if ( (mp4 == null) || !mp4.isPlaying()){
	       if (mp4 != null) mp4.release();
	       mp4 = MediaPlayer.create(this, tit.getAudioInt());
	       mp4.setLooping(true);
	       mp4.start();
	     }
	   }
	   else if (tit.getId().equals("5")){
	     if ( (mp5 == null) || !mp5.isPlaying()){
	       if (mp5 != null) mp5.release();
	       mp5 = MediaPlayer.create(this, tit.getAudioInt());
	       mp5.setLooping(true);
	       mp5.start();
	     }
	   }
	   else if (tit.getId().equals("6")){
	     if ( (mp6 == null) || !mp6.isPlaying()){
	       if (mp6 != null) mp6.release();
	       mp6 = MediaPlayer.create(this, tit.getAudioInt());
	       mp6.setLooping(true);
	       mp6.start();
	     }
	   }
	   else if (tit.getId().equals("7")){
	     if ( (mp7 == null) || !mp7.isPlaying()){
	       if (mp7 != null) mp7.release();
	       mp7 = MediaPlayer.create(this, tit.getAudioInt());
	       mp7.setLooping(true);
	       mp7.start();
	     }
	   }
	   else if (tit.getId().equals("8")){
	     if ( (mp8 == null) || !mp8.isPlaying()){
	       if (mp8 != null) mp8.release();
	       mp8 = MediaPlayer.create(this, tit.getAudioInt());
	       mp8.setLooping(true);
	       mp8.start();
	     }
	   }
	   else if (tit.getId().equals("9")){
	     if ( (mp9 == null) || !mp9.isPlaying()){
	       if (mp9 != null) mp9.release();
	       mp9 = MediaPlayer.create(this, tit.getAudioInt());
	       mp9.setLooping(true);
	       mp9.start();
	     }
	   }
	   else if (tit.getId().equals("10")){
	     if ( (mp10 == null) || !mp10.isPlaying()){
	       if (mp10 != null) mp10.release();
	       mp10 = MediaPlayer.create(this, tit.getAudioInt());
	       mp10.setLooping(true);
	       mp10.start();
	     }
	   }
	   else if (tit.getId().equals("11")){
	     if ( (mp11 == null) || !mp11.isPlaying()){
	       if (mp11 != null) mp11.release();
	       mp11 = MediaPlayer.create(this, tit.getAudioInt());
	       mp11.setLooping(true);
	       mp11.start();
	     }
	   }
	   else if (tit.getId().equals("12")){
	     if ( (mp12 == null) || !mp12.isPlaying()){
	       if (mp12 != null) mp12.release();
	       mp12 = MediaPlayer.create(this, tit.getAudioInt());
	       mp12.setLooping(true);
	       mp12.start();
	     }
	   }
	   else if (tit.getId().equals("13")){
	     if ( (mp13 == null) || !mp13.isPlaying()){
	       if (mp13 != null) mp13.release();
	       mp13 = MediaPlayer.create(this, tit.getAudioInt());
	       mp13.setLooping(true);
	       mp13.start();
	     }
	   }
	   else if (tit.getId().equals("14")){
	     if ( (mp14 == null) || !mp14.isPlaying()){
	       if (mp14 != null) mp14.release();
	       mp14 = MediaPlayer.create(this, tit.getAudioInt());
	       mp14.setLooping(true);
	       mp14.start();
	     }
	   }
	   else if (tit.getId().equals("15")){
	     if ( (mp15 == null) || !mp15.isPlaying()){
	       if (mp15 != null) mp15.release();
	       mp15 = MediaPlayer.create(this, tit.getAudioInt());
	       mp15.setLooping(true);
	       mp15.start();
	     }
	   }
	   else if (tit.getId().equals("16")){
	     if ( (mp16 == null) || !mp16.isPlaying()){
	       if (mp16 != null) mp16.release();
	       mp16 = MediaPlayer.create(this, tit.getAudioInt());
	       mp16.setLooping(true);
	       mp16.start();
	     }
	   }
	   else if (tit.getId().equals("17")){
	     if ( (mp17 == null) || !mp17.isPlaying()){
	       if (mp17 != null) mp17.release();
	       mp17 = MediaPlayer.create(this, tit.getAudioInt());
	       mp17.setLooping(true);
	       mp17.start();
	     }
	   }
	   else if (tit.getId().equals("18")){
	     if ( (mp18 == null) || !mp18.isPlaying()){
	       if (mp18 != null) mp18.release();
	       mp18 = MediaPlayer.create(this, tit.getAudioInt());
	       mp18.setLooping(true);
	       mp18.start();
	     }
	   }
	   else if (tit.getId().equals("19")){
	     if ( (mp19 == null) || !mp19.isPlaying()){
	       if (mp19 != null) mp19.release();
	       mp19 = MediaPlayer.create(this, tit.getAudioInt());
	       mp19.setLooping(true);
	       mp19.start();
	     }
	   }
	   else if (tit.getId().equals("20")){
	     if ( (mp20 == null) || !mp20.isPlaying()){
	       if (mp20 != null) mp20.release();
	       mp20 = MediaPlayer.create(this, tit.getAudioInt());
	       mp20.setLooping(true);
	       mp20.start();
	     }
	   }
	   else if (tit.getId().equals("21")){
	     if ( (mp21 == null) || !mp21.isPlaying()){
	       if (mp21 != null) mp21.release();
	       mp21 = MediaPlayer.create(this, tit.getAudioInt());
	       mp21.setLooping(true);
	       mp21.start();
	     }
	   }
	   else if (tit.getId().equals("22")){
	     if ( (mp22 == null) || !mp22.isPlaying()){
	       if (mp22 != null) mp22.release();
	       mp22 = MediaPlayer.create(this, tit.getAudioInt());
	       mp22.setLooping(true);
	       mp22.start();
	     }
	   }
	   else if (tit.getId().equals("23")){
	     if ( (mp23 == null) || !mp23.isPlaying()){
	       if (mp23 != null) mp23.release();
	       mp23 = MediaPlayer.create(this, tit.getAudioInt());
	       mp23.setLooping(true);
	       mp23.start();
	     }
	   }
	   else if (tit.getId().equals("24")){
	     if ( (mp24 == null) || !mp24.isPlaying()){
	       if (mp24 != null) mp24.release();
	       mp24 = MediaPlayer.create(this, tit.getAudioInt());
	       mp24.setLooping(true);
	       mp24.start();
	     }
	   }
	   else if (tit.getId().equals("25")){
	     if ( (mp25 == null) || !mp25.isPlaying()){
	       if (mp25 != null) mp25.release();
	       mp25 = MediaPlayer.create(this, tit.getAudioInt());
	       mp25.setLooping(true);
	       mp25.start();
	     }
	   }
	   else if (tit.getId().equals("26")){
	     if ( (mp26 == null) || !mp26.isPlaying()){
	       if (mp26 != null) mp26.release();
	       mp26 = MediaPlayer.create(this, tit.getAudioInt());
	       mp26.setLooping(true);
	       mp26.start();
	     }
	   }
	   else if (tit.getId().equals("27")){
	     if ( (mp27 == null) || !mp27.isPlaying()){
	       if (mp27 != null) mp27.release();
	       mp27 = MediaPlayer.create(this, tit.getAudioInt());
	       mp27.setLooping(true);
	       mp27.start();
	     }
	   }
	   else if (tit.getId().equals("28")){
	     if ( (mp28 == null) || !mp28.isPlaying()){
	       if (mp28 != null) mp28.release();
	       mp28 = MediaPlayer.create(this, tit.getAudioInt());
	       mp28.setLooping(true);
	       mp28.start();
	     }
	   }
	   else if (tit.getId().equals("29")){
	     if ( (mp29 == null) || !mp29.isPlaying()){
	       if (mp29 != null) mp29.release();
	       mp29 = MediaPlayer.create(this, tit.getAudioInt());
	       mp29.setLooping(true);
	       mp29.start();
	     }
	   }
	   else if (tit.getId().equals("30")){
	     if ( (mp30 == null) || !mp30.isPlaying()){
	       if (mp30 != null) mp30.release();
	       mp30 = MediaPlayer.create(this, tit.getAudioInt());
	       mp30.setLooping(true);
	       mp30.start();
	     }
	   }	   
	   else if (tit.getId().equals("31")){
	     if ( (mp31 == null) || !mp31.isPlaying()){
	       if (mp31 != null) mp31.release();
	       mp31 = MediaPlayer.create(this, tit.getAudioInt());
	       mp31.setLooping(true);
	       mp31.start();
	     }
	   }
	   else if (tit.getId().equals("32")){
	     if ( (mp32 == null) || !mp32.isPlaying()){
	       if (mp32 != null) mp32.release();
	       mp32 = MediaPlayer.create(this, tit.getAudioInt());
	       mp32.setLooping(true);
	       mp32.start();
	     }
	   }
	   else if (tit.getId().equals("33")){
	     if ( (mp33 == null) || !mp33.isPlaying()){
	       if (mp33 != null) mp33.release();
	       mp33 = MediaPlayer.create(this, tit.getAudioInt());
	       mp33.setLooping(true);
	       mp33.start();
	     }
	   }
	   else if (tit.getId().equals("34")){
	     if ( (mp34 == null) || !mp34.isPlaying()){
	       if (mp34 != null) mp34.release();
	       mp34 = MediaPlayer.create(this, tit.getAudioInt());
	       mp34.setLooping(true);
	       mp34.start();
	     }
	   }
	   else if (tit.getId().equals("35")){
	     if ( (mp35 == null) || !mp35.isPlaying()){
	       if (mp35 != null) mp35.release();
	       mp35 = MediaPlayer.create(this, tit.getAudioInt());
	       mp35.setLooping(true);
	       mp35.start();
	     }
	   }	
	   else if (tit.getId().equals("36")){
	     if ( (mp36 == null) || !mp36.isPlaying()){
	       if (mp36 != null) mp36.release();
	       mp36 = MediaPlayer.create(this, tit.getAudioInt());
	       mp36.setLooping(true);
	       mp36.start();
	     }
	   }
	   else if (tit.getId().equals("37")){
	     if ( (mp37 == null) || !mp37.isPlaying()){
	       if (mp37 != null) mp37.release();
	       mp37 = MediaPlayer.create(this, tit.getAudioInt());
	       mp37.setLooping(true);
	       mp37.start();
	     }
	   }
	   else if (tit.getId().equals("38")){
	     if ( (mp38 == null) || !mp38.isPlaying()){
	       if (mp38 != null) mp38.release();
	       mp38 = MediaPlayer.create(this, tit.getAudioInt());
	       mp38.setLooping(true);
	       mp38.start();
	     }
	   }
	   else if (tit.getId().equals("39")){
	     if ( (mp39 == null) || !mp39.isPlaying()){
	       if (mp39 != null) mp39.release();
	       mp39 = MediaPlayer.create(this, tit.getAudioInt());
	       mp39.setLooping(true);
	       mp39.start();
	     }
	   }

	   else if (tit.getId().equals("40")){
	     if ( (mp40 == null) || !mp40.isPlaying()){
	       if (mp40 != null) mp40.release();
	       mp40 = MediaPlayer.create(this, tit.getAudioInt());
	       mp40.setLooping(true);
	       mp40.start();
	     }
	   }
	   // Actualiza el volumen.
		fijarVolumen(tit, tit.getBarraProgreso().floatValue()/100);
	}
	
	/**
	 * Clears the entry's flag and stops the slot's player without releasing it. The stopped player
	 * reports isPlaying false at once, so haySonando and puedoSonar stop counting it, and the next
	 * play releases it and creates a fresh one.
	 */
	public void detener(Titular tit)
	{
		tit.setPlay(false);
	   // A null field means the slot was never started, so there is nothing to stop; the flag is
	   // still cleared above.
	   if (tit.getId().equals("1")){
		     if (mp1 != null){
		       mp1.stop();
		     }
		   }
		   else if (tit.getId().equals("2")){
		     if (mp2 != null){
		       mp2.stop();
		     }
		   }
		   else if (tit.getId().equals("3")){
		     if (mp3 != null){
		       mp3.stop();
		     }
		   }
		   else if (tit.getId().equals("4")){
		     if (mp4 != null){
		       mp4.stop();
		     }
		   }
		   else if (tit.getId().equals("5")){
		     if (mp5 != null){
		       mp5.stop();
		     }
		   }
		   else if (tit.getId().equals("6")){
		     if (mp6 != null){
		       mp6.stop();
		     }
		   }
		   else if (tit.getId().equals("7")){
		     if (mp7 != null){
		       mp7.stop();
		     }
		   }
		   else if (tit.getId().equals("8")){
		     if (mp8 != null){
		       mp8.stop();
		     }
		   }
		   else if (tit.getId().equals("9")){
		     if (mp9 != null){
		       mp9.stop();
		     }
		   }
		   else if (tit.getId().equals("10")){
		     if (mp10 != null){
		       mp10.stop();
		     }
		   }
		   else if (tit.getId().equals("11")){
		     if (mp11 != null){
		       mp11.stop();
		     }
		   }
		   else if (tit.getId().equals("12")){
		     if (mp12 != null){
		       mp12.stop();
		     }
		   }
		   else if (tit.getId().equals("13")){
		     if (mp13 != null){
		       mp13.stop();
		     }
		   }
		   else if (tit.getId().equals("14")){
		     if (mp14 != null){
		       mp14.stop();
		     }
		   }
		   else if (tit.getId().equals("15")){
		     if (mp15 != null){
		       mp15.stop();
		     }
		   }
		   else if (tit.getId().equals("16")){
		     if (mp16 != null){
		       mp16.stop();
		     }
		   }
		   else if (tit.getId().equals("17")){
		     if (mp17 != null){
		       mp17.stop();
		     }
		   }
		   else if (tit.getId().equals("18")){
		     if (mp18 != null){
		       mp18.stop();
		     }
		   }
		   else if (tit.getId().equals("19")){
		     if (mp19 != null){
		       mp19.stop();
		     }
		   }
		   else if (tit.getId().equals("20")){
		     if (mp20 != null){
		       mp20.stop();
		     }
		   }
		   else if (tit.getId().equals("21")){
		     if (mp21 != null){
		       mp21.stop();
		     }
		   }
		   else if (tit.getId().equals("22")){
		     if (mp22 != null){
		       mp22.stop();
		     }
		   }
		   else if (tit.getId().equals("23")){
		     if (mp23 != null){
		       mp23.stop();
		     }
		   }
		   else if (tit.getId().equals("24")){
		     if (mp24 != null){
		       mp24.stop();
		     }
		   }
		   else if (tit.getId().equals("25")){
		     if (mp25 != null){
		       mp25.stop();
		     }
		   }
		   else if (tit.getId().equals("26")){
		     if (mp26 != null){
		       mp26.stop();
		     }
		   }
		   else if (tit.getId().equals("27")){
		     if (mp27 != null){
		       mp27.stop();
		     }
		   }
		   else if (tit.getId().equals("28")){
		     if (mp28 != null){
		       mp28.stop();
		     }
		   }
		   else if (tit.getId().equals("29")){
		     if (mp29 != null){
		       mp29.stop();
		     }
		   }
		   else if (tit.getId().equals("30")){
		     if (mp30 != null){
		       mp30.stop();
		     }
		   }
		   else if (tit.getId().equals("31")){
		     if (mp31 != null){
		       mp31.stop();
		     }
		   }
		   else if (tit.getId().equals("32")){
		     if (mp32 != null){
		       mp32.stop();
		     }
		   }
		   else if (tit.getId().equals("33")){
		     if (mp33 != null){
		       mp33.stop();
		     }
		   }
		   else if (tit.getId().equals("34")){
		     if (mp34 != null){
		       mp34.stop();
		     }
		   }
		   else if (tit.getId().equals("35")){
		     if (mp35 != null){
		       mp35.stop();
		     }
		   }
		   else if (tit.getId().equals("36")){
		     if (mp36 != null){
		       mp36.stop();
		     }
		   }
		   else if (tit.getId().equals("37")){
		     if (mp37 != null){
		       mp37.stop();
		     }
		   }
		   else if (tit.getId().equals("38")){
		     if (mp38 != null){
		       mp38.stop();
		     }
		   }
		   else if (tit.getId().equals("39")){
		     if (mp39 != null){
		       mp39.stop();
		     }
		   }

		   else if (tit.getId().equals("40")){
		     if (mp40 != null){
		       mp40.stop();
		     }
		   }
	}
	
	
	/**
	 * Returns the player field for the entry's id, and mp1 for any id outside "1" to "40". The
	 * result can be null for a slot that has not played yet.
	 */
	public MediaPlayer getMediaPlayer(Titular tit)
	{
		return tit.getId().equals("1")? mp1 :
			tit.getId().equals("2")? mp2 :
			tit.getId().equals("3")? mp3 :
			tit.getId().equals("4")? mp4 :
			tit.getId().equals("5")? mp5 :
			tit.getId().equals("6")? mp6 :
			tit.getId().equals("7")? mp7 :
			tit.getId().equals("8")? mp8 :
			tit.getId().equals("9")? mp9 :
			tit.getId().equals("10")? mp10 : 
			tit.getId().equals("11")? mp11 :
			tit.getId().equals("12")? mp12 : 
			tit.getId().equals("13")? mp13 :
			tit.getId().equals("14")? mp14 : 
			tit.getId().equals("15")? mp15 :
			tit.getId().equals("16")? mp16 : 
			tit.getId().equals("17")? mp17 :
			tit.getId().equals("18")? mp18 : 
			tit.getId().equals("19")? mp19 :
			tit.getId().equals("20")? mp20 : 
			tit.getId().equals("21")? mp21 :
			tit.getId().equals("22")? mp22 : 
			tit.getId().equals("23")? mp23 :
			tit.getId().equals("24")? mp24 : 
			tit.getId().equals("25")? mp25 :
			tit.getId().equals("26")? mp26 : 
			tit.getId().equals("27")? mp27 :
			tit.getId().equals("28")? mp28 : 
			tit.getId().equals("29")? mp29 :
			tit.getId().equals("30")? mp30 : 
			tit.getId().equals("31")? mp31 :
			tit.getId().equals("32")? mp32 : 
			tit.getId().equals("33")? mp33 :
			tit.getId().equals("34")? mp34 : 
			tit.getId().equals("35")? mp35 :
			tit.getId().equals("36")? mp36 : 
			tit.getId().equals("37")? mp37 :
			tit.getId().equals("38")? mp38 :
			tit.getId().equals("39")? mp39 :
			tit.getId().equals("40")? mp40 :
			mp1;
	}
	
	/**
	 * Releases every player that was ever created, stops the countdown (see the comment below) and
	 * removes the notification before handing over to the framework.
	 */
	@Override
	public void onDestroy()
	{
	  if (mp1 != null){
	    mp1.release();
	  }
	  if (mp2 != null){
	    mp2.release();
	  }
	  if (mp3 != null){
	    mp3.release();
	  }
	  if (mp4 != null){
	    mp4.release();
	  }
	  if (mp5 != null){
	    mp5.release();
	  }
	  if (mp6 != null){
	    mp6.release();
	  }
	  if (mp7 != null){
	    mp7.release();
	  }
	  if (mp8 != null){
	    mp8.release();
	  }
	  if (mp9 != null){
	    mp9.release();
	  }
	  if (mp10 != null){
	    mp10.release();
	  }
	  if (mp11 != null){
	    mp11.release();
	  }
	  if (mp12 != null){
	    mp12.release();
	  }
	  if (mp13 != null){
	    mp13.release();
	  }  
	  if (mp14 != null){
	    mp14.release();
	  }
	  if (mp15 != null){
	    mp15.release();
	  }
	  if (mp16 != null){
	    mp16.release();
	  }
	  if (mp17 != null){
	    mp17.release();
	  }
	  if (mp18 != null){
	    mp18.release();
	  }
	  if (mp19 != null){
	    mp19.release();
	  }
	  if (mp20 != null){
	    mp20.release();
	  }
	  if (mp21 != null){
	    mp21.release();
	  }  
	  if (mp22 != null){
	    mp22.release();
	  }
	  if (mp23 != null){
	    mp23.release();
	  }
	  if (mp24 != null){
	    mp24.release();
	  }
	  if (mp25 != null){
	    mp25.release();
	  }
	  if (mp26 != null){
	    mp26.release();
	  }
	  if (mp27 != null){
	    mp27.release();
	  }
	  if (mp28 != null){
	    mp28.release();
	  }
	  if (mp29 != null){
	    mp29.release();
	  }   
	  if (mp30 != null){
	    mp30.release();
	  }
	  if (mp31 != null){
	    mp31.release();
	  }
	  if (mp32 != null){
	    mp32.release();
	  }
	  if (mp33 != null){
	    mp33.release();
	  }
	  if (mp34 != null){
	    mp34.release();
	  }
	  if (mp35 != null){
	    mp35.release();
	  }
	  if (mp36 != null){
	    mp36.release();
	  }
	  if (mp37 != null){
	    mp37.release();
	  }  
	  if (mp38 != null){
	    mp38.release();
	  }
	  if (mp39 != null){
	    mp39.release();
	  }
	  if (mp40 != null){
	    mp40.release();
	  }

	// A running countdown would stop the released players when it ends.
	timer.cancel();

	NotificationManager mNotificationManager = (NotificationManager) this
			.getSystemService(Context.NOTIFICATION_SERVICE);
	// Cancelling with the same id used in onCreate removes the notification posted there.
	mNotificationManager.cancel(NOTIF_ALERTA_ID);

	    super.onDestroy();
	}
	
	/**
	 * Reports the entry's flag, not the player's state, so a row redraws as playing even before
	 * its player restarts, as it does right after a rotation.
	 */
	public boolean esPlaying(Titular tit){
		return tit.getPlay();
	}
	
	/**
	 * Sets both stereo channels of the entry's player to the same level from 0.0 to 1.0. Nothing
	 * happens while the slot's field is null, and the level still stored on the entry is applied
	 * by play once the player exists.
	 */
	public void fijarVolumen(Titular aTitular, float progreso){
		
	   if( (mp1 != null) && ( aTitular.getId().equals("1") ) )
	     mp1.setVolume(progreso, progreso);
	   if( (mp2 != null) && ( aTitular.getId().equals("2") ) )
	     mp2.setVolume(progreso, progreso);
	   if( (mp3 != null) && ( aTitular.getId().equals("3") ) )
	     mp3.setVolume(progreso, progreso);
	   if( (mp4 != null) && ( aTitular.getId().equals("4") ) )
	     mp4.setVolume(progreso, progreso);
	   if( (mp5 != null) && ( aTitular.getId().equals("5") ) )
	     mp5.setVolume(progreso, progreso);
	   if( (mp6 != null) && ( aTitular.getId().equals("6") ) )
	     mp6.setVolume(progreso, progreso);
	   if( (mp7 != null) && ( aTitular.getId().equals("7") ) )
	     mp7.setVolume(progreso, progreso);
	   if( (mp8 != null) && ( aTitular.getId().equals("8") ) )
	     mp8.setVolume(progreso, progreso);
	   if( (mp9 != null) && ( aTitular.getId().equals("9") ) )
	     mp9.setVolume(progreso, progreso);
	   if( (mp10 != null) && ( aTitular.getId().equals("10") ) )
	     mp10.setVolume(progreso, progreso);
	   if( (mp11 != null) && ( aTitular.getId().equals("11") ) )
	     mp11.setVolume(progreso, progreso);
	   if( (mp12 != null) && ( aTitular.getId().equals("12") ) )
	     mp12.setVolume(progreso, progreso);
	   if( (mp13 != null) && ( aTitular.getId().equals("13") ) )
	     mp13.setVolume(progreso, progreso);
	   if( (mp14 != null) && ( aTitular.getId().equals("14") ) )
	     mp14.setVolume(progreso, progreso);
	   if( (mp15 != null) && ( aTitular.getId().equals("15") ) )
	     mp15.setVolume(progreso, progreso);
	   if( (mp16 != null) && ( aTitular.getId().equals("16") ) )
	     mp16.setVolume(progreso, progreso);
	   if( (mp17 != null) && ( aTitular.getId().equals("17") ) )
	     mp17.setVolume(progreso, progreso);
	   if( (mp18 != null) && ( aTitular.getId().equals("18") ) )
	     mp18.setVolume(progreso, progreso);
	   if( (mp19 != null) && ( aTitular.getId().equals("19") ) )
	     mp19.setVolume(progreso, progreso);
	   if( (mp20 != null) && ( aTitular.getId().equals("20") ) )
	     mp20.setVolume(progreso, progreso);
	   if( (mp21 != null) && ( aTitular.getId().equals("21") ) )
	     mp21.setVolume(progreso, progreso);
	   if( (mp22 != null) && ( aTitular.getId().equals("22") ) )
	     mp22.setVolume(progreso, progreso);
	   if( (mp23 != null) && ( aTitular.getId().equals("23") ) )
	     mp23.setVolume(progreso, progreso);
	   if( (mp24 != null) && ( aTitular.getId().equals("24") ) )
	     mp24.setVolume(progreso, progreso);
	   if( (mp25 != null) && ( aTitular.getId().equals("25") ) )
	     mp25.setVolume(progreso, progreso);
	   if( (mp26 != null) && ( aTitular.getId().equals("26") ) )
	     mp26.setVolume(progreso, progreso);
	   if( (mp27 != null) && ( aTitular.getId().equals("27") ) )
	     mp27.setVolume(progreso, progreso);
	   if( (mp28 != null) && ( aTitular.getId().equals("28") ) )
	     mp28.setVolume(progreso, progreso);
	   if( (mp29 != null) && ( aTitular.getId().equals("29") ) )
	     mp29.setVolume(progreso, progreso);
	   if( (mp30 != null) && ( aTitular.getId().equals("30") ) )
	     mp30.setVolume(progreso, progreso);
	   if( (mp31 != null) && ( aTitular.getId().equals("31") ) )
	     mp31.setVolume(progreso, progreso);
	   if( (mp32 != null) && ( aTitular.getId().equals("32") ) )
	     mp32.setVolume(progreso, progreso);
	   if( (mp33 != null) && ( aTitular.getId().equals("33") ) )
	     mp33.setVolume(progreso, progreso);
	   if( (mp34 != null) && ( aTitular.getId().equals("34") ) )
	     mp34.setVolume(progreso, progreso);
	   if( (mp35 != null) && ( aTitular.getId().equals("35") ) )
	     mp35.setVolume(progreso, progreso);
	   if( (mp36 != null) && ( aTitular.getId().equals("36") ) )
	     mp36.setVolume(progreso, progreso);
	   if( (mp37 != null) && ( aTitular.getId().equals("37") ) )
	     mp37.setVolume(progreso, progreso);
	   if( (mp38 != null) && ( aTitular.getId().equals("38") ) )
	     mp38.setVolume(progreso, progreso);
	   if( (mp39 != null) && ( aTitular.getId().equals("39") ) )
	     mp39.setVolume(progreso, progreso);
	   if( (mp40 != null) && ( aTitular.getId().equals("40") ) )
	     mp40.setVolume(progreso, progreso);
	}   

	/**
	 * Stops each entry flagged as playing, and detener clears the flag as it goes. The tab
	 * listeners and the countdown's onFinish use it, so the flags are clear before the list is
	 * reloaded or redrawn.
	 */
	public void paraMotores(){
		for (int i = 0; i < datos.size(); i++) {
	    	Titular tmpTitular = datos.get(i);
	    	if (tmpTitular.getPlay()){
	    		detener(tmpTitular);
	    	}
		}		
	}
	
	/**
	 * Reads a mix string split on ";": fields 0 and 1 hold the header written by salvarMezcla, and
	 * each later field is "imagen-volumen". For example, "0;Granja;vaca-80;gallo-45" flags the
	 * entries whose image is vaca and gallo and sets their bars to 80 and 45.
	 */
	public void recuperarMezcla(String aDatosCompartidos){
		
		String valoresMezcla[] = aDatosCompartidos.split(";");
		for (int iCnt = 2; iCnt<valoresMezcla.length; iCnt++){
			// The image key must not contain "-", and the part after it must be a whole number. A
			// field without "-" or with a non-numeric volume throws and ends the parsing.
			String tmpValor[] = valoresMezcla[iCnt].split("-");
			String tmpImagen = tmpValor[0];
			Integer tmpVolumen = new Integer(tmpValor[1]);
			
			// Every entry with a matching image key is marked, and keys with no match are ignored.
			// Nothing starts here: obtenerDatos's play loop starts the marked entries afterwards.
			for (int jCnt=0; jCnt<(datos.size()); jCnt++){
				Titular tmpTitularModificar = datos.get(jCnt);
				if (tmpTitularModificar.getImagen().equals(tmpImagen)){
					tmpTitularModificar.setPlay(true);
					tmpTitularModificar.setBarraProgreso(tmpVolumen);
				}
			}
		}
	}
	
	/**
	 * Asks for a mix name. The text goes to salvarMezcla as typed, and an empty name is accepted
	 * as well.
	 */
	private void crearDialogoConfirmacion() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getApplicationContext().getString(R.string.confirmacion));
		builder.setMessage(getApplicationContext().getString(R.string.nombre));
		final EditText input = new EditText(this);
		builder.setView(input);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) { 
				String value = input.getText().toString();
				salvarMezcla(value);
		        dialog.cancel();
		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		    }
		});

		builder.create();
		builder.show();
	}

	/**
	 * Shows the minute picker, from 1 to 1440 minutes (one day) without wrapping. When CURRENT has
	 * no stored value (0), 60 is stored first.
	 */
	private void crearDialogoMinutes() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getApplicationContext().getString(R.string.seleccionatiempo));
		builder.setMessage(getApplicationContext().getString(R.string.minutos));
		int tmpCurrent =TitularDao.getSharedProperty("CURRENT");
		if (tmpCurrent==0){
			TitularDao.setCurrent(60);
		}
         // NumberPicker is a class of this package, set up through its public fields, not the
         // platform widget.
         final NumberPicker number=new NumberPicker(this);
         number.mStart=1;
         number.mEnd=1440;
         number.mWrap=false;
         number.mSpeed=1;
     
		builder.setView(number);
		
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) { 
				// Minutes become ms in int arithmetic. For example, 90 gives 90 * 60 * 1000 =
				// 5,400,000, and the largest value, 1440, gives 86,400,000, which still fits in an
				// int.
				int value = number.getCurrent();
				TitularDao.setCurrent(value);
		    	timer=new MiCountDownTimer(value*60*1000, 1000);
		    	timer.start();
		    	// Shows the remaining-time label and the stop icon while hiding the clock, the
		    	// reverse of what the stop icon and onFinish do.
		    	tmpTiempoRestante.setVisibility(View.VISIBLE);
		    	relojstop.setVisibility(View.VISIBLE);
				ImageTiempo.setVisibility(View.INVISIBLE);
		        dialog.cancel();
		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		    }
		});

		builder.create();
		builder.show();
	}

	
	/**
	 * An inner class, so its callbacks reach the activity's views, players, millis and adapter.
	 * CountDownTimer calls onTick and onFinish on the thread that started it, here the main
	 * thread, so they can update views directly.
	 */
	public class MiCountDownTimer extends CountDownTimer{
		public MiCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
			// Records the length in the activity's StartTime, which onTick uses to work out
			// timeElapsed.
			StartTime=startTime;
		}

		@Override
		public void onFinish() {
			// When the time runs out, every sound is stopped, the clock icon comes back, and the
			// list is refreshed to show the stopped state. millis goes back to 0, as no count runs.
			paraMotores();
			// With millis at 0, a rotation after the end does not start a new count.
			millis=0;

			tmpTiempoRestante.setVisibility(View.INVISIBLE);
	    	relojstop.setVisibility(View.INVISIBLE);
			ImageTiempo.setVisibility(View.VISIBLE);
			// The redraw shows every row as stopped, since paraMotores cleared the flags that
			// getView reads.
			adaptador.notifyDataSetChanged();
			
		}

		@Override
		public void onTick(long millisUntilFinished) {
			timeElapsed = StartTime - millisUntilFinished;
			Long tmpHoras = millisUntilFinished / (60 * 60 * 1000);
			long tmpRestoHora = millisUntilFinished %  (60 * 60 * 1000);
			
			// Taken from the remainder after the whole hours, so it stays from 0 to 59.
			Long tmpMinutos = tmpRestoHora/(60 * 1000);
			Long tmpSegundos = (tmpRestoHora %   (60 * 1000)) / (1000);

			String tmpHorasS;
			String tmpMinutosS;
			String tmpSegundosS;
			String tmpTextoMostrar = "";
			millis = millisUntilFinished;
			// Hours show from one hour up. Below one minute, the minutes show as "00".
			if(millisUntilFinished>=60*60*1000){
				tmpHorasS= String.valueOf(tmpHoras.intValue());
				tmpTextoMostrar+=tmpHorasS+":";
			}
			if(millisUntilFinished>=60*1000){
				// Pads the minutes to two digits, for example 7 becomes "07". The hours part is
				// not padded.
				tmpMinutosS = rellenaCerosIzq(String.valueOf(tmpMinutos.intValue()),tmpMinutos.intValue());
				tmpTextoMostrar+=tmpMinutosS+":";
			}else{
				tmpTextoMostrar+="00:";
			}
			tmpSegundosS = rellenaCerosIzq(String.valueOf(tmpSegundos.intValue()),tmpSegundos.intValue());
			tmpTextoMostrar+=tmpSegundosS+" ";
			
			tmpTiempoRestante.setText(tmpTextoMostrar);
		}	
	}
	/**
	 * Prefixes "0" when aValor is below 10, for example 5 gives "05" and 12 stays "12". The caller
	 * passes the same number both as text and as value.
	 */
	public String rellenaCerosIzq(String tmpTexto, int aValor){
		
		String texto="";
		if (aValor<10){
			texto = "0" + tmpTexto;
		}else{
			texto = tmpTexto ;
		}
		return texto;
	}
	
	public void RefreshTimer(){
		
	    final Handler handler = new Handler();
	    // Se vuelve a programar cada 100 ms.
	    Runnable counter = new Runnable(){
	        @Override
	        public void run() {
	            handler.postDelayed(this, 100);
	        }
	    };
	    handler.postDelayed(counter, 100);	
	}
	/**
	 * The three options are, in order, ringtone, notification and alarm. setRingtone reads the
	 * tapped index as 0, 1 and 2 in that same order, so reordering the items needs the same change
	 * there.
	 */
	private void crearDialogoSeleccion(final Titular titular) {
		final String[] items = { getApplicationContext().getString(R.string.tonollamada), 
				getApplicationContext().getString(R.string.tonomensaje), 
				getApplicationContext().getString(R.string.tonoalarma)};
	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(getApplicationContext().getString(R.string.salvarcomo));
		
		builder.setItems(items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	setRingtone(getApplicationContext(),titular,item);
		    }
		});
		
		builder.create();
		builder.show();

		
	}

	/**
	 * Copies the entry's raw sound resource into the public Ringtones folder as <audio>.mp3, adds
	 * it to MediaStore with the flags for the chosen use, and makes it the system default for that
	 * use. tmpItem comes from crearDialogoSeleccion: 0 for ringtone, 1 for notification, 2 for
	 * alarm.
	 */
	public void setRingtone(Context context, Titular aTitular, int tmpItem) {
	    // Obtain mediapath to SDCARD.
	    File path = Environment.getExternalStoragePublicDirectory(
	            Environment.DIRECTORY_RINGTONES);
	    // If it does not exist yet, create the path.
	    if(path.exists() == false){
	        // mkdirs also creates any missing parent folders.
	        path.mkdirs();
	    }
	    // Create a new empty file.
	    File newSoundFile = new File(path, aTitular.getAudio() + ".mp3");
	    // Obtain a Uri to the Ringtone file.
	    Uri mUri = Uri.parse("android.resource://" 
	                        + "com.solterio.animales"
	                        + "/"
	                        + aTitular.getAudioInt()); 
	    // Declare a new ContentResolver.
	    ContentResolver mCr = context.getContentResolver();
	    // Declare a new AssetFileDescriptor.
	    AssetFileDescriptor soundFile = null;
	    // Try to open the ringtone file.
	    try{
	        // The android.resource URI built from the package and the resource id lets
	        // ContentResolver open the raw sound read-only.
	        soundFile = mCr.openAssetFileDescriptor(mUri, "r");
	    }catch(FileNotFoundException e) {
	        soundFile = null;
	        Toast.makeText(MainListView.this, "error", Toast.LENGTH_LONG).show();
	    }
	    try{
	        // Copies in 1 KB chunks. read returns the number of bytes filled, and only that many
	        // are written, so a shorter last chunk adds no stray bytes.
	        final int BUFFER_SIZE = 1024;
		    // Declare a buffer.
	        byte[] readData = new byte[BUFFER_SIZE];
		    // Declare a new integer which tells us when the file is done.
		    int i = 0;
		    // Declare a new FileInputStream.
		    FileInputStream fis = soundFile.createInputStream();
		    // Declare a new FileOutputStream.
		    FileOutputStream fos = new FileOutputStream(newSoundFile);
		    // While i is not equal to -1, read and transfer the file.
		    try{
		        while( (i = fis.read(readData)) != -1){
		            fos.write(readData, 0, i);
		        }
		    }finally{
		        // Close both streams and the descriptor, also when the copy fails.
		        fos.close();
		        fis.close();
		        soundFile.close();
		    }
	    }catch (IOException io) {
	        // A file copied only in part is neither registered nor made the default.
	        Toast.makeText(MainListView.this, "Error", Toast.LENGTH_LONG).show();
	        return;
	    }	
		// The row points at the copied file. Its size is read after the copy has finished, so it
		// matches the bytes written.
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "my ringtone");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
		values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
		// Exactly one of the three use flags is true. Index 0 selects ringtone, 1 notification,
		// and any other value alarm.
		if (tmpItem==0){
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
		}else if (tmpItem==1){
			values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
		}else{
			values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
		}
		// IS_MUSIC false keeps the copy apart from the device's music.
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// Insert it into the database
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
		// insert returns the URI of the new MediaStore row, which becomes the default below.
		Uri newUri = this.getContentResolver().insert(uri, values);
		// The RingtoneManager type follows the same index: 0 ringtone, 1 notification, 2 alarm.
		int tmpTipoSonido = RingtoneManager.TYPE_RINGTONE;
		
		if (tmpItem==0){
			tmpTipoSonido=RingtoneManager.TYPE_RINGTONE;
		}else if (tmpItem==1){
			tmpTipoSonido=RingtoneManager.TYPE_NOTIFICATION;
		}else if (tmpItem==2){
			tmpTipoSonido=RingtoneManager.TYPE_ALARM;
		}
		
		// Writes the system's default sound for the chosen type, so the change reaches beyond this
		// app.
		RingtoneManager.setActualDefaultRingtoneUri( context,tmpTipoSonido, newUri);
	}
	   
	   /**
	    * True as soon as any created player reports isPlaying. The check stops at the first match
	    * and does not look at entry flags.
	    */
	   public boolean haySonando(){
		   return 	(mp1 != null && mp1.isPlaying()) ||
					(mp2 != null && mp2.isPlaying()) || 			
					(mp3 != null && mp3.isPlaying()) || 			
					(mp4 != null && mp4.isPlaying()) || 			
					(mp5 != null && mp5.isPlaying()) || 			
					(mp6 != null && mp6.isPlaying()) || 			
					(mp7 != null && mp7.isPlaying()) || 			
					(mp8 != null && mp8.isPlaying()) || 			
					(mp9 != null && mp9.isPlaying()) || 			
					(mp10 != null && mp10.isPlaying()) || 			
					(mp11 != null && mp11.isPlaying()) || 			
					(mp12 != null && mp12.isPlaying()) || 			
					(mp13 != null && mp13.isPlaying()) || 			
					(mp14 != null && mp14.isPlaying()) || 			
					(mp15 != null && mp15.isPlaying()) || 			
					(mp16 != null && mp16.isPlaying()) || 			
					(mp17 != null && mp17.isPlaying()) || 			
					(mp18 != null && mp18.isPlaying()) || 			
					(mp19 != null && mp19.isPlaying()) || 			
					(mp20 != null && mp20.isPlaying()) || 			
					(mp21 != null && mp21.isPlaying()) || 			
					(mp22 != null && mp22.isPlaying()) || 			
					(mp23 != null && mp23.isPlaying()) || 			
					(mp24 != null && mp24.isPlaying()) || 			
					(mp25 != null && mp25.isPlaying()) || 			
					(mp26 != null && mp26.isPlaying()) || 			
					(mp27 != null && mp27.isPlaying()) || 			
					(mp28 != null && mp28.isPlaying()) || 			
					(mp29 != null && mp29.isPlaying()) || 			
					(mp30 != null && mp30.isPlaying()) || 			
					(mp31 != null && mp31.isPlaying()) || 			
					(mp32 != null && mp32.isPlaying()) || 			
					(mp33 != null && mp33.isPlaying()) || 			
					(mp34 != null && mp34.isPlaying()) || 			
					(mp35 != null && mp35.isPlaying()) || 			
					(mp36 != null && mp36.isPlaying()) || 			
					(mp37 != null && mp37.isPlaying()) || 			
					(mp38 != null && mp38.isPlaying()) || 			
					(mp39 != null && mp39.isPlaying()) || 			
					(mp40 != null && mp40.isPlaying());
	   }
	   
	   /**
	    * Counts the players that are actually playing and refuses once 10 or more are. With 9
	    * playing it returns true, so the tenth may start; with 10 it returns false.
	    */
	   public boolean puedoSonar(){
		   int numero=0;
		   boolean tmpBooleano=true;
		   
		   if (mp1 != null && mp1.isPlaying())numero++;
		  if (mp2 != null && mp2.isPlaying())numero++;
		   if (mp3 != null && mp3.isPlaying())numero++;
		   if (mp4 != null && mp4.isPlaying())numero++;
		  if (mp5 != null && mp5.isPlaying())numero++;
		  if (mp6 != null && mp6.isPlaying())numero++;
		  if (mp7 != null && mp7.isPlaying())numero++;
		   if (mp8 != null && mp8.isPlaying())numero++;
		   if (mp9 != null && mp9.isPlaying())numero++;
		  if (mp10 != null && mp10.isPlaying())numero++;
		   if (mp11 != null && mp11.isPlaying())numero++;
		  if (mp12 != null && mp12.isPlaying())numero++;
		   if (mp13 != null && mp13.isPlaying())numero++;
		   if (mp14 != null && mp14.isPlaying())numero++;
		  if (mp15 != null && mp15.isPlaying())numero++;
		  if (mp16 != null && mp16.isPlaying())numero++;
		  if (mp17 != null && mp17.isPlaying())numero++;
		  if (mp18 != null && mp18.isPlaying())numero++;
		  if (mp19 != null && mp19.isPlaying())numero++;
		  if (mp20 != null && mp20.isPlaying())numero++;
		  if (mp21 != null && mp21.isPlaying())numero++;
		  if (mp22 != null && mp22.isPlaying())numero++;
		  if (mp23 != null && mp23.isPlaying())numero++;
		  if (mp24 != null && mp24.isPlaying())numero++;
		  if (mp25 != null && mp25.isPlaying())numero++;
		  if (mp26 != null && mp26.isPlaying())numero++;
		  if (mp27 != null && mp27.isPlaying())numero++;
		  if (mp28 != null && mp28.isPlaying())numero++;
		  if (mp29 != null && mp29.isPlaying())numero++;
		  if (mp30 != null && mp30.isPlaying())numero++;
		  if (mp31 != null && mp31.isPlaying())numero++;
		  if (mp32 != null && mp32.isPlaying())numero++;
		  if (mp33 != null && mp33.isPlaying())numero++;
		  if (mp34 != null && mp34.isPlaying())numero++;
		  if (mp35 != null && mp35.isPlaying())numero++;
		  if (mp36 != null && mp36.isPlaying())numero++;
		  if (mp37 != null && mp37.isPlaying())numero++;
		  if (mp38 != null && mp38.isPlaying())numero++;
		  if (mp39 != null && mp39.isPlaying())numero++;
		  if (mp40 != null && mp40.isPlaying())numero++;
		   
		   if (numero>9)tmpBooleano=false;
		   return tmpBooleano;
	   }
	   
	   private void salvarMezcla(String aNombreMezcla){
		    String tmpGuardar = ""; 
	    	
	   		// Read first so that its size serves as the new mix's index and decides whether the
	   		// "@" prefix is needed.
	   		List<String> mezclas = TitularDao.getMezclas();
	   			
	   		boolean esPrimero = true;
			for (int jCnt=0; jCnt<(datos.size()); jCnt++){
				Titular tmpTitular = datos.get(jCnt);
				// Uses the entry flags, which the save button's haySonando check has already
				// backed with at least one playing player.
				if (tmpTitular.getPlay()){
					if (!esPrimero){
				        tmpGuardar+=";";
					}
			        tmpGuardar+=tmpTitular.getImagen()+ "-" + tmpTitular.getBarraProgreso().toString();
			        esPrimero = false;
				}
			}
			
	        String tmpCabecera="";
	        if (mezclas.size()>0){
				// The "@" is added only when earlier mixes exist, so the first stored mix starts
				// directly with its index 0.
				tmpCabecera = "@";
	   		}
			// A ";" inside the name would shift the fields that recuperarMezcla reads, because it
			// splits on ";" and assumes the entries start at index 2, and an "@" would split the
			// mix in two, so both are written as ",".
			tmpCabecera +=mezclas.size() + ";" + aNombreMezcla.replace(";", ",").replace("@", ",");
			// The header and the pairs share one ";" separator, which matches recuperarMezcla
			// reading the pairs from index 2.
			TitularDao.anadirMezcla(tmpCabecera+";"+tmpGuardar);
	   }


}
