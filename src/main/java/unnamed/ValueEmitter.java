/*
 * Declares emit, which takes a value and a Continuation4 and returns an Object.
 */
package unnamed;

public interface ValueEmitter {
    Object emit(Object o, Continuation4 continuation);
}
