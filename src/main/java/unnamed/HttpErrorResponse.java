/*
 * Turns a finished HttpURLConnection into a readable failure report. getErrorMessage returns null
 * for any 2xx status; otherwise it returns the URL, the status code and the error stream body. Any
 * exception met while doing so is logged and its message returned instead. close disconnects the
 * wrapped connection.
 */
package unnamed;

import com.airbnb.lottie.utils.Logger;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorResponse implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void close() {
        connection.disconnect();
    }

    public final String getErrorMessage() {
        boolean success = false;
        try {
            // Integer division keeps only the status class, so 200 to 299 give 2 while 404 gives
            // 4.
            success = (connection.getResponseCode() / 100) == 2;
        } catch (IOException ex) {
            // Treated as a failed response below.
        } catch (NullPointerException ex) {
            Logger.error("get error failed ", ex);
            return ex.getMessage();
        }
        // An IOException above leaves success false, so the report is still attempted.
        if (success) {
            return null;
        }
        try {
            return "Unable to fetch " + connection.getURL() + ". Failed with "
                    + connection.getResponseCode() + "\n"
                    + readErrorStream(connection);
        } catch (NullPointerException | IOException ex) {
            Logger.error("get error failed ", ex);
            return ex.getMessage();
        }
    }

    public static String readErrorStream(HttpURLConnection connection) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
        StringBuilder result = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line keeps a trailing newline, so lines "a" and "b" give "a\nb\n".
                result.append(line).append('\n');
            }
        } finally {
            try {
                // Close failures are swallowed so they cannot replace the read result or an
                // exception already thrown by the read.
                reader.close();
            } catch (Exception e) {
                // Ignore.
            }
        }

        return result.toString();
    }
}
