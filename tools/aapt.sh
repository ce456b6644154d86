#!/usr/bin/env bash
# Makes R.java and the resource APK with Debian's aapt, linking the resources of every unpacked
# library AAR, puts each AAR's classes on the class path and writes Robolectric's test_config.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$base/target}
aar=$out/aar
mkdir -p "$out/generated-sources/r" "$out/generated-resources/aapt/com/android/tools" "$out/classes"
res_args=() pkgs=()
for file in $(tr ':' ' ' < "$out/aars.txt"); do
  dir=$aar/$(basename "$file" .aar)
  [ -d "$dir" ] || (mkdir -p "$dir" && cd "$dir" && jar xf "$file")
  stamp=$out/classes/.aar-$(basename "$dir")
  if [ -f "$dir/classes.jar" ] && [ ! -f "$stamp" ]; then
    (cd "$out/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF/MANIFEST.MF) && touch "$stamp"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/generated-resources/aapt/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.weltario.muyu
PROPS
