/*
 * Lazily builds one data store the first time the property is read and returns that same object on
 * every later read, whatever Context is passed. getValue uses double-checked locking: a lock-free
 * read of the volatile instance, then a recheck under the lock before building, so concurrent
 * first reads create the store only once.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DataStoreSingletonProperty implements PropertyDelegate {
  public final String fileName;
  public final DataSerializer serializer;
  public final kotlin.jvm.functions.Function1 produceMigrations;
  public final v20 scope;
  /**
   * Monitor that guards the one-time build in getValue.
   */
  public final Object lock;
  /**
   * Volatile, so a thread that reads a non-null value without the lock also sees the fully built
   * store.
   */
  public volatile DataStoreInstance instance;

  public DataStoreSingletonProperty(String fileName, DataSerializer serializer, kotlin.jvm.functions.Function1 produceMigrations, v20 scope) {
    this.fileName = fileName;
    this.serializer = serializer;
    this.produceMigrations = produceMigrations;
    this.scope = scope;
    this.lock = new Object();
  }

  @Override
  public final Object getValue(PropertyMeta property, Object thisRef) {
    Context context = (Context) thisRef;
    p91.p(context, "thisRef");
    p91.p(property, "property");
    // Fast path: once the store is built, the field is read without locking.
    DataStoreInstance current = this.instance;
    if (current == null) {
      DataStoreInstance result;
      synchronized (this.lock) {
        // Rechecked under the lock because another thread may have built the store while this one
        // waited.
        if (this.instance == null) {
          // Only the application context, not the caller's own Context, is handed to the
          // migrations and the store.
          Context applicationContext = context.getApplicationContext();
          DataSerializer serializer = this.serializer;
          kotlin.jvm.functions.Function1 produceMigrations = this.produceMigrations;
          p91.o(applicationContext, "applicationContext");
          // The migrations function runs once, during the build, with the application context.
          List migrations = (List) produceMigrations.invoke(applicationContext);
          v20 scope = this.scope;
          MigrationContext migrationContext = new MigrationContext(applicationContext, this);
          p91.p(migrations, "migrations");
          MigrationHandler handler = new MigrationHandler(migrationContext);
          CoordinatorBinding coordinator = new CoordinatorBinding(Logger3.INSTANCE, EmptyCallback.INSTANCE, handler);
          List runMigrations = p91.G(new RunMigrations(migrations, null));
          ConnectionManager connection = new ConnectionManager(coordinator, runMigrations, serializer, scope);
          DataStoreInstance inner = new DataStoreInstance(connection);
          // The connection is wrapped twice in DataStoreInstance, and the outer wrapper is what
          // every caller receives.
          this.instance = new DataStoreInstance(inner);
        }
        result = this.instance;
        p91.m(result);
      }
      return result;
    }
    return current;
  }
}
