#!/usr/bin/env bash
# Android resources without Gradle or an Android SDK. Run by Maven (exec-maven-plugin, generate-sources)
# after the dependency plugin has copied the AARs to $OUT_DIR/android/aar and .../test-aar.
#  1. unpacks each AAR to $OUT_DIR/android/libs/<group.artifact>/, rewrites its res copy so that Debian's
#     aapt (v1) takes it, and extracts classes.jar + libs/*.jar into the class path (test AARs: test class path);
#  2. links the app's res (first: it wins clashes), every library's res and the assets with one aapt run
#     into $OUT_DIR/android/resources.apk, writing the app's R.java and R.txt;
#  3. writes R.java for every library package (its R.txt's symbols, with the app's final ids);
#  4. writes com/android/tools/test_config.properties (read by Robolectric) into the test class path.
# Everything it writes is under $OUT_DIR (Maven's ${project.build.directory}, see -Dout.dir).
set -euo pipefail
shopt -s nullglob

: "${PROJECT_DIR:?}" "${OUT_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-resources: '$tool' missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[[ -f $FRAMEWORK_RES ]] || { echo "android-resources: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

ANDROID_DIR=$OUT_DIR/android
LIBS_DIR=$ANDROID_DIR/libs
GEN_DIR=$OUT_DIR/generated-sources/r
APK=$ANDROID_DIR/resources.apk
SYMBOLS_DIR=$ANDROID_DIR/symbols
MANIFEST=$PROJECT_DIR/src/main/AndroidManifest.xml
APP_RES=$PROJECT_DIR/src/main/res
APP_ASSETS=$PROJECT_DIR/src/main/assets
[[ -f $MANIFEST ]] || { echo "android-resources: $MANIFEST missing" >&2; exit 1; }
mkdir -p "$LIBS_DIR" "$SYMBOLS_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

# aapt v1 rejects some AAR res as shipped: rewrite the unpacked copy (never anything in the repo).
rewrite_res() {
  local res=$1 dir
  [[ -d $res ]] || return 0
  for dir in "$res"/*/; do
    dir=${dir%/}
    case ${dir##*/} in
      values*)
        # <id name="x"/> -> <item type="id" name="x"/>; no format= on <attr name="android:x"> re-declarations
        find "$dir" -name '*.xml' -exec sed -i \
          -e 's#<id \(name="[^"]*"\)[[:space:]]*/>#<item type="id" \1/>#g' \
          -e '/<attr [^>]*name="android:/ s# format="[^"]*"##g' {} + ;;
      *)
        # ="@id/x" -> ="@+id/x" (aapt v1 wants ids it has not seen declared with +)
        find "$dir" -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} + ;;
    esac
  done
}

# 1. unpack the AARs ($2: where their jars go); sets UNPACKED=1 when anything changed
UNPACKED=0
unpack_aars() {
  local from=$1 classes=$2 aar name dest marker jar
  [[ -d $from ]] || return 0
  mkdir -p "$classes/META-INF/aars"
  for aar in "$from"/*.aar; do
    [[ -f $aar ]] || continue
    name=$(basename "$aar" .aar)
    dest=$LIBS_DIR/$name
    marker=$classes/META-INF/aars/$name
    if [[ -f $dest.stamp && $dest.stamp -nt $aar && -f $marker ]]; then continue; fi
    rm -rf "$dest" && mkdir -p "$dest"
    unzip -q -o "$aar" -d "$dest"
    rewrite_res "$dest/res"
    for jar in "$dest"/classes.jar "$dest"/libs/*.jar; do
      if [[ -f $jar ]]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    touch "$dest.stamp" "$marker"
    UNPACKED=1
  done
}
unpack_aars "$ANDROID_DIR/aar" "$CLASSES_DIR"
unpack_aars "$ANDROID_DIR/test-aar" "$TEST_CLASSES_DIR"

# 2. one aapt run over the app's and every library's res (skipped when nothing changed)
APP_R=$GEN_DIR/${APP_PACKAGE//.//}/R.java
stale=$UNPACKED
if [[ ! -f $APK || ! -f $APP_R || ! -f $SYMBOLS_DIR/R.txt ]]; then stale=1; fi
if [[ $stale == 0 ]]; then
  inputs=("$MANIFEST" "${BASH_SOURCE[0]}")
  [[ -d $APP_RES ]] && inputs+=("$APP_RES")
  [[ -d $APP_ASSETS ]] && inputs+=("$APP_ASSETS")
  [[ -n $(find "${inputs[@]}" -newer "$APK" -print -quit) ]] && stale=1
fi

if [[ $stale == 1 ]]; then
  args=(package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK_RES")
  if [[ -d $APP_RES && -n $(ls -A "$APP_RES") ]]; then args+=(-S "$APP_RES"); fi
  mapfile -t LIB_DIRS < <(find "$ANDROID_DIR/aar" -maxdepth 1 -name '*.aar' -printf '%f\n' | sed 's/\.aar$//' | LC_ALL=C sort)
  for name in "${LIB_DIRS[@]}"; do
    res=$LIBS_DIR/$name/res
    if [[ -d $res && -n $(ls -A "$res") ]]; then args+=(-S "$res"); fi
  done
  if [[ -d $APP_ASSETS && -n $(ls -A "$APP_ASSETS") ]]; then args+=(-A "$APP_ASSETS"); fi
  rm -rf "$GEN_DIR" && mkdir -p "$GEN_DIR"
  rm -f "$APK"
  args+=(-J "$GEN_DIR" --output-text-symbols "$SYMBOLS_DIR" -F "$APK")
  echo "android-resources: aapt ${#LIB_DIRS[@]} libraries -> $APK"
  aapt "${args[@]}"

  # 3. R.java for each library package: its R.txt's symbols, with the final ids of the app's R.txt
  declare -A RTXT=()
  for name in "${LIB_DIRS[@]}"; do
    dir=$LIBS_DIR/$name
    [[ -s $dir/R.txt && -f $dir/AndroidManifest.xml ]] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [[ -n $pkg && $pkg != "$APP_PACKAGE" ]] || continue
    RTXT[$pkg]+="$dir/R.txt"$'\n'
  done
  for pkg in "${!RTXT[@]}"; do
    out=$GEN_DIR/${pkg//.//}/R.java
    mkdir -p "$(dirname "$out")"
    mapfile -t files < <(printf '%s' "${RTXT[$pkg]}")
    awk -v pkg="$pkg" '
      FNR == NR {                                   # the app R.txt: final ids
        if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); final[$2 " " $3] = v }
        else final[$2 " " $3] = $4
        next
      }
      {                                             # a library R.txt
        key = $2 " " $3
        if (key in seen || !(key in final)) next    # a few ids the final table lacks: skip
        seen[key] = 1
        t = $2
        if (!(t in n)) { n[t] = 0; types[++nt] = t }
        if ($1 == "int[]") line[t, ++n[t]] = "    public static int[] " $3 " = " final[key] ";"
        else line[t, ++n[t]] = "    public static final int " $3 " = " final[key] ";"
      }
      END {
        print "/* Generated by tools/android-resources.sh from the library R.txt and the app resource table. */"
        print "package " pkg ";"
        print ""
        print "public final class R {"
        print "  private R() {}"
        for (i = 1; i <= nt; i++) {
          t = types[i]
          print "  public static final class " t " {"
          print "    private " t "() {}"
          for (j = 1; j <= n[t]; j++) print line[t, j]
          print "  }"
        }
        print "}"
      }' "$SYMBOLS_DIR/R.txt" "${files[@]}" > "$out"
  done
  echo "android-resources: R classes for $APP_PACKAGE and ${#RTXT[@]} library packages in $GEN_DIR"
fi

# 4. what Robolectric reads from the test class path
cfg=$TEST_CLASSES_DIR/com/android/tools/test_config.properties
mkdir -p "$(dirname "$cfg")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$MANIFEST" "$APK" "$APP_PACKAGE" > "$cfg.tmp"
mv "$cfg.tmp" "$cfg"
