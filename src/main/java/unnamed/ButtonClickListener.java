package unnamed;

import android.view.View;

/**
 * Click handler for the buttons of the search and AI sheets, picked by the screen it is built
 * for and a kind number. The search dialog's kinds follow its twin SearchBottomSheetDialog
 * (SearchViewClickListener): 0 retries the tags from their error view, 1 the results from
 * theirs, 2 goes back to the top of the results, 3 opens the AI assistant and 4 closes its
 * tooltip. The AI assistant's kind 0 is its close button and 1 its send button. The searching sheet's kinds 0 (back)
 * and 1 (close) dismiss it and 2 retries the request from its error view. The cross-device
 * promotion's kind 0 is the device selection's submit card and 1 the confirm page's card.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;

    public ButtonClickListener(SearchDialogFragment fragment, int kind) {
        this.host = fragment;
        this.kind = kind;
    }

    public ButtonClickListener(AiAssistantBottomSheet sheet, int kind) {
        this.host = sheet;
        this.kind = kind;
    }

    public ButtonClickListener(SearchingBottomSheet sheet, int kind) {
        this.host = sheet;
        this.kind = kind;
    }

    public ButtonClickListener(CrossDevicePromotionFragment fragment, int kind) {
        this.host = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (host instanceof SearchDialogFragment) {
            onSearchDialogClick((SearchDialogFragment) host);
        } else if (host instanceof AiAssistantBottomSheet) {
            onAssistantClick((AiAssistantBottomSheet) host);
        } else if (host instanceof SearchingBottomSheet) {
            onSearchingClick((SearchingBottomSheet) host);
        } else if (host instanceof CrossDevicePromotionFragment) {
            onPromotionClick((CrossDevicePromotionFragment) host);
        }
    }

    private void onSearchDialogClick(SearchDialogFragment fragment) {
        switch (kind) {
            case 0:
                if (fragment.errorProgress != null) {
                    fragment.errorProgress.setVisibility(View.VISIBLE);
                }
                SearchDialogFragment.resetSearchResults(fragment);
                return;
            case 1:
                if (fragment.errorProgressTemplate != null) {
                    fragment.errorProgressTemplate.setVisibility(View.VISIBLE);
                }
                fragment.resetAndReload();
                return;
            case 2:
                fragment.hideAiTooltip();
                if (fragment.bottomTopButton != null) {
                    fragment.bottomTopButton.setVisibility(View.GONE);
                }
                if (fragment.searchResultRecycler != null) {
                    fragment.searchResultRecycler.scrollToPosition(0);
                }
                return;
            case 3:
                // The assistant is told where the search was opened from, as the twin sheet does.
                fragment.hideAiTooltip();
                AiAssistantBottomSheet.newInstance(fragment.sourceScreen, false).show(fragment.getChildFragmentManager(), "lp3");
                return;
            default:
                fragment.hideAiTooltip();
        }
    }

    /*
     * The AI assistant's kinds: 0 closes it, 1 sends the typed request. Sending keeps the text as
     * the last search (the sheet restores it when it comes back from a result), disables the send
     * button, hides this sheet and opens the searching sheet beside it; the searching sheet shows
     * this one ("lp3") again when it is closed, or dismisses it once the results are shown.
     */
    private void onAssistantClick(AiAssistantBottomSheet sheet) {
        if (kind != 1) {
            sheet.dismiss();
            return;
        }
        if (sheet.binding == null || !sheet.isAdded()) {
            return;
        }
        String text = ((com.google.android.material.textfield.TextInputEditText) sheet.binding.inputText).getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        AppPreferences preferences = AppPreferences.getInstance();
        ((android.content.SharedPreferences.Editor) preferences.editor).putString("ai_last_search_text", text);
        ((android.content.SharedPreferences.Editor) preferences.editor).apply();
        sheet.updateSendButton(false);
        if (sheet.getDialog() != null && sheet.getDialog().getWindow() != null) {
            sheet.getDialog().getWindow().getDecorView().setVisibility(View.GONE);
        }
        SearchingBottomSheet searching = new SearchingBottomSheet();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("arg_search_text", text);
        args.putString("arg_is_from", sheet.sourceScreen);
        args.putBoolean("arg_is_from_ai_result", sheet.isFromAiResult);
        searching.setArguments(args);
        searching.show(sheet.getParentFragmentManager(), SearchingBottomSheet.class.getName());
    }

    private void onSearchingClick(SearchingBottomSheet sheet) {
        if (kind != 2) {
            sheet.dismiss();
            return;
        }
        // Retry: the animation runs again and sends the request when the network is there (or
        // shows the error once more).
        if (sheet.binding == null) {
            return;
        }
        sheet.startAnimation();
    }

    private void onPromotionClick(CrossDevicePromotionFragment fragment) {
        if (kind == 0) {
            // The submit card is enabled only while a device is selected (updateSubmitButton).
            if (fragment.selectedDeviceIds.isEmpty()) {
                return;
            }
            fragment.trackAnalyticsEvent(PromotionEvent.SUBMIT);
            fragment.showStep(FeaturePage.CONFIRM);
        } else {
            fragment.trackAnalyticsEvent(PromotionEvent.SHARE_CTA_TAP);
            fragment.dismissAllowingStateLoss();
        }
    }
}
