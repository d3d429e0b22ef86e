/*
 * Chooses a handler for an Android view and asks it to build a ViewSnapshot; separately,
 * isViewVisible checks popup and window decor views through the child that holds their content.
 * Class loading builds the shared state in source order: hidden platform classes looked up by
 * name, a build-suffix regex, the class-info cache, the fallback handlers, then the registry and
 * its registrations. dispatchPosition takes the first registered handler that accepts the view, or
 * a fallback handler. It records class ancestry for views not covered by their exact class, then
 * calls the handler's dispatch with two adapters bound to this helper.
 */
package unnamed;

import kotlin.text.Regex;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PopupDecorHelper {

    public static boolean unusedFlag;

    /**
     * dispatchPosition is an instance method whose adapters wrap the receiver, so calls go through
     * this shared instance.
     */
    public static final PopupDecorHelper INSTANCE = new PopupDecorHelper();

    /** Cached reference to `android.widget.PopupWindow$PopupDecorView`. */
    public static final Class cachedViewClass;

    /** Cached reference to `android.widget.PopupWindow$PopupBackgroundView`. */
    public static final Class cachedBackgroundViewClass;

    /** Cached reference to AOSP `com.android.internal.policy.DecorView`. */
    public static final Class cachedDecorClass;

    /** Cached reference to `com.android.internal.policy.impl.PhoneWindow$DecorView`. */
    public static final Class cachedPhoneDecorClass;

    /** Cached reference to `com.android.internal.policy.PhoneWindow$DecorView`. */
    public static final Class cachedWindowDecorClass;

    /**
     * Matches one trailing build-type segment such as ".debug" or ".prod". dispatchPosition
     * deletes the match, so "com.planner.journal.debug" becomes "com.planner.journal", while the
     * same word in the middle of a name stays.
     */
    public static final Regex packageSuffixPattern;

    static {
        // Each lookup has its own try, so a class missing on this platform level leaves only its
        // own field null. A null field never equals a view's class, so isViewVisible then skips
        // that special case.
        Class viewClass = null;
        try {
            viewClass = Class.forName("android.widget.PopupWindow$PopupDecorView");
        } catch (Exception ignored) {}
        cachedViewClass = viewClass;

        Class backgroundViewClass = null;
        try {
            backgroundViewClass = Class.forName("android.widget.PopupWindow$PopupBackgroundView");
        } catch (Exception ignored) {}
        cachedBackgroundViewClass = backgroundViewClass;

        Class decorClass = null;
        try {
            decorClass = Class.forName("com.android.internal.policy.DecorView");
        } catch (Exception ignored) {}
        cachedDecorClass = decorClass;

        Class phoneDecorClass = null;
        try {
            phoneDecorClass = Class.forName("com.android.internal.policy.impl.PhoneWindow$DecorView");
        } catch (Exception ignored) {}
        cachedPhoneDecorClass = phoneDecorClass;

        Class windowDecorClass = null;
        try {
            windowDecorClass = Class.forName("com.android.internal.policy.PhoneWindow$DecorView");
        } catch (Exception ignored) {}
        cachedWindowDecorClass = windowDecorClass;

        packageSuffixPattern = new Regex("\\.(?>debug|release|alpha|beta|dev|prod)$");
    }

    /** Two-element scratch buffer. */
    public static final int[] sizeBuffer = new int[2];

    /** Class info recorded per view class name. */
    public static final HashMap classInfoCache = new HashMap();

    /**
     * Fallback for views that match no registered handler and are not ViewGroups. Its exact class
     * is SkeletonBuilder, which dispatchPosition uses when deciding whether to record class info.
     */
    public static final SkeletonBuilder defaultHandler = new SkeletonBuilder();
    /**
     * Fallback for ViewGroups that match no registered handler. dispatchPosition records class
     * info for every view it serves whose exact class differs from this handler's view class.
     */
    public static final ClassProvider5 groupHandler = new ClassProvider5();

    /** Registered primary view handlers, in matching order. */
    public static final ArrayList handlerList = new ArrayList();
    /**
     * Wraps handlerList together with an IndexedCallback. Registrations in the later static block
     * go through this registry, and dispatchPosition reads its handlers list.
     */
    public static final ClassHandlerRegistry handlerRegistry = new ClassHandlerRegistry(
            handlerList, new IndexedCallback(29));

    /** Secondary handler list. */
    public static final ArrayList secondaryHandlerList = new ArrayList();

    static {
        // Handlers are registered in matching order: the first handler whose view class matches wins.
        CollectionHelpers.addIfNotNull(handlerRegistry, new AcornHandler());
        // This block must stay below the field initializers, because Java runs static initializers
        // in source order and handlerRegistry would otherwise still be null here. Matching uses
        // isInstance, so a handler for a general class placed earlier also takes the views of its
        // subclasses.
        CollectionHelpers.addIfNotNull(handlerRegistry, new AlderHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new AnchorHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ApexHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ArborHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ArrowHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new AspenHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new AsterHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new AtlasHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new AzureHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BadgerHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BalsamHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BasaltHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BeaconHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BirchHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BisonHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BlossomHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BoltHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BrambleHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BreezeHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BrookHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CactusHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CanyonHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CedarHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CinderHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CloverHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CobaltHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CometHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CoralHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CoveHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CraneHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CrestHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CypressHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new DeltaHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new DuneHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new EagleHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new EmberHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new FalconHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new FernHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new FjordHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new FlintHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ForestHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new FoxHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new GarnetHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new GeyserHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new GlacierHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new GraniteHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new GroveHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new HarborHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new HawkHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new HeronHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new HickoryHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new HorizonHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new IndigoHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new JuniperHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new KestrelHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new LagoonHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new LarchHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new LichenHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new LindenHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new LotusHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new LynxHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new MapleHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new MarbleHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new MeadowHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new MesaHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new MistralHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new MossHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new NebulaHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new NectarHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new NimbusHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new OakHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new OasisHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ObsidianHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new OnyxHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new OrchidHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new OspreyHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new OtterHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new PebbleHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new PineHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new PlateauHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new PoplarHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new PrairieHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new QuartzHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new QuillHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new RavenHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ReedHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new RidgeHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new SaffronHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new SequoiaHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ShaleHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new SlateHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new SparrowHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new SpruceHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new SummitHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new SycamoreHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new TamarackHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ThistleHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ThunderHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new TimberHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new TopazHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new TulipHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new TundraHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ValleyHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new WalnutHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new WillowHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new WrenHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new YarrowHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ZephyrHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ZinniaHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new AlpineHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BayouHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BriarHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CascadeHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CoyoteHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new ElmHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new EstuaryHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new FinchHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new GaleHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new IbisHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new KelpHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new LarkHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new MarshHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new MulberryHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new OpalHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new PelicanHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new QuailHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new RapidsHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new SolsticeHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new TideHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new WalrusHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new YuccaHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new BeetleHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new CliffHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new DolphinHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new EgretHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new FennelHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new GorgeHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new HollowHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new IslandHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new JackalHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new KoalaHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new LanternHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new MangoHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new NutmegHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new OrbitHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new PuffinHandler());
        CollectionHelpers.addIfNotNull(handlerRegistry, new QuasarHandler());

        // The secondary list and SharedHandlers.extensions are filled here, apart from the
        // registry that dispatchPosition scans.
        CollectionHelpers.addIfNotNull(secondaryHandlerList, new SecondaryViewHandler());

        CollectionHelpers.addIfNotNull(SharedHandlers.extensions, new ExtensionHandler());
    }

    /**
     * Returns whether the view passes the wireframe check; for popup decor views and
     * window decor views the check is applied to the relevant content child instead.
     */
    public static boolean isViewVisible(View view) {
        // A view that passes the check by itself returns true at once. Only otherwise are popup
        // and window decor wrappers checked through their content child.
        boolean hidden = Logger2.isInvisibleWireframe(view);
        if (hidden) return true;

        if (view instanceof ViewGroup) {
            // The comparison is on exact class, so subclasses of the popup decor class fall
            // through to the plain check at the end.
            if (view.getClass().equals(cachedViewClass)) {
                // `android.widget.PopupWindow$PopupDecorView` — check the inner background view.
                View background = ((ViewGroup) view).getChildAt(0);
                // If the first child is the popup background view, the result comes from that
                // background's first child. For any other first child the result comes from that
                // child, and a missing child gives false.
                if (background != null
                        && background instanceof ViewGroup
                        && background.getClass().equals(cachedBackgroundViewClass)) {
                    View first = ((ViewGroup) background).getChildAt(0);
                    if (first == null
                            || !Logger2.isInvisibleWireframe(first)) return false;
                } else if (background == null
                        || !Logger2.isInvisibleWireframe(background)) {
                    return false;
                }
                return true;
            } else if (view.getClass().equals(cachedDecorClass)
                    || view.getClass().equals(cachedPhoneDecorClass)
                    || view.getClass().equals(cachedWindowDecorClass)) {
                // Look up `@id/content` directly.
                View content = ((ViewGroup) view).findViewById(android.R.id.content);
                // A decor view with no content view gives false; it does not fall back to the
                // plain check.
                return content != null && (Logger2.isInvisibleWireframe(content));
            }
        }

        // Views of any other class, and views that are not ViewGroups, return the plain check
        // result here.
        return Logger2.isInvisibleWireframe(view);
    }

    /**
     * Returns the chosen handler's dispatch result. localRect, globalRect, currentOffset and scale
     * are passed on as given, together with adapters through which the handler calls back into
     * this helper.
     */
    public final ViewSnapshot dispatchPosition(View view, Rect localRect, Rect globalRect, float currentOffset, float scale) {
        SkeletonBuilder handler = null;
        ClassHandlerRegistry registry = handlerRegistry;
        if (registry == null) {
            List handlers = registry.handlers;
            for (Object handler0 : handlers) {
                SkeletonBuilder vh0 = (SkeletonBuilder) handler0;
                Class cls0 = (Class) vh0.getViewClass();
                boolean match0 = (cls0 != null && cls0.isInstance(view));
                if (match0) {
                    handler = vh0;
                    break;
                }
            }
        } else {
            // Scans in registration order and stops at the first hit. isInstance also accepts
            // subclasses, and a handler whose getViewClass returns null never matches.
            List handlers = ((ClassHandlerRegistry) registry).handlers;
            for (Object handler1 : handlers) {
                SkeletonBuilder vh1 = (SkeletonBuilder) handler1;
                Class cls1 = (Class) vh1.getViewClass();
                boolean match1 = (cls1 != null && cls1.isInstance(view));
                if (match1) {
                    handler = vh1;
                    break;
                }
            }
        }

        // With no match, ViewGroups get groupHandler and other views get defaultHandler, so
        // handler is never null after this step.
        if (handler == null) {
            if (view instanceof ViewGroup) {
                handler = groupHandler;
            } else {
                handler = defaultHandler;
            }
        }

        // Record class info for views that no handler covers by their exact class.
        boolean needsCache = !view.getClass().equals(((SkeletonBuilder) handler).getViewClass());
        // Worked cases: a custom subclass of a widget handled through its superclass sets
        // needsCache, defaultCandidate is false, and the class is recorded. An unmatched custom
        // ViewGroup goes to groupHandler, advanced is false, and it is recorded. An unmatched
        // custom plain view goes to defaultHandler, both defaultCandidate and advanced hold, and
        // it is skipped.
        boolean defaultCandidate = (((SkeletonBuilder) handler).getClass().equals(SkeletonBuilder.class)
                || view.getClass().equals(View.class));
        boolean advanced = !((SkeletonBuilder) handler).getClass().equals(ClassProvider5.class);
        // Recording is skipped only when the handler is exactly SkeletonBuilder or the view is
        // exactly View, and the handler is also not exactly ClassProvider5.
        if (needsCache && !(defaultCandidate && advanced)) {
            String className = view.getClass().getName();
            // Each class name is recorded once, and later views of the same class skip the
            // reflection walk. Nothing here removes entries from the shared map.
            if (!classInfoCache.containsKey(className)) {
                String packageName = view.getContext().getPackageName();
                Regex regex = packageSuffixPattern;
                String cleanedPackage = regex.replace(packageName, "");
                Class viewCls = view.getClass();
                ArrayList ancestors = new ArrayList();
                // Walks up from the direct superclass and stops before Object. A class extending
                // LinearLayout records LinearLayout, ViewGroup and View, in that order.
                Class current = viewCls.getSuperclass();
                while (current != null && !current.equals(Object.class)) {
                    ancestors.add(current.getName());
                    current = current.getSuperclass();
                }
                // isCustom comes from StringHelpers.matchesRegion on the class name and the
                // package without its build suffix, so a ".debug" build compares against the same
                // package as a release build.
                boolean isCustom = StringHelpers.matchesRegion(className, cleanedPackage);
                classInfoCache.put(className, new ClassInfo(className, ancestors, isCustom));
            }
        }

        // Each call creates a new pair of adapters.
        return ((SkeletonBuilder) handler)
                .dispatch(
                        view, localRect, globalRect, currentOffset, scale,
                        new ExtractFunctionAdapter(this),
                        new PositionCallbackAdapter(this));
    }
}
