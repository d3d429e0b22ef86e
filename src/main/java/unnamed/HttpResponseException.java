/*
 * Carries a failed HTTP response: status code, message, header fields and body bytes, together
 * with the causing IOException and a plan type handed to the parent.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class HttpResponseException extends HttpDataSourceError {

    public final int responseCode;

    public final String responseMessage;

    public final byte[] responseBody;

    public final Map<String, List<String>> headerFields;

    public HttpResponseException(int responseCode, String responseMessage, IOException e, Map<String, List<String>> headerFields, OfferPlanType offerPlanType, byte[] responseBody)
        {
            // The message is the status code with a fixed prefix; the constant arguments pass to
            // the parent unchanged.
            super(Strings2.withPrefix(responseCode, "Response code: "), e, offerPlanType, 2004, 1);
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
            this.headerFields = headerFields;
            this.responseBody = responseBody;
        }

}
