package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Rows of the sample template list's long-press menu (SampleImageListFragment, built by
 * TemplateItemListener kind 2). The menu is closed first; mode 1 (edit) opens the template as a
 * tap on it does (onTemplateClicked), mode 0 shares it, as the template list's menu rows
 * (PageClickListener) do.
 */
public final class SampleClickListener implements View.OnClickListener {
    public final SampleImageListFragment fragment;
    public final Object template;
    public final int mode;

    public SampleClickListener(SampleImageListFragment fragment, Object template, int mode) {
        this.fragment = fragment;
        this.template = template;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        PopupWindow popupWindow = fragment.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (mode == 1) {
            fragment.onTemplateClicked(template, true);
        } else if (template instanceof PageTemplate) {
            AppUtils2.shareTemplate(fragment.activity, (PageTemplate) template, "templates_tab", "", fragment.catalogTitle);
        }
    }
}
