/*
 * Wraps an ActivityRef dictionary as a layer object that exposes it through getDictionary; create
 * chooses the class to build from the dictionary's PdfNames.KEY_TYPE entry.
 */
package unnamed;

public class BaseLayerFactory implements DictionaryHolder {
    protected final ActivityRef layer;

    public BaseLayerFactory() {
        this.layer = new ActivityRef();
    }

    public BaseLayerFactory(ActivityRef layerDictionary) {
        this.layer = layerDictionary;
    }

    public static BaseLayerFactory create(ActivityRef layerDictionary) {
        AbstractStreamReader baseStream = layerDictionary.getItem(PdfNames.KEY_TYPE);
        // TYPE_VALUE_1 gives a ModeLayer with 0 and TYPE_VALUE_2 one with 1; any other or missing
        // entry falls through to a plain BaseLayerFactory.
        if (PdfNames.TYPE_VALUE_1.equals(baseStream)) {
            return new ModeLayer(layerDictionary, 0);
        }
        if (PdfNames.TYPE_VALUE_2.equals(baseStream)) {
            return new ModeLayer(layerDictionary, 1);
        }
        return new BaseLayerFactory(layerDictionary);
    }

    @Override
    public ActivityRef getDictionary() {
        return this.layer;
    }
}
