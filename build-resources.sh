#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, runs Debian's aapt over the app's and the libraries'
# resources (R for every package and the resource package Robolectric reads), and tells
# Robolectric where they are.
set -e
t=target
S=() P=()
for f in $t/aarfiles/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*' || [ $? -eq 1 ]
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/classes -x 'META-INF/*' || [ $? -eq 1 ]; done
  if [ -d "$d/res" ]; then
    sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#' "$d"/res/values/values.xml 2>/dev/null || true
    S+=(-S "$d/res"); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  fi
done
mkdir -p $t/test-classes && unzip -q -o -p $t/testaar/monitor-*.aar classes.jar > $t/monitor.jar && unzip -q -o $t/monitor.jar -d $t/test-classes
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jalneria.video
P
