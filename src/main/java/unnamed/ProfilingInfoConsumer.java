/*
 * Records a profiling trigger for a named worker. Each accepted Integer becomes a trigger inside a
 * profiling info object; that object is serialized to JSON and written as the
 * profiling-manager-info file under that name in the store's files.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

public final class ProfilingInfoConsumer implements Consumer {
  public final ComponentHolder component;
  public final String name;

  public ProfilingInfoConsumer(ComponentHolder component, String name) {
    this.component = component;
    this.name = name;
  }

  @Override
  public void accept(Object obj) {
    final String workerClassName = this.name;
    // A non-Integer value throws ClassCastException here, and a null value throws
    // NullPointerException on unboxing two lines below.
    Integer num = (Integer) obj;
    ProfilingStore store = (ProfilingStore) this.component.instance;
    int intValue = num;

    if ((((byte) 1) & 1) != 1) {
      throw new IllegalStateException("Missing required properties: trigger");
    }

    final ProfilingTrigger triggerValueA = new ProfilingTrigger(intValue);
    final ProfilingInfo encodedHashType = new ProfilingInfo(triggerValueA);

    try {
      final String encodeToString = ProfilingInfoJson.INSTANCE.toJson(encodedHashType);
      // An IOException from the write is swallowed, so accept never reports a failed write.
      ProfilingStore.writeText(store.files.resolve(workerClassName, "profiling-manager-info"), encodeToString);
    } catch (IOException unused) {
      // ignore
    }
  }
}
