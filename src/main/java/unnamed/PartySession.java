/*
 * Starts one run of a party effect. It records the creation time, builds a renderer from the
 * config's emitter at the system display density, and begins with an empty particle list and
 * active fixed to true.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;

public final class PartySession {
    public final PartyConfig config;
    public final long createdAt;
    public final boolean active = true;
    public final PartyRenderer renderer;
    public final ArrayList particles = new ArrayList();

    public PartySession(PartyConfig partyConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        float density = Resources.getSystem().getDisplayMetrics().density;
        Preconditions2.checkNotNullParameter(partyConfig, "party");
        this.config = partyConfig;
        this.createdAt = currentTimeMillis;
        this.renderer = new PartyRenderer(partyConfig.emitter, density);
    }
}
