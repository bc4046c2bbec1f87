#!/bin/sh
# Called by exec-maven-plugin in generate-sources, from the project directory, after
# maven-dependency-plugin copied the AARs to target/aar/main (compile+runtime) and target/aar/test (all).
# Produces: AAR classes in target/classes (test-only AARs: target/test-classes),
#   R.java for the app and every library package in target/generated-sources/aapt,
#   target/resources.ap_ (resources.arsc + binary XML), and Robolectric's test_config.properties.
set -eu
T=target
U=$T/aar-unpacked
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

rm -rf $U $T/generated-sources/aapt
mkdir -p $T/tmp $U $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt

unpack() { # <aar> <class dir>: classes.jar and libs/*.jar go straight into the class dir
  d=$U/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$2"; done
}

res="" pkgs=""
for a in $T/aar/main/*.aar; do
  unpack "$a" $T/classes
  d=$U/$(basename "$a" .aar)
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  [ ! -s "$d/R.txt" ] || pkgs="$pkgs:$(pkg_of "$d/AndroidManifest.xml")"   # library has R symbols -> needs its R class
done
for a in $T/aar/test/*.aar; do   # test-only AARs (androidx.test:monitor, espresso-idling-resource)
  [ -e "$T/aar/main/$(basename "$a")" ] || unpack "$a" $T/test-classes
done

# app res first (leftmost -S wins); --auto-add-overlay lets the later -S dirs add new resources
aapt package -f -m --auto-add-overlay \
  -M $MANIFEST -S src/main/res $res \
  -I "$FW" \
  -J $T/generated-sources/aapt --extra-packages "${pkgs#:}" \
  -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(pkg_of $MANIFEST)
PROPS
