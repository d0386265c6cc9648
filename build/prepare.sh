#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks the AARs and the pulltorefresh apklib that Maven
# resolves but cannot use, and builds the resource APK with aapt, its ids pinned to R.java's.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes

for aar in $T/aars/*.aar; do
  case "$(basename "$aar")" in
    monitor-*|espresso-*) dest=$T/test-classes ;;
    *) dest=$T/classes ;;
  esac
  tmp=$(mktemp -d)
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in $(find "$tmp" -name '*.jar'); do unzip -q -o "$jar" -d "$dest"; done
  rm -rf "$tmp"
done

rm -rf $T/ptr $T/generated-sources/pulltorefresh $T/res-gen $T/aapt-gen
mkdir -p $T/ptr $T/generated-sources/pulltorefresh $T/aapt-gen
unzip -q -o $T/aars/library-*.apklib -d $T/ptr
cp -r $T/ptr/src/. $T/generated-sources/pulltorefresh/

python3 build/resources.py ids $T/res-gen
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt_package() {
  aapt package -f -M src/main/AndroidManifest.xml -S $T/res-gen -S src/main/res -S $T/ptr/res \
    --auto-add-overlay -I $FW "$@"
}
aapt_package -F $T/pass1.ap_
aapt dump resources $T/pass1.ap_ > $T/pass1.txt
python3 build/resources.py public $T/pass1.txt $T/res-gen
aapt_package "${ASSETS[@]}" -F $T/resources.ap_ -m -J $T/aapt-gen \
  --extra-packages com.handmark.pulltorefresh.library
python3 build/resources.py check $T/aapt-gen/com/zalralix/buy/R.java
cp $T/aapt-gen/com/handmark/pulltorefresh/library/R.java \
  $T/generated-sources/pulltorefresh/com/handmark/pulltorefresh/library/R.java

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zalralix.buy
PROPS
