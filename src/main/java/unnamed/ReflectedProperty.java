/*
 * An abstract zero-argument property on a reflected member: invoke() returns get(), and
 * getDelegate() defers to the ZeroArgProperty that getReflected() returns.
 */
package unnamed;

public abstract class ReflectedProperty extends ReflectedMember implements ZeroArgProperty
{
	public ReflectedProperty()
	{
	}

	public ReflectedProperty(Object obj)
	{
		super(obj);
	}

	public ReflectedProperty(Object obj, Class cls, String str, String str2, int i)
	{
		super(obj, cls, str, str2, i);
	}

	public SymbolDescriptor computeReflected()
	{
		Lambdas lambdas = ReflectionHolder.factory;
		// getClass() throws NullPointerException if the factory is unset; otherwise this property
		// returns itself as its reflected form.
		lambdas.getClass();
		return this;
	}

	public abstract Object get();

	public Object getDelegate()
	{
		return ((ZeroArgProperty) getReflected()).getDelegate();
	}

	public PropertyGetter getGetter()
	{
		((ZeroArgProperty) getReflected()).getGetter();
		return null;
	}

	public Object invoke()
	{
		return get();
	}
}
