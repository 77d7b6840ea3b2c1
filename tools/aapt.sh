#!/bin/bash
# The resource step, run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aar,
# gathers their classes in target/aar-classes, runs Debian's aapt over the app's and the AARs' resources
# (R sources in target/r, the resource package target/resources.apk) and writes Robolectric's test config.
set -e
cd target
rm -rf aar-classes r && mkdir -p aar-classes r aar-x test-classes/com/android/tools
res=() packages=app.reservoir
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d aar-classes
    if [ -n "$(ls "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    fi
done
# aapt 1 refuses the <id name=".."/> form that lifecycle-runtime 2.4.0 writes.
sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' aar-x/lifecycle-runtime-2.4.0/res/values/values.xml
app=$(cd .. && pwd)/src/main
aapt package -f -m --auto-add-overlay -M "$app/AndroidManifest.xml" -S "$app/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.apk -A "$app/assets" \
    --extra-packages "$packages"
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$app/AndroidManifest.xml
android_resource_apk=$PWD/resources.apk
android_merged_assets=$app/assets
android_custom_package=com.jalnodex.reservoirapp
END
