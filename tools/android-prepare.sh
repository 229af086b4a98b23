#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar into target/classes, makes R and the resource apk
# with aapt, writes Robolectric's test_config.properties, and makes the stand-in server's TLS stores.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-x"

res_args=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$t/aar-x/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        (cd "$dir" && unzip -qo "$aar")
        if [ -f "$dir/classes.jar" ]; then (cd "$t/classes" && unzip -qo "$dir/classes.jar"); fi
        for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$t/classes" && unzip -qo "$j"); done
        touch "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        [ -n "$p" ] && pkgs+=("$p")
    fi
done
extra="$(IFS=:; echo "${pkgs[*]}")"

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
    -I "$fw" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.jalbebex.research
PROPS

# The stand-in server's TLS stores (stubs/server): a key pair whose certificate names every host in
# stubs/hosts, and a trust store holding that certificate (surefire's javax.net.ssl.trustStore).
tls="$t/standin"
if [ ! -f "$tls/trust.p12" ] || [ "$base/stubs/hosts" -nt "$tls/trust.p12" ]; then
    rm -rf "$tls"; mkdir -p "$tls"
    san="$(awk '!/^#/ && NF >= 2 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$base/stubs/hosts")"
    keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in" \
        -ext "SAN=$san,ip:127.0.0.1" -keystore "$tls/server.p12" -storetype PKCS12 \
        -storepass standin -keypass standin >/dev/null 2>&1
    keytool -exportcert -rfc -alias standin -keystore "$tls/server.p12" -storepass standin -file "$tls/standin.cer" >/dev/null 2>&1
    keytool -importcert -noprompt -alias standin -file "$tls/standin.cer" -keystore "$tls/trust.p12" \
        -storetype PKCS12 -storepass standin >/dev/null 2>&1
fi
