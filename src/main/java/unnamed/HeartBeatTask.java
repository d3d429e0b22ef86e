/*
 * Callable that runs one of two static routines on the stored DefaultHeartBeatController and
 * returns that routine's result: kind 0 calls DefaultHeartBeatController.a, and any other kind
 * calls DefaultHeartBeatController.d. IOException and JSONException from either routine pass
 * straight out of call.
 */
package unnamed;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class HeartBeatTask implements Callable {
    public final int kind;
    public final DefaultHeartBeatController controller;

    public HeartBeatTask(DefaultHeartBeatController controller,int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public Object call() throws IOException, JSONException{
        switch (this.kind){
            case 0:
                return DefaultHeartBeatController.a(controller);
            default:
                return DefaultHeartBeatController.d(this.controller);

        }
    }
}
