#!/usr/bin/env bash
# Build step run by Maven (generate-sources): sources less build/excluded.txt, the AARs' classes,
# the resources linked by Debian's aapt (R classes and res.ap_ for Robolectric), the native stand-ins.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java less the files still out of the build
rm -rf $T/build-src && mkdir -p $T/build-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') \
  | { grep -vxF -f <(sed -e 's|^src/main/java/||' -e '/^#/d' -e '/^$/d' build/excluded.txt) || true; } \
  | (cd src/main/java && xargs -r cp --parents -t ../../../$T/build-src)

# 2. AARs: classes on the class path, res to aapt
mkdir -p $T/aar-classes $T/aar-res
res_args=() pkgs=()
for a in $T/aars/*.aar; do
  n=$(basename "${a%.aar}") d=$T/aar/$n
  if [ ! -e "$d.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true
    # Kotlin finds top-level functions (core-ktx, fragment-ktx, ...) through the jars' module files
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/aar-classes 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$d/res" ]; then
      rm -rf $T/aar-res/$n && cp -r "$d/res" $T/aar-res/$n
      # aapt 1 knows framework attributes up to API 29 only, and an older values syntax
      find $T/aar-res/$n -name '*.xml' | xargs -r sed -i -E \
        -e '/<attr name="android:(lStar|ttcIndex|fontVariationSettings)"[^>]*\/>/d' \
        -e 's/ android:(lStar|fontVariationSettings|ttcIndex)="[^"]*"//g' \
        -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g'
    fi
    touch "$d.done"
  fi
  if [ -d $T/aar-res/$n ] && [ -s "$d/R.txt" ]; then
    res_args+=(-S $T/aar-res/$n)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  elif [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# no class of an earlier build stays: target/classes starts from the AARs' classes alone
rm -rf $T/classes && cp -r $T/aar-classes $T/classes
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I $FW "${assets[@]}" \
  -J $T/generated-sources/r -F $T/res.ap_

# aapt 1 dropped the framework attributes newer than API 29 from the libraries' styleables; the
# libraries' code still reads them (core's ColorStateListInflaterCompat reads android:lStar), and
# Robolectric's framework has them: put them back into each generated R with their ids.
python3 - $T/generated-sources/r <<'PY'
import glob, re, sys
ADD = {'ColorStateListItem': {'lStar': 0x01010547},
       'FontFamilyFont': {'ttcIndex': 0x0101056f, 'fontVariationSettings': 0x01010570}}
for p in glob.glob(sys.argv[1] + '/**/R.java', recursive=True):
    s = open(p).read()
    for name, adds in ADD.items():
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % name, s)
        if not m or all('%s_android_%s ' % (name, a) in s for a in adds):
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        new = sorted(ids + list(adds.values()))
        s = re.sub(r'(public static final int (%s_\w+) = )(\d+);' % name,
                   lambda f: f.group(1) + str(new.index(ids[int(f.group(3))])) + ';', s)
        fields = ''.join('\n        public static final int %s_android_%s = %d;' % (name, a, new.index(i))
                         for a, i in adds.items())
        s = s.replace(m.group(0), 'public static final int[] %s = {%s};%s'
                      % (name, ', '.join('0x%08x' % i for i in new), fields))
    open(p, 'w').write(s)
PY

# 3. Native stand-ins: stubs/native/NAME.c -> target/native/libNAME.so
mkdir -p $T/native
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o $T/native/lib"$(basename "${c%.c}")".so "$c"
done

# 4. Robolectric: the manifest and the packed resources
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/res.ap_
android_custom_package=com.dm.ime
P
[ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets" >> $T/test-classes/com/android/tools/test_config.properties
exit 0
