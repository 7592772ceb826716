#!/usr/bin/env bash
# Build step run by Maven at generate-sources (exec-maven-plugin):
#  1. links every file of src/main/java that is not on build/left-out.txt into target/src (the one source directory
#     both kotlinc and javac compile),
#  2. unpacks the aar dependencies (target/aars, target/test-aars), puts their classes on the class path (fresh
#     target/classes and target/test-classes each build) and
#     fixes the two things in their resources that Debian's aapt (v1) rejects,
#  3. runs aapt: R classes for the own and library packages, and target/resources.ap_ for Robolectric,
#  4. writes Robolectric's test_config.properties,
#  5. builds the native stand-in (stubs/native/*.c) into target/native.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
cd "$base"

# 1. sources
rm -rf "$t/src"
mkdir -p "$t/src"
declare -A left
while read -r path _; do
  case "$path" in ''|'#'*) continue ;; esac
  left["$path"]=1
done < build/left-out.txt
while IFS= read -r -d '' f; do
  [ -n "${left[$f]:-}" ] && continue
  rel=${f#src/main/java/}
  mkdir -p "$t/src/$(dirname "$rel")"
  ln -s "$base/$f" "$t/src/$rel"
done < <(find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) -print0)

# 2. aars
unpack() { # dir-of-aars classes-dir
  local from=$1 classes=$2 a n d
  [ -d "$from" ] || return 0
  mkdir -p "$classes"
  for a in "$from"/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar)
    d="$t/aar/$n"
    if [ ! -f "$d/.done" ] || [ ! -f "$classes/.aar-$n" ]; then
      rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && jar xf "$a")
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$classes" && jar xf "$j")
      done
      rm -rf "$classes/META-INF"
      if [ -d "$d/res" ]; then # aapt v1: <id name=".."/> and format on android: attrs
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      fi
      touch "$d/.done" "$classes/.aar-$n"
    fi
  done
}
unpack "$t/aars" "$t/aar-classes"
unpack "$t/test-aars" "$t/aar-test-classes"
# fresh class dirs each build, so no class of a file that is now left out stays behind from an earlier build
rm -rf "$t/classes" "$t/test-classes"
mkdir -p "$t/classes" "$t/test-classes"
cp -a "$t/aar-classes/." "$t/classes/"
[ -d "$t/aar-test-classes" ] && cp -a "$t/aar-test-classes/." "$t/test-classes/"

# 3. aapt
own=com.evralia.sdk:com.ray.customkey:com.zalbero.sdk.cn:com.server.cn:com.welrarex.baselibrary
res_args=()
pkgs=$own
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p src/main/res "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "${pkgs#com.evralia.sdk:}" -F "$t/resources.ap_"

# 4. Robolectric
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.evralia.sdk
EOF

# 5. native stand-in
mkdir -p "$t/native"
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
for c in stubs/native/*.c; do
  [ -e "$c" ] || continue
  gcc -shared -fPIC -O1 -I"$jh/include" -I"$jh/include/linux" -o "$t/native/lib$(basename "$c" .c).so" "$c" -lpthread
done
