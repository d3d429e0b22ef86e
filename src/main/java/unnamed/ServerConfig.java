package unnamed;

/**
 * The server addresses built from the native server config that PlanWizApplication.onCreate puts
 * into Checks: the main API, the content API, the feedback service, and the storage host with the
 * bucket folders files are read from. Read once, when AppConstants / ApiConstants first load,
 * which is after the application has started.
 */
public final class ServerConfig {
    public static final String apiBaseUrl = Checks.baseUrl;
    public static final String baseUrl = apiBaseUrl;
    public static final String contentApiBaseUrl = Checks.cdsBaseUrl;
    public static final String endpointUrl = contentApiBaseUrl;
    public static final String feedbackBaseUrl = Checks.testimonialServiceName;
    public static final String storageBaseUrl = Checks.serviceName;
    public static final String videoBaseUrl = Checks.serviceName + Checks.videoBucketName + "/";
    public static final String fileServerPath = Checks.bucketName + "/";
    public static final String cdnPath = Checks.bucketName + "/";
    public static final String previewPath = Checks.bucketName + "/";
    public static final String imagePath = Checks.cdsImageBucketNameOriginal + "/";
    public static final String thumbnailPath = Checks.cdsImageBucketNameResources + "/";

    private ServerConfig() {
    }
}
