/*
 * Stateless Shape singleton, reached through INSTANCE.
 */
package unnamed;

public final class DefaultInstanceProvider implements Shape {

    public static final DefaultInstanceProvider INSTANCE = new DefaultInstanceProvider();
}
