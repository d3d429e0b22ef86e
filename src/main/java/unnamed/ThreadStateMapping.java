/*
 * Builds a table from each CoroutineScheduler.WorkerState ordinal to a case number, PARKING 1
 * through TERMINATED 5, so switches can branch on worker states; unmapped ordinals stay 0.
 */
package unnamed;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

public abstract class ThreadStateMapping {
   public static final int[] $SwitchMap$unnamed$WorkerState;

   static {
      int[] states = new int[CoroutineScheduler.WorkerState.values().length];
      // If a constant is missing from the loaded library, its NoSuchFieldError is swallowed and
      // that slot stays 0.
      try {
         states[CoroutineScheduler.WorkerState.PARKING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         states[CoroutineScheduler.WorkerState.BLOCKING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         states[CoroutineScheduler.WorkerState.CPU_ACQUIRED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         states[CoroutineScheduler.WorkerState.DORMANT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         states[CoroutineScheduler.WorkerState.TERMINATED.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$WorkerState = states;
   }
}
