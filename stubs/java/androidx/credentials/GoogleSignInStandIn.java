package androidx.credentials;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for the device's Google sign-in service, which the host (Robolectric) does not have: the
 * credential provider the Credential Manager asks (the test tools' ShadowCredentialProviderFactory
 * hands it out as the best available provider). It holds one local test account and answers a
 * request with a Google ID option as the service does: an option that filters by authorised
 * accounts gets NoCredentialException until the account has once signed in to that server client
 * id; otherwise the account is chosen (as the user's one tap on it), is marked authorised for that
 * client, and the answer is a Google ID token credential for it. The ID token is an unsigned JWT
 * (alg "none") whose claims name this stand-in as issuer, the asked server client id as audience and
 * the account's id, e-mail and name. A request with no Google ID option, or with no account on the
 * device (a test empties {@link #accounts}), gets NoCredentialException. Clearing the credential
 * state succeeds and forgets nothing (the service keeps the authorisation, as Google's does).
 */
public final class GoogleSignInStandIn implements CredentialProvider {

    /** One account on the device: its stable id (the token's sub), e-mail and display name. */
    public static final class Account {
        public final String id;
        public final String email;
        public final String name;

        public Account(String id, String email, String name) {
            this.id = id;
            this.email = email;
            this.name = name;
        }
    }

    /** The accounts signed in on the device; the one local test account unless a test changes it. */
    public static final List<Account> accounts = Collections.synchronizedList(new ArrayList<>(
            Collections.singletonList(new Account("100000000000000000001", "test.user@example.org", "Test User"))));

    /** "account id|server client id" for each account that has signed in to that client. */
    static final Set<String> authorised = Collections.synchronizedSet(new HashSet<>());

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        GetGoogleIdOption option = null;
        for (CredentialOption o : request.getCredentialOptions()) {
            if (o instanceof GetGoogleIdOption) {
                option = (GetGoogleIdOption) o;
            } else if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(o.getType())) {
                option = GetGoogleIdOption.createFrom(o.getRequestData());
            }
        }
        Account account = null;
        synchronized (accounts) {
            for (Account a : accounts) {
                if (option != null && (!option.getFilterByAuthorizedAccounts()
                        || authorised.contains(a.id + "|" + option.getServerClientId()))) {
                    account = a;
                    break;
                }
            }
        }
        if (account == null) {
            executor.execute(() -> callback.onError(new NoCredentialException("No credentials available")));
            return;
        }
        authorised.add(account.id + "|" + option.getServerClientId());
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId(account.email)
                .setIdToken(idToken(account, option))
                .setDisplayName(account.name)
                .build();
        GetCredentialResponse response = new GetCredentialResponse(credential);
        executor.execute(() -> callback.onResult(response));
    }

    /** The account's ID token for the option's server client id: header.claims. (no signature). */
    static String idToken(Account account, GetGoogleIdOption option) {
        try {
            long now = System.currentTimeMillis() / 1000;
            JSONObject claims = new JSONObject()
                    .put("iss", "google-sign-in-stand-in")
                    .put("aud", option.getServerClientId())
                    .put("sub", account.id)
                    .put("email", account.email)
                    .put("name", account.name)
                    .put("iat", now)
                    .put("exp", now + 3600);
            if (option.getNonce() != null) {
                claims.put("nonce", option.getNonce());
            }
            return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Google sign-in creates no credentials")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
