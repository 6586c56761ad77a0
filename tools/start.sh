#!/usr/bin/env bash
# Starts the app on this machine: the stand-in backend in data mode $1 (firebase or own, default
# firebase), the settings pointed at it, and the app from SplashActivity under Robolectric. The
# screenshots of the screens it reaches land in target/screens/; the texts on them are printed.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppStart -Dmode="${1:-firebase}" -Dtest.redirect=false "${@:2}"
