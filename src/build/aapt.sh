#!/usr/bin/env bash
# Unpacks the AAR libraries' classes into the classes folder, then has aapt build R and the
# resource apk from the app's resources together with the libraries' resources.
# Arguments: AAR folder, classes folder, R folder, resource apk, framework-res.apk.
set -euo pipefail
aars=$1 classes=$2 gen=$3 apk=$4 framework=$5
mkdir -p "$classes" "$gen" "$(dirname "$apk")"
res=() packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework" -F "$apk"
