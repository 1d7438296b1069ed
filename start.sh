#!/usr/bin/env bash
# Starts the program on 127.0.0.1 (port PORT, default 9000) after the stand-ins it needs (MongoDB: MONGO_PORT, default 27017;
# SMTP: SMTP_PORT, default 3025, with GreenMail's web API on SMTP_API_PORT, default 8025).
# Build first with: mvn -B verify
set -euo pipefail
cd "$(dirname "$0")"
PORT="${PORT:-9000}"
MONGO_PORT="${MONGO_PORT:-27017}"
SMTP_PORT="${SMTP_PORT:-3025}"
SMTP_API_PORT="${SMTP_API_PORT:-8025}"
pids=()
trap 'kill "${pids[@]}" 2>/dev/null || true' EXIT
trap 'exit 130' INT TERM

# The MongoDB stand-in (in memory: its data lasts as long as this run); the app waits until it accepts connections.
java -cp "stubs/mongo-server/target/classes:$(cat stubs/mongo-server/target/classpath.txt)" MongoServerMain 127.0.0.1 "$MONGO_PORT" &
pids+=($!)
for _ in $(seq 100); do (exec 3<>"/dev/tcp/127.0.0.1/$MONGO_PORT") 2>/dev/null && break; sleep 0.2; done

# The SMTP stand-in for the support mail: GreenMail accepts any login and keeps each recipient's mails (see its web API).
java -Dgreenmail.smtp.hostname=127.0.0.1 -Dgreenmail.smtp.port="$SMTP_PORT" -Dgreenmail.auth.disabled \
  -Dgreenmail.api.hostname=127.0.0.1 -Dgreenmail.api.port="$SMTP_API_PORT" -jar app/target/greenmail/greenmail-standalone.jar &
pids+=($!)
for _ in $(seq 100); do (exec 3<>"/dev/tcp/127.0.0.1/$SMTP_PORT") 2>/dev/null && break; sleep 0.2; done

# Play's Assets (the web UI's files) looks at a JDK class that JDK 17 does not export.
java -Dmongo.host=127.0.0.1 -Dmongo.port="$MONGO_PORT" -Dsmtp.port="$SMTP_PORT" -Dhttp.address=127.0.0.1 -Dhttp.port="$PORT" -Dpidfile.path=/dev/null --add-exports java.base/sun.net.www.protocol.file=ALL-UNNAMED \
  -cp "app/target/classes:$(cat app/target/classpath.txt)" play.core.server.NettyServer app &
pids+=($!)
wait "${pids[-1]}"
