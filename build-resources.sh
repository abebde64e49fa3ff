#!/bin/sh
# Run by Maven (antrun) after it copies the AAR dependencies to target/aar: unpacks each AAR,
# puts its classes.jar into target/classes, and compiles the app's and the AARs' resources with
# Debian's aapt into target/res.apk (for Robolectric) and R classes with matching ids.
set -e
cd target
rm -rf aars gen
mkdir -p aars gen classes
res=""
pkgs=""
for aar in aar/*.aar; do
  d=aars/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d classes -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then
    # aapt 1 takes an id only as <item type="id" .../>
    find "$d/res" -name 'values*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
  fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -J gen -F res.apk \
  --extra-packages "${pkgs#:}"
javac -nowarn -d classes $(find gen -name R.java)
