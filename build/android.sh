#!/usr/bin/env bash
# Android build steps for Maven (called by exec-maven-plugin; needs bash, aapt, android-framework-res; unzip optional).
#   android.sh classes <aar-files-dir> <classes-out-dir>
#       unzip every AAR's classes.jar (+ libs/*.jar) into <classes-out-dir> (the android-libs module's target/classes)
#   android.sh res <basedir> <build-dir> <package> <manifest> <app-res-dir> <aar-files-dir> [<own-packages>]
#       unzip AARs, fix AAPT2-only syntax for Debian's aapt v1 (<id name=x/> -> <item type="id" .../>),
#       build a tiny framework-extension apk with API-31+ attrs missing from Debian's API-29 framework-res.apk,
#       run aapt -> R.java for the app package, the own packages (colon-separated) that import R from it
#       and every AAR package with resources, and resources.apk,
#       write com/android/tools/test_config.properties (Robolectric) into <build-dir>/test-classes.
set -euo pipefail
AAPT=${AAPT:-aapt}
FRAMEWORK_APK=${FRAMEWORK_APK:-/usr/share/android-framework-res/framework-res.apk}

extract() { # zip dest  (unzip if present, else the JDK's jar tool)
  local z=$1 d=$2
  mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -qo "$z" -d "$d"
  else (cd "$d" && jar xf "$(realpath "$z")"); fi
}

cmd_classes() {
  local files=$1 out=$2 tmp aar j
  tmp=$(mktemp -d); trap 'rm -rf "$tmp"' RETURN
  mkdir -p "$out"
  for aar in "$files"/*.aar; do
    [ -e "$aar" ] || continue
    rm -rf "$tmp"/*; extract "$aar" "$tmp"
    if [ -f "$tmp/classes.jar" ]; then extract "$tmp/classes.jar" "$out"; fi
    for j in "$tmp"/libs/*.jar; do if [ -e "$j" ]; then extract "$j" "$out"; fi; done
  done
  rm -f "$out/META-INF/MANIFEST.MF"
  echo "android.sh: merged classes of $(ls "$files"/*.aar 2>/dev/null | wc -l) AARs into $out"
}

cmd_res() {
  local BASEDIR=$1 BUILD=$2 PKG=$3 MANIFEST=$4 APP_RES=$5 FILES=$6 OWN=${7:-}
  local GEN=$BUILD/generated-sources/r OUT=$BUILD/android AARS=$BUILD/aar
  if [ ! -f "$MANIFEST" ]; then echo "android.sh: no $MANIFEST - skipping aapt"; mkdir -p "$BUILD/generated-sources/r"; return 0; fi
  command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  [ -f "$FRAMEWORK_APK" ] || { echo "missing $FRAMEWORK_APK: apt-get install -y android-framework-res" >&2; exit 1; }
  rm -rf "$AARS" "$GEN" "$OUT"; mkdir -p "$AARS" "$GEN" "$OUT"
  local RES_ARGS=() EXTRA_PKGS=() aar name dir p
  if [ -n "$OWN" ]; then IFS=: read -r -a EXTRA_PKGS <<< "$OWN"; fi
  for aar in "$FILES"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$AARS/$name
    extract "$aar" "$dir"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      { grep -rlE '<id name=' "$dir/res" || true; } | xargs -r sed -i -E \
        's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g'
      RES_ARGS+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      if [ -n "$p" ] && [ "$p" != "$PKG" ]; then EXTRA_PKGS+=("$p"); fi
    fi
  done

  # attrs newer than API 29 that AAR resources use; ids = android.R.attr values of API 35
  mkdir -p "$OUT/fwext/res/values"
  cat > "$OUT/fwext/AndroidManifest.xml" <<'XML'
<?xml version="1.0" encoding="utf-8"?>
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
  cat > "$OUT/fwext/res/values/attrs.xml" <<'XML'
<?xml version="1.0" encoding="utf-8"?>
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  "$AAPT" package -f -x -M "$OUT/fwext/AndroidManifest.xml" -S "$OUT/fwext/res" -F "$OUT/fwext.apk"

  local EXTRA rc
  EXTRA=$(IFS=:; echo "${EXTRA_PKGS[*]}")
  set +e
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$MANIFEST" -S "$APP_RES" "${RES_ARGS[@]}" \
    -I "$FRAMEWORK_APK" -I "$OUT/fwext.apk" \
    --custom-package "$PKG" ${EXTRA:+--extra-packages "$EXTRA"} \
    -J "$GEN" -F "$OUT/resources.apk" > "$OUT/aapt.log" 2>&1
  rc=$?
  set -e
  grep -v 'ResourceType W ' "$OUT/aapt.log" >&2 || true   # fwext.apk causes harmless entryCount warnings
  [ $rc -eq 0 ] || { echo "aapt failed ($rc)" >&2; exit $rc; }

  mkdir -p "$BUILD/test-classes/com/android/tools"
  cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.apk
android_custom_package=$PKG
PROPS
  echo "android.sh: R.java for $PKG ${EXTRA_PKGS[*]}"
}

case "${1:-}" in
  classes) shift; cmd_classes "$@" ;;
  res) shift; cmd_res "$@" ;;
  *) echo "usage: $0 classes|res ..." >&2; exit 2 ;;
esac
