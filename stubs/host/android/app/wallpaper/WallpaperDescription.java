// Host stand-in for tests only: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36
// class, which android-all for SDK 35 lacks. An empty class lets the real setBitmap run.
package android.app.wallpaper;

public class WallpaperDescription {
}
