# The one test: drops, then keeps, b of a CSV of a-b,b,c.
set -e
mvn -q compile
printf 'a-b,b,c\n1,2,3\n' > target/t.csv
t() {
  mvn -q exec:java -Dexec.args="target/t.csv $1 b" 2>/dev/null > target/out
  grep -qxF "$2" target/out
  tail -2 target/out | grep -qxF "$3"
}
t false '|a-b|  c|' a-b,c
t true '|  b|' b
echo; echo '2 passed, 0 failed'
