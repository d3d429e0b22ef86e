package unnamed;

public abstract class JsonFieldKeys {
   /**
    * Key groups built by ConsumeCallback.of; typeKeys holds two keys in the order given.
    */
   public static final ConsumeCallback efKeys = ConsumeCallback.jsonStringArray("ef");
   public static final ConsumeCallback typeKeys = ConsumeCallback.jsonStringArray("ty", "v");
}
