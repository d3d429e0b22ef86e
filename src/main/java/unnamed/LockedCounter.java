/*
 * A GuideStep built from a resource id that ignores loaded bitmaps.
 */
package unnamed;

import android.graphics.Bitmap;

public final class LockedCounter extends GuideStep
{
	public LockedCounter(int resId)
	{
		super(resId);
	}


	@Override
	public final void onBitmapLoaded(Bitmap bitmap)
	{
	}
}
