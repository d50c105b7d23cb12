#!/usr/bin/env bash
# Build step (Maven's generate-sources): puts the classes of the AARs that Maven copied to target/aars
# (target/test-aars for the tests) on the class paths, then links their resources and src/main/res
# with Debian's aapt2 into target/resources.ap_ and makes R in target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/flat/libs" "$target/generated-sources/r"

unzip_to() { python3 -m zipfile -e "$1" "$2"; }

# $1: folder of copied AARs, $2: the class folder their classes go to
unpack() {
    [ -d "$1" ] || return 0
    for dir in "$1"/*/; do
        for aar in "$dir"*.aar; do
            [ -d "$dir/x" ] || unzip_to "$aar" "$dir/x"
        done
        stamp="$2/.$(basename "$dir")"
        [ -f "$stamp" ] && continue
        for jar in "$dir"x/classes.jar "$dir"x/libs/*.jar; do
            if [ -f "$jar" ]; then unzip_to "$jar" "$2"; fi
        done
        touch "$stamp"
    done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

# androidx/cardview/R.java is in the source tree: its package is not made again, and its ids keep
# their values in the linked table.
python3 - "$target/stable-ids.txt" <<'EOF'
import re, sys
kind = None
with open(sys.argv[1], "w") as out:
    for line in open("src/main/java/androidx/cardview/R.java"):
        m = re.search(r"class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"int (\w+) = (\d+);", line)
        if m and kind != "styleable":
            # A style's R field stands for a name with dots (CardView_Dark is CardView.Dark).
            name = m.group(1).replace("_", ".") if kind == "style" else m.group(1)
            out.write("com.example.zxwzl:%s/%s = 0x%08x\n" % (kind, name, int(m.group(2))))
EOF

libs=()
packages=()
for dir in "$target"/aars/*/; do
    x="$dir/x"
    name=$(basename "$dir")
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        [ -f "$target/flat/libs/$name.zip" ] || aapt2 compile -o "$target/flat/libs/$name.zip" --dir "$x/res"
        libs+=(-R "$target/flat/libs/$name.zip")
    fi
    if [ -s "$x/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
        [ "$package" = androidx.cardview ] || packages+=("$package")
    fi
done

rm -f "$target/flat/app.zip"
aapt2 compile -o "$target/flat/app.zip" --dir src/main/res
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$target/resources.ap_" -I "$framework" \
    --manifest src/main/AndroidManifest.xml \
    --java "$target/generated-sources/r" \
    --stable-ids "$target/stable-ids.txt" \
    --auto-add-overlay --no-version-vectors \
    --extra-packages "$extra" \
    "${libs[@]}" -R "$target/flat/app.zip"
