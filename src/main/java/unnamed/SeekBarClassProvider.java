/*
 * Reports android.widget.SeekBar as the view class, held in a final field and returned by
 * getViewClass.
 */
package unnamed;

import android.widget.SeekBar;

public class SeekBarClassProvider extends AbsSeekBarDescriptor {
   public final Class<?> seekBarClass = SeekBar.class;

   @Override
   public Class<?> getViewClass() {
      return this.seekBarClass;
   }
}
