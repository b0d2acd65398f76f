// Stand-in for androidx.core's R class, which an Android build generates from the AAR's R.txt and the merged
// resources (the AAR's classes.jar has none): the view-tag and action ids that ViewCompat and WindowInsetsCompat
// use. The insets-animation tag is the app's own id, as in a merged build; the others are distinct app-range ids.
package androidx.core;

public final class R {
    public static final class id {
        public static final int tag_window_insets_animation_callback =
                gallery.artcanvas.app.R.id.tag_window_insets_animation_callback;
        public static final int tag_accessibility_actions = 0x7f0e0000;
        public static final int tag_accessibility_heading = 0x7f0e0001;
        public static final int tag_accessibility_pane_title = 0x7f0e0002;
        public static final int tag_on_apply_window_listener = 0x7f0e0003;
        public static final int tag_on_receive_content_listener = 0x7f0e0004;
        public static final int tag_on_receive_content_mime_types = 0x7f0e0005;
        public static final int tag_screen_reader_focusable = 0x7f0e0006;
        public static final int tag_state_description = 0x7f0e0007;
        public static final int tag_unhandled_key_event_manager = 0x7f0e0008;
        public static final int tag_unhandled_key_listeners = 0x7f0e0009;
        public static final int accessibility_custom_action_0 = 0x7f0e0010;
        public static final int accessibility_custom_action_1 = 0x7f0e0011;
        public static final int accessibility_custom_action_2 = 0x7f0e0012;
        public static final int accessibility_custom_action_3 = 0x7f0e0013;
        public static final int accessibility_custom_action_4 = 0x7f0e0014;
        public static final int accessibility_custom_action_5 = 0x7f0e0015;
        public static final int accessibility_custom_action_6 = 0x7f0e0016;
        public static final int accessibility_custom_action_7 = 0x7f0e0017;
        public static final int accessibility_custom_action_8 = 0x7f0e0018;
        public static final int accessibility_custom_action_9 = 0x7f0e0019;
        public static final int accessibility_custom_action_10 = 0x7f0e001a;
        public static final int accessibility_custom_action_11 = 0x7f0e001b;
        public static final int accessibility_custom_action_12 = 0x7f0e001c;
        public static final int accessibility_custom_action_13 = 0x7f0e001d;
        public static final int accessibility_custom_action_14 = 0x7f0e001e;
        public static final int accessibility_custom_action_15 = 0x7f0e001f;
        public static final int accessibility_custom_action_16 = 0x7f0e0020;
        public static final int accessibility_custom_action_17 = 0x7f0e0021;
        public static final int accessibility_custom_action_18 = 0x7f0e0022;
        public static final int accessibility_custom_action_19 = 0x7f0e0023;
        public static final int accessibility_custom_action_20 = 0x7f0e0024;
        public static final int accessibility_custom_action_21 = 0x7f0e0025;
        public static final int accessibility_custom_action_22 = 0x7f0e0026;
        public static final int accessibility_custom_action_23 = 0x7f0e0027;
        public static final int accessibility_custom_action_24 = 0x7f0e0028;
        public static final int accessibility_custom_action_25 = 0x7f0e0029;
        public static final int accessibility_custom_action_26 = 0x7f0e002a;
        public static final int accessibility_custom_action_27 = 0x7f0e002b;
        public static final int accessibility_custom_action_28 = 0x7f0e002c;
        public static final int accessibility_custom_action_29 = 0x7f0e002d;
        public static final int accessibility_custom_action_30 = 0x7f0e002e;
        public static final int accessibility_custom_action_31 = 0x7f0e002f;
    }
}
