/*
 * StartupManager's Glide object-pool factory role (FactoryPools.Factory.create, building the
 * LockedResource copy PooledResource), moved here unchanged: only PooledResource's own pool, a copy
 * of Glide's internals that no app code reaches and that stays out, builds a StartupManager for it
 * (kind 10); the served Glide pools its own resources. This file stays on left-out.txt.
 */
package unnamed

import com.bumptech.glide.util.pool.FactoryPools

class StartupManagerCopies(val kind: Int) : FactoryPools.Factory<Any> {
    override fun create(): Any {
        return PooledResource()
    }
}
