#!/usr/bin/env bash
# Links every file of the source tree into the staged source root, less the files that
# pom.xml's app.excludes names (one per line; a line ending in / is a folder, * matches any
# run of characters). Both compilers read only the staged root, so an excluded file is not
# found through javac's -sourcepath either.
set -euo pipefail
SRC=${1:?source dir}
OUT=${2:?staged dir}
EXCLUDES=${3:-}

rm -rf "$OUT"
mkdir -p "$OUT"
patterns=$(mktemp)
trap 'rm -f "$patterns"' EXIT
# each pattern -> an anchored extended regex
printf '%s\n' "$EXCLUDES" | sed -e 's/^[[:space:]]*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e '/^#/d' \
  | sed -e 's/[.[\^$+?(){}|]/\\&/g' -e 's/\*/.*/g' -e 's|/$|/.*|' -e 's/^/^/' -e 's/$/$/' > "$patterns"

n=0
while IFS= read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"
  ln -s "$SRC/$f" "$OUT/$f"
  n=$((n + 1))
done < <(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
          | { if [ -s "$patterns" ]; then grep -vE -f "$patterns" || true; else cat; fi; })
echo "staged $n source files into $OUT"
