/*
 * Holds one step of a CSS selector (a combinator, an element name, optional attribute tests and
 * pseudo parts) and turns it back into selector text. addAttribute adds to a list that is created
 * on first use. toString writes the combinator, element, attributes and pseudos in that order, so
 * the output follows the order in which items were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class CssSelector {
    /**
     * Null until addAttribute first runs, and toString treats null as having no attribute tests.
     */
    public ArrayList attributes = null;
    public final Relation combinator;
    public ArrayList pseudos = null;
    public final String element;

    public CssSelector(Relation relation, String str) {
        // A null relation falls back to DESCENDANT, which toString prints with no prefix, so
        // combinator is never null.
        this.combinator = relation == null ? Relation.DESCENDANT : relation;
        this.element = str;
    }

    public final void addAttribute(String str, AttributeOperator attributeOperator, String str2) {
        if (this.attributes == null) {
            this.attributes = new ArrayList();
        }
        this.attributes.add(new Attribute(str, attributeOperator, str2));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Relation relation = this.combinator;
        if (relation == Relation.CHILD) {
            sb.append("> ");
        } else if (relation == Relation.FOLLOWS) {
            sb.append("+ ");
        }
        String str = this.element;
        // A null element matches any element and prints as "*". For example, a CHILD selector with
        // no element and an EQUALS attribute href=x prints "> *[href=x]".
        if (str == null) {
            str = "*";
        }
        sb.append(str);
        ArrayList arrayList = this.attributes;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Attribute attribute = (Attribute) it.next();
                sb.append('[');
                String str2 = attribute.name;
                String str3 = attribute.value;
                sb.append(str2);
                switch (attribute.op) {
                    case EQUALS:
                        sb.append('=');
                        sb.append(str3);
                        break;
                    case INCLUDES:
                        sb.append("~=");
                        sb.append(str3);
                        break;
                    case DASHMATCH:
                        sb.append("|=");
                        sb.append(str3);
                        break;
                    // Any operator other than the three above prints only the name in brackets, as
                    // "[href]", with no value.
                    default:
                        break;
                }
                sb.append(']');
            }
        }
        ArrayList arrayList2 = this.pseudos;
        if (arrayList2 != null) {
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                sb.append(':');
                // Each pseudo part is written through its own toString, after a colon.
                sb.append((PairPredicate) it2.next());
            }
        }
        return sb.toString();
    }
}
