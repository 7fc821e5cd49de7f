#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs onto the class path, compiles the resources
# with aapt into R and a resource package, and writes the Robolectric config.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
IFS=: read -ra main_aars < <(cat $t/aar-main.txt; echo)
IFS=: read -ra test_aars < <(cat $t/aar-test.txt; echo)

res_args=() packages=()
unpack() { # $1 = AAR, $2 = folder for its classes
    local d=$t/aar/$(basename "$1" .aar)
    unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt v1 reads neither <id> tags nor format= on android: attrs in declare-styleable.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
        # Ids used as @id before any @+id: declare every id of the library's R.txt it lacks.
        if [ -f "$d/R.txt" ]; then
            mkdir -p "$d/res/values"
            { echo '<resources>'
              { grep -ohE 'type="id" name="[^"]*"' -r "$d/res" || true; } | sort -u | sed 's/.*name="//;s/"//' > "$d/declared"
              awk '$2 == "id" {print $3}' "$d/R.txt" | sort -u | comm -23 - "$d/declared" \
                  | sed 's#.*#<item type="id" name="&"/>#'
              echo '</resources>'; } > "$d/res/values/zz_ids.xml.tmp"
            mv "$d/res/values/zz_ids.xml.tmp" "$d/res/values/zz_ids.xml"
        fi
        res_args+=(-S "$d/res")
        packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
}
for a in "${main_aars[@]}"; do [ -n "$a" ] && unpack "$a" $t/classes; done
for a in "${test_aars[@]}"; do
    [ -n "$a" ] && [[ ":$(cat $t/aar-main.txt):" != *":$a:"* ]] && unpack "$a" $t/test-classes
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J $t/generated-sources/r -F $t/app.ap_

base=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/app.ap_
android_custom_package=com.zentarex.binaircalculator
END
