package com.planner.journal.tools;

import androidx.credentials.CredentialProvider;
import androidx.credentials.CredentialProviderFactory;
import androidx.credentials.GoogleSignInStandIn;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Hands the Credential Manager the sign-in stand-in (stubs/java/.../GoogleSignInStandIn: the
 * device's Google sign-in service with one local test account) as its credential provider, in place
 * of the platform's credential service and Play services, which the host lacks. Only the choice of
 * provider is replaced; every request goes through the served CredentialManager as written.
 * Registered for every run and test in src/test/resources/robolectric.properties.
 */
@Implements(CredentialProviderFactory.class)
public class ShadowCredentialProviderFactory {
    @Implementation
    protected CredentialProvider getBestAvailableProvider(boolean shouldFallbackToPreU) {
        return new GoogleSignInStandIn();
    }
}
