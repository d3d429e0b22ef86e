/*
 * Handles a Volley response that carries testimonial data and stores parts of it in shared
 * preferences through AppPreferences. Nothing is stored when the activity is no longer alive or
 * the data is null. The slug URL, the paid flag and the price are each written and applied on
 * their own, and only when that field is non-null, so a missing field leaves the stored value
 * unchanged.
 */
package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.Objects;

public final class TestimonialResponseListener implements Response.Listener {
    public final PW_BusinessCardMainActivity activity;

    public TestimonialResponseListener(PW_BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // Any other response type throws ClassCastException.
        TestimonialResponse bean = (TestimonialResponse) response;
        boolean logEnabled = PW_BusinessCardMainActivity.isMainFragmentsPending;
        bean.toString();
        if (AppUtils.isContextAlive(this.activity) && bean.getData() != null) {
            Objects.toString(bean.getData());
            if (bean.getData().getSlugUrl() != null) {
                AppPreferences session = AppPreferences.getInstance();
                String slugUrl = bean.getData().getSlugUrl();
                ((SharedPreferences.Editor) session.editor).putString("testimonial_link", slugUrl);
                ((SharedPreferences.Editor) session.editor).apply();
            }
            if (bean.getData().getIsPaid() != null) {
                AppPreferences session = AppPreferences.getInstance();
                // Only the value 1 counts as paid; 0, 2 or any other number stores false.
                boolean isPaid = bean.getData().getIsPaid().intValue() == 1;
                ((SharedPreferences.Editor) session.editor).putBoolean("is_testimonial_paid", isPaid);
                ((SharedPreferences.Editor) session.editor).apply();
            }
            if (bean.getData().getPrice() != null) {
                AppPreferences session = AppPreferences.getInstance();
                // The price is unboxed after the null check. It is stored under the key held in
                // testimonialPriceKey rather than under a literal key.
                int price = bean.getData().getPrice();
                ((SharedPreferences.Editor) session.editor).putInt((String) session.testimonialPriceKey, price);
                ((SharedPreferences.Editor) session.editor).apply();
            }
        }
    }
}
