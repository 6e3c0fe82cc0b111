#!/bin/bash
# Makes R (for the app, app.print and each library package) and the resource apk that
# Robolectric loads, with Debian's aapt v1 over src/main/res and every unpacked AAR's res/.
# Usage: aapt.sh <AAR dir> <target dir>
set -euo pipefail
aars=$1; target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $framework ] || { echo "aapt.sh: install Debian's aapt and android-framework-res" >&2; exit 1; }

for f in "$aars"/*.aar; do
  d=${f%.aar}
  [ "$f" -nt "$d/AndroidManifest.xml" ] || continue
  rm -rf "$d"; python3 -m zipfile -e "$f" "$d"; touch "$d/AndroidManifest.xml"
done

# aapt v1 refuses what newer AARs write or refer to forward; the unpacked copies are mended.
find "$aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
# A format given again on a framework attribute (constraintlayout 2) reads to aapt v1 as a second
# definition; core 1.7's android:lStar (API 31) is past framework-res 29, so core's styleable takes
# an attribute of its own under the name that gives R the same field, ColorStateListItem_android_lStar.
find "$aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
sed -i 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' "$aars"/core/res/values/values.xml
rm -f "$aars"/material/res/layout*/material_{clock,timepicker,radial_view_group,textinput_timepicker,clockface,chip_input_combo}*.xml

args=(); pkgs=app.print
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=":$p"
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I $framework -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$pkgs"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zalvobex.cloud.print
PROPS
