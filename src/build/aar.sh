#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/<main|test> (the Android plugin's job, done by
# hand): their classes go to target/classes or target/test-classes, and for main, Debian's aapt
# makes R (package gov.tak.taktracker and each AAR's package) and the resource apk for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/../.."
kind=$1
out=target/classes; [ "$kind" = test ] && out=target/test-classes
rm -rf "target/aar/$kind-x"; mkdir -p "target/aar/$kind-x" "$out"
res=(); pkgs=()
for a in $(ls target/aar/"$kind"/*.aar 2>/dev/null | sort); do
  d=target/aar/$kind-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
  done
  if [ -d "$d/res" ]; then
    # aapt 10 does not take <id name="x"/> in values files
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ "$kind" = main ] || exit 0
mkdir -p target/generated-sources/aapt target/android
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J target/generated-sources/aapt -F target/android/resources.ap_
