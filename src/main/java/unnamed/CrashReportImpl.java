/*
 * Holds one immutable report record of twelve public final fields and gives it value semantics.
 * toReport copies every field into a fresh CrashReportBuilder, toString lists every field, and
 * equals and hashCode compare and mix the same fields in the same order. sdkVersion, gmpAppId,
 * installationUuid, buildVersion and displayVersion are dereferenced without null checks, so they
 * must be non-null; the other object fields may be null.
 */
package unnamed;

public final class CrashReportImpl extends CrashReportBase {

  /**
   * Nothing here copies the arguments, so a report shares its session, ndkPayload and appExitInfo
   * objects with whoever passed them in.
   */
  public final String sdkVersion;
  public final String gmpAppId;
  public final int platform;
  public final String installationUuid;
  public final String firebaseInstallationId;
  public final String firebaseAuthenticationToken;
  public final String appQualitySessionId;
  public final String buildVersion;
  public final String displayVersion;
  public final Session session;
  public final NdkPayload ndkPayload;
  public final AppExitInfo appExitInfo;

  /**
   * Stores the arguments as given, with no null or range checks; callers must pass non-null values
   * for the five strings that equals and hashCode dereference.
   */
  public CrashReportImpl(
      String sdkVersion,
      String gmpAppId,
      int platform,
      String installationUuid,
      String firebaseInstallationId,
      String firebaseAuthenticationToken,
      String appQualitySessionId,
      String buildVersion,
      String displayVersion,
      Session session,
      NdkPayload ndkPayload, AppExitInfo appExitInfo) {
    this.sdkVersion = sdkVersion;
    this.gmpAppId = gmpAppId;
    this.platform = platform;
    this.installationUuid = installationUuid;
    this.firebaseInstallationId = firebaseInstallationId;
    this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    this.appQualitySessionId = appQualitySessionId;
    this.buildVersion = buildVersion;
    this.displayVersion = displayVersion;
    this.session = session;
    this.ndkPayload = ndkPayload;
    this.appExitInfo = appExitInfo;
  }

  /**
   * Returns a new builder preloaded with this report's values, which is the way to start a changed
   * report, since these fields cannot be reassigned.
   */
  public final CrashReportBuilder toReport() {
    CrashReportBuilder builder = new CrashReportBuilder();
    builder.sdkVersion = sdkVersion;
    builder.gmpAppId = gmpAppId;
    builder.platform = platform;
    builder.installationUuid = installationUuid;
    builder.firebaseInstallationId = firebaseInstallationId;
    builder.firebaseAuthenticationToken = firebaseAuthenticationToken;
    builder.appQualitySessionId = appQualitySessionId;
    builder.buildVersion = buildVersion;
    builder.displayVersion = displayVersion;
    builder.session = session;
    builder.ndkPayload = ndkPayload;
    builder.appExitInfo = appExitInfo;
    // setBits gets 1 whatever the copied values are; what that value records is defined by
    // CrashReportBuilder.
    builder.setBits = 1;
    return builder;
  }

  /**
   * Every field is printed, nulls as "null", so the text includes the installation id and the auth
   * token.
   */
  @Override
  public final String toString() {
    return "CrashlyticsReport{"
        + "sdkVersion="
        + sdkVersion
        + ", "
        + "gmpAppId="
        + gmpAppId
        + ", "
        + "platform="
        + platform
        + ", "
        + "installationUuid="
        + installationUuid
        + ", "
        + "firebaseInstallationId="
        + firebaseInstallationId
        + ", "
        + "firebaseAuthenticationToken="
        + firebaseAuthenticationToken
        + ", "
        + "appQualitySessionId="
        + appQualitySessionId
        + ", "
        + "buildVersion="
        + buildVersion
        + ", "
        + "displayVersion="
        + displayVersion
        + ", "
        + "session="
        + session
        + ", "
        + "ndkPayload="
        + ndkPayload
        + ", "
        + "appExitInfo="
        + appExitInfo
        + "}";
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // Any CrashReportBase passes the type test, and the argument's fields are then read as a
    // CrashReportImpl; the comparison stops at the first field that differs.
    if (o instanceof CrashReportBase) {
      Session localsession;
      NdkPayload localndk;
      CrashReportImpl other = (CrashReportImpl) o;
      AppExitInfo localappExitInfo = other.appExitInfo;
      localndk = other.ndkPayload;
      localsession = other.session;
      String localfirebaseAuthenticationToken = other.firebaseAuthenticationToken;
      String localfirebaseInstallationId = other.firebaseInstallationId;
      String localsdkVersion = other.sdkVersion;
      // platform and the five required strings are compared directly, while the six other fields
      // treat two nulls as equal and null against non-null as different, matching the null
      // handling in hashCode.
      return this.sdkVersion.equals(localsdkVersion)
          && this.gmpAppId.equals(other.gmpAppId)
          && this.platform == other.platform
          && this.installationUuid.equals(other.installationUuid)
          && (this.firebaseInstallationId == null ?
          localfirebaseInstallationId == null :
          this.firebaseInstallationId.equals(localfirebaseInstallationId))
          && (this.firebaseAuthenticationToken == null ?
          localfirebaseAuthenticationToken == null :
          this.firebaseAuthenticationToken.equals(localfirebaseAuthenticationToken))
          && (this.appQualitySessionId == null ?
          other.appQualitySessionId == null :
          this.appQualitySessionId.equals(other.appQualitySessionId))
          && this.buildVersion.equals(other.buildVersion)
          && this.displayVersion.equals(other.displayVersion)
          && (this.session == null ? localsession == null : this.session.equals(localsession))
          && (this.ndkPayload == null ? localndk == null : this.ndkPayload.equals(localndk))
          && (this.appExitInfo == null ? localappExitInfo == null : this.appExitInfo.equals(localappExitInfo));
    }
    return false;
  }

  /**
   * Starts from 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
   * the field's hash, with int overflow wrapping silently; a null field adds 0 and platform adds
   * its own value. For example, the first step turns 1 into 1000003, which is then XORed with
   * sdkVersion.hashCode(). A new field must be added both here and in equals.
   */
  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.sdkVersion.hashCode();
    h *= 1000003;
    h ^= this.gmpAppId.hashCode();
    h *= 1000003;
    h ^= this.platform;
    h *= 1000003;
    h ^= this.installationUuid.hashCode();
    h *= 1000003;
    h ^= this.firebaseInstallationId == null ? 0 : this.firebaseInstallationId.hashCode();
    h *= 1000003;
    h ^= this.firebaseAuthenticationToken == null ? 0 : this.firebaseAuthenticationToken.hashCode();
    h *= 1000003;
    h ^= this.appQualitySessionId == null ? 0 : this.appQualitySessionId.hashCode();
    h *= 1000003;
    h ^= this.buildVersion.hashCode();
    h *= 1000003;
    h ^= this.displayVersion.hashCode();
    h *= 1000003;
    h ^= this.session == null ? 0 : this.session.hashCode();
    h *= 1000003;
    h ^= this.ndkPayload == null ? 0 : this.ndkPayload.hashCode();
    h *= 1000003;
    h ^= this.appExitInfo == null ? 0 : this.appExitInfo.hashCode();
    return h;
  }
}
