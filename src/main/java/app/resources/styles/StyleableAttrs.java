/*
 * Groups int constants into small sets (MODE, SIDE, ALIGN) and holds int arrays of attribute ids.
 * Each set restarts at 0, so a bare value such as 1 could be MODE_ONE, SIDE_RIGHT or ALIGN_CENTER.
 */
package app.resources.styles;

public final class StyleableAttrs {

  public static final int MODE_FIVE = 0x00000005;

  public static final int MODE_FOUR = 0x00000004;

  public static final int MODE_NONE = 0x00000000;

  public static final int MODE_ONE = 0x00000001;

  public static final int MODE_THREE = 0x00000003;

  public static final int MODE_TWO = 0x00000002;

  public static final int SIDE_LEFT = 0x00000000;

  public static final int SIDE_RIGHT = 0x00000001;

  public static final int ALIGN_START = 0x00000000;

  public static final int ALIGN_CENTER = 0x00000001;

  public static final int ALIGN_END = 0x00000002;

  public static final int ALIGN_FILL = 0x00000003;

  /**
   * COMPAT_FRAME_ATTRS repeats these six values in the same order; editing one array leaves the
   * other unchanged.
   */
  public static final int[] FRAME_ATTRS = {
    0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
  };

  public static final int[] TEXT_ATTRS = {
  		0x010100d0,
  		0x01010199,
  };

  /**
   * The first value here also appears second in TEXT_ATTRS and alone in ITEM_ATTRS.
   */
  public static final int[] GRAVITY_ATTRS = {
    0x01010199, 0x01010449, 0x0101044a, 0x0101044b
  };

  public static final int[] CARD_ATTRS = {
    0x010101a5, 0x0101031f, 0x01010647, 0x7f040032, 0x7f040286
  };

  public static final int[] PADDING_ATTRS = {
    0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225
  };

  public static final int[] LAYOUT_ATTRS = {
    0x01010532,
    0x01010533,
    0x0101053f,
    0x0101056f,
    0x01010570,
    0x7f04021d,
    0x7f040226,
    0x7f040227,
    0x7f040228,
    0x7f0404e1
  };

  public static final int[] ICON_ATTRS = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};

  /**
   * Starts with the same value as CARD_ATTRS.
   */
  public static final int[] SPACING_ATTRS = {0x010101a5, 0x01010514};

  public static final int[] COMPAT_FRAME_ATTRS = {0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};

  public static final int[] ITEM_ATTRS = {0x01010199};
}
