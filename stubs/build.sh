# Builds the stand-in into target/native under the names the classes load.
set -e
cd "$(dirname "$0")/.."
j=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
gcc -shared -fPIC -fvisibility=hidden -I"$j/include" -I"$j/include/linux" -o target/native/libqin.so stubs/qin.c
for l in plugin_ca plugin_scan data event; do ln -sf libqin.so target/native/libjni_qin$l.so; done
