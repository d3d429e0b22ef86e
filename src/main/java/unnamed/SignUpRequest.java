package unnamed;

/**
 * The sign-in request a Google or Apple sign-in builds (SignInConsumer): the backend's sign-in
 * body (userSignInV6) that LoginRequest already holds with its Gson field names, under the name
 * the sign-in sheet's code gives it.
 */
public class SignUpRequest extends LoginRequest {
}
