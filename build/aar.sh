#!/usr/bin/env bash
# Joins the Android libraries to the Maven build: the classes of each AAR that Maven copied into
# target/aar go onto the class path (test-only AARs onto the test class path), and aapt links the
# app's resources with every library's and Capacitor's into R.java and the resource apk that
# Robolectric reads (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
target=$1
capacitor=$2
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar/unpacked
res=(-S "$base/src/main/res" -S "$capacitor/res")
packages=com.getcapacitor.android
rm -rf "$work" "$target/assets"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/assets"

for scope in main test; do
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    [ "$scope" = test ] && [ -f "$target/aar/main/$(basename "$aar")" ] && continue
    dir=$work/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt1 rejects three forms that newer tools accept: rewrite them in the unpacked copy.
      find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e \
        's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      res+=(-S "$dir/res")
      packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
  done
done

cp -r "$base/src/main/assets/." "$capacitor/assets/." "$target/assets/"
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$target/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
