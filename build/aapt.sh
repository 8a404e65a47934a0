#!/usr/bin/env bash
# Packages src/main/res, src/main/assets and src/main/AndroidManifest.xml, with every AAR's res/
# as an overlay, using Debian's aapt (aapt 1) against the API 29 framework-res.apk. Writes R.java for the
# app's package and for each package whose R the code or the AARs use, the resource APK and
# Robolectric's test_config.properties. Run by the build (pom.xml, generate-resources).
# Arguments: the build directory (target/) and the project directory.
set -euo pipefail
T=${1:?target dir}; P=${2:?project dir}
U=$T/aar-unpacked
W=$T/aapt
rm -rf "$W" "$T/generated-sources/r"
mkdir -p "$W/aar-res" "$W/lstar/res/values" "$T/generated-sources/r"

# android:lStar (API 31) is missing from the API 29 framework-res.apk that aapt 1 links against:
# a one-attribute package "android" gives it at its real id, as a second -I.
cat > "$W/lstar/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />
XML
cat > "$W/lstar/res/values/lstar.xml" <<'XML'
<resources>
    <attr name="lStar" format="float" />
    <public type="attr" name="lStar" id="0x01010647" />
</resources>
XML
# aapt warns on each lookup in the two-part "android" package (entry counts differ): left out of the log
quiet() { "$@" 2>&1 | { grep -v -e 'ResTable_typeSpec entry count inconsistent' -e 'is beyond type entryCount' || true; }; }

quiet aapt package -f -x -M "$W/lstar/AndroidManifest.xml" -S "$W/lstar/res" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$W/lstar.apk"

# Each AAR's res/, with the values that aapt 2 accepts and aapt 1 does not rewritten
# (<id name=""/>, <macro>, attributes named twice in one declare-styleable).
python3 "$P/build/aar-values.py" "$U" "$W/aar-res"

S_ARGS=(); PKGS=()
for d in "$W"/aar-res/*/; do
    n=$(basename "$d")
    [ -d "$d/res" ] && S_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$U/$n/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
done
# the packages of the project's own code that import R besides the app's
PKGS+=(com.drabevel.uikit com.dream.dj com.dream.ngm_municipality com.dream.wps com.iflytek.hztransfersdk com.zentafen.nsagsdk)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx cn.jalroren.axchat | paste -sd: -)

# the app's assets go into the package, where Robolectric's asset manager reads them
A_ARGS=(); [ -d "$P/src/main/assets" ] && A_ARGS=(-A "$P/src/main/assets")
quiet aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$P/src/main/AndroidManifest.xml" \
    -S "$P/src/main/res" "${S_ARGS[@]}" "${A_ARGS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -I "$W/lstar.apk" \
    --extra-packages "$EXTRA" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

# Robolectric finds the packaged resources through this file on the test class path.
mkdir -p "$T/test-classes/com/android/tools" "$T/assets"
[ -d "$P/src/main/assets" ] && cp -r "$P/src/main/assets/." "$T/assets/"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=cn.jalroren.axchat
PROPS
