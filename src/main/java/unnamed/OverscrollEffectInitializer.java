/*
 * Kotlin function object run over scroll containers. For a container whose class exactly matches
 * OverscrollManager's target class, it reads the container's overscrollEffect field through
 * CommonUtils.getFieldValue. It then passes that object's edge-effect names to a binder built with
 * the host context. Which binder runs depends on whether OverscrollManager has an edge-effect
 * getter: eight lazily created effects (four edges plus their negations) with field and getter
 * names, or four plain fields. It returns true for every container.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.content.Context;
import kotlin.jvm.functions.Function1;

public final class OverscrollEffectInitializer extends Lambda implements Function1 {
   public final OverscrollManager host;
   public final Context context;

   public OverscrollEffectInitializer(OverscrollManager host, Context context) {
      super(1);
      this.host = host;
      this.context = context;
   }

   @Override
   public final Object invoke(Object arg) {
      ScrollContainer container = (ScrollContainer)arg;
      Preconditions.checkNotNullParameter(container, "it");
      // Exact class match via equals, so subclasses of the target class are skipped.
      if (container.getClass().equals(OverscrollManager.targetClass)) {
         Object overscrollEffect = CommonUtils.getFieldValue(container, "overscrollEffect");
         // With no overscroll effect object there is nothing to bind; the container is skipped and
         // the method still returns true.
         if (overscrollEffect != null) {
            OverscrollManager manager = this.host;
            Context hostContext = this.context;
            // The getClass() call only forces a null check on the host; its result is unused.
            manager.getClass();
            // Newer overscroll implementations create their edge effects lazily through getters
            if (OverscrollManager.edgeEffectGetter != null) {
               EdgeEffectWrapperAction wrapperAction = new EdgeEffectWrapperAction(hostContext, overscrollEffect);
               wrapperAction.invoke("leftEffect", "getOrCreateLeftEffect");
               wrapperAction.invoke("topEffect", "getOrCreateTopEffect");
               wrapperAction.invoke("rightEffect", "getOrCreateRightEffect");
               wrapperAction.invoke("bottomEffect", "getOrCreateBottomEffect");
               wrapperAction.invoke("leftEffectNegation", "getOrCreateLeftEffectNegation");
               wrapperAction.invoke("topEffectNegation", "getOrCreateTopEffectNegation");
               wrapperAction.invoke("rightEffectNegation", "getOrCreateRightEffectNegation");
               wrapperAction.invoke("bottomEffectNegation", "getOrCreateBottomEffectNegation");
            } else {
               // The legacy path binds only the four edge fields, by field name alone, with no
               // getter names.
               EdgeEffectBinderLegacy legacyBinder = new EdgeEffectBinderLegacy(hostContext, overscrollEffect);
               legacyBinder.invoke("leftEffect");
               legacyBinder.invoke("topEffect");
               legacyBinder.invoke("rightEffect");
               legacyBinder.invoke("bottomEffect");
            }
         }
      }

      // Always true, whatever the container was.
      return true;
   }
}
