/*
 * Resizes target.dottedLayout to the page size times scale and hands the new height to
 * updateBottomMargin. It then posts a ScrollRunnable on target.scrollView, with 0 when mode is 0
 * and 1 for any other mode; a missing layout or scroll view skips that step.
 */
package unnamed;

import android.view.View;

public final class ResizeTask implements Runnable {
  public final float scale;
  public final AddNewPageFragment target;
  public final int mode;

  public ResizeTask(AddNewPageFragment target, float scale, int mode) {
    this.scale=scale;
    this.mode=mode;
    this.target=target;
  }

  @Override public final void run()
  {
    if(target.dottedLayout!=null) {
      // The (int) cast truncates: a pageWidth of 1001 at scale 0.5 gives 500, not 501.
      target.dottedLayout.getLayoutParams().width=(int)(target.pageWidth*scale);
      final int h=(int)(target.pageHeight*scale);
      target.dottedLayout.getLayoutParams().height=h;
      target.dottedLayout.requestLayout();

      target.updateBottomMargin(h);
    }

    if(mode==0)
    {
      if(target.scrollView!=null) {

        target.scrollView.post(new ScrollRunnable(this,0));
      }
    }
    else {
      if(target.scrollView!=null) {
        target.scrollView.post(new ScrollRunnable(this,1));
      }
    }
  }
}
