#!/bin/bash
# Builds the app's resources with Debian's aapt: R.java for the app, for each library (AAR)
# and for the project's own module packages, the resource apk, and the test_config.properties
# through which Robolectric loads them.
set -e
base="$1"; target="$2"
framework=/usr/share/android-framework-res/framework-res.apk
r_dir="$target/generated-sources/r"
apk="$target/resources.ap_"
mkdir -p "$r_dir" "$target/test-classes/com/android/tools" "$target/classes"
# a folder whose AAR is no longer listed goes
for dir in "$target"/aars/*/; do
  [ -d "$dir" ] && [ ! -f "$target/aar-files/$(basename "$dir").aar" ] && rm -rf "$dir"
done
# each AAR unpacked into a folder of its own; its classes go on the class path (target/classes)
for file in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$file" .aar)"
  if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$file" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$target/classes"
    done
    unpacked=1
    # aapt 1 refuses <id name="x"/> in values: write it as <item type="id" name="x"/>
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} +
  fi
done
# library classes that still name the support library are pointed at AndroidX
[ -n "$unpacked" ] && python3 "$base/tools/jetify.py" "$target/classes"
# the project's own module packages that use an R of their own
packages="com.eldanex.aliplayer:com.eldanex.lib_base:com.eldanex.lib_widget:com.eldanex.module_common:com.velrodor.market"
res_args=()
for aar in "$target"/aars/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
done
# the app's assets (the older API client's server certificate) go into the apk too
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$r_dir" -F "$apk" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.eldanex.finance
PROPS
