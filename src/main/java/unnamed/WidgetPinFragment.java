/*
 * Builds a full-screen dialog that pages through three widget sizes. The preview comes from a
 * JournalTemplate stored in the arguments under "mpjl". A cover image or cover color is preferred,
 * then the first page's sample image. These values and the size list go to WidgetPreviewAdapter.
 * The pager callback gets the size label and the list; the add button handler gets the list, pager
 * and dialog.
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

public class WidgetPinFragment extends DialogFragmentBase {
    public DispatchCallback binding;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final Dialog onCreateDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_choose_widget_type, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT in both dimensions, and ColorDrawable(0) is transparent, so the
            // layout fills the screen with no default window background.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width and height are written into the attributes too, so they stay in effect after
            // setAttributes.
            attributes.width = -1;
            attributes.height = -1;
            window.setAttributes(attributes);
        }
        ViewPager2 viewPager2 = (ViewPager2) inflate.findViewById(R.id.viewPager);
        DotsIndicator dotsIndicator = (DotsIndicator) inflate.findViewById(R.id.dotsIndicator);
        TextView textView = (TextView) inflate.findViewById(R.id.txtWidgetSize);
        View findViewById = inflate.findViewById(R.id.btnAddWidget);
        View findViewById2 = inflate.findViewById(R.id.btnClose);
        ArrayList arrayList = new ArrayList();
        // List order is pager order, so page 0 is "2 X 2"; each item carries a label, a preview
        // drawable, a provider class and two size numbers.
        arrayList.add(new WidgetPreviewItem("2 X 2", R.drawable.pw_half_square_widget_preview, PWHalfSquareWidgetProvider.class, 140, 140));
        arrayList.add(new WidgetPreviewItem("4 X 2", R.drawable.pw_landscape_widget_preview, PWLandscapeWidgetProvider.class, 280, 140));
        arrayList.add(new WidgetPreviewItem("4 X 4", R.drawable.pw_square_widget_preview, PWSquareWidgetProvider.class, 210, 210));
        String str = "";
        // With no arguments or no template, every preview value keeps its default: empty name and
        // image, type -1 and flag false.
        JournalTemplate journalTemplate = getArguments() != null ? (JournalTemplate) getArguments().getSerializable("mpjl") : null;
        String str2 = "";
        boolean z = false;
        int i = -1;
        if (journalTemplate != null) {
            ArrayList<PageDesign> pageDataArrayList = journalTemplate.getPageDataArrayList();
            ArrayList<PageDesign> jsonListObjArrayList = journalTemplate.getJsonListObjArrayList();
            // A cover counts only if its string is non-null and non-empty.
            boolean z2 = journalTemplate.getCoverImg() != null && !journalTemplate.getCoverImg().isEmpty();
            boolean z3 = (journalTemplate.getCoverColor() == null || journalTemplate.getCoverColor().isEmpty()) ? false : true;
            boolean hasCover = z2 || z3;
            // The flag is set for journal type 4 when the cover image ends with "?dp=1", or when
            // the active template name value is 2.
            if ((journalTemplate.getJournalType() == 4 && journalTemplate.getCoverImg() != null && journalTemplate.getCoverImg().endsWith("?dp=1")) || (journalTemplate.getTemplateNameActive() != null && journalTemplate.getTemplateNameActive().intValue() == 2)) {
                z = true;
            }
            // i is 1 for a cover image and 0 for a color-only cover, otherwise -1; the image wins
            // when both exist.
            if (z2) {
                i = 1;
            } else if (z3) {
                i = 0;
            }
            if (hasCover) {
                // With a cover, str2 is the color when i is 0 and the image otherwise, and the
                // template name is passed on; e.g. a color-only cover gives i = 0 and str2 = the
                // color string.
                str2 = i == 0 ? journalTemplate.getCoverColor() : journalTemplate.getCoverImg();
                str = journalTemplate.getTemplateName();
            } else if (pageDataArrayList != null && !pageDataArrayList.isEmpty()) {
                str2 = pageDataArrayList.get(0).getSampleImg();
            } else if (jsonListObjArrayList != null && !jsonListObjArrayList.isEmpty()) {
                str2 = jsonListObjArrayList.get(0).getSampleImg();
            } else if (journalTemplate.getCoverImg() != null && !journalTemplate.getCoverImg().isEmpty()) {
                str2 = journalTemplate.getCoverImg();
            }
        } else {
            str = "";
        }
        viewPager2.setAdapter(new WidgetPreviewAdapter(arrayList, str2, i, str, z));
        dotsIndicator.attachTo(viewPager2);
        viewPager2.registerOnPageChangeCallback(new PagerListener(textView, arrayList, 0));
        findViewById.setOnClickListener(new PinnedWidgetClickListener(this, arrayList, viewPager2, dialog, 0));
        findViewById2.setOnClickListener(new DismissClickListener2(dialog, 1));
        return dialog;
    }
}
