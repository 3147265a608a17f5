#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that it copied to target/aar into target/classes,
# then makes R (the app's and each library's that reads its own) and Robolectric's resources apk with aapt.
set -e
cd "$(dirname "$0")"
res=""
packages=""
for aar in target/aar/*.aar; do
    dir=target/aar-exploded/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
mkdir -p target/generated-sources/aapt target/android
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $res --extra-packages "${packages#:}" \
    -J target/generated-sources/aapt -F target/android/resources.ap_
