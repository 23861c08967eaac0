#!/bin/sh
# Build step, run by the pom at generate-sources: unzips the AARs that Maven copied to target/aar,
# puts their classes on the class paths and makes one resource table and its R classes with
# Debian's aapt from the app's resources and the AARs', with their assets merged into target/assets.
set -e
T=target
X=$T/aar/x
GEN=$T/generated-sources/r
rm -rf $X $GEN $T/generated-sources/cardview $T/assets
mkdir -p $X $GEN $T/classes $T/test-classes $T/generated-sources/cardview
PKGS=com.zaltalor.mobileprint:com.example.model_comment:DirectOffice:camera
RES=""

unpack() { # $1 aar, $2 classes dir
  d=$X/$(basename $1 .aar)
  unzip -qo $1 -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $2 -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
  done
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    # aapt v1 reads neither <id name=".."/> nor formats on android: attrs, and wants @+id in layouts
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
    find $d/res -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    RES="$RES -S $d/res"
  fi
  if [ -s $d/R.txt ]; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
}

for f in $T/aar/main/*.aar; do unpack $f $T/classes; done
for f in $T/aar/test/*.aar; do
  [ -f $T/aar/main/$(basename $f) ] || unpack $f $T/test-classes
done

# The app's assets over the main AARs' assets (pdfbox-android reads its fonts and cmaps from there)
mkdir -p $T/assets
for d in $X/*/assets; do
  [ -f $T/aar/main/$(basename $(dirname $d)).aar ] && cp -R $d/. $T/assets/
done
[ -d src/main/assets ] && cp -R src/main/assets/. $T/assets/
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A $T/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages $PKGS -J $GEN -F $T/resources.ap_

# androidx/cardview/R.java is committed with ids that can't match this table: build the generated one
mkdir -p $T/generated-sources/cardview/androidx/cardview
mv $GEN/androidx/cardview/R.java $T/generated-sources/cardview/androidx/cardview/
javac -nowarn -d $T/classes $T/generated-sources/cardview/androidx/cardview/R.java
