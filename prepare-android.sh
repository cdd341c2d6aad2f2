#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every
# AAR dependency (any scope) to target/aar/<groupId>.<artifactId>.aar. It
#  1. unpacks each AAR into target/aar/<groupId>.<artifactId>/ and its classes.jar (+ libs/*.jar)
#     into target/classes, so main and test class paths both see the classes;
#  2. runs aapt over src/main/res + the AARs' res/ to write R.java for the app package,
#     com.sobey.model and every AAR's package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target; mkdir -p $T/classes $T/generated-sources/r
res=(-S src/main/res) pkgs=com.sobey.model
for aar in $T/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf ../"$(basename "$aar")")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd $T/classes && jar xf "../../$j")
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_
