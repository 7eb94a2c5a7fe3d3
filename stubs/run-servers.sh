#!/bin/bash
# Starts the backend and update stand-in (stubs.backend.BackendServer, 9800/9900) and the file
# storage server (com.calribex.skyline.oss.OssServer, 9700) on 127.0.0.1, until Ctrl-C.
# MariaDB must be running with the storage database prepared (README, "File storage server").
set -e
cd "$(dirname "$0")/.."
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/run.cp
CP="target/classes:$(cat target/run.cp)"
java -cp "$CP" com.calribex.skyline.oss.OssServer &
OSS=$!
trap 'kill $OSS 2>/dev/null' EXIT
java -cp "$CP" stubs.backend.BackendServer "$@"
