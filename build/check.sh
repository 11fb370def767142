#!/usr/bin/env bash
# Developer check, safe to run beside others: makes R afresh in a scratch folder, compiles every
# source (but the pieces A.N.java) against the build's class path there, and prints the errors of
# the files whose path contains one of the given words (all errors when none is given), then a count.
# javac goes on to check every file's method calls even when another file fails (should-stop FLOW).
# Needs one `mvn -q generate-sources` beforehand (the AARs unpacked into target/).
set -uo pipefail
cd "$(dirname "$0")/.."
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
R_OUT=$tmp/r APK_OUT=$tmp/res.ap_ bash build/prepare.sh >"$tmp/aapt.log" 2>&1 || { cat "$tmp/aapt.log"; exit 1; }
{ find src/main/java -name '*.java' | grep -vE '\.[0-9]+\.java$'; find "$tmp/r" stubs/java -name '*.java' 2>/dev/null; } >"$tmp/files"
javac -d "$tmp/out" -cp "target/classes:$(tr ':' '\n' <target/cp.txt | grep -v '\.aar$' | paste -sd:)" \
  -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 1000000 --release 17 -XDshould-stop.ifError=FLOW \
  @"$tmp/files" >"$tmp/log" 2>&1
if [ $# -gt 0 ]; then
  pat=$(printf '%s\n' "$@" | paste -sd'|')
  awk -v pat="$pat" '/^[^ ].*\.java:[0-9]+: error/ {show = ($0 ~ pat)} show' "$tmp/log"
else
  cat "$tmp/log"
fi
echo "errors in all: $(grep -c ': error:' "$tmp/log")"
