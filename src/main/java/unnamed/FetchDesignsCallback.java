package unnamed;

/**
 * The home list's answer to one fetched page of designs
 * ({@link PlannerListFragment#fetchDesigns}): the request's flags as {@link DesignListUpdater}
 * keeps them, under the name the list constructs.
 */
public final class FetchDesignsCallback extends DesignListUpdater {

    public FetchDesignsCallback(PlannerListFragment fragment, boolean reload, int pageNumber,
                                boolean lookupDesign, String designId, String uniqueId,
                                DesignResponse response) {
        super(fragment, reload, pageNumber, lookupDesign, designId, uniqueId, response);
    }
}
