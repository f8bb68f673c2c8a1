// Stand-in for the colour picker's layout ids: the app's real resources.
package c.d.a;

public final class j {
    public static final int picker_edit = com.zensanix.borderlightlwp.R.layout.picker_edit;
    public static final int color_preview = com.zensanix.borderlightlwp.R.layout.color_preview;
    public static final int color_selector = com.zensanix.borderlightlwp.R.layout.color_selector;
}
