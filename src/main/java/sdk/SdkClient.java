package sdk;

/**
 * Process-wide client settings of the third-party SDK: the package name the app reports itself
 * under.
 */
public final class SdkClient {

    private static final SdkClient INSTANCE = new SdkClient();

    private String packageName;

    private SdkClient() {
    }

    public static SdkClient getInstance() {
        return INSTANCE;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
