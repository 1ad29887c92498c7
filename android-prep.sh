#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project directory, after
# maven-dependency-plugin copied the AARs to target/aar (compile/runtime) and target/aar-test (test).
#  1. unzip each AAR; its classes.jar (and libs/*.jar) go into target/classes (test AARs: target/test-classes)
#  2. one aapt run links src/main/res with every library's res/ into target/resources.ap_ (read by
#     Robolectric) and writes R.java for the app and for each library package to target/generated-sources/r
set -e
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
RES="-S src/main/res"; ASSETS=""; PKGS=""
if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -q -o "$aar" -d "$d"
  rm "$aar"   # copied afresh by the next build, so an AAR left from an older version is never used
  case $aar in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d $out; fi
  done
  [ $out = $T/classes ] || continue   # test AARs bring classes only
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  if [ -d "$d/assets" ]; then ASSETS="$ASSETS -A $d/assets"; fi
  if [ -s "$d/R.txt" ]; then   # the library's code uses an R class
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
# App res first: on a clash the first -S wins. Constant ids are fine: the AARs' bytecode reads its R fields at run time.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -J $T/generated-sources/r -F $T/resources.ap_
# The stubs/server HTTPS stand-in's key, made once; tests take the same file as their trust store
if [ ! -f $T/stub-tls.p12 ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=templates.example \
    -ext SAN=dns:templates.example,dns:images.example,dns:privacy.example,dns:localhost \
    -keystore $T/stub-tls.p12 -storetype PKCS12 -storepass changeit -keypass changeit
fi
