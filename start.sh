#!/usr/bin/env bash
# Starts the program on 127.0.0.1 (port PORT, default 9000) after the stand-ins it needs.
# Build first with: mvn -B verify
set -euo pipefail
cd "$(dirname "$0")"
PORT="${PORT:-9000}"
pids=()
trap 'kill "${pids[@]}" 2>/dev/null || true' EXIT

# Play's Assets (the web UI's files) looks at a JDK class that JDK 17 does not export.
java -Dhttp.address=127.0.0.1 -Dhttp.port="$PORT" -Dpidfile.path=/dev/null --add-exports java.base/sun.net.www.protocol.file=ALL-UNNAMED \
  -cp "app/target/classes:$(cat app/target/classpath.txt)" play.core.server.NettyServer app &
pids+=($!)
wait "${pids[-1]}"
