/*
 * Reads and writes java.sql.Timestamp values by delegating to a Date adapter. Reading converts the
 * Date's millisecond time into a Timestamp. Writing passes the Timestamp straight through, since
 * it is a Date.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class DateToTimestampAdapter extends TypeAdapter {
	public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();

	public final TypeAdapter dateAdapter;

	public DateToTimestampAdapter(TypeAdapter dateAdapter) {
		this.dateAdapter = dateAdapter;
	}

	@Override
	public final Object read(JsonReader in) throws IOException {
		Date date = (Date) this.dateAdapter.read(in);
		if (date != null) {
			// A null Date from the delegate yields null rather than a Timestamp.
			return new Timestamp(date.getTime());
		}
		return null;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException {
		// A value that is neither null nor a Timestamp throws ClassCastException here.
		Timestamp timestamp = (Timestamp) value;
		this.dateAdapter.write(out, timestamp);
	}
}
