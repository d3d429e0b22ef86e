package unnamed;

import android.view.View;

/**Helper for {@link android.view.View#setFrameContentVelocity(float)}.*/

public abstract class FrameVelocityCompat{
	
/**
 * On platform versions without this method the call fails with a LinkageError, which is swallowed
 * so that the call does nothing.
 */
public static void setFrameContentVelocity(View view,float pps) {
	try{
		view.setFrameContentVelocity(pps);
	}
	catch(LinkageError ex){
		// not available on this platform version
	}
	
	
}
}
