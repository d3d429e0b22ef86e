/*
 * Immutable value holding a file path, a duration and a screen orientation, with equality, hashing
 * and a readable string over all three.
 */
package unnamed;

public final class VideoFrame {
   public final String filePath;
   public final long duration;
   public final ScreenOrientation orientation;

   public VideoFrame(String filePath, long duration, ScreenOrientation orientation) {
      this.filePath = filePath;
      this.duration = duration;
      this.orientation = orientation;
   }

   /**
    * Copies the path and orientation into a new frame whose duration is fixed at 5, leaving the
    * argument unchanged.
    */
   public static VideoFrame withDefaultDuration(VideoFrame frame) {
      return new VideoFrame(frame.filePath, 5L, frame.orientation);
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof VideoFrame)) {
         return false;
      } else {
         VideoFrame other = (VideoFrame)obj;
         if (!Preconditions.areEqual(this.filePath, other.filePath)) {
            return false;
         } else {
            long duration = this.duration;
            if (duration != other.duration) {
               return false;
            } else {
               return this.orientation == other.orientation;
            }
         }
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("VideoFrame(filePath=");
      builder.append(this.filePath);
      builder.append(", duration=");
      builder.append(this.duration);
      builder.append(", orientation=");
      builder.append(this.orientation);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public final int hashCode() {
      // Uses a 31-multiplier scheme. The path hash times 31 is combined with the duration by
      // ProductListUtils.hashLong, then the orientation hash is added, or 0 for a null
      // orientation. filePath must be non-null here.
      int result = this.filePath.hashCode() * 31;
      int combined = ProductListUtils.hashLong(this.duration, result, 31);
      ScreenOrientation orientation = this.orientation;
      return combined + (orientation == null ? 0 : orientation.hashCode());
   }
}
