package unnamed;

import androidx.room.migration.Migration;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.functions.Function1;
import android.app.Dialog;
import android.util.Log;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.view.sticker.PW_StickerView;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.TreeMap;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.Gson;

/**
 * CallbackRouter's roles that no running code constructs, moved here unchanged: a page overlay's
 * removal, a planner screen's page opening, the purchase success dialog's back action, a calendar
 * presenter's close, a sticker catalog's list, a font panel's result and a content view's reload.
 * The router is only built around the planner edit screen, Remote Config, the pin popup, the text
 * sticker options and the cover dialog. This file stays on left-out.txt.
 */
final class CallbackRouterOtherVersion {
    static final class CallbackRouter {
   public Object delegate;

   @Override
   public void execute() {
      // The overlay is removed only when a container exists. The field is nulled so a later call
      // does not remove it again.
      PageFragment page = ((FragmentHost) delegate).pageFragment;
      ViewGroup container = page.container;
      if (container != null) {
         View overlay = page.overlayView;
         if (overlay != null) {
            container.removeView(overlay);
            page.overlayView = null;
         }
      }
      PlannerEditorFragment editor = page.editorFragment;
      if (editor != null)
         editor.setupLineTouch();
   }

   @Override
   public void openPlannerPages() {
      // Each gate must pass in turn: survey success shown, billing supported, activity alive and
      // design loaded. The connection error appears only when NetworkUtils reports no connection.
      PlannerScreen screen = (PlannerScreen) delegate;
      boolean successShown = AppPreferences.getInstance().isSurveySuccessShown();
      if (successShown) {
         boolean billingSupported = AppPreferences.getInstance().isBillingSupported();
         if (billingSupported) {
            boolean alive = AppUtils2.isContextAlive(screen.activity);
            if (alive) {
               MultiPageJsonList design = screen.activity.design;
               if (design != null) {
                  boolean enabled = NetworkUtils.isConnected();
                  if (!enabled) {
                     AppUtils.showConnectionError(screen.activity);
                  } else {
                     MultiPageJsonList current = screen.activity.design;
                     // An invite needs a non-empty design id.
                     if ((current.getDesignId() != null) && (!current.getDesignId().isEmpty())) {
                        MultiPageJsonList ownerDesign = screen.activity.design;
                        Boolean isOwner = ownerDesign.getIsOwner();
                        // When isOwner is set, the design's own user uuid is used, and a toast is
                        // shown if it is empty. When isOwner is null, the uuid comes from the
                        // parsed UserProfile, and nothing happens if parsing yields null.
                        if (isOwner != null) {
                           MultiPageJsonList userDesign = screen.activity.design;
                           String userUuid = userDesign.getUser_uuid();
                           if (userUuid == null || (userUuid.isEmpty())) {
                              Toast.makeText((Context) screen.activity, "The owner of this design does not exist.", 0).show();
                           } else {
                              AppUtils2.shareCoPlanInvite((Context) screen.activity, screen.activity.design.getUser_uuid(), screen.activity.design.getDesignId(), screen.activity.design.getFolderLinkId(), "planner_pages_screen");
                           }
                        } else {
                           Class<UserProfile> profileClass = UserProfile.class;
                           Gson parser = JsonUtils.createGson();
                           UserProfile profile = (UserProfile) GsonProvider.parseJson(profileClass, parser, GsonProvider.resolveAdapter(parser));
                           if (profile != null) {
                              AppUtils2.shareCoPlanInvite((Context) screen.activity, profile.getUserUuid(), screen.activity.design.getDesignId(), screen.activity.design.getFolderLinkId(), "planner_pages_screen");
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Presenters are checked in a fixed order: calendar, settings, task, reminder, notes. While the
    * survey-fail flag is unset, only the first non-null one closes and the method returns.
    */
   @Override
   public void handleBackAction() {
      PurchaseSuccessDialog dialog = (PurchaseSuccessDialog) delegate;
      NotesPresenter notesPresenter = dialog.dialogHelper;
      ReminderPresenter reminderPresenter = dialog.billingHelper;
      TaskPresenter taskPresenter = dialog.rewardHelper;
      SettingsPresenter settingsPresenter = dialog.purchaseHelper;
      CalendarPresenter calendarPresenter = dialog.callbackHolder;
      boolean failShown;
      if (calendarPresenter != null) {
         failShown = AppPreferences.getInstance().isSurveyFailShown();
         if (!failShown) {
            calendarPresenter.close();
            return;
         }
      }
      if (settingsPresenter != null) {
         failShown = AppPreferences.getInstance().isSurveyFailShown();
         if (!failShown) {
            settingsPresenter.close();
            return;
         }
      }
      if (taskPresenter != null) {
         failShown = AppPreferences.getInstance().isSurveyFailShown();
         if (!failShown) {
            taskPresenter.close();
            return;
         }
      }
      if (reminderPresenter != null) {
         failShown = AppPreferences.getInstance().isSurveyFailShown();
         if (!failShown) {
            reminderPresenter.close();
            return;
         }
      }
      if (notesPresenter != null) {
         failShown = AppPreferences.getInstance().isSurveyFailShown();
         if (!failShown) {
            notesPresenter.close();
            return;
         }
      }
      // This is reached only when the fail flag is set or every presenter is null. Refresh runs in
      // a different order from close: calendar, task, settings, reminder, notes.
      if (calendarPresenter != null)
         calendarPresenter.refresh();
      if (taskPresenter != null)
         taskPresenter.refresh();
      if (settingsPresenter != null)
         settingsPresenter.refresh();
      if (reminderPresenter != null)
         reminderPresenter.refresh();
      if (notesPresenter != null)
         notesPresenter.refresh();
   }

   @Override
   public void onClose() {
      ((CalendarPresenter) delegate).close();
   }

   @Override
   public void onItemsLoaded(ArrayList items) {
      // An empty list throws IndexOutOfBoundsException at get(0), which is caught and printed.
      // Work is posted to the UI thread only while the host is alive and the fragment is added.
      StickerCatalogFragment source = (StickerCatalogFragment) delegate;
      try {
         items.size();
         items.size();
         PickedFile first = (PickedFile) items.get(0);
         if (AppUtils2.isContextAlive(source.activity3) && (source.isAdded()))
            source.activity3.runOnUiThread(new AppTaskRunnable(26, this, first));
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onResult(Object s) {
      boolean isPanelHolder;
      Boolean results = (Boolean) s;
      FontPanel panel = ((FontPreferences) delegate).panel;
      if (panel != null) {
         // Fades the list in over 700 ms with no repeat, then scrolls it to the stored target
         // position.
         YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(panel.recycler);
         panel.refresh();
         panel.recycler.scrollToPosition(EdgeToEdgeHelper.targetPosition);
         RecyclerView.ViewHolder holder = panel.recycler.findViewHolderForAdapterPosition(EdgeToEdgeHelper.targetPosition);
         if (holder != null) {
            isPanelHolder = holder instanceof PanelViewHolder;
            if (isPanelHolder) {
               int offset = EdgeToEdgeHelper.targetOffset;
               // -1 means no stored offset to select.
               if (offset != -1)
                  ((PanelViewHolder) holder).adapter.smoothScrollToPosition(offset);
            }
         }
      }
   }

   @Override
   public void reloadContent() {
      ContentView view = (ContentView) delegate;
      view.refreshWith(view.pendingState);
   }

   @Override
   public boolean goToPreviousPage(View view) {
      // The page index comes from the clicked pager, but the move goes to the pager held in the
      // helper's queue. It moves only when that pager takes user input, and it returns true either
      // way.
      ViewPager2 pager = (ViewPager2) view;
      BitmapPool helper = (BitmapPool) delegate;
      // On the first page this gives -1, which is passed on unchanged.
      int previous = pager.getCurrentItem() - 1;
      ViewPager2 target = (ViewPager2) helper.queue;
      if (target.isUserInputEnabled())
         target.setCurrentItem(previous, true);
      return true;
   }

   @Override
   public void onError() {
   }
}
}
