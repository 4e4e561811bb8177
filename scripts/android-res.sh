#!/usr/bin/env bash
# Compiles Android resources with Debian's aapt (v1, Android 10) for a Maven build.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR of the resolved dependency tree to target/aar/main (compile+runtime scope)
# and target/aar/test (all scopes).
# Writes:
#   target/classes/**       classes of main AARs (classes.jar, libs/*.jar); test-only AARs -> target/test-classes
#   target/generated-sources/aapt/**/R.java  (app package + every AAR package that has an R.txt)
#   target/aapt/resources.ap_                (binary resources + manifest, read by Robolectric)
#   target/test-classes/com/android/tools/test_config.properties (Robolectric's binary-resources config)
# Needs: apt-get install aapt android-framework-res unzip (and bash, sed, perl: in every Debian)
set -euo pipefail
cd "$(dirname "$0")/.."
APP_PACKAGE="$1"
BASE="$PWD"
T="$BASE/target"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$T/aapt" "$T/aar/unpacked" "$T/generated-sources/aapt" "$T/src-main"
mkdir -p "$T/aapt/ids/values" "$T/aapt/assets" "$T/generated-sources/aapt" \
         "$T/aar/unpacked" "$T/classes" "$T/test-classes"

# AAR -> target/aar/unpacked/<group.artifact-version>/, its classes -> target/classes
unpack() { # aar-file classes-dir
  local d="$T/aar/unpacked/$(basename "$1" .aar)"
  unzip -qqo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$2"
  done
  return 0
}
for f in "$T"/aar/main/*.aar; do [ -e "$f" ] && unpack "$f" "$T/classes"; done
for f in "$T"/aar/test/*.aar; do
  [ -e "$f" ] && [ ! -e "$T/aar/main/$(basename "$f")" ] && unpack "$f" "$T/test-classes"
done

res_args=(-S "$BASE/src/main/res")
packages=()
for f in "$T"/aar/main/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  aar="$T/aar/unpacked/$name"
  if [ -s "$aar/R.txt" ] || [ -d "$aar/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && packages+=("$pkg")
  fi
  if [ -d "$aar/res" ]; then
    # resources for API 30+ (values-v31 of material >= 1.5 uses @android:color/system_*):
    # aapt knows API 29 only; drop them (Robolectric then uses the next best qualifier)
    find "$aar/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    # aapt2-isms that aapt v1 rejects, rewritten in place:
    # - a format on android: attrs in <declare-styleable> (constraintlayout 2.x):
    #   'Attribute "android:translationX" has already been defined'; aapt2 ignores it: drop it
    # - <id name="x"/> (lifecycle, savedstate): 'Found tag id where item is expected'
    # - <dimen>30%</dimen> (material 1.6): 'Fraction types not allowed'
    find "$aar/res" -path '*/values*' -name '*.xml' -print0 |
      xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
    res_args+=(-S "$aar/res")
  fi
  [ -d "$aar/assets" ] && cp -r "$aar/assets/." "$T/aapt/assets/"
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/aapt/assets/"

# aapt v1 fails on forward references (@id/x used above @+id/x in one layout, material's
# time picker); declaring every @+id up front as <item type="id"> fixes that.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$T/aar/unpacked"/*/res 2>/dev/null |
    sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/aapt/ids/values/ids.xml"
res_args+=(-S "$T/aapt/ids")

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -A "$T/aapt/assets" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/aapt" \
  --custom-package "$APP_PACKAGE" \
  ${extra:+--extra-packages "$extra"} \
  -F "$T/aapt/resources.ap_"

# R.java is ~80% javadoc (2.3 MB a package): strip it, kotlinc and javac parse every copy
find "$T/generated-sources/aapt" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$T/aapt/assets
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-res: R for $APP_PACKAGE + $(printf '%s\n' "${packages[@]}" | sort -u | wc -l) library packages"
