/*
 * Releases a service binding in one of two ways chosen by mode. Mode 0 counts down ongoing calls
 * under the holder's lock and unbinds only when none remain. Other modes unlink the death
 * recipient from the held binder and mark the holder unbound.
 */
package unnamed;

public final class ServiceUnbinder extends Task2 {
    public final int mode;
    public final Object target;

    public ServiceUnbinder(Object object, int n2) {
        this.mode = n2;
        this.target = object;
    }

    @Override
    public final void execute() {
        block9: {
            block8: {
                if (this.mode != 0) break block8;
                ServiceConnectionHolder serviceConnectionHolder = (ServiceConnectionHolder)this.target;
                synchronized (serviceConnectionHolder.lock) {
                    // A count of 2 drops to 1 and the connection stays open. A count of 1 drops to
                    // 0, and a count of 0 is not decremented, so both fall through to unbinding.
                    if (serviceConnectionHolder.pendingCalls.get() > 0 && serviceConnectionHolder.pendingCalls.decrementAndGet() > 0) {
                        serviceConnectionHolder.logger.info("Leaving the connection open for other ongoing calls.");
                    } else {
                        // With no service bound, unbindService is skipped but finishUnbind still
                        // runs.
                        if (serviceConnectionHolder.service != null) {
                            serviceConnectionHolder.logger.info("Unbind from service.");
                            serviceConnectionHolder.context.unbindService(serviceConnectionHolder.connection);
                            serviceConnectionHolder.bound = false;
                            serviceConnectionHolder.service = null;
                            serviceConnectionHolder.connection = null;
                        }
                        serviceConnectionHolder.finishUnbind();
                    }
                    return;
                }
            }
            // Here target is a BinderHolder whose owner is the connection holder; the service is
            // used for unlinking before it is cleared.
            ServiceConnectionHolder serviceConnectionHolder = (ServiceConnectionHolder)((BinderHolder)this.target).owner;
            serviceConnectionHolder.logger.info("unlinkToDeath");
            serviceConnectionHolder.service.asBinder().unlinkToDeath(serviceConnectionHolder.deathRecipient, 0);
            serviceConnectionHolder.service = null;
            serviceConnectionHolder.bound = false;
        }
    }
}
