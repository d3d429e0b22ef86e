/*
 * Runs once the activity's context is ready. It installs the AppCompat delegate as the layout
 * inflater's factory, consumes the delegate's saved-state entry, and then calls the delegate's
 * create.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutFactoryInstaller implements ContextReadyListener {
    public final AppCompatActivity activity;
    public LayoutFactoryInstaller(AppCompatActivity activityBase) {
        this.activity = activityBase;
    }

    @Override
    public final void installLayoutFactory(androidx.activity.ComponentActivity progressPanel) {
        AppCompatActivity activityBase = this.activity;
        AppDefaults delegate = activityBase.getDelegate();
        ActivityHolder activityHolder = (ActivityHolder) delegate;

        Context context = activityHolder.context;

        LayoutInflater inflater = LayoutInflater.from(context);

        LayoutInflater.Factory layoutInflaterFactory = inflater.getFactory();

        // A LayoutInflater accepts a factory only once, so the delegate is installed only when
        // none is set yet.
        if (layoutInflaterFactory == null) {
            inflater.setFactory2(activityHolder);
        } else {
            inflater.getFactory2();
        }

        activityBase.getSavedStateRegistry().consumeRestoredState("androidx:appcompat");

        delegate.create();
    }
}
