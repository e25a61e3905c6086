#!/usr/bin/env bash
# For developers: links the resources (as the build does) and compiles the given Java files
# against the app's sources, R and libraries, without touching target/classes' app classes.
#   build/check.sh src/main/java/com/evvavex/biziseal/ui/FooActivity.java ...
set -uo pipefail
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
exec 9>target/.check.lock
flock 9
bash build/prepare-android.sh || { echo "aapt failed"; exit 1; }
out=$(mktemp -d)
cp=$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | paste -sd:)
javac -nowarn -encoding UTF-8 -d "$out" -implicit:none -Xmaxerrs 500 \
  -cp "target/aar-classes:$cp" -sourcepath "target/generated-sources/r:stubs/android:src/main/java" "$@" 2>&1 \
  | grep -v '^Note:'
rc=${PIPESTATUS[0]}
flock -u 9
rm -rf "$out"
exit $rc
