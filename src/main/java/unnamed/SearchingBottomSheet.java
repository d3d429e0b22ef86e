/*
 * Bottom sheet shown while an AI planner search runs. It plays a looping Lottie animation and
 * posts the search text to the card search endpoint, or sends a guest-login request when no
 * session token is stored. showPlannerResult passes the returned cards to an AiResultBottomSheet
 * tagged "yp3". Arguments read in onCreate supply the search text, the analytics source, and
 * whether the sheet was opened from a result sheet. onCreateView fills binding, onViewCreated
 * wires the buttons and starts the search, and onDestroyView clears binding, so later callbacks
 * must null-check it. dismiss either restores the "lp3" assistant sheet or closes it as well.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchingBottomSheet extends BaseBottomSheet {

    public static final int NO_STATE = 0;

    static {
        Color.parseColor("#F3F3F3");
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. It is null outside that span, which is why
     * showPlannerResult and showErrorState check it before use.
     */
    public AiSearchingBinding binding;
    public Activity activity;
    public BottomSheetDialog dialog;

    /**
     * Analytics source. onCreate replaces it with arg_is_from, and sendApiResponseEvent logs it as
     * is_from.
     */
    public String from = "ai_assistant_screen";
    /**
     * When true, showPlannerResult refreshes an existing "yp3" sheet instead of opening a new one.
     */
    public boolean fromAiResult = false;


    public boolean searchStarted = false;
    public boolean isCancelled = false;
    public SearchResponse plannerResponse = null;

    /**
     * The query, taken from arg_search_text. It is sent as the search category, passed to the
     * result sheet, and logged as ai_planner_purpose.
     */
    public String searchText = "";

    /**
     * Chooses what dismiss does to the "lp3" assistant sheet: true brings it back into view, false
     * dismisses it. showPlannerResult sets it to false just before dismissing.
     */
    public boolean canDismissParent = true;

    public SearchingBottomSheet() {
    }


    /**
     * Makes the dialog window draw edge to edge with a transparent status bar. Above API 30, the
     * navigation bar is also transparent and FLAG_LAYOUT_NO_LIMITS is set. On older versions the
     * navigation bar stays white and the legacy layout flags are used. A null window is ignored,
     * and any throwable is printed rather than rethrown.
     */
    public static void applyWindowStyle(Window window) {
        if (window == null) return;
        try {
            View decorView = window.getDecorView();

            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Build.VERSION.SDK_INT > 30 ? Color.TRANSPARENT : Color.WHITE);

            if (Build.VERSION.SDK_INT > 30) {
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            if (Build.VERSION.SDK_INT >= 29) {
                WindowUtils.configureWindow(window);
            }

            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. Clearing it keeps the status bar
            // visible.
            window.clearFlags(1024);

            InsetsControllerHelper wc = new InsetsControllerHelper(decorView);

            EdgeToEdgeHelper ez;

            // Picks the insets controller for the running API level: 35 and up, 30 to 34, or
            // older. The controller then requests a non-light status bar appearance and a light
            // navigation bar appearance.
            if (Build.VERSION.SDK_INT >= 35) {
                ez = new WindowInsetsControllerApi35(window, wc);
            } else if (Build.VERSION.SDK_INT >= 30) {
                ez = new WindowInsetsControllerApi30(window, wc);
            } else {
                ez = new WindowInsetsControllerLegacy(window, wc);
            }

            ez.setLightStatusBars(false);
            ez.setLightNavigationBars(true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Without a stored session token, the sheet falls back to requestSampleCards. Otherwise it
     * builds a request for page 1 with 10 items for searchText in sub-category 40, adds a bearer
     * header, and routes the response to SearchSuccessListener and errors to
     * SubCategorySearchErrorListener2.
     */
    public final void requestAiPlanner() {
        String token = AppPreferences.getInstance().getSessionToken();
        if (token == null || token.isEmpty()) {
            requestSampleCards();
            return;
        }

        CatalogRequestBody requestBody = new CatalogRequestBody();
        requestBody.setSearchCategory(searchText);
        requestBody.setPage(1);
        requestBody.setItemCount(10);


        // The caching preference is sent as an int flag: 1 when enabled, 0 when disabled.
        int cacheEnableVal = AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0;

        requestBody.setIsCacheEnable(cacheEnableVal);
        requestBody.setPlatform(ApiConstants.PLATFORM);
        requestBody.setCountryCode(AppContext.getInstance().getCountryCode());
        requestBody.setSubCategoryId(40);

        String requestJson = JsonUtils.getInstance().toJson(requestBody, CatalogRequestBody.class);

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);

        ApiRequest searchRequest = new ApiRequest(ApiConstants.SEARCH_CARDS_V2_URL, requestJson, SearchResponse.class, headers, new SearchSuccessListener(this), new SubCategorySearchErrorListener2(this, requestJson));

        // The request is queued only while the context is alive. Otherwise nothing is sent and
        // neither listener is reached.
        if (ContextUtils.isContextAlive(getContext())) {
            // If shouldUseCache approves, the response is kept for a day. Otherwise the cached
            // entry under this request's key is soft-invalidated (fullExpire false).
            if (BottomSheetHelper.shouldUseCache(searchRequest, "request_json", requestJson, true)) {
                searchRequest.cacheForOneDay();
            } else {
                RequestQueue requestQueue = MultiTypeWrapper.getInstance(getContext()).getRequestQueue();
                requestQueue.getCache().invalidate(searchRequest.getCacheKey(), false);
            }
            // Volley's DefaultRetryPolicy here allows one retry after the first attempt.
            searchRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, 1.0f));
            MultiTypeWrapper.getInstance(getContext()).addToRequestQueue(searchRequest);
        }
    }


    /**
     * Guest path. It posts an empty JSON object to the guest-login endpoint, with success and
     * error both handled by GuestLoginListener2. Caching is off and one retry is allowed. The
     * request is sent only while the fragment is added and its context is alive.
     */
    public final void requestSampleCards() {
        String body = "{}";
        Request request = new ApiRequest(ApiConstants.LOGIN_GUEST_URL, body, CoverImagesResponse.class, null, new GuestLoginListener2(this), new GuestLoginListener2(this));
        if (isAdded() && ContextUtils.isContextAlive(getContext())) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, 1.0f));
            MultiTypeWrapper.getInstance(getContext()).addToRequestQueue(request);
        }
    }

    public final void sendApiResponseEvent(boolean isSuccess) {
        Bundle bundle = new Bundle();
        bundle.putString("is_from", from);
        bundle.putString("response", isSuccess ? "success" : "failed");
        bundle.putString("ai_planner_purpose", searchText);

        Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "ai_assistant_api_response");
    }

    /**
     * Runs only while the fragment is attached. It stops the animation, copies the sample cards
     * (an empty list when the response, its data or the cards are null), then shows or updates the
     * "yp3" sheet and dismisses this one. Any exception is printed, which can leave this sheet
     * open.
     */
    public final void showPlannerResult(SearchResponse response) {
        if (isAdded() && getParentFragmentManager() != null) {
            try {
                if (binding != null) {
                    binding.lottieView.cancelAnimation();
                }

                ArrayList planners = new ArrayList<>();

                if (response != null && response.getData() != null && response.getData().getSampleCards() != null) {
                    planners.addAll(response.getData().getSampleCards());
                }

                planners.toString();

                boolean isNextPage = false;
                // getIsNextPage is a boxed Boolean, so null counts as false.
                if (response != null && response.getData() != null && response.getData().getIsNextPage() != null && response.getData().getIsNextPage()) {
                    isNextPage = true;
                }

                // Cleared before dismiss so that dismiss also closes the "lp3" assistant sheet.
                canDismissParent = false;

                // When opened from a result sheet, an existing added "yp3" sheet is refreshed in
                // place. In every other case, a new sheet is shown under the same tag.
                if (fromAiResult) {
                    AiResultBottomSheet yp = (AiResultBottomSheet) getParentFragmentManager().findFragmentByTag("yp3");
                    if (yp != null && yp.isAdded()) {
                        yp.hideLoadingViews();
                        yp.setSearchResults(searchText, planners, isNextPage);
                    } else {
                        AiResultBottomSheet.newInstance(planners, searchText, isNextPage, from).show(getParentFragmentManager(), "yp3");
                    }
                } else {
                    AiResultBottomSheet.newInstance(planners, searchText, isNextPage, from).show(getParentFragmentManager(), "yp3");
                }

                dismiss();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Posts CallbackRunnable2 of kind 29 with the raw response to the UI thread. Nothing is posted
     * once the fragment is detached or has no context.
     */
    public void showResultOnUi(String response) {
        if (isAdded() && getContext() != null) {
            requireActivity().runOnUiThread(new CallbackRunnable2(29, this, response));
        }
    }

    /**
     * Replaces the animation with the error layout. It does nothing after onDestroyView has
     * cleared binding.
     */
    public final void showErrorState() {
        if (binding != null) {
            binding.titleText.setText("Error");
            binding.lottieView.setVisibility(View.GONE);
            binding.lottieView.cancelAnimation();
            binding.errorLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Requires binding to be set. A repeat count of -1 loops the animation indefinitely. The
     * search request starts only when a network is available; otherwise the error state is shown.
     */
    public final void startAnimation() {
        binding.lottieView.setRepeatCount(-1);
        binding.lottieView.playAnimation();

        binding.lottieView.addAnimatorUpdateListener(new ProgressUpdateListener());
        binding.lottieView.addAnimatorListener(new AnimationEndListener(this));

        if (ContextUtils.isNetworkAvailable(getActivity())) {
            requestAiPlanner();
        } else {
            showErrorState();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        int parseInt = Integer.parseInt(getString(R.string.sticker_sub_cat_id));
    }

    /**
     * If there are no arguments, the field defaults stay in place: empty search text,
     * ai_assistant_screen as the source, and fromAiResult false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        if (getArguments() != null) {
            searchText = getArguments().getString("arg_search_text", "");
            from = getArguments().getString("arg_is_from", "ai_assistant_screen");
            fromAiResult = getArguments().getBoolean("arg_is_from_ai_result", false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(true);

        this.dialog = dialog;

        dialog.getBehavior().setDraggable(false);
        // This overrides the true set a few lines earlier, so outside touches never cancel the
        // sheet.
        dialog.setCanceledOnTouchOutside(false);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded.
        dialog.getBehavior().setState(3);
        if (dialog.getWindow() != null) {
            // ADJUST_NOTHING keeps the soft keyboard from resizing or panning the sheet.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            applyWindowStyle(dialog.getWindow());
        }


        // A back press dismisses the sheet, as its close button does (kind 23).
        DialogDismissUtils.dismissDialog(dialog, new DelayedCallbackTask(value -> dismiss(), 23));

        dialog.setOnShowListener(new DialogShowListener(this, 3));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_ai_searching, container, false);
        // id always holds the last view looked up, so when a lookup returns null, the exception at
        // the end names that missing view.
        int id = R.id.btnBack;
        ImageView btnBack = (ImageView) Preconditions2.findViewById(view, id);
        if (btnBack != null) {

            id = R.id.btnClose;
            ImageView btnClose = (ImageView) Preconditions2.findViewById(view, id);
            if (btnClose != null) {

                id = R.id.btnRetry;
                ElasticCardView btnRetry = (ElasticCardView) Preconditions2.findViewById(view, id);
                if (btnRetry != null) {

                    id = R.id.imgError;
                    ImageView imgError = (ImageView) Preconditions2.findViewById(view, id);
                    if (imgError != null) {

                        id = R.id.layContent;
                        LinearLayout layContent = (LinearLayout) Preconditions2.findViewById(view, id);
                        if (layContent != null) {

                            id = R.id.layError;
                            LinearLayout layError = (LinearLayout) Preconditions2.findViewById(view, id);
                            if (layError != null) {

                                id = R.id.lottieAnimation;
                                LottieAnimationView lottieAnimation = (LottieAnimationView) Preconditions2.findViewById(view, id);
                                if (lottieAnimation != null) {

                                    id = R.id.tvErrorMsg;
                                    TextView tvErrorMsg = (TextView) Preconditions2.findViewById(view, id);
                                    if (tvErrorMsg != null) {

                                        id = R.id.txtTitle;
                                        TextView txtTitle = (TextView) Preconditions2.findViewById(view, id);
                                        if (txtTitle != null) {


                                            // The layout's root must be a CoordinatorLayout; any
                                            // other root type throws ClassCastException here.
                                            CoordinatorLayout rootView = (CoordinatorLayout) view;

                                            AiSearchingBinding newBinding = new AiSearchingBinding();
                                            newBinding.root = rootView;
                                            newBinding.backButton = btnBack;
                                            newBinding.closeButton = btnClose;
                                            newBinding.retryButton = btnRetry;
                                            newBinding.contentLayout = layContent;
                                            newBinding.errorLayout = layError;
                                            newBinding.lottieView = lottieAnimation;
                                            newBinding.titleText = txtTitle;

                                            binding = newBinding;
                                            return rootView;
                                        }
                                    }


                                }
                            }

                        }

                    }

                }

            }

        }
        // Reached only when one of the required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation is cancelled before binding is dropped. Later callbacks then find binding
        // null instead of touching a detached view.
        if (binding != null && binding.lottieView != null) {
            binding.lottieView.cancelAnimation();
        }
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on onCreateView having set binding.
        LinearLayout layContent = binding.contentLayout;
        ContinuationUtils.configureLayout(layContent);

        // Each button gets a ButtonClickListener with its own kind: 0 for back, 1 for close, 2 for
        // retry.
        binding.backButton.setOnClickListener(new ButtonClickListener(this, 0));
        binding.closeButton.setOnClickListener(new ButtonClickListener(this, 1));
        binding.retryButton.setOnClickListener(new ButtonClickListener(this, 2));


        // The network check uses the activity saved in onAttach. Without a network, no request is
        // made and the error layout is shown.
        if (ContextUtils.isNetworkAvailable(activity)) {
            startAnimation();
        } else {
            showErrorState();
        }
    }

    @Override
    public void dismiss() {
        // When true (the default), the "lp3" sheet gets updateSendButton(true) and its window's
        // decor view is made visible. This happens only if that sheet is added and has a dialog
        // window.
        if (canDismissParent) {
            if (getParentFragmentManager() != null) {
                AiAssistantBottomSheet searchBottomSheet = (AiAssistantBottomSheet) getParentFragmentManager().findFragmentByTag("lp3");
                if (searchBottomSheet != null && searchBottomSheet.isAdded()) {
                    if (searchBottomSheet.getDialog() != null && searchBottomSheet.getDialog().getWindow() != null) {
                        searchBottomSheet.updateSendButton(true);
                        searchBottomSheet.getDialog().getWindow().getDecorView().setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // After results are shown, the "lp3" assistant sheet is dismissed along with this one.
            // In both branches, super.dismiss runs last.
            if (getParentFragmentManager() != null) {
                AiAssistantBottomSheet searchBottomSheet = (AiAssistantBottomSheet) getParentFragmentManager().findFragmentByTag("lp3");
                if (searchBottomSheet != null && searchBottomSheet.isAdded()) {
                    searchBottomSheet.dismiss();
                }
            }
        }
        super.dismiss();
    }
}
