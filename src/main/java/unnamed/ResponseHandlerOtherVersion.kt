package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import com.android.volley.NoConnectionError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnFailureListener
import com.kizitonwose.calendar.view.CalendarView
import com.planner.journal.R
import com.ui.widgets.PWTodayTasksWidgetProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import org.json.JSONObject

/**
 * ResponseHandler's Volley error handler (onErrorResponse, by mode), its response handler
 * (onResponse, the mode-1 layout) and its credential-failure bridge (onFailure, a copy of the
 * Credential Manager's R8 lambda), moved here unchanged. No caller constructs those modes; the app
 * builds ResponseHandler only as the reminder delete dialog's click listener. They sit in a class
 * with the holder's fields so they still parse. This file stays on left-out.txt.
 */
private class ResponseHandlerOtherVersion(
    val mode: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Response.ErrorListener, Response.Listener<Any?>, OnFailureListener {
    override fun onErrorResponse(error: VolleyError) {
        // Every branch logs through ErrorLogger first. A NoConnectionError is never sent to
        // analytics.
        when (this.mode) {
            0 -> {
                // Mode 0 logs analytics under "userSignInV6". errorListener is always told, even
                // for a NoConnectionError or an invalid context.
                val context = this.first as Context
                val responseTime = this.second as String
                val apiName = this.third as String
                val errorListener = this.fourth as ErrorCallback2
                error.localizedMessage
                ActivityUtils.getErrorMessage(error)
                if (error !is NoConnectionError && ActivityUtils.isValidContext(context)) {
                    Analytics.getInstance()
                    val userId1 = ErrorReporter.formatError(error)
                    val userId2 = ActivityUtils.getErrorMessage(error) + " |from " + responseTime
                    ModeHelper.logError("userSignInV6", userId1, userId2, apiName, "")
                }
                errorListener.onError(error)
            }
            2 -> {
                val context = this.first as Activity
                val actionconsumer = this.second as ResultConsumer
                val consumer = this.third as ResultConsumer
                val goConsumer = this.fourth as ResultConsumer
                ActivityUtils.getErrorMessage(error)
                // Mode 2 makes no callback at all when the activity is no longer valid.
                if (!ActivityUtils.isValidContext(context)) return
                if (error is NoConnectionError) {
                    // No connection goes to actionconsumer with an empty string; the other
                    // consumers are not called.
                    actionconsumer.accept("")
                    return
                }
                if (error is ApiError) {
                    val errorCode = BundleUtils2.getStatusCode(error)
                    when (errorCode) {
                        // A 201 arrives here as an error but is routed to goConsumer.
                        201 -> goConsumer.accept("")
                        404 -> consumer.accept(false)
                        // The 400 handler receives the three consumers and the error inside a
                        // CoroutineScope tagged 4.
                        400 -> DesignRequests.reportInvalidToken(
                            context,
                            CoroutineScope(context, consumer, actionconsumer, goConsumer, error, 4)
                        )
                        // A non-empty errCause is stored as the access token before the retry. An
                        // empty one ends with false.
                        401 -> {
                            val errCause = error.errCause
                            if (errCause != null && !errCause.isEmpty()) {
                                AppPreferences.getInstance().setUserSignInToken(errCause)
                                ErrorHandler.retryDeleteUserAccount(context, consumer, actionconsumer, goConsumer)
                            } else {
                                consumer.accept(false)
                            }
                        }
                        else -> {
                            error.message
                            consumer.accept(false)
                        }
                    }
                } else {
                    if (ActivityUtils.isValidContext(context)) {
                        Analytics.getInstance()
                        val response2 = ErrorReporter.formatError(error)
                        val userId2 = ActivityUtils.getErrorMessage(error)
                        ModeHelper.logError("deleteUserAccount", response2, userId2, "{}", null)
                    }
                    consumer.accept(false)
                }

            }
            3 -> {
                val context = this.first as Activity
                val userResponse = this.third as MoveCallback
                val data = this.fourth as JSONObject
                val apiName = this.second as String
                ActivityUtils.getErrorMessage(error)
                if (!ActivityUtils.isValidContext(context)) return
                // `return@moveError` only leaves this block, so the analytics call after it still
                // runs. A plain `return` leaves the whole method and skips analytics; the 400 path
                // and the 401 retry use that.
                run moveError@{
                    if (error is ApiError) {
                        val errorCode = BottomSheetHelper.getErrorCode(error)
                        // A 202 counts as success and calls onMoved.
                        if (errorCode != 202) {
                            if (errorCode == 404) {
                                CoroutineScopes.handleNotFound(context)
                                return@moveError
                            }
                            if (errorCode == 400) {
                                val coroutineScope =
                                    CoroutineScope(
                                        context,
                                        data,
                                        userResponse,
                                        error,
                                        apiName,
                                        3
                                    )
                                DesignRequests.reportInvalidToken(context, coroutineScope)
                                // A plain return here, so the analytics below is skipped, as on
                                // the 401 retry.
                                return
                            }
                            if (errorCode != 401) {
                                if (ActivityUtils.isValidContext(context)) {
                                    ActivityUtils.showMessage(
                                        context,
                                        context.findViewById(android.R.id.content),
                                        context.resources.getString(R.string.msg_query_inventory_failed),
                                        MessageSeverity.ERROR
                                    )
                                }
                                userResponse.onFailed()
                                return@moveError
                            }
                            val errCause = error.errCause
                            if (errCause != null && errCause.length > 0) {
                                AppPreferences.getInstance().setUserSignInToken(errCause)
                                ErrorHandler.retryMoveDesign(context, data, userResponse)
                                return
                            }
                        } else {
                            userResponse.onMoved()
                            return
                        }
                    } else if (error is NoConnectionError) {
                        if (ActivityUtils.isValidContext(context)) {
                            ActivityUtils.showMessage(
                                context,
                                context.findViewById(android.R.id.content),
                                context.resources.getString(R.string.err_no_unable_to_connect),
                                MessageSeverity.INFO
                            )
                        }
                        userResponse.onFailed()
                        return@moveError
                    }
                    // Reached for a 401 with an empty errCause and for errors that are neither
                    // ApiException nor NoConnectionError. On these paths only a message is shown
                    // and no MoveCallback method is called.
                    if (ActivityUtils.isValidContext(context)) {
                        ActivityUtils.showMessage(
                            context,
                            context.findViewById(android.R.id.content),
                            if (error.message != null && !error.message!!.isEmpty()) error.message else context.resources.getString(
                                R.string.err_no_unable_to_connect
                            ),
                            MessageSeverity.ERROR
                        )
                    }
                }
                if (error !is NoConnectionError && ActivityUtils.isValidActivity(context)) {
                    Analytics.getInstance()
                    val response2 = ErrorReporter.formatError(error)
                    val userId = ActivityUtils.getErrorMessage(error)
                    ModeHelper.logError("moveDesign", response2, userId, apiName, "")
                }

            }
            4 -> {
                val context = this.first as Activity
                val apiName = this.second as String
                val callback = this.fourth as FolderCallback
                val userId = this.third as String
                ActivityUtils.getErrorMessage(error)
                if (error is ApiError) {
                    val errorCode = BundleUtils2.getStatusCode(error)
                    // Every code ends in onResult(null) except 400 and a 401 with errCause. Those
                    // two hand off and return before analytics.
                    when (errorCode) {
                        400 -> {
                            val coroutineScope =
                                CoroutineScope(context, apiName, callback, error, userId, 6)
                            DesignRequests.reportInvalidToken(context, coroutineScope)
                            return
                        }
                        401 -> {
                            val errCause = error.errCause
                            if (errCause != null && errCause.length > 0) {
                                AppPreferences.getInstance().setUserSignInToken(errCause)
                                ErrorHandler.retryGetDesignsByFolder(context, apiName, callback)
                                return
                            }
                            callback.onResult(null)
                        }
                        404 -> {
                            callback.onResult(null)
                            // A 404 is reported under "getDesignsByFolderIDV2" and is also logged
                            // to analytics below.
                            ErrorHandler.reportError(
                                context,
                                "getDesignsByFolderIDV2",
                                error,
                                userId,
                                ""
                            )
                        }
                        else -> callback.onResult(null)
                    }
                } else {
                    callback.onResult(null)
                }
                if (error !is NoConnectionError && ActivityUtils.isValidActivity(context)) {
                    Analytics.getInstance()
                    val response2 = ErrorReporter.formatError(error)
                    val userId2 = ActivityUtils.getErrorMessage(error)
                    ModeHelper.logError("getDesignsByFolderIDV2", response2, userId2, userId, "")
                }

            }


            9 -> {
                val context = this.first as Context
                val reminder = this.third as Reminder
                val callback = this.fourth as SaveCallback
                val apiName = this.second as String
                ActivityUtils.getErrorMessage(error)
                // A 400, or a 401 with errCause, hands off and returns. Every other error is
                // logged and ends in onFailed.
                if (error is ApiError) {
                    val errorCode = BundleUtils2.getStatusCode(error)
                    if (errorCode == 400) {
                        val dna =
                            CoroutineScope(context, reminder, callback, error, apiName, 13)
                        DesignRequests.reportInvalidToken(context, dna)
                        return
                    }
                    if (errorCode == 401) {
                        val errCause = error.errCause
                        if (errCause != null && !errCause.isEmpty()) {
                            AppPreferences.getInstance().setUserSignInToken(errCause)
                            NotificationUtils.retrySaveReminder(context, reminder, callback)
                            return
                        }
                    }
                }
                if (error !is NoConnectionError && ActivityUtils.isValidContext(context)) {
                    Analytics.getInstance()
                    val response2 = ErrorReporter.formatError(error)
                    val code = ActivityUtils.getErrorMessage(error)
                    val reminderId = reminder.reminder_id
                    ModeHelper.logError("saveUpdateReminder", response2, code, apiName, reminderId)
                }
                callback.onFailed()

            }
            else -> {
                // Any mode other than 0, 2, 3, 4 and 9 lands here. It reads second as the user id
                // and fourth as an InventoryCallback.
                val context = this.first as Context
                val userId = this.second as String
                val callback = this.fourth as InventoryCallback
                val apiName = this.third as String
                ActivityUtils.getErrorMessage(error)
                if (error is ApiError) {
                    val errorCode = BundleUtils2.getStatusCode(error)
                    if (errorCode == 400) {
                        val dna =
                            CoroutineScope(context, userId, callback, error, apiName, 14)
                        DesignRequests.reportInvalidToken(context, dna)
                        return
                    }
                    if (errorCode == 401) {
                        val errCause = error.errCause
                        if (errCause != null && !errCause.isEmpty()) {
                            AppPreferences.getInstance().setUserSignInToken(errCause)
                            NotificationUtils.retrySaveUpdate(context, userId, callback)
                            return
                        }
                    }
                }
                // After logging, the callback's continuation is resumed with success, so the
                // suspended caller carries on normally even on error.
                if (error !is NoConnectionError && ActivityUtils.isValidContext(context)) {
                    Analytics.getInstance()
                    val response2 = ErrorReporter.formatError(error)
                    val userId2 = ActivityUtils.getErrorMessage(error)
                    ModeHelper.logError("saveUpdateReminder", response2, userId2, apiName, userId)
                }
                (callback.continuation as Continuation<Unit>).resumeWith(Result.success(Unit))

            }
        }

    }

    /**
     * Passes the four stored values and the exception straight on. First must be a
     * CredentialProviderPlayServicesImpl, second a CancellationSignal, third an Executor and
     * fourth a CredentialCallback.
     */
    override fun onFailure(exception: Exception) {
        CredentialProviderPlayServicesImpl.`$r8$lambda$DXdUqnt3NaHNieUz1yrHmEmv_IE`(
            this.first as CredentialProviderPlayServicesImpl,
            this.second as CancellationSignal,
            this.third as Executor,
            this.fourth as CredentialCallback<*, *>,
            exception
        )
    }

    /**
     * Reads the fields without checking mode, using the layout set by the mode-1 constructor.
     */
    override fun onResponse(response: Any?) {
        val handler = first as DataProvider
        val act = fourth as Activity
        val userId = second as String
        val apiName = third as String
        val resp = response as ApiResponse<*>?
        ActivityUtils.getErrorMessage(resp)
        // Success needs both a response and non-null data; anything else counts as a failure.
        if (resp != null && resp.data != null) {
            handler.onSuccess(resp.data)
            return
        }
        // With an invalid activity, neither analytics nor handler.onFailure runs, so the handler
        // gets no callback.
        if (ActivityUtils.isValidContext(act)) {
            Analytics.getInstance()
            val code = ActivityUtils.getErrorMessage(resp)
            ModeHelper.logError(
                "copyDesignById",
                "response or response.getData() is getting null: ",
                code,
                userId,
                apiName
            )
            handler.onFailure()
        }

    }
}
