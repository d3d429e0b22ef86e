package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods of RemoteConfigHolder that copy the session-recording library's internals (its pointer
 * event dispatch through ComposeTouchHandler), moved here unchanged. The registry doesn't serve that
 * library and no app code calls them; this file stays on left-out.txt. With them: the session-replay
 * view registry's attach notification (notifyViewAttached) and the lifecycle ViewModelProvider
 * lookup (getViewModel), which nothing in the app calls either.
 * More members moved here the same way, unchanged: library roles R8 had merged into the
 * holder, which no app code reaches.
 */
public final class RemoteConfigHolderCopies {

    /**
     * Pointer types without a mapping become UNKNOWN. The pointer list is filtered against the
     * current frame, and a null list or frame passes null.
     */
    public final void dispatchPointerEvent(long j, int i, int i2, int i3, PointerType pointerType, boolean z, ArrayList arrayList, boolean z2) {
        Preconditions.checkNotNull(pointerType, "type");
        ComposeTouchHandler composeTouchHandler = (ComposeTouchHandler) this.delegate;
        int nextId = AnalyticsHelper.nextId();
        PointerKind pointerKind;
        switch (InputTypeMap.$SwitchMap$unnamed$bz0[pointerType.ordinal()]) {
            case 1:
                pointerKind = PointerKind.FINGER;
                break;
            case 2:
                pointerKind = PointerKind.STYLUS;
                break;
            case 3:
                pointerKind = PointerKind.MOUSE;
                break;
            case 4:
                pointerKind = PointerKind.ERASER;
                break;
            default:
                pointerKind = PointerKind.UNKNOWN;
                break;
        }
        List filterList = filterList(arrayList, composeTouchHandler.currentFrame);
        EventDispatcher.dispatch(new PointerEventData(nextId, j, i, i2, i3, pointerKind, z, filterList, z2), null);
    }

    public final void notifyViewAttached(Object obj) {
        View view = (View) obj;
        // A null view is ignored.
        if (view != null) {
            dispatchToListeners(view, ViewCallbacks.ATTACH);
        }
    }

    /**
     * The store key is the default-key prefix plus the class's Kotlin qualified name, so the same
     * class always maps to the same view model. Primitive arrays use the element name plus
     * "Array", and every other array type shares "kotlin.Array".
     */
    public final CloseableHolder getViewModel(Class cls) {
        KClassHolder kotlinClass = ReflectionHolder.getKotlinClass(cls);
        ConstraintsTracker constraintsTracker = (ConstraintsTracker) this.delegate;
        HashMap qualifiedNames = KClassHolder.qualifiedNames;
        Class jClass = kotlinClass.jClass;
        Preconditions.checkNotNull(jClass, "jClass");
        boolean anonymousClass = jClass.isAnonymousClass();
        String canonicalName = null;
        // Local and anonymous classes have no stable name to key the view model by
        if (!anonymousClass && !jClass.isLocalClass()) {
            if (jClass.isArray()) {
                Class componentType = jClass.getComponentType();
                if (componentType.isPrimitive()) {
                    String primitiveName = (String) qualifiedNames.get(componentType.getName());
                    if (primitiveName != null) {
                        canonicalName = primitiveName.concat("Array");
                    }
                }
                if (canonicalName == null) {
                    canonicalName = "kotlin.Array";
                }
            } else {
                canonicalName = (String) qualifiedNames.get(jClass.getName());
                if (canonicalName == null) {
                    canonicalName = jClass.getCanonicalName();
                }
            }
        }
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return constraintsTracker.getOrCreateViewModel(kotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
    }
    public final ModelLoader createResourceProvider(LoaderRegistry registry) {
        return new ResourceModelLoader((Resources) this.delegate, PassThroughLoader.INSTANCE);
    }

    /**
     * A null list or a null wireframe yields null, not an empty list.
     */
    public static List<Object> filterList(List<Object> list, Wireframe wireframe) {
        if (list == null) {
            return null;
        }
        if (wireframe == null) {
            return null;
        }
        return ListFilter.filter(list, wireframe, false);
    }

    public RemoteConfigHolder(DisposableRegistry disposableRegistry, ViewModelProviderFactory viewModelProviderFactory) {
        // Same as the three-argument form, but with empty default creation extras.
        this(disposableRegistry, viewModelProviderFactory, CreationExtrasDefaults.EMPTY);
    }

    /**
     * All three arguments must be non-null. The tracker built here is what getViewModel uses.
     */
    public RemoteConfigHolder(DisposableRegistry disposableRegistry, ViewModelProviderFactory viewModelProviderFactory, CreationExtras creationExtras) {
        Preconditions.checkNotNull(disposableRegistry, "store");
        Preconditions.checkNotNull(viewModelProviderFactory, "factory");
        Preconditions.checkNotNull(creationExtras, "defaultCreationExtras");
        this.delegate = new ConstraintsTracker(disposableRegistry, viewModelProviderFactory, creationExtras);
    }

    public RemoteConfigHolder(FragmentActivity fragmentActivity) {
        this(fragmentActivity.getViewModelStore(), fragmentActivity.getDefaultViewModelProviderFactory(), fragmentActivity.getDefaultViewModelCreationExtras());
    }

    public RemoteConfigHolder(int i) {
        // 22 selects an ordered, fixed-size list of keyword resolvers. Any other value selects a
        // main-thread Handler, which dispatchToListeners needs.
        switch (i) {
            case 22:
                this.delegate = Arrays.asList(new KeywordResolver[]{new StructuredDateParser(), new WeekdayResolver(), new MonthResolver(), new HolidayResolver(), new SeasonResolver(), new TimeKeywordResolver(), new EraResolver(), new YearDetector(), new RelativeDayResolver(), new TimeOfDayResolver(), new OrdinalResolver()});
                return;
            default:
                this.delegate = new Handler(Looper.getMainLooper());
                return;
        }
    }

    /**
     * Decrypts in place and returns length. A negative offset or length throws, and a range past
     * the array end still throws ArrayIndexOutOfBoundsException. Each plain byte feeds the state,
     * so bytes must be passed once and in stream order. A zero length leaves the state unchanged.
     */
    @Override
    public final int decryptData(byte[] data, int startOffset, int length) throws TypedIOException {
        CipherState state = (CipherState) this.delegate;
        if (startOffset < 0 || length < 0) {
            throw new TypedIOException("one of the input parameters were null in standard decrypt data");
        }
        // XOR each byte with the key stream and feed the plain byte back into the cipher state
        for (int i = startOffset; i < startOffset + length; i++) {
            // Masking keeps the input byte unsigned before the XOR; for example, byte -1 becomes
            // 255.
            byte newState = (byte) ((data[i] & 0xFF ^ state.nextKeyByte()) & 0xFF);
            state.updateState(newState);
            data[i] = newState;
        }
        return length;
    }

    @Override
    public final void onNext() {
        FrameCallbackScheduler frameCallbackScheduler = (FrameCallbackScheduler) this.delegate;
        frameCallbackScheduler.choreographer.postFrameCallback(frameCallbackScheduler.inputCallback);
        frameCallbackScheduler.paused = false;
    }

    @Override
    public final void onActivityResult(Object result) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.delegate;
        ActivityResult activityResultData = (ActivityResult) result;
        proxyBillingActivityV2.getClass();
        Intent intent = activityResultData.getData();
        int i = activityResultData.getResultCode();
        Bundle extras = intent == null ? null : intent.getExtras();
        // Any result other than RESULT_OK (-1) gets error details added, in a new Bundle if the
        // intent carried none.
        if (i != -1) {
            Bundle extras2 = extras == null ? new Bundle() : extras;
            Log.w("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + i);
            extras2.putInt("INTERNAL_LOG_ERROR_REASON", zzjs.ERROR_IN_ACTIVITY_RESULT.zza());
            extras2.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: " + i);
            extras = extras2;
        }
        // The billing response code is read from the intent, separately from resultCode. The
        // activity finishes on every path.
        int i2 = zzc.zzi(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.i;
        if (resultReceiver != null) {
            resultReceiver.send(i2, extras);
        } else {
            Log.w("ProxyBillingActivityV2", "External offer flow result receiver is null");
        }
        if (i2 != 0) {
            Log.w("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: " + i2);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public final void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menuHandle) {
        ToolbarMenuHost toolbarMenuHost = (ToolbarMenuHost) this.delegate;
        Window.Callback callback = toolbarMenuHost.callback;
        // An open overflow menu is closed. Otherwise the menu opens only if preparing panel 0
        // returns true.
        if (toolbarMenuHost.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menuHandle);
        } else if (callback.onPreparePanel(0, null, menuHandle)) {
            callback.onMenuOpened(108, menuHandle);
        }
    }

    public final void dispatchToListeners(View view, ViewListenerEvent event) {
        // Off the main thread the call is reposted through the delegate Handler and returns, so
        // listeners always run on the main thread.
        if (!Preconditions.checkEquals(Looper.getMainLooper(), Looper.myLooper())) {
            ((Handler) this.delegate).post(new DelayedRefreshTask(this, 25, view, event));
            return;
        }
        CopyOnWriteArrayList copyOnWriteArrayList = AttachListenerRegistry.listeners;
        // The size is read once, so listeners added during dispatch are not called this round.
        int size = copyOnWriteArrayList.size();
        for (int i = 0; i < size; i++) {
            event.invoke((ViewAttachListener) copyOnWriteArrayList.get(i), view);
        }
    }

    @Override
    public final void onDelete() {
        ((FrameCallbackScheduler) this.delegate).running = true;
    }

    @Override
    public final void onDone() {
        FrameCallbackScheduler frameCallbackScheduler = (FrameCallbackScheduler) this.delegate;
        frameCallbackScheduler.choreographer.removeFrameCallback(frameCallbackScheduler.inputCallback);
    }

    @Override
    public final void onMove() {
        ((FrameCallbackScheduler) this.delegate).scheduled = false;
    }

    @Override
    public final void onPause() {
        ((FrameCallbackScheduler) this.delegate).scheduled = true;
    }

    @Override
    public final void onPrevious() {
        ((FrameCallbackScheduler) this.delegate).running = false;
    }

    @Override
    public final boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menuHandle, MenuItem menuItem) {
        // Always returns false, so items are never handled here.
        return false;
    }
}
