/*
 * A kind whose type key is always "view".
 */
package unnamed;

public final class ViewKind extends BaseKind implements Kind {
    @Override
    public final String getTypeKey() {
        return "view";
    }
}
