/*
 * Stores the edges as floats and keeps one cached RectF that contains and getRectF refill from
 * those fields before each use.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import android.graphics.RectF;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import com.google.gson.annotations.Expose;

/**
 * {@link RectF} is not serializable, so this class keeps all the float values in its
 * members and encapsulates a {@link RectF} object.
 */
public class SerializableRect implements Serializable, Cloneable {
   /**
    * Transient, so it is null after Java deserialization and skipped by Gson by default; both
    * readers recreate it when null.
    */
   public transient RectF rectF;
   @SerializedName("bottom")
   @Expose
   private float bottom;
   @SerializedName("left")
   @Expose
   private float left;
   @SerializedName("right")
   @Expose
   private float right;
   @SerializedName("top")
   @Expose
   private float top;

   public SerializableRect(RectF rectF) {
      this.rectF = new RectF();
      this.left = rectF.left;
      this.top = rectF.top;
      this.right = rectF.right;
      this.bottom = rectF.bottom;
   }

   public boolean contains(float x, float y) {
      if (rectF == null) rectF = new RectF();
      rectF.set(left, top, right, bottom);
      return rectF.contains(x, y);
   }

   /**
    * Returns the same cached object each time, so edits a caller makes to it are overwritten on
    * the next call and never change the stored edges.
    */
   public RectF getRectF() {
      if (rectF == null) rectF = new RectF();
      rectF.set(left, top, right, bottom);
      return rectF;
   }

   @Override
   public String toString() {
      return left + "_" + top + "_" + right + "_" + bottom;
   }

   public SerializableRect(float left, float top, float right, float bottom) {
      this.rectF = new RectF();
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   @Override
   public SerializableRect clone() throws CloneNotSupportedException {
      // super.clone copies the rectF reference too, so the original and the clone share one cached
      // RectF, and each one's getRectF resets what the other returned.
      SerializableRect cloned = (SerializableRect) super.clone();
      cloned.left = this.left;
      cloned.top = this.top;
      cloned.right = this.right;
      cloned.bottom = this.bottom;
      return cloned;
   }
}
