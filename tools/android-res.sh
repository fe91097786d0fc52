#!/usr/bin/env bash
# Android resources for the Maven build, with Debian's aapt:
#  1. unpacks each AAR of target/aar-files into target/aars/<name>/ and fixes its res/ for aapt v1;
#  2. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, META-INF included;
#  3. runs aapt against Debian's framework-res.apk: R.java for the app, target/android/resources.ap_;
#  4. writes an R for each library package (AARs and tools/r-packages.txt) extending the app's R;
#  5. writes the test_config.properties through which Robolectric finds manifest, resources and assets.
set -euo pipefail
cd "$(dirname "$0")/.."
APP_PKG=com.zl.hlvideo.redbean
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
mkdir -p $T/aars $T/classes $T/android $T/generated-sources/r $T/generated-test-resources/robolectric/com/android/tools

stamp=$T/android/resources.ap_
aar_list=$(ls $T/aar-files)
if [ -f "$stamp" ] && [ "$aar_list" = "$(cat $T/android/aar-list 2>/dev/null)" ] \
   && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets tools -newer "$stamp" 2>/dev/null | head -1)" ]; then
  echo "android-res: up to date"
  exit 0
fi

res_dirs=()
lib_pkgs=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -d "$dir/res" ] && perl tools/aar-res-fix.pl "$dir/res"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  [ -n "$pkg" ] && lib_pkgs+=("$pkg")
done

rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J $T/generated-sources/r \
  -F $T/android/resources.ap_

app_r=$T/generated-sources/r/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$app_r"
types=$(grep -o 'public static class [a-z_]*' "$app_r" | awk '{print $4}')

while IFS= read -r line; do
  line="${line%%#*}"; line="${line// /}"
  [ -n "$line" ] && lib_pkgs+=("$line")
done < tools/r-packages.txt

for pkg in $(printf '%s\n' "${lib_pkgs[@]}" | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  d=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$d"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do
      [ -f "src/main/java/${pkg//.//}/R\$$t.java" ] && continue
      echo "  public static class $t extends $APP_PKG.R.$t {}"
    done
    echo "}"
  } > "$d/R.java"
done

{
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$PWD/$T/android/resources.ap_"
  echo "android_custom_package=$APP_PKG"
  [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"
} > $T/generated-test-resources/robolectric/com/android/tools/test_config.properties
echo "$aar_list" > $T/android/aar-list
echo "android-res: R for $APP_PKG and ${#lib_pkgs[@]} library packages"
