/*
 * Holds seven fixed int arrays and five small mode and flag constants. The static initializer
 * fills the arrays once, when the class is first loaded. The array references are final, but their
 * elements can still be changed at run time by any caller.
 */
package com.garmevan.fitt.workout;

public final class ResourceIds {
    public static final int[] ATTRS_TITLE;
    public static final int[] ATTRS_PADDING;
    public static final int[] ATTRS_ICON;
    public static final int[] ATTRS_TEXT;
    public static final int[] ATTRS_LAYOUT;
    public static final int[] ATTRS_STYLE;
    public static final int[] ATTRS_CHECK;

    static {
        ATTRS_TITLE = new int[]{16843173,
                16843551, 2130903082
        };

        ATTRS_LAYOUT = new int[]{
                2130903289, 2130903290, 2130903291,
                2130903292, 2130903293, 2130903294,
                2130903295};

        ATTRS_STYLE = new int[]{
                16844082, 16844083, 16844095,
                16844143, 16844144,
                2130903287, 2130903296,
                2130903297, 2130903298,
                2130903622
        };

        ATTRS_PADDING = new int[]{
                16842755, 16842960, 16842961
        };

        // Holds the same two values as the first and last entries of ATTRS_PADDING.
        ATTRS_ICON = new int[]{
                16842755, 16842961
        };

        ATTRS_TEXT = new int[]{
                16843165, 16843166, 16843169,
                16843170, 16843171,
                16843172, 16843265,
                16843275, 16844048,
                16844049, 16844050,
                16844051
        };

        ATTRS_CHECK = new int[]{
                16843173, 16844052
        };
    }

    /**
     * MODE_DEFAULT and FLAG_OFF are both 0, and MODE_ALT and FLAG_ON are both 1, so a value alone
     * does not show which group it came from.
     */
    public static final int MODE_ALT = 1;

    public static final int MODE_DEFAULT = 0;

    public static final int FLAG_OFF = 0;

    public static final int FLAG_ON = 1;

    public static final int MODE_THIRD = 2;
}
