package unnamed;

/**
 * Pairs a match test with an action, both over loosely typed arguments.
 */
public interface ActionHandler2 {
    public void apply( Object obj,  Object obj2, DataSource dataSource);

    public boolean matches( DataSource3 dataSource3,  Target target);
}
