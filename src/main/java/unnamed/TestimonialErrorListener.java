package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.PW_BusinessCardMainActivity;

/**
 * Volley error listener of the main screen's testimonial link request. A failed request stores
 * nothing, so the testimonial fields saved earlier stay as they were; the error is printed.
 */
public final class TestimonialErrorListener implements Response.ErrorListener {
    public final PW_BusinessCardMainActivity activity;

    public TestimonialErrorListener(PW_BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (error != null) {
            error.printStackTrace();
        }
    }
}
