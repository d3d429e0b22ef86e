/*
 * Contract for an object that gives a title and writes its values into a TypedValueWriter.
 */
package unnamed;

public interface TextSource {
    public abstract String getTitle();
    public abstract void bind(TypedValueWriter values);
}
