/*
 * Robolectric tests drive RingtoneActivity through its buttons, swipes, volume bar, settings
 * dialogs, back key and pause/resume, then check the shadowed MediaPlayer, the flipper's image,
 * the stored volume, the ad stubs, the wallpaper, media store rows and sent intents. start() gives
 * every media source a 60,000 ms duration with no preparation delay, then takes the activity
 * through create to resume before each test. removeRingtone() deletes the ringtone path afterwards
 * so no test sees another's file. The private helpers bundle the checks the tests share: track
 * index with its sound and image, release of a replaced player, looping playback at a volume,
 * slide direction and settings-menu choices.
 */
package com.pririmex.diwali2015;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import mediastore.MediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {
	/**
	 * Fixed path where Set Ringtone is expected to write the current track; the tests compare its
	 * bytes, the scan broadcast and the media store row against it.
	 */
	private static final File RINGTONE = new File("/sdcard/sounds/media/DiwaliRingtones.mp3");
	private ActivityController<RingtoneActivity> controller;
	private RingtoneActivity activity;

	@Before
	public void start() {
		// The host's setup: a phone decodes the media and reports whether music is playing.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(RingtoneActivity.class).setup();
		activity = controller.get();
		// Set only after setup(), so the activity's creation and first resume ran before music was
		// reported active.
		shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
	}

	@After
	public void removeRingtone() {
		// Also removes the empty directory that setRingtoneWhenFileCannotBeWritten creates at this
		// path; left in place, it would make the next ringtone write fail.
		RINGTONE.delete();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Checks the index, the raw resource the player was built from and the image; only the
	 * flipper's first child is read, so the current image must sit there.
	 */
	private void assertTrack(int track, int raw, int image) {
		assertEquals(track, activity.currenttrack);
		assertEquals(raw, shadowOf(activity.mp).getSourceResId());
		ImageView shown = (ImageView) activity.flipper.getChildAt(0);
		assertEquals(image, shadowOf(shown.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Captures the player before the change and requires it to reach END, the state a shadowed
	 * player enters on release().
	 */
	private void assertReleasesOld(Runnable change) {
		MediaPlayer old = activity.mp;
		change.run();
		assertEquals(State.END, shadowOf(old).getState());
	}

	/**
	 * Starts playback first so the navigation under test replaces a playing player.
	 */
	private void clickWhilePlaying(int id) {
		click(R.id.play);
		assertReleasesOld(() -> click(id));
	}

	/**
	 * Only the left channel is read; the right channel's volume is not checked.
	 */
	private void assertPlaysLooping(float volume) {
		assertTrue(activity.mp.isPlaying());
		assertTrue(activity.mp.isLooping());
		assertEquals(volume, shadowOf(activity.mp).getLeftVolume(), 0.001f);
	}

	/**
	 * Reads TranslateAnimation's private mFromXValue, so the in-animation must be a
	 * TranslateAnimation; the tests expect 1 after next and -1 after back.
	 */
	private void assertSlidesIn(float fromXPercent) {
		assertEquals(fromXPercent, (float) ReflectionHelpers.getField(activity.flipper.getInAnimation(), "mFromXValue"), 0.001f);
	}

	/**
	 * A down at fromX and an up at toX 10 ms later, both at y 200; for example 200 to 50 moves
	 * left and must give next, 50 to 200 must give back.
	 */
	private void swipe(float fromX, float toX) {
		activity.findViewById(R.id.mainlayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		activity.findViewById(R.id.mainlayout).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	/**
	 * Item 0 is Set Wallpaper, 1 is Set Ringtone and 2 opens the share choices, as the tests below
	 * use them.
	 */
	private void chooseSetting(int item) {
		click(R.id.setting);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * Reads the private field named interstitial, so renaming that field breaks these tests.
	 */
	private InterstitialAd interstitial() {
		return ReflectionHelpers.getField(activity, "interstitial");
	}

	/**
	 * try-with-resources closes the stream even when reading fails.
	 */
	private byte[] resource(int id) throws Exception {
		try (InputStream in = activity.getResources().openRawResource(id)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void startShowsTrackZeroAndLoadsAds() {
		assertTrack(0, R.raw.one, R.drawable.one);
		assertEquals("Aarti", activity.songnameview.getText().toString());
		assertEquals(50, activity.volume.getProgress());
		// A bar at 50 gives 0.5, the progress divided by 100; the volume test shows 75 giving
		// 0.75.
		assertEquals(0.5f, shadowOf(activity.mp).getLeftVolume(), 0.001f);
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		// True because the stub's loadAd marks the ad loaded; the activity must have called it
		// during setup.
		assertTrue(interstitial().isLoaded());
	}

	@Test
	public void playThenPause() {
		click(R.id.play);
		assertPlaysLooping(0.5f);
		assertEquals(R.drawable.pausebutton_ui, shadowOf(activity.play.getBackground()).getCreatedFromResId());
		click(R.id.play);
		assertFalse(activity.mp.isPlaying());
		assertEquals(R.drawable.playbutton_ui, shadowOf(activity.play.getBackground()).getCreatedFromResId());
	}

	@Test
	public void nextStopsOldPlayerAndPlaysNextTrack() {
		clickWhilePlaying(R.id.next);
		assertTrack(1, R.raw.two, R.drawable.two);
		assertPlaysLooping(0.5f);
		assertEquals("Diwali Special\n", activity.songnameview.getText().toString());
		assertEquals(R.drawable.pausebutton_ui, shadowOf(activity.play.getBackground()).getCreatedFromResId());
		assertSlidesIn(1f);
		// Pausing first shows that next releases the old player even when nothing is playing.
		click(R.id.play);
		assertReleasesOld(() -> click(R.id.next));
		assertTrack(2, R.raw.three, R.drawable.three);
	}

	@Test
	public void backWrapsFromFirstToLastAndNextWrapsBack() {
		clickWhilePlaying(R.id.back);
		// Back from index 0 wraps to 5, the last of six tracks, raw six with drawable six.
		assertTrack(5, R.raw.six, R.drawable.six);
		assertPlaysLooping(0.5f);
		assertSlidesIn(-1f);
		click(R.id.next);
		assertTrack(0, R.raw.one, R.drawable.one);
		// After a navigation the name ends in a newline, unlike the text shown at start.
		assertEquals("Aarti\n", activity.songnameview.getText().toString());
		click(R.id.play);
		assertReleasesOld(() -> click(R.id.back));
		assertTrack(5, R.raw.six, R.drawable.six);
	}

	@Test
	public void swipeLeftGoesNextRightGoesBackSameXStays() {
		// Nothing is playing before this swipe, yet the new track is required to play.
		assertReleasesOld(() -> swipe(200, 50));
		assertTrack(1, R.raw.two, R.drawable.two);
		assertPlaysLooping(0.5f);
		click(R.id.play);
		assertReleasesOld(() -> swipe(50, 200));
		assertTrack(0, R.raw.one, R.drawable.one);
		MediaPlayer player = activity.mp;
		// Equal start and end x must change nothing: the same player object stays.
		swipe(100, 100);
		assertSame(player, activity.mp);
		assertTrack(0, R.raw.one, R.drawable.one);
	}

	@Test
	public void volumeFollowsBarWhilePlayingAndCarriesToNextTrack() {
		click(R.id.play);
		activity.volume.setProgress(75);
		assertEquals(0.75f, shadowOf(activity.mp).getLeftVolume(), 0.001f);
		click(R.id.next);
		// The 0.75 set while playing is applied to the next track's new player.
		assertPlaysLooping(0.75f);
	}

	@Test
	public void volumeWhileNothingPlaysKeepsStoredLevel() {
		activity.volume.setProgress(20);
		// Moving the bar while nothing plays leaves both the stored level and the player at 0.5.
		assertEquals(0.5f, activity.finalvolumevalue, 0.001f);
		assertEquals(0.5f, shadowOf(activity.mp).getLeftVolume(), 0.001f);
	}

	@Test
	public void setWallpaperUsesImageScaledToDisplay() {
		chooseSetting(0);
		WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
		Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
		DisplayMetrics display = activity.getResources().getDisplayMetrics();
		// The wallpaper bitmap must match the display size exactly, not the image's own size.
		assertEquals(display.widthPixels, wallpaper.getWidth());
		assertEquals(display.heightPixels, wallpaper.getHeight());
		assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setRingtoneTwiceKeepsOneDefaultRow() throws Exception {
		// Registers the SQLite-backed stub under the media authority before any ringtone is set.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		// Moves to track 1 so the written file must hold raw two.
		click(R.id.next);
		chooseSetting(1);
		// Setting twice must leave exactly one row for the path, checked below.
		chooseSetting(1);
		assertEquals("Ringtone Set", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(resource(R.raw.two), Files.readAllBytes(RINGTONE.toPath()));
		// Index 0 is the first broadcast the application sent, the media scan.
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(RINGTONE), scan.getData());
		// Picks the audio content URI for the path, the same collection the activity's row is
		// queried from.
		Uri media = MediaStore.Audio.Media.getContentUriForPath(RINGTONE.getPath());
		try (Cursor rows = activity.getContentResolver().query(media, new String[] {"_id"},
				MediaStore.MediaColumns.DATA + " = ?", new String[] {RINGTONE.getPath()}, null)) {
			assertEquals(1, rows.getCount());
			rows.moveToFirst();
			// The system ringtone setting must be the content URI of that single row.
			assertEquals(ContentUris.withAppendedId(media, rows.getLong(0)).toString(),
					Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
		}
	}

	@Test
	public void setRingtoneWhenFileCannotBeWritten() {
		// A directory at the file's path makes the write fail, which must show the failure toast.
		RINGTONE.mkdirs();
		chooseSetting(1);
		assertEquals("No Ringtone Set", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Opens the share choices, picks item, and expects a chooser wrapping ACTION_SEND whose stream
	 * is a file in the external cache.
	 */
	private void assertShares(int item, String title, String type, String name, int copied) throws Exception {
		chooseSetting(2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(type, send.getType());
		File copy = new File(activity.getExternalCacheDir(), name);
		assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Byte equality means the share copies the resource file as it is rather than re-encoding
		// it.
		assertArrayEquals(resource(copied), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void shareImageCopiesCurrentImage() throws Exception {
		assertShares(0, "Share image via:", "image/jpeg", "img_diwali.jpg", R.drawable.one);
	}

	@Test
	public void shareRingtoneCopiesCurrentTrack() throws Exception {
		assertShares(1, "Share ringtone via:", "audio/ogg", "diwali.ogg", R.raw.one);
	}

	@Test
	public void pauseReleasesAndResumeContinuesFromPosition() {
		click(R.id.next);
		activity.mp.seekTo(4000);
		// Idling the main looper runs the work posted so far, so the seek is in effect before the
		// pause.
		shadowOf(Looper.getMainLooper()).idle();
		// Pausing must release the player, not merely pause it.
		assertReleasesOld(() -> controller.pause());
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrack(1, R.raw.two, R.drawable.two);
		assertPlaysLooping(0.5f);
		// Resume must rebuild track 1 and continue from the 4000 ms saved before the release.
		assertEquals(4000, activity.mp.getCurrentPosition());
	}

	@Test
	public void pauseAndResumeWhileNothingPlaysStartsNothing() {
		MediaPlayer player = activity.mp;
		controller.pause().resume();
		// With nothing playing, pause and resume keep the same player and start nothing.
		assertSame(player, activity.mp);
		assertFalse(activity.mp.isPlaying());
	}

	@Test
	public void backKeyFinishesAndStopsMusic() {
		click(R.id.play);
		// A full press, down then up, is sent as the framework delivers one.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertFalse(activity.mp.isPlaying());
	}

	@Test
	public void interstitialShowsOnceLoadedThenNothing() {
		activity.displayInterstitial();
		// The stub's show() consumes the loaded ad; the second call finds none and leaves it
		// unloaded.
		assertFalse(interstitial().isLoaded());
		activity.displayInterstitial();
		assertFalse(interstitial().isLoaded());
	}
}
