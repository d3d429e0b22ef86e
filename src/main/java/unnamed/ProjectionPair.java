/*
 * Pairs two projection points with an integer position and records whether both are the same
 * object.
 */
package unnamed;

public final class ProjectionPair {

   public final ProjectionPoint first;
   public final ProjectionPoint second;
   public final int position;
   public final boolean same;


    public ProjectionPair(ProjectionPoint start, ProjectionPoint end, int offset) {
        super();
        first = start;
        second = end;
        position = offset;
        // Uses reference identity, so two distinct point objects give false even if they hold the
        // same values.
        boolean valid = start == end;
        same = valid;
    }

}
