/*
 * Holds the dictionary behind an action. The no-argument constructor makes a fresh one with its
 * type entry set to Action, and the other constructor wraps a given dictionary unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class ActionAnnotation implements DictionaryHolder
{
    public final ActivityRef dictionary;
    
    public ActionAnnotation() {
        (this.dictionary = new ActivityRef()).setName(PdfNames.TYPE, "Action");
    }
    
    public ActionAnnotation(final ActivityRef dictionary) {
        this.dictionary = dictionary;
    }
    
    @Override
    public final AbstractStreamReader getDictionary() {
        return this.dictionary;
    }
}
