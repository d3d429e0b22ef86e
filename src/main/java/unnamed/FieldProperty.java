/*
 * Exposes one field's name, value, formatted value and hidden flag, stored under NameKey entries
 * in the dictionary returned by getResult(). Each setter first compares the current value with the
 * new one and, when they differ, calls owner.onFieldChanged(this) before writing, so an owner that
 * reads this property during that callback still sees the old value. Equality adds the owner to
 * the superclass comparison.
 */
package unnamed;

public class FieldProperty extends DictionaryBackedObject {

    private final FieldContainer owner;

    /**
     * Two nulls count as unchanged, null against non-null as changed, and otherwise the old
     * value's equals decides, which treats any value against null as different.
     */
    private boolean valuesDiffer(Object obj1, Object obj2) {
        if (obj1 == null) {
            return obj2 != null;
        }
        return !obj1.equals(obj2);
    }

    private void notifyIfChanged(Object obj1, Object obj2) {
        if (valuesDiffer(obj1, obj2)) {
            this.owner.onFieldChanged(this);
        }
    }

    public FieldProperty(FieldContainer owner) {
        this.owner = owner;
    }

    public FieldProperty(DictionaryNode dictionary, FieldContainer owner) {
        super(dictionary);
        this.owner = owner;
    }

    public String getFormattedValue() {
        return getResult().getString(NameKey.FORMATTED_VALUE);
    }

    public String getName() {
        return getResult().getNameString(NameKey.NAME);
    }

    public BaseValue getValue() {
        return getResult().getItem(NameKey.VALUE);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class check makes a subclass instance unequal to a FieldProperty holding the same
        // data and owner.
        if (!super.equals(obj) || getClass() != obj.getClass()) {
            return false;
        }
        FieldProperty fieldProperty = (FieldProperty) obj;
        FieldContainer owner = this.owner;
        if (owner == null) {
            if (fieldProperty.owner != null) {
                return false;
            }
        } else if (!owner.equals(fieldProperty.owner)) {
            return false;
        }
        return true;
    }

    public boolean isHidden() {
      return getResult().getBoolean(NameKey.HIDDEN);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 31;
        FieldContainer owner = this.owner;
        return result + (owner == null ? 0 : owner.hashCode());
    }

    public void setFormattedValue(String str) {
        notifyIfChanged(getFormattedValue(), str);
        getResult().setString(NameKey.FORMATTED_VALUE, str);
    }

    public void setHidden(boolean z) {
        // Both flags are boxed so the comparison goes through Boolean.equals; setting true over
        // true sends no notification.
        notifyIfChanged(Boolean.valueOf(isHidden()), Boolean.valueOf(z));
        DictionaryNode dictionary = getResult();
        NameKey key = NameKey.HIDDEN;
        dictionary.setItem(key, z ? BooleanValue.TRUE : BooleanValue.FALSE);
    }

    public void setName(String str) {
        notifyIfChanged(getName(), str);
        getResult().setName(NameKey.NAME, str);
    }

    public void setValue(BaseValue value) {
        notifyIfChanged(getValue(), value);
        getResult().setItem(NameKey.VALUE, value);
    }

    @Override
    public String toString() {
        return "Name=" + getName() + ", Value=" + getValue() + ", FormattedValue=" + getFormattedValue() + ", Hidden=" + isHidden();
    }
}
