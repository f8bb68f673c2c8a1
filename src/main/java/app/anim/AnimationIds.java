/*
 * Holds int resource IDs for transition animations, mostly as matched enter and exit pairs. The
 * class has no methods; callers only read its fields, and every value in it is distinct.
 */
package app.anim;

/**
 * Animation resource IDs.
 */
public final class AnimationIds {

    /**
     * Fields with a constant initializer are compile-time constants, so classes that read them
     * copy the value into their own compiled code; after changing a value here, recompile those
     * classes too.
     */
    public static final int fade_enter               = 2130771984;
    public static final int fade_exit                = 2130771985;
    public static final int slide_left_enter         = 2130771993;
    public static final int slide_left_exit          = 2130771994;
    public static final int diagonal_right_enter     = 2130771982;
    public static final int diagonal_right_exit      = 2130771983;
    /**
     * Blank final with no initializer: it is set once in the static block below, and reading it
     * from another class first runs that block.
     */
    public static final int zoom_enter;
    public static final int zoom_exit;
    public static final int shrink_enter             = 2130771988;
    public static final int shrink_exit              = 2130771989;
    public static final int split_enter              = 2130772000;
    public static final int split_exit               = 2130772001;
    public static final int card_enter               = 2130771980;
    public static final int card_exit                = 2130771981;
    public static final int spin_enter               = 2130771998;
    public static final int spin_exit                = 2130771999;
    public static final int windmill_enter           = 2130772008;
    public static final int windmill_exit            = 2130772009;
    public static final int swipe_left_enter         = 2130772002;
    public static final int swipe_left_exit          = 2130772003;
    public static final int swipe_right_enter        = 2130772004;
    public static final int swipe_right_exit         = 2130772005;

    /**
     * In the _enter/_exit pairs, each exit ID is one above its enter ID, but slide_in_left and
     * slide_out_right are not adjacent.
     */
    public static final int slide_in_left    = 2130771992;
    public static final int slide_out_right  = 2130771995;
    public static final int in_out_enter     = 2130771986;
    public static final int in_out_exit      = 2130771987;
    public static final int slide_up_enter   = 2130771996;
    public static final int slide_up_exit    = 2130771997;
    public static final int slide_down_enter = 2130771990;
    public static final int slide_down_exit  = 2130771991;
    public static final int abc_fade_in      = 2130771968;
    public static final int abc_fade_out     = 2130771969;

    // AppCompat animations
    public static final int abc_slide_in_bottom           = 2130771974;
    public static final int abc_slide_out_bottom          = 2130771976;
    public static final int abc_slide_in_top              = 2130771975;
    public static final int abc_slide_out_top             = 2130771977;
    public static final int abc_grow_fade_in_from_bottom  = 2130771970;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_popup_enter               = 2130771971;
    public static final int abc_popup_exit                = 2130771972;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Each blank final must be assigned exactly once here, or the class does not compile.
        zoom_enter = 2130772010;
        zoom_exit = 2130772011;
    }
}
