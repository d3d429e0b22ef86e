/*
 * Immutable value holding an Apple sign-in result. The ID token and subject go through
 * Preconditions.checkNotNull, while the email, display name and authorization code are not checked
 * and may be null. equals compares all five fields through Preconditions.equal, hashCode combines
 * all five, and toString prints every field by name.
 */
package unnamed;

/** @noinspection ALL*/
public final class AppleIdTokenCredential {
    public final String idToken;
    public final String sub;
    public final String email;
    public final String displayName;
    public final String authCode;

    public AppleIdTokenCredential(String idToken, String sub, String email, String displayName, String authCode) {
        Preconditions.checkNotNull(idToken, "idToken");
        Preconditions.checkNotNull(sub, "sub");
        this.idToken = idToken;
        this.sub = sub;
        this.email = email;
        this.displayName = displayName;
        this.authCode = authCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppleIdTokenCredential)) {
            return false;
        }
        AppleIdTokenCredential appleIdTokenCredential = (AppleIdTokenCredential) obj;
        if (!Preconditions.equal(this.idToken, appleIdTokenCredential.idToken) || !Preconditions.equal(this.sub, appleIdTokenCredential.sub) || !Preconditions.equal(this.email, appleIdTokenCredential.email) || !Preconditions.equal(this.displayName, appleIdTokenCredential.displayName) || !Preconditions.equal(this.authCode, appleIdTokenCredential.authCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain: each step multiplies the running value by 31 and
        // adds the next field's hash, and a null optional field adds 0. idToken is dereferenced
        // with no null check, so this relies on the constructor's check.
        int m = EncodingUtils.hashWithString(this.idToken.hashCode() * 31, 31, this.sub);
        String str = this.email;
        int hashCode = (m + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.displayName;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.authCode;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppleIdTokenCredential(idToken=");
        sb.append(this.idToken);
        sb.append(", sub=");
        sb.append(this.sub);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", authCode=");
        // BundleFactory.appendAndClose appends the auth code and then the closing parenthesis,
        // giving for example "AppleIdTokenCredential(idToken=…, authCode=null)" when there is no
        // code.
        return BundleFactory.appendAndClose(sb, this.authCode, ')');
    }
}
