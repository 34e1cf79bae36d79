#!/usr/bin/env bash
# git merge driver for build/excluded.txt: a file stays out only while both sides keep it out.
# Set up once per clone: git config merge.excluded.driver 'bash build/merge-excluded.sh %O %A %B'
comm -12 <(sort -u "$2") <(sort -u "$3") > "$2.merged" && mv "$2.merged" "$2"
