#!/usr/bin/env bash
# Does what Gradle's Android plugin would, for Maven (run by pom.xml in generate-sources):
# puts the classes of each AAR on the class path (the test-only ones on the test class path),
# makes R for the app and each library with Debian's aapt, links the resources into
# target/resources.ap_ and tells Robolectric where the manifest and that apk are.
set -euo pipefail
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in $(tr ':' ' ' < $t/aars-test.txt); do
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if tr ':' '\n' < $t/aars-main.txt | grep -qxF "$aar"; then
        out=$t/classes
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    else
        out=$t/test-classes
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
