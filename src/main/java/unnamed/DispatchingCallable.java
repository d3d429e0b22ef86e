/*
 * Packs one of several deferred calls into a single Callable. The constructor stores an integer
 * selector and two untyped arguments. call() casts the arguments to the types the selected branch
 * needs and runs that branch. A wrong pairing of selector and arguments fails with
 * ClassCastException only when call() runs, not at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.facebook.internal.LockOnGetVariable;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.ui.activity.PW_FolderEditActivity;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class DispatchingCallable implements Callable {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchingCallable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws Exception {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        // Selectors 0 to 7 each have a branch; any other value falls to the default branch.
        switch (type) {
            case 0:
                return Callables.c((Supplier) first, (Callable) second);
            case 1:
                return ConfigCacheClient.b((ConfigCacheClient) first, (ConfigContainer) second);
            case 2:
                return FcmBroadcastProcessor.b((Context) first, (Intent) second);
            case 3:
                return FirebaseRemoteConfig.c((FirebaseRemoteConfig) first, (CustomSignals) second);
            case 4:
                ((FirebaseRemoteConfig) first).setConfigSettingsAsync((FirebaseRemoteConfigSettings) second);
                return null;
            case 5:
                return LockOnGetVariable.a((LockOnGetVariable) first, (Callable) second);
            case 6:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) first;
                String fileName = (String) second;
                // The k flag picks which fromAssetSync overload loads the asset. Both overloads
                // use the view's context and return the loaded composition.
                if (lottieAnimationView.k) {
                    Context context = lottieAnimationView.getContext();
                    return LottieCompositionFactory.fromAssetSync(context, fileName);
                }
                Context context2 = lottieAnimationView.getContext();
                return LottieCompositionFactory.fromAssetSync(context2, fileName, null);
            case 7:
                PW_FolderEditActivity activity = (PW_FolderEditActivity) first;
                JournalTemplate journalTemplate = (JournalTemplate) second;
                boolean running = PW_FolderEditActivity.isRunning;
                // Branch 7 and the default branch both pass the template to
                // GsonProvider.handleTemplate and return TRUE once it returns. Branch 7 passes
                // null as the last argument, while the default branch passes a SwitchingFunction3.
                GsonProvider.handleTemplate(activity, activity.getDatabase(), journalTemplate, new ActionHandler(4, activity, journalTemplate), null);
                return Boolean.TRUE;
            default:
                // Reached for every selector other than 0 to 7, so first must be a
                // YourPlannerFragment and second a JournalTemplate.
                YourPlannerFragment yourPlannerFragment = (YourPlannerFragment) first;
                JournalTemplate listItem = (JournalTemplate) second;
                GsonProvider.handleTemplate(yourPlannerFragment.activity, yourPlannerFragment.getRepository(), listItem, new ActionHandler(6, yourPlannerFragment, listItem), new SwitchingFunction3(yourPlannerFragment, 8));
                return Boolean.TRUE;
        }
    }
}
