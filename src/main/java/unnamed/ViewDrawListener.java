/*
 * A draw listener that posts a new PresetUpdateTask carrying itself to the main handler on every
 * draw pass; it also holds a view and a ConnectivityMonitor.
 */
package unnamed;

import com.bumptech.glide.manager.ConnectivityMonitor;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDrawListener implements ViewTreeObserver.OnDrawListener {
  public final View view;
  public final ConnectivityMonitor owner;

  public ViewDrawListener(ConnectivityMonitor connectivityMonitor, View view) {
    this.owner = connectivityMonitor;
    this.view = view;
  }

  @Override
  public final void onDraw() {
    // Posting means the task runs later on the main thread, after this draw callback has returned,
    // not inside it.
    PresetUpdateTask task = new PresetUpdateTask(9, this, this);
    Constants.getMainHandler().post(task);
  }
}
