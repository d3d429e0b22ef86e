/*
 * Finds the area a drawable covers and, when its colour grid qualifies, wraps it as a Skeleton.
 * computeBounds recurses through wrappers: layer drawables union every non-mask layer, inset
 * drawables descend into their inner drawable and containers into their current child. Leaf
 * drawables are either drawn into one static recording canvas, whose recorded items supply the
 * bounds, or, for clip and vector drawables, report their own getBounds. toDrawableItem passes the
 * resulting Rect to DrawableInfoFactory and to the Skeleton it builds. The recording canvas is
 * shared by every call, and its item list is emptied after each recording.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import java.util.ArrayList;

/**
 * Helpers that find the visible bounds of a drawable and wrap it in a Skeleton.
 */
public abstract class DrawableBoundsUtil {
   /**
    * One recording canvas is reused by every computeBounds call. Its skeletons list holds only the
    * items from the current draw, because it is cleared before computeBounds returns.
    */
   public static final PictureCanvas canvas = new PictureCanvas();
   public static final Class animatedVectorDrawableClass;
   public static final Class vectorDrawableClass;

   static {
      // A lookup that fails leaves its field null. getClass().equals(null) is false, so in that
      // case no drawable is excluded from recording by that check.
      Class vectorClass = null;
      Class animatedVectorClass = null;
      try {
         animatedVectorClass = Class.forName("android.graphics.drawable.AnimatedVectorDrawable");
      } catch (Exception e) {
      }

      animatedVectorDrawableClass = animatedVectorClass;

      try {
         vectorClass = Class.forName("android.graphics.drawable.VectorDrawable");
      } catch (Exception e) {
      }

      vectorDrawableClass = vectorClass;
   }

   /**
    * Returns null when no entry of the grid built for these bounds satisfies
    * GridPredicate.INSTANCE. Otherwise it returns a GENERAL skeleton that carries the same Rect
    * used to build the grid.
    */
   public static final Skeleton toDrawableItem(Drawable drawable, ElevationShadow provider) {
      Rect bounds = computeBounds(drawable);
      ColorGrid grid = DrawableInfoFactory.create(drawable, bounds);
      if (grid.anyMatch(GridPredicate.INSTANCE)) {
         // Marked solid only when the drawable is a ColorDrawable and every grid entry matches, as
         // reported by allMatch.
         boolean isSolidColor = drawable instanceof ColorDrawable && grid.allMatch();
         return new Skeleton(ContentType.GENERAL, grid, bounds, null, provider, isSolidColor);
      }
      return null;
   }

   /**
    * Always returns a new Rect. A LayerDrawable whose layers are all masks or null gives an empty
    * Rect.
    */
   public static final Rect computeBounds(Drawable drawable) {
      Rect bounds = new Rect();
      if (drawable instanceof LayerDrawable) {
         LayerDrawable layers = (LayerDrawable) drawable;
         int layerCount = layers.getNumberOfLayers();
         for (int i = 0; i < layerCount; i++) {
            // Mask layers are skipped, so a ripple-style mask cannot widen the result.
            if (layers.getId(i) != android.R.id.mask) {
               Drawable layer = layers.getDrawable(i);
               if (layer != null) {
                  // Rect.union ignores an empty source and copies the source when the target is
                  // empty, so the first non-empty layer sets the bounds and later layers only grow
                  // them.
                  bounds.union(computeBounds(layer));
               }
            }
         }
      } else if (drawable instanceof InsetDrawable) {
         Drawable inner = ((InsetDrawable) drawable).getDrawable();
         if (inner != null) {
            bounds.union(computeBounds(inner));
         }
      } else if (drawable instanceof DrawableContainer) {
         Drawable current = ((DrawableContainer) drawable).getCurrent();
         if (current != null) {
            bounds.union(computeBounds(current));
         }
      } else {
         // Clip drawables, and drawables whose exact class is VectorDrawable or
         // AnimatedVectorDrawable, are not recorded and fall through to their own getBounds.
         // Subclasses of the vector classes are still recorded, because this check compares exact
         // classes.
         if (!(drawable instanceof ClipDrawable) && !drawable.getClass().equals(animatedVectorDrawableClass) && !drawable.getClass().equals(vectorDrawableClass)) {
            // draw into the recording canvas and collect the bounds of every recorded item
            BoundsRecorder recorder = new BoundsRecorder(bounds);
            PictureCanvas recordingCanvas = canvas;
            int saveCount = recordingCanvas.startRecording();
            ArrayList recordedItems = recordingCanvas.skeletons;
            drawable.draw(recordingCanvas);
            recordingCanvas.stopRecording(saveCount);
            for (Skeleton item : (ArrayList<Skeleton>) recordedItems) {
               recorder.invoke(item);
            }

            // Emptying the shared list here keeps items from this draw out of the next call's
            // bounds.
            recordedItems.clear();
            return bounds;
         }

         bounds.set(drawable.getBounds());
      }

      return bounds;
   }

   /**
    * True unless the drawable is an AnimatedVectorDrawable or an AnimatedStateListDrawable.
    * Because this uses instanceof, subclasses of either also count as animated.
    */
   public static final boolean isStaticDrawable(Drawable drawable) {
      return !(drawable instanceof AnimatedVectorDrawable) && !(drawable instanceof AnimatedStateListDrawable);
   }
}
