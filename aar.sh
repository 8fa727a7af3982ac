# target/aar/*.aar (copied by Maven) -> their classes into target/classes; their res + src/main/res
# -> target/res.apk (for Robolectric) + R classes for the app and every library package.
set -e
cd target
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d classes; fi
  if [ -d $d/res ]; then aapt2 compile --dir $d/res -o $d/res.zip; R="$R -R $d/res.zip"; fi
  if [ -s $d/R.txt ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; fi
done
aapt2 compile --dir ../src/main/res -o app.zip
aapt2 link -o res.apk -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/AndroidManifest.xml \
  --auto-add-overlay $R -R app.zip --java gen --extra-packages ${P#:}
javac -d classes $(find gen -name R.java)
