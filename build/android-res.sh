#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the resolved AARs, puts their classes on
# the class path, compiles the app's and the libraries' resources with Debian's aapt into a
# resource package and R classes, and writes the config Robolectric reads to find them.
set -euo pipefail
base="$1"; target="$base/target"
aars="$target/aars"; work="$target/aar"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
pkgs=()
res=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$work/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # androidx.test classes are only for the tests
    case "$name" in androidx.test*) out="$target/test-classes";; *) out="$target/classes";; esac
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]  # 11: nothing but META-INF
    fi
    touch "$dir/.done"
  fi
  case "$name" in androidx.test*) continue;; esac
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [[ " ${pkgs[*]-} " == *" $pkg "* ]] || pkgs+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
done
# the copy of TakePhoto's util kept in the app (under com/jph/takephoto) reads TakePhoto's R
pkgs+=("com.jph.takephoto")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I "$fw" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.torrenix.ecopyright
PROPS
