#!/usr/bin/env bash
# Stand-in for the LED strip controller, a device that is not rebuilt here.
# It makes a virtual serial cable with socat, prints the end that the program
# is to open, and prints each frame that arrives at the other end on a line of
# its own: the command byte (255), then one byte a light (0..254).
# Use: bash stubs/led-controller.sh [FOLDER]   (Ctrl+C ends it)
set -eu
dir=${1:-/tmp/vrgny-led}
lights=109
mkdir -p "$dir"
rm -f "$dir/program" "$dir/controller"
socat pty,raw,echo=0,link="$dir/program" pty,raw,echo=0,link="$dir/controller" &
trap 'kill $! 2>/dev/null' EXIT
while [ ! -e "$dir/controller" ]; do sleep 0.1; done
echo "The program's end: $dir/program"
echo "Start it with: mvn -q compile exec:java -Dgnu.io.rxtx.SerialPorts=$dir/program"
stdbuf -o0 od -An -v -tu1 -w$((lights + 1)) < "$dir/controller"
