/*
 * Shows a looping Lottie animation while the user's search text is posted to the catalog search
 * endpoint, then hands the returned sample cards to an AiResultSheet tagged "g92" or switches to
 * an error panel with a retry button. onCreateView binds the views, onViewCreated wires the
 * buttons and calls startSearch, and startSearch plays the animation and sends requestAiSearch, or
 * requestDefaultCards when there is no session token. A successful reply is stored in the response
 * field and the repeat count is dropped to 0, so the animation's end listener calls showResults
 * once the loop finishes. dismiss reads restoreParentOnDismiss to decide whether the
 * AiAssistantBottomSheet tagged "s82" is shown again or dismissed as well.
 */
package unnamed;

import androidx.activity.ComponentDialog;
import androidx.core.view.WindowCompat;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AiSearchingSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so network callbacks that arrive after the
     * view is gone must check it for null, as showErrorState and the success handler do.
     */
    public SelectionListener2 binding;
    public Activity activity;
    /**
     * Read from the "arg_search_text" argument; it is sent as the search category and logged as
     * the analytics purpose.
     */
    public String searchText = "";
    public BottomSheetDialog bottomSheetDialog;
    public String fromScreen = "ai_assistant_screen";
    /**
     * When true, showResults first looks for an added "g92" result sheet and refills it; otherwise
     * it always opens a new one.
     */
    public boolean fromAiResult = false;
    public boolean pendingRetry = false;
    public boolean isDismissing = false;
    /**
     * Set only by the success handler of requestAiSearch, and only when the reply holds at least
     * one sample card; the animation end listener shows results only when it is non-null.
     */
    public SearchResponse response = null;
    /**
     * True makes dismiss show the "s82" parent sheet again; false makes dismiss close that parent
     * too. The back button and showResults set it to false, and the close button leaves it
     * unchanged.
     */
    public boolean restoreParentOnDismiss = true;

    // Sheet & system bar color
    public static final int sheetColor =
            Color.parseColor("#F3F3F3");

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Kept for the network check in onViewCreated, which runs before any request is sent.
        this.activity = activity;
        Integer.parseInt(getString(R.string.sticker_sub_cat_id));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        // Without arguments the field defaults stay: empty search text, "ai_assistant_screen" and
        // fromAiResult false.
        if (getArguments() != null) {
            searchText = getArguments().getString("arg_search_text", "");
            fromScreen = getArguments().getString("arg_is_from", "ai_assistant_screen");
            fromAiResult = getArguments().getBoolean("arg_is_from_ai_result", false);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast on the next lines relies on BottomSheetDialogFragment building a
        // BottomSheetDialog here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);

        bottomSheetDialog = (BottomSheetDialog) dialog;
        bottomSheetDialog.getBehavior().setDraggable(false);
        // Overrides the call two lines up, so touches outside the sheet do not cancel it; with
        // dragging also disabled, the sheet can only be left through its buttons or back handling.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        if (dialog.getWindow() != null) {
            // With ADJUST_NOTHING, an open keyboard neither resizes nor pans this window.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            );

            applyEdgeToEdge(dialog.getWindow());
        }

        // Back presses are routed through the dispatcher only when the dialog is a ComponentDialog;
        // other dialogs keep default back handling.
        if (dialog instanceof ComponentDialog) {
            ComponentDialog cd = (ComponentDialog) dialog;
            // Passing cd as the lifecycle owner lets the dispatcher drop the callback when the
            // dialog is destroyed.
            FragmentCallback onBack = new FragmentCallback(this, 13);
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            cd.getOnBackPressedDispatcher().addCallback(
                    cd,
                    new BackPressedHandler(onBack, 0)
            );
        }

        // The expanded state is requested again once the dialog is shown, so the sheet opens fully
        // expanded rather than at a peek height.
        dialog.setOnShowListener(d ->
                ((BottomSheetDialog) d)
                        .getBehavior()
                        .setState(BottomSheetBehavior.STATE_EXPANDED)
        );

        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Each required view is looked up in turn, and id is moved to the next view before its
        // lookup, so when any lookup returns null the exception below names that view. For
        // example, if btnRetry is missing the chain stops with id equal to R.id.btnRetry. imgError
        // and tvErrorMsg must exist but are not kept in the binding, and the layout root must be a
        // CoordinatorLayout.
        View view = inflater.inflate(R.layout.bottom_sheet_ai_searching, container, false);
        int id = R.id.btnBack;
        ImageView btnBack = (ImageView) MiscUtils.findChildViewById(R.id.btnBack, view);
        if (btnBack != null) {
            id = R.id.btnClose;
            ImageView btnClose = (ImageView) MiscUtils.findChildViewById(R.id.btnClose, view);
            if (btnClose != null) {
                id = R.id.btnRetry;
                ElasticCardView btnRetry = (ElasticCardView) MiscUtils.findChildViewById(R.id.btnRetry, view);
                if (btnRetry != null) {
                    id = R.id.imgError;
                    if ((ImageView) MiscUtils.findChildViewById(R.id.imgError, view) != null) {
                        id = R.id.layError;
                        LinearLayout layError = (LinearLayout) MiscUtils.findChildViewById(R.id.layError, view);
                        if (layError != null) {
                            id = R.id.lottieAnimation;
                            LottieAnimationView lottieAnimation =
                                    (LottieAnimationView) MiscUtils.findChildViewById(R.id.lottieAnimation, view);
                            if (lottieAnimation != null) {
                                id = R.id.tvErrorMsg;
                                if ((TextView) MiscUtils.findChildViewById(R.id.tvErrorMsg, view) != null) {
                                    id = R.id.txtTitle;
                                    TextView txtTitle = (TextView) MiscUtils.findChildViewById(R.id.txtTitle, view);
                                    if (txtTitle != null) {
                                        CoordinatorLayout root = (CoordinatorLayout) view;
                                        binding = new SelectionListener2(root, btnBack, btnClose, btnRetry,
                                                layError, lottieAnimation, txtTitle);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view,
                                    @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ImageView) binding.btnBack).setOnClickListener(v -> {
            // Clearing the flag first makes dismiss close the parent assistant sheet as well,
            // whereas the close button leaves the flag as it is.
            restoreParentOnDismiss = false;
            dismiss();
        });

        ((ImageView) binding.btnClose).setOnClickListener(v -> dismiss());

        ((ElasticCardView) binding.btnRetry).setOnClickListener(v -> {
            ((LinearLayout) binding.layError).setVisibility(View.GONE);
            ((LottieAnimationView) binding.lottieAnimation).setVisibility(View.VISIBLE);
            ((LottieAnimationView) binding.lottieAnimation).setProgress(0f);
            // The animation is reset to its first frame and shown before the request is sent
            // again, so the retry looks like a fresh search.
            startSearch();
        });

        // Without a network the error panel with its retry button is shown at once, and no request
        // is made.
        if (AppUtils2.isNetworkAvailable(activity)) {
            startSearch();
        } else {
            showErrorState();
        }
    }

    /**
     * Listeners are replaced on every call, so each retry keeps one update and end listener on
     * the same view.
     */
    public final void startSearch() {
        ((LottieAnimationView) binding.lottieAnimation).setRepeatCount(LottieDrawable.INFINITE);
        ((LottieAnimationView) binding.lottieAnimation).playAnimation();

        ((LottieAnimationView) binding.lottieAnimation).removeAllUpdateListeners();
        ((LottieAnimationView) binding.lottieAnimation).removeAllAnimatorListeners();
        ((LottieAnimationView) binding.lottieAnimation).addAnimatorUpdateListener(new ProgressUpdateListener(1));

        ((LottieAnimationView) binding.lottieAnimation).addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // With infinite repeats this runs only after the success handler sets the repeat
                // count to 0 and the current loop plays out; on the error path response stays null
                // and nothing is shown.
                if (response != null) {
                    showResults(response);
                }
            }
        });

        // The network is checked again here because retries call this method directly and skip
        // onViewCreated.
        if (AppUtils2.isNetworkAvailable(getActivity())) {
            requestAiSearch();
        } else {
            showErrorState();
        }
    }

    public final void requestAiSearch() {

        // A missing or empty session token sends the guest login request instead of the search.
        String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.isEmpty()) {
            requestDefaultCards();
            return;
        }
        // Asks for the first page of 10 cards under sub-category 40, with caching requested as 1
        // or 0 from the stored preference.
        CatalogRequestBody searchRequest = new CatalogRequestBody();
        searchRequest.setSearchCategory(searchText);
        searchRequest.setPage(1);
        searchRequest.setItemCount(10);
        searchRequest.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        searchRequest.setPlatform(AppConfig3.platform);
        searchRequest.setCountryCode(AppContext.getInstance().getCountryCode());
        searchRequest.setSubCategoryId(40);

        String requestJson = GsonProvider.getGson()
                .toJson(searchRequest, CatalogRequestBody.class);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sessionToken);

        CachedJsonRequest jsonRequest = new CachedJsonRequest(
                AppConfig3.searchCardsByIdUrl,
                requestJson,
                SearchResponse.class,
                headers,
                new Response.Listener<SearchResponse>() {
                    @Override
                    public void onResponse(SearchResponse response) {

                        // Logged as a success for any reply that reaches this listener, including
                        // one that has no cards.
                        sendResultAnalytics(true);

                        if (response != null &&
                                response.getData() != null &&
                                response.getData().getSampleCards() != null &&
                                !response.getData().getSampleCards().isEmpty()) {

                            // The response is kept and the loop is allowed to end rather than
                            // being shown at once, so the end listener started in startSearch
                            // calls showResults after the current loop finishes.
                            AiSearchingSheet.this.response = response;
                            if (binding != null) {
                                ((LottieAnimationView) binding.lottieAnimation).setRepeatCount(0);
                            }

                        } else {
                            // A reply with no data or an empty card list is handled like a
                            // failure.
                            showErrorOnUi("Failed to generate visuals from AI");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        sendResultAnalytics(false);

                        // The parsed error detail is preferred; the VolleyError message is used
                        // when that detail is null or empty.
                        String errorMessage = BufferFactory.getErrorDetail(error);
                        if (errorMessage == null || errorMessage.isEmpty()) {
                            errorMessage = error.getMessage();
                        }
                        String finalError = errorMessage;
                        new Handler(Looper.getMainLooper()).post(() ->
                                showErrorOnUi(finalError)
                        );
                    }
                }
        );

        // If the context is no longer alive, no request is sent and the animation keeps looping.
        if (AppUtils.isContextAlive(getContext())) {
            // When cached data may be used, a soft TTL is enabled; otherwise the cached entry for
            // this request key is soft-expired, because Volley's invalidate with false does not
            // fully expire it.
            boolean useCache = TextFormatter.applyCacheSettings(jsonRequest, "request_json", requestJson, true);
            if (useCache) {
                jsonRequest.enableSoftTtl();
            } else {
                MultiTypeWrapper.getInstance(getContext()).getRequestQueue().getCache().invalidate(jsonRequest.getCacheKey(), false);
            }
            // The timeout comes from AppConfig3, with Volley's default retry count and backoff
            // multiplier.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConfig3.timeoutMillis.intValue(),
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MultiTypeWrapper.getInstance(getContext()).addToRequestQueue(jsonRequest);
        }
    }

    /**
     * Posts an empty JSON object to the guest login endpoint, and both the reply and the error go
     * to DefaultResponseHandler instances for this sheet. The request is not cached and is sent
     * only while the fragment is added and its context is alive.
     */
    public final void requestDefaultCards() {
        Request<?> request = new CachedJsonRequest(
                AppConfig3.doLoginForGuestUrl, "{}", ApiResponse2.class,
                null, new DefaultResponseHandler(this),
                new DefaultResponseHandler(this));
        if(isAdded() && AppUtils.isContextAlive(getContext())){
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(
                    AppConfig3.timeoutMillis.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MultiTypeWrapper.getInstance(getContext()).addToRequestQueue(request);
        }
    }

    /**
     * Logs "ai_assistant_api_response" with the source screen, the outcome and the search text.
     */
    public final void sendResultAnalytics(boolean success) {
        Bundle bundle = new Bundle();
        bundle.putString("is_from", fromScreen);
        bundle.putString("response", success ? "success" : "failed");
        bundle.putString("ai_planner_purpose", searchText);
        Analytics.getInstance().logEvent(bundle, "ai_assistant_api_response");
    }

    public final void showResults(SearchResponse response) {
        // If the sheet is no longer added, nothing is shown and the sheet stays as it is.
        if (isAdded() &&
                getParentFragmentManager() != null)
        {
            try {
                // Stop lottie animation
                if (binding != null) {
                    ((LottieAnimationView) binding.lottieAnimation).cancelAnimation();
                }

                // Missing data gives an empty list, and isNextPage is true only when the reply
                // explicitly says so.
                ArrayList itemList = new ArrayList<>();
                if (response != null && response.getData() != null &&
                        response.getData().getSampleCards() != null) {
                    itemList.addAll(response.getData().getSampleCards());
                }

                itemList.toString();
                boolean isNextPage = (response != null && response.getData() != null &&
                        response.getData().getIsNextPage() != null &&
                        response.getData().getIsNextPage());
                // Cleared before the dismiss below, so the assistant parent sheet closes along
                // with this one once results are on screen.
                restoreParentOnDismiss = false;
                if (fromAiResult) {
                    AiResultSheet existing =
                            (AiResultSheet) getParentFragmentManager()
                                    .findFragmentByTag("g92");

                    // Reuses the result sheet that opened this search: its loading state is hidden
                    // and its results are replaced instead of stacking a second "g92" sheet.
                    if (existing != null && existing.isAdded()) {
                        existing.hideLoading();
                        existing.setResults(searchText, itemList, isNextPage);
                    } else {
                        AiResultSheet sheet = AiResultSheet.newInstance(
                                itemList, searchText, isNextPage,fromScreen);
                        sheet.show(getParentFragmentManager(),
                                "g92");
                    }
                } else {
                    AiResultSheet sheet = AiResultSheet.newInstance(
                            itemList, searchText, isNextPage,fromScreen);
                    sheet.show(getParentFragmentManager(),
                            "g92");
                }
                dismiss();

            } catch (Exception e) {
                // Any exception is printed and swallowed, which leaves this sheet open.
                e.printStackTrace();
            }
        }
    }

    public final void showErrorOnUi(String message) {
        // The error state is applied on the UI thread, and only while the fragment is added and
        // has a context.
        if (isAdded() && getContext() != null) {
            requireActivity().runOnUiThread(() -> {
                showErrorState();
            });
        }
    }

    public final void showErrorState() {
        // This does nothing once the view has been destroyed; otherwise it shows the "Error" title
        // and the retry panel in place of the animation.
        if (binding != null) {
            ((TextView) binding.txtTitle).setText("Error");
            ((LottieAnimationView) binding.lottieAnimation).setVisibility(View.GONE);
            ((LottieAnimationView) binding.lottieAnimation).cancelAnimation();
            ((LinearLayout) binding.layError).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void dismiss() {

        // Both branches find the assistant sheet by its "s82" tag; super.dismiss runs after either
        // branch.
        if (restoreParentOnDismiss) {
            if (getParentFragmentManager() != null) {
                FragmentManager parentFragmentManager = getParentFragmentManager();
                int parentSheetColor = AiAssistantBottomSheet.sheetColor;
                AiAssistantBottomSheet parent = (AiAssistantBottomSheet)
                        parentFragmentManager
                                .findFragmentByTag("s82");

                if (parent != null && parent.isAdded()
                        && parent.getDialog() != null
                        && parent.getDialog().getWindow() != null) {

                    // Turns the parent's send button back on and makes its window content visible
                    // again so the user can edit the prompt.
                    parent.updateSendButton(true);
                    parent.getDialog().getWindow().getDecorView()
                            .setVisibility(View.VISIBLE);
                }
            }

        }
        else{
            if (getParentFragmentManager() != null) {
                FragmentManager parentFragmentManager = getParentFragmentManager();
                int parentSheetColor = AiAssistantBottomSheet.sheetColor;
                AiAssistantBottomSheet parent = (AiAssistantBottomSheet)
                        parentFragmentManager
                                .findFragmentByTag("s82");

                if (parent != null && parent.isAdded()) {
                    // The parent is closed along with this sheet, which is the case after a back
                    // press or after results are shown.
                    parent.dismiss();
                }
            }
        }
        super.dismiss();
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The animation is stopped before the binding is dropped, and later network callbacks then
        // find binding null and skip view updates.
        if (binding != null) {
            if (binding.lottieAnimation != null) {
                ((LottieAnimationView) binding.lottieAnimation).cancelAnimation();
            }
        }

        binding = null;
    }

    // ================= EDGE TO EDGE =================

    public static void applyEdgeToEdge(Window window) {

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setNavigationBarColor below to take
        // effect, and the translucent flag would otherwise override that color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Clearing only this bit keeps the other visibility flags and stops content being laid out
        // behind the navigation bar.
        window.getDecorView().setSystemUiVisibility(
                window.getDecorView().getSystemUiVisibility()
                        & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );

        // On API 30 and above, the window also goes through EdgeToEdgeApi30.apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EdgeToEdgeApi30.apply(window);
        }

        // The navigation bar takes the sheet's light gray so the sheet appears to run to the
        // bottom edge.
        window.setNavigationBarColor(sheetColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            KeyGenSpecHelper.setNavigationBarContrast(sheetColor, window);
        }

        // These helper calls sit behind API 28 and API 29 checks respectively.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StatusBarHelper.disableNavigationBarContrast(window);
        }

        View decorView = window.getDecorView();

        // Decides the system bar icon color
        WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(true);
    }
}
