package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Priority;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.planner.journal.R;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One callback type serves three action modes, chosen by kind: 0 is the full sticker menu, 1
 * offers only Unlock for a locked view, and any other value shows a single Edit item that starts
 * inline text editing of a PlannerStickerView. Owner and handlingView are cast differently per
 * kind, so each kind must be paired with the matching owner type.
 * Kind 0, the full menu over the other version's StickerEditFragment (no code constructs that
 * kind), stands in StickerActionCallbackEdit, left out of the build with that fragment.
 */
public final class StickerActionCallback extends ActionMode.Callback2 {

   public final int kind;
   public StickerView handlingView;
   public Object owner;
   /**
    * The no-argument constructor fixes kind at 2, which falls to the default branch everywhere, so
    * owner must be a PW_PlannerEditText and handlingView a PlannerStickerView before the menu is
    * used.
    */
   public StickerActionCallback() {
      this.kind = 2;
   }

   @Override
   public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      // Any throwable from the branches, including the checked IOException from the file copy, is
      // rethrown unchecked because this override cannot declare checked exceptions.
      try {
         switch (kind) {
            case 1: {
               PageFragment fragment = (PageFragment) owner;
               String tag = fragment.TAG;
               if (mode != null) {
                  mode.finish();
               }

               int id = item.getItemId();
               if (id == 1) {
                  fragment.toggleStickerLock();
               }

               return false;
            }
            default: {
               Intrinsics.checkNotNullParameter(mode, "mode");
               Intrinsics.checkNotNullParameter(item, "item");
               mode.finish();
               PlannerStickerView view = (PlannerStickerView) this.handlingView;
               PW_PlannerEditText editText = (PW_PlannerEditText) this.owner;
               view.getClass();
               // The edit text is enabled and given text and focus listeners bound to the planner
               // view before editing starts on it.
               editText.editable = true;
               editText.setEnabled(true);
               TextWatcherAdapter textWatcher = new TextWatcherAdapter(view, editText);
               TextFocusListener focusListener = new TextFocusListener(view, editText, textWatcher);
               editText.addTextChangedListener(textWatcher);
               editText.setOnFocusChangeListener(focusListener);
               view.focusTextEditor(editText);
               return false;
            }
         }
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   @Override
   public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
      switch (kind) {
         case 1: {
            String tag = ((PageFragment) owner).TAG;
            menu.clear();
            StickerView view = handlingView;
            if (view != null && view.isStickerLocked()) {
               menu.add(0, 1, 0, "Unlock");
            }

            return true;
         }
         default: {
            Intrinsics.checkNotNullParameter(mode, "mode");
            Intrinsics.checkNotNullParameter(menu, "menu");
            menu.clear();
            // The Edit item has no explicit id; onActionItemClicked for this kind ignores the id
            // and always starts editing.
            menu.add("Edit");
            return true;
         }
      }
   }

   @Override
   public final void onDestroyActionMode(ActionMode mode) {
      switch (kind) {
         case 0:
         case 1: {
            break;
         }
         default: {
            Intrinsics.checkNotNullParameter(mode, "mode");
            return;
         }
      }
   }

   @Override
   public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      switch (kind) {
         case 0: {
            // Nothing changes between creation and display, so every kind reports the menu as
            // unchanged.
            return false;
         }
         case 1: {
            return false;
         }
         default: {
            Intrinsics.checkNotNullParameter(mode, "mode");
            Intrinsics.checkNotNullParameter(menu, "menu");
            return false;
         }
      }
   }
   private final void onModeStarted(final ActionMode mode) {
   }

   private final void onModeEnded(final ActionMode mode) {
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // Generics erasure makes this cast unchecked, so the original throwable, checked or not, is
      // thrown as is; the declared RuntimeException return only lets callers write "throw".
      throw (T) thrown;
   }


   /**
    * Kind 1 for the editor page (PageFragment): the Unlock menu for the locked sticker the page is
    * handling.
    */
   public StickerActionCallback(PageFragment fragment, int kind) {
      this.kind = kind;
      this.owner = fragment;
      this.handlingView = fragment.stickerView.getHandlingView();
   }
}
