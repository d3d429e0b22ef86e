package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.planner.journal.R;
import com.ui.activity.PW_EditActivity;
import com.yalantis.ucrop.UCrop;

/**
 * The collection screen of the custom-design and logo element types: it hosts the element
 * search and the template lists, opens a chosen planner in the editor, and crops a picked image
 * into a new sticker.
 */
public class CollectionListener extends Fragment {
    public Activity activity;
    public Context context;
    public ElementInfo elementInfo;
    // The element search it hosted in the other version (ElementSearchFragment, read only by the
    // other version's TemplateFragment) is not held here; both stay out.
    /** The picked image being cropped. */
    public String imagePath;
    public View loadingView;

    /** Shows the connection error while the screen is alive. */
    public static void showLoadError(CollectionListener owner) {
        if (AppUtils2.isContextAlive(owner.context) && owner.isAdded()) {
            Toast.makeText(owner.context, R.string.err_no_unable_to_connect, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    /** PNG at full quality keeps the sticker's transparency; any aspect ratio may be chosen. */
    public UCrop configureCrop(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);
        return uCrop.withOptions(options);
    }

    /** A refused request is not retried: the loading view goes. */
    public void onBadRequest() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** Shows the loading view again while the request is repeated with the new session token. */
    public void retryRequest(Boolean retry) {
        if (Boolean.TRUE.equals(retry) && loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /** Opens the chosen planner in the editor with the template's extras. */
    public void openWithBundle(Bundle extras) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            Intent intent = new Intent(activity, PW_EditActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        }
    }
}
