/*
 * Browses admin content. onCreate binds the toolbar, pager, tabs and progress bar, checks for a
 * network, shows progress, and posts a JSON login to ServerConfig.baseUrl plus "doLoginForAdmin"
 * through the shared Volley request queue, with two LoginCallback instances of kinds 0 and 1.
 * Picking a card or a content item sends that item's SVG URL and size to
 * ContinuationUtils.loadSvgFiles through an SvgLoadCallback, with the progress bar shown first.
 * loadingView, authToken and catalogList are fields for the callbacks to fill.
 */
package com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.google.android.material.tabs.TabLayout;
import com.planner.journal.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AppUtils2;
import unnamed.CardsResponse.CardClickListener;
import unnamed.CardsResponse;
import unnamed.ClickHandler;
import unnamed.ContinuationUtils;
import unnamed.LoginCallback;
import unnamed.LoginResponse;
import unnamed.MultiTypeWrapper;
import unnamed.SvgLoadCallback;

public class PW_MCMContentActivity extends PW_BaseFragmentActivity implements CardClickListener {

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public ProgressBar progressBar;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts empty rather than null.
     */
    public String pendingText = "";
    public final ArrayList svgFiles = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcm_content);

        ContinuationUtils.applyRootInsets(findViewById(R.id.rootView));

        // Bind views
        Toolbar toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        progressBar = findViewById(R.id.progressBar);
        // loadingView and progressBar refer to the same view.
        loadingView = progressBar;

        // Toolbar setup
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 13));

        // Without a network, only a toast is shown. No request is made and the progress bar stays
        // in its layout state.
        if (!AppUtils2.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        JSONObject requestBody = new JSONObject();
        try {
            String email = "designer@mail.example";
            String  password = "YOUR_PASSWORD";

            requestBody.put("email_id", email);
            requestBody.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = unnamed.ServerConfig.baseUrl + "doLoginForAdmin";

        Request loginRequest = new ApiRequest(
                url,
                requestBody.toString(),
                LoginResponse.class,
                null,
                new LoginCallback(this, 0),
                new LoginCallback(this, 1)
        );

        // Volley is told not to cache the response, so each launch logs in again.
        loginRequest.setShouldCache(false);
        MultiTypeWrapper.getInstance(this).addToRequestQueue(loginRequest);
    }

    public final void onItemClick(CardsResponse.CardImage cardImage) {
        cardImage.getContentId();

        // A missing width or height is taken as 1000 each on its own: a null width with a height
        // of 500 gives 1000 by 500.
        float width = cardImage.getWidth() != null ? cardImage.getWidth().floatValue() : 1000.0f;
        float height = cardImage.getHeight() != null ? cardImage.getHeight().floatValue() : 1000.0f;
        String svgUrl = cardImage.getSvgFile();

        ArrayList list = new ArrayList<>();
        list.add(svgUrl);

        // The progress bar is shown before loading starts. Nothing here hides it again.
        progressBar.setVisibility(View.VISIBLE);

        ContinuationUtils.loadSvgFiles(this, list,
                new SvgLoadCallback(this, svgUrl, width, height)
        );
    }


    /** The admin session token the login callback stores (LoginCallback kind 0). */
    public String authToken;

    /**
     * A content list item (McmContentFragment) was picked: its SVG is loaded as a card's is
     * (onItemClick(CardImage)), a missing width or height taken as 1000.
     */
    public final void onItemClick(unnamed.ImageSearchResponse.ImageItem imageItem) {
        imageItem.getContentId();
        float width = imageItem.getWidth() != null ? imageItem.getWidth().floatValue() : 1000.0f;
        float height = imageItem.getHeight() != null ? imageItem.getHeight().floatValue() : 1000.0f;
        String svgUrl = imageItem.getSvgFile();
        ArrayList list = new ArrayList<>();
        list.add(svgUrl);
        progressBar.setVisibility(View.VISIBLE);
        ContinuationUtils.loadSvgFiles(this, list, new SvgLoadCallback(this, svgUrl, width, height));
    }

    /** The progress shown while the admin login and the catalog list load (CatalogResponseHandler). */
    public View loadingView;

    /** The content catalogs, one tab and page each, in the order the catalog list gave them. */
    public final ArrayList catalogList = new ArrayList();
}
