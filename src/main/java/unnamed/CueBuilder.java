/*
 * Turns the builder's fields into a CueParams. Unset position and anchor are filled from the text
 * alignment, the alignment code is mapped to a Layout.Alignment, the line is normalized and the
 * size is capped. build reads the fields only into locals, so the fields can be set in any order
 * and build called again; each call returns a new CueParams.
 */
package unnamed;

import android.text.Layout;

public final class CueBuilder {
  // -3.4028235E38F and Integer.MIN_VALUE mark values that are not set.
  public CharSequence text;
  public long startTime = 0L;
  public long endTime = 0L;
  public int textAlignment = 2;
  public float line = -3.4028235E38F;
  public int lineType = 1;
  public int lineAnchor = 0;
  public float textPosition = -3.4028235E38F;
  public int positionAnchor = Integer.MIN_VALUE;
  public float size = 1.0F;
  public int layoutMode = Integer.MIN_VALUE;

  public final CueParams build() {
    float position = this.textPosition;
    float line = -3.4028235E38F;
    // Derive the position from the alignment when it is not set.
    if (position == -3.4028235E38F) {
      // Alignment 4 gives 0.0, 5 gives 1.0, and every other code, including the default 2, gives
      // 0.5.
      int textAlignment = this.textAlignment;
      if (textAlignment != 4) {
        if (textAlignment != 5) {
          position = 0.5F;
        } else {
          position = 1.0F;
        }
      } else {
        position = 0.0F;
      }
    }
    // Derive the anchor from the alignment when it is not set.
    int positionAnchor = this.positionAnchor;
    // Alignments 1 and 4 give anchor 0, 3 and 5 give 2, and any other code gives 1.
    if (positionAnchor == Integer.MIN_VALUE) {
      int textAlignment = this.textAlignment;
      if (textAlignment != 1) {
        if (textAlignment != 3) {
          if (textAlignment == 4) {
            positionAnchor = 0;
          } else if (textAlignment != 5) {
            positionAnchor = 1;
          } else {
            positionAnchor = 2;
          }
        } else {
          positionAnchor = 2;
        }
      } else {
        positionAnchor = 0;
      }
    }
    CueParams cue = new CueParams();
    int textAlignment = this.textAlignment;
    Layout.Alignment alignment;
    // Codes 1 and 4 map to ALIGN_NORMAL, 3 and 5 to ALIGN_OPPOSITE and 2 to ALIGN_CENTER; any
    // other code is logged and leaves the alignment null.
    if (textAlignment != 1) {
      if (textAlignment != 2) {
        if (textAlignment != 3) {
          if (textAlignment == 4) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
          } else if (textAlignment != 5) {
            LogUtils.warn(textAlignment, "Unknown textAlignment: ");
            alignment = null;
          } else {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
          }
        } else {
          alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
      } else {
        alignment = Layout.Alignment.ALIGN_CENTER;
      }
    } else {
      alignment = Layout.Alignment.ALIGN_NORMAL;
    }
    cue.textAlignment = alignment;
    float lineValue = this.line;
    int lineType = this.lineType;
    // A fractional line outside [0, 1] falls back to 1.0.
    if (lineValue == -3.4028235E38F || lineType != 0 || !(lineValue < 0.0F) && !(lineValue > 1.0F)) {
      // Here a set line is kept as it is, so 5 with lineType 1 stays 5. An unset line becomes 1.0
      // only when lineType is 0; otherwise it stays at the unset marker.
      if (lineValue != -3.4028235E38F) {
        line = lineValue;
      } else if (lineType == 0) {
        line = 1.0F;
      }
    } else {
      line = 1.0F;
    }
    cue.line = line;
    cue.lineType = lineType;
    cue.lineAnchor = lineAnchor;
    cue.position = position;
    cue.positionAnchor = positionAnchor;
    // cue.position is already stored, so the local position is reused below as the room left:
    // anchor 0 at 0.25 leaves 0.75, anchor 1 at 0.7 leaves 0.6, and anchor 2 leaves the position
    // itself. An explicitly set anchor outside 0 to 2 throws IllegalStateException.
    float size = this.size;
    // Limit the size to the room the anchor leaves at the position.
    if (positionAnchor != 0) {
      if (positionAnchor != 1) {
        if (positionAnchor != 2) {
          throw new IllegalStateException(String.valueOf(positionAnchor));
        }
      } else if (position <= 0.5F) {
        position *= 2.0F;
      } else {
        position = (1.0F - position) * 2.0F;
      }
    } else {
      position = 1.0F - position;
    }
    cue.size = Math.min(size, position);
    cue.layoutMode = layoutMode;
    CharSequence text = this.text;
    // With null text, cue.text and cue.image keep whatever values a new CueParams starts with.
    if (text != null) {
      cue.text = text;
      cue.image = null;
    }
    return cue;
  }
}
