package unnamed;

import com.android.volley.Response;

/**
 * The guest login the journal loader makes when it has no session token: a reply with a token
 * stores it and fetches the journal's JSON again; a reply without one ends in the loader's
 * connection error, as its other failures do.
 */
public final class FetchNoAuthSuccessListener implements Response.Listener {
    public final JournalLoadPresenter presenter;
    public final int jsonId;

    public FetchNoAuthSuccessListener(JournalLoadPresenter presenter, int jsonId) {
        this.presenter = presenter;
        this.jsonId = jsonId;
    }

    @Override
    public void onResponse(Object response) {
        if (!AppUtils2.isContextAlive(presenter.activity)) {
            return;
        }
        GuestLoginResponse login = (GuestLoginResponse) response;
        String token = login == null || login.getResponse() == null ? null : login.getResponse().getSessionToken();
        if (token != null && !token.isEmpty()) {
            AppPreferences.getInstance().setSessionToken(token);
            presenter.requestJournalJson(jsonId);
        } else {
            presenter.showConnectionError();
        }
    }
}
