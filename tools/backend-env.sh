#!/usr/bin/env bash
# Prepares the stand-in backend (stubs/backend) for a JVM run: makes target/backend/hosts (api.example ->
# 127.0.0.1), the server key target/backend/server.p12 and the client trust store target/backend/trust.p12 with
# keytool (once), then prints the JVM flags and, when sourced, sets BACKEND_JVM_FLAGS.
# Backend.start() makes the same files itself when they are missing.
dir="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)/target/backend"
mkdir -p "$dir"
echo "127.0.0.1 api.example localhost" > "$dir/hosts"
if [ ! -f "$dir/trust.p12" ]; then
  (cd "$dir" &&
   keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.example \
     -ext SAN=dns:api.example,ip:127.0.0.1 -keystore server.p12 -storetype PKCS12 -storepass changeit -keypass changeit &&
   keytool -exportcert -rfc -alias backend -keystore server.p12 -storepass changeit -file backend.crt &&
   keytool -importcert -noprompt -alias backend -file backend.crt -keystore trust.p12 -storetype PKCS12 -storepass changeit
  ) >/dev/null 2>&1 || { echo "backend-env: keytool failed" >&2; return 1 2>/dev/null || exit 1; }
fi
BACKEND_JVM_FLAGS="-Dbackend.dir=$dir -Djdk.net.hosts.file=$dir/hosts -Djavax.net.ssl.trustStore=$dir/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit"
echo "$BACKEND_JVM_FLAGS"
