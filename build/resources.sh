#!/usr/bin/env bash
# Called by Maven (generate-sources) with the build directory. Unpacks the AARs that Maven copied
# into <target>/aars, puts their classes on the class path (<target>/classes), links
# src/main/res with the AARs' res/ using Debian's aapt, checks that aapt gave every resource of
# src/main/res the id that src/main/java/elrevel/online/R.java holds, and writes Robolectric's
# test_config.properties.
set -euo pipefail
target=$(realpath "$1")
aars=$target/aars
unpacked=$target/aars-unpacked
gen=$target/generated-sources/aapt
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# aapt 1 reads neither <id name="x"/> nor a format on a re-declared android: attribute.
grep -rlE '<id name=' "$unpacked"/*/res/values* | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
grep -rlE '<attr format="[^"]*" name="android:' "$unpacked"/*/res/values* | xargs -r sed -i -E 's#<attr format="[^"]*" (name="android:)#<attr \1#g' || true

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

# The build keeps the given elrevel.online.R; aapt's copy only serves to check the pinned ids.
given=src/main/java/elrevel/online/R.java
linked=$gen/elrevel/online/R.java
ids() { awk '/class [a-z]+ *\{/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
             /int [A-Za-z0-9_]+ *= *0x/ { match($0, /int [A-Za-z0-9_]+/); name = substr($0, RSTART + 4, RLENGTH - 4);
                                          match($0, /0x[0-9a-f]+/); print type "." name "=" substr($0, RSTART, RLENGTH) }' "$1"; }
given_ids=$(ids "$given")
linked_ids=$(ids "$linked")
status=0
for res in src/main/res/*/*; do
    case $res in
        */values/*) names=$(sed -n -E 's#.*<(color|string|style|item)[^>]* name="([^"]+)"( type="([a-z]+)")?.*#\1 \2 \4#p' "$res" |
                            awk '$1 != "item" { print $1 "." $2 } $3 != "" { print $3 "." $2 }') ;;
        *) dir=$(basename "$(dirname "$res")"); base=$(basename "$res"); names="${dir%%-*}.${base%%.*}" ;;
    esac
    for name in $names; do
        want=$(grep -m1 "^$name=" <<< "$given_ids" || true)
        got=$(grep -m1 "^$name=" <<< "$linked_ids" || true)
        if [ -z "$want" ] || [ "$want" != "$got" ]; then
            echo "resources.sh: $name is ${got:-not linked} but R.java says ${want:-nothing}" >&2
            status=1
        fi
    done
done
rm "$linked"
[ $status -eq 0 ] || exit 1

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$target/resources.ap_
android_custom_package=elrevel.online
PROPS
