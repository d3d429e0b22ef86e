package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;

/**
 * The editor's add-link sheet (PlannerEditorFragment.showAddLinkDialog): a link typed into the
 * sheet goes to the text range or sticker it was opened for (linkListener); closing it without a
 * link tells cancelListener. It uses the add-link layouts of the other version's sheet
 * (AddLinkFragment), phone or tablet, and, like it, keeps the page list (llPages) hidden unless
 * a page picker fills it; that picker (its adapter PlannerListAdapter2 stays out) is not part of
 * this sheet, so journalCopy, currentPosition, hideExtraActions and pageTemplateConsumer are only
 * held for it.
 */
public class AddLinkBottomSheet extends BaseBottomSheetFragment {
    /** The link the input starts with ("" for a new link). */
    public String linkText;
    /** A copy of the edited journal, for the page picker. */
    public MultiPageJsonList journalCopy;
    /** The pager position the sheet was opened from (-1 without a pager). */
    public int currentPosition;
    /** The editor's hideExtraActions flag when the sheet opened. */
    public boolean hideExtraActions;
    /** Receives the link the user adds. */
    public AddLinkListener linkListener;
    /** Receives a page template chosen as a new page to link to. */
    public PageTemplateConsumer pageTemplateConsumer;
    /** Told when the sheet closes without a link. */
    public AddLinkCancelListener cancelListener;

    public EditText inputLink;

    /** The form the fragment manager recreates the sheet with. */
    public AddLinkBottomSheet() {
        this.linkText = "";
        this.currentPosition = -1;
    }

    /** The editor's form; it sets every field itself before showing the sheet. */
    public AddLinkBottomSheet(int i) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tablets get the tablet layout while the activity is alive, as in the other version.
        if (ContextUtils.isContextAlive(getActivity()) && ContextUtils.isTablet(getActivity())) {
            return inflater.inflate(R.layout.pw_fragment_add_link_tab, container, false);
        }
        return inflater.inflate(R.layout.pw_fragment_add_link, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputLink = view.findViewById(R.id.edtInputLink);
        if (linkText != null) {
            inputLink.setText(linkText);
            inputLink.setSelection(inputLink.getText().length());
        }
        View pages = view.findViewById(R.id.llPages);
        if (pages != null) {
            pages.setVisibility(View.GONE);
        }
        ImageView close = view.findViewById(R.id.btnClose);
        close.setOnClickListener(v -> cancel());
        ImageView clear = view.findViewById(R.id.btn_clear);
        clear.setOnClickListener(v -> inputLink.setText(""));
        TextView add = view.findViewById(R.id.tvAddLink);
        add.setOnClickListener(v -> addLink());
    }

    /** The add button: a non-blank link goes to linkListener and the sheet closes. */
    public final void addLink() {
        String link = inputLink != null && inputLink.getText() != null ? inputLink.getText().toString().trim() : "";
        if (link.isEmpty()) {
            return;
        }
        if (linkListener != null) {
            linkListener.onLinkAdded(link);
        }
        dismissAllowingStateLoss();
    }

    /** The close button: cancelListener hears of it and the sheet closes. */
    public final void cancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismissAllowingStateLoss();
    }
}
