/*
 * Holds a numeric type id, a list of entries and a byte payload, all stored by reference exactly
 * as passed in.
 */
package unnamed;

import java.util.ArrayList;

public final class HttpResponse {
    public final int typeId;
    public final ArrayList entries;
    public final byte[] payload;

    public HttpResponse(int typeId, ArrayList parts, byte[] payload) {
        this.typeId = typeId;
        this.entries = parts;
        this.payload = payload;
    }
}
