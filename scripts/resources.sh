#!/bin/bash
# Unpacks the AARs, runs aapt over the app's and the AARs' resources to make every R class,
# and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
BASE=$(pwd)
T=$BASE/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
R_OUT=${R_OUT:-$T/generated-sources/r}
APK_OUT=${APK_OUT:-$T/resources.ap_}
mkdir -p "$T/classes" "$T/test-classes" "$R_OUT" "$T/aar-unpacked"
res_args=()
packages="com.pribero.tiyushe:com.pickerview:com.luck.picture.lib"
unpack() { # dir classes-dest
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out=$T/aar-unpacked/$name
    if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -q -o "$aar" -d "$out"
      [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$2"
      if [ -d "$out/res/values" ]; then
        sed -i 's/<id name=/<item type="id" name=/g' "$out"/res/values*/*.xml
      fi
    fi
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
      res_args+=(-S "$out/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
  done
}
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$R_OUT" -F "$APK_OUT" \
  --extra-packages "$packages"
[ -n "$NO_CONFIG" ] && exit 0
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$APK_OUT
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.dalmelio.yuqiudi
PROPS
