/*
 * Plain holder of a name, a label and two flags. The no-argument constructor leaves enabled null
 * rather than false.
 */
package unnamed;

public final class ConfigFlags {
    public boolean active;
    public Boolean enabled;
    public String label;
    public String name;

    public ConfigFlags(String str, String str2, boolean z, boolean z2) {
        this.name = str;
        this.label = str2;
        this.enabled = Boolean.valueOf(z);
        this.active = z2;
    }

    public ConfigFlags() {
    }
}
