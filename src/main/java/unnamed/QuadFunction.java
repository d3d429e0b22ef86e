/*
 * A callback taking four untyped arguments and returning an untyped result.
 */
package unnamed;

public interface QuadFunction extends BaseListener {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
