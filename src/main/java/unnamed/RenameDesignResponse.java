package unnamed;

/**
 * The design requests' answer (rename, move, page move, save meta) under the name the requests
 * and CompletionListenerCallback use: the same body as JsonResponse, whose data carries the
 * design's name and timestamps (its text form already reads "RenameDesignResponse").
 */
public class RenameDesignResponse extends JsonResponse {
}
