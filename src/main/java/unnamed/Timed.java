/*
 * Adds a timestamp and a count to the LabelCallback contract, both read through plain getters.
 */
package unnamed;

public interface Timed extends LabelCallback {
   long getTimestamp();

   int getCount();
}
