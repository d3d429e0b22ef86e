/*
 * Singleton encoder that writes a pair object as two named fields, its key under "key" and its
 * value under "value".
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import java.io.IOException;

public final class KeyValueEncoder implements bi3 {
    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();
    public static final nj1 KEY = nj1.c("key");
    public static final nj1 VALUE = nj1.c("value");

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        // The object must be both a co0 and a CrashlyticsReport.CustomAttribute, or the casts throw.
        co0 pair = (co0) object;
        ((ci3) encoderContext).add(KEY, ((CrashlyticsReport.CustomAttribute) pair).getKey());
        ((ci3) encoderContext).add(VALUE, ((CrashlyticsReport.CustomAttribute) pair).getValue());
    }
}
