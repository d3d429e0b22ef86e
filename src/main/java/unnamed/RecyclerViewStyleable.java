/*
 * Holds a styleable attribute array for a RecyclerView together with index constants giving each
 * attribute's position in that array.
 */
package unnamed;

public abstract class RecyclerViewStyleable {

  /**
   * Each index constant below addresses one slot of this array, so reordering or inserting entries
   * means renumbering the constants.
   */
  public static final int[] RecyclerView = {
          0x010100c4, 0x010100eb, 0x010100f1, 0x7f040243,
          0x7f040244, 0x7f040245, 0x7f040246, 0x7f040247,
          0x7f040304, 0x7f0404d1, 0x7f040554, 0x7f04056c
  };
  /**
   * The constants are not declared in slot order: orientation is slot 0 and clipToPadding slot 1.
   */
  public static final int RecyclerView_android_clipToPadding = 1;
  public static final int RecyclerView_android_descendantFocusability = 2;
  public static final int RecyclerView_android_orientation = 0;
  public static final int RecyclerView_fastScrollEnabled = 3;
  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
  public static final int RecyclerView_layoutManager = 8;
  public static final int RecyclerView_reverseLayout = 9;
  public static final int RecyclerView_spanCount = 10;
  public static final int RecyclerView_stackFromEnd = 11;
}
