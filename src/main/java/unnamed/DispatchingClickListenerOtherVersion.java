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
 * DispatchingClickListener's click cases for kinds 0, 1, 3 to 8, 10 to 18, 20 to 24, 26 and 28,
 * moved here unchanged (and kind 19, TemplateRenameSheet's colour button: that sheet stays out). No running code constructs these kinds: the holder is built with kinds 2
 * (JournalLoadPresenter), 9 (PlannerTabAdapter), 19 (TemplateRenameSheet), 25
 * (MultiTypeCardAdapter), 27 (CallbackHandler) and 29 (TemplateListAdapter) by running code; kind 0
 * only by DispatchTask's kind 4 and kind 23 only by TemplateListAdapter's colour list (list type
 * 2), neither of which anything constructs; kinds 10 to 13 match the clicks of the other version's
 * PlannerListAdapter (built only by YourPlannerFragment). The cases sit in a nested class of the holder's name, with its fields, so
 * they still parse. This file stays on left-out.txt.
 */
final class DispatchingClickListenerOtherVersion {
   static final class DispatchingClickListener {
      public final int kind;
      public final Object subject;
      public final Object owner;

      public final void onClick(View v) {
      int kind = this.kind;
      Object subject = this.subject;
      Object owner = this.owner;
      switch (kind) {
      case 0: {
         ((BalloonDialog) subject).dismiss();
         AppPreferences preferences = AppPreferences.getInstance();
         ((SharedPreferences.Editor) preferences.editor).putBoolean("is_key_board_font_tool_tip_shown", true);
         ((SharedPreferences.Editor) preferences.editor).apply();
         ((EditorFragment) ((DispatchTask) owner).third).onFontToolTipDismissed();
         return;
      }
      case 1: {
         // Owner carries both the activity and the anchor view that the next tooltip attaches to.
         TapState state = (TapState) owner;
         ((BalloonDialog) subject).dismiss();
         PW_BusinessCardMainActivity activity = (PW_BusinessCardMainActivity) state.activity;
         // The planner tooltip is chained after this one only if the activity is alive, it was
         // never shown before and the activity allows it now; the shown flag is set only after a
         // successful show, so a failure lets it be tried again later.
         if (AppUtils2.isContextAlive(activity) && !AppPreferences.getInstance().isPlannerTooltipShown()
               && PW_BusinessCardMainActivity.canShowPlannerTooltip) {
            View anchor = (View) state.anchor;
            if (anchor != null) {
               try {
                  TooltipHelper.showPlannerTooltip(activity, anchor);
                  AppPreferences.getInstance().markPlannerTooltipShown();
               } catch (Throwable t) {
                  t.printStackTrace();
               }
            }
         }
         return;
      }
      case 3: {
         RecyclerView.ViewHolder holder = (ListItemViewHolder) subject;
         holder.getBindingAdapterPosition();
         MultiTypeAdapter adapter = (MultiTypeAdapter) owner;
         // -1 is RecyclerView.NO_POSITION, returned while the holder is unbound or its position is
         // pending, so the items lookup below would be out of range.
         if (adapter.listener != null && holder.getBindingAdapterPosition() != -1) {
            PlannerActionHandler handler = (PlannerActionHandler) adapter.listener;
            holder.getBindingAdapterPosition();
            Object item = ((ArrayList) adapter.items).get(holder.getBindingAdapterPosition());
            handler.getClass();
            Objects.toString(item);
            FontDownloadCallback callback = ((FontListAdapter) handler.secondary).cardDecoration;
            if (callback != null) {
               ((FontCardViewHolder) handler.primary).getBindingAdapterPosition();
               callback.onInterstitialLoaded(item);
            }
         }
         return;
      }
      case 4: {
         ColorViewHolder holder = (ColorViewHolder) subject;
         CategoryTabAdapter adapter = (CategoryTabAdapter) owner;
         // Position is taken from the clicked view's layout position, not from the holder, so v
         // must be the item's root view attached to this RecyclerView.
         int position = ((RecyclerView) adapter.recyclerView).getChildLayoutPosition(v);
         // The previously selected row is cleared only if it is still on screen; off-screen rows
         // reset their look when rebound.
         ColorViewHolder previous = (ColorViewHolder) ((RecyclerView) adapter.recyclerView)
               .findViewHolderForAdapterPosition(adapter.selectedPosition);
         if (previous != null) {
            previous.checkIcon.setVisibility(8);
            previous.background.setBackgroundResource(Drawables.ob_color_picker_selectborder_transperant);
         }
         DismissListener listener = (DismissListener) adapter.listener;
         // The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB" or
         // "#AARRGGBB", or this throws IllegalArgumentException and the click is lost.
         int color = Color.parseColor((String) adapter.colors.get(position));
         ColorPickerDialog dialog = (ColorPickerDialog) listener.dialog;
         if (ColorPickerUtils.isAlive(dialog.activity)) {
            try {
               RecyclerView list = dialog.gradientColorList;
               if (list != null) {
                  ThemedContext context = dialog.activity;
                  try {
                     if (ColorPickerUtils.isAlive(context)) {
                        // Posted rather than scrolled at once so the scroll runs after the current
                        // layout pass of the gradient list.
                        list.post(new ScrollToPositionRunnable(list, position, 0));
                     }
                  } catch (Throwable t) {
                     t.printStackTrace();
                  }
               }
            } catch (Throwable t) {
               t.printStackTrace();
            }
            int themeResId = ColorPickerDialog.themeResId;
            // For example, opaque red 0xFFFF0000 gives Integer.toHexString value "ffff0000" before
            // conversion.
            dialog.lastArgbHex = ColorPickerUtils.toHexColor(Integer.toHexString(color));
            dialog.selectedPosition = position;
            Integer.toHexString(color);
            dialog.setColorFromArgb(color, true, true);
         }
         // Adapter selection is updated even when the dialog's activity is gone, so the highlight
         // below always matches selectedPosition.
         adapter.selectedPosition = position;
         holder.background.setBackgroundResource(Drawables.ob_color_picker_select_border);
         holder.checkIcon.setVisibility(0);
         return;
      }
      case 5: {
         CallbackDispatcher dispatcher = ((DispatcherHolder) owner).dispatcher;
         if (dispatcher != null) {
            TaskModel task = (TaskModel) subject;
            Fragment fragment = (AddRemindersBottomSheet) dispatcher.target;
            if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
               try {
                  DateDialog dateDialog = new DateDialog(task);
                  dateDialog.setCancelable(false);
                  // Task dates must parse with DateFormats.dateFormat; a malformed date is
                  // rethrown unchecked and crashes the click rather than opening the dialog with a
                  // bad date.
                  dateDialog.initialDate = DateFormats.dateFormat.parse(task.getTask_date());
                  dateDialog.autoDismiss = false;
                  // autoDismiss is off, so the dialog stays open until the listener built on this
                  // dispatcher closes it.
                  dateDialog.callback = new DateChangeListener(dispatcher);
                  FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                  SimpleDateFormat dateFormat = AddRemindersBottomSheet.DATE_FORMAT;
                  dateDialog.show(fragmentManager, "ub2");
               } catch (ParseException e) {
                  throw new RuntimeException(e);
               }
            }
         }
         return;
      }
      case 6: {
         Activity activity = (Activity) owner;
         // The dialog is dismissed even when the activity is already dead, so it cannot outlive
         // the activity.
         Dialog dialog = (Dialog) subject;
         if (dialog != null) {
            dialog.dismiss();
         }
         if (AppUtils2.isContextAlive(activity)) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Opens the system app-details screen for the WebView package so the user can update
            // or enable it.
            intent.setData(Uri.fromParts("package", "com.google.android.webview", null));
            activity.startActivity(intent);
         }
         return;
      }
      case 7: {
         ImageView view = (ImageView) owner;
         PageDesign design = (PageDesign) subject;
         // Favorite state is cleared only when both the design and its icon view exist, but any
         // active dialog is dismissed either way.
         if (design != null && view != null) {
            design.setFavorite(Boolean.FALSE);
            view.setImageResource(R.drawable.ic_unfavorite);
            AppPreferences.getInstance().updateFavorite(design, false);
         }
         Dialog dialog = AppUtils2.activeDialog;
         if (dialog != null) {
            dialog.dismiss();
         }
         return;
      }
      case 8: {
         AutocompleteState state = (AutocompleteState) owner;
         // Cases 8 and 17 replace the last occurrence of the typed token with the picked
         // suggestion; e.g. text "go to ca", token "ca", suggestion "cafe" gives "go to cafe" with
         // the cursor at 6 + 4 = 10.
         if (!state.token.isEmpty()) {
            String suggestion = ((TextView) subject).getText().toString();
            String token = state.token;
            AutoCompleteTextView input = state.input;
            if (!suggestion.isEmpty() && !token.isEmpty() && input != null) {
               // pending is reset before setText, which may fire text watchers; the listener runs
               // only if pending is still 0 afterwards, so an edit made during setText holds it
               // back.
               state.pending = 0;
               String text = input.getText().toString();
               int lastIndexOf = text.lastIndexOf(token);
               String replaced;
               try {
                  // If the token is missing from the text, lastIndexOf is -1 and replace throws,
                  // so the whole text becomes the suggestion.
                  replaced = new StringBuilder(text).replace(lastIndexOf, token.length() + lastIndexOf, suggestion).toString();
               } catch (Exception e) {
                  e.toString();
                  replaced = suggestion;
               }
               if (!replaced.isEmpty()) {
                  input.setText(replaced);
                  input.setSelection(suggestion.length() + Math.max(lastIndexOf, 0));
                  input.dismissDropDown();
                  SuggestionListener listener = state.listener;
                  if (listener != null && state.pending == 0) {
                     listener.onTextReplaced(replaced);
                  }
               }
            }
         }
         return;
      }
      case 10: {
         PlannerActionHandler handler = ((PlannerListAdapter) owner).cardListener;
         if (handler != null) {
            ((androidx.recyclerview.widget.RecyclerView.ViewHolder) subject).getBindingAdapterPosition();
            handler.onAddPlannerClicked();
         }
         return;
      }
      case 11: {
         PlannerListAdapter adapter = (PlannerListAdapter) owner;
         ToggleHolder holder = (ToggleHolder) subject;
         View panel = holder.panel;
         View toggle = holder.toggle;
         if (panel != null && toggle != null) {
            // 0 is View.VISIBLE and 8 is View.GONE; panel and toggle are always left in opposite
            // states, and the handler is told which one is showing.
            if (panel.getVisibility() == 0) {
               PlannerActionHandler handler = adapter.cardListener;
               if (handler != null) {
                  handler.setReadyToUseShown(false);
               }
               panel.setVisibility(8);
               toggle.setVisibility(0);
            } else {
               PlannerActionHandler handler = adapter.cardListener;
               if (handler != null) {
                  handler.setReadyToUseShown(true);
               }
               panel.setVisibility(0);
               toggle.setVisibility(8);
            }
         }
         return;
      }
      case 12: {
         PlannerActionHandler handler = ((PlannerListAdapter) owner).cardListener;
         if (handler != null) {
            ((PlannerItemHolder2) subject).getBindingAdapterPosition();
            handler.onAddPlannerClicked();
         }
         return;
      }
      case 13: {
         PlannerActionHandler handler = ((PlannerListAdapter) owner).cardListener;
         if (handler != null) {
            ((CreateNewViewHolder) subject).getBindingAdapterPosition();
            handler.onAddPlannerClicked();
         }
         return;
      }
      case 14:
         ((Dialog) subject).dismiss();
         Analytics.getInstance().logEvent(null, "co_plan_dialog_close");
         ((AnalyticsEventDispatch) owner).flush();
         return;
      case 15: {
         Dialog dialog = (Dialog) subject;
         if (dialog != null) {
            dialog.dismiss();
         }
         DialogPresenter presenter = (DialogPresenter) owner;
         if (presenter != null) {
            presenter.onDialogClosed();
         }
         return;
      }
      case 16: {
         View view = (View) subject;
         EditorFragment fragment = (EditorFragment) owner;
         PopupWindow popupWindow = fragment.popupWindow;
         if (popupWindow != null) {
            popupWindow.dismiss();
         }
         fragment.refreshOnResume();
         view.setEnabled(false);
         DialogFragment dialog = new ScreenPresenter();
         dialog.setCancelable(true);
         // The view is disabled around show() so a quick second tap cannot queue a second copy of
         // this dialog.
         dialog.show(fragment.getFragmentManager(), "PW_LearningToUsersFragment");
         view.setEnabled(true);
         return;
      }
      case 17: {
         TextView view = (TextView) subject;
         if (view != null) {
            String suggestion = view.getText().toString();
            TokenState state = (TokenState) owner;
            String token = state.token;
            AutoCompleteTextView input = state.input;
            if (!suggestion.isEmpty() && !token.isEmpty() && input != null) {
               state.pending = 0;
               String text = input.getText().toString();
               int lastIndexOf = text.lastIndexOf(token);
               String replaced;
               try {
                  replaced = new StringBuilder(text).replace(lastIndexOf, token.length() + lastIndexOf, suggestion).toString();
               } catch (Exception e) {
                  e.toString();
                  replaced = suggestion;
               }
               if (!replaced.isEmpty()) {
                  input.setText(replaced);
                  input.setSelection(suggestion.length() + Math.max(lastIndexOf, 0));
                  input.dismissDropDown();
                  MultiHandler handler = state.handler;
                  if (handler != null && state.pending == 0) {
                     AutoCompleteTextView target = (AutoCompleteTextView) handler.primary;
                     if (target != null && !replaced.isEmpty()) {
                        target.setText(replaced);
                        target.setSelection(replaced.length());
                        target.dismissDropDown();
                        Activity activity = ((SelectableOptionAdapter) handler.secondary).activity;
                        if (AppUtils2.isContextAlive(activity)) {
                           ((InputMethodManager) activity.getSystemService("input_method"))
                                 .hideSoftInputFromWindow(target.getWindowToken(), 0);
                        }
                     }
                  }
               }
            }
         }
         return;
      }
      case 18: {
         DateDialog dateDialog = (DateDialog) owner;
         // Input focus is cleared before the colour picker opens so the keyboard does not stay
         // over it.
         dateDialog.clearInputFocus(dateDialog.activity);
         try {
            if (AppUtils2.isActivityAlive(dateDialog.activity) && dateDialog.isAdded()) {
               ColorPickerDialog picker = ColorPickerDialog.create(dateDialog.activity);
               if (picker != null) {
                  // The second argument tells DelegateHolder which picker result path to use; 2
                  // here and 3 in the rename sheet.
                  picker.callback = new DelegateHolder(this, 2);
                  picker.showHexWithoutAlpha();
                  picker.setCancelable(false);
                  picker.show();
               }
            }
         } catch (Throwable t) {
            t.printStackTrace();
         }
         return;
      }
      case 20: {
         TagItem tag = (TagItem) subject;
         TagAdapter adapter = (TagAdapter) owner;
         if ((CallbackHandler) adapter.listener != null && !tag.getTagName().isEmpty()) {
            CallbackHandler handler = (CallbackHandler) adapter.listener;
            String tagName = tag.getTagName();
            handler.getClass();
            StickerSearchFragment fragment = (StickerSearchFragment) handler.target;
            // Clearing the box first makes any text watcher see a change even when the same tag is
            // tapped twice.
            fragment.searchInput.setText("");
            fragment.currentKeyword = tagName;
            // defaultFlag is set to true before the text is set and then stays true, so after the
            // first tag search a tag tap only records currentKeyword.
            if (!tagName.isEmpty() && !fragment.defaultFlag) {
               TextView searchView = fragment.searchInput;
               if (searchView != null) {
                  fragment.defaultFlag = Boolean.TRUE;
                  searchView.setText(fragment.currentKeyword);
                  EditText searchInput = fragment.searchInput;
                  searchInput.setSelection(searchInput.getText().length());
                  StickerSearchFragment.requestSearchFocus(fragment);
                  fragment.startNewSearch(fragment.currentKeyword);
               }
            }
         }
         return;
      }
      case 21: {
         RecyclerView.ViewHolder holder = (ThumbnailViewHolder) subject;
         ViewState state = (ViewState) owner;
         ArrayList items = state.items;
         // Cases 21 and 22 share this logic; the NO_POSITION check keeps the items lookup in range
         // during layout changes.
         if (state.listener != null && holder.getAdapterPosition() != -1) {
            state.listener.onItemClick(((ContentItem) items.get(holder.getAdapterPosition())).getImgId().intValue(),
                  ((ContentItem) items.get(holder.getAdapterPosition())).getCompressedImg());
         }
         return;
      }
      case 22: {
         RecyclerView.ViewHolder holder = (ThumbnailGridViewHolder) subject;
         ViewState state = (ViewState) owner;
         ArrayList items = state.items;
         if (state.listener != null && holder.getAdapterPosition() != -1) {
            state.listener.onItemClick(((ContentItem) items.get(holder.getAdapterPosition())).getImgId().intValue(),
                  ((ContentItem) items.get(holder.getAdapterPosition())).getCompressedImg());
         }
         return;
      }
      case 23: {
         ColorItemViewHolder holder = (ColorItemViewHolder) subject;
         TemplateListAdapter adapter = (TemplateListAdapter) owner;
         int position = ((RecyclerView) adapter.imageLoader).getChildLayoutPosition(v);
         CallbackHandler handler = (CallbackHandler) adapter.activity;
         int color = (Integer) adapter.items.get(position);
         ColorPickerFragment fragment = (ColorPickerFragment) handler.target;
         BackgroundController controller = fragment.parentAdapter;
         if (controller != null) {
            controller.resetSelection();
            ImageView backButton = fragment.backButton;
            if (backButton != null) {
               // Colour -1 is 0xFFFFFFFF (opaque white), so the back icon is tinted grey to stay
               // visible against it; any other colour gets a white tint.
               backButton.setImageTintList(ColorUtils.getColorStateList(fragment.requireContext(),
                     color == -1 ? R.color.gray : R.color.white));
            }
            CardView card = fragment.selectedColorCard;
            if (card != null) {
               card.setCardBackgroundColor(color);
            }
            // The static EditorState colour is written before applyBackgroundColor so code reading
            // it during the apply already sees the new value.
            EditorState.backgroundColor = color;
            fragment.parentAdapter.applyBackgroundColor(color, false);
         }
         adapter.selectedPosition = position;
         holder.layColor.setBackgroundResource(R.drawable.select_bkg_pattern_border);
         holder.layDefaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
         holder.imgSelectRight.setVisibility(8);
         return;
      }
      case 24: {
         PanelHolder panelHolder = (PanelHolder) owner;
         ExpandableRow row = (ExpandableRow) subject;
         View panel = row.panel;
         View toggle = row.toggle;
         // Unlike case 11, toggle and panelHolder.handler are not checked for null, so both must
         // be set for this row type.
         if (panel != null && panel.getVisibility() == 0) {
            panelHolder.handler.setReadyToUseShown(false);
            panel.setVisibility(8);
            toggle.setVisibility(0);
         } else if (panel != null) {
            panelHolder.handler.setReadyToUseShown(true);
            row.panel.setVisibility(0);
            toggle.setVisibility(8);
         }
         return;
      }
      case 26: {
         CheckHolder holder = (CheckHolder) subject;
         ColorPickerAdapter adapter = (ColorPickerAdapter) owner;
         ArrayList colors = adapter.colors;
         StatusCallback listener = adapter.listener;
         int position = adapter.recyclerView.getChildLayoutPosition(v);
         // The check icon of the clicked holder is hidden whenever the old selection is still on
         // screen; notifyDataSetChanged then rebinds every row from selectedIndex.
         if ((CheckHolder) adapter.recyclerView.findViewHolderForAdapterPosition(adapter.selectedIndex) != null) {
            holder.checkIcon.setVisibility(8);
         }
         if (adapter.selectedView != null) {
            // The listener is told the picked colour whether or not a view was selected before;
            // only the icon visibility depends on selectedView.
            listener.onProgress((Integer) colors.get(position));
            adapter.selectedIndex = position;
            holder.checkIcon.setVisibility(0);
            adapter.selectedView = v;
         } else {
            listener.onProgress((Integer) colors.get(position));
            adapter.selectedIndex = position;
            holder.checkIcon.setVisibility(8);
            adapter.selectedView = v;
         }
         adapter.notifyDataSetChanged();
         return;
      }
      case 28: {
         PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) owner;
         Dialog dialog = activity.popupDialog;
         if (dialog != null) {
            // The page selection is cleared only when the move dialog existed.
            dialog.dismiss();
            ArrayList selectedPages = activity.dialogItems;
            if (selectedPages != null) {
               selectedPages.clear();
            }
         }
         JournalTemplate target = activity.targetTemplate;
         if (target != null) {
            int movePageState = PW_YourPlannerEditActivity.movePageState;
            target.getJournalType();
            // Journal type 3 is the only type that goes on to the lock and move checks.
            if (activity.targetTemplate.getJournalType() == 3) {
               // Locked templates need billing enabled; without it the pro sheet is shown and no
               // page is moved.
               if (activity.targetTemplate.isTemplateLocked() && !AppPreferences.getInstance().isBillingEnabled()) {
                  if (AppUtils2.isContextAlive(activity)) {
                     Bundle bundle = BundleFactory.of("come_from", "page_move", "is_from", "pro_planner");
                     BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
                  }
               } else {
                  activity.selectedPage = null;
                  // Moving into the same planner, by matching re-edit id, does nothing; a move to
                  // another planner is held back by the planner-count limit sheet.
                  if (!activity.currentTemplate.getReEdit_Id().equals(activity.targetTemplate.getReEdit_Id())) {
                     if (AppUtils2.isEligibleForReview(activity.getPlannerCount())) {
                        if (AppUtils2.isContextAlive(activity)) {
                           Bundle bundle = BundleFactory.of("come_from", "limit_reached", "is_from", "page_move");
                           BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
                        }
                     } else if (AppUtils2.isContextAlive(activity)) {
                        JournalTemplate template = activity.targetTemplate;
                        // subject here is the page to move and must not be null for the move to
                        // run.
                        if (template != null && subject != null) {
                           activity.movePage(template, subject);
                        }
                     }
                  }
               }
            }
         }
         return;
      }
      case 19: {
         FragmentActivity activity = (FragmentActivity) subject;
         try {
            if (AppUtils2.isActivityAlive(activity) && ((TemplateRenameSheet) owner).isAdded()) {
               ColorPickerDialog picker = ColorPickerDialog.create(activity);
               if (picker != null) {
                  picker.callback = new DelegateHolder(this, 3);
                  picker.showHexWithoutAlpha();
                  picker.setCancelable(false);
                  picker.show();
               }
            } else {
               String[] mimeTypes = TemplateRenameSheet.IMAGE_MIME_TYPES;
            }
         } catch (Throwable t) {
            t.printStackTrace();
         }
         return;
      }
      }
      }
   }
}
