/*
 * Immutable value object describing an Android client: SDK level, device and build identifiers,
 * locale, country, network code and application build. All twelve values are set once in the
 * constructor and never change afterwards. equals and hashCode walk the fields in the same fixed
 * order and both accept null as a legal value, so equal objects always get equal hashes. toString
 * renders the same fields in that order.
 */
package unnamed;

public final class AndroidClientInfo extends AndroidClientInfoBase {
   /**
    * Every field is final and may be null. sdkVersion is boxed, so it can hold null as well as 0,
    * and equals treats those two as different.
    */
   public final Integer sdkVersion;
   public final String model;
   public final String hardware;
   public final String device;
   public final String product;
   public final String osBuild;
   public final String manufacturer;
   public final String fingerprint;
   public final String locale;
   public final String country;
   public final String mccMnc;
   public final String applicationBuild;

   /**
    * Stores the arguments as given, with no checks. The parameter order matches the field order
    * that equals, hashCode and toString use.
    */
   public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
      this.sdkVersion = sdkVersion;
      this.model = model;
      this.hardware = hardware;
      this.device = device;
      this.product = product;
      this.osBuild = osBuild;
      this.manufacturer = manufacturer;
      this.fingerprint = fingerprint;
      this.locale = locale;
      this.country = country;
      this.mccMnc = mccMnc;
      this.applicationBuild = applicationBuild;
   }

   /**
    * Two objects are equal when all twelve fields match pairwise, with null matching only null and
    * other values compared with equals. The same reference returns true at once, and anything that
    * is not an AndroidClientInfoBase returns false. Otherwise the argument is read through casts
    * to AndroidClientInfo, so the comparison requires that runtime type. The first mismatch
    * returns false, and reaching the end leaves result true.
    */
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else {
         if (other instanceof AndroidClientInfoBase) {
            AndroidClientInfoBase info = (AndroidClientInfoBase)other;
            Integer sdk = this.sdkVersion;
            if (sdk == null) {
               if (((AndroidClientInfo)info).sdkVersion != null) {
                  return false;
               }
            } else if (!sdk.equals(((AndroidClientInfo)info).sdkVersion)) {
               return false;
            }

            String value = this.model;
            if (value == null) {
               if (((AndroidClientInfo)info).model != null) {
                  return false;
               }
            } else if (!value.equals(((AndroidClientInfo)info).model)) {
               return false;
            }

            value = this.hardware;
            if (value == null) {
               if (((AndroidClientInfo)info).hardware != null) {
                  return false;
               }
            } else if (!value.equals(((AndroidClientInfo)info).hardware)) {
               return false;
            }

            value = this.device;
            if (value == null) {
               if (((AndroidClientInfo)info).device != null) {
                  return false;
               }
            } else if (!value.equals(((AndroidClientInfo)info).device)) {
               return false;
            }

            value = this.product;
            if (value == null) {
               if (((AndroidClientInfo)info).product != null) {
                  return false;
               }
            } else if (!value.equals(((AndroidClientInfo)info).product)) {
               return false;
            }

            value = this.osBuild;
            if (value == null) {
               if (((AndroidClientInfo)info).osBuild != null) {
                  return false;
               }
            } else if (!value.equals(((AndroidClientInfo)info).osBuild)) {
               return false;
            }

            value = this.manufacturer;
            if (value == null) {
               if (((AndroidClientInfo)info).manufacturer != null) {
                  return false;
               }
            } else if (!value.equals(((AndroidClientInfo)info).manufacturer)) {
               return false;
            }

            value = this.fingerprint;
            if (value == null) {
               if (((AndroidClientInfo)info).fingerprint != null) {
                  return false;
               }
            } else if (!value.equals(((AndroidClientInfo)info).fingerprint)) {
               return false;
            }

            value = this.locale;
            if (value == null) {
               if (((AndroidClientInfo)info).locale != null) {
                  return false;
               }
            } else if (!value.equals(((AndroidClientInfo)info).locale)) {
               return false;
            }

            value = this.country;
            if (value == null) {
               if (((AndroidClientInfo)info).country != null) {
                  return false;
               }
            } else if (!value.equals(((AndroidClientInfo)info).country)) {
               return false;
            }

            value = this.mccMnc;
            if (value == null) {
               if (((AndroidClientInfo)info).mccMnc != null) {
                  return false;
               }
            } else if (!value.equals(((AndroidClientInfo)info).mccMnc)) {
               return false;
            }

            value = this.applicationBuild;
            if (value == null) {
               if (((AndroidClientInfo)info).applicationBuild != null) {
                  return false;
               }
            } else if (!value.equals(((AndroidClientInfo)info).applicationBuild)) {
               return false;
            }
         } else {
            // Reached for null as well as for unrelated types, because instanceof is false for
            // null; a null argument therefore yields false rather than a NullPointerException.
            result = false;
         }

         return result;
      }
   }

   /**
    * Combines the field hashes in the order sdkVersion, model, hardware, device, product, osBuild,
    * manufacturer, fingerprint, locale, country, mccMnc, applicationBuild, with null counting as
    * 0. The running value starts as the first hash XOR 1000003, multiplied by 1000003. Each later
    * field is XORed in and multiplied again, except the last one, which is XORed in without a
    * further multiply. Int overflow simply wraps. Because earlier values are multiplied again,
    * position matters: swapping the model and hardware strings usually changes the result even
    * though the same hashes go in.
    */
   @Override
   public final int hashCode() {
      Integer sdk = this.sdkVersion;
      int lastHash = 0;
      int fieldHash;
      if (sdk == null) {
         fieldHash = 0;
      } else {
         fieldHash = sdk.hashCode();
      }

      // Seed step: with sdkVersion null this is 1000003 * 1000003, truncated to 32 bits.
      int hash = (fieldHash ^ 1000003) * 1000003;
      String value = this.model;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      value = this.hardware;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      value = this.device;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      value = this.product;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      value = this.osBuild;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      value = this.manufacturer;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      value = this.fingerprint;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      value = this.locale;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      value = this.country;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      value = this.mccMnc;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      value = this.applicationBuild;
      // lastHash stays 0 when applicationBuild is null, the same as every other null field.
      if (value != null) {
         lastHash = value.hashCode();
      }

      return hash ^ lastHash;
   }

   /**
    * Appends each field as name=value, separated by commas, after the opening AndroidClientInfo{.
    * StringBuilder.append prints a null field as null. The last field and the closing brace are
    * handed to BundleUtils.appendAndFinish, whose String result is returned.
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AndroidClientInfo{sdkVersion=");
      builder.append(this.sdkVersion);
      builder.append(", model=");
      builder.append(this.model);
      builder.append(", hardware=");
      builder.append(this.hardware);
      builder.append(", device=");
      builder.append(this.device);
      builder.append(", product=");
      builder.append(this.product);
      builder.append(", osBuild=");
      builder.append(this.osBuild);
      builder.append(", manufacturer=");
      builder.append(this.manufacturer);
      builder.append(", fingerprint=");
      builder.append(this.fingerprint);
      builder.append(", locale=");
      builder.append(this.locale);
      builder.append(", country=");
      builder.append(this.country);
      builder.append(", mccMnc=");
      builder.append(this.mccMnc);
      builder.append(", applicationBuild=");
      return BundleUtils.append(this.applicationBuild, "}", builder);
   }
}
