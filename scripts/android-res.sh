#!/usr/bin/env bash
# Android resource step for the Maven build (no Gradle, no Android SDK), run in generate-sources
# after maven-dependency-plugin listed the AARs in target/aar/main.path and target/aar/test.path:
#   1. unpacks each AAR and puts its classes.jar in target/classes (test-scope AARs, such as
#      androidx.test:monitor, in target/test-classes), since Maven puts no AAR on a class path;
#   2. runs aapt once over the app's res and every AAR's res: R.java for the app, for
#      com.fenberio.oscar.tabs2 and for each AAR package, and the resources APK;
#   3. writes the test_config.properties that makes Robolectric load that APK.
# Usage: android-res.sh BASEDIR BUILDDIR LOCAL_REPOSITORY
# Needs: aapt, android-framework-res and unzip (apt-get install aapt android-framework-res unzip)
set -euo pipefail
base=$1 build=$2 repo=$3
manifest=$base/src/main/AndroidManifest.xml
apk=$build/aapt/resources.ap_
mkdir -p "$build/classes" "$build/test-classes" "$build/aapt" "$build/generated-sources/r"

res=(-S "$base/src/main/res")   # leftmost -S wins
pkgs=(com.fenberio.oscar.tabs2)
unpack() {  # AAR DEST_CLASSES
  local rel=${1#"$repo"/} x
  x=$build/aar/x/$(dirname "$rel" | tr / .)
  rm -rf "$x"; mkdir -p "$x"
  unzip -q -o "$1" -d "$x"
  # exit 11: nothing but META-INF in the jar (support-v4's classes.jar is empty)
  [ ! -f "$x/classes.jar" ] || unzip -q -o "$x/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
  if [ "$2" = "$build/classes" ] && [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then
    res+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n1)")
  fi
}
for a in $(tr ':' ' ' < "$build/aar/main.path"); do unpack "$a" "$build/classes"; done
for a in $(tr ':' ' ' < "$build/aar/test.path"); do unpack "$a" "$build/test-classes"; done

aapt package -f -m --auto-add-overlay -M "$manifest" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J "$build/generated-sources/r" -F "$apk"

# Robolectric 4.18.1 reads exactly these three keys.
cfg=$build/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$cfg")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$manifest" "$apk" com.fenberio.oscar.SplitsCalculator > "$cfg"
