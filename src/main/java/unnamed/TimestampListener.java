/*
 * Receives events, each paired with its timestamp as a long.
 */
package unnamed;

public  interface TimestampListener {

  void emit(long timestamp, EventData2 event);
}
