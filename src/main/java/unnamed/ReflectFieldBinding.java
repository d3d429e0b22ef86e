/*
 * Binds one JSON value into an object field by reflection, building the target through an
 * InstanceFactory and returning that same object unchanged once its fields are read.
 */
package unnamed;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import com.google.gson.stream.JsonReader;

public final class ReflectFieldBinding extends ReflectiveTypeAdapter {
    public final InstanceFactory provider;

    public ReflectFieldBinding(InstanceFactory instanceFactory, FieldMap fieldMap) {
        super(fieldMap);
        this.provider = instanceFactory;
    }

    @Override
    public final Object createInstance() {
        return this.provider.create();
    }

    @Override
    public final Object finishInstance(Object target) {
        return target;
    }

    @Override
    public final void readField(Object target, JsonReader reader, qd5 boundField) throws IllegalAccessException, MalformedURLException, UnknownHostException, JsonIoException {
        Field field = boundField.field;
        Object read = boundField.typeAdapter.read(reader);
        // The value is read first in every case, so the reader always moves past it; a null for an
        // optional field is then dropped and the field keeps the value it had after
        // createInstance.
        if (read != null || !boundField.optional) {
            if (boundField.accessible) {
                ReflectionAccess.makeAccessible(target, field);
            } else if (boundField.isStaticFinal) {
                throw new JsonFieldException(BundleUtils.concat("Cannot set value of 'static final' ", ReflectionSupport.describeField(field, false)));
            }
            field.set(target, read);
        }
    }
}
