/*
 * Callback pair: onResult2 takes a JournalTemplate and onFailure takes a PageDesign.
 */
package unnamed;

public interface DataCallbacks {

    void onResult2(JournalTemplate component);

    void onFailure(PageDesign component);
}
