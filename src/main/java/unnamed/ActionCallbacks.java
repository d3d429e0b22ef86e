/*
 * Declares six no-argument, no-result callback hooks that an implementer must supply.
 */
package unnamed;

public interface ActionCallbacks {
    void onDelete();

    void onLoad();

    void onMove();

    void onNext();

    void onPrevious();

    void onRefresh();
}
