// Stand-in for the host: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which the
// SDK 35 runtime lacks; without it WallpaperManager can't load.
package android.app.wallpaper;

/**
 * Needs no members; only the class name has to resolve.
 */
public final class WallpaperDescription {
}
