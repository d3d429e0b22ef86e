package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.planner.journal.R;
import java.util.ArrayList;

/**
 * ClickListener's template-tab steps, moved here unchanged: opening and resetting the search of
 * the element sheet's template tab, which hosts ElementSearchFragment (another version's search
 * screen, staying out). No running sheet builds a template tab, so
 * ElementBottomSheetFragment.isTemplateTabActive() is never true there. This file stays on
 * left-out.txt.
 */
final class ClickListenerOtherVersion {
    static void openTemplateTabSearch(ElementBottomSheetFragment elementBottomSheetFragment) {
                    TemplateTabFragment templateTabFragment = elementBottomSheetFragment.templateTabFragment;
                    if (templateTabFragment != null) {
                        Fragment fragment = templateTabFragment.searchFragment;
                        // The activity must be alive, the tab added and the search fragment
                        // present; if any fails, the container stays hidden but the header below
                        // still switches to search mode.
                        if (AppUtils2.isActivityAlive(templateTabFragment.getActivity()) && templateTabFragment.isAdded() && fragment != null) {
                            View view2 = templateTabFragment.searchContainer;
                            if (view2 != null) {
                                view2.setVisibility(View.VISIBLE);
                                // Arguments are rebuilt on every open, so the search fragment gets
                                // the tab's current orientation and logo_sticker_type even when it
                                // was added earlier.
                                Bundle bundle = new Bundle();
                                bundle.putInt("orientation", templateTabFragment.orientation);
                                bundle.putInt("logo_sticker_type", templateTabFragment.logoStickerType);
                                fragment.setArguments(bundle);
                                // The transaction only runs the first time; later opens reuse the
                                // added instance and just show the container, so repeat clicks
                                // never add it twice.
                                if (!fragment.isAdded()) {
                                    FragmentManager childFragmentManager = templateTabFragment.getChildFragmentManager();
                                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                                    transaction.replace(R.id.fragHostGraphicSearch, fragment, ElementSearchScreen.class.getName());
                                    transaction.commitAllowingStateLoss();
                                }
                            }
                        }
                    }
    }

    static void resetTemplateTabSearch(ElementBottomSheetFragment elementBottomSheetFragment2) {
                        TemplateTabFragment templateTabFragment2 = elementBottomSheetFragment2.templateTabFragment;
                        if (templateTabFragment2 != null) {
                            ElementSearchFragment elementSearchFragment = templateTabFragment2.searchFragment;
                            View view9 = templateTabFragment2.searchContainer;
                            // Both the container and the search fragment are needed; without
                            // either, none of the search state is reset.
                            if (view9 != null && elementSearchFragment != null) {
                                view9.setVisibility(View.GONE);
                                // Query, tag and both lists are emptied before
                                // resetAndSearch(), so the refresh works on a blank search.
                                elementSearchFragment.searchCategory = "";
                                elementSearchFragment.selectedTagText = "";
                                ArrayList arrayList = elementSearchFragment.templateResults;
                                if (arrayList != null) {
                                    arrayList.clear();
                                }
                                ArrayList arrayList2 = elementSearchFragment.selectedUserTags;
                                if (arrayList2 != null) {
                                    arrayList2.clear();
                                }
                                elementSearchFragment.resetAndSearch();
                                View view10 = elementSearchFragment.popularTagLayout;
                                // The suggestion/result swap, text clear and keyboard hide only
                                // happen when all three views exist; clearButton is hidden in any
                                // case.
                                if (view10 != null && elementSearchFragment.searchResultLayout != null && elementSearchFragment.searchInput != null) {
                                    view10.setVisibility(View.VISIBLE);
                                    elementSearchFragment.searchResultLayout.setVisibility(View.GONE);
                                    elementSearchFragment.searchInput.setText("");
                                    if (AppUtils2.isActivityAlive(elementSearchFragment.baseActivity) && elementSearchFragment.isAdded()) {
                                        InputMethodManager inputMethodManager = (InputMethodManager) elementSearchFragment.baseActivity.getSystemService("input_method");
                                        View currentFocus = elementSearchFragment.baseActivity.getCurrentFocus();
                                        // With no focused view there is no window token, so the
                                        // keyboard is left as is.
                                        if (currentFocus != null) {
                                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                                        }
                                    }
                                }
                                ImageView imageView4 = elementSearchFragment.clearButton;
                                if (imageView4 != null) {
                                    imageView4.setVisibility(View.GONE);
                                }
                            }
                        }
    }
}
