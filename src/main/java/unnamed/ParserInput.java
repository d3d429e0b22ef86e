package unnamed;

/**
 * What AbstractParser.readFrom takes: the source an object reads itself from. Its callers call no
 * member of it.
 */
public interface ParserInput {
}
