/*
 * Bundles several unrelated roles behind four untyped fields (host, holder, placeholder and
 * requestSource), and what they hold depends on the constructor used. Built from a Context, it
 * loads images with Glide. A string becomes a content Uri through isContentUri and parseUri, or a
 * path through normalizeUrl; isContextValid then gates the request, and the stored RequestOptions
 * and placeholder Drawable are applied before the image goes into an ImageView or a custom target.
 * Built from a Typeface and MetadataTable, it fills a char array and a TrieNode from the table's
 * codepoint entries. The other constructors prepare it as a font-download observer, a cover-upload
 * callback, a window-insets listener or the input to build(). Methods cast the fields to their own
 * role's types, so calling a method on an instance made for another role can fail with
 * ClassCastException.
 */
package unnamed;

import com.planner.journal.R;
import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.core.graphics.Insets;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import androidx.core.view.WindowInsetsCompat;
import com.ui.fragment.signIn.cds_worker.UploadWorkerNew;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.PriorityQueue;

/**
 * The interface callbacks below read the fields as their matching role constructor set them, not
 * as the Glide constructors set them.
 */
public final class ImageLoader implements Observer, WindowInsetsListener, UploadCallbackContract {
    public static ConfigHolder instance;
    /**
     * Holds a Context for Glide loading, a MetadataTable for glyph data, a file-name String for
     * onComplete, a Ref.ObjectRef for onSuccess, the main layout View for insets, and the address
     * String for build().
     */
    public Object host;
    /**
     * Holds the ColorDrawable list for Glide loading, a Typeface for glyph data, the
     * ObFontConfigManager for the font callbacks, a Continuation3 for the upload callbacks, the
     * height-compensation View for insets (null allowed), and a LoadPriority for build().
     */
    public Object holder;
    /**
     * Holds the placeholder Drawable for Glide, the two-chars-per-entry char array for glyphs, a
     * FontItem for onComplete, the first JournalTemplate for onSuccess, the bottom layout View for
     * insets, and the folder String for build().
     */
    public Object placeholder;
    /**
     * Holds the RequestOptions for Glide, the root TrieNode for glyphs, the error-text String for
     * onStateChanged, the second JournalTemplate for onSuccess, the content View for insets, and
     * the file-name String for build().
     */
    public Object requestSource;

    /**
     * A null context leaves all four fields null, so isContextValid later returns false and every
     * load method returns without making a request. holder must be a fresh list before
     * addPlaceholderColors runs, which is why the steps come in this order.
     */
    public ImageLoader(Context context) {
        if (context != null) {
            host=context;
            requestSource=new RequestOptions();
            holder=new ArrayList<>();
            addPlaceholderColors();
            // The default placeholder comes from the app's drawable resource, resolved against the
            // given context.
            placeholder=ColorUtils.getDrawable(context, R.drawable.ob_glide_app_img_loader);
        }
    }

    /**
     * Same setup as the one-argument constructor, but the caller's drawable is used as the
     * placeholder. A null drawable is handed to Glide's placeholder call unchanged.
     */
    public ImageLoader(Context context, Drawable placeholder) {
        if (context != null) {
            host=context;
            requestSource=new RequestOptions();
            holder=new ArrayList<>();
            addPlaceholderColors();
            this.placeholder=placeholder;
        }
    }

    /**
     * Reads every entry of the metadata vector. It writes each entry's id as chars into
     * placeholder and inserts the entry's codepoints into the TrieNode kept in requestSource.
     */
    public ImageLoader(Typeface typeface, MetadataTable defaultViewWrapper) {
        holder=typeface;
        host=defaultViewWrapper;
        requestSource=new TrieNode(1024);
        // Length of the metadata vector, read through its flatbuffer offset
        int listOffset = defaultViewWrapper.offset(6);
        int listLength;
        if (listOffset != 0) {
            // The field offset points at a relative int; adding that int to its own position gives
            // the vector start, whose first int is the length. For example, offset 8 and position
            // 100 give vectorPosition 108; an int of 20 stored there gives vectorStart 128, where
            // the length is read.
            int vectorPosition = listOffset + defaultViewWrapper.position;
            int vectorStart = defaultViewWrapper.buffer.getInt(vectorPosition) + vectorPosition;
            listLength = defaultViewWrapper.buffer.getInt(vectorStart);
        } else {
            listLength = 0;
        }
        // Two chars are reserved per entry because Character.toChars writes one char for a BMP
        // codepoint and two for a surrogate pair. Entry i owns slots 2i and 2i+1, so three entries
        // give a 6-char array.
        placeholder=new char[listLength * 2];
        // The same vector length is read again as the loop bound, so index * 2 + 1 never passes
        // the end of the array.
        int countOffset = defaultViewWrapper.offset(6);
        int count;
        if (countOffset != 0) {
            int vectorPosition = countOffset + defaultViewWrapper.position;
            int vectorStart = defaultViewWrapper.buffer.getInt(vectorPosition) + vectorPosition;
            count = defaultViewWrapper.buffer.getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            // Each iterator is bound to this loader and one entry index, and getMetadata returns
            // that entry's table.
            CodepointIterator codepointIterator = new CodepointIterator(this, index);
            MetadataTable idItem = codepointIterator.getMetadata();
            int idOffset = idItem.offset(4);
            // If the id field is absent (offset 0), codepoint 0 is written. Character.toChars
            // throws IllegalArgumentException for a value outside the valid codepoint range.
            Character.toChars(idOffset != 0 ? idItem.buffer.getInt(idOffset + idItem.position) : 0, (char[]) placeholder, index * 2);
            MetadataTable lengthItem = codepointIterator.getMetadata();
            int lengthOffset = lengthItem.offset(16);
            int codepointsLength;
            if (lengthOffset != 0) {
                int vectorPosition = lengthOffset + lengthItem.position;
                int vectorStart = lengthItem.buffer.getInt(vectorPosition) + vectorPosition;
                codepointsLength = lengthItem.buffer.getInt(vectorStart);
            } else {
                codepointsLength = 0;
            }
            // The codepoint vector at field 16 must be non-empty. A length of 0 would make the
            // insert below run to end index -1.
            DimensionUtils2.check(codepointsLength > 0, "invalid metadata codepoint length");
            TrieNode trieNode = (TrieNode) requestSource;
            MetadataTable insertItem = codepointIterator.getMetadata();
            int insertOffset = insertItem.offset(16);
            int insertLength;
            if (insertOffset != 0) {
                int vectorPosition = insertOffset + insertItem.position;
                int vectorStart = insertItem.buffer.getInt(vectorPosition) + vectorPosition;
                insertLength = insertItem.buffer.getInt(vectorStart);
            } else {
                insertLength = 0;
            }
            // The end index is inclusive, so a 3-codepoint entry inserts positions 0 through 2
            // into the trie.
            trieNode.insert(codepointIterator, 0, insertLength - 1);
        }
    }

    /**
     * Sets up the cover-upload callback. host is the running list of uploaded file names,
     * placeholder and requestSource are the two templates that receive the cover URL, and holder
     * is the continuation that onSuccess or onFailure resumes.
     */
    public ImageLoader(UploadWorkerNew uploadWorker, Ref.ObjectRef host, JournalTemplate journalTemplate, JournalTemplate journalTemplate2, Continuation3 continuation3) {
        this.host=host;
        placeholder=journalTemplate;
        requestSource=journalTemplate2;
        holder=continuation3;
    }

    /**
     * The parameters arrive as holder, host, placeholder, requestSource. The order differs from
     * the field order, so callers must pass holder first.
     */
    public ImageLoader(Object holder, Object host, Object placeholder, Object requestSource) {
        this.host=host;
        this.placeholder=placeholder;
        this.requestSource=requestSource;
        this.holder=holder;
    }

    /**
     * The boolean only selects this overload. Its arguments arrive in host, placeholder,
     * requestSource, holder order.
     */
    public ImageLoader(Object host, Object placeholder, Object requestSource, Object holder, boolean marker) {
        this.host=host;
        this.placeholder=placeholder;
        this.requestSource=requestSource;
        this.holder=holder;
    }

    public static boolean isContentUri(String str) {
        if (str == null || str.isEmpty()){
            return false;
        }
        return str.startsWith("content://");
    }

    /**
     * Null or empty input gives null, and a null uri makes the loaders skip the uri branch.
     */
    public static Uri parseUri(String str) {
        if (str != null && !str.isEmpty()){
            return Uri.parse(str);
        }
        return null;
    }

    // Paths without a file or http(s) scheme are treated as asset files
    public static String normalizeUrl(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        if (str.startsWith("file://")|| str.startsWith("http://") || str.startsWith("https://")){
            return str;
        }
        return "file:///android_asset/".concat(str);
    }


    /**
     * Appends 25 ColorDrawables in a fixed order. Both context constructors call it once on a new
     * list, so holder ends with 25 entries; a second call would append another 25.
     */
    public void addPlaceholderColors(){
        ArrayList<ColorDrawable> arrayList = (ArrayList) holder;
        arrayList.add(new ColorDrawable(Color.parseColor("#80D1D5E2")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80DAA0BC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80BBC8DC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80DCEDEC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80ECC8D4")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80CEFEBC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F1D8EC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80746880")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80CCB3BF")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F4BA72")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F5CFD1")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80DAE0E1")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80BBC8DC")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80ECD0CA")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80AAAB8E")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F3C1DA")));
        arrayList.add(new ColorDrawable(Color.parseColor("#807FCAD6")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80AD777A")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80A686B7")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80B2C2CE")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F3CFF3")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80ACC6B1")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80F5FB9F")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80D7D8E1")));
        arrayList.add(new ColorDrawable(Color.parseColor("#80BFD3D5")));
    }

    /**
     * Resource loads cross-fade with Glide's default drawable transition and use the stored
     * placeholder. A null view or invalid context does nothing.
     */
    public void loadResourceInto(ImageView imageView, int resourceId) {
        // Glide.with throws for a destroyed Activity, so the context check must come before it.
        if (imageView != null && isContextValid()) {
            // The stored RequestOptions are set as defaults on the RequestManager that Glide.with
            // returns, and the request for the resource id is built from it.
            RequestBuilder loadResourceAsGlide = com.bumptech.glide.Glide.with((Context)host).setDefaultRequestOptions((RequestOptions) requestSource).load(resourceId);
            ((RequestBuilder) loadResourceAsGlide.transition(DrawableTransitionOptions.withCrossFade()).placeholder((Drawable) this.placeholder)).into(imageView);
        }
    }


    /**
     * Null view or null/empty string does nothing. A missing listener is replaced by
     * ProductCallback(0) so the request always has one.
     */
    public void loadImage(ImageView imageView, String str, RequestListener actionHandler2) {
        // Casting null fields is allowed, so an instance built with a null context gets past these
        // lines and then stops at isContextValid.
        Drawable placeholder = (Drawable) this.placeholder;
        RequestOptions requestSource = (RequestOptions) this.requestSource;
        Context context = (Context) this.host;
        if (imageView != null && str != null && !str.isEmpty()) {
            if (actionHandler2 == null) {
                actionHandler2 = new ProductCallback(0);
            }
            Uri uri = null;
            String path = null;
            // For non-empty input exactly one of uri or path ends up non-null. Content strings
            // become a Uri; everything else becomes a file, web or asset path string.
            if (ImageLoader.isContentUri(str)) {
                uri = ImageLoader.parseUri(str);
            } else {
                path = ImageLoader.normalizeUrl(str);
            }
            if (isContextValid()) {
                // override(Integer.MIN_VALUE, Integer.MIN_VALUE) is Glide's SIZE_ORIGINAL, so the
                // image decodes at its source size instead of the view's size. The return keeps
                // the uri branch from also running.
                if (path != null) {
                    ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(path)
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(actionHandler2).into(imageView);
                    return;
                }
                if (uri != null) {
                    ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(uri)
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(actionHandler2).into(imageView);
                }
            }
        }
    }

    /**
     * Unlike loadImage, a null listener is passed to Glide unchanged. dontAnimate turns off the
     * transition, and the priority sets this request's place in Glide's queue.
     */
    public void loadImageWithOptions(ImageView imageView, String str, RequestListener actionHandler2, Priority loadPriority2) {
        Drawable placeholder = (Drawable) this.placeholder;
        RequestOptions requestSource = (RequestOptions) this.requestSource;
        Context context = (Context) this.host;
        if (imageView != null && str != null && !str.isEmpty()) {
            Uri uri = null;
            String path = null;
            if (ImageLoader.isContentUri(str)) {
                uri = ImageLoader.parseUri(str);
            } else {
                path = ImageLoader.normalizeUrl(str);
            }
            if (isContextValid()) {
                if (path != null) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(path)
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(actionHandler2).dontAnimate()
                            .priority(loadPriority2)).into(imageView);
                    return;
                }
                if (uri != null) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(uri)
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(actionHandler2).dontAnimate()
                            .priority(loadPriority2)).into(imageView);
                }
            }
        }
    }

    /**
     * fadeIn only chooses whether the SIZE_ORIGINAL override is added. True decodes at source
     * size; false lets Glide size the image to the view. Neither branch sets a transition or calls
     * dontAnimate.
     */
    public void loadImageWithFade(ImageView imageView, String str, RequestListener actionHandler2, boolean fadeIn, Priority loadPriority2) {
        Drawable placeholder = (Drawable) this.placeholder;
        RequestOptions requestSource = (RequestOptions) this.requestSource;
        Context context = (Context) this.host;
        if (imageView != null && str != null && !str.isEmpty()) {
            Uri uri = null;
            String path = null;
            if (ImageLoader.isContentUri(str)) {
                uri = ImageLoader.parseUri(str);
            } else {
                path = ImageLoader.normalizeUrl(str);
            }
            if (isContextValid()) {
                if (fadeIn) {
                    if (path != null) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(path)
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(actionHandler2)
                                .priority(loadPriority2)).into(imageView);
                        return;
                    }
                    if (uri != null) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(uri)
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(actionHandler2)
                                .priority(loadPriority2)).into(imageView);
                        return;
                    }
                } else {
                    if (path != null) {
                        ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(path)
                                .placeholder(placeholder)).listener(actionHandler2).priority(loadPriority2)).into(imageView);
                        return;
                    }
                    if (uri != null) {
                        ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(uri)
                                .placeholder(placeholder)).listener(actionHandler2).priority(loadPriority2)).into(imageView);
                    }
                }
            }
        }
    }


    /**
     * Default listener is ProductCallback(1) rather than 0, and no size override is applied.
     */
    public void loadNonEmptyImage(ImageView imageView, String str, RequestListener actionHandler2) {
        Drawable placeholder = (Drawable) this.placeholder;
        RequestOptions requestSource = (RequestOptions) this.requestSource;
        Context context = (Context) this.host;
        if (imageView != null && str != null && !str.isEmpty()) {
            if (actionHandler2 == null) {
                actionHandler2 = new ProductCallback(1);
            }
            Uri uri = null;
            String path = null;
            if (ImageLoader.isContentUri(str)) {
                uri = ImageLoader.parseUri(str);
            } else {
                path = ImageLoader.normalizeUrl(str);
            }
            if (isContextValid()) {
                if (path != null) {
                    ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(path).placeholder(placeholder)).listener(actionHandler2).into(imageView);
                    return;
                }
                if (uri != null) {
                    ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(uri).placeholder(placeholder)).listener(actionHandler2).into(imageView);
                }
            }
        }
    }

    @Override
    public void onComplete() {
        // The saved path is fontCacheDir, "/" and the file name in host; for example "fonts" and
        // "a.ttf" give "fonts/a.ttf". The same path is rebuilt below for the existence check.
        String str = ObFontConfigManager.fontCacheDir;
        String fileName = (String) this.host;
        Logger2.logVerbose("ObFontConfigManager", "Font saved at:" + ViewUtils.describeFile(str + "/" + fileName));
        ObFontConfigManager manager = (ObFontConfigManager)this.holder;
        StringBuilder sb = new StringBuilder();
        sb.append(ObFontConfigManager.fontCacheDir);
        sb.append("/");
        sb.append(fileName);
        String savedPath = sb.toString();
        // The FontItem in placeholder is added to downloadedFonts only when the file exists.
        // onFontDownloaded(true) is still called when the file is missing, in which case nothing
        // is added.
        boolean exists = FileCache.exists2(savedPath);
        StringBuilder message = new StringBuilder();
        message.append("Saved File Exist ? ");
        message.append(exists);
        Logger2.logWarning("ObFontConfigManager", message.toString());
        if (exists) {
            manager.downloadedFonts.add((FontItem)placeholder);
        }
        manager.onFontDownloaded(true);
    }

    /**
     * Requests the resource as a Bitmap with the given priority and delivers it to the
     * StickerAction target. Unlike the ImageView loaders, there is no null check on the target.
     */
    public void loadResourceIntoTarget(int resourceId, StickerAction stickerAction, Priority loadPriority2) {
        Drawable placeholder = (Drawable) this.placeholder;
        RequestOptions requestSource = (RequestOptions) this.requestSource;
        Context context = (Context) this.host;
        if (isContextValid()) {
            RequestBuilder actionHandler = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .setDefaultRequestOptions(requestSource).asBitmap().load(resourceId).placeholder(placeholder)).priority(loadPriority2);
            actionHandler.into(stickerAction);
        }
    }


    @Override
    public void onSuccess(String uploadedFile) {
        "coverImg onSuccess uploadedFile: ".concat(uploadedFile);
        // host is shared with the caller, and the file list grows as a comma-joined string; for
        // example "a.jpg" followed by an upload of "b.jpg" becomes "a.jpg,b.jpg".
        Ref.ObjectRef uploadedFiles = (Ref.ObjectRef) this.host;
        uploadedFiles.element = (String) uploadedFiles.element + "," + uploadedFile;
        StringBuilder builder = new StringBuilder();
        // The cover URL joins UploadPaths.baseUrl with the uploaded file name. The URL is then set
        // on both templates, and the continuation resumes with a Unit success.
        String coverUrl = BundleUtils.concat(UploadPaths.baseUrl, uploadedFile, builder);
        ((JournalTemplate) this.placeholder).setCoverImg(coverUrl);
        ((JournalTemplate) this.requestSource).setCoverImg(coverUrl);
        ((Continuation3) this.holder).resumeWith(KotlinResult.constructor_impl(UnitValue.INSTANCE));
    }


    /**
     * The Bitmap is decoded to the requested width and height instead of a view size. sizeLoader
     * listens for the result, and customTarget receives the Bitmap.
     */
    public void loadSizedImage(String str, SizeLoader sizeLoader, ImageTarget customTarget, int width, int height, Priority loadPriority2) {
        Drawable placeholder = (Drawable) this.placeholder;
        RequestOptions requestSource = (RequestOptions) this.requestSource;
        Context context = (Context) this.host;
        if (str != null && !str.isEmpty()) {
            Uri uri;
            String path;
            if (ImageLoader.isContentUri(str)) {
                uri = ImageLoader.parseUri(str);
                path = null;
            } else {
                path = ImageLoader.normalizeUrl(str);
                uri = null;
            }
            if (isContextValid()) {
                if (path != null) {
                    RequestBuilder realRequestAction = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource)
                            .asBitmap().override(width, height)).load(path).placeholder(placeholder)).listener(sizeLoader).priority(loadPriority2);
                    realRequestAction.into(customTarget);
                    return;
                }
                if (uri != null) {
                    RequestBuilder realRequestAction = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource)
                            .asBitmap().override(width, height)).load(uri).placeholder(placeholder)).listener(sizeLoader).priority(loadPriority2);
                    realRequestAction.into(customTarget);
                }
            }
        }
    }

    /**
     * Bitmap request with no size override and no priority, delivered to the StickerAction target.
     */
    public void loadFileInto(String str, RequestListener actionHandler2, StickerAction stickerAction) {
        Drawable placeholder = (Drawable) this.placeholder;
        RequestOptions requestSource = (RequestOptions) this.requestSource;
        Context context = (Context) this.host;
        if (str != null && !str.isEmpty()) {
            Uri uri;
            String path;
            if (ImageLoader.isContentUri(str)) {
                uri = ImageLoader.parseUri(str);
                path = null;
            } else {
                path = ImageLoader.normalizeUrl(str);
                uri = null;
            }
            if (isContextValid()) {
                if (path != null) {
                    RequestBuilder realRequestAction = ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).asBitmap().load(path).placeholder(placeholder)).listener(actionHandler2);
                    realRequestAction.into(stickerAction);
                    return;
                }
                if (uri != null) {
                    RequestBuilder realRequestAction = ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).asBitmap().load(uri).placeholder(placeholder)).listener(actionHandler2);
                    realRequestAction.into(stickerAction);
                }
            }
        }
    }

    /**
     * Requests the image as a Drawable with the given priority; calling priority before listener
     * does not change the request.
     */
    public void loadAsDrawable(String str, RequestListener actionHandler2, StickerAction stickerAction, Priority loadPriority2) {
        Drawable placeholder = (Drawable) this.placeholder;
        RequestOptions requestSource = (RequestOptions) this.requestSource;
        Context context = (Context) this.host;
        if (str != null && !str.isEmpty()) {
            Uri uri;
            String path;
            if (ImageLoader.isContentUri(str)) {
                uri = ImageLoader.parseUri(str);
                path = null;
            } else {
                path = ImageLoader.normalizeUrl(str);
                uri = null;
            }
            if (isContextValid()) {
                if (path != null) {
                    RequestBuilder realRequestAction = ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).asDrawable()
                            .load(path).placeholder(placeholder)).priority(loadPriority2)).listener(actionHandler2);
                    realRequestAction.into(stickerAction);
                    return;
                }
                if (uri != null) {
                    RequestBuilder realRequestAction = ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).asDrawable()
                            .load(uri).placeholder(placeholder)).priority(loadPriority2)).listener(actionHandler2);
                    realRequestAction.into(stickerAction);
                }
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The three casts here match the insets role: holder and placeholder are the compensation
        // and bottom views, and requestSource is the content view.
        View heightCompensation = (View) this.holder;
        View contentView = (View) this.requestSource;
        View bottomLayout = (View) this.placeholder;
        WindowInsetsCompat insets = windowInsetsCompat;
        // The two insets objects are read with the masks 130 and 129 and kept as navBarInsets and
        // statusBarInsets.
        Insets navBarInsets = insets.getInsets(130);
        Insets statusBarInsets = insets.getInsets(129);
        View mainLayout = (View) this.host;
        // Only the top padding changes. For example, a status top of 63 with dpToPx(20f) returning
        // 60 gives 123. Math.max keeps a negative inset from reducing the padding.
        mainLayout.setPadding(
            mainLayout.getPaddingLeft(),
            Math.max(statusBarInsets.top, 0) + DimensionUtils2.dpToPx(20.0f),
            mainLayout.getPaddingRight(),
            mainLayout.getPaddingBottom()
        );
        // Only the bottom padding is replaced by the navBarInsets bottom; the other three sides
        // are left as they were.
        bottomLayout.setPadding(
            bottomLayout.getPaddingLeft(),
            bottomLayout.getPaddingTop(),
            bottomLayout.getPaddingRight(),
            Math.max(navBarInsets.bottom, 0)
        );
        // The margin is set only when the params support margins. Calling setLayoutParams again
        // makes the view request a new layout with the changed margin.
        if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            contentParams.bottomMargin = Math.max(navBarInsets.bottom, 0);
            contentView.setLayoutParams(contentParams);
        }
        // heightCompensation may be null, which skips this step.
        if (heightCompensation != null && heightCompensation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams compensationParams = (ViewGroup.MarginLayoutParams) heightCompensation.getLayoutParams();
            compensationParams.bottomMargin = Math.max(navBarInsets.bottom, 0);
            heightCompensation.setLayoutParams(compensationParams);
        }
        // Returning CONSUMED stops these insets from being dispatched further to the view's
        // children.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Resumes the same continuation as onSuccess, but with a failure result wrapping the
     * exception.
     */
    @Override
    public void onFailure() {
        ((Continuation3)this.holder).resumeWith(KotlinResult.constructor_impl(DensityUtils.createFailure(new Exception("Cover upload failed"))));
    }

    /**
     * Loads into the GifDrawableType resource class through as(), with the listener and priority,
     * and delivers to the StickerAction target.
     */
    public void loadAsGifDrawable(String str, RequestListener actionHandler2, StickerAction stickerAction, Priority loadPriority2) {
        Drawable placeholder = (Drawable) this.placeholder;
        RequestOptions requestSource = (RequestOptions) this.requestSource;
        Context context = (Context) this.host;
        if (str != null && !str.isEmpty()) {
            Uri uri;
            String path;
            if (ImageLoader.isContentUri(str)) {
                uri = ImageLoader.parseUri(str);
                path = null;
            } else {
                path = ImageLoader.normalizeUrl(str);
                uri = null;
            }
            if (isContextValid()) {
                if (path != null) {
                    RequestBuilder realRequestAction = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).as(GifDrawableType.class)
                            .load(path).placeholder(placeholder)).listener(actionHandler2).priority(loadPriority2);
                    realRequestAction.into(stickerAction);
                    return;
                }
                if (uri != null) {
                    RequestBuilder realRequestAction = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).as(GifDrawableType.class)
                            .load(uri).placeholder(placeholder)).listener(actionHandler2).priority(loadPriority2);
                    realRequestAction.into(stickerAction);
                }
            }
        }
    }


    /**
     * Same flag rule as loadImageWithFade, with the result going to a StickerAction target instead
     * of an ImageView.
     */
    public void loadWithFadeTarget(String str, RequestListener actionHandler2, StickerAction stickerAction, boolean fadeIn, Priority loadPriority2) {
        Drawable placeholder = (Drawable) this.placeholder;
        RequestOptions requestSource = (RequestOptions) this.requestSource;
        Context context = (Context) this.host;
        if (str != null && !str.isEmpty()) {
            Uri uri;
            String path;
            if (ImageLoader.isContentUri(str)) {
                uri = ImageLoader.parseUri(str);
                path = null;
            } else {
                path = ImageLoader.normalizeUrl(str);
                uri = null;
            }
            if (isContextValid()) {
                if (fadeIn) {
                    if (path != null) {
                        RequestBuilder realRequestAction = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(path)
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(actionHandler2).priority(loadPriority2);
                        realRequestAction.into(stickerAction);
                        return;
                    }
                    if (uri != null) {
                        RequestBuilder realRequestAction = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(uri)
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).placeholder(placeholder)).listener(actionHandler2).priority(loadPriority2);
                        realRequestAction.into(stickerAction);
                        return;
                    }
                } else {
                    if (path != null) {
                        RequestBuilder realRequestAction = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(path)
                                .placeholder(placeholder)).listener(actionHandler2).priority(loadPriority2);
                        realRequestAction.into(stickerAction);
                        return;
                    }
                    if (uri != null) {
                        RequestBuilder realRequestAction = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).setDefaultRequestOptions(requestSource).load(uri)
                                .placeholder(placeholder)).listener(actionHandler2).priority(loadPriority2);
                        realRequestAction.into(stickerAction);
                    }
                }
            }
        }
    }

    /**
     * Cancels any pending request for the view and releases the resources Glide holds for it. With
     * an invalid or null context it does nothing.
     */
    public void clearImage(ImageView imageView) {
        if (isContextValid()) {
            RequestManager requests = com.bumptech.glide.Glide.with((Context) host);
            requests.clear(imageView);
        }
    }


    // The action-mode role (appcompat's SupportActionModeWrapper.CallbackWrapper: onCreateActionMode,
    // onPrepareActionMode, onActionItemClicked, onDestroyActionMode and getActionModeWrapper, which
    // reads the wrapper's package-private wrapped mode; nothing in the app builds an ImageLoader in
    // that role, and the library's public CallbackWrapper does the same): moved unchanged to
    // ImageLoaderCopies.

    public boolean isContextValid() {
        // The check fails for a null context and for an Activity that is destroyed or finishing.
        // Any other Context passes.
        Context context = (Context) host;
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * holder must be the ObFontConfigManager and requestSource the text to add to its
     * errorMessage.
     */
    @Override
    public void onStateChanged(NetworkResult networkResult) {
        ObFontConfigManager manager = (ObFontConfigManager)holder;
        if (networkResult.offline) {
            Logger2.logWarning("ObFontConfigManager", "No internet connection");
        } else if (networkResult.serverError) {
            StringBuilder sb = new StringBuilder();
            sb.append(manager.errorMessage);
            // Builds a new errorMessage through BundleUtils.concat from the old message,
            // requestSource and a newline.
            manager.errorMessage = BundleUtils.concat((String) requestSource, "\n", sb);
            Logger2.logWarning("ObFontConfigManager", "We are unable to connect with server. Please try again !");
        }
        // Reached in every case, including when neither offline nor serverError is set, so the
        // manager is told the download did not succeed.
        manager.onFontDownloaded(false);
    }


    /**
     * Leaves all four fields null. The load methods then stop at isContextValid, and build()
     * produces a request with null fields.
     */
    public ImageLoader() {}

    /** Loads a drawable resource into the view (loadResourceInto), under the name the paywalls call. */
    public void loadResource(ImageView imageView, int resourceId) {
        loadResourceInto(imageView, resourceId);
    }

    /** Loads an image URL into the view (loadImage), under the name a paywall calls. */
    public void load(ImageView imageView, String url, RequestListener listener) {
        loadImage(imageView, url, listener);
    }

    /**
     * The download request that ImageUtils.createRequestInfo set up in this object: host is the
     * address, placeholder the folder, requestSource the file name and holder the priority. The
     * request keeps the address as its dirPath and the folder as its subDirPath, the order its
     * key is made in.
     */
    public DownloadRequest build() {
        DownloadRequest request = new DownloadRequest();
        request.dirPath = (String) host;
        request.subDirPath = (String) placeholder;
        request.fileName = (String) requestSource;
        // holder must hold a LoadPriority or be null; anything else throws ClassCastException
        // here.
        request.priority = (LoadPriority) holder;
        return request;
    }

    /** Loads a drawable resource into the view (loadResourceInto), under the name the purchase sheet calls. */
    public void loadImage(ImageView imageView, int resourceId) {
        loadResourceInto(imageView, resourceId);
    }
}
