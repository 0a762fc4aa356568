#!/usr/bin/env bash
# Maven-only stand-in for the Android Gradle plugin's AAR + resource steps.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# wrote the ordered AAR lists (build-classpath, includeTypes=aar).
#
#  1. unzip every AAR (unzip, or the JDK's `jar` where unzip is missing) into target/aar/NN-name/
#  2. copy each compile AAR's classes.jar (+ libs/*.jar) contents into
#     target/classes (so javac, kotlinc and surefire all see them), each
#     test-only AAR's into target/aar-test-classes (added to surefire's class path)
#  3. run Debian's aapt 10 once: R.java for the app and (--extra-packages) for
#     every library package with resources or a non-empty R.txt, plus the
#     resource APK target/resources.ap_ that Robolectric loads, with the app's
#     assets (src/main/assets, -A) packed in.
#     -S order: the app's res first, then the AARs in Maven's resolution order;
#     aapt lets the first -S win a duplicate resource.
set -euo pipefail

BASEDIR=${1:?basedir}
OUT=${2:?build directory}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$OUT/aar" "$OUT/aar-test-classes" "$OUT/generated-sources/r"
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/aar-test-classes" "$OUT/generated-sources/r"

RES_ARGS=()
PACKAGES=()
SEEN=""
n=0

# extract <zip> <dir>: unzip is ~10x faster than starting `jar` 60 times
if command -v unzip >/dev/null; then
  extract() { unzip -q -o "$1" -d "$2"; }
else
  extract() { (cd "$2" && jar xf "$1"); }
fi

# unpack <list file> <classes dir> <collect resources: yes|no>
unpack() {
  local list=$1 classes=$2 collect=$3 aar name dir jar pkg has_res
  [ -s "$list" ] || return 0
  IFS=':' read -r -a aars < "$list" || true   # build-classpath writes no final newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    case " $SEEN " in *" $aar "*) continue ;; esac   # the test list repeats the compile AARs
    SEEN="$SEEN $aar"
    n=$((n + 1))
    name=$(basename "$aar" .aar)
    dir="$OUT/aar/$(printf '%02d' "$n")-$name"
    mkdir -p "$dir"
    extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      extract "$jar" "$classes"
    done
    [ "$collect" = yes ] || continue
    has_res=no
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      RES_ARGS+=(-S "$dir/res")
      has_res=yes
    fi
    # An R class for every library whose R.txt lists symbols (its own or its
    # dependencies' resources), as the Android Gradle plugin does; library
    # classes.jar files ship without R classes.
    if [ -s "$dir/R.txt" ] || [ "$has_res" = yes ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
      case ":$(IFS=:; echo "${PACKAGES[*]:-}"):" in *":$pkg:"*) ;; *) PACKAGES+=("$pkg") ;; esac
    fi
  done
}

unpack "$OUT/aar-compile.txt" "$OUT/classes" yes
unpack "$OUT/aar-test.txt" "$OUT/aar-test-classes" no
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/aar-test-classes/META-INF/MANIFEST.MF"

# the maker's pay module and the crop library read their ids from R classes of their own
PACKAGES+=(com.mireren.paysdk com.yalantis.ucrop)
EXTRA=$(IFS=:; echo "${PACKAGES[*]:-}")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${RES_ARGS[@]}" \
  -A "$BASEDIR/src/main/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$OUT/generated-sources/r" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$OUT/resources.ap_"
