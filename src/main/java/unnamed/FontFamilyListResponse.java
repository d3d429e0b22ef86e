package unnamed;

/**
 * The guest-login reply under the name ObFontConfigManager.requestFontFamilies asks for it by (its
 * token-less route, the "doGuestLoginRequest" its error listener logs): GuestLoginResponse.
 */
public class FontFamilyListResponse extends GuestLoginResponse {
}
