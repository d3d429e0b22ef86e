/*
 * Single-method hook for reading a Number from an og2 reader, allowed to throw JsonIoException.
 */
package unnamed;

public interface NumberReader {
    Number readNumber(og2 jsonReader) throws JsonIoException;
}
