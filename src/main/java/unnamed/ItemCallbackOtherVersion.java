package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * ItemCallback's kinds that no running code constructs, moved here unchanged: 0 (ElementSearchFragment,
 * which nothing builds it for), 1 (ForYouFragment) and the default branch (TagSearchFragment, kind 3);
 * those screens stay out. The running kind is 2 (SearchDialogFragment). They sit in a nested class of
 * the holder's name, with its fields, so they still parse. This file stays on left-out.txt.
 */
final class ItemCallbackOtherVersion {
    static final class ItemCallback {
        public final Fragment fragment;
        public final int type;

        ItemCallback(Fragment fragment, int type) {
            this.type = type;
            this.fragment = fragment;
        }

    public void removeItem(String key){
        switch (this.type){
            case 0:{
                ElementSearchFragment ii = (ElementSearchFragment)fragment;
                ArrayList<String> searchTags = ii.templateResults;
                ArrayList<String> userTagsCopy = ii.selectedUserTags;
                // Nothing happens while a request is running; this flag is static, so it covers
                // every instance of the screen.
                if(!ElementSearchFragment.tagRequestPending){
                    if(userTagsCopy != null) {
                        if (userTagsCopy.size() > 0) {
                            userTagsCopy.remove(key);

                            if (userTagsCopy.size() == 0) {
                                if (ii.userTagRecycler != null) {
                                    // Keeps the current height as the minimum when the last tag
                                    // goes, so the row does not collapse.
                                    ii.userTagRecycler.setMinimumHeight(ii.userTagRecycler.getHeight());
                                }
                            }
                            if (ii.userTagSuggestions != null) {
                                ii.userTagSuggestions.clear();
                            }
                            ii.notifyUserTagAdapter();

                            if (searchTags != null) {
                                // The count is read before clearing so the adapter is told how
                                // many rows were removed.
                                int count = searchTags.size();
                                searchTags.clear();
                                if (ii.templateAdapter != null) {
                                    ii.templateAdapter.notifyItemRangeRemoved(0, count);
                                }
                            }
                            ii.searchCategory = ii.buildSearchCategory();

                            ii.searchTagsPage(1, true, 3);
                            ii.searchElementsPage(1, true, 2);

                        }
                    }
                }
            } break;
            case 1:{
                AppUtils2.stopPopupController();
                ForYouFragment fk = (ForYouFragment)fragment;
                if (fk.tagItems != null) {
                    if (fk.tagItems.size() > 0) {
                        // "All" maps to the screen's first tag; a fetch runs only when the chosen
                        // tag differs from the current keyword.
                        if (key.equals("All")) {
                            fk.lastSearchTag = fk.firstTag;
                        } else {
                            fk.lastSearchTag = key;
                        }

                        if (!fk.searchKeyword.equals(fk.lastSearchTag)) {
                            if (fk.items != null) {
                                fk.items.clear();
                                if (fk.templateAdapter != null) {
                                    fk.templateAdapter.notifyDataSetChanged();
                                }
                            }

                            fk.fetchTemplates(1, true, fk.lastSearchTag);
                        }
                    }
                }
            } break;
            default:{
                TagSearchFragment vo = (TagSearchFragment)fragment;
                ArrayList searchTags = vo.templateList;
                ArrayList<String> userTagsCopy = vo.selectedTags;
                // The default case comes before case 2 in the source, but Java still sends type 2
                // to case 2.
                if(!TagSearchFragment.tagRequestPending) {
                    if (userTagsCopy != null) {
                        if (userTagsCopy.size() > 0) {
                            userTagsCopy.remove(key);
                            if (userTagsCopy.size() == 0) {
                                if (vo.allTagsRecycler != null) {
                                    vo.allTagsRecycler.setMinimumHeight(vo.allTagsRecycler.getHeight());
                                }
                            }
                            if (vo.tagSuggestions != null) {
                                vo.tagSuggestions.clear();
                            }
                            vo.refreshUserTags();
                            if (searchTags != null) {
                                int count = searchTags.size();
                                searchTags.clear();
                                if (vo.templateAdapter != null) {
                                    vo.templateAdapter.notifyItemRangeRemoved(0, count);
                                }
                            }
                            vo.searchQuery = vo.buildSearchQuery();

                            vo.loadUserTags(1, true, 3);
                            vo.searchTemplates(1, true, 2);

                        }
                    }
                }
            } break;
        }
    }

    public void onItemClick(int resId, String value) {
        switch (this.type){
            case 0:{
                ElementSearchFragment ii = (ElementSearchFragment)fragment;
                ArrayList<String> tags = ii.selectedUserTags;
                if(tags != null) {
                    tags.add(value);

                    if(ii.userTagSuggestions!=null) {
                        ii.userTagSuggestions.clear();
                    }
                    if(ii.templateResults!=null){
                        int count = ii.templateResults.size();
                        ii.templateResults.clear();
                        if (ii.templateAdapter != null) {
                            ii.templateAdapter.notifyItemRangeRemoved(0, count);
                        }
                    }

                    ii.notifyUserTagAdapter();

                    ii.searchCategory = ii.buildSearchCategory();

                    if(ii.userTagRecycler !=null) {
                        // Scrolls to the newly added tag, which is the last one.
                        ii.userTagRecycler.smoothScrollToPosition(ii.selectedUserTags.size() - 1);
                    }

                    // Tag suggestions are fetched only while fewer tags than suggestionLimit are
                    // selected; results are always fetched.
                    if(ii.selectedUserTags.size()<ii.tagSuggestionLimit){
                        ii.searchTagsPage(1, true, 3);
                    }
                    ii.searchElementsPage(1, true, 2);
                }
            } break;
            case 1:{

            } break;
            default:{
                TagSearchFragment vo = (TagSearchFragment)fragment;
                ArrayList<String> tags = vo.selectedTags;
                if(tags != null) {
                    tags.add(value);

                    if(vo.tagSuggestions!=null) {
                        vo.tagSuggestions.clear();
                    }
                    if(vo.templateList!=null){
                        int count = vo.templateList.size();
                        vo.templateList.clear();
                        if (vo.templateAdapter != null) {
                            vo.templateAdapter.notifyItemRangeRemoved(0, count);
                        }
                    }
                    vo.refreshUserTags();
                    vo.searchQuery = vo.buildSearchQuery();

                    if(vo.allTagsRecycler !=null) {
                        vo.allTagsRecycler.smoothScrollToPosition(vo.selectedTags.size() - 1);
                    }

                    if(vo.selectedTags.size()<vo.tagSuggestionLimit){
                        vo.loadUserTags(1, true, 3);
                    }
                    vo.searchTemplates(1, true, 2);
                }
            } break;
        }
    }
    }
}
