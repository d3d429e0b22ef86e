package unnamed;

/**
 * The first page of PW_EnableNotificationsActivity, the notification prompt. It is the prompt
 * screen EnableNotificationsFragment under the name the activity constructs: it reads the same
 * is_come_from_onboarding / is_come_from_normal_flow arguments the activity passes.
 */
public class OnboardingFragment extends EnableNotificationsFragment {
}
