#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar onto the class paths,
# links the app's and the libraries' resources with Debian's aapt2 into target/resources.ap_ and R.java,
# and tells Robolectric where the manifest and the resources are.
set -eu
t=$PWD/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar/x" "$t/aar/res"
mkdir -p "$t/aar/x" "$t/aar/res" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # aar, class folder
  local d=$t/aar/x/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$2" -x 'META-INF/*' || [ $? = 11 ]
  done
}

libs=() packages=()
for aar in "$t"/aar/main/*.aar; do
  unpack "$aar" "$t/classes"
  name=$(basename "$aar" .aar) d=$t/aar/x/$name
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$t/aar/res/$name.zip"
    libs+=(-R "$t/aar/res/$name.zip")
  fi
  # androidx.cardview.R is committed with pinned ids (res/values/public.xml), so aapt2 leaves it out.
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -s "$d/R.txt" ] && [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
done
for aar in "$t"/aar/test/*.aar; do
  [ -f "$t/aar/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

aapt2 compile --dir src/main/res -o "$t/aar/res/app.zip"
aapt2 link -o "$t/resources.ap_" --manifest src/main/AndroidManifest.xml -I "$fw" \
  --java "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --auto-add-overlay "${libs[@]}" -R "$t/aar/res/app.zip"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.norlera.tamilcomedy
EOF
