package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * The editor's add-link sheet (PlannerEditorFragment.showAddLinkDialog) under the name the editor
 * builds: AddLinkFragment, with the editor's fields handed to the sheet's own when it is attached
 * (linkListener to mLinkHelper, pageTemplateConsumer to mPageCallback, journalCopy to mJournal,
 * currentPosition to mReEditId, the current page the page grid dims, and hideExtraActions to
 * mIsDialogShown, which keeps the page grid hidden). A link typed and added goes to the text range
 * or sticker the sheet was opened for; closing it without a link tells cancelListener; the input
 * starts with linkText.
 */
public class AddLinkBottomSheet extends AddLinkFragment {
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

    /** The form the fragment manager recreates the sheet with. */
    public AddLinkBottomSheet() {
        this.linkText = "";
        this.currentPosition = -1;
    }

    /** The editor's form; it sets every field itself before showing the sheet. */
    public AddLinkBottomSheet(int i) {
        super(i);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mLinkHelper = linkListener;
        PageTemplateConsumer pages = pageTemplateConsumer;
        mPageCallback = pages == null ? null : pages::accept;
        mJournal = journalCopy;
        mReEditId = currentPosition;
        mIsDialogShown = hideExtraActions;
        mSearchText = linkText;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null && linkText != null && !linkText.isEmpty() && mEdtInputLink != null) {
            mEdtInputLink.setText(linkText);
            mEdtInputLink.setSelection(mEdtInputLink.getText().length());
        }
    }

    /** The close button: cancelListener hears of it and the sheet closes. */
    @Override
    public void closeSheet() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        super.closeSheet();
    }
}
