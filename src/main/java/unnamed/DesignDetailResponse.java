package unnamed;

/**
 * The design details answer (getDesignDetails, joinCollaboratorDesign) under the name those
 * requests give Gson: the same body as DesignResponse, which their listeners
 * (DesignResponseListener) read it as.
 */
public class DesignDetailResponse extends DesignResponse {
}
