#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml): unpacks every AAR that
# maven-dependency-plugin copied to target/aar and puts its classes onto the class path (target/classes), then has
# Debian's aapt make R.java for the app and every library package, and the resource apk that
# Robolectric loads (src/test/resources/com/android/tools/test_config.properties names it).
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aar
classes=target/classes
gen=${R_OUT:-target/generated-sources/r}
mkdir -p "$classes" "$gen"

stamp=target/aar/.unpacked
if [ ! -e "$stamp" ] || [ -n "$(find "$aars" -maxdepth 1 -name '*.aar' -newer "$stamp" | head -1)" ]; then
  for aar in "$aars"/*.aar; do
    rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
  done
  for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
    [ -e "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]; }
  done
  touch "$stamp"
fi

framework=/usr/share/android-framework-res/framework-res.apk
res_args=(-S src/main/res)
packages=(com.peldatia.android.api com.peldatia.android.commons com.peldatia.android.urlmedialoader com.peldatia.android.posting)
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
# The font assets CustomStyleTextView loads by name (Typeface.createFromAsset) are not in the first
# commit: each is a copy of a DejaVu font of this machine (Debian's fonts-dejavu-core, which .ci/run
# installs) under the name the app asks for.
assets=$(dirname "${APK_OUT:-target/resources.ap_}")/assets
mkdir -p "$assets"
dejavu=/usr/share/fonts/truetype/dejavu
cp "$dejavu/DejaVuSansCondensed-Bold.ttf" "$assets/Anton-Regular.ttf"
cp "$dejavu/DejaVuSans.ttf" "$assets/Roboto-Medium.ttf"
cp "$dejavu/DejaVuSans-ExtraLight.ttf" "$assets/Roboto-Light.ttf"
for font in Roboto-Black.ttf SFUI-Semibold.otf; do
  cp "$dejavu/DejaVuSans-Bold.ttf" "$assets/$font"
done
# The app's own assets (the open source licence text).
cp -r src/main/assets/. "$assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$gen" -M src/main/AndroidManifest.xml "${res_args[@]}" -A "$assets" \
  -I "$framework" -F "${APK_OUT:-target/resources.ap_}" --extra-packages "$extra"
