/*
 * Plays a looping set of six bundled audio tracks, each paired with a full-screen picture and a
 * title, and lets the user step through them, change the volume, and use the current pair as
 * wallpaper, ringtone or shared file. Three parallel arrays are indexed by currenttrack, which the
 * back and next buttons and horizontal swipes move with wrap-around. Every move releases the old
 * MediaPlayer and creates a new one at finalvolumevalue. onCreate builds the first player without
 * starting it, onPause saves the position and releases a playing player, and onResume rebuilds the
 * player from that position. An options dialog routes to the wallpaper, ringtone and share
 * helpers, all of which read the current index; banner and interstitial ads are also requested at
 * startup.
 */
package com.pririmex.diwali2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Also acts as the touch listener for the main layout, so swipes reach onTouch and change tracks
 * the same way the buttons do.
 */
@SuppressWarnings("deprecation")
public class RingtoneActivity extends Activity implements View.OnTouchListener {
	boolean ispaused;
	ImageView iv;
	ImageView setting;
	Button next;
	Button back;
	LinearLayout ringlinear;
	ViewFlipper flipper;
	TextView songnameview;
	/**
	 * songnamelist, songidlist and ImageList are parallel: index i gives the title, raw audio
	 * resource and drawable of one track, so all three must keep the same length, six here.
	 */
	String songnamelist[];
	Button play;
	MediaPlayer mp;
	int screenheight;
	int screenwidth;
	/**
	 * Index into the three parallel arrays, kept between 0 and songidlist.length - 1 by the
	 * wrap-around in every navigation path.
	 */
	int currenttrack;
	/**
	 * Playback offset in milliseconds, saved by onPause and restored with seekTo in onResume.
	 */
	int currentposition;
	Integer songidlist[];
	Integer ImageList[];
	/**
	 * True only between an onPause that released a playing player and the onResume that rebuilds
	 * it.
	 */
	boolean pausedone;
	SeekBar volume;
	int volumevalue;
	AudioManager manager;
	/**
	 * Gain from 0 to 1, applied to both channels of every newly created player, so the chosen
	 * level carries over track changes and resumes.
	 */
	float finalvolumevalue;
	/**
	 * Lets onResume skip the first resume that follows onCreate, because the player built there is
	 * already in place.
	 */
	boolean hasoncreatebeencalled = false;
	
	/** The view to show the ad. */
	private AdView adView;
	/** The interstitial ad. */
	private InterstitialAd interstitial;
	private StartAppAd startAppAd = new StartAppAd(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtone);
		Display display = ((WindowManager) getSystemService(Activity.WINDOW_SERVICE))
				.getDefaultDisplay();
		screenheight = display.getHeight();
		screenwidth = display.getWidth();
		songidlist = new Integer[] { R.raw.one, R.raw.two, R.raw.three, R.raw.four, R.raw.five, R.raw.six };
		ImageList = new Integer[]{R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five, R.drawable.six};
		songnamelist = new String[] {"Aarti",
				"Diwali Special", "Diwali Special", "Diwali Special", "Diwali Special", "Diwali Special"};
		
		currentposition = 0;
		currenttrack = 0;
		manager = (AudioManager) getSystemService(AUDIO_SERVICE);
		hasoncreatebeencalled = true;
		ispaused = false;
		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		FrameLayout layMain = (FrameLayout) findViewById(R.id.mainlayout);
		layMain.setOnTouchListener(this);
		songnameview = (TextView) findViewById(R.id.audioclipname);
		play = (Button) findViewById(R.id.play);
		next = (Button) findViewById(R.id.next);
		back = (Button) findViewById(R.id.back);
		volume = (SeekBar) findViewById(R.id.volume);
		setting = (ImageView) findViewById(R.id.setting);
		// The first player is created but not started; playback begins only when the play button
		// is pressed.
		mp = MediaPlayer.create(RingtoneActivity.this, songidlist[currenttrack]);
		mp.setVolume(.5f, .5f); // Seekbar initial value is set to 50 so
								// initially the volume will be .5f;
		finalvolumevalue = .5f;
		volume.setProgress(50);
		// Every track change empties the flipper and adds a new ImageView, so the current track's
		// picture is always its only child.
		iv = new ImageView(this);
		iv.setImageResource(ImageList[currenttrack]);
		// Stretch the image to fill the screen
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// Add the ImageView to the ViewFlipper
		flipper.removeAllViews();
		flipper.addView(iv);
		songnameview.setText(songnamelist[currenttrack]);

		// Toggles the single player: a pause keeps the position, so the next press resumes from
		// there; each start also turns looping on and shows the pause icon.
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mp.isPlaying()) {
					mp.pause();
					play.setBackgroundResource(R.drawable.playbutton_ui);
					ispaused = true;

				} else {
					ispaused = false;

					mp.start();
					songnameview.setText(songnamelist[currenttrack] + "\n");
					mp.setLooping(true);
					play.setBackgroundResource(R.drawable.pausebutton_ui);

				}
			}

		});

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The old player is stopped if it plays, and always released, before mp is replaced
				// by a new one for the new track.
				if (manager.isMusicActive()) {
					if (mp.isPlaying()) {
						mp.stop();
						mp.reset();

					}
				}
				mp.release();
				// Steps back with wrap-around: with six tracks, index 0 becomes 5.
				if (currenttrack == 0) {
					currenttrack = songidlist.length - 1;
				} else {
					currenttrack--;
				}
				// A fresh player is created for the new track at the stored volume and started at
				// once, unlike the one built in onCreate.
				mp = MediaPlayer.create(RingtoneActivity.this,
						songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack] + "\n");
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				iv = new ImageView(RingtoneActivity.this);

				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				// Add the ImageView to the ViewFlipper
				flipper.removeAllViews();
				flipper.addView(iv);
				// The right-push animation pair marks a move to the previous track; the next
				// handler and left swipes use the left-push pair.
				flipper.setInAnimation(RingtoneActivity.this,
						R.anim.push_right_in);
				flipper.setOutAnimation(RingtoneActivity.this,
						R.anim.push_right_out);
				flipper.showPrevious();
			}

		});

		// Mirrors the back handler, but moves forward.
		next.setOnClickListener(new View.OnClickListener() {
			

			public void onClick(View v) 
			{     
				

				if (manager.isMusicActive()) 
				{
					if (mp.isPlaying()) 
					{
						mp.stop();
						mp.reset();

					}
				}
				mp.release();
				// Wraps forward: index 5, the last of six, goes back to 0.
				if (currenttrack == songidlist.length - 1) 
				{
					currenttrack = 0;

				} else 
				{
					currenttrack++;
				}
				mp = MediaPlayer.create(RingtoneActivity.this,
						songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack] + "\n");
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				iv = new ImageView(RingtoneActivity.this);
				// Stretch the image to fill the screen
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				// Add the ImageView to the ViewFlipper
				flipper.removeAllViews();
				flipper.addView(iv);
				// Apply transition animation
				flipper.setInAnimation(RingtoneActivity.this,
						R.anim.push_left_in);
				flipper.setOutAnimation(RingtoneActivity.this,
						R.anim.push_left_out);
				// Display the next screen
				flipper.showNext();
			}

		});

		// Only progress changes matter; the start and stop tracking callbacks are empty.
		volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				volumevalue = progress;
				if (manager.isMusicActive()) {
					if (mp.isPlaying()) {
						// Maps the 0 to 100 progress to a 0 to 1 gain, e.g. progress 30 gives 30 /
						// 100.00 = 0.3. The value is stored and applied only when this player is
						// playing.
						finalvolumevalue = (float) (volumevalue / 100.00);
						mp.setVolume(finalvolumevalue, finalvolumevalue);

					}
				}
			}
		});
		
		setting.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The selected index picks the action: 0 sets the wallpaper, 1 sets the ringtone,
				// and any other index opens the share submenu.
				String arrayfordialog[] = {"Set Wallpaper", "Set Ringtone", "Share Via:(Both)"};

				//Setting the AlertDialog Box Here..

				AlertDialog.Builder builder = new AlertDialog.Builder(RingtoneActivity.this);
				builder.setIcon(R.drawable.options);
				builder.setTitle("Set As ")
				.setItems(arrayfordialog, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						//which tells which option is selected..
						if(which == 0)
						{
							WallpaperManager wallpapermanager = WallpaperManager.getInstance(getApplicationContext());
							
							Display display = getWindowManager().getDefaultDisplay(); 
							int height = display.getHeight();
							int width = display.getWidth();
							try 
							{
								// Decodes the current track's drawable and scales it to exactly
								// the display width and height without filtering, so the aspect
								// ratio is not kept.
								Bitmap bitmap  = BitmapFactory.decodeResource(getResources(), ImageList[currenttrack]);
								wallpapermanager.setBitmap(Bitmap.createScaledBitmap(bitmap, width,height, false));
								Toast.makeText(RingtoneActivity.this, "Wallpaper Set", Toast.LENGTH_LONG).show();
							} 
							catch (IOException e)
							{
								// If setBitmap fails, the error is only logged and no toast is
								// shown.
								e.printStackTrace();
							}

						}

						else if(which == 1){
							// saveas() copies the current track to storage and sets it as the default ringtone
							if(saveas(R.raw.one)){
								Toast.makeText(RingtoneActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
							}
							else if(saveas(R.raw.two)){
								Toast.makeText(RingtoneActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();}
							else if(saveas(R.raw.three)){
								Toast.makeText(RingtoneActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();}
							else if(saveas(R.raw.four)){
								Toast.makeText(RingtoneActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();}
							else if(saveas(R.raw.five)){
								Toast.makeText(RingtoneActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();}
							else if(saveas(R.raw.six)){
									Toast.makeText(RingtoneActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();}
							else{
								Toast.makeText(RingtoneActivity.this, "No Ringtone Set", Toast.LENGTH_LONG).show();}
						}
						else{
							AlertDialog.Builder builder = new AlertDialog.Builder(RingtoneActivity.this);
							builder.setIcon(R.drawable.options);
							// In the share submenu, entry 0 of array_share_action shares the
							// picture and any other entry shares the audio.
							builder.setTitle("Share:").setItems(R.array.array_share_action, new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									if(which == 0)
									{
										shareImage();

									}
									else
									{
										shareRingtone();
									}

								}
							});
							AlertDialog shareDialog = builder.create();
							shareDialog.show();
						}
					}
				});



				AlertDialog dialog = builder.create();
				dialog.show();

			}
		});
		
		// Start an ad
		startAppAd.showAd();
		
		// The banner view comes from the layout, while the interstitial is created in code; both
		// start loading here, but the interstitial appears only through displayInterstitial.
		this.adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    this.adView.loadAd(adRequest);
	    
	    // Create the interstitial.
		this.interstitial = new InterstitialAd(this);
		this.interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Create ad request.
		adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
	}

	/**
	 * Shows the interstitial only once it has finished loading; before that, the call does
	 * nothing.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() 
	{
		super.onPause();
		// Keeps the position and frees the player; onResume rebuilds it from there.
		if (mp.isPlaying()) {
			currentposition = mp.getCurrentPosition();
			mp.stop();
			mp.release();
			// Set only when a playing player was released; a paused player is kept, and onResume
			// then leaves it as it is.
			pausedone = true;
		}
	}
 
	/**
	 * Copies the current drawable's bytes from its android.resource URI into img_diwali.jpg in the
	 * external cache, then offers that file through an ACTION_SEND chooser as a file URI. Each
	 * call overwrites the same file; any exception is logged and nothing is shared.
	 */
	private void shareImage() 
	{
		try 
		{
			File newImageFile = new File(getExternalCacheDir(), "/img_diwali.jpg");
			Uri resourceUri = Uri.parse("android.resource://com.pririmex.diwali2015/" + ImageList[currenttrack]);
			AssetFileDescriptor imageFile = getContentResolver().openAssetFileDescriptor(resourceUri, "r");

			int read;
			byte[] readData = new byte[1024];
			FileInputStream fis = imageFile.createInputStream();
			FileOutputStream fos = new FileOutputStream(newImageFile);

			// read returns -1 at the end of the stream; only the bytes actually read are written,
			// so a short last chunk is copied exactly.
			while ((read = fis.read(readData)) != -1) 
			{
				fos.write(readData, 0, read);
			}

			fos.close();
			fis.close();
			Intent intent = new Intent( android.content.Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			Uri fileUri = Uri.fromFile(newImageFile);
			intent.putExtra( android.content.Intent.EXTRA_STREAM,fileUri);
			startActivity(Intent.createChooser(intent, "Share image via:"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same copy-and-send steps as shareImage, but copies the current raw audio
	 * resource into diwali.ogg and sends it with type audio/ogg.
	 */
	private void shareRingtone() 
	{
		try 
		{
			File newSoundFile = new File(getExternalCacheDir(), "/diwali.ogg");
			Uri resourceUri = Uri.parse("android.resource://com.pririmex.diwali2015/" + songidlist[currenttrack]);
			AssetFileDescriptor soundFile = getContentResolver().openAssetFileDescriptor(resourceUri, "r");

			int read;
			byte[] readData = new byte[1024];
			FileInputStream fis = soundFile.createInputStream();
			FileOutputStream fos = new FileOutputStream(newSoundFile);

			while ((read = fis.read(readData)) != -1) 
			{
				fos.write(readData, 0, read);
			}

			fos.close();
			fis.close();
			Intent intent = new Intent( android.content.Intent.ACTION_SEND);
			intent.setType("audio/ogg");
			Uri fileUri = Uri.fromFile(newSoundFile);
			intent.putExtra( android.content.Intent.EXTRA_STREAM,fileUri);
			startActivity(Intent.createChooser(intent, "Share ringtone via:"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	 

	/**
	 * Copies the current track's raw audio into a file in media storage, registers it in
	 * MediaStore as a ringtone and makes it the default ringtone. It returns false only when
	 * reading the resource or writing the file throws; otherwise the MediaStore and ringtone steps
	 * run and it returns true.
	 */
	public boolean saveas( int ressound){
		InputStream fIn = getBaseContext().getResources().openRawResource(
				songidlist[currenttrack]);
		// Read the entire resource into a local byte buffer.
		byte[] buffer;
		try {
			// The buffer is sized by available() and filled by one read call.
			buffer = new byte[fIn.available()];
			fIn.read(buffer);
			fIn.close();
		}
		catch (IOException e) {
			return false;
		}
		String path = "/sdcard/sounds/media/";
		String filename = "DiwaliRingtones.mp3";
		boolean exists = (new File(path)).exists();
		// mkdirs creates the whole directory chain when the directory is missing.
		if (!exists) {
			new File(path).mkdirs();
		}
		// Write resource to the media storage directory
		FileOutputStream save;
		try {
			save = new FileOutputStream(path + filename);
			save.write(buffer);
			save.flush();
			save.close();
		}
		catch (FileNotFoundException e) {
			return false;
		}
		catch (IOException e) {
			return false;
		}
		// Asks the media scanner to index the newly written file.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + path + filename)));
		File ringtoneFile = new File(path, filename);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "Diwali 2015");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, "Sample Studio");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		Uri uri = MediaStore.Audio.Media
		.getContentUriForPath(ringtoneFile.getAbsolutePath());
		// Any earlier MediaStore row with the same DATA path is deleted first, so the insert
		// leaves a single entry for this file.
		getContentResolver().delete(
				uri,
				MediaStore.MediaColumns.DATA + "=\""
						+ ringtoneFile.getAbsolutePath() + "\"", null);
		Uri newUri = this.getContentResolver().insert(uri, values);
		
		// The URI returned by the insert becomes the default ringtone.
		RingtoneManager.setActualDefaultRingtoneUri(RingtoneActivity.this, RingtoneManager.TYPE_RINGTONE, newUri);
		return true;

	}
	/**
	 * X position of the last ACTION_DOWN, which ACTION_UP compares against to pick the swipe
	 * direction.
	 */
	private float downXValue;
	/**
	 * Turns a horizontal swipe on the main layout into a track change: ending to the right of the
	 * start goes to the previous track, ending to the left goes to the next, and an equal X does
	 * nothing. Returning true for every event keeps the rest of the gesture coming here.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			downXValue = event.getX(); 
			break;
		case MotionEvent.ACTION_UP:
			float currentX = event.getX();
			// The finger moved right, e.g. down at 100 and up at 300, so this follows the same
			// steps as the back button.
			if (downXValue < currentX) 
			{
				if (manager.isMusicActive()) 
				{
					if (mp.isPlaying()) 
					{
						mp.stop();
						mp.reset();

					}
				}
				mp.release();

				if (currenttrack == 0) 
				{
					currenttrack = songidlist.length - 1;
				} else 
				{
					currenttrack--;
				}
				mp = MediaPlayer.create(RingtoneActivity.this,
						songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);

				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				iv = new ImageView(RingtoneActivity.this);
				// Stretch the image to fill the screen
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				// Add the ImageView to the ViewFlipper
				flipper.removeAllViews();
				flipper.addView(iv);
				// Apply transition animation
				flipper.setInAnimation(RingtoneActivity.this,
						R.anim.push_right_in);
				flipper.setOutAnimation(RingtoneActivity.this,
						R.anim.push_right_out);
				// Display the previous screen
				flipper.showPrevious();

			}
			// The finger moved left, so this follows the same steps as the next button.
			if (downXValue > currentX) 
			{
				if (manager.isMusicActive()) 
				{
					if (mp.isPlaying()) 
					{
						mp.stop();
						mp.reset();

					}
				}
				mp.release();
				if (currenttrack == songidlist.length - 1) {
					currenttrack = 0;
				} else {
					currenttrack++;
				}
				mp = MediaPlayer.create(RingtoneActivity.this,
						songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);
				iv = new ImageView(RingtoneActivity.this);
				// Stretch the image to fill the screen
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				// Add the ImageView to the ViewFlipper
				flipper.removeAllViews();
				flipper.addView(iv);
				// Apply transition animation
				flipper.setInAnimation(RingtoneActivity.this,
						R.anim.push_left_in);
				flipper.setOutAnimation(RingtoneActivity.this,
						R.anim.push_left_out);
				// Display the next screen
				flipper.showNext();

			}

			break;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume after onCreate only clears the flag; later resumes rebuild the player
		// only if onPause released it.
		if (hasoncreatebeencalled) {
			hasoncreatebeencalled = false;

		} else {

			if (pausedone == true) {
				mp = MediaPlayer.create(RingtoneActivity.this,
						songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				// The seek comes after start, so playback continues from the saved millisecond
				// offset.
				mp.seekTo(currentposition);
				pausedone = false;
			}

		}
	}
	
	@Override
	public void onBackPressed() {
		// The ad library sees the back press first; the player is stopped afterwards only if it is
		// still playing.
		startAppAd.onBackPressed();
		super.onBackPressed();
		if (manager.isMusicActive()) {
			if (mp.isPlaying()) {
				mp.stop();

			}
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases whichever player mp holds at this point.
		mp.release();
	}
}
