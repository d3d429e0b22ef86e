/*
 * Immutable value object pairing a uri, fid, refresh token, auth token and response code. Its
 * equality, hashing and text form are all derived from these five fields.
 */
package unnamed;

import com.google.firebase.installations.remote.InstallationResponse.ResponseCode;
import com.google.firebase.installations.remote.TokenResult;

public final class InstallationResponse {
    public final TokenResult authToken;
    public final String fid;
    public final String refreshToken;
    public final ResponseCode responseCode;
    public final String uri;

    /**
     * Parameters map in order to uri, fid, refreshToken, authToken and responseCode.
     */
    public InstallationResponse(String str, String str2, String str3, TokenResult authToken, ResponseCode responseCode) {
        this.uri = str;
        this.fid = str2;
        this.refreshToken = str3;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationResponse) {
            InstallationResponse installationResponse = (InstallationResponse) obj;
            String str = this.uri;
            if (str == null ? installationResponse.uri == null : str.equals(installationResponse.uri)) {
                String str2 = this.fid;
                if (str2 == null ? installationResponse.fid == null : str2.equals(installationResponse.fid)) {
                    String str3 = this.refreshToken;
                    if (str3 == null ? installationResponse.refreshToken == null : str3.equals(installationResponse.refreshToken)) {
                        TokenResult authToken = this.authToken;
                        if (authToken == null ? installationResponse.authToken == null : authToken.equals(installationResponse.authToken)) {
                            ResponseCode responseCode = this.responseCode;
                            if (responseCode == null) {
                                if (installationResponse.responseCode == null) {
                                    return true;
                                }
                            } else if (responseCode.equals(installationResponse.responseCode)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.uri;
        int hashCode = 0;
        int hashCode2 = ((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003;
        String str2 = this.fid;
        int hashCode3 = (hashCode2 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.refreshToken;
        int hashCode4 = (hashCode3 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        TokenResult authToken = this.authToken;
        int hashCode5 = (hashCode4 ^ (authToken == null ? 0 : authToken.hashCode())) * 1000003;
        ResponseCode responseCode = this.responseCode;
        if (responseCode != null) {
            hashCode = responseCode.hashCode();
        }
        return hashCode5 ^ hashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints every field in constructor order, with null ones shown as "null".
        return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + this.responseCode + "}";
    }
}
