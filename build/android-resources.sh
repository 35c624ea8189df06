#!/usr/bin/env bash
# Maven cannot put an .aar on the classpath or run aapt itself. This script, run by the build:
# unpacks each aar and puts its classes where javac and surefire see them, builds the database
# asset from its schema, and runs Debian's aapt over the app's and the libraries' resources to
# make R and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-unpacked $t/assets $t/generated-sources/r
mkdir -p $t/aar-unpacked $t/classes $t/assets/databases $t/generated-sources/r $t/test-classes/com/android/tools

res_args=()
packages=()
for aar in $t/aar/*.aar; do
    dir=$t/aar-unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $t/classes
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        # androidx.recyclerview's R is the app's own file.
        [ "$pkg" != androidx.recyclerview ] && packages+=("$pkg")
    fi
done

[ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/
rm -f $t/assets/databases/ACPC109.s3db
sqlite3 $t/assets/databases/ACPC109.s3db < src/main/db/schema.sql

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -J $t/generated-sources/r -F $t/resources.ap_ \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A $t/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra"

cat > $t/test-classes/com/android/tools/test_config.properties <<CONF
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_custom_package=com.norlavan
CONF
