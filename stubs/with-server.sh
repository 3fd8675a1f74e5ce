#!/usr/bin/env bash
# Runs a command with the stand-in Jamendo/settings server (stubs/server) up on 127.0.0.1:443 and :80, then stops it.
set -u
cd "$(dirname "$0")/.."
ks=stubs/server/keystore.p12
if [ ! -f "$ks" ]; then
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.jamendo.com \
    -ext SAN=dns:api.jamendo.com,dns:app-settings.example,dns:settings-host.example \
    -keystore "$ks" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1 || { echo "keytool failed" >&2; exit 1; }
fi
mkdir -p target
log=target/stand-in-server.log
java stubs/server/StandInServer.java stubs/server >"$log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null; wait $pid 2>/dev/null' EXIT
for _ in $(seq 120); do
  grep -q "stand-in server up" "$log" && break
  kill -0 $pid 2>/dev/null || break
  sleep 0.5
done
if ! grep -q "stand-in server up" "$log"; then
  echo "stand-in server failed to start:" >&2; cat "$log" >&2; exit 1
fi
"$@"
status=$?
exit $status
