#!/usr/bin/env bash
# Packages src/main/res and the assets into $T/resources.ap_ with aapt, every resource pinned
# to the id R.java gives it (build/PublicXml.java writes values/public.xml into a copy of res).
set -e
T=${RES_OUT:-target}
mkdir -p $T
rm -rf $T/res $T/assets
cp -r src/main/res $T/res
mkdir -p $T/res/values $T/assets
java build/PublicXml.java src/main/java/com/mivaro/fetal_music/R.java $T/res
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/assets/; fi
for sql in src/main/assets-sql/*.sql; do
    [ -e "$sql" ] || continue
    db="$T/assets/$(basename "$sql" .sql).db"
    rm -f "$db"
    sqlite3 "$db" < "$sql"
done
aapt package -f -M src/main/AndroidManifest.xml -S $T/res -A $T/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
