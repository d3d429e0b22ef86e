package unnamed

/**
 * CommonUtils' copy of the JSON serialization library's tree encoder entry (it starts an object
 * encoder over the library's internal node types). Moved here unchanged from CommonUtils: the
 * served library keeps these types internal, so this stays out of the build with its only caller,
 * the library copy JsonHelper.
 */
object CommonUtilsCopies {
    @JvmStatic
        fun encodeWithSerializer(
            composite: JsonHelper,
            parent: JsonStringBuilder?,
            serializer: yc1<Any?>,
            value: Any?
        ) {
            val childNodeType = JsonNodeType.OBJ
            val descriptors = arrayOfNulls<JsonObjectEncoder>(JsonNodeType.entries.size)
            val handler = CompositeHandler(parent)
            JsonObjectEncoder(handler, composite, childNodeType, descriptors).encodeValue(serializer, value)
        }
}
