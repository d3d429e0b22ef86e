package unnamed;

public abstract class ValueKeys {
   /**
    * Built once when the class loads, from the three keys "nm", "hd" and "it".
    */
   public static final ProgressBarHelper NAMES;

   static {
      NAMES = ProgressBarHelper.of("nm", "hd", "it");
   }
}
