// Stand-in for the colour picker's dimension ids: the app's real resources.
package c.d.a;

public final class h {
    public static final int default_slider_height = com.zensanix.borderlightlwp.R.dimen.default_slider_height;
}
