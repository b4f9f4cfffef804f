#!/bin/sh
# Unpacks the AAR dependencies (classes onto the class path, resources into the app's table) and links resources with aapt2.
set -e
T=target; A=$T/aar; mkdir -p $A/c $T/classes $T/generated-sources/r
pk=""; libs=""
for aar in $A/*.aar; do
  n=$(basename "$aar" .aar); rm -rf "$A/$n"; unzip -q -o "$aar" -d "$A/$n"
  [ -f "$A/$n/classes.jar" ] && unzip -q -o "$A/$n/classes.jar" -d $T/classes -x 'META-INF/*'
  if [ -d "$A/$n/res" ]; then
    aapt2 compile --dir "$A/$n/res" -o "$A/c/$n.zip"; libs="$libs -R $A/c/$n.zip"
    pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$A/$n/AndroidManifest.xml" | head -1)"
  fi
done
aapt2 compile --dir src/main/res -o $A/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  -o $T/app.ap_ --java $T/generated-sources/r --auto-add-overlay --extra-packages "$(tr '\n' ':' < r-packages.txt | sed 's/:$//')$pk" $libs $A/app.zip
