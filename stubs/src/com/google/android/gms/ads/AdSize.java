// Stand-in for the ads service's banner size: a width and height in dp (-1 full width, -2 auto height).
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize e = new AdSize(320, 50);
    public static final AdSize g = new AdSize(468, 60);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
