#!/usr/bin/env bash
# Copies src/main/java to target/src-staged, leaving out every path that matches a bash glob in
# src-excludes.txt (one glob a line, relative to src/main/java; '*' crosses '/'; '#' starts a comment;
# a line '!glob' takes matching paths back in; the last line that matches a path decides).
# Both compilers read the staged copy, so they see exactly the same set of files.
set -euo pipefail
cd "$(dirname "$0")/.."
src=src/main/java
out=target/src-staged
rm -rf "$out"
mkdir -p "$out"
globs=()
if [ -f src-excludes.txt ]; then
  while IFS= read -r line || [ -n "$line" ]; do
    line="${line%%#*}"
    line="$(echo "$line" | sed 's/^[[:space:]]*//; s/[[:space:]]*$//')"
    [ -n "$line" ] && globs+=("$line")
  done < src-excludes.txt
fi
kept=0
skipped=0
while IFS= read -r -d '' f; do
  rel="${f#$src/}"
  drop=0
  for g in "${globs[@]}"; do
    if [[ "$g" == '!'* ]]; then
      # shellcheck disable=SC2053
      [[ "$rel" == ${g:1} ]] && drop=0
    else
      # shellcheck disable=SC2053
      [[ "$rel" == $g ]] && drop=1
    fi
  done
  if [ "$drop" = 0 ]; then
    mkdir -p "$out/$(dirname "$rel")"
    cp "$f" "$out/$rel"
    kept=$((kept + 1))
  else
    skipped=$((skipped + 1))
  fi
done < <(find "$src" -type f \( -name '*.kt' -o -name '*.java' \) -print0)
echo "stage-sources: $kept files staged, $skipped left out by src-excludes.txt"
