#!/usr/bin/env bash
# Build step run by Maven (generate-resources): puts the classes of the unpacked AARs on the class
# paths, links the resources with Debian's aapt into R.java (final ids) and the resource apk, and
# writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/compiled-sources"

unpack_classes() { # aar dir, destination
  if [ -f "$1/classes.jar" ]; then unzip -qo "$1/classes.jar" -d "$2" ; fi
  for j in "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" ; done
  return 0
}
for kind in main test; do
  for f in "$T"/aar-files/$kind/*.aar; do
    [ -f "$f" ] || continue
    d="$T/aars/$kind/$(basename "$f" .aar)"
    [ -d "$d" ] && continue
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # Debian's aapt refuses a format given again to a framework attribute in a styleable
    if [ -d "$d/res/values" ]; then sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$d"/res/values/values.xml; fi
  done
done
res_args=(-S src/main/res)
packages=(app app.core.main com.cysavio.secureapp)
for d in "$T"/aars/main/*/; do
  unpack_classes "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages+=("$p")
done
for d in "$T"/aars/test/*/; do [ -d "$d" ] && unpack_classes "$d" "$T/test-classes"; done

# the app's assets and the AARs' (threetenabp's time-zone data among them) go into one folder
rm -rf "$T/merged-assets"; mkdir -p "$T/merged-assets"
for a in "$T"/aars/main/*/assets src/main/assets; do [ -d "$a" ] && cp -r "$a"/. "$T/merged-assets/"; done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A "$T/merged-assets" -I "$FRAMEWORK" \
  -J "$T/compiled-sources" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/merged-assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cysavio.securephoto
PROPS
