/*
 * Request options built from a server client id. The superclass gets two bundles made from the id,
 * DefaultProviders.INSTANCE and 2000, and the id must be non-empty.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

public final class CredentialRequestOptions extends BaseRequestOptions {
    public final String serverClientId;

    public CredentialRequestOptions(String serverClientId) {
        super(ActivityUtils.createBundle(serverClientId), ActivityUtils.createBundle(serverClientId), DefaultProviders.INSTANCE, 2000);
        // Both checks run after super, so createBundle has already been given the id.
        Preconditions2.checkNotNullParameter(serverClientId, "serverClientId");
        this.serverClientId = serverClientId;
        // An empty id throws IllegalArgumentException.
        if (!(serverClientId.length() > 0)) {
            throw new IllegalArgumentException("serverClientId should not be empty");
        }
    }
}
