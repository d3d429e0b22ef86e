/*
 * Abstract vd6 that answers each overridden call by passing the arguments unchanged to the wrapped
 * delegate b and returning its result. Only b(Object), f, l and m are non-final, so subclasses can
 * change those four answers while the rest always come from the delegate.
 */
package unnamed;

public abstract class ForwardingTimeline extends vd6 {
    /**
     * Set once in the constructor. A null delegate makes every call throw NullPointerException.
     */
    public final vd6 b;

    public ForwardingTimeline(vd6 delegate) {
        this.b = delegate;
    }

    @Override
    public final int a(boolean flag) {
        return this.b.a(flag);
    }

    @Override
    public int b(Object key) {
        return this.b.b(key);
    }

    @Override
    public final int c(boolean flag) {
        return this.b.c(flag);
    }

    @Override
    public final int e(int index, int mode, boolean flag) {
        return this.b.e(index, mode, flag);
    }

    @Override
    public td6 f(int index, td6 target, boolean flag) {
        return this.b.f(index, target, flag);
    }

    @Override
    public final int h() {
        return this.b.h();
    }

    @Override
    public final int k(int index, int mode, boolean flag) {
        return this.b.k(index, mode, flag);
    }

    @Override
    public Object l(int index) {
        return this.b.l(index);
    }

    @Override
    public ud6 m(int index, ud6 target, long position) {
        return this.b.m(index, target, position);
    }

    @Override
    public final int o() {
        return this.b.o();
    }
}
