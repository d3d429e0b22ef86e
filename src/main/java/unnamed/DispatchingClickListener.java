/*
 * Routes clicks from many different views through one listener class. A kind number fixed at
 * construction picks a branch of the switch in onClick, and that branch casts the untyped subject
 * and owner to the types it needs. The branches retry a journal load from a snackbar action,
 * change the page type or colour selected in a list, and open the system accessibility settings
 * from a dialog. Callers must pair each kind with matching subject and owner types, because a
 * mismatch only shows up as a ClassCastException when the view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shared click listener; {@code kind} selects which UI action runs on click.
 */
public final class DispatchingClickListener implements View.OnClickListener {
   /**
    * Chooses the switch branch; kinds without a case of their own fall through to the default
    * branch.
    */
   public final int kind;
   /**
    * Usually the clicked item's holder, or the snackbar or dialog that was clicked.
    */
   public final Object subject;
   /**
    * The adapter, presenter or fragment whose state the branch reads and updates.
    */
   public final Object owner;

   public DispatchingClickListener(int kind, Object owner, Object subject) {
      this.kind = kind;
      this.subject = subject;
      this.owner = owner;
   }

   /**
    * Stores the same three fields as the first constructor, but takes the subject first; the
    * boolean is ignored.
    */
   public DispatchingClickListener(Object subject, int kind, Object owner, boolean unused) {
      this.kind = kind;
      this.subject = subject;
      this.owner = owner;
   }

   /**
    * Fixes kind 29, which has no case and so runs the default branch, with the holder as subject
    * and the adapter as owner.
    */
   public DispatchingClickListener(TemplateListAdapter adapter, TemplateCardViewHolder holder, JournalTemplate template) {
      this.kind = 29;
      this.subject = holder;
      this.owner = adapter;
   }

   @Override
   public final void onClick(View v) {
      int kind = this.kind;
      Object subject = this.subject;
      Object owner = this.owner;
      // Only the kinds present code constructs keep their cases here; the others stand unchanged in
      // DispatchingClickListenerOtherVersion.
      switch (kind) {
      case 2: {
         ((Snackbar) subject).dismiss();
         JournalLoadPresenter presenter = (JournalLoadPresenter) owner;
         // An isOffline value of 1 retries from the journal data already held, and only if some
         // exists. Any other value marks the card as fresh and fetches the journal again by
         // jsonId.
         if (presenter.isOffline == 1) {
            if (presenter.journalData != null) {
               presenter.showDownloadDialog();
               presenter.loadFontsThenDownload();
            }
         } else {
            presenter.isFreshCard = true;
            presenter.showDownloadDialog();
            presenter.fetchJournal(presenter.jsonId);
         }
         return;
      }
      case 9: {
         PageTypeViewHolder holder = (PageTypeViewHolder) subject;
         PlannerTabAdapter adapter = (PlannerTabAdapter) owner;
         // A position of -1 (RecyclerView.NO_POSITION) means the holder is not bound to an item,
         // so the click is ignored.
         if ((SelectionHandler) adapter.handler != null && holder.getBindingAdapterPosition() != -1) {
            int position = holder.getBindingAdapterPosition();
            // Clicking the item that is already selected does nothing; if selectedPosition is 3, a
            // click at position 3 changes nothing.
            if (position != -1 && ((Integer) adapter.selectedPosition).intValue() != position) {
               ((BaseBottomSheetFragment) (SelectionHandler) adapter.handler).applyPageType((String) ((List) adapter.data).get(position));
               ((BaseBottomSheetFragment) (SelectionHandler) adapter.handler).setSelectedPosition(position);
               adapter.selectedPosition = position;
               holder.background.setBackgroundResource(R.drawable.bg_selected_item_border);
            }
         }
         return;
      }
      case 19: {
         // TemplateRenameSheet's colour button stands unchanged in DispatchingClickListenerOtherVersion:
         // only TemplateRenameSheet, which stays out, builds kind 19.
         return;
      }
      case 25: {
         MultiTypeCardAdapter adapter = (MultiTypeCardAdapter) owner;
         // The clicked view's layout position in the list is also its index into items, so
         // position 2 passes the colour stored at items.get(2).
         int position = ((RecyclerView) adapter.loader).getChildLayoutPosition(v);
         ((PlannerController) adapter.activity).onColorSelected((Integer) adapter.items.get(position));
         adapter.selectedPosition = position;
         PlannerRowHolder holder = (PlannerRowHolder) subject;
         holder.border.setBackgroundResource(R.drawable.select_bkg_pattern_border);
         holder.defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
         // 8 is View.GONE, so the check icon is hidden.
         holder.checkIcon.setVisibility(8);
         return;
      }
      case 27: {
         TextStickerFragment fragment = (TextStickerFragment) owner;
         Dialog dialog = (Dialog) subject;
         if (dialog != null) {
            dialog.dismiss();
         }
         // The settings screen is started only if the fragment's activity passes this check; the
         // dialog is closed either way.
         if (AppUtils2.isContextAlive(fragment.activity)) {
            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            fragment.activity.startActivity(intent);
         }
         return;
      }
      default: {
         RecyclerView.ViewHolder holder = (TemplateCardViewHolder) subject;
         TemplateListAdapter adapter = (TemplateListAdapter) owner;
         if ((ActionDispatcher) adapter.selectedColor != null && holder.getBindingAdapterPosition() != -1) {
            ActionDispatcher dispatcher = (ActionDispatcher) adapter.selectedColor;
            holder.getBindingAdapterPosition();
            dispatcher.getClass();
         }
         return;
      }
      }
   }
}
