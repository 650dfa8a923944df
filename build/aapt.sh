#!/usr/bin/env bash
# Build step run by Maven (antrun): unpacks each AAR in target/aar, puts its classes into target/classes, then has
# aapt make the R classes (the app's and every AAR's package) and the resource .ap_ for Robolectric.
# $1: the framework-res.apk that aapt compiles against.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r
res=(-S src/main/res)
packages=()
for file in target/aar/*.aar; do
    aar="${file%.aar}/"
    mkdir -p "$aar" && (cd "$aar" && jar xf "../$(basename "$file")")
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && (cd target/classes && jar xf "../../$jar")
    done
    [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ] || continue
    res+=(-S "${aar}res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n 1)")
done
rm -rf target/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$1" \
    -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
