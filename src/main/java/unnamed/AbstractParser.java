/*
 * Base parser that reads one object from a ParserInput; getResult returns the parser itself.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractParser implements ResultProvider {
    public boolean enabled;

    public abstract Object  readFrom(ParserInput r) throws IOException;

    @Override
    public final AbstractParser getResult() {
        return this;
    }

}
