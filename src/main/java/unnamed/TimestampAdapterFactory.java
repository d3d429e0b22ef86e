package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements ti6 {

    @Override
    public final si6 a(b12 gson, ak6 type) {
        // Only Timestamp is handled here; every other type gets null.
        if (type.a != Timestamp.class)
            return null;
        // Timestamp values go through the Date adapter that gson provides.
        si6 dateAdapter = gson.f(new ak6<>(Date.class));
        return new TimestampAdapter(dateAdapter);
    }
}
