#!/usr/bin/env bash
# Quick compile check of the main tree plus stubs (developer helper; Maven does the real build).
cd "$(dirname "$0")/.."
out=${OUT:-/tmp/javac-out}
rm -rf "$out"; mkdir -p "$out"
find src/main/java stubs/src/main/java -name '*.java' > /tmp/javac-files.$$
javac -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 5000 -cp "$(cat /tmp/cp.txt)" -d "$out" @/tmp/javac-files.$$ 2>&1
rc=$?
rm -f /tmp/javac-files.$$
exit $rc
