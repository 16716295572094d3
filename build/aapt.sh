#!/usr/bin/env bash
# 解开 AAR：classes.jar 与 libs/*.jar 进 classes（测试用的进 test-classes），再用 aapt 生成 R
set -e
target="$1"; base="$2"
unpack() { # $1 aar 目录 $2 输出目录
  for aar in "$target/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar")
    fi
    mkdir -p "$2"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then (cd "$2" && unzip -qo "$jar"); fi
    done
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"
args=(-S "$base/src/main/res"); pkgs=()
for dir in "$target"/aar-x/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  ${extra:+--extra-packages "$extra"} -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
