#!/bin/sh
# Stand-in for the app's server: makes its TLS key pair and self-signed certificate (target/stubs/server.jks)
# and a truststore holding that certificate for the app's JVM (target/stubs/truststore.jks), password changeit.
# Run from anywhere; does nothing when both exist. Optional argument: the output folder.
set -e
cd "$(dirname "$0")/../.."
OUT="${1:-target/stubs}"
PASS=changeit
# The host names of stubs/hosts (after each line's address; comments and localhost left out).
HOSTS=$(awk '!/^#/ { for (i = 2; i <= NF; i++) if ($i != "localhost") print $i }' stubs/hosts)
if [ -f "$OUT/server.jks" ] && [ -f "$OUT/truststore.jks" ]; then
	exit 0
fi
mkdir -p "$OUT"
rm -f "$OUT/server.jks" "$OUT/truststore.jks" "$OUT/server.cer"
SAN="ip:127.0.0.1,dns:localhost"
for h in $HOSTS; do SAN="$SAN,dns:$h"; done
keytool -genkeypair -noprompt -alias server -keyalg RSA -keysize 2048 -validity 3650 \
	-dname "CN=music.example, O=stub server" -ext "SAN=$SAN" \
	-keystore "$OUT/server.jks" -storetype JKS -storepass "$PASS" -keypass "$PASS" 2>/dev/null
keytool -exportcert -alias server -keystore "$OUT/server.jks" -storepass "$PASS" -rfc -file "$OUT/server.cer" 2>/dev/null
keytool -importcert -noprompt -alias stub-server -file "$OUT/server.cer" \
	-keystore "$OUT/truststore.jks" -storetype JKS -storepass "$PASS" 2>/dev/null
echo "made $OUT/server.jks, $OUT/truststore.jks and $OUT/server.cer"
