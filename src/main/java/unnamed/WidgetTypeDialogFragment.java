/*
 * Shows a full-screen dialog for choosing one of three widget sizes, each previewed as a
 * ViewPager2 page with a dots indicator. The previews draw on the journal passed under the
 * argument key mpjl: its cover colour or image, or else a first-page sample image, together with a
 * dp-cover flag. A page-change callback receives the size label, and the add button receives the
 * preview list, the pager and the dialog. onClick does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.planner.journal.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.ui.widgets.PWHalfSquareWidgetProvider;
import com.ui.widgets.PWLandscapeWidgetProvider;
import com.ui.widgets.PWSquareWidgetProvider;

import java.util.ArrayList;

public class WidgetTypeDialogFragment extends DialogFragmentBase {
    public UpstreamDiscardedEvent binding;

    @Override
    public final Dialog onCreateDialog(Context context) {
        Dialog dialog = new androidx.activity.ComponentDialog(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_widget_type, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT for both dimensions. The transparent ColorDrawable (colour 0)
            // removes the default window background so only the layout shows.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The same full size is also written into the window's LayoutParams.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -1;
            window.setAttributes(attributes);
        }
        ViewPager2 viewPager2 = (ViewPager2) view.findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = (DotsIndicator) view.findViewById(R.id.dotsIndicator);
        TextView textView = (TextView) view.findViewById(R.id.txtWidgetSize);
        View btnAddWidget = view.findViewById(R.id.btnAddWidget);
        View btnClose = view.findViewById(R.id.btnClose);
        // Each item pairs a size label and a preview drawable with its widget provider class and
        // two sizes. The order of this list is the pager's page order.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new WidgetPreviewItem("2 X 2", R.drawable.pw_half_square_widget_preview, PWHalfSquareWidgetProvider.class, 140, 140));
        arrayList.add(new WidgetPreviewItem("4 X 2", R.drawable.pw_landscape_widget_preview, PWLandscapeWidgetProvider.class, 280, 140));
        arrayList.add(new WidgetPreviewItem("4 X 4", R.drawable.pw_square_widget_preview, PWSquareWidgetProvider.class, 210, 210));
        // These defaults hold when there are no arguments or no journal: an empty image and
        // template name, coverType -1 and no dp cover.
        boolean hasDpCover = false;
        String imageUrl = "";
        String templateName = "";
        int coverType = -1;
        if (getArguments() != null) {
            MultiPageJsonList multiPageJsonList = (MultiPageJsonList) getArguments().getSerializable("mpjl");
            if (multiPageJsonList != null) {
                ArrayList<PageTemplate> pageDataArrayList = multiPageJsonList.getPageDataArrayList();
                ArrayList<PageTemplate> jsonListObjArrayList = multiPageJsonList.getJsonListObjArrayList();
                // A cover image or colour counts only when it is non-null and non-empty.
                boolean hasCoverImg = (multiPageJsonList.getCoverImg() == null || multiPageJsonList.getCoverImg().isEmpty()) ? false : true;
                boolean hasCoverColor = (multiPageJsonList.getCoverColor() == null || multiPageJsonList.getCoverColor().isEmpty()) ? false : true;
                boolean hasCover = hasCoverImg || hasCoverColor;
                // The dp cover flag is set when a type-4 journal's cover image ends in ?dp=1, or
                // when the active template number is 2.
                if ((multiPageJsonList.getJournalType() == 4 && multiPageJsonList.getCoverImg() != null && multiPageJsonList.getCoverImg().endsWith("?dp=1")) || (multiPageJsonList.getTemplateNameActive() != null && multiPageJsonList.getTemplateNameActive().intValue() == 2)) {
                    hasDpCover = true;
                }
                // coverType is 1 for an image, 0 for a colour alone, and -1 for neither. An image
                // wins: with both an image and a colour set, coverType is 1 and imageUrl is the
                // image.
                if (hasCoverImg) {
                    coverType = 1;
                } else if (hasCoverColor) {
                    coverType = 0;
                }
                // The template name is passed only when a cover exists.
                if (hasCover) {
                    if (coverType == 0) {
                        imageUrl = multiPageJsonList.getCoverColor();
                    } else {
                        imageUrl = multiPageJsonList.getCoverImg();
                    }
                    templateName = multiPageJsonList.getTemplateName();
                } else if (pageDataArrayList != null && !pageDataArrayList.isEmpty()) {
                    imageUrl = pageDataArrayList.get(0).getSampleImg();
                } else if (jsonListObjArrayList != null && !jsonListObjArrayList.isEmpty()) {
                    imageUrl = jsonListObjArrayList.get(0).getSampleImg();
                } else if (multiPageJsonList.getCoverImg() != null && !multiPageJsonList.getCoverImg().isEmpty()) {
                    imageUrl = multiPageJsonList.getCoverImg();
                }
            }
        }
        // The adapter, label callback and add button all share one list, so a page index matches
        // an item index.
        viewPager2.setAdapter(new WidgetPreviewAdapter(arrayList, imageUrl, coverType, templateName, hasDpCover));
        dotsIndicator.getClass();
        dotsIndicator.attachTo(viewPager2);
        // Given the size label and preview list so that page changes can update the label.
        viewPager2.registerOnPageChangeCallback(new PagerCallbacks(textView, arrayList, 0));
        btnAddWidget.setOnClickListener(new PlannerClickListener(this, arrayList, viewPager2, dialog, 0));
        DialogDismissUtils.dismissDialog(dialog, new ActionRunnable(2, this, dialog));
        btnClose.setOnClickListener(new CloseClickListener(dialog, 5));
        return dialog;
    }

    /**
     * Left empty; the dialog's buttons use their own listeners.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
