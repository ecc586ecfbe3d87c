#!/usr/bin/env bash
# Desempaca los aar copiados por Maven (clases al classpath) y, con aapt de Debian,
# genera R (de la app y de cada aar) y el apk de recursos que carga Robolectric.
set -e
cd "$(dirname "$0")"
t=target
res=(-S src/main/res)
paquetes=
for aar in $t/aars/*/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    if [[ $aar == */test/* ]]; then
        destino=$t/test-classes
    else
        destino=$t/classes
        [ -d "$d/res" ] && res+=(-S "$d/res")
        paquetes+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    fi
    mkdir -p "$destino"
    unzip -qo "$d/classes.jar" -d "$destino"
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "${paquetes#:}" \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_
