#!/bin/bash
# Android part of the Maven build, run by exec-maven-plugin in generate-sources after
# dependency:copy-dependencies copied the AARs to target/aars (compile) and target/aars-test (test):
#  1. unpacks each AAR and puts its classes.jar and libs/*.jar on the class path,
#  2. runs Debian's aapt: R.java for the app, its own modules and each AAR with resources,
#     and target/resources.ap_ (resources and assets),
#  3. writes com/android/tools/test_config.properties, which shows Robolectric the app.
set -euo pipefail
target=$PWD/target

if command -v unzip >/dev/null; then
  extract() { unzip -qo "$1" -d "$2" || [ $? -eq 1 ]; }  # 1 = warnings only (e.g. empty jar)
else
  extract() { mkdir -p "$2" && (cd "$2" && jar xf "$1"); }
fi

unpack() {  # $1: folder holding .aar files, $2: where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    extract "$aar" "$dir"
    extract "$dir/classes.jar" "$2"
    for lib in "$dir"/libs/*.jar; do
      if [ -e "$lib" ]; then extract "$lib" "$2"; fi
    done
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/aars-test" "$target/test-classes"

res=(-S src/main/res)   # the app first: the first -S wins, later ones are overlays
pkgs=(com.elvodex zenlanor.yelela.yelela)   # the project's own modules that read their own R
for dir in "$target"/aars/*/; do
  if [ -n "$(ls -A "${dir}res" 2>/dev/null)" ]; then
    res+=(-S "${dir}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app_package
PROPS
