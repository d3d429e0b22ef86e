package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;

/**
 * LambdaTask's kind 2, moved here unchanged: it copies kotlinx.serialization's internal
 * building of a descriptor's alternative-names map (the names each element's name annotation
 * suggests, a clash throwing), which the served library keeps internal; and no code in the tree
 * constructs this kind. This file stays on left-out.txt.
 */
final class LambdaTaskCopies {
    static final class LambdaTask {
    public int kind;
    public Object first;
    public Object second;

    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 2:
                kotlinx.serialization.descriptors.SerialDescriptor messageDescriptor = (kotlinx.serialization.descriptors.SerialDescriptor) obj2;
                ValidationContext validationContext = (ValidationContext) obj;
                // Maps each suggested name to the index of the element that declared it, in
                // element order.
                Map linkedHashMap = new LinkedHashMap();
                validationContext.target.getClass();
                Checks.validate(validationContext, messageDescriptor);
                int count = messageDescriptor.getElementsCount();
                for (int i2 = 0; i2 < count; i2++) {
                    Iterable iterable = (Iterable) messageDescriptor.getElementAnnotations(i2);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj3 : iterable) {
                        if (obj3 instanceof NamedAnnotation) {
                            arrayList.add(obj3);
                        }
                    }
                    // Elements with no NamedAnnotation, or with more than one, contribute no
                    // names.
                    if (arrayList.size() == 1) {
                        // obj is reused here because the second argument is no longer needed in
                        // this branch.
                        obj = arrayList.get(0);
                    } else {
                        obj = null;
                    }
                    NamedAnnotation namedAnnotation = (NamedAnnotation) obj;
                    if (namedAnnotation != null) {
                        String[] names = namedAnnotation.names();
                        if (names != null) {
                            for (String str : names) {
                                String str2 = "property";
                                if (Preconditions2.areEqual(messageDescriptor.getKind(), ElementKind.ENUM_TYPE)) {
                                    str2 = "enum value";
                                }
                                // A name used by two elements, or twice by one element, throws and
                                // reports both element names.
                                if (linkedHashMap.containsKey(str)) {
                                    throw new NameConflictException("The suggested name '" + str + "' for " + str2 + " " + messageDescriptor.getElementName(i2) + " is already one of the names for " + str2 + " " + messageDescriptor.getElementName(((Number) MapHelper.getValue(linkedHashMap, str)).intValue()) + " in " + messageDescriptor);
                                }
                                linkedHashMap.put(str, Integer.valueOf(i2));
                            }
                        }
                    }
                }
                // An empty result is returned as the shared empty map, not as the new map.
                if (linkedHashMap.isEmpty()) {
                    return MapHelper.emptyMap();
                }
                return linkedHashMap;
        }
        return unit;
    }
    }
}
