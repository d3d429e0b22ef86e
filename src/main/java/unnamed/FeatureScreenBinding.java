/*
 * Binds an inflated layout to typed view references for two similar screens: bindFeatureList and
 * bindDeviceList each look up every required child through Preconditions2.findView, nesting one
 * null check per view, and construct the binding only when all of them are present. Of the
 * looked-up views, only the close button, submit button, background image and the screen's
 * RecyclerView are kept, together with the root cast to a RelativeLayout. The local id always
 * holds the id of the last view attempted, so when a lookup returns null the thrown
 * NullPointerException names that view's resource.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

/**
 * Instances are fixed holders: all five fields are set once in a constructor and never reassigned.
 */
public final class FeatureScreenBinding {

    /**
     * The view passed to the bind method, cast to RelativeLayout.
     */
    public final android.widget.RelativeLayout rootView;

    /**
     * Holds the view with id btnClose in both bind methods.
     */
    public final ImageView closeButton;

    /**
     * Holds the view with id btnSubmit.
     */
    public final ElasticCardView submitButton;

    /**
     * Holds the view with id imgBg.
     */
    public final ImageView backgroundImage;

    /**
     * recyclerFeatureList for the feature screen, recyclerDeviceSelectionList for the device
     * screen.
     */
    public @NonNull
    final RecyclerView recyclerView;

    /**
     * Both constructors assign the same fields and differ only in parameter order; Java picks this
     * one when the argument after closeButton is the ElasticCardView, which is how both bind
     * methods call it.
     */
    public FeatureScreenBinding(
            @NonNull android.widget.RelativeLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull ElasticCardView submitButton,
            @NonNull ImageView backImage,
            @NonNull RecyclerView recyclerView) {
        // The @NonNull annotations document the contract but are not checked at runtime, so this
        // stores whatever it is given.
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.backgroundImage = backImage;
        this.recyclerView = recyclerView;
    }

    /**
     * Takes the background image before the submit button; because ImageView and ElasticCardView
     * differ in type, either argument order resolves to an overload that stores each view in the
     * right field.
     */
    public FeatureScreenBinding(
            @NonNull android.widget.RelativeLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull ImageView backImage,
            @NonNull ElasticCardView submitButton,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.backgroundImage = backImage;
        this.recyclerView = recyclerView;
    }

    /**
     * Binds the feature-list layout. Lookups run in a fixed order; the first missing view stops
     * the chain, falls through every enclosing if, and reaches the throw at the end with id still
     * set to that view.
     */
    @NonNull
    public static FeatureScreenBinding bindFeatureList(@NonNull View rootView) {
        int id;
        id = R.id.bottomActionContainer;
        // Each result is cast to the type the layout is expected to use; a view of another type
        // under this id would throw ClassCastException instead of the missing-view error.
        android.widget.LinearLayout bottomActionContainer = (android.widget.LinearLayout) Preconditions2.findView(
                rootView, R.id.bottomActionContainer);
        // Required only for presence: like btn_notNow, cardContainer, contentLayout,
        // imgRightArrow, layFeatureList, layNotNow, rl, rootView, txtEdit and the two question
        // text views, it must exist for the bind to succeed but is not stored in the binding.
        if (bottomActionContainer != null) {
            id = R.id.btnClose;
            android.widget.ImageView btnClose = (android.widget.ImageView) Preconditions2.findView(rootView,
                    R.id.btnClose);

            // Nesting order is lookup order, so with both btnClose and imgBg missing the message
            // names btnClose, because it is tried first.
            if (btnClose != null) {
                id = R.id.btn_notNow;
                android.widget.TextView btnNotNow = (android.widget.TextView) Preconditions2.findView(rootView,
                        R.id.btn_notNow);
                if (btnNotNow != null) {
                    id = R.id.btnSubmit;
                    com.skydoves.elasticviews.ElasticCardView btnSubmit = (com.skydoves.elasticviews.ElasticCardView) Preconditions2.findView(
                            rootView, R.id.btnSubmit);
                    if (btnSubmit != null) {
                        id = R.id.cardContainer;
                        androidx.cardview.widget.CardView cardContainer = (androidx.cardview.widget.CardView) Preconditions2.findView(
                                rootView, R.id.cardContainer);

                        if (cardContainer != null) {
                            id = R.id.contentLayout;
                            android.widget.LinearLayout contentLayout = (android.widget.LinearLayout) Preconditions2.findView(
                                    rootView, R.id.contentLayout);
                            if (contentLayout != null) {

                                id = R.id.imgBg;
                                android.widget.ImageView imgBg = (android.widget.ImageView) Preconditions2.findView(
                                        rootView, R.id.imgBg);
                                if (imgBg != null) {
                                    id = R.id.imgRightArrow;
                                    android.widget.ImageView imgRightArrow = (android.widget.ImageView) Preconditions2.findView(
                                            rootView, R.id.imgRightArrow);
                                    if (imgRightArrow != null) {

                                        id = R.id.layFeatureList;
                                        android.widget.LinearLayout layFeatureList = (android.widget.LinearLayout) Preconditions2.findView(
                                                rootView, R.id.layFeatureList);
                                        if (layFeatureList != null) {
                                            id = R.id.layNotNow;
                                            android.widget.LinearLayout layNotNow = (android.widget.LinearLayout) Preconditions2.findView(
                                                    rootView, R.id.layNotNow);
                                            if (layNotNow != null) {
                                                // The root is cast only after the preceding lookups
                                                // succeed; a root that is not a RelativeLayout
                                                // throws ClassCastException here instead of the
                                                // missing-view error.
                                                android.widget.RelativeLayout rootLayout = (android.widget.RelativeLayout) rootView;
                                                id = R.id.recyclerFeatureList;
                                                androidx.recyclerview.widget.RecyclerView recyclerFeatureList = (androidx.recyclerview.widget.RecyclerView) Preconditions2.findView(
                                                        rootView, R.id.recyclerFeatureList);
                                                if (recyclerFeatureList != null) {
                                                    id = R.id.rl;
                                                    android.widget.RelativeLayout rl = (android.widget.RelativeLayout) Preconditions2.findView(
                                                            rootView, R.id.rl);
                                                    if (rl != null) {
                                                        // R.id.rootView is looked up like any other child
                                                        // and must be present; the binding's rootView field
                                                        // is the cast root, not this result.
                                                        id = R.id.rootView;
                                                        android.widget.RelativeLayout rootViewRl = (android.widget.RelativeLayout) Preconditions2.findView(
                                                                rootView, R.id.rootView);
                                                        if (rootViewRl != null) {

                                                            id = R.id.txtEdit;
                                                            android.widget.TextView txtEdit = (android.widget.TextView) Preconditions2.findView(
                                                                    rootView, R.id.txtEdit);
                                                            if (txtEdit != null) {

                                                                id = R.id.txtQuestionSubTitle;
                                                                android.widget.TextView txtSubTitle = (android.widget.TextView) Preconditions2.findView(
                                                                        rootView, R.id.txtQuestionSubTitle);
                                                                // This screen uses the txtQuestionSubTitle and
                                                                // txtQuestionTitle ids for its headings.
                                                                if (txtSubTitle != null) {
                                                                    id = R.id.txtQuestionTitle;
                                                                    android.widget.TextView txtQuestionTitle = (android.widget.TextView) Preconditions2.findView(
                                                                            rootView, R.id.txtQuestionTitle);
                                                                    if (txtQuestionTitle != null) {

                                                                        // All sixteen lookups succeeded; the arguments
                                                                        // follow the first constructor's order.
                                                                        return new FeatureScreenBinding(
                                                                                rootLayout,
                                                                                btnClose,
                                                                                btnSubmit,
                                                                                imgBg,
                                                                                recyclerFeatureList);
                                                                    }
                                                                }
                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // Reached only when a lookup returned null. getResourceName turns the id into the
        // package:type/entry form, so a missing imgBg gives a message ending in id/imgBg; an id
        // absent from the resources would make getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Binds the device-selection layout with the same pattern as bindFeatureList, but with
     * seventeen required views: an extra btnBack after bottomActionContainer, and
     * layFeatureDeviceSelectionList and recyclerDeviceSelectionList for the list.
     */
    @NonNull
    public static FeatureScreenBinding bindDeviceList(@NonNull View rootView) {
        int id;
        id = R.id.bottomActionContainer;
        android.widget.LinearLayout bottomActionContainer = (android.widget.LinearLayout) Preconditions2.findView(
                rootView, R.id.bottomActionContainer);
        if (bottomActionContainer != null) {
            // bindFeatureList does not look up btnBack, so a layout lacking it binds there but
            // fails here with a message naming btnBack.
            id = R.id.btnBack;
            android.widget.ImageView btnBack = (android.widget.ImageView) Preconditions2.findView(rootView,
                    R.id.btnBack);
            if (btnBack != null) {
                id = R.id.btnClose;
                android.widget.ImageView btnClose = (android.widget.ImageView) Preconditions2.findView(rootView,
                        R.id.btnClose);

                if (btnClose != null) {
                    id = R.id.btn_notNow;
                    android.widget.TextView btnNotNow = (android.widget.TextView) Preconditions2.findView(rootView,
                            R.id.btn_notNow);

                    if (btnNotNow != null) {
                        id = R.id.btnSubmit;
                        com.skydoves.elasticviews.ElasticCardView btnSubmit = (com.skydoves.elasticviews.ElasticCardView) Preconditions2.findView(
                                rootView, R.id.btnSubmit);
                        if (btnSubmit != null) {
                            id = R.id.cardContainer;
                            androidx.cardview.widget.CardView cardContainer = (androidx.cardview.widget.CardView) Preconditions2.findView(
                                    rootView, R.id.cardContainer);

                            if (cardContainer != null) {
                                id = R.id.contentLayout;
                                android.widget.LinearLayout contentLayout = (android.widget.LinearLayout) Preconditions2.findView(
                                        rootView, R.id.contentLayout);
                                if (contentLayout != null) {

                                    id = R.id.imgBg;
                                    android.widget.ImageView imgBg = (android.widget.ImageView) Preconditions2.findView(
                                            rootView, R.id.imgBg);
                                    if (imgBg != null) {
                                        id = R.id.imgRightArrow;
                                        android.widget.ImageView imgRightArrow = (android.widget.ImageView) Preconditions2.findView(
                                                rootView, R.id.imgRightArrow);
                                        if (imgRightArrow != null) {

                                            id = R.id.layFeatureDeviceSelectionList;
                                            android.widget.LinearLayout layFeatureList = (android.widget.LinearLayout) Preconditions2.findView(
                                                    rootView, R.id.layFeatureDeviceSelectionList);
                                            if (layFeatureList != null) {
                                                id = R.id.layNotNow;
                                                android.widget.LinearLayout layNotNow = (android.widget.LinearLayout) Preconditions2.findView(
                                                        rootView, R.id.layNotNow);
                                                if (layNotNow != null) {
                                                    // Same cast as in bindFeatureList; a
                                                    // non-RelativeLayout root throws ClassCastException
                                                    // before the RecyclerView is looked up.
                                                    android.widget.RelativeLayout rootLayout = (android.widget.RelativeLayout) rootView;
                                                    // The RecyclerView kept in the binding comes from
                                                    // this id, so code using recyclerView gets the
                                                    // device list here and the feature list from
                                                    // bindFeatureList.
                                                    id = R.id.recyclerDeviceSelectionList;
                                                    androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) Preconditions2.findView(
                                                            rootView, R.id.recyclerDeviceSelectionList);
                                                    if (recyclerView != null) {
                                                        id = R.id.rl;
                                                        android.widget.RelativeLayout rl = (android.widget.RelativeLayout) Preconditions2.findView(
                                                                rootView, R.id.rl);
                                                        if (rl != null) {
                                                            id = R.id.rootView;
                                                            android.widget.RelativeLayout rootViewRl = (android.widget.RelativeLayout) Preconditions2.findView(
                                                                    rootView, R.id.rootView);
                                                            if (rootViewRl != null) {

                                                                id = R.id.txtEdit;
                                                                android.widget.TextView txtEdit = (android.widget.TextView) Preconditions2.findView(
                                                                        rootView, R.id.txtEdit);
                                                                if (txtEdit != null) {

                                                                    // The device screen uses txtSubTitle and txtTitle
                                                                    // where the feature screen uses the question ids.
                                                                    id = R.id.txtSubTitle;
                                                                    android.widget.TextView txtSubTitle = (android.widget.TextView) Preconditions2.findView(
                                                                            rootView, R.id.txtSubTitle);
                                                                    if (txtSubTitle != null) {
                                                                        id = R.id.txtTitle;
                                                                        android.widget.TextView txtTitle = (android.widget.TextView) Preconditions2.findView(
                                                                                rootView, R.id.txtTitle);
                                                                        if (txtTitle != null) {

                                                                            // Matches the first constructor, so closeButton is
                                                                            // btnClose, submitButton is btnSubmit and
                                                                            // backgroundImage is imgBg. btnBack is checked but
                                                                            // not kept.
                                                                            return new FeatureScreenBinding(
                                                                                    rootLayout,
                                                                                    btnClose,
                                                                                    btnSubmit,
                                                                                    imgBg,
                                                                                    recyclerView);
                                                                        }
                                                                    }
                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // Same error path as bindFeatureList: id names the first of the seventeen views that came
        // back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
