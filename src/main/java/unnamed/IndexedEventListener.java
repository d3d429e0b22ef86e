/*
 * Listener contract receiving an integer event kind with an arbitrary value.
 */
package unnamed;

public abstract interface IndexedEventListener
{
  public abstract void onIndexedEvent(int type, Object value);
}
