/*
 * Single-method hook for reading a Number from a JsonReader, allowed to throw JsonIOException.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;

public interface NumberReader {
    Number readNumber(JsonReader jsonReader) throws JsonIOException;
}
