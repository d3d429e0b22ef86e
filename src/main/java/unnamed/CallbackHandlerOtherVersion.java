package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.view.sticker.PW_StickerView;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * CallbackHandler.onDone()'s case for type 13, moved here unchanged. It opens a template for
 * YourPlannerFragment, another version's screen that stays out of the build. No running code
 * constructs a CallbackHandler of type 13: only TemplateClickListener5 does, and nothing constructs
 * that listener. The case sits in a nested class of the holder's name, with its fields, so it still
 * parses. This file stays on left-out.txt.
 * Kinds 0, 7 joined later, also unchanged: no code in the tree constructs them.
 */
final class CallbackHandlerOtherVersion {
    static final class CallbackHandler {
        public Object target;
        public int type;

        public void onDone()
        {
        switch(type)
        {
        case 13:
            TemplateClickListener5 plannercallback = (TemplateClickListener5)target;
            if(AppUtils2.isActivityAlive(plannercallback.fragment.plannerActivity) && plannercallback.fragment.isAdded())
            {
                YourPlannerFragment yourplannerfragment = plannercallback.fragment;
                if(yourplannerfragment.plannerActivity != null)
                {
                    YourPlannerFragment.createTemplateFromData(yourplannerfragment);
                }
            }
            return;
        }
        }
        public void onSaveComplete() {
        switch (this.type) {
        case 7:
            FolderEditListener foldereditlistener = (FolderEditListener)target;
            PW_FolderEditActivity pw_foldereditactivity = (PW_FolderEditActivity)foldereditlistener.activity;
            String s = pw_foldereditactivity.TAG;
            pw_foldereditactivity.hideProgressDialog();
            // The planner-changed flag is set before finishing so the planner list reloads when
            // shown again.
            AppPreferences.getInstance().setYourPlannerChanged(true);
            ((PW_FolderEditActivity)foldereditlistener.activity).notifyJournalChanged(((JournalTemplate) (foldereditlistener.folderItem)).getJournalType() == 2 || ((JournalTemplate) (foldereditlistener.folderItem)).getJournalType() == 4);
            Intent intent = new Intent().putExtra("EXTRA_REFRESH_CDS_LIST", true);
            ((PW_FolderEditActivity)foldereditlistener.activity).setResult(-1, intent);
            ((PW_FolderEditActivity)foldereditlistener.activity).finish();
            return;

        }
    }
    public void onRefresh() {
        switch (this.type) {
        case 0:
            ((SampleImageListFragment)target).reloadList();
            return;

        }
    }
}
}
