/*
 * Holds a sparse array of loader bindings and shuts every loader down when cleared. Each load is
 * cancelled and abandoned, an attached observer that had delivered data gets onLoaderReset, the
 * binding stops listening, and the loader is reset.
 */
package unnamed;

import androidx.loader.content.Loader;

public class LoaderHolder extends CloseableHolder
{
	public boolean started = false;
	public static final ViewModelFactory2 FACTORY = new ViewModelFactory2(1);
	public final SparseObjectArray loaderInfos = new SparseObjectArray();

	public LoaderHolder()
	{
	}
	@Override
	public final void onCleared()
	{
		int size = loaderInfos.size;
		for(int i = 0; i < size; ++i)
		{
			LoaderBinding loaderBinding = (LoaderBinding) this.loaderInfos.values[i];
			Loader loader = loaderBinding.loader;
			loader.cancelLoad();
			loader.abandon();
			PendingResult pendingLoader = loaderBinding.pendingLoader;
			if(pendingLoader != null)
			{
				loaderBinding.setObserver(pendingLoader);
				if(pendingLoader.hasChanged)
				{
					pendingLoader.callbacks.onLoaderReset(pendingLoader.loader);
				}
			}

			loader.unregisterListener(loaderBinding);
			if(pendingLoader != null)
			{
				boolean delivered = pendingLoader.hasChanged;
			}

			loader.reset();
		}

		// The value slots are nulled before size is zeroed, so the emptied array keeps no
		// references to the bindings.
		size = this.loaderInfos.size;
		Object[] values = this.loaderInfos.values;
		for(int i = 0; i < size; ++i)
		{
			values[i] = null;
		}

		this.loaderInfos.size = 0;
	}
}
