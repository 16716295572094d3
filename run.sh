#!/usr/bin/env bash
# 启动：构建，再在 Robolectric 里运行应用，从标准输入逐行读命令（见 README）
set -e
cd "$(dirname "$0")"
out="${GUILD_OUT:-$PWD/target}"
mvn -B -q test-compile dependency:build-classpath -Dguild.out="$out" -Dmdep.outputFile="$out/cp.txt" -Dmdep.includeScope=test >&2
exec java $JAVA_OPTS -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -cp "$out/test-classes:$out/classes:$(cat "$out/cp.txt")" guild.run.Launcher
