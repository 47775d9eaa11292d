#!/bin/bash
# Build step run by Maven (generate-sources): puts the classes of the AAR dependencies on the class path,
# generates R with aapt from the app's and the AARs' resources, and tells Robolectric where they are.
# Arguments: the app package, the framework-res.apk that aapt links against.
set -e
pkg="$1"
framework="$2"
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

res_args=()
extra=()
for scope in compile provided runtime test; do
    [ -d "$t/aars/$scope" ] || continue
    dest="$t/classes"
    [ "$scope" = test ] && dest="$t/test-classes"
    for aar in "$t/aars/$scope"/*.aar; do
        x="$t/aar-x/$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$x"
        for jar in "$x/classes.jar" "$x"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
        done
        if [ "$scope" != test ]; then
            [ -d "$x/res" ] && res_args+=(-S "$x/res")
            if [ -s "$x/R.txt" ]; then
                extra+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
            fi
        fi
    done
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra_packages=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$t/generated-sources/r" -F "$t/app.ap_" \
    ${extra_packages:+--extra-packages "$extra_packages"}

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=$pkg
EOF
