// Stand-in for the colour picker's view ids: the app's real resources.
package c.d.a;

public final class i {
    public static final int image_preview = com.zensanix.borderlightlwp.R.id.image_preview;
}
