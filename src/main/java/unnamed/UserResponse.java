package unnamed;

/**
 * The reply envelope of {@link BaseResponse} (code, message, token expiry) under the name the
 * user, reminder and upload requests read it by; subclasses add their "data".
 */
public class UserResponse extends BaseResponse {
}
