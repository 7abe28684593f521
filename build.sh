#!/bin/sh
# Links the resources with the ids of R.java, then runs the tests.
set -e
mvn -q dependency:resolve
m=~/.m2/repository
mkdir -p target/test-classes
awk '/class [a-z]+ /{t=$5} /int/{sub(";","");printf "com.ralnerex.science27538:%s/%s = 0x%x\n",t,$4,$6}' src/main/java/com/ralnerex/science27538/R.java >target/ids
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I $m/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar \
  --manifest src/main/AndroidManifest.xml -A src/main/assets --stable-ids target/ids -o target/app.apk target/res.zip
unzip -p $m/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar | (cd target/test-classes && jar x)
mvn test "$@"
