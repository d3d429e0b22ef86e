/*
 * Base for SVG nodes that carry a transform and the conditional-processing attributes: required
 * features, extensions, formats and fonts, plus a system language. The getters and setters only
 * store and return these values, and null means the attribute was not given.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class SvgConditionalBase extends ScopedNode implements MatrixApplier, SvgStyleInterface
{
    /**
     * Set by applyMatrix; null until a transform is applied.
     */
    public Matrix transform;
    /**
     * Sets are stored as passed, without a copy, so later changes to a passed set show through
     * here.
     */
    public HashSet requiredFeatures = null;
    public String systemLanguage = null;
    public HashSet requiredExtensions = null;
    public HashSet requiredFormats = null;
    public HashSet requiredFonts = null;
    
    @Override
    public final Set getRequiredExtensions() {
        return this.requiredExtensions;
    }
    
    @Override
    public final String getSystemLanguage() {
        return this.systemLanguage;
    }
    
    @Override
    public final void setRequiredFeatures(final HashSet requiredFeatures) {
        this.requiredFeatures = requiredFeatures;
    }
    
    @Override
    public final void setRequiredFonts(final HashSet requiredFonts) {
        this.requiredFonts = requiredFonts;
    }
    
    @Override
    public final void setSystemLanguage(final String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }
    
    @Override
    public final Set getRequiredFeatures() {
        return this.requiredFeatures;
    }
    
    @Override
    public final void setRequiredFormats(final HashSet requiredFormats) {
        this.requiredFormats = requiredFormats;
    }
    
    @Override
    public final void setRequiredExtensions(final HashSet requiredExtensions) {
        this.requiredExtensions = requiredExtensions;
    }
    
    @Override
    public final void applyMatrix(final Matrix transform) {
        this.transform = transform;
    }
    
    @Override
    public final Set getRequiredFormats() {
        return this.requiredFormats;
    }
    
    @Override
    public final Set getRequiredFonts() {
        return this.requiredFonts;
    }
}
