/*
 * Lets Gson handle java.sql.Timestamp through the Gson instance's own Date adapter, wrapped in
 * DateToTimestampAdapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements TypeAdapterFactory {

    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        // null tells Gson to try other factories; only exactly Timestamp matches, not subclasses.
        if (type.getRawType() != Timestamp.class)
            return null;
        TypeAdapter dateAdapter = gson.getAdapter(Date.class);
        return new DateToTimestampAdapter(dateAdapter);
    }
}
