#!/usr/bin/env bash
# Starts the stand-in API server, then the app in Robolectric against it, and prints what the main
# screen shows. PORT picks the server's port (8080 unless set).
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8080}
java stubs/server/ApiServer.java "$port" &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 100); do
    (echo > "/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
    sleep 0.2
done
mvn -q -B test -Dtest=AppStart -Dh5gamespeed.server="http://127.0.0.1:$port"
