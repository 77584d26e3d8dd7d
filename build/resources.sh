#!/bin/bash
# Unpacks each AAR, puts its classes beside the project's (test-scope AARs beside the tests'), and has
# aapt make R for the app and every library.
set -euo pipefail
t=target; rm -rf $t/aar-x $t/aar-classes; mkdir -p $t/aar-x $t/aar-classes $t/classes $t/test-classes $t/generated-sources/r
res=(); pkgs=(); testman=()
# classes.jar and libs/*.jar of AAR $1 into directory $2. Kotlin finds a library's top-level functions
# (e.g. Compose's Text()) only through its META-INF/*.kotlin_module, so those are kept, renamed per
# AAR since many libraries share a module file name.
unpack() {
  local d=$t/aar-x/$(basename "$1" .aar) j; mkdir -p "$d"; unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]  # 11: jar holds only META-INF
    unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$d/km" 2>/dev/null || true
  done
  if [ -d "$d/km/META-INF" ]; then mkdir -p "$2/META-INF"
    for k in "$d"/km/META-INF/*.kotlin_module; do cp "$k" "$2/META-INF/$(basename "$d")-$(basename "$k")"; done; fi
}
for f in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$f" .aar); unpack "$f" $t/aar-classes
  if [ -d "$d/res" ]; then python3 build/aapt1.py "$d/res"; res+=(-S "$d/res"); fi
  # an R class only for libraries that have resources (R.txt non-empty): the rest never name one, and
  # each extra package gets a full copy of every field (javac time grows with their number)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
done
# the library classes apart (the report compiles against them alone), and beside the app's for the tests
cp -rlf $t/aar-classes/. $t/classes/
for f in $t/aar-test/*.aar; do
  d=$t/aar-x/$(basename "$f" .aar); unpack "$f" $t/test-classes
  # activities a test library declares for its tests (ui-test-manifest: androidx.activity.ComponentActivity)
  [ -f "$d/AndroidManifest.xml" ] && testman+=("$d/AndroidManifest.xml")
done
# The manifest the tests run with: the app's plus the activities the test libraries declare (there is
# no manifest merger here); a theme naming the library's own resources (not compiled in) is dropped.
# Robolectric takes the activities from the manifest compiled into resources.ap_ (not from
# android_merged_manifest), so aapt gets this one (aapt 1 insists on the name AndroidManifest.xml).
python3 - "${testman[@]}" <<'PY'
import os, re, sys, xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}'; ET.register_namespace('android', A[1:-1])
acts = []
for f in sys.argv[1:]:
    for e in ET.parse(f).getroot().iter('activity'):
        if not e.get(A + 'theme', '@android:').startswith('@android:'): del e.attrib[A + 'theme']
        acts.append(re.sub(r'\s*xmlns:\w+="[^"]*"', '', ET.tostring(e, encoding='unicode')))
m = open('src/main/AndroidManifest.xml').read()
os.makedirs('target/test-manifest', exist_ok=True); open('target/test-manifest/AndroidManifest.xml', 'w').write(m.replace('</application>', ''.join('  ' + a.strip() + '\n' for a in acts) + '  </application>'))
PY
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -J $t/generated-sources/r -M $t/test-manifest/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/$t/test-manifest/AndroidManifest.xml
android_custom_package=com.valtevel.woworker
P
