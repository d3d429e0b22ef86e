/*
 * Final subclass of ReflectiveWorkerFactory that adds nothing of its own.
 */
package unnamed;

public final class DefaultBridge extends ReflectiveWorkerFactory {
}
