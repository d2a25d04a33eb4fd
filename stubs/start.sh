#!/usr/bin/env bash
# The start command: builds the app, starts the stand-in server, boots the app under Robolectric
# at its launcher activity and lets you use it from the terminal (see stubs/java/stubs/AppConsole.java).
set -euo pipefail
cd "$(dirname "$0")/.."
bash build-tools/install-aapt.sh >/dev/null
mvn -B -q test-compile -DskipTests </dev/null  # the build's exec step would swallow the piped commands
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/console.classpath </dev/null >/dev/null
# --add-opens: Robolectric closes file descriptors (a MediaStore write) through java.io internals
exec java --add-opens=java.base/java.io=ALL-UNNAMED -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Drobolectric.usePreinstrumentedJars=false \
  -cp target/test-classes:target/classes:"$(cat target/console.classpath)" stubs.AppConsole
