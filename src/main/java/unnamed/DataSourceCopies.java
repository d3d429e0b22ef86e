package unnamed;

/**
 * DataSource's root-node getter, moved here unchanged: it returns the animation library's
 * PropertyAnimation copy, which stays out, and no code implements DataSource or calls the getter.
 * The declaration sits in a nested interface of DataSource's name, so it still parses. This file
 * stays on left-out.txt.
 */
final class DataSourceCopies {
    interface DataSource {
   PropertyAnimation getRootNode();
    }
}
