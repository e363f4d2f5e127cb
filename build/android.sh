#!/usr/bin/env bash
# Android build step for Maven (phase generate-sources): puts each AAR's classes on the class path
# (main AARs into target/classes, test-only ones into target/test-classes), runs aapt over the app's
# resources and the main AARs' resources, writes R for ru.galdaria.app and ru.galdaria.feature_gpi,
# an R for each library package whose nested classes extend the app's, and Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/lib-res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/lib-res" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

main=$(tr ':' '\n' < "$T/aars-main.txt")
res_args=()
pkgs=()
for aar in $(tr ':' '\n' < "$T/aars-test.txt"); do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  out="$T/test-classes"
  grep -qxF "$aar" <<< "$main" && out="$T/classes"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  rm -f "$out/META-INF/MANIFEST.MF"
  [ "$out" = "$T/classes" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$T/lib-res/$name"
    # aapt1 knows <item type="id"> only, and no format on attributes of the android namespace.
    find "$T/lib-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s/[[:space:]]+format="[^"]*"//' {} +
    res_args+=(-S "$T/lib-res/$name")
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I "$FW" --extra-packages ru.galdaria.feature_gpi \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

R="$T/generated-sources/r/ru/galdaria"
sed -i 's/public static final class/public static class/' "$R/app/R.java" "$R/feature_gpi/R.java"
types=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' "$R/app/R.java")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$pkg" = ru.galdaria.app ] && continue
  d="$T/generated-sources/r/${pkg//.//}"
  mkdir -p "$d"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends ru.galdaria.app.R.$t {}"; done
    echo "}"
  } > "$d/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=ru.galdaria.app
PROPS
