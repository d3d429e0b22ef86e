/*
 * Turns a Lottie shape JSON object into ShapeData: it reads the closed flag c, the vertex list v
 * and the tangent lists i and o, then builds one cubic curve per pair of consecutive vertices,
 * plus a closing curve from the last vertex back to the first when c is true. The object may be
 * wrapped in an array, which is consumed around it. INSTANCE is a shared parser with no state.
 */
package unnamed;

import java.io.IOException;
import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PathDataParser implements ShapeParser {
    public static final PathDataParser INSTANCE = new PathDataParser();
    /**
     * selectName indices follow this order: 0 c, 1 v, 2 i, 3 o, so case 2 fills the in tangents
     * and case 3 the out tangents.
     */
    public static final ConsumeCallback JSON_NAMES = ConsumeCallback.jsonStringArray("c", "v", "i", "o");
    
    @Override
    public final Object parse(JsonStreamReader jsonStreamReader, float scale) throws IOException {
        // Check if we need to begin an array
        if (jsonStreamReader.peek() == JsonToken.BEGIN_ARRAY) {
            jsonStreamReader.beginArray();
        }
        
        // A missing c leaves the shape open.
        boolean isClosed = false;
        List<PointF> vertices = null;
        List<PointF> outPointsControls = null; // o (out tangents)
        List<PointF> inPointsControls = null;  // i (in tangents)
        
        // Parse the shape data
        jsonStreamReader.beginObject();
        while (jsonStreamReader.hasNext()) {
            int nameIndex = jsonStreamReader.selectName(JSON_NAMES);
            switch (nameIndex) {
                case 0:
                    isClosed = jsonStreamReader.nextBoolean();
                    break;
                case 1:
                    vertices = PointListParser.parsePoints(jsonStreamReader, scale);
                    break;
                case 2:
                    inPointsControls = PointListParser.parsePoints(jsonStreamReader, scale);
                    break;
                case 3:
                    outPointsControls = PointListParser.parsePoints(jsonStreamReader, scale);
                    break;
                default:
                    jsonStreamReader.skipName();
                    jsonStreamReader.skipValue();
                    break;
            }
        }
        jsonStreamReader.endObject();
        
        // Check if we need to end an array
        if (jsonStreamReader.peek() == JsonToken.END_ARRAY) {
            jsonStreamReader.endArray();
        }
        
        // Validate the parsed data
        if (vertices == null || outPointsControls == null || inPointsControls == null) {
            // All three lists must be present even when v is empty; only c may be absent.
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        
        // Handle empty vertices case
        if (vertices.isEmpty()) {
            // With no vertices the result is an open shape at the origin with no curves, even if c
            // was true.
            return new ShapeData(new PointF(), false, Collections.emptyList());
        }
        
        // Build cubic curves from vertices and control points
        int vertexCount = vertices.size();
        PointF startPoint = vertices.get(0);
        // Capacity vertexCount fits the closed case exactly: n vertices give n-1 curves plus one
        // closing curve, so 3 vertices give 3 curves closed and 2 open.
        ArrayList<CubicCurveData> curves = new ArrayList<>(vertexCount);
        
        // Create curves between consecutive vertices
        for (int i = 1; i < vertexCount; i++) {
            PointF currentVertex = vertices.get(i);
            PointF previousVertex = vertices.get(i - 1);
            
            // The curve from vertex i-1 to i takes its first control from the previous vertex's
            // out tangent and its second from the current vertex's in tangent, each combined with
            // its vertex by MiscUtils.lerp; i and o need at least as many entries as v, or get
            // throws IndexOutOfBoundsException.
            PointF controlPoint1 = outPointsControls.get(i - 1);
            PointF controlPoint2 = inPointsControls.get(i);
            
            PointF cp1 = MiscUtils.lerp(previousVertex, controlPoint1);
            PointF cp2 = MiscUtils.lerp(currentVertex, controlPoint2);
            
            CubicCurveData curve = new CubicCurveData(cp1, cp2, currentVertex);
            curves.add(curve);
        }
        
        // Close the shape if needed (connect last to first)
        if (isClosed) {
            PointF firstVertex = vertices.get(0);
            PointF lastVertex = vertices.get(vertexCount - 1);
            
            // The closing curve uses the last vertex's out tangent and the first vertex's in
            // tangent and ends on the first vertex.
            PointF controlPoint1 = outPointsControls.get(vertexCount - 1);
            PointF controlPoint2 = inPointsControls.get(0);
            
            PointF cp1 = MiscUtils.lerp(lastVertex, controlPoint1);
            PointF cp2 = MiscUtils.lerp(firstVertex, controlPoint2);
            
            CubicCurveData closingCurve = new CubicCurveData(cp1, cp2, firstVertex);
            curves.add(closingCurve);
        }
        
        // The first vertex is the path's start point, so the curves supply end points only from
        // vertex 1 onward.
        return new ShapeData(startPoint, isClosed, curves);
    }
}
