package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.view.MenuItem;
import android.view.Window;

/**
 * CallbackRouter's library roles, moved here unchanged: AppCompat's menu-builder callbacks (the
 * obfuscated menu type), a dependency-injection provider chain (Providers.create over factories)
 * with its get() and getProvider(), and Glide's asset-file stream loader factory. R8 had merged
 * them into the router; nothing in the app calls them and the served libraries carry their own.
 * This file stays on left-out.txt.
 */
final class CallbackRouterCopies {
    static final class CallbackRouter {
   public Object delegate;

   @Override
   public boolean onMenuItemClicked(jz2 menu, MenuItem menuItem) {
      return false;
   }

   @Override
   public Object get() {
      RawValue raw = (RawValue) ((ValueSource) delegate).get();
      return new WrappedValue(raw);
   }

   @Override
   public void togglePanel(jz2 menu) {
      // 108 is Window.FEATURE_ACTION_BAR and 0 is FEATURE_OPTIONS_PANEL. The menu opens only if
      // onPreparePanel returns true.
      MenuHost host = (MenuHost) delegate;
      Window.Callback callback = host.callback;
      boolean open = host.panel.state.isOpen();
      if (open)
         callback.onPanelClosed(108, menu);
      else if (callback.onPreparePanel(0, null, menu))
         callback.onMenuOpened(108, menu);
   }

   @Override
   public ValueDecoder createStreamLoader(ReminderDialogBinding binding) {
      Resources resources = (Resources) delegate;
      FontResourceLoader loader = new FontResourceLoader(resources, binding.resolve(Uri.class, AssetFileDescriptor.class));
      return loader;
   }

   /**
    * Each Providers.create wraps a factory built on earlier providers, so the creation order here
    * is also the dependency order. The delegate ends up as the provider of PlannerHost.
    */
   public CallbackRouter(ValueHolder holder) {
      ObjectDelegate contextDelegate = new ObjectDelegate(holder);
      ProviderFactory factory = new ProviderFactory(contextDelegate, 19);
      SpaceMeasurer factoryProvider = Providers.create(factory);
      BillingSetupHolder billingSetup = new BillingSetupHolder(contextDelegate, factoryProvider);
      SpaceMeasurer billingProvider = Providers.create(billingSetup);
      CallbackRouter router = new CallbackRouter(0);
      router.delegate = contextDelegate;
      SpaceMeasurer routerProvider = Providers.create(router);
      SharedHolder shared = new SharedHolder(billingProvider, routerProvider, contextDelegate, 29, false);
      SpaceMeasurer sharedProvider = Providers.create(shared);
      delegate = Providers.create(new PlannerHost(sharedProvider, 26));
   }

   @Override
   public WindowInsetsProvider getProvider() {
      return (InsetsControllerHelper) delegate;
   }

   @Override
   public Object getWrappedValue() {
      // The delegate must be an ObjectDelegate wrapping a ValueHolder.
      ValueHolder holder = (ValueHolder) ((ObjectDelegate) delegate).delegate;
      Context context = holder.context;
      return new ContextHolder(context);
   }

   /** The provider answer under SpaceMeasurer's main name: the value getWrappedValue builds. */
   @Override
   public Object getProvided() {
      return getWrappedValue();
   }
   /*
    * The (int type) constructor, moved here unchanged: it builds the delegates of a library's
    * migration and worker setup (the LinkedHashMap addMigrations expects), and no code in the tree
    * calls it.
    */
   /**
    * Types 20, 21 and 25 pick a specific delegate. Every other value gives the empty LinkedHashMap
    * that addMigrations expects.
    */
   public CallbackRouter(int type) {
      switch (type) {
         case 20 -> delegate = new InsetsControllerHelper(27);
         case 21 -> delegate = new FontGuideDismissListener(6);
         case 25 -> delegate = new ScreenshotWorker();
         default -> delegate = new LinkedHashMap();
      }
   }
   }
}
