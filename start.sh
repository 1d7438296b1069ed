#!/usr/bin/env bash
# Starts the program on 127.0.0.1 (port PORT, default 9000) after the stand-ins it needs.
# Build first with: mvn -B verify
set -euo pipefail
cd "$(dirname "$0")"
PORT="${PORT:-9000}"
pids=()
trap 'kill "${pids[@]}" 2>/dev/null || true' EXIT

java -Dhttp.address=127.0.0.1 -Dhttp.port="$PORT" -Dpidfile.path=/dev/null \
  -cp "app/target/classes:$(cat app/target/classpath.txt)" play.core.server.NettyServer app &
pids+=($!)
wait "${pids[-1]}"
