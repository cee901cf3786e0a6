#!/usr/bin/env bash
# Stand-in for a printer: a printer is a device and is not rebuilt here. This sets up
# Debian's PDF printer (CUPS with cups-pdf) as the default queue "PDF", so that File > Print
# in Synthetic Sudoku writes the grid to a PDF in ~/PDF. Java spools through lpr (cups-bsd).
# Run as root.
set -e
missing=""
for p in cups cups-bsd printer-driver-cups-pdf; do
  dpkg -s "$p" >/dev/null 2>&1 || missing="$missing $p"
done
if [ -n "$missing" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $missing
fi
pgrep -x cupsd >/dev/null || cupsd
for i in $(seq 1 20); do lpstat -r 2>/dev/null | grep -q "is running" && break; sleep 0.5; done
lpadmin -p PDF -v cups-pdf:/ -m lsb/usr/cups-pdf/CUPS-PDF_opt.ppd -E
lpadmin -d PDF
lpstat -d
echo "Printed PDFs land in ~/PDF"
