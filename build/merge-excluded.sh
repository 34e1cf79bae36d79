#!/usr/bin/env bash
# git merge driver for build/excluded.txt: a file stays out while both sides keep it out, or when one side has
# newly put it out. Set up once per clone: git config merge.excluded.driver 'bash build/merge-excluded.sh %O %A %B'
O=$(sort -u "$1") A=$(sort -u "$2") B=$(sort -u "$3")
{ comm -12 <(echo "$A") <(echo "$B"); comm -23 <(echo "$A") <(echo "$O"); comm -23 <(echo "$B") <(echo "$O"); } \
  | sed '/^$/d' | sort -u > "$2"
