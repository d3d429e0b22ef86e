package unnamed;

/**
 * LayoutSource's one declaration (a loader factory's build step, typed by ExportBatch, a type no
 * file holds) moved here unchanged: no file calls it through LayoutSource, and none of the
 * classes that implement LayoutSource (CallbackRouter, PlannerHost, ResourceFactory,
 * ResourceLoaderFactory, BaseFeatureController) declares it; they build their loaders under
 * names of their own. This file stays on left-out.txt.
 */
interface LayoutSourceCopies {
	unnamed.ValueDecoder create(unnamed.ExportBatch exportBatch);
}
