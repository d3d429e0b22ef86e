/*
 * Handles clicks that switch an element bottom sheet between browsing and searching. Mode 0 opens
 * search: for ordinary templates the sticker catalog presenter shows its search, and for special
 * templates the editor host's search fragment is placed into its container. The header then swaps
 * its title for the back button. Any other mode backs out one step. From open search it restores
 * the header, resets the search fragment's query, tags and input, and hides the keyboard.
 * Otherwise it closes the hosted element view and returns to the title.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.planner.journal.R;

public final class ToggleSearchClickListener implements View.OnClickListener {
    public final ElementBottomDialogFragment host;
    /**
     * 0 opens search; any other value closes either the search or the element view, depending on
     * the header state.
     */
    public final int mode;

    public ToggleSearchClickListener(ElementBottomDialogFragment elementBottomDialogFragment, int mode) {
        this.mode = mode;
        this.host = elementBottomDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ElementBottomDialogFragment elementBottomDialogFragment = this.host;
        switch (mode) {
            case 0: {
                if (!elementBottomDialogFragment.isSpecialTemplate()) {
                    if (elementBottomDialogFragment.presenter != null) {
                        StickerCatalogFragment stickerCatalogFragment = elementBottomDialogFragment.presenter;
                        stickerCatalogFragment.showSearchFragment();
                    }
                } else {
                    EditorHost editorHost = elementBottomDialogFragment.helper;
                    if (editorHost != null) {
                        Fragment fragment = editorHost.searchFragment;
                        // The search fragment is touched only while the editor host's activity is
                        // alive and the host is attached, since the host's child fragment manager
                        // is used below.
                        if (AppUtils2.isContextAlive(editorHost.getActivity()) && editorHost.isAdded() && fragment != null) {
                            View searchContainer = editorHost.searchContainer;
                            if (searchContainer != null) {
                                searchContainer.setVisibility(0);
                                Bundle bundle = new Bundle();
                                // The arguments are replaced on every open, carrying the editor's
                                // orientation and logo sticker type to the search fragment.
                                bundle.putInt("orientation", editorHost.orientation);
                                bundle.putInt("logo_sticker_type", editorHost.logoStickerType);
                                fragment.setArguments(bundle);
                                // The fragment is put into the container only if not yet added, so
                                // repeated taps reuse the same instance; commitAllowingStateLoss
                                // lets the transaction commit even after the host's state has been
                                // saved.
                                if (!fragment.isAdded()) {
                                    FragmentManager fragmentManager = editorHost.getChildFragmentManager();
                                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.replace(R.id.fragHostGraphicSearch, fragment, StickerSearchFragment.class.getName());
                                    transaction.commitAllowingStateLoss();
                                }
                            }
                        }
                    }
                }
                // The values 0 and 8 are View.VISIBLE and View.GONE: search mode hides the search
                // button, title and subtitle, and shows the title container and back button.
                if (elementBottomDialogFragment.searchButton != null) {
                    elementBottomDialogFragment.searchButton.setVisibility(8);
                }
                if (elementBottomDialogFragment.title != null) {
                    elementBottomDialogFragment.title.setVisibility(8);
                }
                if (elementBottomDialogFragment.subtitle != null) {
                    elementBottomDialogFragment.subtitle.setVisibility(8);
                }
                if (elementBottomDialogFragment.titleContainer != null) {
                    elementBottomDialogFragment.titleContainer.setVisibility(0);
                }
                if (elementBottomDialogFragment.backButton != null) {
                    elementBottomDialogFragment.backButton.setVisibility(0);
                }
                return;
            }
            default: {
                // A hidden search button marks an open search, so this branch closes it; template
                // type 37 never takes it. For example, with the button GONE and type 5 the search
                // is closed, while with the button VISIBLE, or with type 37, the element view is
                // closed instead.
                if (!(elementBottomDialogFragment.searchButton.getVisibility() == 0 || elementBottomDialogFragment.templateType == 37)) {
                    ImageView imageView = elementBottomDialogFragment.searchButton;
                    if (imageView != null) {
                        imageView.setVisibility(0);
                    }
                    if (elementBottomDialogFragment.title != null) {
                        elementBottomDialogFragment.title.setVisibility(8);
                    }
                    if (elementBottomDialogFragment.subtitle != null) {
                        elementBottomDialogFragment.subtitle.setVisibility(0);
                    }
                    if (elementBottomDialogFragment.titleContainer != null) {
                        elementBottomDialogFragment.titleContainer.setVisibility(8);
                    }
                    if (elementBottomDialogFragment.backButton != null) {
                        // The back button is restyled only while the sheet's activity is alive and
                        // the sheet is attached, but it is shown either way.
                        if (AppUtils2.isContextAlive(elementBottomDialogFragment.activity) && elementBottomDialogFragment.isAdded()) {
                            AnalyticsHelper.styleBackButton(elementBottomDialogFragment.activity, elementBottomDialogFragment.backButton);
                        }
                        elementBottomDialogFragment.backButton.setVisibility(0);
                    }
                    if (elementBottomDialogFragment.isSpecialTemplate()) {
                        EditorHost editorHost = elementBottomDialogFragment.helper;
                        if (editorHost != null) {
                            ElementSearchFragment elementSearchFragment = editorHost.searchFragment;
                            View searchContainer = editorHost.searchContainer;
                            if (searchContainer != null && elementSearchFragment != null) {
                                searchContainer.setVisibility(8);
                                // The search state is reset so the next open starts empty: the
                                // query and tag prefix are cleared, both tag lists are emptied and
                                // the strip is hidden.
                                elementSearchFragment.searchQuery = "";
                                elementSearchFragment.tagPrefix = "";
                                if (elementSearchFragment.selectedTags != null) {
                                    elementSearchFragment.selectedTags.clear();
                                }
                                if (elementSearchFragment.userTags != null) {
                                    elementSearchFragment.userTags.clear();
                                }
                                elementSearchFragment.setStripVisible(false);
                                // The popular tags replace the results, and the input is emptied,
                                // only when all three of these views exist.
                                if (elementSearchFragment.popularTagLayout != null && elementSearchFragment.searchResultLayout != null && elementSearchFragment.searchedTagInput != null) {
                                    elementSearchFragment.popularTagLayout.setVisibility(0);
                                    elementSearchFragment.searchResultLayout.setVisibility(8);
                                    elementSearchFragment.searchedTagInput.setText("");
                                    if (AppUtils2.isContextAlive(elementSearchFragment.activity) && elementSearchFragment.isAdded()) {
                                        // The keyboard is hidden from the window of whichever view
                                        // holds focus; with no focused view it is left as it is.
                                        InputMethodManager inputMethodManager = (InputMethodManager)elementSearchFragment.activity.getSystemService("input_method");
                                        View currentFocus = elementSearchFragment.activity.getCurrentFocus();
                                        if (currentFocus != null) {
                                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                                        }
                                    }
                                }
                                ImageView imageView2 = elementSearchFragment.btnBottomTop;
                                if (imageView2 != null) {
                                    imageView2.setVisibility(8);
                                }
                            }
                        }
                    } else if (elementBottomDialogFragment.presenter != null) {
                        StickerCatalogFragment stickerCatalogFragment = elementBottomDialogFragment.presenter;
                        stickerCatalogFragment.hideSearchFragment();
                    }
                    return;
                }
                // Backing out of the element view returns the header to the plain title and hides
                // the back button.
                ImageView imageView = elementBottomDialogFragment.searchButton;
                if (imageView != null) {
                    imageView.setVisibility(8);
                }
                if (elementBottomDialogFragment.title != null) {
                    elementBottomDialogFragment.title.setVisibility(0);
                }
                if (elementBottomDialogFragment.subtitle != null) {
                    elementBottomDialogFragment.subtitle.setVisibility(8);
                }
                if (elementBottomDialogFragment.titleContainer != null) {
                    elementBottomDialogFragment.titleContainer.setVisibility(8);
                }
                elementBottomDialogFragment.backButton.setVisibility(8);
                elementBottomDialogFragment.elementFragmentHost.setVisibility(8);
                // The element container is hidden and the fragment inside it is removed; when the
                // container holds no fragment, no transaction is made.
                Fragment hostedFragment = elementBottomDialogFragment.getChildFragmentManager().findFragmentById(elementBottomDialogFragment.elementFragmentHost.getId());
                if (hostedFragment != null) {
                    FragmentManager fragmentManager = elementBottomDialogFragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(hostedFragment);
                    transaction.commitAllowingStateLoss();
                }
                // For template type 37 the element collections are loaded again once the hosted
                // view is closed.
                if (elementBottomDialogFragment.templateType == 37) {
                    elementBottomDialogFragment.loadElementCollections();
                }
                return;
            }
        }
    }
}
