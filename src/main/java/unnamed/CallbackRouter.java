/*
 * Routes listener calls and lookups to whatever object delegate holds, so an instance serves only
 * the methods that match that object's type: a LinkedHashMap for addMigrations, a
 * FirebaseRemoteConfig for the typed getters, a JSONObject for getArray, and screen objects for
 * the dialog, color and item callbacks. Each method casts delegate when it runs, so a mismatched
 * call throws ClassCastException. The shared instance starts with an empty JSONObject, and
 * loadTrustRatings replaces it with ratings read through a second CallbackRouter that wraps the
 * remote config.
 */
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

public final class CallbackRouter implements DialogResultListener, Listener2, ItemUpdateListener, ActionListener2 {
   public static CallbackRouter instance;
   /**
    * The runtime type of this object decides which methods can be used on this instance.
    */
   public Object delegate;

   public CallbackRouter() {
   }

   public CallbackRouter(Object delegate) {
      this.delegate = delegate;
   }

   /**
    * The first call creates the instance with an empty JSONObject delegate, so getArray returns
    * empty arrays until the trust ratings load; later calls return the same instance.
    */
   public static CallbackRouter getInstance() {
      if (instance == null) {
         instance = new CallbackRouter();
         instance.delegate = new JSONObject();
      }
      return instance;
   }

   /**
    * Indexes migrations in the LinkedHashMap delegate by start version, then in a TreeMap by end
    * version, so each start keeps its targets sorted. For 1→2, 2→3 and 1→3 the map becomes {1: {2,
    * 3}, 2: {3}}, with starts in first-seen order. A later migration with the same start and end
    * replaces the earlier one.
    */
   public void addMigrations(Migration... migrations) {
      Preconditions2.checkNotNull(migrations, "migrations");
      for (Migration migration : migrations) {
         int startVersion = migration.startVersion;
         int endVersion = migration.endVersion;
         LinkedHashMap byStart = (LinkedHashMap) delegate;
         TreeMap<Integer, Migration> byEnd;
         if (byStart.get((Integer) startVersion) == null) {
            byEnd = new TreeMap<>();
            byStart.put((Integer) startVersion, byEnd);
         } else {
            byEnd = (TreeMap<Integer, Migration>) byStart.get((Integer) startVersion);
         }
         TreeMap<Integer, Migration> tree = byEnd;
         boolean exists = tree.containsKey((Integer) endVersion);
         if (exists) {
            Migration existing = tree.get((Integer) endVersion);
            Objects.toString(existing);
            migration.toString();
         }
         tree.put((Integer) endVersion, migration);
      }
   }

   /**
    * The delegate must be a FirebaseRemoteConfig. The activated value is read first, then the
    * default; a key that is absent or not numeric in both gives 0.
    */
   public double getDouble(String key) {
      return ((FirebaseRemoteConfig) delegate).getDouble(key);
   }

   /**
    * Needs a JSONObject delegate. An absent key gives a new empty array that is not stored. A key
    * whose value is not an array makes getJSONArray throw, and that exception is rethrown
    * unchecked.
    */
   public JSONArray getArray(String key) {
      if (((JSONObject) delegate).has(key))
         try {
            return ((JSONObject) delegate).getJSONArray(key);
         } catch (Throwable e) {
            throw new RuntimeException(e);
         }
      else
         return new JSONArray();
   }


   @Override
   public void onResult(DialogInterface i, int which) {
      if (which != -2) {
         if (which == -1) {
            if (i != null)
               i.cancel();
            PW_YourPlannerEditActivity t = (PW_YourPlannerEditActivity) delegate;
            int state = PW_YourPlannerEditActivity.bottomPadding;
            try {
               // The settings screen starts only while the activity is alive, and a failure to
               // start it is printed instead of propagated.
               if (AppUtils2.isContextAlive((Context) t)) {
                  Intent intent = new Intent();
                  intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                  // Builds a package:<name> URI that names this app to the details screen; request
                  // code 123 comes back in the activity's onActivityResult.
                  Uri uri = Uri.fromParts("package", t.getPackageName(), (String) null);
                  intent.setData(uri);
                  t.startActivityForResult(intent, 123);
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }
      } else if (i != null)
         i.cancel();
   }


   /**
    * Same lookup order as getDouble; a key absent in both gives "".
    */
   public String getString(String key) {
      return ((FirebaseRemoteConfig) delegate).getString(key);
   }

   /**
    * Same lookup order as getDouble; a key absent or not numeric in both gives 0.
    */
   public long getLong(String key) {
      return ((FirebaseRemoteConfig) delegate).getLong(key);
   }



   /**
    * Parses the trust-ratings JSON string from the remote config into a new JSONObject delegate,
    * which getArray then serves. A missing config object reads as an empty string. If parsing
    * throws, the error is printed and the previous delegate stays.
    */
   public void loadTrustRatings() {
      try {
         Thread.currentThread().getStackTrace()[3].getMethodName();
         // target must hold a CallbackRouter whose own delegate is the FirebaseRemoteConfig,
         // because getString casts it.
         CallbackRouter config = (CallbackRouter) PlannerHost.getInstance().target;
         String json = config != null ? config.getString("planwiz_onboarding_trust_user_ratings_json") : "";
         delegate = new JSONObject(json);
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }








   @Override
   public void onColorSelected(String s) {
      String[] mimeTypes = RenameCoverDialog.IMAGE_MIME_TYPES;
      RenameCoverDialog f = (RenameCoverDialog) delegate;
      f.coverColorHolder[0] = s;
      f.coverImageHolder[0] = null;
      f.isDismissed = false;
      f.isCoverChanged = false;
      ImageView cover = f.frontCoverImage;
      if (cover != null)
         cover.setImageDrawable(new ColorDrawable(Color.parseColor(s)));
      f.isImageMode = true;
   }





   @Override
   public void onItemUpdated(int position, NavItem item) {
      TextStickerFragment fragment = (TextStickerFragment) delegate;
      try {
         int itemId = item.getId();
         // Id 9 skips this scroll because its own case scrolls the tabs back to 0. Scrolling needs
         // a live activity and an added fragment; failures are printed and the later steps still
         // run.
         if (itemId != 9) {
            boolean hostAlive = AppUtils2.isContextAlive(fragment.activity);
            if ((hostAlive) && ((fragment.isAdded()))) {
               RecyclerView tabs = fragment.tabRecycler;
               if (tabs != null)
                  AppUtils2.scrollToPosition(fragment.activity, tabs, position);
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
      // An item with its own fragment replaces the child panel; without one, the editor only
      // adjusts the handling view's position.
      if (item.getFragment() != null)
         fragment.showFragment(item.getFragment(), false);
      else if (fragment.editorCallback != null)
         fragment.editorCallback.adjustHandlingViewPosition(true);
      PlannerEditorFragment editor = fragment.editorCallback;
      if (editor != null)
         editor.onEditorAction();
      PlannerEditorFragment layoutEditor = fragment.editorCallback;
      if (layoutEditor != null)
         layoutEditor.refreshLayout();
      int selectedId = item.getId();
      // Needs id 11, an SDK above 26 (API 27 or later) and fragment.visible; because visible is
      // cleared afterwards, the check runs again only once something sets it back.
      if (selectedId == 11)
         if (Build.VERSION.SDK_INT > 26)
            if (fragment.visible) {
               Context context = fragment.activity;
               boolean highContrast;
               if (AppUtils2.isContextAlive(context)) {
                  AccessibilityManager manager = (AccessibilityManager) context.getSystemService("accessibility");
                  // isHighTextContrastEnabled is not public API, so it is looked up by reflection
                  Method method;
                  // Every failure path counts as high contrast being off: no manager, no such
                  // public method, an invoke error or a non-Boolean result.
                  if (manager != null) {
                     try {
                        method = manager.getClass().getMethod("isHighTextContrastEnabled");
                     } catch (NoSuchMethodException e) {
                        method = null;
                     }
                  } else {
                     method = null;
                  }
                  if (method != null) {
                     try {
                        Object result = method.invoke(manager);
                        if (result instanceof Boolean) {
                           highContrast = (Boolean) result;
                        } else {
                           highContrast = false;
                        }
                     } catch (Exception e2) {
                        e2.getMessage();
                        highContrast = false;
                     }
                  } else {
                     highContrast = false;
                  }
               } else {
                  highContrast = false;
               }
               // When high contrast is on, the dialog appears only if the activity is alive, but
               // visible and the editor's unsaved-changes flag are cleared either way.
               if (highContrast) {
                  boolean activityAlive = AppUtils2.isContextAlive(fragment.activity);
                  if (activityAlive) {
                     View inflate = LayoutInflater.from(fragment.activity).inflate(R.layout.pw_high_contrast_dialog, null);
                     View cancelButton = (TextView) inflate.findViewById(R.id.btn_cancel);
                     View settingsButton = (TextView) inflate.findViewById(R.id.btn_open_setting);

                     com.google.android.material.dialog.MaterialAlertDialogBuilder alert = new com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                     alert.setView(inflate);
                     // Not cancelable, so back presses and outside touches leave it open and one
                     // of its two buttons must close it.
                     alert.setCancelable(false);
                     alert.create();
                     Dialog show = alert.show();
                     // The listeners are attached after show() so they can receive the Dialog it
                     // returned.
                     cancelButton.setOnClickListener(new DismissListener(show, 2));
                     settingsButton.setOnClickListener(new ActionClickListener(27, fragment, show));
                  }
                  fragment.visible = false;
                  PlannerEditorFragment contrastEditor = fragment.editorCallback;
                  if (contrastEditor != null)
                     contrastEditor.hasUnsavedChanges = false;
               }
            }
      int actionId = item.getId();
      switch (actionId) {
         case 1:
            PlannerEditorFragment limitEditor = fragment.editorCallback;
            if (limitEditor != null)
               limitEditor.showLimitDialog();
            break;
         case 10:
            PlannerEditorFragment bottomBarEditor = fragment.editorCallback;
            if (bottomBarEditor != null)
               bottomBarEditor.refreshBottomBar();
            break;
         case 21:
            PlannerEditorFragment stickerEditor = fragment.editorCallback;
            if (stickerEditor != null) {
               // 8 is View.GONE and 0 is View.VISIBLE: the pager is hidden and the menu shadow is
               // shown.
               View pagerLayout = fragment.mainViewPagerLayout;
               if (pagerLayout != null)
                  pagerLayout.setVisibility(8);
               View shadow = fragment.menuShadow;
               if (shadow != null)
                  shadow.setVisibility(0);
               TextStickerFragment.clearChildFragment(fragment);
               // Resetting the selected id and notifying the adapter redraws every option as
               // unselected.
               fragment.optionsAdapter.selectedId = -1;
               fragment.optionsAdapter.notifyDataSetChanged();
               PlannerEditorFragment currentEditor = fragment.editorCallback;
               // If a page is open and its handled sticker is a text sticker on a live, added
               // page, the sticker's whole text, from 0 to its length, goes back through
               // applyStickerText.
               boolean hasPage = currentEditor.hasPageFragment();
               if (hasPage) {
                  PageFragment page = (PageFragment) currentEditor.getPageFragment();
                  PW_StickerView stickerView = page.stickerView;
                  if (stickerView != null) {
                     StickerView handlingView = stickerView.getHandlingView();
                     if ((handlingView instanceof TextStickerView) && (AppUtils2.isContextAlive(page.activity)) && ((page.isAdded()))) {
                        TextSticker2 textView = ((TextStickerView) handlingView).textSticker;
                        if (textView != null) {
                           int start = 0;
                           if (page.editorFragment != null)
                              page.editorFragment.applyStickerText(null, textView, handlingView, start, (textView.getText().length()));
                        }
                     }
                  }
               }
            }
            break;
         case 22:
            // The same panel reset as case 21, then the link option is refreshed. A hyperlink
            // found over the full text range is applied to that range; otherwise the editor clears
            // the hyperlink. With no text sticker or no text, neither happens.
            View linkPagerLayout = fragment.mainViewPagerLayout;
            if (linkPagerLayout != null)
               linkPagerLayout.setVisibility(8);
            View linkShadow = fragment.menuShadow;
            if (linkShadow != null)
               linkShadow.setVisibility(0);
            TextStickerFragment.clearChildFragment(fragment);
            fragment.optionsAdapter.selectedId = -1;
            fragment.updateLinkOption();
            TextJson textSticker = fragment.textSticker;
            if (textSticker != null && textSticker.getText() != null) {
               HyperLink link = HyperLinkUtils.find(fragment.textSticker.getHyperLinks(), 0, fragment.textSticker.getText().length());
               if (link != null) {
                  PlannerEditorFragment linkEditor = fragment.editorCallback;
                  if (linkEditor != null) {
                     linkEditor.applyHyperLink(link, 0, fragment.textSticker.getText().length());
                  }
               } else {
                  PlannerEditorFragment clearEditor = fragment.editorCallback;
                  if (clearEditor != null) {
                     clearEditor.clearHyperLink(-1, -1, null, null);
                  }
               }
            }
            break;
         case 9:
            // Runs only with an editor: resets the panel and returns the tabs to position 0 before
            // clearing the child fragment, then refreshes the current page and the lock option.
            PlannerEditorFragment lockEditor = fragment.editorCallback;
            if (lockEditor != null) {
               View lockPagerLayout = fragment.mainViewPagerLayout;
               if (lockPagerLayout != null)
                  lockPagerLayout.setVisibility(8);
               View lockShadow = fragment.menuShadow;
               if (lockShadow != null)
                  lockShadow.setVisibility(0);
               fragment.optionsAdapter.selectedId = -1;
               fragment.tabRecycler.scrollToPosition(0);
               TextStickerFragment.clearChildFragment(fragment);
               fragment.editorCallback.refreshCurrentPage();
               fragment.updateLockOption();
            }
            break;
         case 18:
            PlannerEditorFragment finishEditor = fragment.editorCallback;
            if (finishEditor != null)
               finishEditor.onFinishEditing();
      }
   }



   /** The remote config value under {@code key} (getString), as the scholarship offer reads it. */
   public String getConfigValue(String key) {
      return getString(key);
   }

   /**
    * The app's start step (TaggedRunnable kind 9) calls this on the shared instance: it fills the
    * instance with the onboarding trust ratings from the remote config, as loadTrustRatings does,
    * so the paywalls and the trust screen find them ready.
    */
   public void register() {
      loadTrustRatings();
   }
}
