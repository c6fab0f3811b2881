#!/usr/bin/env bash
# Debian's aapt makes R for the app's packages and each AAR's package, and the resource APK (with the assets) that
# Robolectric loads in its binary mode through com/android/tools/test_config.properties.
# Usage: resources.sh PROJECT_ROOT AARS_DIR OUT_DIR
set -euo pipefail
root=$1 aars=$2 out=$3
assets=() res=() pkgs=com.valralin.drawable:sol.lib.core
for d in "$aars"/*/; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then pkgs+=:$pkg; fi
done
if [ -d "$root/src/main/assets" ]; then assets=(-A "$root/src/main/assets"); fi
mkdir -p "$out/r" "$out/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/r" --extra-packages "$pkgs" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.valralin.soljr
PROPS
