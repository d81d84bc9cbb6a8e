#!/bin/sh
# Maven hands over the AARs: their classes go on the class path, aapt makes R for them and the app.
set -e
mkdir -p target/generated-sources/r target/test-classes/com/android/tools target/classes
for aar; do mkdir -p target/aar/$(basename $aar .aar) && (cd target/aar/$(basename $aar .aar) && jar xf $aar); done
for jar in target/aar/*/classes.jar; do (cd target/classes && jar xf ../../$jar); done
sed -i 's/<id name=/<item type="id" name=/' target/aar/*/res/values*/*.xml
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | tr '\n' :)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $(printf ' -S %s' target/aar/*/res) \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages ${packages}com.raldator.recognize_color_card.ui:com.raldator.tuner.ui
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' $PWD/src/main/AndroidManifest.xml $PWD/target/resources.ap_ \
  > target/test-classes/com/android/tools/test_config.properties
