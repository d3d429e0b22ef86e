/*
 * A source with a continuation-based fetch, plus getters for its config, scale and enabled flag.
 */
package unnamed;

public interface DataProvider {
    Object fetch(Continuation3 $completion);

    Config getConfig();

    Double getScale();

    Boolean isEnabled();
}
