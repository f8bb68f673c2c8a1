package android.app.wallpaper;

/**
 * Test-host shim: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its method
 * signatures, and the SDK 35 android-all jar lacks it, so WallpaperManager could not load without it.
 */
public final class WallpaperDescription {
}
