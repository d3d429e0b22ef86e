#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources). Unpacks the AARs that
# maven-dependency-plugin copied, puts their classes into target/classes (test
# AARs: target/test-classes), compiles app + AAR resources with Debian's aapt v1
# into a binary resource APK, writes R.java for the app and every AAR package,
# and com/android/tools/test_config.properties pointing Robolectric at the APK.
# usage: aapt-gen.sh BASEDIR BUILDDIR APP_PACKAGE FRAMEWORK_APK ANDROID_ALL_JAR
shopt -s nullglob
set -euo pipefail
B=$1; T=$2; PKG=$3; FW=$4; ANDROID_ALL=$5
TOOLS=$(cd "$(dirname "$0")" && pwd)
AARS="$T/aars"                     # one dir per unpacked AAR
RES_COPY="$T/aar-res"              # filtered copies of AAR res dirs
GEN="$T/generated-sources/r"
CFG_DIR="$T/generated-test-resources/robolectric/com/android/tools"
APK="$T/app-resources.ap_"
MAX_API=${AAPT_MAX_API:-29}        # framework-res.apk of Debian's aapt is Android 10 (API 29)

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$GEN" "$RES_COPY"; mkdir -p "$GEN" "$RES_COPY" "$CFG_DIR" "$AARS"

# --- AARs (copied by maven-dependency-plugin into aar-files/{main,test}) ---
unz() { # unz ZIP DEST [entries...]   (unzip, or the JDK's jar where unzip is missing)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" "${@:3}" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
  else local z; z=$(readlink -f "$1"); (cd "$2" && jar xf "$z" "${@:3}"); rm -rf "$2/META-INF"; fi
}
for scope in main test; do
  classes="$T/classes"; [ $scope = test ] && classes="$T/test-classes"
  mkdir -p "$classes"
  for aar in "$T/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d="$AARS/$name"
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; unz "$aar" "$d"
      [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$classes"
      for lj in "$d"/libs/*.jar; do [ -e "$lj" ] && unz "$lj" "$classes"; done
      [ $scope = test ] && rm -rf "$d/res"   # test AARs: classes only
      touch "$d/.done"
    fi
  done
done
# the jetifier step (tools/jetify.py): AAR classes built on the old support library get AndroidX names
for aar in "$T/aar-files/main"/*.aar; do
  d="$AARS/$(basename "$aar" .aar)"
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.jetified" ]; then
    python3 "$TOOLS/jetify.py" --jar "$d/classes.jar" "$T/classes"; touch "$d/.jetified"
  fi
done

# first -S wins on duplicates: app, then AARs (alphabetical; see report)
args=(-S "$B/src/main/res")
if [ -d "$AARS" ]; then
  for d in "$AARS"/*/; do
    d=${d%/}; name=$(basename "$d")
    [ -d "$d/res" ] || continue
    # copy res, dropping resource dirs qualified for an API level aapt's framework lacks
    mkdir -p "$RES_COPY/$name"
    for rd in "$d/res"/*/; do
      rd=${rd%/}; q=$(basename "$rd")
      v=$(echo "$q" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
      if [ -n "$v" ] && [ "$v" -gt "$MAX_API" ]; then continue; fi
      cp -r "$rd" "$RES_COPY/$name/"
    done
    args+=(-S "$RES_COPY/$name")
  done
fi
# framework attrs known to aapt (API 29), and attr ids of the runtime framework (android-all)
if [ ! -s "$T/fw-attrs.txt" ]; then
  aapt dump resources "$FW" 2>/dev/null | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$T/fw-attrs.txt"
fi
if [ ! -s "$T/android-attr-ids.txt" ]; then
  tmp=$(mktemp -d); unz "$ANDROID_ALL" "$tmp" 'android/R$attr.class'
  javap -constants -cp "$tmp" 'android.R$attr' | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \(-\?[0-9]*\);/\1 \2/p' > "$T/android-attr-ids.txt"
  rm -rf "$tmp"
fi
# aapt2-only syntax -> aapt v1 syntax (ids, macros, fractions, styleables, new android attrs)
python3 "$TOOLS/fix-aar-res.py" "$T/fw-attrs.txt" "$T/missing-android-attrs.txt" "$RES_COPY"
grep -rlZ 'android\.support\.' "$RES_COPY" | xargs -0 -r python3 "$TOOLS/jetify.py"

assets=()
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")

rjava_tmp="$T/aapt-rjava"; rm -rf "$rjava_tmp"; mkdir -p "$rjava_tmp"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I "$FW" -J "$rjava_tmp" -F "$APK" \
  --output-text-symbols "$T"
# compact R.java (no javadoc) for the app package and each AAR package, from aapt's R.txt
python3 "$TOOLS/gen-r.py" "$T/R.txt" "$PKG" "$AARS" "$GEN"
python3 "$TOOLS/patch-r.py" "$T/missing-android-attrs.txt" "$T/android-attr-ids.txt" "$GEN"

cat > "$CFG_DIR/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$PKG
PROPS
echo "aapt: resources in $APK"
