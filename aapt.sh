#!/usr/bin/env bash
# Run by Maven: unpacks the AARs it copied and makes R and the resource apk from their res and ours.
set -e
cd target
mkdir -p classes generated-sources/r
res=() packages=
for aar in dependency/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir" && (cd "$dir" && jar xf "../${aar#*/}")
    (cd classes && jar xf "../$dir/classes.jar" && rm -rf META-INF)
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" -J generated-sources/r -F resources.ap_
