package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Compiles the shared statement of a {@link SharedStatement} on first use: its query, compiled on
 * the database's writable connection.
 */
public final class StatementFactory implements Function0 {
    public final SharedStatement owner;

    public StatementFactory(SharedStatement owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return owner.getStatement();
    }
}
