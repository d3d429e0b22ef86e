/*
 * Builds and caches one Schema per message class. schemaFor checks the class, asks the factory in
 * schemaFactory for its MessageInfo, picks the full or lite runtime pieces by whether the class
 * extends FullMessage, and stores the result in a concurrent map. The static instance lets callers
 * share that one cache.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
  public static final SchemaRegistry instance = new SchemaRegistry();
  /**
   * Written only through putIfAbsent, so once a class has an entry it does not change.
   */
  public final ConcurrentHashMap<Class<?>, Schema> schemaCache = new ConcurrentHashMap();
  public final MultiTypeWrapper schemaFactory = new MultiTypeWrapper(1);

  public final Schema schemaFor(Class messageType) {
    Checks.checkNotNull(messageType, "messageType");
    Schema schema = (Schema) this.schemaCache.get(messageType);
    if (schema == null) {
      MultiTypeWrapper multiTypeWrapper = this.schemaFactory;
      // A class that is not a FullMessage must extend RuntimeHelper.generatedMessageClass. When
      // that class reference is null, the check is skipped.
      if (!FullMessage.class.isAssignableFrom(messageType)) {
        Class generatedMessageClass = RuntimeHelper.generatedMessageClass;
        if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
          throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
        }
      }

      MessageInfo messageInfoInfoFor = ((InfoFactory) multiTypeWrapper.payload).infoFor(messageType);
      Schema newSchema;
      // Bit 2 of the info flags selects a MessageSchema constructed directly from the info's
      // structure, instead of going through MessageSchemaFactory below.
      if ((messageInfoInfoFor.flags & 2) == 2) {
        if (FullMessage.class.isAssignableFrom(messageType)) {
          UnknownFieldSchema unknownFieldSchema = RuntimeHelper.unknownFieldSchema;
          ExtensionSchema extensionSchema2 = ExtensionSchemas.full;

          newSchema = new MessageSchema(unknownFieldSchema, extensionSchema2, messageInfoInfoFor.structure);
        } else {
          UnknownFieldSchemaLite unknownFieldSchemaLite = RuntimeHelper.unknownFieldSchemaLite;
          ExtensionSchema extensionSchema = ExtensionSchemas.lite;
          // The lite extension schema is required on this path; if it is null, lookup fails with
          // IllegalStateException.
          if (extensionSchema == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }

          newSchema = new MessageSchema(unknownFieldSchemaLite, extensionSchema, messageInfoInfoFor.structure);
        }
      } else if (FullMessage.class.isAssignableFrom(messageType)) {
        ExtensionSchema extensionSchema_1;
        // PROTO3 messages get no extension schema; any other syntax gets the full one.
        switch (messageInfoInfoFor.getSyntax()) {
          case PROTO3:
            extensionSchema_1 = null;
            break;
          default:
            extensionSchema_1 = ExtensionSchemas.full;
            break;
        }

        ObjectFactory listFactory = ListFactories.full;
        UnknownFieldSchema unknownFieldSchema2 = RuntimeHelper.unknownFieldSchema;
        Checker checker = CheckerFactories.full;

        newSchema = MessageSchemaFactory.newSchema(messageInfoInfoFor, SchemaFactories.full, listFactory, unknownFieldSchema2, extensionSchema_1, checker);
      } else {
        ExtensionSchema extensionSchema_2;
        switch (messageInfoInfoFor.getSyntax()) {
          case PROTO3:
            extensionSchema_2 = null;
            break;
          default:
            ExtensionSchema extensionSchema_3 = ExtensionSchemas.lite;
            if (extensionSchema_3 == null) {
              throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
            }
            extensionSchema_2 = extensionSchema_3;
            break;
        }

        ObjectFactory listFactory2 = ListFactories.lite;
        UnknownFieldSchemaLite unknownFieldSchemaLite2 = RuntimeHelper.unknownFieldSchemaLite;
        Checker checker2 = CheckerFactories.lite;

        newSchema = MessageSchemaFactory.newSchema(messageInfoInfoFor, SchemaFactories.lite, listFactory2, unknownFieldSchemaLite2, extensionSchema_2, checker2);
      }
      // Two threads can build a schema for the same class at once. putIfAbsent keeps the first one
      // stored and both callers return it, so only one instance per class is handed out.
      Schema existingSchema = this.schemaCache.putIfAbsent(messageType, newSchema);
      if (existingSchema != null) {
        return existingSchema;
      }
      return newSchema;
    }
    return schema;
  }
}
