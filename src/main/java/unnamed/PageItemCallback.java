/*
 * A callback told whether work on a PageDesign succeeded or failed, which receives the item in
 * both cases.
 */
package unnamed;

public interface PageItemCallback {
    void onFailure(PageDesign pageItem);

    void onSuccess(PageDesign pageItem);
}
