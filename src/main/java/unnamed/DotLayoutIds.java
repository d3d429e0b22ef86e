/*
 * Layout id constants; dot_layout is assigned in a static block, so it isn't inlined.
 */
package unnamed;

public abstract class DotLayoutIds {
    public static final int dot_layout;
    public static final int spring_dot_layout = 2131558958;
    public static final int worm_dot_layout = 2131558974;

    static {
        dot_layout = 2131558495;
    }
}
