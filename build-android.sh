#!/usr/bin/env bash
# Unpacks the AARs that the Maven build copied, makes R for the app and for every library with
# resources (Debian's aapt), writes Robolectric's test_config.properties and builds stubs/native.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")" && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
aar="$target/aar"; gen="$target/generated-sources/r"
mkdir -p "$aar" "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$target/native"

res_args=(); packages=()
for f in "$target"/aars/*.aar; do
  name=$(basename "$f" .aar); dir="$aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*')
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 does not know <id name="x"/> in library values
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res_args[@]}" "${assets[@]}" -I "$framework" -J "$gen" -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

{
  echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$target/resources.ap_"
  echo "android_custom_package=viet.dev.apps.hotgirloffline"
  [ -d "$root/src/main/assets" ] && echo "android_merged_assets=$root/src/main/assets"
} > "$target/test-classes/com/android/tools/test_config.properties"

# JNI stand-ins under stubs/native: one shared library each
java_home="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
for c in "$root"/stubs/native/*.c; do
  [ -e "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/lib$(basename "$c" .c).so" "$c"
done
