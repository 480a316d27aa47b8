#!/usr/bin/env bash
# Android step of the Maven build (exec-maven-plugin, generate-sources), after
# maven-dependency-plugin copied the AARs to target/aar/{main,test}: AAR classes -> target/classes
# (test-only: target/test-classes); aapt2 -> target/app.ap_ + R classes; Robolectric's test_config.
# Usage: android-res.sh <basedir> <R package>
# Resource folders: src/main/res (the app), then each AAR's (overlays; the app's win).
set -euo pipefail
shopt -s nullglob
BASE=$(cd "${1:?basedir}" && pwd)
R_PACKAGE=${2:?R package}
T=$BASE/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_API=${ANDROID_FRAMEWORK_API:-29}   # API level of $FRAMEWORK (Debian's: Android 10)
for f in "$FRAMEWORK" /usr/bin/aapt /usr/bin/aapt2 /usr/bin/unzip; do
  [ -e "$f" ] || { echo "missing $f: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done

# 1. AARs -> folders -> classes
unpack() { # <.aar folder> <out>: one folder per AAR (printed); the .aar is deleted, as
  # copy-dependencies never deletes a version dropped from the POM
  rm -rf "$2" && mkdir -p "$2"
  for a in "$1"/*.aar; do
    local d=$2/$(basename "${a%.aar}")
    unzip -qo "$a" -d "$d" && rm "$a" && echo "$d"
  done
}
extract_into() { # <out dir> <AAR folders...>
  local out=$1; shift
  mkdir -p "$out"
  for d in "$@"; do
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$out"; done
  done
  rm -f "$out/META-INF/MANIFEST.MF"
}
dup_check() { # warn when two AARs hold the same class
  for d in "$@"; do
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -Z1 "$j" | sed -n "s|\.class$| ${d##*/}|p"; done
  done | sort | awk '$1==c && $2!=a {n[a" + "$2]++} {c=$1; a=$2} END {for (k in n) print "WARNING duplicate classes: " n[k] " in " k > "/dev/stderr"}'
}
# classes from AARs of an earlier build must not linger: start both output folders afresh
rm -rf "$T/classes" "$T/test-classes"
mapfile -t MAIN_AARS < <(unpack "$T/aar/main" "$T/aar-unpacked/main")
mapfile -t TEST_AARS < <(unpack "$T/aar/test" "$T/aar-unpacked/test")
dup_check "${MAIN_AARS[@]}" "${TEST_AARS[@]}"
extract_into "$T/classes" "${MAIN_AARS[@]}"
extract_into "$T/test-classes" "${TEST_AARS[@]}"

# 2a. fit AAR res to framework-res.apk (API 29) and aapt2 2.19: drop folders qualified above
#     MAX_API (they name newer framework resources); expand <macro> (all are ?attr/ aliases)
RES_DIRS=()
for d in "${MAIN_AARS[@]}"; do [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES_DIRS+=("$d/res"); done
for r in "${RES_DIRS[@]}"; do
  for q in "$r"/*-v[1-9][0-9]; do
    [ "${q##*-v}" -gt "$MAX_API" ] && rm -rf "$q"
  done
done
macros=$(cat "${RES_DIRS[@]/%//values/values.xml}" 2>/dev/null | sed -n \
  's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\([^A-Za-z0-9_]\\)#\2\\1#g|p' || true)
if [ -n "$macros" ]; then
  { grep -rl '@macro/' "${RES_DIRS[@]}" || true; } | xargs -r sed -i -e "$macros"
  { grep -rl '<macro name=' "${RES_DIRS[@]}" || true; } | xargs -r sed -i '/<macro name=/d'
fi

# 2b. newer framework attrs named by unqualified AAR values (androidx.core >= 1.7: android:lStar):
#     a second -I, package "android" (aapt v1 -x gives ID 0x01), real IDs from
#     javap -constants -cp android-all.jar 'android.R$attr'
includes=(-I "$FRAMEWORK")
if [ "$MAX_API" -lt 31 ]; then
  STUB=$T/android-stub
  rm -rf "$STUB" && mkdir -p "$STUB/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
    > "$STUB/AndroidManifest.xml"
  cat > "$STUB/res/values/public.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
  aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/android-stub.apk"
  includes+=(-I "$STUB/android-stub.apk")
fi

# 2c. compile, link (overlays: the last one wins, so the app's res go last), R classes
C=$T/res-compiled
rm -rf "$C" "$T/r-src" && mkdir -p "$C" "$T/r-src"
overlays=()
pkgs=()
for r in "${RES_DIRS[@]}"; do
  n=$(basename "$(dirname "$r")")
  aapt2 compile --dir "$r" -o "$C/$n.zip"
  overlays+=(-R "$C/$n.zip")
done
for d in "${MAIN_AARS[@]}"; do
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$R_PACKAGE" ] && pkgs+=("$p")
  fi
done
if [ -d "$BASE/src/main/res" ]; then
  aapt2 compile --dir "$BASE/src/main/res" -o "$C/app.zip"
  overlays+=(-R "$C/app.zip")
fi
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt2 link -o "$T/app.ap_" "${includes[@]}" \
  --manifest "$BASE/src/main/AndroidManifest.xml" --auto-add-overlay "${overlays[@]}" \
  "${assets[@]}" --java "$T/r-src" --custom-package "$R_PACKAGE" \
  ${extra:+--extra-packages "$extra"} --output-text-symbols "$T/R.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r-src" -name R.java)

# 3. Robolectric's build-system API (read from the test class path)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/app.ap_
EOF
echo "android-res: ${#MAIN_AARS[@]} AARs (+${#TEST_AARS[@]} test-only), R classes for $R_PACKAGE + ${#pkgs[@]} library packages, $T/app.ap_"
