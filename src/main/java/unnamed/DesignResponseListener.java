/*
 * Handles Volley success and error callbacks for design requests, picks its behaviour by mode and
 * reports each outcome to the stored Consumer. On an error, code 400 goes to reportInvalidToken
 * with a retry task, and 401 with a non-empty cause stores that cause as the sign-in token and
 * reissues the request. Other failures are logged through ModeHelper.logError, and the consumer
 * gets null in modes 2 and 4 or Boolean.FALSE otherwise. On success, design payloads are validated
 * and get their timestamps converted before being passed on; a failed check logs a trimmed copy
 * and passes null.
 */
package unnamed;

import androidx.core.util.Consumer;
import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DesignResponseListener implements Response.Listener, Response.ErrorListener {
	/**
	 * Selects the branch in both callbacks: onErrorResponse treats 2 and 4 specially and anything
	 * else as removeDesigns, while onResponse treats 0, 1 and 3 specially and anything else as an
	 * ActionResponse check.
	 */
	public final int mode;

    public final Activity activity;
    public final Consumer callback;
    public final String designId;
    public final String token;

    /**
     * The three constructors differ only in parameter order, and each stores the same five fields.
     */
    public DesignResponseListener(Activity activity, Consumer callback, String designId, String token, int mode) {
    	this.mode = mode;
    	this.activity = activity;
        this.callback = callback;
        this.designId = designId;
        this.token = token;
    }

	public DesignResponseListener(Activity activity, String designId, Consumer callback, String token, int mode) {
		this.mode = mode;
		this.activity = activity;
        this.designId = designId;
        this.callback = callback;
        this.token = token;
	}

	public DesignResponseListener(Consumer callback, Activity activity, String designId, String token, int mode) {
		this.mode = mode;
		this.callback = callback;
		this.activity = activity;
		this.designId = designId;
		this.token = token;
	}

	/**
	 * Each branch ends by returning, either after handing the error on to a retry path or after
	 * calling the consumer directly.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		switch (mode) {
			case 2: {
				GsonProvider.getGson().toJson(error);
				Activity activity = this.activity;
				String string = designId;
				Consumer consumer = callback;
				String string2 = token;
				if ((error instanceof ApiError)) {
					int code = ((ApiError)error).getCode();
					// Code 201 skips the token handling and only shows the error message as a
					// toast, then still falls through to the logging below.
					if (code != 201) {
						if (code == 400) {
							// A 400 hands the error, the consumer and the request values to
							// reportInvalidToken inside a DesignActionTask built with 1, and
							// returns without calling the consumer here.
							DesignRequests.reportInvalidToken(activity, new DesignActionTask(1, consumer, (ApiError)error, activity, string, string2));
							return;
						} else if (code == 401) {
							// On 401 a non-empty errCause is saved as the new sign-in token and
							// releaseDesignLock is called again with the same consumer; a null or
							// empty cause falls through to logging.
							String errCause = ((ApiError)error).getErrCause();
							if ((errCause != null) && (!errCause.isEmpty())) {
								AppPreferences.getInstance().setUserSignInToken(errCause);
								DesignRequests.releaseDesignLock(activity, string, consumer);
								return;
							}
						}
					} else {
						((ApiError)error).getMessage();
						JsonUtils.showToast(activity, ((ApiError)error).getMessage());
					}
				}
				// With no connection or a finished activity nothing is logged, but the consumer
				// still receives null so the caller gets a result.
				if (((error instanceof NoConnectionError)) || (!AppUtils2.isActivityAlive(activity))) {
					consumer.accept(null);
					return;
				}
				Analytics2 logger = Analytics2.getInstance();
				String reason = ErrorReporter.getErrorMessage(error);
				String details = GsonProvider.getGson().toJson(error);
				logger.getClass();
				ModeHelper.logError("releaseDesignLock", reason, details, string2, string);
				consumer.accept(null);
				return;
			}
			// Same flow as mode 2, except the retry task is built with 2 and a refreshed token
			// re-runs getDesignDetails.
			case 4: {
				GsonProvider.getGson().toJson(error);
				Activity activity = this.activity;
				String string = designId;
				Consumer consumer = callback;
				String string2 = token;
				if ((error instanceof ApiError)) {
					int code = ((ApiError)error).getCode();
					if (code != 201) {
						if (code == 400) {
							DesignRequests.reportInvalidToken(activity, new DesignActionTask(2, consumer, (ApiError)error, activity, string, string2));
							return;
						} else if (code == 401) {
							String errCause = ((ApiError)error).getErrCause();
							if ((errCause != null) && (!errCause.isEmpty())) {
								AppPreferences.getInstance().setUserSignInToken(errCause);
								DesignRequests.getDesignDetails(activity, string, consumer);
								return;
							}
						}
					} else {
						((ApiError)error).getMessage();
						JsonUtils.showToast(activity, ((ApiError)error).getMessage());
					}
				}
				if (((error instanceof NoConnectionError)) || (!AppUtils2.isActivityAlive(activity))) {
					consumer.accept(null);
					return;
				}
				Analytics2 logger = Analytics2.getInstance();
				String reason = ErrorReporter.getErrorMessage(error);
				String details = GsonProvider.getGson().toJson(error);
				logger.getClass();
				ModeHelper.logError("getDesignDetails", reason, details, string2, string);
				consumer.accept(null);
				return;
			}
			// This mode has no 201 branch and logs only while the context is alive. Unlike modes 2
			// and 4 it reports failure as Boolean.FALSE, and it does so for NoConnectionError as
			// well.
			default: {
				GsonProvider.getGson().toJson(error);
				Activity activity = this.activity;
				String string = designId;
				Consumer consumer = callback;
				String string2 = token;
				if ((error instanceof ApiError)) {
					int code = ((ApiError)error).getCode();
					if (code == 400) {
						DesignRequests.reportInvalidToken(activity, new DesignActionTask(0, consumer, (ApiError)error, activity, string, string2));
						return;
					} else if (code == 401) {
						String errCause = ((ApiError)error).getErrCause();
						if ((errCause != null) && (!errCause.isEmpty())) {
							AppPreferences.getInstance().setUserSignInToken(errCause);
							// A refreshed token re-runs removeDesigns with the same consumer
							// instead of reporting failure.
							DesignRequests.removeDesigns(activity, string, consumer);
							return;
						}
					}
				}
				if (AppUtils2.isContextAlive(activity)) {
					Analytics2 logger = Analytics2.getInstance();
					String reason = ErrorReporter.getErrorMessage(error);
					String details = GsonProvider.getGson().toJson(error);
					logger.getClass();
					ModeHelper.logError("removeDesigns", reason, details, string2, string);
				}
				consumer.accept(Boolean.FALSE);
				return;
			}
		}
	}

	/**
	 * Casts obj according to mode: DesignResponse for modes 0 and 3, PageCallbacks for mode 1 and
	 * ActionResponse otherwise.
	 */
	@Override
	public void onResponse(Object obj) {
		switch (mode) {
			case 0: {
				// Mode 0 rejects the response in any of these cases: the context is gone, the
				// design id is blank, the JSON data is missing or empty, the page sequence or
				// encryption flag is missing, or the flag is not 0.
				if ((!AppUtils2.isContextAlive(activity)) || ((DesignResponse)obj == null) || (((DesignResponse)obj).getData() == null) || (((DesignResponse)obj).getData().getDesignId() == null) || (((DesignResponse)obj).getData().getDesignId().trim().isEmpty()) || (((DesignResponse)obj).getData().getJsonData() == null) || (((DesignResponse)obj).getData().getJsonData().isEmpty()) || (((DesignResponse)obj).getData().getPagesSequence() == null) || (((DesignResponse)obj).getData().getIsJsonEncryptionEnable() == null) || (((DesignResponse)obj).getData().getIsJsonEncryptionEnable().intValue() != 0)) {
					DesignResponse designResponse = null;
					if (AppUtils2.isActivityAlive(activity)) {
						try {
							// Logs a Gson round-trip copy with its JSON data set to empty, so the
							// received object is not changed and the log leaves out the payload.
							// If the copy throws, for example because obj is null, the log shows
							// null.
							designResponse = GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson((DesignResponse)obj), DesignResponse.class);
							designResponse.getData().setJsonData("");
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						Analytics2 logger = Analytics2.getInstance();
						String details = GsonProvider.getGson().toJson(designResponse);
						logger.getClass();
						ModeHelper.logError("joinCollaboratorDesign", "error in response : ", details, designId, token);
					}
					callback.accept(null);
					return;
				}
				GsonProvider.getGson().toJson((DesignResponse)obj);
				// Both timestamps are passed through convertUtcToLocal and written back into the
				// same object before the consumer receives it.
				String createdAt = ((DesignResponse)obj).getData().getCreatedAt();
				String updatedAt = ((DesignResponse)obj).getData().getUpdatedAt();
				((DesignResponse)obj).getData().setCreatedAt(AppUtils2.convertUtcToLocal(createdAt));
				((DesignResponse)obj).getData().setUpdatedAt(AppUtils2.convertUtcToLocal(updatedAt));
				callback.accept((DesignResponse)obj);
				return;
			}
			case 1: {
				GsonProvider.getGson().toJson((PageCallbacks)obj);
				// Mode 1 only needs a non-null response with a non-null result; its failure log is
				// labelled releaseDesignLock.
				if ((obj == null) || (((PageCallbacks)obj).getResult() == null)) {
					PageCallbacks pageCallbacks = null;
					if (AppUtils2.isActivityAlive(activity)) {
						try {
							pageCallbacks = GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson((PageCallbacks)obj), PageCallbacks.class);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						Analytics2 logger = Analytics2.getInstance();
						String details = GsonProvider.getGson().toJson(pageCallbacks);
						logger.getClass();
						ModeHelper.logError("releaseDesignLock", "error in response : ", details, designId, token);
					}
					callback.accept(null);
					return;
				}
				GsonProvider.getGson().toJson((PageCallbacks)obj);
				callback.accept((PageCallbacks)obj);
				return;
			}
			case 3: {
				DesignResponse designResponse = null;
				// Mode 3 applies the same checks as mode 0, written as the passing condition; only
				// the log label differs.
				if ((AppUtils2.isContextAlive(activity)) && (obj != null) && (((DesignResponse)obj).getData() != null) && (((DesignResponse)obj).getData().getDesignId() != null) && (!((DesignResponse)obj).getData().getDesignId().trim().isEmpty()) && (((DesignResponse)obj).getData().getJsonData() != null) && (!((DesignResponse)obj).getData().getJsonData().isEmpty()) && (((DesignResponse)obj).getData().getPagesSequence() != null) && (((DesignResponse)obj).getData().getIsJsonEncryptionEnable() != null) && (((DesignResponse)obj).getData().getIsJsonEncryptionEnable().intValue() == 0)) {
					GsonProvider.getGson().toJson((DesignResponse)obj);
					String createdAt = ((DesignResponse)obj).getData().getCreatedAt();
					String updatedAt = ((DesignResponse)obj).getData().getUpdatedAt();
					((DesignResponse)obj).getData().setCreatedAt(AppUtils2.convertUtcToLocal(createdAt));
					((DesignResponse)obj).getData().setUpdatedAt(AppUtils2.convertUtcToLocal(updatedAt));
					callback.accept((DesignResponse)obj);
					return;
				}
				if (AppUtils2.isActivityAlive(activity)) {
					try {
						designResponse = GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson((DesignResponse)obj), DesignResponse.class);
						designResponse.getData().setJsonData("");
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					Analytics2 logger = Analytics2.getInstance();
					String details = GsonProvider.getGson().toJson(designResponse);
					logger.getClass();
					ModeHelper.logError("getDesignDetailFromServer", "error in response : ", details, designId, token);
				}
				callback.accept(null);
				return;
			}
			default: {
				// Succeeds only for a non-null response with a non-null code, non-null data and
				// code 200; anything else is logged while the context is alive and yields
				// Boolean.FALSE.
				if ((obj != null) && (((ActionResponse)obj).getCode() != null) && (((ActionResponse)obj).getData() != null) && (((ActionResponse)obj).getCode().intValue() == 200)) {
					GsonProvider.getGson().toJson((ActionResponse)obj);
					callback.accept(Boolean.TRUE);
					return;
				}
				if (AppUtils2.isContextAlive(activity)) {
					Analytics2 logger = Analytics2.getInstance();
					String details = GsonProvider.getGson().toJson((ActionResponse)obj);
					logger.getClass();
					ModeHelper.logError("removeDesigns", "response or response.getData() is getting null: ", details, designId, token);
				}
				callback.accept(Boolean.FALSE);
				return;
			}
		}
	}
}
