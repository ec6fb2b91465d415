#!/usr/bin/env bash
# 1) unzip every copied AAR into target/aar/{main,test}/<groupId.artifactId-version>/
# 2) compile app res + all main AARs' res with Debian aapt (aapt1) -> R.java (+ library R classes) and resources.ap_
# 3) "jetify" AAR classes that still reference android.support.* (build/Jetify.java, ASM remapper)
# args: <basedir> <build dir> <app package> <class path with asm + asm-commons> [more R packages, ':'-separated]
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; TOOLCP=${4:-}; MORE_PKGS=${5:-}
FW=/usr/share/android-framework-res/framework-res.apk
GEN="$OUT/generated-sources/r"; AND="$OUT/android"

for scope in main test; do
  mkdir -p "$OUT/aar/$scope" "$OUT/aar-files/$scope"
  for f in "$OUT/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$OUT/aar/$scope/$(basename "$f" .aar)"
    [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' -d "$d" 2>/dev/null || [ $? -eq 11 ]  # 11 = some patterns matched nothing
    # AARs built against the support library (vlayout 1.3.0, rxlifecycle2 2.2.2, leakcanary 1.6.3, JiaoZi 7.0.5,
    # SmartRefreshLayout 2.x): rewrite android.support.* type references -> androidx.* (what Gradle's Jetifier does)
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      case "$(basename "$d")" in androidx.*|com.google.android.material.*) continue;; esac   # AndroidX itself: never
      if unzip -p "$j" '*.class' 2>/dev/null | grep -a 'android/support/' >/dev/null; then
        rc=0; java -cp "$TOOLCP" "$BASE/build/Jetify.java" "$j" "$j.jetified" || rc=$?
        if [ $rc -eq 0 ]; then mv "$j.jetified" "$j"; elif [ $rc -ne 3 ]; then exit $rc; fi   # 3 = only strings, left alone
      fi
    done
    # aapt1 vs. resources written for aapt2: <id name=x/> -> <item type="id">; no format= on android: attrs in styleables
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      # aapt1 rejects forward references "@id/x" to ids declared later: make them "@+id/x"
      find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
done

rm -rf "$GEN"; mkdir -p "$GEN" "$AND"
# the staged .java files of build/sources.txt, linked into target/staged-src: javac's source root (pom: java-compile)
rm -rf "$OUT/staged-src"
grep '\.java$' "$BASE/build/sources.txt" | while read -r f; do
  l="$OUT/staged-src/${f#src/main/java/}"; mkdir -p "$(dirname "$l")"; ln -s "$BASE/$f" "$l"
done
S=(-S "$BASE/src/main/res")          # first -S wins on duplicates: app overrides libs
EXTRA=""
for d in "$OUT/aar/main"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && S+=(-S "$d/res")
  # a library needs its own R class (androidx.appcompat.R, ...) if it has resources
  if [ -f "$d/AndroidManifest.xml" ] && { [ -s "$d/R.txt" ] || [ -d "$d/res" ]; }; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && [ "$p" != "$PKG" ] && EXTRA="$EXTRA${EXTRA:+:}$p"
  fi
done
for p in ${MORE_PKGS//:/ }; do   # e.g. the R package that the app's code imports; same ids
  case ":$EXTRA:" in *":$p:"*) ;; *) [ "$p" != "$PKG" ] && EXTRA="$EXTRA${EXTRA:+:}$p";; esac
done
A=(); [ -d "$BASE/src/main/assets" ] && A=(-A "$BASE/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${S[@]}" "${A[@]}" \
  --custom-package "$PKG" ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" -F "$AND/resources.ap_"
