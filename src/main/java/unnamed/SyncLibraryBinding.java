package unnamed;

import android.view.View;

/**
 * The views of the settings' sign-in sheet (SignInSyncFragment): its buttons, the sign-in and
 * profile layouts and the account's picture, name, email and sign-in kind. The constructor takes
 * them in the order the sheet looks them up; the dividers and inner layouts are passed but not
 * kept, as the sheet never reads them.
 */
public final class SyncLibraryBinding {
    public final View root;
    public final View btnClose;
    public final View btnDeleteAccount;
    public final View btnSignIn;
    public final View btnSignOut;
    public final View ivProfile;
    public final View layProfile;
    public final View laySignIn;
    public final View tvEmail;
    public final View tvText1;
    public final View tvUserName;

    public SyncLibraryBinding(View root, View btnClose, View btnDeleteAccount, View btnSignIn, View btnSignOut,
            View ivProfile, View layProfile, View laySignIn, View line1, View line2, View rootView,
            View rootLayout, View tvEmail, View tvText1, View tvUserName) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnSignIn = btnSignIn;
        this.btnSignOut = btnSignOut;
        this.ivProfile = ivProfile;
        this.layProfile = layProfile;
        this.laySignIn = laySignIn;
        this.tvEmail = tvEmail;
        this.tvText1 = tvText1;
        this.tvUserName = tvUserName;
    }
}
