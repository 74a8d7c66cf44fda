#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, androidx.test:monitor
# into target/test-libs) and makes R and target/resources.ap_ from src/main/res and the AARs' resources.
set -e
T=${1:-target}
mkdir -p $T/classes $T/test-libs $T/generated-sources/r
res=""
pkgs=""
for aar in $T/aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    case $(basename "$d") in
        monitor-*|espresso-*) cp "$d/classes.jar" "$T/test-libs/$(basename "$d" | sed 's/-[0-9.]*$//').jar"; continue ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res="$res -S $d/res"
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        pkgs="${pkgs:+$pkgs:}$p"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    ${pkgs:+--extra-packages $pkgs} -F $T/resources.ap_
