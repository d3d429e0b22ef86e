/*
 * One back-press handler whose refresh() picks its action from kind and casts target to the type
 * that kind expects. A kind paired with a target of another type throws ClassCastException when
 * the press arrives. Kinds 0 to 5 act on a Runnable, a bottom sheet, a FragmentManager, a
 * back-aware activity, a bottom sheet dialog or a promotion fragment. Any other kind value falls
 * through to the editor activity case.
 */
package unnamed;

import com.ui.activity.PW_EditorActivity;

public final class BackPressCallback extends ToggleBase {
   public final int kind;
   public final Object target;

   public BackPressCallback(int kind, Object target, boolean enabled) {
      super(true);
      this.kind = kind;
      this.target = target;
   }

   public BackPressCallback(Object target, int kind) {
      // Unlike the three-argument constructor, this one passes false to ToggleBase.
      super(false);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void refresh() {
      switch(this.kind) {
         case 0:
            // Kind 0's targets are the sheets' back actions (SheetAction, BackPressBlocker,
            // DelayedAction ...), all Runnables: the press runs the action, as in BackPressCallback2.
            ((Runnable)this.target).run();
            break;
         case 1: {
            // The sheet gets prepareDismiss() before dismissSheet(), in that order.
            BaseBottomSheetFragment fragment = (BaseBottomSheetFragment)this.target;
            fragment.prepareDismiss();
            fragment.dismissSheet();
            break;
         }
         case 2: {
            androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager)this.target;
            // Runs queued transactions first so the back stack count below includes commits not
            // yet applied.
            fragmentManager.executePendingTransactions();
            if (fragmentManager.getBackStackEntryCount() > 0) {
               // With entries on the stack the press pops one; with none it is forwarded to the
               // host's own dispatcher, so the host must implement OnBackPressedDispatcherOwner.
               fragmentManager.popBackStackImmediate();
            } else {
               ((androidx.activity.OnBackPressedDispatcherOwner) fragmentManager.getHost()).getOnBackPressedDispatcher().onBackPressed();
            }
            break;
         }
         case 3:
            ((BackAwareActivity)this.target).onBackNavigation();
            break;
         case 4:
            ((BaseBottomSheetDialog)this.target).dismissSafely();
            break;
         case 5: {
            CrossDevicePromotionFragment crossDevicePromotionFragment = (CrossDevicePromotionFragment)this.target;
            // The CLOSE event is logged before the dismiss, so it is recorded even if the fragment
            // goes away.
            crossDevicePromotionFragment.trackAnalyticsEvent(PromotionEvent.CLOSE);
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // after the state has been saved.
            crossDevicePromotionFragment.dismissAllowingStateLoss();
            break;
         }
         default: {
            PW_EditorActivity activity = (PW_EditorActivity)this.target;
            androidx.fragment.app.FragmentManager fragmentManager1 = activity.getSupportFragmentManager();
            // In editor mode the activity's own editorFragment hears of the press first, then the
            // activity either finishes or dismisses the tagged editor fragment; outside editor
            // mode only the tag lookup runs.
            if (AppUtils2.isEditorMode(activity)) {
               PlannerEditorFragment fragment = activity.editorFragment;
               if (fragment != null) {
                  fragment.onEditorBackPressed();
               }

               if (ViewUtils.finishOnBack) {
                  activity.finishEditor();
               } else {
                  // The fragment is found by its class name used as tag; if none is attached,
                  // nothing is dismissed.
                  PlannerEditorFragment fragment1 = (PlannerEditorFragment) fragmentManager1.findFragmentByTag(PlannerEditorFragment.class.getName());
                  if (fragment1 != null) {
                     fragment1.dismissEditor(true);
                  }
               }
            } else {
               PlannerEditorFragment fragment = (PlannerEditorFragment) fragmentManager1.findFragmentByTag(PlannerEditorFragment.class.getName());
               if (fragment != null) {
                  fragment.dismissEditor(true);
               }
            }
         }
      }

   }
}
