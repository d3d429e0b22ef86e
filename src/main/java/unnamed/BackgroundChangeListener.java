/*
 * Pushes each background or foreground change from a BackgroundDetector to every ConfigHolder in
 * ConfigRegistry.configs through setBackground; the static instance reference starts empty.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.util.Clock;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

/** Listener for managing background state changes. */
public final class BackgroundChangeListener implements BackgroundDetector.BackgroundStateChangeListener {

  public static final AtomicReference instance =
      new AtomicReference<>();

  @Override
  public final void onBackgroundStateChanged(boolean isNowInBackground) {
    Clock clock = ConfigRegistry.clock;
    // The ConfigRegistry class monitor keeps other code that locks on it from changing the map
    // during the loop.
    synchronized (ConfigRegistry.class) {
      // Notify every registered holder while holding the registry lock.
      for (ConfigHolder holder : (Collection<ConfigHolder>) ConfigRegistry.configs.values()) {
        holder.setBackground(isNowInBackground);
      }
    }
  }
}
