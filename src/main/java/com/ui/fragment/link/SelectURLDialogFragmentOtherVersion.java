package com.ui.fragment.link;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;
import java.net.URI;
import java.util.Objects;
import unnamed.AddLinkFragment;
import unnamed.AppUtils2;
import unnamed.BackPressCallback2;
import unnamed.BindingHolder;
import unnamed.ClickDispatcher2;
import androidx.core.view.WindowInsetsControllerCompat;
import unnamed.DelayedActionRunnable2;
import unnamed.DelegateHolder;
import unnamed.DialogShowListener;
import unnamed.PlatformCompat;
import unnamed.ViewCompatHelper;
import unnamed.WebProgressClient;
import unnamed.WindowInsetsPadder;

/**
 * SelectURLDialogFragment's Select button, moved here unchanged: it hands the page's URL back to
 * the AddLinkFragment its selectTarget holds. AddLinkFragment stays out (nothing builds it), and
 * it is the only screen that would open this dialog with a select target; running code sets none.
 * The case sits in a nested class of the dialog's name, with its fields, so it still parses. This
 * file stays on left-out.txt.
 */
final class SelectURLDialogFragmentOtherVersion {
    static final class SelectURLDialogFragment {
        public BindingHolder selectTarget;
        public String currentUrl;

        public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSelect:
                // Only a non-empty currentUrl is handed back, but the sheet closes either way.
                // selectTarget.target must be an AddLinkFragment, or the cast fails.
                if (!(this.selectTarget == null || this.currentUrl == null || this.currentUrl.isEmpty())) {
                    BindingHolder bindingHolder = this.selectTarget;
                    String str = this.currentUrl;
                    AddLinkFragment addLinkFragment = ((AddLinkFragment) bindingHolder.target);
                    addLinkFragment.mSearchText = str;
                    if (addLinkFragment.mEdtInputLink != null) {
                        // The field is cleared first and the caret moved to the end, so it holds
                        // exactly the chosen URL with the cursor after its last character.
                        addLinkFragment.mEdtInputLink.setText("");
                        if (addLinkFragment.mSearchText != null && !addLinkFragment.mSearchText.isEmpty()) {
                            addLinkFragment.mEdtInputLink.setText(addLinkFragment.mSearchText);
                            addLinkFragment.mEdtInputLink.setSelection(addLinkFragment.mSearchText.length());
                        }
                    }
                }
                dismissSafely();
                return;
        }
        }
    }
}
