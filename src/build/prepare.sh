#!/bin/sh
# Run by Maven at generate-sources, from the project's root: prepare.sh <build dir>
# 1. Unpacks each AAR that maven-dependency-plugin copied to target/aars, puts its classes
#    on the class path (target/classes) and compiles the app's resources with the AARs'
#    through Debian's aapt: R for the app and every AAR package, and the resource apk.
# 2. Tells Robolectric where that apk and the manifest are.
# 3. Makes the stand-in server's self-signed certificate for every host in stubs/hosts.
set -e
T=${1:-target}
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=""
PKGS=""
for a in $T/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    fi
    if [ -d "$d/res" ]; then
        RES="$RES -S $d/res"
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${PKGS#:}"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.obnotia.fannatix.game
EOF

if [ ! -f $T/standin.p12 ]; then
    SAN=$(grep -v '^#' stubs/hosts | tr ' ' '\n' | grep '[a-z]' | sed 's/^/dns:/' | paste -sd, -)
    keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
        -storetype PKCS12 -keystore $T/standin.p12 -storepass standin -keypass standin \
        -dname CN=standin -ext "SAN=$SAN" >/dev/null 2>&1
fi
