package unnamed;

import com.planner.journal.R;

/**
 * The share screen that the free purchase-success sheet and dialog open (PurchaseSuccessDialog's
 * "share review" card): the same testimonial page as TestimonialActivity, whose link
 * (AppPreferences.buildTestimonialUrl) tells the page whether the user has paid, shown in this
 * screen's own layout.
 */
public class ShareActivity extends TestimonialActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }
}
