#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes) and links the app's resources with theirs into R classes and resources.ap_.
set -euo pipefail
base="$1"; target="$2"; android_jar="$3"
cd "$target/aar"
res_args=(); packages=()
for aar in *.aar; do
  name="${aar%.aar}"
  if [ ! -d "$name" ]; then
    mkdir -p "$name" && unzip -q -o "$aar" -d "$name"
    if [ -f "$name/classes.jar" ]; then
      unzip -q -o "$name/classes.jar" -x 'META-INF/*' -d "$target/classes"
    fi
  fi
  if [ -d "$name/res" ] && [ -n "$(ls -A "$name/res")" ]; then res_args+=(-S "$target/aar/$name/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$name/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ -d "$name/res" ]; then packages+=("$pkg"); fi
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$android_jar" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
