#!/usr/bin/env bash
# The start command: builds the app, starts the stand-in server, boots the app under Robolectric
# at its launcher activity and lets you use it from the terminal (see stubs/java/stubs/AppConsole.java).
set -euo pipefail
cd "$(dirname "$0")/.."
bash build-tools/install-aapt.sh >/dev/null
mvn -B -q test-compile -DskipTests </dev/null
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/console.classpath >/dev/null </dev/null
exec java -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false \
  -cp target/test-classes:target/classes:"$(cat target/console.classpath)" stubs.AppConsole
