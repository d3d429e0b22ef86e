package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ResponseListener implements Response.Listener, Response.ErrorListener {
    public final Integer pageType;
    public final StickerSearchFragment owner;

    public ResponseListener(StickerSearchFragment stickerSearchFragment, Integer pageType) {
        this.pageType = pageType;
        this.owner = stickerSearchFragment;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        if (kind >= 0) {
            onDesignResponse(obj);
            return;
        }
        ItemListResponse itemListResponse = (ItemListResponse) obj;
        Objects.toString(itemListResponse.getData());
        StickerSearchFragment stickerSearchFragment = this.owner;
        stickerSearchFragment.removeTagNullFooter();
        stickerSearchFragment.removeTagLoadingItem();
        stickerSearchFragment.showTagResults();
        // Drops the response unless the screen is alive, the fragment is added and the data,
        // next-page flag and code are all present.
        if (AppUtils2.isContextAlive(stickerSearchFragment.activity) && stickerSearchFragment.isAdded() && itemListResponse.getData() != null && itemListResponse.getData().getNextPage() != null && itemListResponse.getCode() != null) {
            Integer page = this.pageType;
            if (itemListResponse.getData().getTags() != null && itemListResponse.getData().getTags().size() > 0 && stickerSearchFragment.tagAdapter != null) {
                itemListResponse.getData().getTags().size();
                ArrayList receivedItems = itemListResponse.getData().getTags();
                ArrayList newItems = new ArrayList<>();
                // With an empty existing list, every received item is taken without an id check.
                if (stickerSearchFragment.tagItems != null && stickerSearchFragment.tagItems.isEmpty()) {
                    newItems.clear();
                    newItems.addAll(receivedItems);
                } else if (receivedItems != null && !receivedItems.isEmpty()) {
                    // Otherwise an item is kept only if no existing item has the same id. For n
                    // received and m existing items this costs n·m comparisons.
                    Iterator it = receivedItems.iterator();
                    while (it.hasNext()) {
                        TagItem tagItem = (TagItem) it.next();
                        int id = tagItem.getId();
                        ArrayList existingItems = stickerSearchFragment.tagItems;
                        boolean alreadyPresent = false;
                        // A null existing list lets every item through, but later addAll is
                        // skipped for it.
                        if (existingItems != null) {
                            Iterator existingIterator = existingItems.iterator();
                            while (existingIterator.hasNext()) {
                                TagItem existingItem = (TagItem) existingIterator.next();
                                if (existingItem != null && existingItem.getId() == id) {
                                    alreadyPresent = true;
                                }
                            }
                        }
                        if (!alreadyPresent) {
                            newItems.add(tagItem);
                        }
                    }
                }
                ArrayList itemsToAdd = new ArrayList<>(newItems);
                // Only page 1 with nothing new falls back to appendTagPage. Later pages append
                // even when nothing is new.
                if (page.intValue() == 1) {
                    if (itemsToAdd.size() > 0) {
                        itemsToAdd.size();
                        ArrayList existingItems = stickerSearchFragment.tagItems;
                        if (existingItems != null) {
                            existingItems.addAll(itemsToAdd);
                        }
                        TagAdapter tagAdapter = stickerSearchFragment.tagAdapter;
                        tagAdapter.notifyItemRangeInserted(tagAdapter.items.size() - itemsToAdd.size(), itemsToAdd.size());
                    } else {
                        StickerSearchFragment.appendTagPage(stickerSearchFragment, page, itemListResponse.getData().getNextPage());
                    }
                } else {
                    ArrayList existingItems = stickerSearchFragment.tagItems;
                    if (existingItems != null) {
                        existingItems.addAll(itemsToAdd);
                    }
                    TagAdapter tagAdapter = stickerSearchFragment.tagAdapter;
                    tagAdapter.notifyItemRangeInserted(tagAdapter.items.size() - itemsToAdd.size(), itemsToAdd.size());
                }
            } else {
                // Also reached when the adapter is null, not only when the item list is empty.
                stickerSearchFragment.showTagEmptyState();
            }
            if (stickerSearchFragment.tagAdapter != null) {
                // nextPage advances only when the server reports another page.
                if (itemListResponse.getData().getNextPage()) {
                    stickerSearchFragment.tagAdapter.nextPage = EncodingUtils.addBoxedInt(1, page);
                }
            }
        }
    }

    /**
     * Which design request this listener answers (DesignRequests): 1 a page of the user's designs
     * for a DesignListCallback (in ResponseListenerOtherVersion), 2 the font upload, 3 the delete-account answer for its result consumer, 4 the logout
     * answer, 5 the logout's error side, 6 the designs of one folder for a FolderDesignCallback.
     * -1, the sticker search's constructor, keeps the tag search above.
     */
    public int kind = -1;
    public Object first;
    public Object second;

    /** A design request's listener of the given kind, with that kind's two arguments. */
    public ResponseListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.pageType = null;
        this.owner = null;
    }

    /** The logout request's answer (kind 4): the activity, the caller's method name and the consumer. */
    public ResponseListener(android.app.Activity activity, String methodName, androidx.core.util.Consumer consumer) {
        this(4, activity, consumer);
    }

    private void onDesignResponse(Object obj) {
        switch (kind) {
            // Kind 1 (a page of the user's designs for a DesignListCallback, built only by the
            // other version's folder refresh) stands unchanged in ResponseListenerOtherVersion.
            case 2: {
                // The font upload's answer (DesignRequests.uploadFile): the text items take the
                // server's name of the stored font, as for a font the server already has (409,
                // UploadErrorListener), and the holder hears TRUE.
                FontUploadResponse response = (FontUploadResponse) obj;
                String fontFile = response != null ? response.getFontFile() : null;
                if (fontFile != null && !fontFile.isEmpty()) {
                    for (Object item : (ArrayList) first) {
                        if (item instanceof TextJson) {
                            ((TextJson) item).setFontName(fontFile);
                        } else if (item instanceof TextElement) {
                            ((TextElement) item).setFontName(fontFile);
                        }
                    }
                }
                ((CallbackHolder) second).accept(Boolean.TRUE);
                return;
            }
            case 3: {
                // The delete-account answer: TRUE only for code 200.
                BaseResponse response = (BaseResponse) obj;
                boolean deleted = response != null && response.getCode() != null && response.getCode().intValue() == 200;
                ((androidx.core.util.Consumer) first).accept(Boolean.valueOf(deleted));
                return;
            }
            case 4: {
                // The logout answer: TRUE only for code 200.
                BaseResponse response = (BaseResponse) obj;
                boolean loggedOut = response != null && response.getCode() != null && response.getCode().intValue() == 200;
                ((androidx.core.util.Consumer) second).accept(Boolean.valueOf(loggedOut));
                return;
            }
            case 6: {
                android.app.Activity activity = (android.app.Activity) first;
                if (!AppUtils2.isContextAlive(activity)) {
                    return;
                }
                DesignListResponse response = (DesignListResponse) obj;
                ((FolderDesignCallback) second).onResult(response != null && response.getData() != null ? response.getData().getMyDesignList() : null);
                return;
            }
            default:
        }
    }

    /**
     * The logout's error side (kind 5): a 401 with a new sign-in token stores it and logs out again;
     * any other error gives the consumer FALSE.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        android.app.Activity activity = (android.app.Activity) first;
        androidx.core.util.Consumer consumer = (androidx.core.util.Consumer) second;
        if (error instanceof ApiError && BundleUtils2.getResultCode((ApiError) error) == 401) {
            String errCause = ((ApiError) error).getErrCause();
            if (errCause != null && !errCause.isEmpty()) {
                AppPreferences.getInstance().setUserSignInToken(errCause);
                DesignRequests.fetchUserProfile(activity, consumer);
                return;
            }
        }
        consumer.accept(Boolean.FALSE);
    }
}
