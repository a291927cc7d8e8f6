#!/usr/bin/env bash
# Starts the account server stand-in and runs the example game under Robolectric against it.
# The stand-in prints each request it answers; the run prints the SDK's and the game's log.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
java stubs/AccountServer.java 0 > target/example-server.log &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until grep -q "listening on" target/example-server.log 2>/dev/null; do sleep 0.2; done
port=$(head -1 target/example-server.log | awk '{print $NF}')
echo "== account server stand-in on 127.0.0.1:$port"
tail -n +2 -f target/example-server.log | sed 's/^/[server] /' &
tailer=$!
trap 'kill $server $tailer 2>/dev/null' EXIT
mvn -B -q test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false -Dexample.server="http://127.0.0.1:$port/" \
  | grep -vE "LifecycleMonitor|WindowOnBackDispatcher"
echo "== example finished"
