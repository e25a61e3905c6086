#!/usr/bin/env bash
# Makes the Android parts that Maven can't: unpacks the AARs' classes onto the class path, links
# src/main/res with the AARs' res by Debian's aapt (R.java for the app and each AAR package, and
# target/resources.ap_ for Robolectric), and puts OpenCV's native library where loadLibrary looks.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T
exec 8>$T/.prepare.lock
flock 8
mkdir -p $T/classes $T/aar-classes $T/aar-res $T/generated-sources/r $T/generated-res $T/test-classes/com/android/tools $T/native

# 1. AAR classes and res (aapt v1 wants <item type="id"> and knows no android:lStar)
packages=()
resargs=()
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/aar-classes -x 'META-INF/*' >/dev/null 2>&1 || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/aar-classes -x 'META-INF/*' >/dev/null 2>&1 || true; done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    resargs+=(-S "$dir/res"); resdirs+=("$dir/res")
    # the first commit ships androidx.lifecycle.runtime's R itself (ids pinned below)
    [ "$pkg" != "androidx.lifecycle.runtime" ] && packages+=("$pkg")
  fi
done
cp -ru $T/aar-classes/. $T/classes/
packages+=(com.evvavex.sticker com.evvavex.free_colorpicker_library)

# 2. ids of the first commit's R files, pinned by a generated public.xml
appres=()
[ -d src/main/res ] && appres=(-S src/main/res)
rm -rf $T/generated-res/*
python3 build/public_ids.py $T/generated-res \
  src/main/java/com/evvavex/biziseal/R.java src/main/java/com/evvavex/sticker/R.java \
  src/main/java/com/evvavex/free_colorpicker_library/R.java src/main/java/androidx/lifecycle/runtime/R.java \
  -- ${appres[1]:+src/main/res} "${resdirs[@]}"

# 3. link
rm -rf $T/generated-sources/r/*
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S $T/generated-res "${appres[@]}" "${resargs[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" >/dev/null

# 4. the sources to compile: src/main/java less the first commit's R classes, which aapt makes above
rm -rf $T/java
cp -al src/main/java $T/java
rm -f $T/java/com/evvavex/biziseal/R.java $T/java/com/evvavex/sticker/R.java $T/java/com/evvavex/free_colorpicker_library/R.java

# 5. Robolectric finds the resources through this file on the test class path
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.evvavex.biziseal
PROPS

# 6. OpenCV's native library under the name that System.loadLibrary("opencv_java4") looks for
case "$(uname -m)" in aarch64|arm64) arch=ARMv8 ;; *) arch=x86_64 ;; esac
if [ ! -f $T/native/libopencv_java4.so ]; then
  unzip -q -o -j $T/opencv/opencv-*.jar "nu/pattern/opencv/linux/$arch/libopencv_java*.so" -d $T/native
  mv $T/native/libopencv_java*.so $T/native/libopencv_java4.so
fi
