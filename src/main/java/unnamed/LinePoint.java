/*
 * A point with a unit direction that later points or other LinePoints turn by adding their
 * directions to it. An exactly opposite direction instead sets flipped and turns the direction to
 * the perpendicular.
 */
package unnamed;

public final class LinePoint {
     public float dirX = 0.0F;
     public float dirY = 0.0F;
     public boolean flipped = false;
     public final float pointX;
     public final float pointY;

   public LinePoint(float px, float py, float dx, float dy) {
      this.pointX = px;
      this.pointY = py;
      double len = Math.sqrt((double)(dy * dy + dx * dx));
      // A zero-length direction leaves dir at (0,0) instead of dividing by zero.
      if (len != 0.0D) {
         this.dirX = (float)((double)dx / len);
         this.dirY = (float)((double)dy / len);
      }

   }

   public final void advance(float x, float y) {
      float dx = x - this.pointX;
      float dy = y - this.pointY;
      double len = Math.sqrt((double)(dy * dy + dx * dx));
      if (len != 0.0D) {
         dx = (float)((double)dx / len);
         dy = (float)((double)dy / len);
      }

      // This is exact float equality, so only a precise reversal rotates: dir (1,0) with a unit
      // step (-1,0) gives dir (-0,-1). Any other step is summed and not renormalised, so
      // (1,0)+(0,1) gives (1,1).
      if (dx == -this.dirX && dy == -this.dirY) {
         this.flipped = true;
         this.dirX = -dy;
         this.dirY = dx;
      } else {
         this.dirX += dx;
         this.dirY += dy;
      }

   }

   public final void merge(LinePoint other) {
      if (other.dirX == -this.dirX && other.dirY == -this.dirY) {
         this.flipped = true;
         this.dirX = -other.dirY;
         this.dirY = other.dirX;
      } else {
         this.dirX += other.dirX;
         this.dirY += other.dirY;
      }

   }

   @Override
   public final String toString() {
      return "(" + this.pointX + "," + this.pointY + " " + this.dirX + "," + this.dirY + ")";
   }
}
