package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

/**
 * kind selects the handler that receives the response and the type target must have: 0 ArrayList,
 * 1 InstrumentData, 2 GraphRequest.Callback, 3 GraphJSONArrayCallback, anything else
 * GraphJSONObjectCallback.
 */
public final class GraphCallbackAdapter implements GraphRequest.Callback {
    public final int kind;
    public final Object target;

    public GraphCallbackAdapter(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse response) {
        switch (kind) {
            case 0:
                ErrorReportHandler.a((ArrayList) this.target, response);
                return;
            case 1:
                ExceptionAnalyzer.a((InstrumentData) this.target, response);
                return;
            case 2:
                GraphRequest.a((GraphRequest.Callback) this.target, response);
                return;
            case 3:
                GraphRequest.GraphJSONArrayCallback graphJSONArrayCallback = (GraphRequest.GraphJSONArrayCallback) this.target;
                GraphRequest.Companion.c(graphJSONArrayCallback, response);
                return;
            default:
                // Every kind outside 0–3 lands here, so an unexpected kind fails with
                // ClassCastException unless target is a GraphJSONObjectCallback.
                GraphRequest.GraphJSONObjectCallback graphJSONObjectCallback = (GraphRequest.GraphJSONObjectCallback) this.target;
                GraphRequest.Companion.b(graphJSONObjectCallback, response);
                return;
        }
    }
}
