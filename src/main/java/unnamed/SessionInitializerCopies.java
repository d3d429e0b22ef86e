/*
 * Wires up session tracking at construction. Each dependency is first passed to
 * Preconditions2.checkNotNull with its name, the fields are stored, and the app is checked as not
 * deleted before its context is read. The lifecycle callbacks are registered, and a
 * SessionInitTask is launched in a scope built from the background dispatcher, only when the
 * application context is an Application; otherwise neither happens.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Firebase Sessions' start-up (its FirebaseSessions constructor), which R8 had copied into the app
 * as SessionInitializer, moved here unchanged; this file stays on left-out.txt. The served
 * firebase-sessions library starts session tracking itself from its component registrar, and its
 * types named here (FirebaseAppRef, SessionSettings, SessionInitTask ...) exist nowhere in the tree.
 */
public final class SessionInitializerCopies {
   public final FirebaseAppRef firebaseApp;
   public final SessionSettings settings;

   public SessionInitializerCopies(FirebaseAppRef firebaseApp, SessionSettings settings, DispatcherContext backgroundDispatcher, SessionLifecycleCallbacks sessionsActivityLifecycleCallbacks) {
      Preconditions2.checkNotNull(firebaseApp, "firebaseApp");
      Preconditions2.checkNotNull(settings, "settings");
      Preconditions2.checkNotNull(backgroundDispatcher, "backgroundDispatcher");
      Preconditions2.checkNotNull(sessionsActivityLifecycleCallbacks, "sessionsActivityLifecycleCallbacks");
      this.firebaseApp = firebaseApp;
      this.settings = settings;
      firebaseApp.checkNotDeleted();
      Context applicationContext = firebaseApp.context.getApplicationContext();
      if (applicationContext instanceof Application) {
         ((Application)applicationContext).registerActivityLifecycleCallbacks(sessionsActivityLifecycleCallbacks);
         JsonUtils.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(backgroundDispatcher), new SessionInitTask(this, sessionsActivityLifecycleCallbacks, null));
      } else {
         applicationContext.getClass().toString();
      }

   }
}
