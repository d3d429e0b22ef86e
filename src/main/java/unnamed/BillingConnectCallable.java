/*
 * Runs one of three background jobs, chosen by kind. Kind 0 resets a client connection under that
 * connection's own lock and finishes connecting when it reports ready. Kind 1 runs a loader's
 * background load at lowered priority and always hands the task a result, which is null when the
 * load fails. Any other kind initializes a billing service: it reads the shared context state and
 * service under the context lock and checks in-app support at level 25. It then either starts an
 * asynchronous initialization with retries or probes subscription and in-app levels downward, and
 * reports a result or an error through the InitTask.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import android.util.Log;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzar;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjs;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The kind and target pair must match, because each branch casts target to the type it expects
 * (ClientConnection, LoadTask or InitTask), so a wrong pairing fails with ClassCastException when
 * call runs.
 */
public final class BillingConnectCallable implements Callable {
    public final int kind;
    public final Object target;

    public BillingConnectCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                ClientConnection clientConnection = (ClientConnection) this.target;
                // Locking on the connection turns the null check, reset, readiness test and state
                // write into one step against other code that synchronizes on the same object;
                // with no connection nothing changes.
                synchronized (clientConnection) {
                    if (((ClientConnection) this.target).connection != null) {
                        ((ClientConnection) this.target).resetState();
                        if (((ClientConnection) this.target).isReady()) {
                            ((ClientConnection) this.target).finishConnect();
                            ((ClientConnection) this.target).state = 0;
                        }
                        return null;
                    }
                    return null;
                }
            case 1: {
                LoadTask loadTask = (LoadTask) this.target;
                // The cancel flag is fetched once and shared with the catch blocks below; loading
                // is set before any work, so the task is marked busy even if the load throws at
                // once.
                AtomicBoolean cancelled = loadTask.cancelled;
                loadTask.loading.set(true);
                Object result = null;
                try {
                    // Priority 10 is Android's background thread priority, so the load yields to
                    // foreground work.
                    android.os.Process.setThreadPriority(10);
                    try {
                        result = loadTask.loader.onLoadInBackground();
                    } catch (LoaderException e) {
                        // A LoaderException is rethrown only when the task was not cancelled;
                        // after a cancel it is swallowed and result stays null.
                        if (!cancelled.get()) {
                            throw e;
                        }
                    }
                    Binder.flushPendingCommands();
                } catch (Throwable t) {
                    // Any failure marks the task cancelled before rethrowing, and the finally
                    // block still delivers result, which is null on that path, so deliverResult
                    // runs on every exit.
                    cancelled.set(true);
                    throw t;
                } finally {
                    loadTask.deliverResult(result);
                }
                return result;
            }
            default: {
                InitTask initTask = (InitTask) this.target;
                ActivityContext activityContext = initTask.context;
                boolean connecting;
                int attempt;
                synchronized (activityContext.lock) {
                    // State 3 ends the job without delivering anything; otherwise connecting
                    // records whether the state was 1 at this moment, and that value is passed to
                    // every later callback.
                    if (activityContext.state == 3) {
                        return null;
                    }
                    attempt = 0;
                    connecting = activityContext.state == 1;
                }
                Bundle bundle;
                if (!TextUtils.isEmpty(null)) {
                    bundle = BundleFactory.createBundle("accountName", null);
                    zzc.zzc(bundle, activityContext.primaryKey, activityContext.secondaryKey, activityContext.purchaseTimeout);
                } else {
                    bundle = null;
                }
                zzjs zzjsVar = zzjs.REASON_UNSPECIFIED;
                zzar service;
                // Only the read of service is locked; the calls on it run outside the lock, so
                // they use this snapshot of the reference.
                synchronized (activityContext.lock) {
                    service = activityContext.service;
                }
                // With no service, the connection state drops to 0, the failure is reported with
                // SERVICE_RESET_TO_NULL, and serviceResetResult is delivered to the task.
                if (service == null) {
                    ActivityContext resetContext = initTask.context;
                    resetContext.setConnectionState(0);
                    int requestCode = initTask.requestCode;
                    com.android.billingclient.api.BillingResult serviceResetResult = BillingResults.serviceResetResult;
                    resetContext.reportFailure(requestCode, serviceResetResult, zzjs.SERVICE_RESET_TO_NULL);
                    initTask.deliverResult(serviceResetResult);
                    return null;
                }
                final String packageName = initTask.context.context.getPackageName();
                int response;
                try {
                    // A 0 response to this level-25 in-app check selects the asynchronous path
                    // below; any other value falls through to the level-by-level probe, and a
                    // thrown exception ends the job through onException.
                    response = service.zzb(25, packageName, "inapp");
                } catch (Exception e) {
                    initTask.onException(e, connecting);
                    return null;
                }
                if (response == 0) {
                    ActivityContext initContext = initTask.context;
                    Context appContext = initContext.context;
                    synchronized (RetryPolicy.class) {
                    }
                    synchronized (RetryPolicy.class) {
                    }
                    synchronized (RetryPolicy.class) {
                    }
                    long delay;
                    Exception lastError;
                    synchronized (RetryPolicy.class) {
                        // The retry delay starts at 100 ms and doubles after each failed attempt,
                        // capped at 60000 ms.
                        delay = 100L;
                        lastError = null;
                    }
                    // up to four attempts with doubling delay; a SecurityException is not retried
                    while (true) {
                        long currentAttempt = attempt;
                        if (currentAttempt > 3L) {
                            break;
                        }
                        try {
                            Boolean connectingFlag = connecting;
                            Bundle requestBundle = new Bundle();
                            requestBundle.putString("callingPackage", initContext.context.getPackageName());
                            zzc.zzc(requestBundle, initContext.primaryKey, initContext.secondaryKey, initContext.purchaseTimeout);
                            // enablePendingPurchases is added only when pending-purchase settings
                            // exist on the context.
                            if (initContext.pendingSettings != null) {
                                requestBundle.putBoolean("enablePendingPurchases", true);
                            }
                            // Once zzq accepts the request, the job returns; the
                            // InitResultListener gets the outcome later, along with the attempt
                            // number this request was sent on.
                            service.zzq(25, initContext.context.getPackageName(), requestBundle, new InitResultListener(initContext, initTask, connectingFlag, attempt));
                            return null;
                        } catch (SecurityException e) {
                            initTask.onRetryException(e, connecting, attempt);
                            return null;
                        } catch (Exception e) {
                            lastError = e;
                        }
                        // No sleep follows a failure of attempt 3. Attempts 0, 1, 2 and 3 are
                        // separated by 100, 200 and 400 ms, so the 60000 ms cap is never reached
                        // with four attempts.
                        if (currentAttempt == 3L) {
                            break;
                        }
                        Log.w("BillingClient", "Transient error during initialize(), retrying in " + delay + "ms", lastError);
                        try {
                            Thread.sleep(delay);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag that sleep cleared, then reports the
                            // interruption instead of retrying.
                            Thread.currentThread().interrupt();
                            initTask.onRetryException(e, connecting, attempt);
                            return null;
                        }
                        delay = (long) Math.min(delay * 2.0, 60000L);
                        attempt++;
                    }
                    // Reached only when all four attempts threw exceptions other than
                    // SecurityException; lastError holds the last of them and attempt is 3.
                    initTask.onRetryException(lastError, connecting, attempt);
                    return null;
                }
                // Each probe walks down from level 29 and stops at the first level the service
                // answers with 0. If subs first succeeds at 27, subsLevel stays 27 and
                // subscriptions count as supported; if nothing succeeds down to 3, subsLevel
                // becomes 0.
                int inAppLevel = 29;
                int probeResponse = 3;
                int subsLevel = 29;
                try {
                    while (true) {
                        if (subsLevel < 3) {
                            subsLevel = 0;
                            break;
                        }
                        Log.v("BillingClient", StringUtil.concat(subsLevel, "trying subs apiVersion: "));
                        if (bundle == null) {
                            probeResponse = service.zzb(subsLevel, packageName, "subs");
                        } else {
                            probeResponse = service.zzc(subsLevel, packageName, "subs", bundle);
                        }
                        if (probeResponse == 0) {
                            Log.v("BillingClient", StringUtil.concat(subsLevel, "highestLevelSupportedForSubs: "));
                            break;
                        }
                        subsLevel--;
                    }
                    ActivityContext probeContext = initTask.context;
                    probeContext.subsSupported = subsLevel >= 3;
                    if (subsLevel < 3) {
                        zzjsVar = zzjs.SUBSCRIPTIONS_NOT_SUPPORTED;
                        Log.v("BillingClient", "In-app billing API does not support subscription on this device.");
                    }
                    // inAppVersion is written only when a level succeeds, so if every in-app probe
                    // fails it keeps its earlier value.
                    for (; inAppLevel >= 3; inAppLevel--) {
                        Log.v("BillingClient", StringUtil.concat(inAppLevel, "trying inapp apiVersion: "));
                        if (bundle == null) {
                            probeResponse = service.zzb(inAppLevel, packageName, "inapp");
                        } else {
                            probeResponse = service.zzc(inAppLevel, packageName, "inapp", bundle);
                        }
                        if (probeResponse == 0) {
                            probeContext.inAppVersion = inAppLevel;
                            Log.v("BillingClient", "mHighestLevelSupportedForInApp: " + inAppLevel);
                            break;
                        }
                    }
                    ActivityContext.applyInAppVersion(probeContext, probeContext.inAppVersion);
                    // When both checks fail, zzjsVar ends as ONE_TIME_PRODUCT_NOT_SUPPORTED,
                    // because this assignment comes after the subscriptions one.
                    if (probeContext.inAppVersion < 3) {
                        zzjsVar = zzjs.ONE_TIME_PRODUCT_NOT_SUPPORTED;
                        Log.w("BillingClient", "In-app billing API version 3 is not supported on this device.");
                    }
                    ActivityContext.applySubsResponse(probeContext, probeResponse);
                } catch (Exception e) {
                    initTask.onException(e, connecting);
                    return null;
                }
                // probeResponse holds the result of the last in-app probe, so success depends on
                // in-app support; a lack of subscription support alone still yields okResult.
                if (probeResponse == 0) {
                    initTask.finishSuccess(0, connecting);
                    initTask.deliverResult(BillingResults.okResult);
                } else {
                    com.android.billingclient.api.BillingResult errorResult = BillingResults.errorResult;
                    initTask.sendResult(errorResult, zzjsVar, null, connecting, 0);
                    initTask.deliverResult(errorResult);
                }
                return null;
            }
        }
    }
}
