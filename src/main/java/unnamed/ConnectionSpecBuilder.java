package unnamed;

import android.content.DialogInterface;

/**
 * Holds settings that are filled field by field and then handed on. Three users share it:
 * <ul>
 * <li>a TLS connection spec being built (tls, cipher suites, TLS versions, extension support),
 * whose cipherSuites and tlsVersions methods replace the lists with copies;</li>
 * <li>a view's tint (colour list and blend mode, each with a flag telling it was set);</li>
 * <li>the payment retry prompt's button listener: the positive button checks the purchase with the
 * server again, any other button reports the payment as failed.</li>
 * </ul>
 */
public final class ConnectionSpecBuilder implements DialogResultListener {
    public boolean tls;
    public String[] cipherSuites;
    public String[] tlsVersions;
    public boolean supportsTlsExtensions;

    public Object tintList;
    public boolean hasTintList;
    public Object tintMode;
    public boolean hasTintMode;

    public boolean retryAllowed;
    public boolean showCancel;
    public SyncTrigger purchase;
    public AnalyticsManager callback;

    public ConnectionSpecBuilder cipherSuites(String... cipherSuites) {
        this.cipherSuites = cipherSuites.clone();
        return this;
    }

    public ConnectionSpecBuilder tlsVersions(String... tlsVersions) {
        this.tlsVersions = tlsVersions.clone();
        return this;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.submitPurchaseReceipt(retryAllowed, showCancel, purchase);
        } else {
            callback.notifyResult(purchase);
        }
    }
}
