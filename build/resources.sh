#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): puts each AAR's classes.jar on the class path,
# makes the R classes, BuildConfig and the resource package that Robolectric loads.
# Usage: build/resources.sh DEALER_ID FRAMEWORK_RES_APK BUILD_DIR
set -euo pipefail
cd "$(dirname "$0")/.."
dealer=$1
framework=$2
target=$3
out=$target/aapt
gen=$target/generated-sources/aapt
mkdir -p "$out" "$gen" "$target/classes" "$target/test-classes"

# AAR code: the main class path is target/classes; androidx.test (Robolectric's) goes to the tests only
res_args=()
packages=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    if [ "$file" -nt "$aar" ]; then
        rm -rf "$aar" && unzip -qo "$file" -d "$aar" && touch "$aar"
    fi
    if [ -f "$aar/classes.jar" ]; then
        case "$(basename "$aar")" in
            androidx.test*) dest=$target/test-classes ;;
            *) dest=$target/classes ;;
        esac
        unzip -qo "$aar/classes.jar" -x 'META-INF/*' -d "$dest" 2>/dev/null
    fi
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        # androidx.core (flexbox's) repeats support-compat's resources: its R is made, its res not merged
        case "$(basename "$aar")" in androidx.*) ;; *) res_args+=(-S "$aar/res") ;; esac
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
# the player module's views are found inside the app's layouts: its R has the app's ids
packages+=(com.zalnoza.zraliplayer)
extra=$(IFS=:; echo "${packages[*]}")

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"

mkdir -p "$gen/com/bellanix/agentliveapp"
cat > "$gen/com/bellanix/agentliveapp/BuildConfig.java" <<JAVA
package com.bellanix.agentliveapp;

public final class BuildConfig {
    public static final Integer dealerId = $dealer;
}
JAVA

# where Robolectric finds the resources (the file the Android Gradle plugin would write)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.bellanix.agentliveapp
PROPS
