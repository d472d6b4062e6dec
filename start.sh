#!/bin/bash
# Starts the stand-in game server (stubs/server) and the game in MicroEmulator's window.
# Needs a display: DISPLAY set, or run it under Xvfb (see README.md).
cd "$(dirname "$0")"
mvn -q -B package -DskipTests || exit 1
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/classpath.txt || exit 1
mkdir -p target/server && javac -d target/server stubs/server/*.java || exit 1
mkdir -p target/sms && javac -cp "$(cat target/classpath.txt)" -d target/sms stubs/sms/org/microemu/cldc/sms/*.java || exit 1
java -cp target/server GameServer "${PORT:-8688}" &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 2
java -cp "target/sms:$(cat target/classpath.txt)" org.microemu.app.Main --rms file --resizableDevice 240 320 --appclasspath target/classes main.GameMidlet
