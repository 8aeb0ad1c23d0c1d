#!/usr/bin/env bash
# Opens the AARs that Maven copied to $1/aars, makes copies of their res/ that Debian's aapt (1, API 29
# framework) reads, and runs aapt once over the app's res/ and all of them: R.java for the app and each
# library into $1/generated-sources/r, the resource package into $1/resources.ap_, and Robolectric's
# test_config.properties into $1/test-config.
set -euo pipefail
target=$(cd "$1" && pwd)
main=$(cd "$2" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/aar" "$target/res" "$target/generated-sources/r" "$target/test-config"
mkdir -p "$target/aar" "$target/res" "$target/generated-sources/r" \
  "$target/test-config/com/android/tools"

packages=()
res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  # a library whose R.txt is empty has no R class to make
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  [ -d "$dir/res" ] || continue
  res="$target/res/$name"
  cp -r "$dir/res" "$res"
  # resource folders for API 30 and up are unknown to the API 29 framework
  find "$res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item name="\1" type="id"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar" */>#<attr name="android_lStar" format="float"/>#g'
  find "$res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  res_args+=(-S "$res")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${res_args[@]}" -A "$main/assets" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

cat > "$target/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$main/AndroidManifest.xml
android_merged_resources=$main/res
android_merged_assets=$main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.cytatro.eysfz
EOF
